/*
 * Process-wide static state: the application context, a lazily built preferences DataStore, setup
 * flags, the first-run time and Firebase Remote Config access. resolveDataStore builds the store
 * at most once under lock and hands that same instance to every later caller, including dataStore2
 * and getDataStore2. appContext must be assigned before the no-argument resolveDataStore runs.
 */
package app.startup;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;

public final class VaultDataStores {
    /**
     * Application context, set when the application is created.
     */
    public static Context appContext;

    public static boolean isMediaImported;

    public static boolean isSetupDone;

    /**
     * Guards only the creation of settingsDataStore in resolveDataStore.
     */
    public static final Object lock = new Object();

    public static DataStore<Preferences> settingsDataStore;

    public static long firstRunMillis;

    /**
     * The settings store as Kotlin callers read it (a property); each call goes to the store
     * resolveDataStore creates.
     */
    public static final DataStore<Preferences> dataStore2 = new DataStore<Preferences>() {
        @Override
        public Flow<Preferences> getData() {
            return resolveDataStore().getData();
        }

        @Override
        public Object updateData(Function2<? super Preferences, ? super Continuation<? super Preferences>, ?> transform,
                Continuation<? super Preferences> continuation) {
            return resolveDataStore().updateData(transform, continuation);
        }
    };

    /**
     * Initialized with the class, so the first use of VaultDataStores needs Firebase's default app
     * to exist already; getInstance throws IllegalStateException otherwise.
     */
    public static final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    public static final FirebaseRemoteConfig getFirebaseRemoteConfig() {
        // Fetches the instance on every call instead of reading the field above.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "<get-firebaseRemoteConfig>");
        return remoteConfig;
    }

    public static final DataStore<Preferences> resolveDataStore() {
        Context context = appContext;
        // Throws NullPointerException if appContext is still null, that is, if this runs before
        // VaultApplication.onCreate assigns it.
        Intrinsics.checkNotNull(context);
        return resolveDataStore(context);
    }

    public static final DataStore<Preferences> resolveDataStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The unlocked read is the fast path once the store exists.
        DataStore<Preferences> instance = settingsDataStore;
        if (instance == null) {
            // Lazily create the data store once, guarded by the lock
            synchronized (lock) {
                // Checked again under the lock because another thread may have built the store
                // after the unlocked read.
                if (settingsDataStore == null) {
                    // Only this application context is captured by the file producer below, not
                    // the context passed in.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // The store's own scope: IO dispatcher with a SupervisorJob, so one failed
                    // child coroutine does not cancel the others.
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
                    // The store is named "settings".
                    // Assigned only after the store is fully built, so later readers never see a
                    // partly built one.
                    settingsDataStore = PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), scope,
                            () -> PreferenceDataStoreFile.preferencesDataStoreFile(applicationContext, "settings"));
                }
                instance = settingsDataStore;
                Intrinsics.checkNotNull(instance);
            }
        }
        return instance;
    }

    public static DataStore<Preferences> getDataStore2() {
        return resolveDataStore();
    }

    public static void setFirstRunMillis(long millis) {
        firstRunMillis = millis;
    }

    public static long getFirstRunMillis() {
        return firstRunMillis;
    }

    public static void setSetupDone(boolean setupDone) {
        isSetupDone = setupDone;
    }

    public static void setMediaImported(boolean mediaImported) {
        isMediaImported = mediaImported;
    }
}
