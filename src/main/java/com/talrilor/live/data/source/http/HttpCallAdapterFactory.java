/*
 * Lets Retrofit service methods declare HttpCall<T> as their return type: get picks out those
 * methods, takes T as the type the converter decodes the body into, and returns an adapter that
 * wraps each Retrofit Call in an HttpCall together with the executor given at construction.
 */
package com.talrilor.live.data.source.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import unnamed.HttpCall;

/** Adapts the service methods that return HttpCall<T>; its answers go through the callback executor. */
public final class HttpCallAdapterFactory extends CallAdapter.Factory {

    private final Executor callbackExecutor;

    public HttpCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit asks
        // the next registered factory.
        if (getRawType(returnType) != HttpCall.class) {
            return null;
        }
        // A raw HttpCall gives no body type to decode into, so it is rejected when Retrofit builds
        // the adapter for that method.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("HttpCall must be parameterized as HttpCall<Foo>");
        }
        // For HttpCall<? extends Foo> the upper bound Foo is taken, and it becomes the type the
        // converter decodes the response body into.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, HttpCall<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public HttpCall<?> adapt(Call<Object> call) {
                return new HttpCall<>(call, callbackExecutor);
            }
        };
    }
}
