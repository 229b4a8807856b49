/*
 * Base for TV screens. onCreate runs in a fixed order: get the fragment manager, inflate the
 * subclass layout, then call the onLayoutResourceInit and initView hooks, so both hooks can rely
 * on the content view. It also sends the search key to the search screen, reports a screen name to
 * analytics on every resume, and provides helpers that put fragments into main_fragment. Those
 * helpers report any exception to the crash helper instead of throwing.
 */
package com.telvira.app.tv.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.network.ResponseError;
import com.telvira.app.R;
import com.telvira.app.tv.fragment.CountrySettingFragment;
import com.telvira.app.tv.fragment.ErrorFragment;
import com.telvira.app.tv.fragment.SettingFragment;

public abstract class BaseTvActivity extends FragmentActivity {
    public static final String TAG = "BaseTvActivity";
    /**
     * Assigned in onCreate before the layout is inflated, so it is null only before onCreate runs.
     */
    protected FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        setContentView(getLayoutResource());
        onLayoutResourceInit(savedInstanceState);
        initView();
    }

    @Override
    public boolean onSearchRequested() {
        startActivity(new Intent(this, SearchActivity.class));
        // Returning true tells the framework the search request was handled, so it does not open
        // its default search UI.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getTagName can be overridden, so each subclass reports its own screen name; the default
        // is TAG.
        AnalyticsHelper.sendScreenName(this, getTagName(), getClass().getSimpleName());
    }

    public String getTagName() {
        return TAG;
    }

    protected abstract int getLayoutResource();

    /**
     * Runs after setContentView and before initView. PlayerBaseTVActivity uses it to create its
     * media browser.
     */
    protected void onLayoutResourceInit(Bundle savedInstanceState) {

    }

    // Initialise your view here...
    protected void initView() {
    }

    public void addFragment(int layout, Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment is in the container, and this transaction is not
            // added to the back stack, so Back does not bring back the previous fragment.
            fragmentTransaction.replace(layout, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            // commit can throw IllegalStateException once the activity state has been saved. Such
            // failures are reported here rather than passed to the caller.
            CrashHelper.report(e);
        }
    }

    /**
     * The error and country screens are added over main_fragment and the settings screen replaces
     * it; each goes on the back stack, so Back returns to the previous fragment. (A browse screen
     * that is replaced comes back with its page rows' adapter and listeners lost.)
     */
    public void showError(ResponseError error, boolean isShowDetail) {
        try {
            ErrorFragment frag = new ErrorFragment();
            frag.setError(error, isShowDetail);
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, frag).addToBackStack(null).commit();
        } catch (Exception e) {
            CrashHelper.report(e);
        }
    }

    public void showSettings() {
        try {
            SettingFragment frag = new SettingFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, frag).addToBackStack(null).commit();
        } catch (Exception e) {
            CrashHelper.report(e);
        }
    }

    public void showCountrySettings() {
        try {
            CountrySettingFragment frag = new CountrySettingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, frag).addToBackStack(null).commit();
        } catch (Exception e) {
            CrashHelper.report(e);
        }
    }
}
