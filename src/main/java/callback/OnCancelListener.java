package callback;

/**
 * What WheelTimePicker tells when one of its wheels has settled after the user turned it: onCancel
 * means the wheels have moved, not that the picking was cancelled.
 */
public interface OnCancelListener {
    /**
     * This signals movement, so it must not be read as the picker being dismissed.
     */
    void onCancel();
}
