// Stand-in for the Google Mobile Ads SDK's settings manager, under the name the app's inlined
// MobileAds.initialize block calls (ads are not served here). Initialising marks the SDK ready and
// tells the queued listeners; nothing reaches a network.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public final Object b = new Object();
    public final List<u5.c_2> a = new ArrayList<>();
    public boolean d_5;
    public boolean e;
    public Client c;
    public Object f = new Object();
    public Object g;

    public static c_2 a() {
        return INSTANCE;
    }

    /** Already initialised: each queued listener hears so. */
    public void c() {
        for (u5.c_2 listener : new ArrayList<>(a)) {
            listener.a(new u5.b_2(true));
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
