package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torreza.niuniu.bean.Goods;
import com.torreza.niuniu.fragment.FragmentIndex;
import com.torreza.niuniu.fragment.FragmentLove;
import com.torreza.niuniu.fragment.FragmentPush;
import com.torreza.niuniu.fragment.FragmentUser;
import com.torreza.niuniu.ui.activity.HZ_ActivityGoodsDetail;
import com.torreza.niuniu.ui.activity.HZ_ActivityMain;
import com.torreza.niuniu.ui.activity.HZ_ActivityMyBaojia;

import org.junit.Test;

public class MainTest extends AppCase {

    @Test
    public void eachTabShowsItsFragmentAndIsMarked() throws Exception {
        login("13800000001");
        HZ_ActivityMain main = launch(HZ_ActivityMain.class, null);
        Class<?>[] expected = {FragmentPush.class, FragmentIndex.class, FragmentLove.class, FragmentUser.class};
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_bar);
        for (int i = expected.length - 1; i >= 0; i--) {
            assertEquals(expected[i], tab(main, i).getClass());
            for (int j = 0; j < expected.length; j++) {
                int color = ((TextView) bar.getChildAt(j)).getCurrentTextColor();
                assertEquals(Color.parseColor(i == j ? "#345391" : "#999999"), color);
            }
        }
    }

    @Test
    public void myQuotesOpenFromUserTabAndLeadToDetail() throws Exception {
        login("13800000001");
        HZ_ActivityMain main = launch(HZ_ActivityMain.class, null);
        FragmentUser user = (FragmentUser) tab(main, 3);
        assertEquals("张三", ((TextView) user.getView().findViewById(R.id.text_name)).getText().toString());
        user.getView().findViewById(R.id.rel_baojia).performClick();
        HZ_ActivityMyBaojia quotes = (HZ_ActivityMyBaojia) next(main);
        waitFor(() -> quotes.mAdapter.getCount() == 1);
        assertEquals("江苏省南京市玄武区", quotes.mAdapter.getItem(0).getFrom_city());
        quotes.mAdapter.getView(0, null, null).performClick();
        Activity detail = next(quotes);
        assertTrue(detail instanceof HZ_ActivityGoodsDetail);
        assertEquals(5, ((Goods) detail.getIntent().getSerializableExtra("goods")).getId());
    }
}
