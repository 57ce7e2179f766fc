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
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        builder2.connectTimeout(60, TimeUnit.SECONDS);
        builder2.readTimeout(60, TimeUnit.SECONDS);
        builder2.writeTimeout(60, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        logging.setLevel(level);
        builder2.addInterceptor(logging);

        OkHttpClient build = new OkHttpClient(builder2);
        // The system property "vault.api.host" points the app at another server; HOST stays the default.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("vault.api.host", HOST))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(build)
                .build();
        Object proxy = retrofit.create(VaultApi.class);
        Intrinsics.checkNotNullExpressionValue(proxy, "<clinit>");
        netApi = (VaultApi) proxy;
    }

    public static final VaultApi getNetApi() {
        return netApi;
    }
}
