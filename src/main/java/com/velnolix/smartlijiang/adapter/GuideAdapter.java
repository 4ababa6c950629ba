/*
 * Pager adapter over a ready-made list of fragments: page i shows list.get(i), and there are as
 * many pages as list entries.
 */
package com.velnolix.smartlijiang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页的ViewPager适配器，按列表顺序显示各页Fragment
 */
public class GuideAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    /**
     * The list is stored as given, so its order decides the order of the pages.
     */
    public GuideAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return list.size();
    }
}
