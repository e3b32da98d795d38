/*
 * Tests LauncherActivity against the stub servers by launching it, letting it settle, checking
 * that it finished itself and which activity it started, and then reading the static ad settings
 * it left behind. The tests share the server data and the static fields of AdConfig,
 * AbstractLayoutActivity and the stub TTAdSdk. reset() puts all of these back before and after
 * each test, so every test starts from the held config with ads open and the SDK uninitialised.
 */
package hourly.worker.records.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.JsonObject;

import hourly.worker.records.MainActivity;
import hourly.worker.records.Ui;
import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.ad.AdConfig;
import hourly.worker.records.ad.AdPreferences;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rxhttp.wrapper.param.RxHttp;
import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Snapshot of the stub servers' data taken right after they start; reset copies it back, so
     * one test's edits never reach the next.
     */
    private static JsonObject held;

    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
        held = StubServers.data.deepCopy();
    }

    @AfterClass
    public static void stopServers() {
        StubServers.stop();
    }

    @Before
    @After
    public void reset() throws Exception {
        StubServers.data = held.deepCopy();
        AdConfig.adClosed = false;
        AdConfig.adMode = 0;
        AdConfig.showSplash = false;
        // The tests expect the launcher to overwrite this value. With "adDelay" set to "3", it
        // becomes 180000, which is 3 × 60000.
        AbstractLayoutActivity.adDelayMillis = 3600000;
        // The stub TTAdSdk has no reset, so its private static manager is set back to null through
        // reflection. Null is what getAdManager reports before init.
        Field sdk = TTAdSdk.class.getDeclaredField("adManager");
        sdk.setAccessible(true);
        sdk.set(null, null);
    }

    /** Runs LauncherActivity and returns the activity it opened. */
    private static String launch() throws Exception {
        Activity launcher = Ui.launch(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        Ui.settle();
        // If the launcher starts no activity, getNextStartedActivity gives null and the next call
        // fails with a NullPointerException.
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    private static JsonObject config() {
        // Returns the live entry that the server answers for this app's key, so edits made through
        // it change the next response.
        return StubServers.data.getAsJsonObject("configs").getAsJsonObject(AdConfig.getConfigKey());
    }

    @Test
    public void appliesHeldConfigClosingAdsByCloseAdOrStatus() throws Exception {
        config().addProperty("closeAd", 1);
        config().getAsJsonObject("obj").addProperty("adMode", "4");
        config().getAsJsonObject("obj").addProperty("adDelay", "3");
        assertEquals(MainActivity.class.getName(), launch());
        assertTrue(AdConfig.adClosed);
        assertEquals(4, AdConfig.adMode);
        assertEquals(180000, AbstractLayoutActivity.adDelayMillis);
        assertFalse(AdPreferences.isInitialized());
        // Cleared by hand because reset only runs between tests. Without this, the second launch
        // could not show that status alone closes ads.
        AdConfig.adClosed = false;
        config().addProperty("closeAd", 0);
        config().getAsJsonObject("obj").addProperty("status", "0");
        launch();
        assertTrue(AdConfig.adClosed);
    }

    @Test
    public void adsOpenInitSdkAndUnfilledSplashGoesToMain() throws Exception {
        // The held config leaves ads open, so the SDK gets initialised. The stub never fills a
        // splash, so the launcher still ends on MainActivity.
        assertEquals(MainActivity.class.getName(), launch());
        assertFalse(AdConfig.adClosed);
        assertTrue(AdConfig.showSplash);
        assertTrue(AdPreferences.isInitialized());
    }

    @Test
    public void triesThreeTimesWhenServerDownAndOnceForUnheldKey() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Every attempt is counted and then fails to connect. The launcher gives up after three
        // attempts and still opens MainActivity.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.incrementAndGet();
            throw new ConnectException("down");
        }).build());
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals(3, requests.get());
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.incrementAndGet();
            return chain.proceed(chain.request());
        }).build());
        // With the key removed, the server answers without a config. The count goes from 3 to 4,
        // so an answer with no config is not retried.
        StubServers.data.getAsJsonObject("configs").remove(AdConfig.getConfigKey());
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals(4, requests.get());
    }
}
