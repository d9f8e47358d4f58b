/*
 * Tests ApiService against an OkHttp MockWebServer on loopback. Each test starts a fresh server,
 * points the "api.base.url" system property at it, and clears the property afterwards. Requests
 * are checked from the server side: method, path, form body and Authorization header. Answers are
 * checked on the client side through Recorder, which keeps what was delivered and whether it
 * arrived on the main looper. The last test covers the home type-setting cache and makes no
 * network call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.register_login.entities.NewLoginInfo;
import com.app.bfb.start_up.entities.HomeTypeSettingInfo;
import com.app.bfb.user_setting.entities.ConfigurationInfo;

import backend.TestSupport;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * A new server is created for every test, so requests queued or recorded in one test never
     * reach another.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the OS pick a free port, and binding to loopback keeps the server reachable
        // only from this machine.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // url("/") ends in a slash, so paths such as /app/v1/pwd_login are appended straight onto
        // this base, as the recorded paths show.
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared before shutdown, so nothing read afterwards still points at the
        // closed server.
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    /** Records what reached an ApiCallback and on which thread. */
    static class Recorder<T> implements ApiCallback<T> {
        /**
         * Both fields stay null until a callback fires, and await() relies on that to know a
         * result has come.
         */
        T success;
        String failure;
        /**
         * This is overwritten by whichever callback ran last, so it is only meaningful after
         * await().
         */
        boolean onMainThread;

        @Override
        public void onSuccess(T t) {
            success = t;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Polls through TestSupport.waitFor until either callback has stored a value.
         */
        void await() {
            TestSupport.waitFor(() -> success != null || failure != null);
        }
    }

    @Test
    public void passwordLoginPostsFormWithTokenAndDeliversParsedAnswer() throws Exception {
        // Stores a session for user 7 whose token must come back as the Bearer header asserted
        // below.
        LoginSession.save("alice", "7", "tok-123", MainApplication.context);
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"original\":"
                + "{\"access_token\":\"new-token\",\"user\":{\"id\":\"7\",\"ddusername\":\"alice\",\"mobile\":\"13800000000\"}}}}"));

        // A TreeMap keeps the keys sorted, so the form body comes out as name before password and
        // matches the exact string asserted.
        Map<String, String> params = new TreeMap<>();
        params.put("name", "alice");
        params.put("password", "secret");
        Recorder<BasicInfo<NewLoginInfo>> callback = new Recorder<>();
        ApiService.getInstance().passwordLogin(params, callback);

        // takeRequest returns null if nothing arrives within five seconds, which is why it is
        // checked with assertNotNull first.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("/app/v1/pwd_login", request.getPath());
        assertEquals("name=alice&password=secret", request.getBody().readUtf8());
        assertEquals("Bearer tok-123", request.getHeader("Authorization"));

        callback.await();
        assertNull(callback.failure);
        assertTrue(callback.onMainThread);
        assertTrue(callback.success.isSuccess());
        assertEquals("new-token", callback.success.data.original.access_token);
        assertEquals("13800000000", callback.success.data.original.user.mobile);
    }

    @Test
    public void serverErrorWithoutJsonReachesOnFailure() throws Exception {
        // A 500 status with an HTML body gives the client a response it cannot parse as JSON.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>oops</html>"));

        Map<String, String> params = new TreeMap<>();
        params.put("name", "captcha_url");
        Recorder<BasicResult<ConfigurationInfo>> callback = new Recorder<>();
        ApiService.getInstance().getConfiguration(params, callback);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // For this call the parameters travel in the query string, not in a form body.
        assertEquals("/app/v2/configuration?name=captcha_url", request.getPath());
        // No session: no Authorization header.
        assertNull(request.getHeader("Authorization"));

        callback.await();
        assertNull(callback.success);
        assertTrue(callback.onMainThread);
        // The message is also passed as the assertion text, so a failure shows what was actually
        // delivered.
        assertTrue(callback.failure, callback.failure.contains("500"));
    }

    @Test
    public void homeTypeCacheIsEmptyUntilSavedThenEmitsCode200() {
        ApiService api = ApiService.getInstance();
        // An empty cache emits no items, so toList() yields an empty list instead of blocking.
        assertTrue(api.getCachedHomeTypeSetting().toList().blockingGet().isEmpty());

        List<HomeTypeSettingInfo> settings = new ArrayList<>();
        settings.add(new HomeTypeSettingInfo());
        settings.add(new HomeTypeSettingInfo());
        api.saveHomeTypeSetting(settings);

        // The cached entry wraps the saved list with code 200, as if it had come from the server.
        BasicInfo<List<HomeTypeSettingInfo>> cached = api.getCachedHomeTypeSetting().blockingFirst();
        assertEquals(200, cached.code);
        assertEquals(2, cached.data.size());
    }
}
