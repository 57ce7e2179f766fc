// Stand-in for the Google Mobile Ads SDK's MobileAdsSettingManager (ads are not served here), as the
// app's inlined MobileAds.initialize block drives it. Initialising marks the SDK ready and tells the
// queued listeners; nothing reaches a network.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public final List<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public Client client;
    public Object requestConfiguration = new Object();
    public Object initializationStatus;

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    /** Already initialised: each queued listener hears so. */
    public void notifyInitializationComplete() {
        for (OnInitializationCompleteListener listener : new ArrayList<>(listeners)) {
            listener.onInitializationComplete(new InitializationStatus(true));
        }
        listeners.clear();
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new Client(context.getApplicationContext());
        }
    }

    public String getVersionString() {
        // Always this fixed string, while the SDK reports the version of the build in use.
        return "22.6.1";
    }

    /** The settings client the manager drives while initialising. */
    public final class Client {
        public final Context context;

        Client(Context context) {
            this.context = context;
        }

        public void setInitializationCompleteCallback(Object callback) {
        }

        public void setAdapterCreator(Object adapterCreator) {
        }

        public void initialize() {
            initialized = true;
            notifyInitializationComplete();
        }

        public void fetchAppSettings(Object appId, Object wrapper) {
        }
    }
}
