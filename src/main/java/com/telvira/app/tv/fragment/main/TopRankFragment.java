/*
 * Shows recommendation rows for the rank mode passed in the arguments, each ending with a "Show
 * All" item whose Bundle holds a chart action, the rank mode and that row's category id.
 * getInstance stores the mode under "RANK_VIEW_MODE", and initArguments reads it back with
 * RANK_MODE_VALUE_ALL as the default when the key is missing. The row for key "26" is placed at
 * the top and all others are appended.
 */
package com.telvira.app.tv.fragment.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.leanback.widget.ListRow;

import com.telvira.app.tv.fragment.BaseNetworkRowsFragment;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.model.MoreItem;
import com.telvira.cast.model.Recommend;

import io.reactivex.Observable;

import java.util.Map;

public class TopRankFragment extends BaseNetworkRowsFragment<Map<String, Recommend>> {
    final String SCREEN_NAME = "TV_TopRankFragment";

    int rankMode;
    SharedPreferences mPreferences;


    public static TopRankFragment getInstance(int rankViewMode) {
        Bundle args = new Bundle();
        args.putInt("RANK_VIEW_MODE", rankViewMode);
        TopRankFragment fragment = new TopRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return SCREEN_NAME;
    }

    @Override
    protected boolean isNetworkUse() {
        return true;
    }

    @Override
    protected void initArguments() {
        // A fragment created with no arguments Bundle has getArguments() return null, so instances
        // are expected to come from getInstance.
        rankMode = getArguments().getInt("RANK_VIEW_MODE", CastAPIClient.RANK_MODE_VALUE_ALL);
    }

    @Override
    protected Observable<Map<String, Recommend>> getObservable() {
        return CastAPIClient.getInstance().getRecommendObservable(CastAPIClient.getRankMode(rankMode), false);
    }

    @Override
    public void onResult(Map<String, Recommend> result) {
        if (!isAttachedActivity()) return;

        Map<String, Recommend> rankMap = result;
        // Ids restart at 1000 on each call, so rows from one result get ids 1000, 1001 and so on
        // in map iteration order.
        long id = 1000;
        for (String key : rankMap.keySet()) {
            Recommend recommend = rankMap.get(key);
            Bundle param1 = new Bundle();
            param1.putString("ACTION", "com.telvira.podcast.ACTION.VIEW_CHART.LEANBACK");
            param1.putInt("RANK_VIEW_MODE", rankMode);
            param1.putString("RANK_CATEGORY_ID", recommend.getCategoryId());
            MoreItem more = new MoreItem("Show All", recommend.getMoreText(), param1);
            long keyValue = (long) id++;
            ListRow listRow = makeRow(keyValue, recommend.getTitleText(), recommend.getItemList(), more);
            // Map keys are unique, so at most one row per result goes to index 0, above rows
            // already in the adapter as well as this batch's.
            if (TextUtils.equals(key, "26")) {
                mRowsAdapter.add(0, listRow);
            } else {
                mRowsAdapter.add(listRow);
            }
        }
    }


}
