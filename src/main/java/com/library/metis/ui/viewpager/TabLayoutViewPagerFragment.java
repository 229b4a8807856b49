/*
 * Hosts a ViewPager whose pages come from a FragmentViewPagerAdapter that a subclass fills, and
 * links it to a TabLayout that shows the selected tab's title in bold. Once the activity is
 * created, the adapter is built on the child fragment manager and passed to initAdapter. Only then
 * is it set on the pager and the tabs linked, so the tabs reflect the filled adapter. A tab
 * request made before that point is held in selectTabPosition and replayed during setup; -1 means
 * nothing is pending.
 */
package com.library.metis.ui.viewpager;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.library.metis.log.LogHelper;
import com.library.metis.ui.AppBaseFragment;
import com.library.metis.ui.R;

public abstract class TabLayoutViewPagerFragment extends AppBaseFragment implements TabLayout.OnTabSelectedListener {
    public static final String TAG = "TabLayoutViewPagerFragment";
    private FragmentViewPagerAdapter mViewPagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * Tab to open at setup. It starts at 0, so the first tab is selected by default, and it is set
     * to -1 once a selection is applied straight to the pager.
     */
    int selectTabPosition;

    /**
     * Subclasses add their pages here; it runs before setAdapter, so the pages are present when
     * the pager first reads the count.
     */
    protected abstract void initAdapter(FragmentViewPagerAdapter adapter);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tab_layout_viewpager;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager());

        initAdapter(mViewPagerAdapter);
        // Read once and reused, so a subclass override is applied as the pager's limit; the log
        // prints the old limit next to the new one.
        final int offserLimit = getOffscreenPageLimit();
        LogHelper.d(TAG, "offSerLimit from %s to  %s ", mViewPager.getOffscreenPageLimit(), getOffscreenPageLimit());
        mViewPager.setOffscreenPageLimit(offserLimit);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The true argument makes the tabs refresh when the adapter's contents change later.
        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.addOnTabSelectedListener(this);
        if (selectTabPosition >= 0) {
            selectTab(selectTabPosition);
        }
    }

    /**
     * Pages kept alive on each side of the current one; subclasses override this to keep more.
     */
    protected int getOffscreenPageLimit() {
        return 1;
    }

    public void selectTab(int position) {
        LogHelper.d(TAG, "selectTab %s ", position);
        if (isAttachedActivity()) {
            // Clearing the pending value stops an earlier deferred request from being replayed at
            // setup over this one.
            selectTabPosition = -1;
            mViewPager.setCurrentItem(position);
        } else {
            // Remember the position until the fragment is attached
            selectTabPosition = position;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab view's second child is its title text
        LinearLayout parent = (LinearLayout) ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        final TextView view = (TextView) parent.getChildAt(1);
        // Bold is layered on the tab text's current typeface, while unselect passes null and so
        // resets the text to the default typeface.
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LinearLayout parent = (LinearLayout) ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        final TextView view = (TextView) parent.getChildAt(1);
        view.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
