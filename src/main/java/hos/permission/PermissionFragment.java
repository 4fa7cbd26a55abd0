/*
 * Fragment that takes its PermissionRequester from PermissionDelegate at construction and drops
 * that reference when its view is destroyed, after which delegate reads null.
 */
package hos.permission;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class PermissionFragment extends Fragment {
    public @Nullable PermissionRequester delegate;

    public PermissionFragment() {
        delegate = PermissionDelegate.forFragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Permission", "onResume: ");
    }
}
