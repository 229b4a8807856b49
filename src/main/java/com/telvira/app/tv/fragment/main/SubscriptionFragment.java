/*
 * Shows one row of the user's subscriptions read from the local database, and reloads it whenever
 * a local broadcast reports that the "rss_item" table changed. The receiver is registered on
 * attach and unregistered on detach, and both loadData and the receiver go through loadLocalData.
 * When the list is null or empty the row is still shown, with an empty-state message appended to
 * its title.
 */
package com.telvira.app.tv.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.leanback.widget.ListRow;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.telvira.app.R;
import com.telvira.app.tv.fragment.BaseRowsFragment;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.db.DataBaseService;
import com.telvira.cast.model.SubscriptionItem;

import io.reactivex.Observable;

import java.util.List;

public class SubscriptionFragment extends BaseRowsFragment {

    final String SCREEN_NAME = "TV_SubscriptionFragment";

    /**
     * Change broadcasts for any other table are ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String table = intent.getStringExtra("TABLE");
            if (TextUtils.equals(table, "rss_item")) {
                loadLocalData(DataBaseService.getSubscription());
            }
        }
    };

    public SubscriptionFragment() {
    }

    @Override
    protected boolean initAdapter() {
        // The base result is discarded and true is always returned.
        super.initAdapter();
        return true;
    }


    @Override
    protected String getScreenName() {
        return SCREEN_NAME;
    }


    @Override
    protected void initArguments() {

    }


    @Override
    protected void loadData() {
        loadLocalData(DataBaseService.getSubscription());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver,
                DataBaseManager.DATABASE_DATA_CHANGE_INTENT_FILTER);
    }

    @Override
    public void onDetach() {
        // Paired with the registration in onAttach, so table changes stop triggering reloads after
        // detach.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
        super.onDetach();
    }

    private void loadLocalData(Observable<List<SubscriptionItem>> observable) {
        // The old row goes at once; the new one replaces whatever is shown when the query returns,
        // so reloads that overlap don't stack rows.
        if (mRowsAdapter.size() > 0) mRowsAdapter.clear();

        Response<List<SubscriptionItem>> response = new Response<List<SubscriptionItem>>() {
            @Override
            public void onResult(List<SubscriptionItem> list) {
                // A result that arrives after the activity is gone is dropped without touching the
                // adapter.
                if (!isAttachedActivity()) return;
                String title = getString(R.string.title_my_pod_cast);
                if (list == null || list.size() == 0) {
                    // Example: an empty list gives the subscriptions title, six spaces, "- " and
                    // the empty message as one header.
                    title += "      - "+getString(R.string.message_subscription_empty);
                }

                // Header id 1 is fixed, so each reload yields the same single row at index 0.
                ListRow listRow = makeRow(1, title, list);
                if (mRowsAdapter.size() > 0) mRowsAdapter.clear();
                mRowsAdapter.add(0, listRow);
            }

            @Override
            public void onError(ResponseError error) {

            }
        };

        CastAPIClient.getInstance().subscribe(observableSetting(observable), response);
    }


}
