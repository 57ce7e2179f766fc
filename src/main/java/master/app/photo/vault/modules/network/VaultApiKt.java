/*
 * Builds one Retrofit proxy for VaultApi when the class is first loaded and gives the same
 * instance to every caller through getNetApi. The client waits up to 60 seconds to connect, read
 * and write. Its logging interceptor is set to NONE, so it records nothing. A malformed base URL
 * makes the static block throw, which shows up as ExceptionInInitializerError on the first use of
 * the class.
 */
package master.app.photo.vault.modules.network;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

public final class VaultApiKt {
    public static final String HOST = "http://vault-api.example:8880";
    private static final VaultApi netApi;

    // Builds the HTTP client and Retrofit instance, validates the service interface and creates its proxy
    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging);

        OkHttpClient client = new OkHttpClient(builder);
        // The system property "vault.api.host" points the app at another server; HOST stays the default.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("vault.api.host", HOST))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(client)
                .build();
        VaultApi api = retrofit.create(VaultApi.class);
        // Fails class initialization if create returns null, so getNetApi never hands out null.
        Intrinsics.checkNotNullExpressionValue(api, "<clinit>");
        netApi = api;
    }

    /**
     * Nothing is created here; the proxy already exists once the class has been initialized.
     */
    public static final VaultApi getNetApi() {
        return netApi;
    }
}
