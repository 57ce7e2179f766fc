/*
 * Decides whether the previous run ended in a crash. It returns true if the controller's crash
 * marker file exists; otherwise it returns true only if the native component has crash data for
 * the current session. A marker that is found is deleted, so the next check relies on the native
 * data alone unless a new marker is written.
 */
package crashlytics;

import android.util.Log;

import java.util.concurrent.Callable;

public class CrashMarkerCheckTask implements Callable<Boolean> {
    public final ItemSettingsBinding owner;

    public CrashMarkerCheckTask(ItemSettingsBinding itemSettingsBinding) {
        this.owner = itemSettingsBinding;
    }

    @Override // java.util.concurrent.Callable
    public Boolean call() {
        CrashlyticsController controller = this.owner.controller;
        boolean exists = controller.crashMarker.getMarkerFile().exists();
        boolean z = true;
        if (!exists) {
            String sessionId = controller.getCurrentSessionId();
            // With a null session id there is no session to look up, so the answer is false.
            if (sessionId == null || !controller.nativeComponent.hasCrashDataForSession(sessionId)) {
                z = false;
            }
        } else {
            // Level 2 is Log.VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
            }
            controller.crashMarker.getMarkerFile().delete();
        }
        return Boolean.valueOf(z);
    }
}
