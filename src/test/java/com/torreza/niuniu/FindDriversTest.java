/*
 * Checks the driver list on the main screen's second tab. It covers paging by pulling up, the stop
 * after a short page, refreshing by pulling down, and the call button's permission check. open
 * logs in as a seeded account, opens the main screen and waits for the first page of ten rows.
 * pull fakes a drag on the refresh layout.
 */
package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.torreza.niuniu.fragment.FragmentIndex;
import com.torreza.niuniu.ui.activity.HZ_ActivityMain;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FindDriversTest extends AppCase {

    private HZ_ActivityMain main;
    private FragmentIndex index;

    private void open() throws Exception {
        login("13800000001");
        main = launch(HZ_ActivityMain.class, null);
        index = (FragmentIndex) tab(main, 1);
        waitFor(() -> index.mAdapter.getCount() == 10);
    }

    /** Scrolls the list to one end, then drags the refresh layout by dy. */
    private void pull(int position, float dy) {
        ListView list = (ListView) index.getView().findViewById(R.id.listView);
        // Scrolling to the first or last row places the drag at that end of the list.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes down at y 300, moves by dy and lifts there. With dy -200 that gives 300,
        // 100, 100, an upward drag.
        float[] ys = {300, 300 + dy, 300 + dy};
        for (int i = 0; i < 3; i++) {
            index.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i], 100, ys[i], 0));
        }
    }

    private String text(int row, int id) {
        return ((TextView) index.mAdapter.getView(row, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void pagesLoadUntilShortPageThenRefreshStartsOver() throws Exception {
        open();
        // Rows 2 and 4 of the seeded drivers are expected to show the unknown label for car type
        // and car length.
        assertEquals("车型：未知", text(2, R.id.text_car_type));
        assertEquals("车长：未知", text(4, R.id.text_car_length));
        // Pulling up from row 9 loads the second page, whose three rows bring the count to 13 and
        // end the paging.
        pull(9, -200);
        waitFor(() -> index.mAdapter.getCount() == 13);
        pull(12, -200);
        // Gives any further load time to arrive, so the next asserts prove that neither the count
        // nor the page index moved.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, index.mAdapter.getCount());
        assertEquals(2, index.pageIndex);

        // Pulling down from row 0 starts a refresh that returns the list to ten rows, after which
        // paging works again.
        pull(0, 200);
        assertTrue(index.smartRefreshLayout.isRefreshing());
        waitFor(() -> index.mAdapter.getCount() == 10 && !index.smartRefreshLayout.isRefreshing());
        pull(9, -200);
        waitFor(() -> index.mAdapter.getCount() == 13);
    }

    @Test
    public void callAsksForThePermission() throws Exception {
        open();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        index.mAdapter.getView(0, null, null).findViewById(R.id.btn_phone).performClick();
        assertEquals("请先开通拨号权限", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        index.mAdapter.getView(0, null, null).findViewById(R.id.btn_phone).performClick();
        // With the permission granted, the same tap starts a call intent to the first driver's
        // number.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001001", call.getDataString());
    }
}
