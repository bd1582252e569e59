/*
 * Supplies a ViewPager with one page for each fragment in the given list, in list order. The
 * constructor copies that list into its own, so later changes to the caller's list leave the pages
 * unchanged.
 */
package com.lorrivia.rentrentbike.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public MainViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        fragments.clear();
        fragments.addAll(mFragments);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
