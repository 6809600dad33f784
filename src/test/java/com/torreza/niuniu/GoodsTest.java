/*
 * Checks the goods screens against the stub server. It covers the four state pages under the main
 * screen's third tab, the goods detail, cancelling a posting, choosing a driver, and reloading a
 * page whose view or activity was rebuilt. page opens a fresh main screen and waits until the
 * chosen page has rows or shows its empty view. detail fetches a goods item through the API, opens
 * its detail screen, and waits for the text and the two quotes.
 */
package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.bean.Goods;
import com.torreza.niuniu.fragment.FragmentLoveChild;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.HZ_ActivityGoodsDetail;
import com.torreza.niuniu.ui.activity.HZ_ActivityMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoodsTest extends AppCase {

    /**
     * Tab titles in pager order; page checks each one against the TabLayout.
     */
    private static final String[] TITLES = {"招镖中", "运镖中", "已完成", "已取消"};
    private HZ_ActivityMain main;

    /** The 镖库 page at index, once its first page has come in. */
    private FragmentLoveChild page(int index) throws Exception {
        // Each call makes a new main screen and keeps it in main, so next can find the activity it
        // started.
        main = launch(HZ_ActivityMain.class, null);
        View love = tab(main, 2).getView();
        ViewPager pager = (ViewPager) love.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        assertEquals(TITLES[index], ((TabLayout) love.findViewById(R.id.tablayout)).getTabAt(index).getText());
        final FragmentLoveChild child = (FragmentLoveChild) ((ViewPagerTwoAdapter) pager.getAdapter()).getItem(index);
        // mAdapter is checked for null first because the page may not have built its adapter yet.
        waitFor(() -> child.mAdapter != null && (child.mAdapter.getCount() > 0 || child.empty_view.getVisibility() == View.VISIBLE));
        return child;
    }

    private HZ_ActivityGoodsDetail detail(int goodsId) throws Exception {
        // Reads the goods item synchronously so it can go into the "goods" extra that the detail
        // screen reads.
        Goods goods = ApiEngine.getInstance().getApiService().getGoodsDetail(goodsId).blockingFirst().data;
        HZ_ActivityGoodsDetail detail = launch(HZ_ActivityGoodsDetail.class, new Intent().putExtra("goods", goods));
        waitFor(() -> text(detail, R.id.text_from).length() > 0 && detail.mAdapter.getCount() == 2);
        return detail;
    }

    private static String text(HZ_ActivityGoodsDetail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static View row(HZ_ActivityGoodsDetail detail, int index) {
        // getChildAt indexes rows on screen, not adapter positions.
        return ((ListView) detail.findViewById(R.id.listView)).getChildAt(index);
    }

    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void eachStateTabListsOnlyThatStateAndOpensTheDetail() throws Exception {
        login("13800000001");
        // Same order as TITLES, so page i must hold exactly one goods item, in state states[i].
        int[] states = {-10, 10, 20, -20};
        for (int i = 0; i < states.length; i++) {
            FragmentLoveChild child = page(i);
            assertEquals(1, child.mAdapter.getCount());
            assertEquals(states[i], child.mAdapter.getItem(0).getState());
        }
        login("13800000002");
        // The second seeded account has nothing in transport, so that page shows its empty view.
        assertEquals(View.VISIBLE, page(1).empty_view.getVisibility());

        login("13800000001");
        // The row opens the in-transport goods. It has no quotes, and its cancel control,
        // text_baojia, is hidden.
        page(1).mAdapter.getView(0, null, null).performClick();
        HZ_ActivityGoodsDetail detail = (HZ_ActivityGoodsDetail) next(main);
        waitFor(() -> text(detail, R.id.text_from).length() > 0 && detail.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("11吨", text(detail, R.id.text_goods_weight));
        assertEquals(View.GONE, detail.findViewById(R.id.text_baojia).getVisibility());
    }

    @Test
    public void cancellingAnOpenPostingTurnsItCancelled() throws Exception {
        login("13800000001");
        HZ_ActivityGoodsDetail detail = detail(1);
        // On an open posting, text_baojia cancels; its click asks for confirmation first.
        detail.findViewById(R.id.text_baojia).performClick();
        confirmLatestDialog();
        waitFor(() -> detail.goods.getState() == -20);
        assertEquals(View.GONE, detail.findViewById(R.id.text_baojia).getVisibility());
    }

    @Test
    public void choosingADriverMarksTheQuoteOnlyWhileOpen() throws Exception {
        login("13800000001");
        // Long-clicking the second quote and confirming chooses its driver.
        row(detail(1), 1).performLongClick();
        confirmLatestDialog();
        waitFor(() -> "选择司机操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening fetches fresh data: the goods is now in transport and the quote shows as
        // chosen.
        HZ_ActivityGoodsDetail reopened = detail(1);
        assertEquals(10, reopened.goods.getState());
        View row = row(reopened, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_select).getVisibility());
        assertEquals("已选", ((TextView) row.findViewById(R.id.text_select)).getText().toString());
        // A second long-click is refused with a toast because the goods is no longer open.
        row.performLongClick();
        assertEquals("当前货物状态不支持选择司机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRebuiltTabListsItsOwnStateFromPageOne() throws Exception {
        login("13800000001");
        // Nine more open postings next to the seeded one fill the first page to exactly ten.
        for (int i = 0; i < 9; i++) {
            ApiEngine.getInstance().getApiService().doPushGoods(Global.getUser().getId(), "上海", "北京", "煤炭", "5", "平板", "").blockingFirst();
        }
        FragmentLoveChild child = page(0);
        assertEquals(10, child.mAdapter.getCount());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // A jump three pages away lets the pager destroy page 0's view, and coming back rebuilds
        // it. A count of 10 rather than 20 shows the reload began at page one.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        waitFor(() -> child.getView() != null && child.mAdapter.getCount() == 10);

        // Built with a controller so it can be recreated as on a configuration change.
        ActivityController<HZ_ActivityMain> controller = Robolectric.buildActivity(HZ_ActivityMain.class).setup();
        tab(controller.get(), 2);
        controller.recreate();
        int restored = 0;
        // After recreation, BottomBar finds the saved tab fragment by its tag. Each restored page
        // that has a view must load rows again.
        for (Fragment tab : tab(controller.get(), 2).getChildFragmentManager().getFragments()) {
            if (tab instanceof FragmentLoveChild && tab.getView() != null) {
                restored++;
                waitFor(() -> ((FragmentLoveChild) tab).mAdapter.getCount() > 0);
            }
        }
        assertTrue(restored > 0);
    }
}
