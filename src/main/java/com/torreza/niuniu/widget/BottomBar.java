/*
 * Lays out a row of equal-width text tabs and switches fragments in one container as tabs are
 * tapped. Callers chain setContainer, the colour setter and one addItem per tab, then call build
 * once; the context must be a FragmentActivity. The four item lists grow together, so entry i of
 * each belongs to tab i. A fragment is made on its tab's first selection under the tag "tab" plus
 * its index, and build looks those tags up first.
 */
package com.torreza.niuniu.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: one tab per addItem, each showing its fragment in the container when tapped.
 * Each fragment is created once and then hidden or shown.
 */
public class BottomBar extends LinearLayout {

    private int containerId;
    /**
     * Both stay 0, which is fully transparent, unless setTitleBeforeAndAfterColor is called.
     */
    private int titleColorBefore;
    private int titleColorAfter;
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    private final List<Integer> checkedIcons = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Sized in build. An entry stays null until its tab is first selected or a restored fragment
     * with its tag is found.
     */
    private Fragment[] fragments;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read.
     */
    public BottomBar setTitleBeforeAndAfterColor(String before, String after) {
        titleColorBefore = Color.parseColor(before);
        titleColorAfter = Color.parseColor(after);
        return this;
    }

    public BottomBar addItem(Class<? extends Fragment> fragmentClass, String title, int icon, int checkedIcon) {
        fragmentClasses.add(fragmentClass);
        titles.add(title);
        icons.add(icon);
        checkedIcons.add(checkedIcon);
        return this;
    }

    public void build() {
        fragments = new Fragment[fragmentClasses.size()];
        for (int i = 0; i < fragmentClasses.size(); i++) {
            final int index = i;
            // A fragment that the system restored after recreation is taken up again, not stacked.
            fragments[i] = ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("tab" + i);
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 shares the bar's width equally, so three tabs get a third
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        select(0);
    }

    private void select(int index) {
        FragmentActivity activity = (FragmentActivity) getContext();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            boolean checked = i == index;
            tabs.get(i).setTextColor(checked ? titleColorAfter : titleColorBefore);
            tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(0, checked ? checkedIcons.get(i) : icons.get(i), 0, 0);
            // Only fragments that already exist are hidden; a tab never selected has nothing to
            // hide.
            if (fragments[i] != null && !checked) {
                transaction.hide(fragments[i]);
            }
        }
        // With three tabs and index 1 chosen for the first time, fragments 0 and 2 are hidden if
        // present, and tab 1's class is instantiated and added with tag "tab1". A later tap on tab
        // 1 only shows it again.
        if (fragments[index] == null) {
            fragments[index] = Fragment.instantiate(activity, fragmentClasses.get(index).getName());
            transaction.add(containerId, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commit is asynchronous, so the change appears only after the main looper runs. The tests
        // idle the looper after a tap for that reason.
        transaction.commit();
    }
}
