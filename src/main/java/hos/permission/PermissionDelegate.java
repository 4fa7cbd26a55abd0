/*
 * Runs Android permission requests for an activity or fragment, from choosing what to ask for
 * through to reporting the outcome. A caller first fills the permission lists with withPermission
 * or withPermissions, which split the names into special ones handled by a settings screen or a
 * dedicated launcher and ordinary runtime ones. The caller then calls request, which may finish at
 * once, hand permanently denied names to a handler, or start dispatchRequest. dispatchRequest
 * follows one fixed priority order of special permissions. Each launcher's result callback then
 * either chains to the next step, re-checks status on the main thread, or routes denials through
 * the rationale or permanent-denial path, until completeRequest posts the granted and finished
 * callbacks. All launchers are created once when the owner reaches ON_CREATE, and every list,
 * callback and launcher is dropped on ON_DESTROY.
 */
package hos.permission;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements PermissionRequester so that each per-group request method near the end picks the
 * names for the running API level and then runs the shared withPermissions-then-request sequence.
 * One instance holds the state of one request at a time, because withPermissions clears the three
 * lists before refilling them.
 */
public class PermissionDelegate implements PermissionRequester {
    /**
     * Every name passed to the last withPermissions call, in the order given. request scans it for
     * permanent denials, and handleSinglePermission and handleSinglePermanentDenial report the
     * whole list when no handler is set.
     */
    @NonNull public final List<String> allPermissions = new ArrayList<>();
    /**
     * Names requested through the plain runtime launcher; dispatchRequest reaches them only when
     * specialPermissions holds none of the seven names it tests.
     */
    @NonNull public final List<String> otherPermissions = new ArrayList<>();
    /**
     * Names found in PermissionNames.SPECIAL_PERMISSIONS. dispatchRequest and dispatchSpecialCheck
     * test it in the same fixed order and act only on the first match, so a second special name in
     * one request is not dispatched.
     */
    @NonNull public final List<String> specialPermissions = new ArrayList<>();

    /**
     * Outcome callbacks, any of which may be null, in which case that step is skipped.
     * grantedCallback is replaced on every request call; completeRequest invokes granted then
     * finished, and notifyDenied uses deniedCallback.
     */
    @Nullable public PermissionDeniedCallback deniedCallback;
    @Nullable public PermissionGrantedCallback grantedCallback;
    @Nullable public PermissionFinishedCallback finishedCallback;

    /**
     * Optional handlers that take over a denial; when the relevant one is null, handleRationale or
     * handlePermanentDenial falls back to notifyDenied.
     */
    @Nullable public PermissionRationaleHandler rationaleHandler;
    @Nullable public PermissionPermanentDenialHandler permanentDenialHandler;
    @Nullable public PermissionFallbackHandler fallbackHandler;

    /**
     * Launchers created lazily by their getters and cached here so each is made once per owner.
     * String[] launchers carry multi-permission requests, String launchers a single permission,
     * and Intent launchers a settings screen whose return triggers a status re-check.
     */
    @Nullable public ActivityResultLauncher<String[]> runtimePermissionsLauncher;
    @Nullable public ActivityResultLauncher<String> backgroundLocationLauncher;
    @Nullable public ActivityResultLauncher<String[]> locationLauncher;
    @Nullable public ActivityResultLauncher<Intent> overlaySettingsLauncher;
    @Nullable public ActivityResultLauncher<Intent> writeSettingsLauncher;
    @Nullable public ActivityResultLauncher<String[]> storageLauncher;
    @Nullable public ActivityResultLauncher<Intent> allFilesAccessLauncher;
    @Nullable public ActivityResultLauncher<Intent> installPackagesLauncher;
    @Nullable public ActivityResultLauncher<Intent> notificationSettingsLauncher;
    @Nullable public ActivityResultLauncher<String> bodySensorsBackgroundLauncher;
    @Nullable public ActivityResultLauncher<Intent> settingsResultLauncher;

    /**
     * Host of the launchers and source of the Activity. clearState sets it to null on ON_DESTROY;
     * after that, getActivity and every launcher getter whose field is null throw
     * IllegalStateException.
     */
    @NonNull public LifecycleOwner owner;

    /**
     * Set to true by completeRequest before its callbacks are posted; the check methods take a
     * parameter of the same name that shadows this field.
     */
    public boolean completed;

