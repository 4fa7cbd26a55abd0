/*
 * Callback that receives the list of permissions that were denied.
 */
package common.listener;

import java.util.List;

public interface PermissionErrorListener {
    void onError(List<String> deniedPermissions);
}
