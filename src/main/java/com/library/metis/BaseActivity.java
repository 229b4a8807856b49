/*
 * Provides a template activity whose onCreate fixes the setup order: fragment manager, then the
 * subclass layout, then the optional restore hook, then view setup. Each resume reports the screen
 * to analytics, each stop clears the shared disposable container, and setContentPanel swaps
 * fragments into a container view.
 */
package com.library.metis;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.log.LogHelper;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String TAG = "BaseActivity";

    protected FragmentManager mFragmentManager;

    /**
     * Subclasses add their subscriptions here; clear() in onStop disposes them on every stop but
     * leaves the container usable for new additions after a restart.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected abstract int getLayoutResource();

    protected void onLayoutResourceInit(Bundle savedInstanceState) {

    }

    protected abstract void initView();

    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the layout hooks run, so setContentPanel can already be called from
        // onLayoutResourceInit or initView.
        mFragmentManager = getSupportFragmentManager();
        setContentView(getLayoutResource());
        onLayoutResourceInit(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogHelper.d(TAG, "sendScreenName ==> tagName: %s , SimpleName : %s  ", getTagName(), getClass().getSimpleName());
        AnalyticsHelper.sendScreenName(this, getTagName(), getClass().getSimpleName());
    }

    @Override
    protected void onStop() {

        mCompositeDisposable.clear();
        super.onStop();
    }

    public <T extends Fragment> void setContentPanel(int id, T fragment, boolean isAddBackStack) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(id, fragment, null);
        if (isAddBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }

        // Allowing state loss lets the replace commit even after state has been saved, at the cost
        // that it may be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }
}
