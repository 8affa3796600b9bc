/*
 * Builds one Retrofit ApiService for the server URL stored locally and exposes its calls, mostly
 * as thin wrappers that pass the version argument through. getInstance compares the stored URL
 * with the one the current instance was built for, and rebuilds the whole client when the two
 * differ, so callers should fetch the instance for each use rather than keep it. Every request
 * passes an OkHttp interceptor that reads the logged-in user and token from LocalDataSourceImpl at
 * send time. The same main-thread executor is handed to both Retrofit's callbacks and the HttpCall
 * adapter.
 */
package com.talrilor.live.data.source.http;

import android.os.Handler;
import android.os.Looper;

import com.common.architecture.http.base.BaseResponse;
import com.google.gson.GsonBuilder;
import com.talrilor.live.data.source.http.request.DeviceLoginRequest;
import com.talrilor.live.data.source.http.request.PushSettingRequest;
import com.talrilor.live.data.source.http.request.UpdateUserInfoRequest;
import com.talrilor.live.data.source.http.response.LoginResponse;
import com.talrilor.live.data.source.http.response.PushSettingResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import com.talrilor.live.data.source.http.response.AwardResponse;
import retrofit2.Retrofit;
import unnamed.CompletableCallAdapterFactory;
import unnamed.GsonConverterFactory;
import unnamed.HttpCall;

/** The backend, through Retrofit; each request carries the session's uid and token. */
public class HttpDataSourceImpl {

    /**
     * A URL change replaces this instance rather than updating it, so a reference kept from before
     * keeps using the old server.
     */
    private static HttpDataSourceImpl sInstance;

    /**
     * The URL this instance was built for; getInstance compares it with the stored setting.
     */
    private final String baseUrl;
    private final ApiService api;

    private HttpDataSourceImpl(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler main = new Handler(Looper.getMainLooper());
        // Posting to a Handler on the main looper makes this executor run each task on the UI
        // thread.
        Executor mainThread = main::post;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The user and token are read for each request, not at construction, so a
                    // login or logout after this instance was built shows up in later requests
                    // without a rebuild.
                    LocalDataSourceImpl local = LocalDataSourceImpl.getInstance();
                    UserInfoEntity user = local.getUserInfo();
                    // With no stored user, uid is sent as "0". OkHttp's header() does not accept a
                    // null value, so getToken has to return a string even when no one is logged
                    // in.
                    return chain.proceed(chain.request().newBuilder()
                            .header("uid", user == null ? "0" : String.valueOf(user.getUid()))
                            .header("token", local.getToken())
                            .build());
                })
                .build();
        // Adapter factories are tried in the order they are added: HttpCall return types go to
        // HttpCallAdapterFactory, and the types CompletableCallAdapterFactory handles go to it.
        // The lenient Gson also accepts slightly malformed JSON.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread)
                .addCallAdapterFactory(new HttpCallAdapterFactory(mainThread))
                .addCallAdapterFactory(CompletableCallAdapterFactory.FACTORY)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(ApiService.class);
    }

    /** The data source for the current server setting. */
    public static synchronized HttpDataSourceImpl getInstance() {
        // synchronized keeps two threads from each building a client at the same moment.
        String url = LocalDataSourceImpl.getInstance().getServerUrl();
        // Example: the stored URL changes from A to B; the next call finds baseUrl A is not equal
        // to B and builds a new client for B.
        if (sInstance == null || !sInstance.baseUrl.equals(url)) {
            sInstance = new HttpDataSourceImpl(url);
        }
        return sInstance;
    }

    public HttpCall<BaseResponse<LoginResponse>> loginByDevice(String version, String deviceId) {
        return api.loginByDevice(version, new DeviceLoginRequest(deviceId));
    }

    public HttpCall<BaseResponse<UserInfoEntity>> getUserInfo(String version) {
        return api.getUserInfo(version);
    }

    public HttpCall<BaseResponse<UserConfigResponse>> getUserConfig(String version) {
        return api.getUserConfig(version);
    }

    public HttpCall<BaseResponse<UserInfoEntity>> updateUserInfo(String version, UpdateUserInfoRequest request) {
        return api.updateUserInfo(version, request);
    }

    public HttpCall<BaseResponse<PushSettingResponse>> getPushSetting(String version) {
        return api.getPushSetting(version);
    }

    public HttpCall<BaseResponse<PushSettingResponse>> savePushSetting(String version, PushSettingRequest request) {
        return api.savePushSetting(version, request);
    }

    public HttpCall<BaseResponse<Object>> logout(String version) {
        return api.logout(version);
    }

    public HttpCall<BaseResponse<Object>> destroyUser(String version) {
        return api.destroyUser(version);
    }

    /** The service itself, for the calls the repository passes straight through. */
    public ApiService api() {
        // Calls made directly on this service still go through the interceptor, converter and
        // adapters set up in the constructor.
        return api;
    }

    /** Claims an official notice's free diamonds; body is the AwardRequest JSON. */
    public HttpCall<BaseResponse<AwardResponse>> putAward(String version, RequestBody body) {
        // The body is sent exactly as given; the caller has to build the JSON itself.
        return api.putAward(version, body);
    }
}
