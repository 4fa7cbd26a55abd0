/*
 * Callback with no arguments, called when something succeeds.
 */
package common.listener;

public interface SuccessListener {
    void onSuccess();
}
