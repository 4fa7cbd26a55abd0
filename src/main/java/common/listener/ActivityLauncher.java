package common.listener;

import android.content.Intent;

/** Starts an activity for a result on behalf of a screen (an Activity or a Fragment). */
public interface ActivityLauncher {
    /**
     * The requestCode comes back with the result so the caller can tell its requests apart.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
