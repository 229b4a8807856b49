/*
 * Base main screen with a side navigation drawer. initView wires the drawer toggle to the toolbar,
 * fills the menu badges, may show a permission notice, sets the title, then defers to the
 * superclass. Taps on drawer items close the drawer and go through selectNavigationMenu, which
 * opens another screen or the sleep-timer dialog. The back key closes an open drawer instead of
 * leaving the screen. setUpDrawer dereferences drawer, navigationView and mToolbar, so they must
 * already be bound when initView runs.
 */
package com.telvira.app.mobile.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.library.metis.media.sleeptimer.MediaSleepTimerDialog;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.db.DataBaseManager;

public class RssBaseMainActivity extends BaseRssInfoActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;

    @BindView(R.id.navigation_view)
    protected NavigationView navigationView;

    /**
     * Created in setUpDrawer; keeps the toolbar's drawer icon in step with the drawer's open
     * state.
     */
    protected ActionBarDrawerToggle drawerToggle;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rss_base_main;
    }

    @Override
    protected boolean getDisplayShowTitleEnabled() {
        return false;
    }

    @Override
    protected boolean isHomeExitMessageEnable() {
        return true;
    }

    @Override
    protected void initView() {
        // The drawer is set up first because the toggle attaches to mToolbar; the superclass setup
        // runs last.
        setUpDrawer();
        checkPermissionNotice();
        mToolbar.setTitle(R.string.app_name);
        super.initView();
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it and the activity stays.
        if (drawer != null && drawer.isDrawerOpen(navigationView)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The drawer is closed before routing, so it is already shut when the chosen item opens a
        // new screen or dialog.
        closeDrawer();
        return selectNavigationMenu(menuItem.getItemId());
    }

    void closeDrawer() {
        if (drawer != null && drawer.isDrawerOpen(navigationView)) {
            drawer.closeDrawer(navigationView);
        }
    }

    /**
     * Always returns false because isCheck is never changed, so NavigationView does not mark the
     * tapped item as selected; ids not listed do nothing.
     */
    protected boolean selectNavigationMenu(int menuItemId) {
        boolean isCheck = false;
        switch (menuItemId) {
            case R.id.menu_unplayed:
                NavigationUtil.goUnPlayEpisodes(this);
                break;
            case R.id.menu_download_file:
                NavigationUtil.goDownloadFiles(this);
                break;
            case R.id.menu_play_list:
                NavigationUtil.goPlayList(this);
                break;
            case R.id.menu_sleep_timer:
                // The dialog goes through the framework fragment manager under the tag
                // "sleepTimer".
                new MediaSleepTimerDialog().show(getFragmentManager(), "sleepTimer");
                break;
            case R.id.menu_settings:
                NavigationUtil.goSettings(this);
                break;
        }
        return isCheck;
    }

    void setUpDrawer() {
        // The two string resources are the accessibility descriptions for opening and closing the
        // drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string
                .navigation_drawer_close);
        drawer.addDrawerListener(drawerToggle);
        // syncState makes the toolbar indicator match whether the drawer is currently open.
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle uses this listener when its drawer indicator is disabled; routing the click
        // to onBackPressed closes an open drawer or else goes back.
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        checkMenuCounter();
    }

    /**
     * 메뉴 카운트 확인.
     */
    protected void checkMenuCounter() {
        // Play list and download badges are always given 0, so they stay hidden; only the unplayed
        // count is read from the database.
        setMenuCounter(R.id.menu_play_list, 0);
        setMenuCounter(R.id.menu_unplayed, DataBaseManager.getInstance().getUnPlayedRssItemCount());
        setMenuCounter(R.id.menu_download_file, 0);
    }

    /**
     * 메뉴에 카운트 표시.
     *
     * @param menuId menu Id
     * @param count  count
     */
    protected void setMenuCounter(@IdRes int menuId, int count) {
        // Assumes the menu item exists and has an action view; only the badge_text lookup inside
        // it is null-checked.
        TextView view = (TextView) navigationView.getMenu().findItem(menuId).getActionView().findViewById(R.id
                .badge_text);
        if (view != null) {
            // A count of 0 or below clears the text and hides the badge; for example, 5 shows "5"
            // and makes it visible.
            view.setText(count > 0 ? String.valueOf(count) : null);
            view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void checkPermissionNotice() {
        // The literal comes first in equals, so a null country code simply skips the notice; it
        // appears only for "kr" until confirmed.
        if ("kr".equals(PreferenceConst.getCountryCode()) && !PreferenceConst.isPermissionNoticeCheck()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // The dialog cannot be dismissed by back or outside taps, so confirm is the only way
            // out, and confirm records the notice so it is not shown again.
            alertDialog.setCancelable(false);
            alertDialog.setView(R.layout.dialog_permission_notice);
            alertDialog.setPositiveButton(R.string.confirm, (dialog, which) -> PreferenceConst.setPermissionNotice());
            alertDialog.show();
        }
    }
}
