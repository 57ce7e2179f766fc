package app.startup;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.RemoteException;
import android.util.Log;

import e7.l_2;

import f2.b0_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import l8.z0_2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import m1.r_2;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.ads.appopen.AppOpenManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.ads2.c3_2;
import app.ads2.h2_2;
import app.ads2.h3_2;
import app.ads2.i8_2;
import app.ads2.u5_2;

/**
 * The Vault Application.
 */
public class VaultApplication extends Application {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // resolveDataStore reads this field, so it has to be assigned before anything calls that
        // method.
        VaultDataStores.appContext = getApplicationContext();

        Context applicationContext = getApplicationContext();
        VaultDataStores.appContext = applicationContext.getApplicationContext();

        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Neither launch result is kept, so nothing here waits for or cancels these coroutines.
        kb.d_2.f(z0_2.a(ioDispatcher), null, 0, new DeviceIdCoroutine(this, null), 3, null);
        kb.d_2.f(z0_2.a(ioDispatcher), null, 0, new FirstRunCoroutine(this, null), 3, null);

        // Mobile Ads initialization
        InitializationListener listener = InitializationListener.INSTANCE;
        com.google.android.gms.internal.ads.c_2 adsManager = com.google.android.gms.internal.ads.c_2.a();
        // Under the manager's lock there are three cases. If initialization has already started,
        // the listener is only queued. If e is set, c() is called. Otherwise initialization starts
        // here.
        synchronized (adsManager.b) {
            if (adsManager.d_5) {
                com.google.android.gms.internal.ads.c_2.a().a.add(listener);
            } else if (adsManager.e) {
                adsManager.c();
            } else {
                // The flag is set before the work, so a later call takes the queueing branch even
                // if this one fails.
                adsManager.d_5 = true;
                com.google.android.gms.internal.ads.c_2.a().a.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Created on first use and reused on later calls.
                    if (r_2.r == null) {
                        r_2.r = new r_2(10);
                    }
                    r_2.r.p(this, null);
                    adsManager.d(this);
                    adsManager.c.V1(new h2_2(adsManager));
                    adsManager.c.F1(new u5_2());
                    adsManager.c.b();
                    adsManager.c.F0(null, new p6.b_2<>(null));
                    Objects.requireNonNull(adsManager.f);
                    Objects.requireNonNull(adsManager.f);
                    h3_2.a(this);
                    c3_2<Boolean> flag = h3_2.f;
                    // The listener goes to a task posted through i8_2.a only when the flag is off
                    // and b() does not end in "0".
                    if (!r6.l0_2.d.c.a(flag).booleanValue() && !adsManager.b().endsWith("0")) {
                        d.d_2.v("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.g = new r_2(adsManager);
                        i8_2.a.post(new b0_2(adsManager, listener));
                    }
                } catch (RemoteException e) {
                    d.d_2.y("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Remote config settings and defaults
        ea.c_2 remoteConfig = ea.c_2.c();
        w2.e_2.h(remoteConfig, "getInstance()");
        ea.h_2.b_2 settingsBuilder = new ea.h_2.b_2();
        settingsBuilder.a = 3600L;
        ea.h_2 settings = new ea.h_2(settingsBuilder, null);
        Context remoteConfigContext = remoteConfig.a;
        HashMap<String, String> defaultsMap = new HashMap<>();
        try {
            Resources resources = remoteConfigContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // Defaults are read from entry elements, each holding a key tag and a value tag.
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Text is credited to the latest start tag. Every end tag clears it, so
                        // text between tags is ignored.
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or value is logged and dropped. A repeated
                            // key keeps its later value.
                            if (key != null && value != null) {
                                defaultsMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset after each entry so a key or value cannot carry over into the
                            // next entry.
                            key = null;
                            value = null;
                        }
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        if (tag.equals("key")) {
                            key = xml.getText();
                        } else if (tag.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        fa.d_2 defaults = null;
        try {
            defaults = new fa.d_2(new JSONObject(defaultsMap), fa.d_2.f, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            l_2.d(null);
        }
        // Defaults are applied only when the JSON object was built.
        if (defaults != null) {
            remoteConfig.f.c(defaults).n(f1.j_2.A);
        }

        l_2.b(remoteConfig.c, new ea.b_2(remoteConfig, settings));
        remoteConfig.a().b(f1.j_2.B);

        // The reference is not kept in any field.
        AppOpenManager appOpenManager = new AppOpenManager(this);
    }

}
