package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.bean.Goods;
import com.torreza.niuniu.fragment.FragmentPush;
import com.torreza.niuniu.ui.activity.ActivityMessageList;
import com.torreza.niuniu.ui.activity.HZ_ActivityMain;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PushGoodsTest extends AppCase {

    private HZ_ActivityMain main;
    private View form;

    private void open() {
        login("13800000001");
        main = launch(HZ_ActivityMain.class, null);
        form = ((FragmentPush) tab(main, 0)).getView();
    }

    private String confirm() {
        form.findViewById(R.id.btn_ok).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the first province, city and district. */
    private void pickCity(int row) {
        form.findViewById(row).performClick();
        for (int step = 0; step < 3; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
    }

    private void pickOption(int row, int position) {
        form.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private void fillAllButWeight() {
        pickCity(R.id.rel_from);
        pickCity(R.id.rel_to);
        pickOption(R.id.rel_goods_type, 8);
        pickOption(R.id.rel_car_type, 1);
    }

    @Test
    public void emptyFieldsToastInOrder() {
        open();
        assertEquals("请选择起点城市", confirm());
        fillAllButWeight();
        assertEquals("请填写货物重量", confirm());
    }

    @Test
    public void filledFormPostsAndTheMessageListShowsIt() throws Exception {
        open();
        fillAllButWeight();
        ((EditText) form.findViewById(R.id.text_weight)).setText("12");
        confirm();
        waitFor(() -> "货物发布成功，可在我的货物列表中查看噢".equals(ShadowToast.getTextOfLatestToast()));

        List<Goods> open = ApiEngine.getInstance().getApiService().getGoodsList(1, 1, -10).blockingFirst().data;
        assertEquals("广东省广州市天河区", open.get(0).getFrom_city());
        assertEquals("钢材", open.get(0).getGoods_type());
        assertEquals("高栏车", open.get(0).getCarType());
        assertEquals("12", open.get(0).getWeight());

        form.findViewById(R.id.btn_msg).performClick();
        ActivityMessageList messages = (ActivityMessageList) next(main);
        waitFor(() -> messages.mAdapter.getCount() == 3);
        assertEquals("您的货物 广东省广州市天河区 → 广东省广州市天河区 已发布", messages.mAdapter.getItem(0).getContent());
    }
}
