// Stand-in for contrarywind WheelView (not served by any registry): only what this app names of it, the kind of
// divider drawn across the selected row (FILL: across the whole wheel).
package com.contrarywind.view;

public class WheelView {
    /**
     * The library's DividerType has other kinds too, such as WRAP.
     */
    public enum DividerType {
        FILL
    }
}
