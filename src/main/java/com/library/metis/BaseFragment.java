/*
 * Provides a template fragment that inflates the subclass layout without attaching it, turns on
 * the options menu when the subclass opts in, reports its title to analytics on each resume, and
 * clears its shared disposable container on each stop.
 */
package com.library.metis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.log.LogHelper;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {
    protected static final String TAG = "BaseFragment";

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Read only through isOptionMenuUse; subclasses override that method to enable the menu.
     */
    boolean hasOptionMenu = false;

    protected boolean isOptionMenuUse() {

        return hasOptionMenu;
    }

    protected abstract int getLayoutResource();

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View baseView = inflater.inflate(getLayoutResource(), container, false);
        LogHelper.d(TAG, "onCreateView");
        setHasOptionsMenu(isOptionMenuUse());
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.sendScreenName(getActivity(), getTitle(), getClass().getSimpleName());
    }

    public boolean isAttachedActivity() {
        FragmentActivity activity = getActivity();
        LogHelper.d(TAG, "isAttachedActivity : activity==> %s , isAdded==> %s", activity, isAdded());
        // True only when the fragment is added and still has an activity.
        return isAdded() && activity != null;
    }

    @Override
    public void onStop() {
        super.onStop();
        mCompositeDisposable.clear();
    }
}
