package com.torreza.niuniu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.HZ_ActivityMain;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Each test starts on freshly seeded stub server data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    @Before
    public void startServer() throws Exception {
        // This is the same port as the default BASE_URL, which ApiEngine reads only once per
        // process.
        StubServer.start(3721);
        // Global is static, so without this reset a user from an earlier test would carry over.
        Global.setUser(null);
    }

    /** Logs in through the API, as the login screen does, and keeps the user in Global. */
    static void login(String account) {
        // blockingFirst bypasses getApiObservable, so the call runs on the test thread with no hop
        // to the main thread.
        Global.setUser(ApiEngine.getInstance().getApiService().login(account, "123456").blockingFirst().data);
    }

    /** Runs the main looper until the condition holds; the answers come from other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds of 10 ms, about ten seconds. Idling the looper delivers answers
        // posted to the main thread.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that the given one started last. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Opens the main screen and taps the tab at index; answers the fragment shown. */
    static Fragment tab(HZ_ActivityMain main, int index) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_bar);
        bar.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Hidden tab fragments stay added, so visibility picks out the one just tapped.
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
