// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by any registry), written from this app's
// callers: a view shown in a dialog window. On the first show it inflates getImplLayoutId() into itself and
// calls onCreate(), where a subclass finds its views and sets them up.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The popup's layout (0 = onCreate builds the content itself). */
    public int getImplLayoutId() {
        return 0;
    }

    /** Where the window sits on the screen. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                View.inflate(getContext(), getImplLayoutId(), this);
            }
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setGravity(getPopupGravity());
        }
        dialog.show();
        return this;
    }

    /**
     * This closes the window at once, while the library's popups play a closing animation first.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
