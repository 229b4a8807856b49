/*
 * Backs a ViewPager with a list of PagerFragmentItem entries. getCount, getItem and getPageTitle
 * all index that list by page position, so an item's place in the list decides where it shows, not
 * its position field.
 */
package com.library.metis.ui.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages with titles for a ViewPager and its TabLayout. Pages are shown in the order they
 * were added.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private final List<PagerFragmentItem> mItemList = new ArrayList<>();

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The ViewPager is not told about the new page here, so a page added after the adapter is
     * attached needs notifyDataSetChanged before it is counted.
     */
    public void addFragment(PagerFragmentItem item) {
        mItemList.add(item);
    }

    @Override
    public Fragment getItem(int position) {
        return mItemList.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItemList.get(position).title;
    }

    public static class PagerFragmentItem {
        int position;
        String title;
        Fragment fragment;

        public PagerFragmentItem(int position, String title, Fragment fragment) {
            this.position = position;
            this.title = title;
            this.fragment = fragment;
        }
    }
}
