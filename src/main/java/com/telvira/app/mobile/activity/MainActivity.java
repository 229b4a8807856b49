/*
 * Top-level screen: a navigation drawer around a three-tab pager, plus a search view that swaps in
 * a search fragment. initView builds the drawer, places MainFragment in main_container and may
 * show a one-time permission notice. checkMenuCounter fills the drawer's unplayed badge. It runs
 * at drawer setup and again whenever the local database-change broadcast names the rss_item table,
 * and the receiver lives from onCreate to onDestroy. Drawer picks are routed through
 * NavigationUtil to other screens. The back key closes the drawer, then the search view, before
 * falling back to the base behaviour.
 */
package com.telvira.app.mobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.media.sleeptimer.MediaSleepTimerDialog;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.viewpager.FragmentViewPagerAdapter;
import com.library.metis.ui.viewpager.TabLayoutViewPagerFragment;
import com.telvira.app.AppApplication;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;
import com.telvira.app.mobile.fragment.ChartFragment;
import com.telvira.app.mobile.fragment.RecommendFragment;
import com.telvira.app.mobile.fragment.SearchFragment;
import com.telvira.app.mobile.fragment.SubscriptionFragment;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.db.DataBaseService;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Navigattion 처리 및 최상위 Fragment. \n
 * 겊역 NavigationDrawer 처리 및 1depth 처리
 */
