/*
 * Main screen that hosts four tabs through BottomBar. Each tab is a fragment shown inside
 * fl_container.
 */
package com.torreza.niuniu.ui.activity;

import butterknife.BindView;

import com.torreza.niuniu.R;
import com.torreza.niuniu.fragment.FragmentIndex;
import com.torreza.niuniu.fragment.FragmentLove;
import com.torreza.niuniu.fragment.FragmentPush;
import com.torreza.niuniu.fragment.FragmentUser;
import com.torreza.niuniu.widget.BottomBar;

public class HZ_ActivityMain extends BaseActivity {

    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);

        initBar();

    }

    public void initBar(){
        // Tabs appear in the order of the addItem calls, each with its fragment class, title, and
        // unselected and selected icons. The two colors are for unselected and selected titles,
        // and build ends the chain.
        bottomBar.setContainer(R.id.fl_container)//setContainer内容视图
                .setTitleBeforeAndAfterColor("#999999", "#345391")//颜色控制，前者为未选定，后者为选定后的效果
                .addItem(FragmentPush.class,
                        "托镖", R.drawable.ic_home, R.drawable.ic_home_check)
                .addItem(FragmentIndex.class,
                        "找镖师", R.drawable.icon_car_, R.drawable.icon_car)
                .addItem(FragmentLove.class,
                        "镖库", R.drawable.ic_run, R.drawable.ic_run_check)
                .addItem(FragmentUser.class,
                        "我的", R.drawable.ic_user, R.drawable.ic_user_check)
                .build();//创建
    }

}
