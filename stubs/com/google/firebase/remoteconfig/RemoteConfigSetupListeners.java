// Stand-in for the Remote Config listeners the app's inlined set-up hands its tasks: A continues
// after the defaults are stored, B hears that fetch-and-activate is over. Neither does more.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Tasks;

public final class RemoteConfigSetupListeners implements Tasks.Listener {
    public static final RemoteConfigSetupListeners A = new RemoteConfigSetupListeners();
    public static final RemoteConfigSetupListeners B = new RemoteConfigSetupListeners();

    @Override
    public void onComplete(Tasks.Task task) {
    }
}
