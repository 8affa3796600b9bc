/*
 * Lets a Retrofit interface method return DeferredResult. Retrofit asks the single FACTORY
 * instance for an adapter for each return type, and get answers only for DeferredResult, giving an
 * adapter that wraps each raw Call in a DeferredCall. The body is always read as a raw
 * ResponseBody, whatever the type argument. DeferredCall receives Retrofit's callback executor
 * unless the method carries SkipCallbackExecutor, in which case it gets the DefaultExecutors one.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.SkipCallbackExecutor;

/**
 * Adapts {@link Call} to {@link DeferredResult}.
 */
public final class CompletableCallAdapterFactory extends CallAdapter.Factory {

    public static final String TAG = DeferredResult.class.getSimpleName();

    
    private CompletableCallAdapterFactory() {}

    /**
     * The singleton factory instance. Use this instead of the constructor.
     */
    public static final CallAdapter.Factory FACTORY = new CompletableCallAdapterFactory();

    public static Class<?> getRawType(Type type) {
        return CallAdapter.Factory.getRawType(type);
    }

    @Override
    public CallAdapter<?, ?> get(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        if (getRawType(type) != DeferredResult.class) {
            // Returning null tells Retrofit that this factory does not handle the type, so it
            // tries the next registered factory.
            return null;
        }
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException(String.format(
                    "%s return type must be parameterized as %s<Foo> or %s<? extends Foo>",
                    TAG, TAG, TAG));
        }

        final Executor callbackExecutor;
        // Skipping leaves callbackExecutor null, and adapt then substitutes
        // DefaultExecutors.get().
        boolean executorSkipped = AnnotationUtils.isAnnotationPresent(annotations, SkipCallbackExecutor.class);

        if (!executorSkipped) {
            callbackExecutor = retrofit.callbackExecutor();
        }
        else {
            callbackExecutor = null;
        }

        return new CallAdapter<ResponseBody, DeferredResult<?>>() {
            @Override
            public Type responseType() {
                return ResponseBody.class;
            }

            @Override
            public DeferredResult<ResponseBody> adapt(final Call<ResponseBody> call) {
                if (callbackExecutor != null) {
                    return new DeferredCall<>(callbackExecutor, call);
                }

                return new DeferredCall<>(DefaultExecutors.get(), call);
            }
        };
    }
}
