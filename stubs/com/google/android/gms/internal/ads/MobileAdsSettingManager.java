// Stand-in for the Google Mobile Ads SDK's settings manager, under the name the app's inlined
// MobileAds.initialize block calls (ads are not served here). Initialising marks the SDK ready and
// tells the queued listeners; nothing reaches a network.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    public final Object b = new Object();
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public boolean d_5;
    public boolean e;
    public Client c;
    public Object f = new Object();
    public Object g;

    public static MobileAdsSettingManager a() {
        return INSTANCE;
    }

    /** Already initialised: each queued listener hears so. */
    public void c() {
        for (OnInitializationCompleteListener listener : new ArrayList<>(a)) {
            listener.a(new InitializationStatus(true));
        }
        a.clear();
    }

    public void d(Context context) {
        if (c == null) {
            c = new Client(context.getApplicationContext());
        }
    }

    public String b() {
        return "22.6.1";
    }

    /** The settings client the manager drives while initialising. */
    public final class Client {
        public final Context context;

        Client(Context context) {
            this.context = context;
        }

        public void V1(Object listener) {
        }

        public void F1(Object adapterInitializer) {
        }

        public void b() {
            e = true;
            c();
        }

        public void F0(Object appId, Object wrapper) {
        }
    }
}
