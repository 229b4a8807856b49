/*
 * Shows RSS info for one podcast chosen by the launching intent. A track_id extra takes priority
 * over a serialized track_item. Ids starting with USER_ are resolved to a stored subscription
 * item, while other ids are loaded as they are. With neither extra, or with no intent at all, the
 * screen shows an error toast and closes.
 */
package com.telvira.app.mobile.activity;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;

import com.library.metis.ui.util.MessageUtil;
import com.telvira.app.R;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.itunes.TrackItem;

public class RssInfoActivity extends BaseRssInfoActivity  {

    public static final String TAG = "RssInfoActivity";

    /**
     * These inherited flags are set at construction, before any lifecycle setup reads them.
     */
    public RssInfoActivity() {
        isTrackTitleUse = true;
        isUseExtension = true;
    }

    @Override
    protected void initView() {
        // Base setup runs first, then the intent decides what to load.
        super.initView();
        if (getIntent() == null) {
            MessageUtil.showToast(this, R.string.error_server);
            finish();
        } else {
            checkIntent(getIntent());
        }
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * intent 확인 등록된 구독 정보나 검색 결과로 RSS 정보 로딩 여부 확인.
     *
     * @param intent intent
     */
    void checkIntent(final Intent intent) {
        final String trackId = intent.getStringExtra("track_id");
        final TrackItem item = (TrackItem) intent.getSerializableExtra("track_item");
        // Clearing the intent after reading its extras means later getIntent calls return null, so
        // the extras are handled only once.
        setIntent(null);
        if (trackId != null) {
            // For example, "USER_7" is looked up in the subscriptions database, while "123" is
            // passed on as a track id string.
            if (trackId.startsWith("USER_")) {
                loadData(DataBaseManager.getInstance().getSubscriptionTrackItem(trackId));
            } else {
                loadData(trackId);
            }
        } else if (item != null) {
            loadData(item);
        } else {
            MessageUtil.showToast(this, R.string.error_server);
            finish();
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
