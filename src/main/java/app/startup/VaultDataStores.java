package app.startup;

import android.content.Context;

import app.func.l_2;

import cb.m_2;
import cb.s_2;

import java.util.List;
import java.util.Objects;

import l8.z0_2;

import lb.CoroutineScope;
import lb.l0_2;

import s0.DataStore;
import s0.o_2;

public final class VaultDataStores {
    /**
     * Application context, set when the application is created.
     */
    public static Context appContext;

    public static boolean isDebugMode;

    public static boolean isSetupDone;

    /**
     * Holds one descriptor, which resolveDataStore reads at index 0.
     */
    public static final ib.f_2[] PROPERTIES;

    public static final eb.a_2 settingsDataStoreDelegate;

    public static long lastRunMillis;

    static {
        ib.f_2[] properties = new ib.f_2[1];
        m_2 dataStoreProperty = new m_2(VaultDataStores.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        Objects.requireNonNull(s_2.a);
        properties[0] = dataStoreProperty;
        PROPERTIES = properties;
        u0.a_2 produceMigrations = u0.a_2.q;
        CoroutineScope scope = z0_2.a(l0_2.c.plus(y7.a_2.a(null, 1)));
        w2.e_2.j("settings", "name");
        w2.e_2.j(produceMigrations, "produceMigrations");
        w2.e_2.j(scope, "scope");
        // The store is named "settings". Its file and migrations come from this delegate, and the
        // store is created on first access.
        settingsDataStoreDelegate = new u0.c_2("settings", produceMigrations, scope);
    }

    public static final ea.c_2 getFirebaseRemoteConfig() {
        ea.c_2 remoteConfig = ea.c_2.c();
        w2.e_2.h(remoteConfig, "<get-firebaseRemoteConfig>");
        return remoteConfig;
    }

    public static final DataStore<v0.d_2> resolveDataStore2() {
        Context context = appContext;
        // Relies on appContext having been assigned in VaultApplication.onCreate.
        w2.e_2.f(context);
        return resolveDataStore(context);
    }

    public static final DataStore<v0.d_2> resolveDataStore(Context context) {
        w2.e_2.j(context, "<this>");
        ib.f_2 property = PROPERTIES[0];
        u0.c_2 delegate = (u0.c_2) settingsDataStoreDelegate;
        Objects.requireNonNull(delegate);
        w2.e_2.j(context, "thisRef");
        w2.e_2.j(property, "property");
        // Once the store exists, this read returns it without taking the lock.
        DataStore<v0.d_2> instance = delegate.e;
        if (instance == null) {
            // Lazily create the data store once, guarded by the delegate's lock
            synchronized (delegate.d) {
                if (delegate.e == null) {
                    // The application context is used whatever context was passed in, so no
                    // shorter-lived context is held by the store.
                    Context applicationContext = context.getApplicationContext();
                    l_2<Context, List<s0.d_2<v0.d_2>>> produceMigrations = delegate.b;
                    w2.e_2.h(applicationContext, "applicationContext");
                    // Migrations are produced only once, on the call that creates the store.
                    List<s0.d_2<v0.d_2>> migrations = produceMigrations.a(applicationContext);
                    CoroutineScope scope = delegate.c;
                    u0.b_2 produceFile = new u0.b_2(applicationContext, delegate);
                    w2.e_2.j(migrations, "migrations");
                    w2.e_2.j(scope, "scope");
                    w2.e_2.j(produceFile, "produceFile");
                    v0.f_2 serializer = v0.f_2.a;
                    v0.c_2 produceDataFile = new v0.c_2(produceFile);
                    w2.e_2.j(serializer, "serializer");
                    w2.e_2.j(migrations, "migrations");
                    w2.e_2.j(scope, "scope");
                    w2.e_2.j(produceDataFile, "produceFile");
                    t0.a_2 corruptionHandler = new t0.a_2<>();
                    w2.e_2.j(migrations, "migrations");
                    // The migrations run as the store's only init task.
                    List initTasks = d.d_2.n(new s0.e_2(migrations, null));
                    o_2 store = new o_2<>(produceDataFile, serializer, initTasks, corruptionHandler, scope);
                    // Assigned only after the store is fully built, so later readers never see a
                    // partly built one.
                    delegate.e = new v0.b_2(store);
                }
                instance = delegate.e;
                w2.e_2.f(instance);
            }
        }
        return instance;
    }
}
