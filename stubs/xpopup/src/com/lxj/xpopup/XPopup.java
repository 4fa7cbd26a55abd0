// Stand-in for XPopup's XPopup (not served by any registry): the builder that shows a custom popup, and the
// popups' primary colour.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    private static final int PRIMARY_COLOR = 0xFF2196F3;

    public static int getPrimaryColor() {
        return PRIMARY_COLOR;
    }

    public static class Builder {
        /**
         * The context is ignored, and asCustom returns the popup untouched, while the library's
         * builder hands the popup its settings.
         */
        public Builder(Context context) {
        }

        /** The popup, ready to show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
