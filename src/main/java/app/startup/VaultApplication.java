/*
 * Runs app-wide startup in onCreate, in order: points VaultDataStores at the application context,
 * launches two coroutines on the IO dispatcher, starts Mobile Ads initialization through
 * MobileAdsSettingManager with InitializationListener as its listener, configures Firebase Remote
 * Config, then builds an AppOpenManager. Remote Config gets a one-hour minimum fetch interval and
 * defaults parsed from the remote_config_defaults XML resource before fetchAndActivate starts.
 * None of the asynchronous work is awaited, so onCreate returns while the coroutines, ads setup
 * and config fetch may still be running.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.FlagReader;
import com.google.android.gms.internal.ads.FlagRegistry;
import com.google.android.gms.internal.ads.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.InitializationCompleteTask;
import com.google.android.gms.internal.ads.MainThread;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.SdkComponent;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigSetupListeners;
import com.google.firebase.remoteconfig.SetConfigSettingsCallable;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.ads.appopen.AppOpenManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Vault Application.
 */
public class VaultApplication extends Application {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant; a
     * read such as the one in InitializationListener is not inlined and does trigger
     * initialization of this class.
     */
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    @Override
    public void onCreate() {
        // The framework requires super.onCreate; everything below runs once per process on the
        // main thread.
        super.onCreate();
        // resolveDataStore reads this field, so it has to be assigned before anything calls that
        // method.
        VaultDataStores.appContext = getApplicationContext();

        Context applicationContext = getApplicationContext();
        VaultDataStores.appContext = applicationContext.getApplicationContext();

        // Each launch gets its own new scope on the IO dispatcher, tied to no lifecycle, and
        // CoroutineStart.DEFAULT schedules it at once; both coroutines receive this application
        // and run concurrently with each other and with the rest of onCreate.
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceIdCoroutine(this, null));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FirstRunCoroutine(this, null));

        // Mobile Ads initialization
        InitializationListener listener = InitializationListener.INSTANCE;
        MobileAdsSettingManager adsManager = MobileAdsSettingManager.getInstance();
        // Under the manager's lock there are three cases. If initialization has already started,
        // the listener is only queued. If initialized is set, notifyInitializationComplete() is
        // called. Otherwise initialization starts here.
        synchronized (adsManager.lock) {
            if (adsManager.initializing) {
                MobileAdsSettingManager.getInstance().listeners.add(listener);
            } else if (adsManager.initialized) {
                adsManager.notifyInitializationComplete();
            } else {
                // Set before the lock is released, so any later caller takes the first branch and
                // only queues its listener.
                adsManager.initializing = true;
                MobileAdsSettingManager.getInstance().listeners.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (SdkComponent.instance == null) {
                        SdkComponent.instance = new SdkComponent(10);
                    }
                    SdkComponent.instance.prepare(this, null);
                    // ensureClient has to run before adsManager.client is used on the following
                    // lines.
                    adsManager.ensureClient(this);
                    // The completion callback and adapter creator are set on the client before
                    // initialize() is called.
                    adsManager.client.setInitializationCompleteCallback(new InitializationCompleteCallback(adsManager));
                    adsManager.client.setAdapterCreator(new AdapterCreator());
                    adsManager.client.initialize();
                    adsManager.client.fetchAppSettings(null, new ObjectWrapper<>(null));
                    Objects.requireNonNull(adsManager.requestConfiguration);
                    Objects.requireNonNull(adsManager.requestConfiguration);
                    // FlagRegistry is initialized with this context before the flag is read in the
                    // check below.
                    FlagRegistry.initialize(this);
                    Flag<Boolean> flag = FlagRegistry.INITIALIZATION_ENABLED;
                    // The listener goes to a task posted through MainThread.HANDLER only when the flag is off
                    // and getVersionString() does not end in "0".
                    if (!FlagReader.INSTANCE.read(flag).booleanValue() && !adsManager.getVersionString().endsWith("0")) {
                        Log.i("Ads", "Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        // initializationStatus is assigned before the task is posted, so it is in
                        // place whenever that task runs.
                        adsManager.initializationStatus = new SdkComponent(adsManager);
                        MainThread.HANDLER.post(new InitializationCompleteTask(adsManager, listener));
                    }
                } catch (RemoteException e) {
                    Log.e("Ads", "MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Remote config settings and defaults
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds: fetches within one hour of the last successful one are served from the
        // cache rather than the network.
        settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        // Defaults are read through Remote Config's own context, not this application's.
        Context remoteConfigContext = remoteConfig.context;
        HashMap<String, String> defaultsMap = new HashMap<>();
        // A parse error caught below leaves defaultsMap holding the entries read so far, and those
        // are still stored as defaults.
        try {
            Resources resources = remoteConfigContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                // Pull-event state machine: tag holds the name of the latest start tag and every
                // end tag clears it, so text after </key> or </value> is not taken as a key or
                // value. Example: <entry><key>a</key><value>1</value></entry> sets key to "a",
                // then value to "1", and the entry's end tag stores a=1.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Only an entry's end tag commits a pair; it then resets key and value so
                        // a missing tag in the next entry is reported instead of reusing old text.
                        // A repeated key overwrites the earlier value in the HashMap.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaultsMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        // Text inside any other start tag, entry included, is logged and dropped.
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

        ConfigContainer defaults = null;
        try {
            // The map becomes a ConfigContainer stamped with DEFAULTS_FETCH_TIME and given an
            // empty JSONArray and an empty JSONObject for its other two parts.
            defaults = new ConfigContainer(new JSONObject(defaultsMap), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        // If the container could not be built, the defaults cache is left untouched.
        if (defaults != null) {
            // RemoteConfigSetupListeners.DEFAULTS_SET runs only after the cache write succeeds.
            remoteConfig.defaultConfigsCache.put(defaults).onSuccessTask(RemoteConfigSetupListeners.DEFAULTS_SET);
        }

        // Settings are applied as a task on Remote Config's executor; neither this task nor the
        // cache write above is awaited before fetchAndActivate starts.
        Tasks.call(remoteConfig.executor, new SetConfigSettingsCallable(remoteConfig, settings));
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigSetupListeners.FETCH_COMPLETE);

        AppOpenManager appOpenManager = new AppOpenManager(this);
    }

}
