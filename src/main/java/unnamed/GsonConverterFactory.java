/*
 * Retrofit converter factory that uses one Gson instance both to write request bodies as UTF-8
 * JSON and to read response bodies, in lenient mode both ways. For each declared type it asks Gson
 * for a TypeAdapter and wraps it in a converter, so all per-type mapping lives in Gson's adapters.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit转换Gson数据工厂
 */
public class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    /**
     * Builds the factory around a default Gson.
     */
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    /**
     * A null Gson fails fast with a NullPointerException carrying "gson == null" when the factory
     * is created, not at the first conversion.
     */
    private GsonConverterFactory(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }

    // ------------------- 请求写入
    public class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        public final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        public final Charset charset = Charset.forName("UTF-8");
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // The value is written through a UTF-8 writer into an in-memory okio buffer; closing
            // the JsonWriter also closes and flushes the stream writer, which must happen before
            // readByteString or buffered characters would be missing from the body.
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            jsonWriter.setLenient(true);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readByteString());
        }
    }

    // ------------------- 响应读取
    public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody responseBody) throws IOException {
            // charStream takes the charset from the response's content type and falls back to
            // UTF-8 when none is given.
            JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
            jsonReader.setLenient(true);
            try {
                return adapter.read(jsonReader);
            } finally {
                // The body is closed whether parsing succeeds or throws.
                responseBody.close();
            }
        }
    }
}
