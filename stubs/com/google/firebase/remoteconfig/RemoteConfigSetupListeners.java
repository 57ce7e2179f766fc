// Stand-in for the Remote Config listeners the app's inlined set-up hands its tasks: DEFAULTS_SET
// continues after the defaults are stored, FETCH_COMPLETE hears that fetch-and-activate is over.
// Neither does more.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class RemoteConfigSetupListeners<T> implements OnCompleteListener<T> {
    public static final RemoteConfigSetupListeners<ConfigContainer> DEFAULTS_SET = new RemoteConfigSetupListeners<>();
    public static final RemoteConfigSetupListeners<Boolean> FETCH_COMPLETE = new RemoteConfigSetupListeners<>();

    @Override
    public void onComplete(Task<T> task) {
    }
}
