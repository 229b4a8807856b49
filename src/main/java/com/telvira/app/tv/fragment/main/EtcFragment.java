/*
 * Builds a single "Settings" row of two menu items and routes clicks on them by the action string
 * each item carries in its Bundle under "ACTION". From attach to detach the fragment listens to
 * the "setting_conf" preferences, and a change to "feed_country" rebinds the first row so it can
 * show the new country.
 */
package com.telvira.app.tv.fragment.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.library.metis.utils.PreferenceUtil;
import com.telvira.app.R;
import com.telvira.app.tv.TVNavigationUtil;
import com.telvira.app.tv.activity.BaseTvActivity;
import com.telvira.app.tv.fragment.BaseRowsFragment;
import com.telvira.cast.model.MoreItem;

import java.util.ArrayList;
import java.util.List;

public class EtcFragment extends BaseRowsFragment implements BaseOnItemViewClickedListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    final String TAG = "TV_EtcFragment";

    SharedPreferences mPreferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with removal in onDetach, so preference changes reach this
        // fragment only while it is attached.
        mPreferences = PreferenceUtil.getPreferences("setting_conf");
        mPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDetach() {
        if (mPreferences != null) {
            mPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDetach();
    }


    @Override
    protected void initArguments() {

    }

    @Override
    protected void loadData() {
        // The order of the adds is the display order: the country item first, then the general
        // settings item.
        List<MoreItem> additional = new ArrayList<>();
        additional.add(createMoreItem("com.telvira.podcast.ACTION.VIEW_SETTINGS.COUNTRY.LEANBACK",
                R.string.setting_country_title, R.drawable.ic_earth));
        additional.add(createMoreItem("com.telvira.podcast.ACTION.VIEW_SETTINGS.LEANBACK",
                R.string.title_settings, R.drawable.ic_settings));

        // Row id 0 at position 0 is the only row this fragment adds, and onSharedPreferenceChanged
        // relies on that when it refreshes range (0, 1).
        mRowsAdapter.add(makeRow(0, "Settings", additional));
    }

    @Override
    protected void initListener() {
        setOnItemViewClickedListener(this);
    }

    /**
     * Only the "ACTION" string is read back in onItemClicked; the title comes from the string
     * resource and the description is left empty.
     */
    MoreItem createMoreItem(String moreAction, int titleId, int resId) {
        Bundle param1 = new Bundle();
        param1.putString("ACTION", moreAction);
        return new MoreItem(getString(titleId), "", param1, resId);
    }

    @Override
    protected String getScreenName() {
        return TAG;
    }


    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        // The host must be a BaseTvActivity, and this cast runs on every click, before the item
        // type is checked; items whose action matches neither string do nothing.
        BaseTvActivity activity = (BaseTvActivity) getActivity();
        if (item instanceof MoreItem) {
            MoreItem moreItem = (MoreItem) item;
            if (TextUtils.equals(moreItem.getParam().getString("ACTION"), "com.telvira.podcast.ACTION.VIEW_SETTINGS.LEANBACK")) {
                TVNavigationUtil.gotoSettings(getActivity());
            } else if (TextUtils.equals(moreItem.getParam().getString("ACTION"), "com.telvira.podcast.ACTION.VIEW_SETTINGS.COUNTRY.LEANBACK")) {
                activity.showCountrySettings();
            }
        }
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys in "setting_conf" are ignored; only the first row is rebound, not the whole
        // list.
        if (TextUtils.equals(key, "feed_country")) {
            mRowsAdapter.notifyItemRangeChanged(0, 1);
        }
    }
}
