/*
 * Feeds a list of order child-list fragments to a ViewPager, one page per fragment in list order.
 * The constructor copies the given list into its own, so later changes to the caller's list do not
 * change the pages.
 */
package com.lorrivia.rentrentbike.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrivia.rentrentbike.fragment.MainOrderChildListFragment;

import java.util.ArrayList;
import java.util.List;

public class MainOrderViewPagerAdapter extends FragmentPagerAdapter {

    public List<MainOrderChildListFragment> fragments = new ArrayList<>();

    public MainOrderViewPagerAdapter(FragmentManager fm, List<MainOrderChildListFragment> mFragments) {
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
        // The position must lie from 0 to getCount() minus 1, otherwise the list access throws.
        return fragments.get(position);
    }

}
