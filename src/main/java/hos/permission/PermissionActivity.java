/*
 * Requests Android runtime permissions in a separate activity and reports the outcome back as an
 * activity result. A caller starts it with request or launch, which pass the permission names as a
 * String array extra and use 950 as the request code. onCreate finishes at once with a success
 * result when nothing needs asking; otherwise the system dialog answers through
 * onRequestPermissionsResult. The caller then passes its onActivityResult arguments to
 * handleResult, which sends result code 950 to the success listener and 951 to the error listener
 * with the denied names.
 */
package hos.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.listener.ActivityLauncher;
import common.listener.PermissionErrorListener;
import common.listener.SuccessListener;

import java.util.ArrayList;
import java.util.Collections;

public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Serves both as the request code for starting this activity and asking for permissions, and
     * as the success result code, and handleResult depends on both meanings.
     */
    public static final int PERMISSION_REQUEST_CODE_SUCCESS = 950;
    /**
     * Result code for a denial, whose result intent carries the denied names under
     * "errorPermissions".
     */
    public static final int PERMISSION_REQUEST_CODE_ERROR = 951;


    public static void request(Activity context, String... permissions) {
        launch(null, context, permissions);
    }

    /**
     * With a null launcher the context starts the activity itself; otherwise the launcher does, so
     * the result reaches whatever that launcher delivers to.
     */
    public static void launch(ActivityLauncher launcher, Activity context, String... permissions) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("RequestPermissions", permissions);
        if (launcher == null) {
            context.startActivityForResult(intent, PERMISSION_REQUEST_CODE_SUCCESS);
            return;
        }
        launcher.startActivityForResult(intent, PERMISSION_REQUEST_CODE_SUCCESS);
    }

    // Returns true only when the result belonged to this activity and a listener consumed it.
    public static boolean handleResult(int requestCode, int resultCode, Intent data, PermissionErrorListener errorListener, SuccessListener successListener) {
        if (requestCode != PERMISSION_REQUEST_CODE_SUCCESS) {
            return false;
        }
        // Any other result code, such as when the activity is closed before it sets one, falls
        // through to the final false.
        if (resultCode == PERMISSION_REQUEST_CODE_SUCCESS) {
            if (successListener == null) {
                return false;
            }
            successListener.onSuccess();
            return true;
        } else if (resultCode == PERMISSION_REQUEST_CODE_ERROR) {
            if (errorListener == null) {
                return false;
            }
            // A missing data intent still reaches the error listener, with an empty list instead
            // of null.
            if (data == null) {
                errorListener.onError(new ArrayList<String>());
                return true;
            }
            errorListener.onError(data.getStringArrayListExtra("errorPermissions"));
            return true;
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 permissions are granted at install time, so success is returned without
        // asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setResult(PERMISSION_REQUEST_CODE_SUCCESS);
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            setResult(PERMISSION_REQUEST_CODE_SUCCESS);
            finish();
            return;
        }
        // The ArrayList form is tried first, and the String[] form that launch stores is read only
        // when that gives nothing.
        ArrayList<String> list = intent.getStringArrayListExtra("RequestPermissions");
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.isEmpty()) {
            String[] array = intent.getStringArrayExtra("RequestPermissions");
            if (array != null && array.length != 0) {
                Collections.addAll(list, array);
            }
        }
        // An empty or absent permission list counts as success.
        if (list.isEmpty()) {
            setResult(PERMISSION_REQUEST_CODE_SUCCESS);
            finish();
            return;
        }
        int size = list.size();
        int grantedCount = 0;
        for (int i = 0; i < size; i++) {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, list.get(i))) {
                grantedCount++;
            }
        }
        // For example, three names all granted finish with success and no dialog, while two of
        // three granted ask for all three again.
        if (grantedCount == size) {
            setResult(PERMISSION_REQUEST_CODE_SUCCESS);
            finish();
            return;
        } else {
            // The activity stays open with no result set until the system calls
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, list.toArray(new String[size]), PERMISSION_REQUEST_CODE_SUCCESS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE_SUCCESS) {
            ArrayList<String> errorList = new ArrayList<>();
            int grantedCount = 0;
            // grantResults is read at the same index as permissions, so each permission's answer
            // is paired with its name.
            for (int i = 0; i < permissions.length; i++) {
                if (PackageManager.PERMISSION_GRANTED == grantResults[i]) {
                    grantedCount++;
                } else {
                    errorList.add(permissions[i]);
                }
            }
            // An empty permissions array (an interrupted or cancelled request) counts as an error.
            if (permissions.length == 0 || permissions.length != grantedCount) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("errorPermissions", errorList);
                setResult(PERMISSION_REQUEST_CODE_ERROR, intent);
                finish();
            } else {
                setResult(PERMISSION_REQUEST_CODE_SUCCESS);
                finish();
            }
        }
    }
}
