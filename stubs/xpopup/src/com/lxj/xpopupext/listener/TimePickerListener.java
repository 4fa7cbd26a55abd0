// Stand-in for XPopupExt's TimePickerListener (not served by any registry), with the members this app's callers
// implement: the confirmed date (and the view tapped), and each change of the wheels.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onSelect(Date date, View view);

    void onChange(Date date);
}
