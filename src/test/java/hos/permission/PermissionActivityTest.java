/*
 * Tests the permission helper screen from request to result. request has a plain activity call
 * PermissionActivity.request and returns the intent it started, which is then used to launch
 * PermissionActivity. handle passes that activity's result to handleResult. Its listeners collect
 * denied permission names into denied and set granted[0] on success.
 */
package hos.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * Collects the names passed to the error listener.
     */
    private final List<String> denied = new ArrayList<>();
    /**
     * A one-element array, so the success lambda can set it.
     */
    private final boolean[] granted = {false};

    private Intent request(String... permissions) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionActivity.request(caller, permissions);
        ShadowActivity.IntentForResult sent = shadowOf(caller).getNextStartedActivityForResult();
        // The request must be started with the success request code constant.
        assertEquals(PermissionActivity.PERMISSION_REQUEST_CODE_SUCCESS, sent.requestCode);
        return sent.intent;
    }

    private boolean handle(PermissionActivity a) {
        ShadowActivity s = shadowOf(a);
        // The request code passed here is 950, the value the tests also use for the permission
        // answer. The result code and data are whatever PermissionActivity set before finishing.
        return PermissionActivity.handleResult(950, s.getResultCode(), s.getResultIntent(),
                denied::addAll, () -> granted[0] = true);
    }

    @Test
    public void grantedPermissionsReachTheSuccessListener() {
        // With the permission already granted, the screen has nothing to ask and finishes during
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class, request(Manifest.permission.CAMERA)).setup().get();
        assertTrue(a.isFinishing());
        assertTrue(handle(a));
        assertTrue(granted[0]);
        assertTrue(denied.isEmpty());
    }

    @Test
    public void deniedPermissionsReachTheErrorListener() {
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class, request(asked)).setup().get();
        // Not finishing means the screen is still waiting for the system's answer.
        assertFalse(a.isFinishing());
        // CAMERA is denied and RECORD_AUDIO is granted, so only CAMERA should reach the error
        // listener.
        a.onRequestPermissionsResult(950, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(handle(a));
        assertFalse(granted[0]);
        assertEquals(List.of(Manifest.permission.CAMERA), denied);
    }

    @Test
    public void cancelledRequestReachesTheErrorListener() {
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class, request(Manifest.permission.CAMERA)).setup().get();
        // the system's answer to an interrupted request: no data, so empty arrays
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, 950),
                ClassParameter.from(int.class, Activity.RESULT_CANCELED), ClassParameter.from(Intent.class, null),
                ClassParameter.from(String.class, "cancelled"));
        // The cancelled answer still ends the screen.
        assertTrue(a.isFinishing());
        assertTrue(handle(a));
        assertFalse(granted[0]);
        // The error listener is handled with an empty list, so no names are added and the success
        // flag stays false.
        assertTrue(denied.isEmpty());
    }
}
