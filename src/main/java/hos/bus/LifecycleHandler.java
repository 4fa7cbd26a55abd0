/*
 * Handler that empties its message queue and unregisters itself from lifecycleOwner's lifecycle
 * once the observed lifecycle reaches onDestroy.
 */
package hos.bus;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 带生命周期的Handler
 */
public class LifecycleHandler extends Handler implements DefaultLifecycleObserver {
    public LifecycleOwner lifecycleOwner;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // A null token matches every pending callback and message, so the whole queue is cleared.
        removeCallbacksAndMessages(null);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }
}