    /**
     * If the owner is already past CREATED when the observer is added, the lifecycle replays
     * ON_CREATE to the new observer during addObserver, so the registration branch below still
     * runs.
     */
    public PermissionDelegate(@NonNull LifecycleOwner owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner,
                                       @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_CREATE:
                        // Launchers must be registered before the owner is started
                        getRuntimePermissionsLauncher();
                        getInstallPackagesLauncher();
                        getLocationLauncher();
                        getBackgroundLocationLauncher();
                        getSettingsResultLauncher();
                        getBodySensorsBackgroundLauncher();
                        getOverlaySettingsLauncher();
                        getNotificationSettingsLauncher();
                        getWriteSettingsLauncher();
                        getStorageLauncher();
                        getAllFilesAccessLauncher();
                        break;
                    case ON_START:
                        Log.d("TestPresenter", "onStart");
                        break;
                    case ON_RESUME:
                        Log.d("TestPresenter", "onResume");
                        break;
                    case ON_PAUSE:
                        Log.d("TestPresenter", "onPause");
                        break;
                    case ON_STOP:
                        Log.d("TestPresenter", "onStop");
                        break;
                    case ON_DESTROY:
                        // clearState nulls the owner field first; the observer can still be
                        // removed because the line below uses the callback's own owner parameter,
                        // which shadows the field.
                        clearState();
                        owner.getLifecycle().removeObserver(this);
                        break;
                    case ON_ANY:
                        Log.d("TestPresenter", "onAny");
                        break;
                }
            }
        });
    }

    /**
     * Raw-typed pass-through that lets postRuntimeRequest hand the runtime launcher's denied list
     * to handleRationale on the main thread.
     */
    private void forwardRationale(List list) {
        handleRationale(list);
    }

    /**
     * Runs after the background-location launcher returns (parameter is its grant result) or after
     * the generic settings screen (parameter false). A grant, an already-held permission, or an
     * API level below 29 finishes the request. Otherwise the LOCATION_BACKGROUND_CHECK names that
     * are still missing decide between completing and the single-permission rationale path.
     */
    private void checkBackgroundLocation(boolean completed) {
        if (completed || PermissionStatusChecks.hasBackgroundLocation(getActivity())
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            completeRequest();
            return;
        }

        List<String> missing =
            PermissionFilter.missingPermissions(getActivity(), PermissionNames.LOCATION_BACKGROUND_CHECK);
        if (missing.isEmpty()) {
            completeRequest();
        } else {
            handleSinglePermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
    }

    /**
     * A grant finishes the request, and so does any API level below 33, where the check is
     * skipped.
     */
    private void checkBodySensorsBackground(boolean completed) {
        if (completed) {
            completeRequest();
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            completeRequest();
            return;
        }

        // When needsRequest is true the single name takes the rationale path; when it is false it
        // takes the permanent-denial path instead.
        if (PermissionFilter.needsRequest(getActivity(), Manifest.permission.BODY_SENSORS_BACKGROUND)) {
            handleSinglePermission(Manifest.permission.BODY_SENSORS_BACKGROUND);
        } else {
            handleSinglePermanentDenial(Manifest.permission.BODY_SENSORS_BACKGROUND);
        }
    }

    /**
     * The settings-screen checks here and in the next four methods all follow one pattern. Each
     * re-reads the current status after the user returns, completes when the permission is now
     * held, and otherwise routes the single name through handleSinglePermission.
     */
    private void checkInstallPackages() {
        if (PermissionStatusChecks.hasInstallPackages(getActivity())) {
            completeRequest();
        } else {
            handleSinglePermission(PermissionNames.INSTALL_PACKAGES);
        }
    }

    private void checkAllFilesAccess() {
        if (PermissionStatusChecks.hasAllFilesAccess()) {
            completeRequest();
        } else {
            handleSinglePermission(PermissionNames.ALL_FILES_ACCESS);
        }
    }

    private void checkNotification() {
        if (PermissionStatusChecks.hasNotification(getActivity())) {
            completeRequest();
        } else {
            handleSinglePermission(PermissionNames.NOTIFICATION);
        }
    }

    private void checkOverlayPermission() {
        if (PermissionStatusChecks.hasOverlay(getActivity())) {
            completeRequest();
        } else {
            handleSinglePermission(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }
    }

    private void checkWriteSettings() {
        if (PermissionStatusChecks.hasWriteSettings(getActivity())) {
            completeRequest();
        } else {
            handleSinglePermission(Manifest.permission.WRITE_SETTINGS);
        }
    }

    /**
     * First step of the background-location path. When any foreground LOCATION name is denied, the
     * group is launched and the location launcher's grant callback then calls
     * requestBackgroundLocation. When none is denied, it moves straight to the background step.
     */
    public final void requestLocationPermissions() {
        List<String> denied =
            PermissionFilter.deniedPermissions(getActivity(), PermissionNames.LOCATION);
        if (denied.isEmpty()) {
            requestBackgroundLocation();
        } else {
            getLocationLauncher().launch(PermissionNames.LOCATION);
        }
    }

    /**
     * Below API 29 there is no separate background-location permission to ask for, so the request
     * completes at once.
     */
    public final void requestBackgroundLocation() {
        if (PermissionStatusChecks.hasBackgroundLocation(getActivity())
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            completeRequest();
        } else {
            getBackgroundLocationLauncher().launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
    }

    /**
     * From API 33, this launches BODY_SENSORS_BACKGROUND unless it is already held.
     */
    public final void requestBodySensorsBackgroundPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionStatusChecks.hasPermission(
                getActivity(), Manifest.permission.BODY_SENSORS_BACKGROUND)) {
                completeRequest();
            } else {
                getBodySensorsBackgroundLauncher()
                    .launch(Manifest.permission.BODY_SENSORS_BACKGROUND);
            }
        } else {
            // Below API 33, passing true makes checkBodySensorsBackground complete the request
            // without launching anything.
            postCheckBodySensorsBackground(true);
        }
    }

    public final void requestInstallPackagesPermission() {
        if (PermissionStatusChecks.hasInstallPackages(getActivity())) {
            completeRequest();
        } else {
            Intent intent = PermissionIntentFactory.installPackagesIntent(getActivity());
            getInstallPackagesLauncher().launch(intent);
        }
    }

    /**
     * Storage path by API level. From API 33 it asks for the READ_STORAGE group, and on API 30 to
     * 32 for the STORAGE group, each through the storage launcher, whose grant callback moves on
     * to requestAllFilesAccess. When nothing is denied it goes there directly.
     */
    public final void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            List<String> denied =
                PermissionFilter.deniedPermissions(getActivity(), PermissionNames.READ_STORAGE);
            if (denied.isEmpty()) {
                requestAllFilesAccess();
            } else {
                getStorageLauncher().launch(PermissionNames.READ_STORAGE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<String> denied =
                PermissionFilter.deniedPermissions(getActivity(), PermissionNames.STORAGE);
            if (denied.isEmpty()) {
                requestAllFilesAccess();
            } else {
                getStorageLauncher().launch(PermissionNames.STORAGE);
            }
        } else {
            // Below API 30 the STORAGE group goes through the plain runtime launcher, which
            // completes on grant with no all-files step.
            List<String> storage = Arrays.asList(PermissionNames.STORAGE);
            requestRuntimePermissions(storage);
        }
    }

    /**
     * Opens the all-files-access screen unless hasAllFilesAccess already reports it; the screen's
     * return triggers checkAllFilesAccess through postCheckAllFilesAccess.
     */
    public final void requestAllFilesAccess() {
        if (PermissionStatusChecks.hasAllFilesAccess()) {
            completeRequest();
        } else {
            Intent intent = PermissionIntentFactory.allFilesAccessIntent(getActivity());
            getAllFilesAccessLauncher().launch(intent);
        }
    }

    /**
     * Same shape as the other settings requests: complete when already held, otherwise open the
     * screen and let the launcher's callback re-check on return.
     */
    public final void requestNotificationSettings() {
        if (PermissionStatusChecks.hasNotification(getActivity())) {
            completeRequest();
        } else {
            Intent intent = PermissionIntentFactory.notificationSettingsIntent(getActivity());
            getNotificationSettingsLauncher().launch(intent);
        }
    }

    /**
     * Narrows the list to the names currently denied and launches only those. For example, a
     * two-name list with one name granted launches a one-element array. If nothing is denied, the
     * request completes without any dialog.
     */
    public final void requestRuntimePermissions(@NonNull List<String> permissions) {
        List<String> denied =
            PermissionFilter.deniedPermissions(getActivity(), permissions.toArray(new String[0]));
        if (denied.isEmpty()) {
            completeRequest();
        } else {
            getRuntimePermissionsLauncher().launch(denied.toArray(new String[0]));
        }
    }

    public final void requestOverlaySettings() {
        if (PermissionStatusChecks.hasOverlay(getActivity())) {
            completeRequest();
        } else {
            Intent intent = PermissionIntentFactory.overlaySettingsIntent(getActivity());
            getOverlaySettingsLauncher().launch(intent);
        }
    }

    public final void requestWriteSettingsScreen() {
        if (PermissionStatusChecks.hasWriteSettings(getActivity())) {
            completeRequest();
        } else {
            Intent intent = PermissionIntentFactory.writeSettingsIntent(getActivity());
            getWriteSettingsLauncher().launch(intent);
        }
    }

    /**
     * Returns the owner itself when it is an activity, or a fragment owner's activity via
     * requireActivity, which throws while the fragment is not attached. Any other owner, including
     * null after clearState, throws IllegalStateException.
     */
    @NonNull
    public final ComponentActivity getActivity() {
        if (owner instanceof ComponentActivity) {
            return (ComponentActivity) owner;
        } else if (owner instanceof Fragment) {
            return ((Fragment) owner).requireActivity();
        }
        throw new IllegalStateException("PermissionDelegate " + this + " null an activity.");
    }

    /**
     * ComponentActivity and Fragment both implement ActivityResultCaller, so either kind of owner
     * passes this check.
     */
    @NonNull
    public final ActivityResultCaller getActivityResultCaller() {
        if (owner instanceof ActivityResultCaller) {
            return (ActivityResultCaller) owner;
        } else {
            throw new IllegalStateException(
                "PermissionDelegate " + this + " null an ActivityResultCaller.");
        }
    }

    /**
     * Afterwards the delegate holds no reference to the destroyed host or its launchers. The
     * completed flag is left as it was.
     */
    public void clearState() {
        allPermissions.clear();
        otherPermissions.clear();
        specialPermissions.clear();
        deniedCallback = null;
        grantedCallback = null;
        finishedCallback = null;
        rationaleHandler = null;
        permanentDenialHandler = null;
        fallbackHandler = null;
        runtimePermissionsLauncher = null;
        backgroundLocationLauncher = null;
        locationLauncher = null;
        notificationSettingsLauncher = null;
        bodySensorsBackgroundLauncher = null;
        installPackagesLauncher = null;
        allFilesAccessLauncher = null;
        overlaySettingsLauncher = null;
        writeSettingsLauncher = null;
        storageLauncher = null;
        settingsResultLauncher = null;
        owner = null;
    }

    /**
     * Compares the current thread with the main looper's thread.
     */
    public static boolean isOnMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Runs the task inline when already on the main thread, otherwise queues it with the
     * activity's runOnUiThread. Every post method below goes through here, so each check runs on
     * the main thread whichever thread delivered the result.
     */
    public final void runOnMainThread(@NonNull Runnable task) {
        if (isOnMainThread()) {
            task.run();
        } else {
            getActivity().runOnUiThread(task);
        }
    }

    /**
     * The boolean variants forward a launcher's grant result. dispatchSpecialCheck passes false,
     * so the status is re-read instead of assumed.
     */
    public final void postCheckBodySensorsBackground(boolean alreadyGranted) {
        runOnMainThread(() -> checkBodySensorsBackground(alreadyGranted));
    }

    public final void postCheckInstallPackages() {
        runOnMainThread(this::checkInstallPackages);
    }

    public final void postCheckAllFilesAccess() {
        runOnMainThread(this::checkAllFilesAccess);
    }

    public final void postRuntimeRequest(@NonNull List<String> missing) {
        runOnMainThread(() -> forwardRationale(missing));
    }

    public final void postCheckBackgroundLocation(boolean alreadyGranted) {
        runOnMainThread(() -> checkBackgroundLocation(alreadyGranted));
    }

    public final void postCheckNotification() {
        runOnMainThread(this::checkNotification);
    }

    public final void postCheckOverlay() {
        runOnMainThread(this::checkOverlayPermission);
    }

    public final void postCheckWriteSettings() {
        runOnMainThread(this::checkWriteSettings);
    }

    public final void postCompletion() {
        runOnMainThread(this::completeRequest);
    }

    /**
     * Generic settings launcher. Its result is not inspected; on return, dispatchSpecialCheck
     * re-evaluates the listed special permissions.
     */
    @NonNull
    public final ActivityResultLauncher<Intent> getSettingsResultLauncher() {
        if (settingsResultLauncher != null) {
            return settingsResultLauncher;
        }
        return settingsResultLauncher =
            PermissionLauncherFactory.createSettingsLauncher(
                getActivityResultCaller(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        dispatchSpecialCheck();
                    }
                });
    }

    /**
     * Launcher for the foreground LOCATION group. A denial sends the denied list to
     * handleRationale on the main thread, and a full grant chains into requestBackgroundLocation.
     */
    @NonNull
    public final ActivityResultLauncher<String[]> getLocationLauncher() {
        if (locationLauncher != null) {
            return locationLauncher;
        }
        return locationLauncher =
            PermissionLauncherFactory.createMultiPermissionLauncher(
                getActivityResultCaller(),
                new PermissionDeniedCallback() {
                    @Override
                    public void a(@NonNull List<String> denied) {
                        runOnMainThread(() -> {handleRationale(denied);});
                    }
                },
                new PermissionGrantedCallback() {
                    @Override
                    public void a() {
                        requestBackgroundLocation();
                    }
                });
    }

    /**
     * Passes the Boolean grant result to checkBackgroundLocation, where true completes the request
     * with no further status check.
     */
    @NonNull
    public final ActivityResultLauncher<String> getBackgroundLocationLauncher() {
        if (backgroundLocationLauncher != null) {
            return backgroundLocationLauncher;
        }
        return backgroundLocationLauncher =
            PermissionLauncherFactory.createSinglePermissionLauncher(
                getActivityResultCaller(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean granted) {
                        postCheckBackgroundLocation(granted);
                    }
                });
    }

    /**
     * Same as the background-location launcher: a true result completes the request in
     * checkBodySensorsBackground.
     */
    @NonNull
    public final ActivityResultLauncher<String> getBodySensorsBackgroundLauncher() {
        if (bodySensorsBackgroundLauncher != null) {
            return bodySensorsBackgroundLauncher;
        }
        return bodySensorsBackgroundLauncher =
            PermissionLauncherFactory.createSinglePermissionLauncher(
                getActivityResultCaller(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean granted) {
                        postCheckBodySensorsBackground(granted);
                    }
                });
    }

    /**
     * The settings-screen launchers ignore the returned ActivityResult, so the outcome rests
     * entirely on the status re-check in the matching check method.
     */
    @NonNull
    public final ActivityResultLauncher<Intent> getInstallPackagesLauncher() {
        if (installPackagesLauncher != null) {
            return installPackagesLauncher;
        }
        return installPackagesLauncher =
            PermissionLauncherFactory.createSettingsLauncher(
                getActivityResultCaller(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        postCheckInstallPackages();
                    }
                });
    }

    @NonNull
    public final ActivityResultLauncher<Intent> getAllFilesAccessLauncher() {
        if (allFilesAccessLauncher != null) {
            return allFilesAccessLauncher;
        }
        return allFilesAccessLauncher =
            PermissionLauncherFactory.createSettingsLauncher(
                getActivityResultCaller(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        postCheckAllFilesAccess();
                    }
                });
    }

    /**
     * Storage group launcher. A denial goes to the rationale path, and a grant moves on to
     * requestAllFilesAccess. This means all-files access is asked for only after the storage group
     * is granted or found already held.
     */
    @NonNull
    public final ActivityResultLauncher<String[]> getStorageLauncher() {
        if (storageLauncher != null) {
            return storageLauncher;
        }
        return storageLauncher =
            PermissionLauncherFactory.createMultiPermissionLauncher(
                getActivityResultCaller(),
                new PermissionDeniedCallback() {
                    @Override
                    public void a(@NonNull List<String> denied) {
                        runOnMainThread(() -> {handleRationale(denied);});
                    }
                },
                new PermissionGrantedCallback() {
                    @Override
                    public void a() {
                        requestAllFilesAccess();
                    }
                });
    }

    /**
     * Plain runtime launcher used by requestRuntimePermissions. Denied names go through
     * postRuntimeRequest to the rationale path, and a full grant completes through postCompletion.
     */
    @NonNull
    public final ActivityResultLauncher<String[]> getRuntimePermissionsLauncher() {
        if (runtimePermissionsLauncher != null) {
            return runtimePermissionsLauncher;
        }
        return runtimePermissionsLauncher =
            PermissionLauncherFactory.createMultiPermissionLauncher(
                getActivityResultCaller(),
                new PermissionDeniedCallback() {
                    @Override
                    public void a(@NonNull List<String> denied) {
                        postRuntimeRequest(denied);
                    }
                },
                new PermissionGrantedCallback() {
                    @Override
                    public void a() {
                        postCompletion();
                    }
                });
    }

    @NonNull
    public final ActivityResultLauncher<Intent> getNotificationSettingsLauncher() {
        if (notificationSettingsLauncher != null) {
            return notificationSettingsLauncher;
        }
        return notificationSettingsLauncher =
            PermissionLauncherFactory.createSettingsLauncher(
                getActivityResultCaller(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        postCheckNotification();
                    }
                });
    }

    @NonNull
    public final ActivityResultLauncher<Intent> getOverlaySettingsLauncher() {
        if (overlaySettingsLauncher != null) {
            return overlaySettingsLauncher;
        }
        return overlaySettingsLauncher =
            PermissionLauncherFactory.createSettingsLauncher(
                getActivityResultCaller(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        postCheckOverlay();
                    }
                });
    }

    @NonNull
    public final ActivityResultLauncher<Intent> getWriteSettingsLauncher() {
        if (writeSettingsLauncher != null) {
            return writeSettingsLauncher;
        }
        return writeSettingsLauncher =
            PermissionLauncherFactory.createSettingsLauncher(
                getActivityResultCaller(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        postCheckWriteSettings();
                    }
                });
    }

    /**
     * Sends the denied names to deniedCallback; with no callback set, the denial is dropped
     * without any report.
     */
    public final void notifyDenied(@NonNull List<String> denied) {
        if (deniedCallback != null) {
            deniedCallback.a(denied);
        }
    }

    /**
     * With a rationale handler, the single name is wrapped in a one-element list. Without one, the
     * whole allPermissions list is reported, not just this name.
     */
    public final void handleSinglePermission(@NonNull String permission) {
        if (rationaleHandler != null) {
            List<String> permissions = new ArrayList<>();
            permissions.add(permission);
            handleRationale(permissions);
        } else {
            notifyDenied(allPermissions);
        }
    }

    /**
     * Passes this delegate and the denied list to the rationale handler; without a handler, the
     * list goes straight to notifyDenied.
     */
    public final void handleRationale(@NonNull List<String> denied) {
        if (rationaleHandler != null) {
            rationaleHandler.a(this, denied);
        } else {
            notifyDenied(denied);
        }
    }

    /**
     * Mirrors handleSinglePermission for the permanent-denial handler, again reporting
     * allPermissions when no handler is set.
     */
    public final void handleSinglePermanentDenial(@NonNull String permission) {
        if (permanentDenialHandler != null) {
            List<String> permissions = new ArrayList<>();
            permissions.add(permission);
            handlePermanentDenial(permissions);
        } else {
            notifyDenied(allPermissions);
        }
    }

    public final void handlePermanentDenial(@NonNull List<String> denied) {
        if (permanentDenialHandler != null) {
            permanentDenialHandler.a(this, denied);
        } else {
            notifyDenied(denied);
        }
    }

    /**
     * Runs after the generic settings screen returns. It re-checks the first special permission in
     * the same order dispatchRequest uses, and when no special name is listed it runs
     * dispatchRequest for the runtime names. Background location and body sensors pass false so
     * their status is re-read rather than assumed granted.
     */
    public final void dispatchSpecialCheck() {
        if (specialPermissions.contains(PermissionNames.BACKGROUND_LOCATION)) {
            postCheckBackgroundLocation(false);
        } else if (specialPermissions.contains(PermissionNames.ALL_FILES_ACCESS)) {
            postCheckAllFilesAccess();
        } else if (specialPermissions.contains(PermissionNames.INSTALL_PACKAGES)) {
            postCheckInstallPackages();
        } else if (specialPermissions.contains(PermissionNames.NOTIFICATION)) {
            postCheckNotification();
        } else if (specialPermissions.contains(PermissionNames.BODY_SENSORS_BACKGROUND)) {
            postCheckBodySensorsBackground(false);
        } else if (specialPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            postCheckOverlay();
        } else if (specialPermissions.contains(Manifest.permission.WRITE_SETTINGS)) {
            postCheckWriteSettings();
        } else {
            dispatchRequest();
        }
    }

    /**
     * Entry point after withPermissions. It first ends the request as granted when a listed
     * special permission is already held or not applicable on this API level, testing them one at
     * a time in dispatch order. Next it hands any permanently denied names to the handler;
     * otherwise it dispatches. For example, listing WRITE_SETTINGS while hasWriteSettings is true
     * completes without launching anything.
     */
    @Override
    public void request(@NonNull PermissionGrantedCallback callback) {
        this.grantedCallback = callback;
        if (specialPermissions.contains(PermissionNames.BACKGROUND_LOCATION)
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            || PermissionStatusChecks.hasBackgroundLocation(getActivity()))) {
            completeRequest();
            return;
        }

        if (specialPermissions.contains(PermissionNames.ALL_FILES_ACCESS)
            && PermissionStatusChecks.hasAllFilesAccess()) {
            completeRequest();
            return;
        }

        if (specialPermissions.contains(PermissionNames.INSTALL_PACKAGES)
            && PermissionStatusChecks.hasInstallPackages(getActivity())) {
            completeRequest();
            return;
        }

        if (specialPermissions.contains(PermissionNames.NOTIFICATION)
            && PermissionStatusChecks.hasNotification(getActivity())) {
            completeRequest();
            return;
        }

        if (specialPermissions.contains(PermissionNames.BODY_SENSORS_BACKGROUND)
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            || PermissionStatusChecks.hasPermission(
            getActivity(), Manifest.permission.BODY_SENSORS_BACKGROUND))) {
            completeRequest();
            return;
        }

        if (specialPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
            && PermissionStatusChecks.hasOverlay(getActivity())) {
            completeRequest();
            return;
        }

        if (specialPermissions.contains(Manifest.permission.WRITE_SETTINGS)
            && PermissionStatusChecks.hasWriteSettings(getActivity())) {
            completeRequest();
            return;
        }

        // The permanent-denial scan covers allPermissions, special names included. With no
        // permanentDenialHandler set, it falls through to dispatchRequest even when names are
        // permanently denied.
        List<String> missing = PermissionFilter.permanentlyDeniedPermissions(getActivity(), allPermissions);
        if (!missing.isEmpty() && permanentDenialHandler != null) {
            handlePermanentDenial(missing);
        } else {
            dispatchRequest();
        }
    }

    /**
     * Chains two requests. The camera request starts from storage's granted callback, which
     * completeRequest posts after a 100 ms delay, so the camera names replace the storage ones in
     * the lists only after the storage request has finished.
     */
    @Override
    public void requestAllStorageCamera(@NonNull PermissionGrantedCallback callback) {
        requestAllStorage(() -> requestCamera(callback));
    }

    /**
     * From API 33 it requests ALL_STORAGE directly. Lower levels go through requestStorageR, which
     * picks ALL_STORAGE from API 30 and the STORAGE group below it.
     */
    @Override
    public void requestAllStorage(@NonNull PermissionGrantedCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            withPermission(PermissionNames.ALL_STORAGE).request(callback);
        } else {
            requestStorageR(callback);
        }
    }

    @Override
    public void requestAudio(@NonNull PermissionGrantedCallback callback) {
        withPermissions(PermissionNames.AUDIO).request(callback);
    }

    /**
     * Chooses the AUDIO_API33 names from API 33 and the AUDIO names below it.
     */
    @Override
    public void requestAudio_33(@NonNull PermissionGrantedCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            withPermissions(PermissionNames.AUDIO_API33).request(callback);
        } else {
            withPermissions(PermissionNames.AUDIO).request(callback);
        }
    }

    @Override
    public void requestBodySensorsBackground(@NonNull PermissionGrantedCallback callback) {
        withPermission(PermissionNames.BODY_SENSORS_BACKGROUND).request(callback);
    }

    @Override
    public void requestCalendar(@NonNull PermissionGrantedCallback callback) {
        withPermissions(PermissionNames.CALENDAR).request(callback);
    }

    @Override
    public void requestCamera(@NonNull PermissionGrantedCallback callback) {
        withPermissions(PermissionNames.CAMERA).request(callback);
    }

    @Override
    public void requestContacts(@NonNull PermissionGrantedCallback callback) {
        withPermissions(PermissionNames.CONTACTS).request(callback);
    }

    @Override
    public void requestInstallPackages(@NonNull PermissionGrantedCallback callback) {
        withPermission(PermissionNames.INSTALL_PACKAGES).request(callback);
    }

    @Override
    public void requestLocation(@NonNull PermissionGrantedCallback callback) {
        withPermissions(PermissionNames.LOCATION).request(callback);
    }

    /**
     * Below API 29 background location needs no separate grant, so the foreground location request
     * is used instead.
     */
    @Override
    public void requestLocationBackground(@NonNull PermissionGrantedCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            withPermission(PermissionNames.LOCATION_BACKGROUND_GROUP).request(callback);
        } else {
            requestLocation(callback);
        }
    }

    @Override
    public void requestNotification(@NonNull PermissionGrantedCallback callback) {
        withPermission(PermissionNames.NOTIFICATION).request(callback);
    }

    @Override
    public void requestPhone(@NonNull PermissionGrantedCallback callback) {
        withPermissions(PermissionNames.PHONE).request(callback);
    }

    /**
     * API 26 and up uses the PHONE_O names; lower levels use the PHONE group.
     */
    @Override
    public void requestPhoneO(@NonNull PermissionGrantedCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            withPermissions(PermissionNames.PHONE_O).request(callback);
        } else {
            requestPhone(callback);
        }
    }

    /**
     * Below API 33, the image, video and general read requests all fall back to requestStorageR.
     */
    @Override
    public void requestReadImage(@NonNull PermissionGrantedCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            withPermissions(PermissionNames.READ_IMAGE).request(callback);
        } else {
            requestStorageR(callback);
        }
    }

    @Override
    public void requestReadStorage(@NonNull PermissionGrantedCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            withPermissions(PermissionNames.READ_STORAGE).request(callback);
        } else {
            requestStorageR(callback);
        }
    }

    @Override
    public void requestReadVideo(@NonNull PermissionGrantedCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            withPermissions(PermissionNames.READ_VIDEO).request(callback);
        } else {
            requestStorageR(callback);
        }
    }

    @Override
    public void requestSms(@NonNull PermissionGrantedCallback callback) {
        withPermissions(PermissionNames.SMS).request(callback);
    }

    @Override
    public void requestStorage(@NonNull PermissionGrantedCallback callback) {
        withPermissions(PermissionNames.STORAGE).request(callback);
    }

    /**
     * From API 30 it requests ALL_STORAGE; below that, the STORAGE group.
     */
    @Override
    public void requestStorageR(@NonNull PermissionGrantedCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            withPermission(PermissionNames.ALL_STORAGE).request(callback);
        } else {
            requestStorage(callback);
        }
    }

    @Override
    public void requestSystemAlertWindow(@NonNull PermissionGrantedCallback callback) {
        withPermission(Manifest.permission.SYSTEM_ALERT_WINDOW).request(callback);
    }

    @Override
    public void requestWriteSettings(@NonNull PermissionGrantedCallback callback) {
        withPermission(Manifest.permission.WRITE_SETTINGS).request(callback);
    }

    /**
     * Marks the request finished and posts the callbacks to the main looper after 100 ms rather
     * than calling them inline, so they run after the current result callback has returned. Both
     * fields are read when the post runs, so a clearState in between leaves nothing to call.
     */
    public final void completeRequest() {
        completed = true;
        new Handler(Looper.getMainLooper())
            .postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (grantedCallback != null) {
                            grantedCallback.a();
                        }
                        if (finishedCallback != null) {
                            finishedCallback.a(PermissionDelegate.this);
                        }
                    }
                },
                100);
    }

    /**
     * Varargs form that hands the same array to withPermissions.
     */
    @NonNull
    public PermissionRequester withPermission(@NonNull String... permissions) {
        return withPermissions(permissions);
    }

    /**
     * Resets all three lists and sorts each name by membership in
     * PermissionNames.SPECIAL_PERMISSIONS. It then moves two names whose handling depends on the
     * device API level and the app's targetSdkVersion. Returns this so request can be chained.
     */
    @NonNull
    public PermissionRequester withPermissions(@NonNull String[] permissions) {
        allPermissions.clear();
        otherPermissions.clear();
        specialPermissions.clear();

        Collections.addAll(allPermissions, permissions);

        int apiLevel = Build.VERSION.SDK_INT;
        // The targetSdkVersion comes from the host app's ApplicationInfo, so getActivity must
        // succeed here; with a fragment owner that is not attached, this line throws.
        int targetSdk = getActivity().getApplicationInfo().targetSdkVersion;
        List<String> specialList = Arrays.asList(PermissionNames.SPECIAL_PERMISSIONS);
        for (String permission : permissions) {
            if (specialList.contains(permission)) {
                specialPermissions.add(permission);
            } else {
                otherPermissions.add(permission);
            }
        }

        // On these API levels background location is requested as a regular runtime permission
        if (specialPermissions.contains(PermissionNames.BACKGROUND_LOCATION)
            && (apiLevel == Build.VERSION_CODES.Q
            || (apiLevel == Build.VERSION_CODES.R && targetSdk < Build.VERSION_CODES.R))) {
            // Example: on API 30 with targetSdkVersion 29, BACKGROUND_LOCATION moves to the
            // runtime list. With targetSdkVersion 30 it stays special and goes through
            // requestLocationPermissions.
            specialPermissions.remove(PermissionNames.BACKGROUND_LOCATION);
            otherPermissions.add(PermissionNames.BACKGROUND_LOCATION);
        }

        // Notifications become a runtime permission from API 33
        if (specialPermissions.contains(PermissionNames.NOTIFICATION)
            && apiLevel >= Build.VERSION_CODES.TIRAMISU
            && targetSdk >= Build.VERSION_CODES.TIRAMISU) {
            // Example: API 33 with targetSdkVersion 33 moves NOTIFICATION to the runtime list. API
            // 33 with targetSdkVersion 32 keeps it special, so the notification settings screen is
            // used.
            specialPermissions.remove(PermissionNames.NOTIFICATION);
            otherPermissions.add(PermissionNames.NOTIFICATION);
        }

        return this;
    }

    /**
     * Starts the launcher chain for the first special permission in a fixed order. The runtime
     * names in otherPermissions go to requestRuntimePermissions only when none of the seven
     * special names is listed.
     */
    public final void dispatchRequest() {
        if (specialPermissions.contains(PermissionNames.BACKGROUND_LOCATION)) {
            requestLocationPermissions();
        } else if (specialPermissions.contains(PermissionNames.ALL_FILES_ACCESS)) {
            requestStoragePermissions();
        } else if (specialPermissions.contains(PermissionNames.INSTALL_PACKAGES)) {
            requestInstallPackagesPermission();
        } else if (specialPermissions.contains(PermissionNames.NOTIFICATION)) {
            requestNotificationSettings();
        } else if (specialPermissions.contains(PermissionNames.BODY_SENSORS_BACKGROUND)) {
            requestBodySensorsBackgroundPermission();
        } else if (specialPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            requestOverlaySettings();
        } else if (specialPermissions.contains(Manifest.permission.WRITE_SETTINGS)) {
            requestWriteSettingsScreen();
        } else {
            requestRuntimePermissions(otherPermissions);
        }
    }

    /**
     * The fragment becomes the owner whose ON_CREATE event registers the launchers.
     */
    @NonNull
    public static PermissionRequester forFragment(Fragment fragment) {
        return new PermissionDelegate(fragment);
    }
}