public class MainActivity extends PlayerBaseActivity
		implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Filled from the layout ids by MainActivity_ViewBinding and set back to null by its unbind.
	 */
	@BindView(R.id.drawer_layout)
	DrawerLayout drawer;
	/**
	 * Links the drawer to the toolbar's navigation icon; created in setUpDrawer.
	 */
	ActionBarDrawerToggle drawerToggle;

	@BindView(R.id.navigation_view)
	NavigationView navigationView;
	@BindView(R.id.image_logo)
	ImageView mLogoImage;
	@BindView(R.id.image_logo_layout)
	LinearLayout mLogoImageLayout;
	/**
	 * Looked up only when the options menu is built, so it is null before that and whenever the
	 * layout has no search_view; every use checks for null.
	 */
	MaterialSearchView mSearchView;
	/**
	 * Created lazily the first time the search view opens and reused after that, so submitted
	 * queries reach the same fragment instance.
	 */
	private SearchFragment mSearchFragment;
	/**
	 * Refreshes the unplayed badge only for changes whose TABLE extra is rss_item. Other tables
	 * and null intents are ignored.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String table = intent.getStringExtra("TABLE");
				if (TextUtils.equals(table, "rss_item")) {
					checkMenuCounter();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate because a window's theme must be in place before
		// its content views are inflated.
		setTheme(R.style.AppTheme_STATUS_BAR_TRANSPARENT);
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy, which ties the receiver to the activity's
		// lifetime.
		LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, DataBaseManager.DATABASE_DATA_CHANGE_INTENT_FILTER);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	protected void initView() {
		setUpDrawer();

		initContentView();
		checkPermissionNotice();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The search item is wired only when the base class reports the menu as created. Otherwise
		// false is returned and no search view is set up.
		if (super.onCreateOptionsMenu(menu)) {
			final MenuItem item = menu.findItem(R.id.action_search);
			if (item != null) {
				setUpSearchView(item);
			}
			return true;
		}

		return false;
	}

	private void initContentView() {
		setContentPanel(R.id.main_container, new MainFragment(), false);
	}

	void setUpDrawer() {
		drawerToggle = new ActionBarDrawerToggle(
				this, drawer, mToolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawer.addDrawerListener(drawerToggle);
		drawerToggle.syncState();

		navigationView.setNavigationItemSelectedListener(this);
		// Clicks on the toolbar navigation button, when the toggle is not drawing the drawer icon,
		// run onBackPressed, so they follow the same closing order as the back key.
		drawerToggle.setToolbarNavigationClickListener(view -> MainActivity.this.onBackPressed());

		checkMenuCounter();
	}

	private void setUpSearchView(MenuItem item) {
		mSearchView = findViewById(R.id.search_view);
		if (mSearchView == null) {
			return;
		}

		mSearchView.setMenuItem(item);
		mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// A submit is handled only when the query is non-empty and the search fragment is
				// attached. In any other case false is returned, the event stays unhandled and
				// focus is not cleared.
				if (!TextUtils.isEmpty(query) && mSearchFragment != null && mSearchFragment.isAttachedActivity()) {
					mSearchFragment.doSearch(query);
					mSearchView.clearFocus();
					return true;
				}

				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});

		mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
			@Override
			public void onSearchViewShown() {
				Log.d("PlayerBaseActivity", "onSearchViewShown.....");
				if (mSearchFragment == null) {
					mSearchFragment = new SearchFragment();
				}
				// Unlike the main panel, the search fragment is placed with the true flag, and
				// onSearchViewClosed undoes this by popping the fragment back stack.
				setContentPanel(R.id.main_container, mSearchFragment, true);
			}

			@Override
			public void onSearchViewClosed() {
				Log.d("PlayerBaseActivity", "onSearchViewClosed.....");
				getSupportFragmentManager().popBackStack();
			}
		});
	}

	protected void checkMenuCounter() {
		// When the application's service flag is set, the download-files entry is removed from the
		// drawer menu before counting. The lookup keeps repeated calls from removing it twice.
		if (AppApplication.isAmazonService){
			Menu menu = navigationView.getMenu();
			if (menu != null && menu.findItem(R.id.menu_download_file) != null){
				menu.removeItem(R.id.menu_download_file);
			}
		}
		// The unplayed count is read on an IO thread and delivered on the main thread, where the
		// badge view can be touched. Errors are dropped and leave the badge as it was.
		Observable<Integer> observable = DataBaseService.getUnPlayedRssItemCount()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		CastAPIClient.getInstance().subscribe(observable, new Response<Integer>() {
			@Override
			public void onResult(Integer counter) {
				setMenuCounter(R.id.menu_unplayed, counter);
			}

			@Override
			public void onError(ResponseError error) {
			}
		});
	}

	protected void setMenuCounter(int itemId, int count) {
		Menu menu = navigationView.getMenu();
		if (menu == null) {
			return;
		}
		MenuItem item = menu.findItem(itemId);
		if (item != null) {
			TextView view = item.getActionView().findViewById(R.id.badge_text);
			if (view != null) {
				// Only a positive count is shown. A count of 3 sets the text 3 and makes the badge
				// visible, while 0 clears the text and hides the view with GONE.
				view.setText(count > 0 ? String.valueOf(count) : null);
				view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
			}
		}
	}

	private void checkPermissionNotice() {
		// The notice appears only for country code kr and only until the user confirms it. The
		// dialog cannot be cancelled, so the user leaves it through the confirm button, which
		// stores the flag. Any failure while building or showing it is reported instead of
		// crashing.
		if ("kr".equals(PreferenceConst.getCountryCode())) {
			if (!PreferenceConst.isPermissionNoticeCheck()) {
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setCancelable(false);
					builder.setView(R.layout.dialog_permission_notice);
					builder.setPositiveButton(R.string.confirm, (dialog, which) ->
							PreferenceConst.setPermissionNotice());
					builder.show();
				} catch (Exception e) {
					CrashHelper.report(e);
				}
			}
		}
	}

	void closeDrawer() {
		if (drawer != null && drawer.isDrawerOpen(navigationView)) {
			drawer.closeDrawer(navigationView);
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// The drawer is closed first for every selection, and then the id is routed.
		closeDrawer();
		return selectMenu(item.getItemId());
	}


	/**
	 * drawer menu 선택 처리.
	 */
	private boolean selectMenu(int menuId) {
		// Ids with no case do nothing. The method always returns false, so NavigationView does not
		// mark the tapped item as selected.
		switch (menuId) {
			case R.id.menu_add_podcast_url:            /// Add URL
				NavigationUtil.goAddPodcast(this);
				break;
			case R.id.menu_play_list:                    /// Show PlayList
				NavigationUtil.goPlayList(this);
				break;
			case R.id.menu_unplayed:                    /// UnPlayed
				NavigationUtil.goUnPlayEpisodes(this);
				break;
			case R.id.menu_download_file:                    /// DownloadFiles
				NavigationUtil.goDownloadFiles(this);
				break;
			case R.id.menu_settings:                    /// Setting
				NavigationUtil.goSettings(this);
				break;
			case R.id.menu_sleep_timer:                    /// Sleep timer dialog
				// An IllegalStateException while showing the sleep timer dialog is swallowed, and
				// the tap then has no effect.
				try {
					MediaSleepTimerDialog dialog = new MediaSleepTimerDialog();
					dialog.show(getFragmentManager(), "sleepTimer");
				} catch (IllegalStateException e) {
					// do nothing
				}
				break;
		}

		return false;
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first, then an open search view, and only after that uses the
		// activity's default back handling.
		if (drawer != null && drawer.isDrawerOpen(navigationView)) {
			closeDrawer();
		} else if (mSearchView != null && mSearchView.isSearchOpen()) {
			mSearchView.closeSearch();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_main;
	}

	@Override
	protected int getMenuResId() {
		return R.menu.menu_main;
	}

	/**
	 * Opts this screen into the base class's home exit message.
	 */
	@Override
	protected boolean isHomeExitMessageEnable() {
		return true;
	}

	/**
	 * Root content: a tab pager with the recommend, chart and subscription pages at positions 0, 1
	 * and 2.
	 */
	public static class MainFragment extends TabLayoutViewPagerFragment {
		final int POSITION_RECOMMEND = 0;
		final int POSITION_CHART = 1;
		final int POSITION_SUBSCRIPTION = 2;

		public MainFragment() {
		}


		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// selectTab is called with chart in initAdapter and with recommend here, and whichever
			// call runs last decides the starting tab.
			selectTab(POSITION_RECOMMEND);
		}

		@Override
		protected void initAdapter(FragmentViewPagerAdapter adapter) {
			LogHelper.d("TabLayoutViewPagerFragment", "initAdapter");
			// Pages are added in the order of their position constants, 0, 1 and 2, which match
			// the values passed to selectTab.
			adapter.addFragment(new FragmentViewPagerAdapter.PagerFragmentItem(POSITION_RECOMMEND, getString(R.string.title_recommend), RecommendFragment.newInstance()));
			adapter.addFragment(new FragmentViewPagerAdapter.PagerFragmentItem(POSITION_CHART, getString(R.string.title_chart), ChartFragment.newInstance()));
			adapter.addFragment(new FragmentViewPagerAdapter.PagerFragmentItem(POSITION_SUBSCRIPTION, getString(R.string.title_my_pod_cast), SubscriptionFragment.newInstance()));
			selectTab(POSITION_CHART);
		}

		@Override
		protected int getOffscreenPageLimit() {
			// With three pages, a limit of 2 keeps every page alive whichever tab is showing,
			// because the pager retains up to two pages on each side.
			return 2;
		}

		@Override
		public String getTitle() {
			return getString(R.string.title_podcast);
		}

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			// On attach, the action bar title is set to title_podcast from getTitle, reached
			// through the base fragment's activity reference.
			ActionBar actionBar = mAppBaseActivity.getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(getTitle());
			}
		}
	}
}
