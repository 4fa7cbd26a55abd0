package callback;

/**
 * Told when the wheels of a time picker have moved.
 */
public interface OnCancelListener {
    void onCancel();
}
