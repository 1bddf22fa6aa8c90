package com.dorronor.waimaibiz;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.utils.ActivityCollector;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test under Robolectric with a fresh server stand-in on the port the build reserved (api.host); starting an
 * activity the manifest doesn't declare fails.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        String host = System.getProperty("api.host");
        server = StubServer.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
        // as Android does, a screen the app starts must be declared in the manifest, or be one of the phone's
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installPhoneScreens();
    }

    /** The phone's own screens that the app opens: dialer, browser, settings, camera. */
    static void installPhoneScreens() {
        ShadowPackageManager phone = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        String[][] screens = {{Intent.ACTION_DIAL, "tel"}, {Intent.ACTION_VIEW, "http"}, {Intent.ACTION_VIEW, "https"},
                {Settings.ACTION_WIRELESS_SETTINGS, null}, {Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package"},
                {MediaStore.ACTION_IMAGE_CAPTURE, null}};
        for (String[] screen : screens) {
            ComponentName name = new ComponentName("android.phone", screen[0] + "." + screen[1]);
            IntentFilter filter = new IntentFilter(screen[0]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (screen[1] != null) {
                filter.addDataScheme(screen[1]);
            }
            phone.addActivityIfNotPresent(name);
            phone.addIntentFilterForActivity(name, filter);
        }
    }

    @After
    public void stopServer() {
        // lets pending main-thread work finish (ButterKnife re-enables clicks for the whole app with a posted message)
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // the app's static screen registry outlives Robolectric's per-test application
        for (Activity top = ActivityCollector.getTopActivity(); top != null; top = ActivityCollector.getTopActivity()) {
            ActivityCollector.removeActivity(top);
        }
        MainActivity.instance = null;
        // ButterKnife turns clicks back on with a message posted through the clicked view, lost if it never attached
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start an activity and returns its intent. */
    public static Intent waitForStartedActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (network callbacks arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
