/*
 * Feeds a ViewPager from a list of fragments plus a parallel array of tab titles, read by
 * position. Callers hand both over in setdata. Until then the list is empty, so getCount is 0 and
 * the pager has no pages.
 */
package com.torreza.niuniu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with their tab titles, index for index.
 */
public class ViewPagerTwoAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    public ViewPagerTwoAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list and array as given, then tells the pager to read its count again.
     * The titles array must be at least as long as the list, because getPageTitle indexes it by
     * the same position.
     */
    public void setdata(ArrayList<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
