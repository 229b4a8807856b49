/*
 * Base activity that wires an optional toolbar, tracks the fragment back-stack size and decides
 * what Back does. Back first pops fragments. Past that, one of two modes applies: when
 * isHomeExitMessageEnable is true, a first press shows a toast and a second press within 3000 ms
 * leaves; otherwise a root activity restarts the app's main activity when one resolves.
 */
package com.library.metis.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.library.metis.utils.PackageUtil;

public abstract class AppBaseActivity extends ButterKnifeBaseActivity implements FragmentManager.OnBackStackChangedListener {

	public final static String TAG = "BaseActivity";

	static final String ACTION_MAIN_ACTIVITY = "com.metis.ui.ACTION_VIEW_MAIN";

	protected Toolbar mToolbar;
	/**
	 * Mirrors the fragment back-stack size, updated by onBackStackChanged.
	 */
	protected int backStackCount = 0;

	@Override
	protected abstract int getLayoutResource();

	@Override
	protected abstract void initView();

	public void setToolbar(Toolbar mToolbar){
		if(mToolbar != null){
			setSupportActionBar(mToolbar);
			// Both the toolbar navigation icon and the home menu item lead to onBackPressed.
			mToolbar.setNavigationOnClickListener(this::navigationIconClick);
			ActionBar actionBar = getSupportActionBar();
			if(actionBar != null)
				actionBar.setDisplayShowTitleEnabled(getDisplayShowTitleEnabled());
		}
	}

	protected boolean getDisplayShowTitleEnabled(){
		return true;
	}

	protected void navigationIconClick(View view){
		onBackPressed();
	}

	protected void setActionBar(){
		// Needs a view with id toolbar in the layout; without one the activity gets no action bar.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar = toolbar;
		if(toolbar != null){
			setToolbar(toolbar);
		}
	}

	@Override
	protected void onLayoutResourceInit(Bundle savedInstanceState) {
		super.onLayoutResourceInit(savedInstanceState);
		// The listener is removed again in onDestroy, so it lives only as long as this activity.
		mFragmentManager.addOnBackStackChangedListener(this);
		if(providesActivityToolbar())
			setActionBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mFragmentManager.removeOnBackStackChangedListener(this);
	}

	@Override
	public void onBackStackChanged() {
		backStackCount = mFragmentManager.getBackStackEntryCount();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if(isHomeExitMessageEnable()){
			// A pending ExitRunnable means this press came within 3000 ms of the toast, so the
			// runnable is cancelled and the activity exits.
			if(mExitRunnable != null ) {
				mExitHandler.removeCallbacks(mExitRunnable);
				mExitRunnable = null;
				super.onBackPressed();
			} else {
				if(mFragmentManager.getBackStackEntryCount()>0){
					mFragmentManager.popBackStack();
				} else {
					Toast.makeText(this, R.string.home_exit_message, Toast.LENGTH_SHORT).show();
					mExitRunnable = new ExitRunnable();
					mExitHandler= new Handler();
					// After 3000 ms the runnable clears mExitRunnable, and the next press shows
					// the toast again.
					mExitHandler.postDelayed(mExitRunnable, 3000);
				}
			}
		} else {
			if(mFragmentManager.getBackStackEntryCount()>0){
				mFragmentManager.popBackStack();
			} else if (isTaskRoot()) {
				try{
					Intent intent = new Intent(ACTION_MAIN_ACTIVITY);
					intent.setPackage(getPackageName());
					// The intent is limited to this app's package and uses CLEAR_TOP, so an
					// existing main-activity instance is brought forward.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent activityIntent = PackageUtil.findActivityIntent(this, intent);
					// When nothing matches the action, or resolving throws, default Back runs
					// instead.
					if (activityIntent != null){
						startActivity(activityIntent);
						finish();
					} else {
						super.onBackPressed();
					}
				} catch (Exception e){
					super.onBackPressed();
				}
			} else
				super.onBackPressed();
		}
	}

	private ExitRunnable mExitRunnable = null;
	private Handler mExitHandler = null;
	private class ExitRunnable implements Runnable{
		@Override
		public void run() {
			mExitRunnable = null;
		}
	}

	/**
	 * Override to return true for the double-press exit mode.
	 */
	protected boolean isHomeExitMessageEnable() {
		return false;
	}

	/**
	 * Return false when the layout has no toolbar or the subclass sets one up itself.
	 */
	public boolean providesActivityToolbar(){
		return true;
	}
}
