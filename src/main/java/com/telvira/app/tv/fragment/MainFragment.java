/*
 * Builds the top-level TV browse screen: a header list of five page rows (home, video chart, audio
 * chart, subscriptions, settings), each opening its own content fragment. PageRowFragmentFactory
 * keeps an ordered map from row id to MenuItem. bindAdapter turns that map into PageRow headers,
 * and createFragment maps a selected row's id back to the same entry, creating its fragment on
 * first use and caching it. The factory is registered in onCreate and bound to the adapter in
 * onActivityCreated. A listener on the "setting_conf" preferences drops the cached home and chart
 * fragments when "feed_country" changes, so they are rebuilt on next selection.
 */
package com.telvira.app.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;

import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.utils.PreferenceUtil;
import com.telvira.app.R;
import com.telvira.app.tv.activity.SearchActivity;
import com.telvira.app.tv.fragment.main.EtcFragment;
import com.telvira.app.tv.fragment.main.HomeFragment;
import com.telvira.app.tv.fragment.main.SubscriptionFragment;
import com.telvira.app.tv.fragment.main.TopRankFragment;
import com.telvira.app.tv.presenter.IconHeaderItemPresenter;

import java.util.TreeMap;

public class MainFragment extends BrowseSupportFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Row ids serve as both the TreeMap keys and the header ids, so their ascending order fixes
     * the order of the header list.
     */
    public static final long HOME = 0, VIDEO_RANK = 1, AUDIO_RANK = 2, SUBSCRIPTION = 3, SETTINGS = 4;
    final String TAG = "TV_MainFragment";
    SharedPreferences mPreferences;
    private ArrayObjectAdapter rowAdapter;
    private PageRowFragmentFactory pageRowFragmentFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getContext() is available here because onAttach runs before onCreate, and the factory
        // needs it at once to resolve header titles.
        pageRowFragmentFactory = new PageRowFragmentFactory(getContext());
        rowAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        // Registering the factory for PageRow lets BrowseSupportFragment call createFragment
        // whenever a PageRow header is selected. It is done in onCreate, before the browse UI
        // builds its main fragment.
        getMainFragmentRegistry().registerFragment(PageRow.class, pageRowFragmentFactory);
        AnalyticsHelper.sendScreenName(getActivity(), TAG, this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is registered here and unregistered in onDetach, so changes are only
        // received while the fragment is attached.
        mPreferences = PreferenceUtil.getPreferences("setting_conf");
        mPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDetach() {
        if (mPreferences != null)
            mPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Drawable drawable = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.tv_top_badge, null);
        setBadgeDrawable(drawable);
        // The adapter is set before bindAdapter fills it. Both use the same instance, so the rows
        // added next appear as headers.
        setAdapter(rowAdapter);
        pageRowFragmentFactory.bindAdapter(rowAdapter);
        setTitle("Title goes here");
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        // Every header item, whatever its type, is drawn by a fresh IconHeaderItemPresenter.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                return new IconHeaderItemPresenter();
            }
        });
        setOnSearchClickedListener((View view) -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // TextUtils.equals tolerates a null key. Only the country key triggers a reset; other
        // settings are ignored here.
        if (TextUtils.equals(key, "feed_country")) {
            pageRowFragmentFactory.onResetCountry();
        }
    }

    /**
     * TreeMap iterates in ascending id order, so bindAdapter adds HOME first and SETTINGS last.
     */
    public static class PageRowFragmentFactory extends BrowseSupportFragment.FragmentFactory {
        TreeMap<Long, MenuItem> menuItemMap = new TreeMap<>();
        Context context;

        public PageRowFragmentFactory(Context context) {
            this.context = context;
            menuItemMap.put(HOME, new MenuItem("HOME"));
            menuItemMap.put(VIDEO_RANK, new MenuItem(context.getString(R.string.title_video_chart)));
            menuItemMap.put(AUDIO_RANK, new MenuItem(context.getString(R.string.title_audio_chart)));
            menuItemMap.put(SUBSCRIPTION, new MenuItem(context.getString(R.string.title_my_pod_cast)));
            menuItemMap.put(SETTINGS, new MenuItem(context.getString(R.string.title_settings)));
        }

        @Override
        public Fragment createFragment(Object rowObj) {
            // Row.getId() falls back to the HeaderItem id when no row id was set, so this is the
            // key bindAdapter used. An id with no entry yields null.
            Row row = (Row) rowObj;
            long id = row.getId();
            MenuItem item = menuItemMap.get(id);

            if (item == null) {
                return null;
            }

            // Fragments are created lazily and cached in the MenuItem, so returning to a row
            // reuses the same instance until onResetCountry clears it. VIDEO_RANK passes 2 and
            // AUDIO_RANK passes 1 to TopRankFragment.getInstance.
            if (item.fragment == null) {
                if (id == HOME)
                    item.fragment = new HomeFragment();
                else if (id == VIDEO_RANK)
                    item.fragment = TopRankFragment.getInstance(2);
                else if (id == AUDIO_RANK)
                    item.fragment = TopRankFragment.getInstance(1);
                else if (id == SUBSCRIPTION)
                    item.fragment = new SubscriptionFragment();
                else if (id == SETTINGS)
                    item.fragment = new EtcFragment();
            }

            return item.fragment;
        }

        /**
         * Appends one PageRow per map entry without clearing the adapter, so a second call would
         * add every row again.
         */
        public void bindAdapter(ArrayObjectAdapter adapter) {
            for (long id : menuItemMap.keySet()) {
                MenuItem item = menuItemMap.get(id);
                HeaderItem headerItem = new HeaderItem(id, item.getName());
                PageRow row = new PageRow(headerItem);
                adapter.add(row);
            }
        }

        /**
         * Only the home and both chart entries are cleared, while the subscription and settings
         * fragments stay cached. The next createFragment for a cleared row builds a new fragment.
         */
        public void onResetCountry() {
            menuItemMap.get(HOME).fragment = null;
            menuItemMap.get(VIDEO_RANK).fragment = null;
            menuItemMap.get(AUDIO_RANK).fragment = null;
        }

    }

    /**
     * Pairs a header title with the fragment created for it. fragment stays null until the row is
     * first selected, and again after a reset.
     */
    public static class MenuItem {
        public String name;
        public Fragment fragment;

        public MenuItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
