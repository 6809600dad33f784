/*
 * Drives the login screen with a seeded account. The right password stores the user and opens the
 * main screen; a wrong one changes nothing. tryLogin fills both fields and taps the button. The
 * answer arrives from another thread, so each case waits.
 */
package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;

import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.HZ_ActivityLogin;
import com.torreza.niuniu.ui.activity.HZ_ActivityMain;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppCase {

    private HZ_ActivityLogin tryLogin(String password) {
        HZ_ActivityLogin login = launch(HZ_ActivityLogin.class, null);
        ((EditText) login.findViewById(R.id.text_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.text_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void seededAccountOpensMainAndBackIsSwallowed() throws Exception {
        HZ_ActivityLogin login = tryLogin("123456");
        // The login screen consumes the back key, so dispatchKeyEvent returns true.
        assertTrue(login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> login.isFinishing());
        assertEquals("张三", Global.getUser().getName());
        assertEquals(HZ_ActivityMain.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        HZ_ActivityLogin login = tryLogin("wrong");
        // The failure reaches HttpSubscriber.onError, whose log line is the only signal to wait
        // for.
        waitFor(() -> !ShadowLog.getLogsForTag("HttpSubscriber").isEmpty());
        assertNull(Global.getUser());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
