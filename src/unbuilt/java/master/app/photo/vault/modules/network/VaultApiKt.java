package master.app.photo.vault.modules.network;

import app.calladapter.CallAdapterFactory;
import app.http.HttpUrl;
import app.http.OkHttpClient;
import app.http.logging.HttpLoggingInterceptor;
import app.http.util.Util;

import ga.h_2;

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

import norvivia.a0_2;

import norvivia.BuiltInConverters;
import norvivia.CallAdapter;
import norvivia.CompletableFutureCallAdapterFactory;
import norvivia.DefaultCallAdapterFactory;
import norvivia.OptionalConverterFactory;
import norvivia.Platform;
import norvivia.Retrofit;

import od.a_2;

import runtime.checks.Intrinsics;

public final class VaultApiKt {
    public static final String HOST = "http://vault-api.example:8880";
    private static final VaultApi netApi;

    // Builds the HTTP client and Retrofit instance, validates the service interface and creates its proxy
    static {
        Platform platform = Platform.PLATFORM;
        List converterFactoryList = new ArrayList();
        List callAdapterFactoryList = new ArrayList();
        Intrinsics.checkParameterIsNotNull(HOST, "$this$toHttpUrl");
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.parse((HttpUrl) null, HOST);
        HttpUrl baseUrl = builder.build();
        List<String> pathSegments = baseUrl.pathSegments;
        String pathSegment = pathSegments.get(pathSegments.size() - 1);
        if (!"".equals(pathSegment)) {
            throw new IllegalArgumentException(("baseUrl must end in /: " + baseUrl).toString());
        }
        converterFactoryList.add(new a_2(new h_2()));
        callAdapterFactoryList.add(new CallAdapterFactory(null));
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        Intrinsics.checkParameterIsNotNull(TimeUnit.SECONDS, "unit");
        builder2.r = Util.checkDuration("timeout", 60, TimeUnit.SECONDS);
        Intrinsics.checkParameterIsNotNull(TimeUnit.SECONDS, "unit");
        builder2.t = Util.checkDuration("timeout", 60, TimeUnit.SECONDS);
        Intrinsics.checkParameterIsNotNull(TimeUnit.SECONDS, "unit");
        builder2.s = Util.checkDuration("timeout", 60, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(null, 1);
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.HEADERS;
        Intrinsics.checkParameterIsNotNull(level, "<set-?>");
        logging.level = level;
        Intrinsics.checkParameterIsNotNull(logging, "interceptor");
        builder2.interceptors.add(logging);

        OkHttpClient build = new OkHttpClient(builder2);
        Executor executor = platform.defaultCallbackExecutor();
        List callAdapterFactories = new ArrayList(callAdapterFactoryList);
        DefaultCallAdapterFactory executorFactory = new DefaultCallAdapterFactory(executor);
        List defaultCallAdapterFactories;
        if (platform.hasJava8Types) {
            defaultCallAdapterFactories = Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, executorFactory});
        } else {
            defaultCallAdapterFactories = Collections.singletonList(executorFactory);
        }
        callAdapterFactories.addAll(defaultCallAdapterFactories);
        List converterFactories = new ArrayList(1 + converterFactoryList.size() + (platform.hasJava8Types ? 1 : 0));
        converterFactories.add(new BuiltInConverters());
        converterFactories.addAll(converterFactoryList);
        converterFactories.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
        Retrofit retrofit = new Retrofit(build, baseUrl, Collections.unmodifiableList(converterFactories), Collections.unmodifiableList(callAdapterFactories), executor, false);

        if (!VaultApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        Class<VaultApi> service = VaultApi.class;
        ArrayDeque<Class<?>> queue = new ArrayDeque<>(1);

        queue.add(service);

        while (!queue.isEmpty()) {
            Class<?> type = queue.removeFirst();
            if (!(type.getTypeParameters().length == 0)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Type parameters are unsupported on ");
                sb.append(type.getName());
                if (type != service) {
                    sb.append(" which is an interface of ");
                    sb.append(service.getName());
                }
                String message = sb.toString();
                throw new IllegalArgumentException(message);
            } else {
                Collections.addAll(queue, type.getInterfaces());
            }
        }

        if (retrofit.validateEagerly) {
            Platform platformObj = Platform.PLATFORM;
            Method[] methods = VaultApi.class.getDeclaredMethods();
            int length = methods.length;
            int index = 0;

            while (index < length) {
                Object element = methods[index];

                boolean isDefault = (platformObj.hasJava8Types && ((Method) element).isDefault());

                if (!isDefault && !Modifier.isStatic(((Method) element).getModifiers())) {
                    retrofit.loadServiceMethod((Method) element);
                }
                index++;
            }
        }

        a0_2 invocationHandler = new a0_2(retrofit, VaultApi.class);
        Object proxy = Proxy.newProxyInstance(VaultApi.class.getClassLoader(), new Class[]{VaultApi.class}, invocationHandler);
        Intrinsics.checkNotNullExpressionValue(proxy, "<clinit>");
        netApi = (VaultApi) proxy;
    }

    public static final VaultApi getNetApi() {
        return netApi;
    }
}
