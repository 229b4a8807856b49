/*
 * Shows a full-screen dialog that pages through tutorial fragments and lets the user close it only
 * from the last page. A subclass supplies a filled TutorialPagerAdapter through getPagerAdapter.
 * onViewCreated installs that adapter on the bound ViewPager, links the PageIndicator to the
 * pager, and watches page changes so the next button shows on the last page and hides elsewhere.
 * Clicking that button dismisses the dialog.
 */
package com.library.metis.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.metis.ui.R;
import com.library.metis.ui.viewpager.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTutorialDialogFragment extends BaseDialogFragment {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    PageIndicator indicator;
    @BindView(R.id.next_button)
    Button nextButton;

    TutorialPagerAdapter mPagerAdapter;

    /**
     * Full-screen mode is set in the constructor, so it is in place before any lifecycle callback
     * runs.
     */
    public BaseTutorialDialogFragment() {
        setFullScreenDialog(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_tutorial;
    }

    @Override
    public void setCallBack(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getPagerAdapter is called once per created view. The adapter is kept in mPagerAdapter so
        // the page listener can read its count later.
        TutorialPagerAdapter pagerAdapter = getPagerAdapter();
        mPagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // The button starts hidden unless the current page is already the last one. INVISIBLE
        // keeps its space in the layout, so the pages do not shift when it appears.
        nextButton.setVisibility(viewPager.getCurrentItem() == pagerAdapter.getCount() - 1
                ? View.VISIBLE : View.INVISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages the last index is 2, so only position 2 shows the button. An
                // empty adapter gives -1, which no position matches, so the button stays hidden.
                if (position == mPagerAdapter.getCount() - 1)
                    nextButton.setVisibility(View.VISIBLE);
                else
                    nextButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.next_button)
    void doStart() {
        // The visibility check ties dismissal to the last page: a click closes the dialog only
        // while the button is shown.
        if (nextButton.getVisibility() == View.VISIBLE)
            this.dismiss();
    }

    /**
     * Must return an adapter with every page already added, because nothing here tells the pager
     * about pages added later.
     */
    protected abstract TutorialPagerAdapter getPagerAdapter();

    /**
     * Serves pages in the order addFragment received them: getItem(i) is the i-th fragment added,
     * and getCount is how many were added.
     */
    public static class TutorialPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
