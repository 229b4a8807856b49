/*
 * Provides a base for leanback rows screens. onCreate reads arguments, builds the row adapter,
 * loads data only if that adapter was just created, installs click and selection listeners and
 * reports the screen name. Subclasses build rows with makeRow on card presenters and wrap their
 * requests with observableSetting. That wrapper shows a shared loading dialog and registers each
 * subscription in a composite, which onDestroy clears.
 */
package com.telvira.app.tv.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.RowPresenter;

import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.ui.dialog.LoadingDialog;
import com.telvira.app.tv.presenter.CardPresenterSelector;
import com.telvira.app.tv.presenter.ShadowRowPresenterSelector;
import com.telvira.cast.model.MoreItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

public abstract class BaseRowsFragment extends RowsSupportFragment implements BaseOnItemViewSelectedListener {
    public static final String TAG = "BaseRowFragment";

    /**
     * Top-level list of rows, created once; its presence decides whether onCreate loads data
     * again.
     */
    protected ArrayObjectAdapter mRowsAdapter;
    protected PresenterSelector mCardPresenterSelector;
    /**
     * Holds every subscription started through observableSetting so they can all be released in
     * onDestroy.
     */
    protected CompositeDisposable mCompositeDisposable
            = new CompositeDisposable();

    /**
     * At most one dialog is held at a time; it is null whenever nothing is showing.
     */
    LoadingDialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be read before the adapter and the load, since loadData may depend on
        // them.
        initArguments();
        // initAdapter returns true only when it had to create the adapter, so a fragment that
        // already holds rows rebinds them without fetching again.
        if (initAdapter()) {
            loadData();
        }
        initListener();
        AnalyticsHelper.sendScreenName(getActivity(), getScreenName(), getClass().getSimpleName());
    }


    protected void initListener() {
        setOnItemViewClickedListener(new BaseItemClickListener(getActivity()));
        setOnItemViewSelectedListener(this);
    }

    @Override
    public void onDestroy() {
        LogHelper.d(TAG, "onDestroy");
        // The dialog is closed before the fragment is torn down, while its activity is still
        // available.
        hideLoading();
        super.onDestroy();
        // Clearing disposes every tracked request so their callbacks do not reach a destroyed
        // fragment.
        mCompositeDisposable.clear();
    }

    protected boolean initAdapter() {
        boolean bPerform = false;
        if (mRowsAdapter == null) {
            bPerform = true;
            mRowsAdapter = new ArrayObjectAdapter(new ShadowRowPresenterSelector());
        }
        setAdapter(mRowsAdapter);
        return bPerform;
    }

    /**
     * card view composite
     */
    protected PresenterSelector getCardPresenterSelector() {
        // The selector is built lazily and then reused by every row made through makeRow.
        if (mCardPresenterSelector == null) {
            mCardPresenterSelector = new CardPresenterSelector(getActivity());
        }
        return mCardPresenterSelector;
    }

    /**
     * Builds a row of cards in which the data items come first and any more items are appended
     * after them. For example, three data items and one more item give four cards, with the more
     * card last. The id and title become the row header.
     */
    protected ListRow makeRow(long id, String title, Collection data, MoreItem... moreItem) {
        ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(getCardPresenterSelector());
        if (data != null && data.size() > 0) {
            objectAdapter.addAll(0, data);
        }
        if (moreItem != null && moreItem.length > 0) {
            for (MoreItem item : moreItem) {
                objectAdapter.add(item);
            }
        }
        HeaderItem header = new HeaderItem(id, title);
        return new ListRow(header, objectAdapter);
    }

    protected Observable observableSetting(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs when the request is subscribed, so the dialog appears as the request
                    // starts; doFinally hides it on completion, error or disposal.
                    showLoading();
                    mCompositeDisposable.add((Disposable) disposable);
                }).doFinally(() -> hideLoading());
    }


    protected void showLoading() {
        // If a dialog is already showing it is reused, so overlapping requests show a single
        // dialog.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();


    }

    protected void hideLoading() {
        if(loadingDialog == null) {
            return;
        }
        if(loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // The reference is dropped even when the dialog was not showing, so the next showLoading
        // builds a new one.
        loadingDialog = null;
    }

    /**
     * True only when the fragment is added and still has an activity; callers check it before
     * touching views from asynchronous results.
     */
    public boolean isAttachedActivity() {
        FragmentActivity activity = getActivity();
        return isAdded() && activity != null;
    }

    // overide
    protected abstract String getScreenName();
    protected abstract void initArguments();
    protected abstract void loadData();

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
    }
}
