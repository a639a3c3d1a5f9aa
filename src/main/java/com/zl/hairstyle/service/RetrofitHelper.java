/*
 * Lazily built singleton. The first getInstance call creates an OkHttp client, whose interceptor
 * adds the current bearer token, and a Retrofit on top of it. createService then makes API proxies
 * that all share this setup. The base URL and its system property are read only once, at that
 * first call.
 */
package com.zl.hairstyle.service;

import android.os.Handler;
import android.os.Looper;

import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.BuildConfig;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit setup: Gson bodies, RxJava 1 calls, the back-end at BuildConfig.HOST,
 * or at the URL in the system property "hairstyle.host" when that is set.
 */
public class RetrofitHelper {

    public static final String HOST_PROPERTY = "hairstyle.host";

    private static RetrofitHelper instance;

    private final Retrofit retrofit;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // The token is read for each request, so a login or logout takes effect on the
                // next call without rebuilding anything; with no token, the request goes out
                // without Authorization.
                String token = LoginManager.getInstance().getAccess_token();
                Request request = chain.request();
                if (token != null && !token.isEmpty()) {
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            }
        }).build();
        // Created once on the main looper and reused by the executor below.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(HOST_PROPERTY, BuildConfig.HOST))
                .client(client)
                // Call callbacks on the main thread, as Retrofit does by default on a device.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized so that two threads cannot both see null and build two instances.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        // Retrofit caches each parsed method, so calling this repeatedly for the same interface is
        // cheap.
        return retrofit.create(service);
    }
}
