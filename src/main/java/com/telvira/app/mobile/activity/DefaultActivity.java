/*
 * Hosts one secondary screen per launch, picked by the intent action. initView enables the up
 * arrow, finishes at once when there is no intent, and otherwise hands off to checkLanding, which
 * sets the title and puts the matching fragment into main_container through setPanel. An action
 * that matches none of the known values shows a toast and finishes, so the activity never stays
 * open with an empty container.
 */
package com.telvira.app.mobile.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.ui.util.MessageUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.fragment.AddPodcastFragment;
import com.telvira.app.mobile.fragment.ChartFragment;
import com.telvira.app.mobile.fragment.CollectionFragment;
import com.telvira.app.mobile.fragment.DownloadFilesFragment;
import com.telvira.app.mobile.fragment.PlayListFragment;
import com.telvira.app.mobile.fragment.RecommendFragment;
import com.telvira.app.mobile.fragment.SearchFragment;
import com.telvira.app.mobile.fragment.SettingsFragment;
import com.telvira.app.mobile.fragment.SubscriptionFragment;
import com.telvira.app.mobile.fragment.UnPlayMediaFragment;

public class DefaultActivity extends PlayerBaseActivity {
	public static final String TAG = "GridBaseDefaultActivity";

	@Override
	protected void initView() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		Intent intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			checkLanding(intent);
		}
	}

	/**
	 * Each known action maps to one title and one fragment. The comparison uses TextUtils.equals,
	 * so a null action matches no branch and falls to the final else. Example: VIEW_CHART sets
	 * title_chart and shows a new ChartFragment.
	 */
	void checkLanding(Intent intent) {
		String action = intent.getAction();
		if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_DOWNLOAD.FILE")) {
			setTitle(R.string.title_download_file);
			setPanel(new DownloadFilesFragment());
			// Opening the download list also removes the notification posted under id 1976. Any
			// exception from the cancel is sent to the crash helper and does not stop the screen
			// from showing.
			try {
				NotificationManagerCompat.from(this).cancel(1976);
			} catch (Exception e) {
				CrashHelper.report("Download notification cancel fail... " + e.getMessage());
			}
		} else if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_PLAYLIST")) {
			setTitle(R.string.title_play_list);
			setPanel(new PlayListFragment());
		} else if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_SETTINGS")) {
			setTitle(R.string.title_settings);
			setPanel(new SettingsFragment());
		} else if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_SUBSCRIPTION")) {
			setTitle(R.string.title_my_pod_cast);
			setPanel(SubscriptionFragment.newInstance());
		} else if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_UNPLAYED")) {
			setTitle(R.string.title_unplayed);
			setPanel(UnPlayMediaFragment.newInstance());
		} else if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_COLLECTION")) {
			// The title comes from the TITLE extra instead of a resource, and the fragment is
			// built from the whole extras bundle.
			setTitle(intent.getStringExtra("TITLE"));
			setPanel(CollectionFragment.newInstance(intent.getExtras()));
		} else if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_ADD_PODCAST")) {
			setTitle(R.string.title_add_url);
			setPanel(new AddPodcastFragment());
		} else if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_SEARCH")) {
			setTitle(intent.getStringExtra("TITLE"));
			setPanel(SearchFragment.newInstance());
		} else if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_CHART")) {
			setTitle(R.string.title_chart);
			setPanel(ChartFragment.newInstance());
		} else if (TextUtils.equals(action, "com.telvira.podcast.ACTION.VIEW_RECOMMEND")) {
			setTitle(R.string.title_recommend);
			setPanel(RecommendFragment.newInstance());
		} else {
			MessageUtil.showToast(this, "  View Result is Empty.....");
			finish();
		}
	}

	/**
	 * Every panel goes into main_container with the false flag, the same call MainActivity uses
	 * for its root fragment.
	 */
	void setPanel(Fragment fragment) {
		setContentPanel(R.id.main_container, fragment, false);
	}

	@Override
	public String getTagName() {
		return TAG;
	}
}
