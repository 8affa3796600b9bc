/*
 * Robolectric tests, with native graphics, for the helper classes in this package. A local HTTP
 * server is driven through Retrofit to check that DeferredResult delivers on the main thread and
 * that a raw type is refused. Other tests check that GsonConverterFactory writes UTF-8 and reads
 * lenient JSON, and that TaskQueue runs JsonAsyncTask work one at a time. Further tests parse a
 * shape, blur and sample bitmaps, build disk caches and cross-fade transitions, set up
 * Configurations, and keep SafeSchedulerHandler running after throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.bumptech.glide.load.DataSource;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryHelpersTest {

    /**
     * Two methods on one endpoint: a typed DeferredResult of ResponseBody, and a raw
     * DeferredResult that the call adapter factory refuses.
     */
    interface Api {
        @GET("hello")
        DeferredResult<ResponseBody> hello();

        @GET("hello")
        DeferredResult raw();
    }

    @Test
    public void deferredResultDeliversTheAnswerOnTheMainThread() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", exchange -> {
            byte[] body = "{\"ok\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Api api = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addCallAdapterFactory(CompletableCallAdapterFactory.FACTORY)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Api.class);
            AtomicReference<String> body = new AtomicReference<>();
            AtomicReference<Thread> thread = new AtomicReference<>();
            // The callback records its thread and the body. A failure, or a body that cannot be
            // read, throws from inside the callback.
            api.hello().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    thread.set(Thread.currentThread());
                    try {
                        body.set(response.body().string());
                    } catch (java.io.IOException e) {
                        throw new AssertionError(e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    throw new AssertionError(t);
                }
            });
            // Polls up to 100 rounds of 20 ms, about two seconds. Each round idles the main looper
            // so a callback posted there can run.
            for (int i = 0; i < 100 && body.get() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("{\"ok\":1}", body.get());
            // The callback must run on the main looper's thread, not on the thread that did the
            // network call.
            assertSame(Looper.getMainLooper().getThread(), thread.get());
            try {
                // Retrofit asks the factory for an adapter when the method is first invoked, so
                // the refusal surfaces here as IllegalArgumentException.
                api.raw();
                fail("a raw DeferredResult must be refused");
            } catch (IllegalArgumentException expected) {
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void gsonConverterWritesUtf8JsonAndReadsLenientJson() throws Exception {
        GsonConverterFactory factory = GsonConverterFactory.create(new Gson());
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        // The request converter for Map has no annotations. Its output must keep the non-ASCII ë
        // as UTF-8 bytes and declare a utf-8 charset.
        okhttp3.RequestBody request = ((retrofit2.Converter<Map<String, String>, okhttp3.RequestBody>)
                factory.requestBodyConverter(Map.class, new java.lang.annotation.Annotation[0], new java.lang.annotation.Annotation[0], retrofit))
                .convert(java.util.Collections.singletonMap("name", "Zoë"));
        Buffer buffer = new Buffer();
        request.writeTo(buffer);
        assertEquals("{\"name\":\"Zoë\"}", buffer.readUtf8());
        assertEquals("utf-8", request.contentType().charset().name().toLowerCase());

        // Unquoted keys and single-quoted strings parse only when Gson reads in lenient mode.
        Map<String, Object> read = ((retrofit2.Converter<ResponseBody, Map<String, Object>>)
                factory.responseBodyConverter(Map.class, new java.lang.annotation.Annotation[0], retrofit))
                .convert(ResponseBody.create(MediaType.parse("application/json"), "{name: 'Ann', age: 3}"));
        assertEquals("Ann", read.get("name"));
    }

    @Test
    public void taskQueueStartsEachTaskOnlyAfterThePreviousOneReported() throws Exception {
        TaskQueue queue = new TaskQueue();
        List<String> events = java.util.Collections.synchronizedList(new ArrayList<>());
        // All three tasks are enqueued at once, so the queue itself has to hold each later task
        // until the one before has reported.
        queue.enqueue(task(events, "first"));
        queue.enqueue(task(events, "second"));
        queue.enqueue(task(events, "last"));
        // Up to 250 rounds: idling lets onPostExecute run on the main looper, and sleeping gives
        // the background work time.
        for (int i = 0; i < 250 && events.size() < 6; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(java.util.Arrays.asList("run first", "done first", "run second", "done second", "run last", "done last"), events);
        // current is cleared once the last task has reported.
        assertNull(queue.current);
    }

    private static JsonAsyncTask task(List<String> events, String name) {
        return new JsonAsyncTask(null) {
            @Override
            protected String doInBackground(Object... params) {
                events.add("run " + name);
                return name;
            }

            @Override
            public void onPostExecute(String result) {
                // The done event is recorded before the base onPostExecute runs, so it comes ahead
                // of the next task's run event in the list.
                events.add("done " + result);
                super.onPostExecute(result);
            }
        };
    }

    @Test
    public void shapeParserBuildsCurvesAndClosesTheShape() throws Exception {
        String json = "{\"c\":true,\"v\":[[0,0],[20,0],[20,20]],\"i\":[[0,0],[-5,0],[0,0]],\"o\":[[10,0],[0,0],[0,0]]}";
        // Curve 0 goes from (0,0) to (20,0). Control point 1 is vertex 0 plus out tangent (10,0),
        // giving x 10, and control point 2 is vertex 1 plus in tangent (-5,0), giving x 15.
        // Because c is true, a third curve closes the shape back to vertex 0, so its end x is 0.
        ShapeData shape = ShapeParser.INSTANCE.parse(reader(json), 1f);
        assertTrue(shape.isClosed());
        assertEquals(3, shape.getCurves().size());
        assertEquals(10f, shape.getCurves().get(0).getControlPoint1().x, 0f);
        assertEquals(15f, shape.getCurves().get(0).getControlPoint2().x, 0f);
        assertEquals(0f, shape.getCurves().get(2).getVertex().x, 0f);
        try {
            // This input has no i or o arrays, and parse must throw IllegalArgumentException.
            ShapeParser.INSTANCE.parse(reader("{\"c\":false,\"v\":[]}"), 1f);
            fail("missing tangents must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static JsonReader reader(String json) {
        return JsonReader.of(Okio.buffer(Okio.source(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)))));
    }

    @Test
    public void renderScriptBlurSoftensAnEdge() {
        Bitmap src = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLACK);
        // Columns 0 to 9 stay black and columns 10 to 19 turn white, so the edge runs down the
        // middle.
        for (int y = 0; y < 20; y++) {
            for (int x = 10; x < 20; x++) {
                src.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap dest = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        RenderScriptBlur blur = new RenderScriptBlur();
        // A radius of 4 mixes pixels across the edge. Column 10 ends up strictly between 0 and
        // 255, while columns 0 and 19, more than 4 pixels from the edge, keep their pure values.
        assertTrue(blur.prepare(RuntimeEnvironment.getApplication(), src, 4f));
        blur.blur(src, dest);
        blur.release();
        int edge = Color.red(dest.getPixel(10, 10));
        assertTrue("edge " + edge, edge > 0 && edge < 255);
        assertEquals(0, Color.red(dest.getPixel(0, 10)));
        assertEquals(255, Color.red(dest.getPixel(19, 10)));
    }

    @Test
    public void imageUtilsSamplesByPowersOfTwo() throws Exception {
        File dir = Files.createTempDirectory("img").toFile();
        File input = new File(dir, "in.png");
        try (FileOutputStream out = new FileOutputStream(input)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The output folder out does not exist yet. The decoded JPEG must come out at exactly the
        // requested 100 by 75.
        File saved = ImageUtils.saveBitmap(input, 100, 75, Bitmap.CompressFormat.JPEG, 80, new File(dir, "out/small.jpg").getPath());
        Bitmap small = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(100, small.getWidth());
        assertEquals(75, small.getHeight());
        // Sampling by powers of two for a 150 by 100 target: 400 / 2 = 200 still covers 150, while
        // 400 / 4 = 100 would fall short, and 300 / 2 = 150 covers 100. The width comes out as
        // 200.
        assertEquals(200, ImageUtils.loadScaledBitmap(input, 150, 100).getWidth());
    }

    @Test
    public void diskCacheFactoryNeedsAUsableFolder() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        // A real directory with a folder name and a 1 MB size builds a cache, while a path to a
        // plain file builds none.
        assertNotNull(new DiskCacheFactory(dir.getPath(), "glide", 1024 * 1024).build());
        File plainFile = new File(dir, "file");
        assertTrue(plainFile.createNewFile());
        assertNull(new DiskCacheFactory(plainFile.getPath(), 1024).build());
    }

    @Test
    public void crossFadeIsSkippedForMemoryCacheHitsAndSharedOtherwise() {
        CrossFadeTransitionFactory factory = new CrossFadeTransitionFactory.Builder().setCrossFadeEnabled(true).build();
        // A memory-cache hit gets a transition that reports false, meaning nothing animated.
        ResourceTransition<Drawable> cached = factory.build(DataSource.MEMORY_CACHE, true);
        assertFalse(cached.transition(null, null));
        ResourceTransition<Drawable> remote = factory.build(DataSource.REMOTE, true);
        assertTrue(remote instanceof CrossFadeTransition);
        // A disk-cache load, even with isFirstResource false, gets back the same cross-fade
        // instance as the remote load. The duration is 300 when no other value is set.
        assertSame(remote, factory.build(DataSource.DATA_DISK_CACHE, false));
        assertEquals(300, factory.duration);
    }

    @Test
    public void offerWallSessionTrimsTheAppIdAndStartsWithoutCredentials() {
        // Spaces around the app id are trimmed, and the user id comes from the local data source's
        // device id.
        Configurations session = new Configurations("  app-7 ", RuntimeEnvironment.getApplication());
        assertEquals("app-7", session.credentialsBuilder.appId);
        assertEquals(com.talrilor.live.data.source.local.LocalDataSourceImpl.getInstance().getDeviceId(), session.credentialsBuilder.userId);
        assertFalse(session.hasCredentials());
        assertNotNull(session.pluginRegistry);
        assertTrue(session.settings != com.fyber.Fyber.Settings.e);
    }

    @Test
    public void safeSchedulerHandlerKeepsItsLooperAfterAThrow() {
        SafeSchedulerHandler handler = new SafeSchedulerHandler(Looper.getMainLooper());
        AtomicReference<String> after = new AtomicReference<>();
        // One Exception and one OutOfMemoryError are posted before a plain runnable. After the
        // looper idles, that third runnable must still have run on the same looper.
        handler.post(() -> {
            throw new IllegalStateException("boom");
        });
        handler.post(() -> {
            throw new OutOfMemoryError("boom");
        });
        handler.post(() -> after.set("ran"));
        ShadowLooper.idleMainLooper();
        assertEquals("ran", after.get());
    }
}
