/*
 * Hosts four tabs in a ViewPager, each a FragmentLoveChild list built with its own type code. The
 * fragments and titles go to the pager adapter as parallel lists, and the TabLayout is bound to
 * the pager so its tab labels come from that adapter.
 */
package com.torreza.niuniu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torreza.niuniu.R;
import com.torreza.niuniu.ViewPagerTwoAdapter;

import java.util.ArrayList;

public class FragmentLove extends Fragment {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPagerTwoAdapter pagerAdapter;
    private String[] titles = {"招镖中", "运镖中", "已完成", "已取消"};
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_love, null);

        init(view);
        return view;
    }

    private void init(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        fragments = new ArrayList<>();
        // Type codes pair with titles by position: index 0 gets -10 and the first title, index 1
        // gets 10 and the second, so both lists must keep the same order.
        fragments.add(FragmentLoveChild.getInstance(-10));
        fragments.add(FragmentLoveChild.getInstance(10));
        fragments.add(FragmentLoveChild.getInstance(20));
        fragments.add(FragmentLoveChild.getInstance(-20));
        // The child fragment manager is used because these pages are fragments nested inside this
        // one.
        pagerAdapter = new ViewPagerTwoAdapter(getChildFragmentManager());
        pagerAdapter.setdata(fragments, titles);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);


    }
}
