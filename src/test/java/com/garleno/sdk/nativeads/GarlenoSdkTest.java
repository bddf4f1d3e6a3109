/*
 * Tests the native-ad SDK pieces under Robolectric. It covers response parsing and conversion to
 * NativeAd, bid-request JSON, the file-backed LRU bitmap cache and resource loader, redirect
 * handling and HTTP posting against a local JDK HttpServer, stream cleanup in the bitmap fetcher,
 * and NativeAdView binding and impression counting. Asynchronous results arrive through Collector
 * in the shared results list, and await pumps the main looper until the expected count is reached.
 * Each test gets a fresh server on a free port, where /old redirects once to /new.
 */
package com.garleno.sdk.nativeads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.garleno.sdk.commons.cache.*;
import com.garleno.sdk.commons.net.HttpRequest;
import com.garleno.sdk.commons.net.HttpResponse;
import com.garleno.sdk.commons.net.HttpResponseListener;
import com.garleno.sdk.commons.net.RedirectHandler;
import com.garleno.sdk.nativeads.converters.BidRequestBuilder;
import com.garleno.sdk.nativeads.converters.NativeAdConverter;
import com.garleno.sdk.nativeads.views.NativeAdView;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GarlenoSdkTest {

    /**
     * The response uses single quotes and unquoted keys, so the parser under test must accept that
     * lenient form. It carries one ad with a native config, event urls and moat data.
     */
    private static final String RESPONSE = "{responseId:'r1',ads:[{campaignId:7,adId:'a1',"
            + "nativeConfig:{title:'Title',description:'D',iconUrl:'i',cta:'Install',rating:4.5,"
            + "mediaUrls:['m1','m2'],clickThroughUrl:'http://127.0.0.1/click',"
            + "eventUrls:{impression:['imp'],click:['clk'],error:[]}},"
            + "moat:{params:{k:'v'},config:{partnerCodeWebView:'w',partnerCodeVideo:'v'}}}]}";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds everything the listeners report, in arrival order; the tests wait on its size and read
     * entries by index.
     */
    private final List<Object> results = new ArrayList<>();
    private HttpServer server;
    private String base;

    /** Collects what the HTTP and resource listeners report. */
    private class Collector implements HttpResponseListener, ResourceLoader.LoadListener<Bitmap> {
        @Override public void onResponse(HttpResponse result) { results.add(result); }
        @Override public void onError(Exception e) { results.add(e); }
        @Override public void onLoaded(List<Bitmap> resources) { results.addAll(resources); }
        @Override public void onError(ResourceLoader.LoadException e) { results.add(e); }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/old", x -> {
            x.getResponseHeaders().add("Location", "/new");
            // A response length of -1 means no body is sent; the redirect target is a relative
            // Location.
            x.sendResponseHeaders(302, -1);
            x.close();
        });
        server.createContext("/new", x -> {
            // 11 is the byte length of "hello\nworld"; the redirect test expects "helloworld", so
            // the body reader drops the line break.
            x.sendResponseHeaders(200, 11);
            x.getResponseBody().write("hello\nworld".getBytes());
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stops with no delay so that each test's port is released.
        server.stop(0);
    }

    /** Runs main-looper work, frames included, until done answers true, for at most ten seconds. */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs 20 ms of simulated main-looper time, frames included, then sleeps 20 ms
        // of real time so background threads can post back. The final assert fails the test on a
        // timeout.
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @Test
    public void parsesResponseIntoNativeAdOfFirstAd() throws Exception {
        AdResponse response = AdResponse.parse(RESPONSE);
        AdResponse.EventUrls urls = response.getAds().get(0).getNativeConfig().getEventUrls();
        assertArrayEquals(new String[] {"clk"}, urls.getClick());

        NativeAd ad = new NativeAdConverter().convert(response);
        assertEquals("Title", ad.getTitle());
        assertEquals(4.5f, ad.getRating(), 0f);
        assertEquals("http://127.0.0.1/click", ad.getClickThroughUrl());
        // A response with an empty ads array converts to null.
        assertNull(new NativeAdConverter().convert(AdResponse.parse("{responseId:'r2',ads:[]}")));
    }

    @Test
    public void buildsAndSerialisesBidRequest() throws Exception {
        NativeAdLoader loader = new NativeAdLoader("token", "unit-1", true, false);
        AdRequest adRequest = new AdRequest(Collections.singletonMap("k", "v"), 30, AdRequest.Gender.Female);
        // Builds the request from the app context, the AdInfoProvider singleton, the loader and
        // the ad request's custom params, age and gender.
        BidRequest request = new BidRequestBuilder().build(context, AdInfoProvider.getInstance(), loader, adRequest);

        JSONObject json = new JSONObject(request.toJson());
        JSONObject user = json.getJSONObject("user");
        assertEquals("Female", user.getString("gender"));
        assertEquals("v", user.getJSONObject("customParams").getString("k"));
        assertEquals("NativeAd", json.getJSONObject("publisherApp").getString("adUnitType"));
        JSONObject device = json.getJSONObject("device");
        assertEquals("Smartphone", device.getString("deviceType"));
        assertEquals("Portrait", device.getString("deviceOrientation"));
        // Under Robolectric's default device configuration this gives a smartphone in portrait,
        // and no geo object is written.
        assertFalse(json.has("geo"));
    }

    @Test
    public void cachesBitmapsOnDiskAndLoadsThroughFetcher() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        File dir = CacheFiles.getCacheFile(context, "images");
        assertEquals(new File(context.getExternalCacheDir(), "images"), dir);

        // Room for two 64-byte bitmaps: the third put evicts the least recently used one.
        FileLruCache<String, Bitmap> cache = new FileLruCache<>(new BitmapSerializer(), 128, -1, dir);
        assertTrue(cache.put("a", bitmap));
        assertTrue(cache.put("b", bitmap));
        // Reading "a" makes it the most recently used entry, so the put of "c" evicts "b" rather
        // than "a".
        assertNotNull(cache.get("a"));
        assertTrue(cache.put("c", bitmap));
        assertNull(cache.get("b"));
        // A second cache over the same folder still finds "a", so entries outlive the cache object
        // on disk.
        assertEquals(4, new FileLruCache<String, Bitmap>(new BitmapSerializer(), 128, -1, dir).get("a").getWidth());

        // Fills the bitmap with opaque green so the pixel read back later proves the served image
        // came through, not a blank one.
        bitmap.eraseColor(0xFF00FF00);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/img.png", x -> {
            x.sendResponseHeaders(200, png.size());
            x.getResponseBody().write(png.toByteArray());
            x.close();
        });
        ResourceLoader<Bitmap> loader = new ResourceLoader<>(new BitmapSerializer(), new UrlBitmapLoader(),
                1024, new File(context.getCacheDir(), "loader"), 2000);
        // This first load must fetch over HTTP; the wait ends when one bitmap is in results.
        loader.loadResources(new String[] {base + "/img.png"}, new Collector());
        await(() -> results.size() == 1);
        // Once cached, the url loads without the server.
        server.removeContext("/img.png");
        loader.loadResources(new String[] {base + "/img.png"}, new Collector());
        await(() -> results.size() == 2);
        // Both loads, the fetched one and the cached one, decode to the same green pixel.
        assertEquals(0xFF00FF00, ((Bitmap) results.get(0)).getPixel(1, 1));
        assertEquals(0xFF00FF00, ((Bitmap) results.get(1)).getPixel(1, 1));
    }

    @Test
    public void followsRedirectAndReportsResponse() throws Exception {
        // One redirect is allowed, so /old to /new succeeds with /new's status and body.
        new RedirectHandler(new Collector()).request(base + "/old", 2000, 1);
        await(() -> results.size() == 1);
        HttpResponse response = (HttpResponse) results.get(0);
        assertEquals(200, response.getStatusCode());
        assertEquals("helloworld", response.getBody());

        // With zero redirects allowed, the first 302 already exceeds the limit, and onError
        // receives "Too many redirects".
        new RedirectHandler(new Collector()).request(base + "/old", 2000, 0);
        await(() -> results.size() == 2);
        assertEquals("Too many redirects", ((Exception) results.get(1)).getMessage());
    }

    @Test
    public void bitmapFetchClosesItsStreamAndConnection() throws Exception {
        List<String> released = new ArrayList<>();
        // The URL gets its own handler, so no socket is opened; the connection records disconnect
        // and its stream records close.
        URL url = new URL(null, "http://127.0.0.1/img.png", new URLStreamHandler() {
            @Override protected URLConnection openConnection(URL u) {
                return new HttpURLConnection(u) {
                    @Override public void connect() { }
                    @Override public boolean usingProxy() { return false; }
                    @Override public void disconnect() { released.add("connection"); }
                    @Override public InputStream getInputStream() {
                        return new ByteArrayInputStream("none".getBytes()) {
                            @Override public void close() { released.add("stream"); }
                        };
                    }
                };
            }
        });
        new UrlBitmapLoader().fetchBitmap(url, 2000);
        // The bytes are not an image, yet both are released, and the stream is closed before the
        // connection.
        assertEquals(Arrays.asList("stream", "connection"), released);
    }

    @Test
    public void postsBodyAsUtf8AndReportsErrorStatusWithoutBody() throws Exception {
        List<byte[]> received = new ArrayList<>();
        server.createContext("/post", x -> {
            // Records the raw request body, then answers 404 with no body.
            received.add(x.getRequestBody().readAllBytes());
            x.sendResponseHeaders(404, -1);
            x.close();
        });
        new HttpRequest.Builder(base + "/post").setMethod(HttpRequest.HttpMethod.POST).setBody("café")
                .setListener(new Collector()).build().execute();
        await(() -> results.size() == 1);
        // "café" is five bytes in UTF-8 because é takes two, so a body sent in another encoding
        // would not match.
        assertArrayEquals("café".getBytes(StandardCharsets.UTF_8), received.get(0));
        assertEquals(404, ((HttpResponse) results.get(0)).getStatusCode());
        // A 404 is still reported through onResponse as an HttpResponse, and its body is an empty
        // string rather than null.
        assertEquals("", ((HttpResponse) results.get(0)).getBody());
    }

    @Test
    public void nativeAdViewBindsAdAndCountsVisibleImpression() throws Exception {
        // The activity is only created here; start, resume and visible follow after binding, so
        // the impression is counted on the bound ad.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        NativeAdView adView = new NativeAdView(activity);
        // The ad view's parts are added under the nativead ids, which it looks up when binding.
        TextView title = add(adView, new TextView(activity), R.id.nativead_title);
        Button cta = add(adView, new Button(activity), R.id.nativead_cta);
        add(adView, new ImageView(activity), R.id.nativead_icon);
        add(adView, new ImageView(activity), R.id.nativead_opt);
        TextView rating = add(adView, new TextView(activity), R.id.nativead_rating);
        activity.setContentView(adView);

        NativeAd ad = new NativeAdConverter().convert(AdResponse.parse(RESPONSE));
        adView.bind(ad);
        assertEquals("Title", title.getText().toString());
        assertEquals("Install", cta.getText().toString());
        // The 4.5 rating appears as the text "4.5".
        assertEquals("4.5", rating.getText().toString());

        // A click on the call to action starts an ACTION_VIEW intent for the ad's click-through
        // url.
        cta.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/click", opened.getDataString());

        // The host marks the window shown, as a device's window manager does; once the ad has
        // stayed fully visible for a second the impression is sent.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            controller.start().resume().visible();
        } finally {
            // The property is cleared in finally so later tests get the default window state even
            // if the lifecycle calls throw.
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
        // await moves 20 ms of simulated time per pass, so the one-second visible period elapses
        // within about fifty passes.
        await(ad::wasImpressionSent);
    }

    private static <V extends View> V add(NativeAdView parent, V child, int id) {
        // The id is set before the view is added, so it is in place when the ad view looks its
        // parts up.
        child.setId(id);
        parent.addView(child);
        return child;
    }
}
