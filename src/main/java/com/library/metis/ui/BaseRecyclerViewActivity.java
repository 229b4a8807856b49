/*
 * Base activity that shows one list in a SwipeAbleRecyclerViewLayout. initView attaches the
 * subclass adapter, makes this activity the refresh listener, applies isRefreshEnable and by
 * default loads a footer banner. Unlike the fragment version, showMessage never changes the
 * message callback.
 */
package com.library.metis.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.library.metis.network.ResponseError;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.FooterBannerControl;
import com.library.metis.ui.recyclerView.SwipeAbleRecyclerViewLayout;

public abstract class BaseRecyclerViewActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read once in initView; set it before that runs, or call setRefreshEnable later.
     */
    protected boolean isRefreshEnable = false;

	@Override
	protected int getLayoutResource() {
		  return R.layout.basic_recyler_view_activity;
	}

    @BindView(R.id.recyclerView)
    protected SwipeAbleRecyclerViewLayout mRecyclerView;

	@Override
	protected void initView() {
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.setOnRefreshListener(this);
        setRefreshEnable(isRefreshEnable);
        // Override isBannerShow to return false to skip the footer banner.
        if(isBannerShow())
            FooterBannerControl.loadNextBanner(mRecyclerView);
	}

    protected abstract BasicListAdapter getAdapter();

    protected boolean isBannerShow(){
        return true;
    }

    protected void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        mRecyclerView.setLayoutManager(layoutManager);
    }

    protected void setItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        mRecyclerView.setItemDecoration(itemDecoration);
    }

    public void setHasFixedSize(boolean hasFixed){
        mRecyclerView.setHasFixedSize(hasFixed);
    }

    protected void ifIsRefreshingFinish(){
        mRecyclerView.ifIsRefreshingFinish();
    }

    protected boolean isRefreshing(){
        return mRecyclerView.isRefreshing();
    }

    public void setRefreshEnable(boolean enable){
        if(mRecyclerView != null)
            mRecyclerView.setRefreshEnable(enable);
    }

    public void hideMessage(){
        // No null check here, so this must not be called before the view is bound.
        mRecyclerView.hideMessage();
    }

    public void showMessage(ResponseError responseError){
        hideProgress();
        if(mRecyclerView != null)
            mRecyclerView.showMessage(responseError);
    }

    public void showMessage(String message){
        hideProgress();
        if(mRecyclerView != null)
            mRecyclerView.showMessage(message);
    }

    public void showProgress(){
        mRecyclerView.showProgress();
    }

    public void hideProgress(){
        if(mRecyclerView != null)
            mRecyclerView.hideProgress();
    }

    /**
     * Empty by default; override to reload data on pull-to-refresh.
     */
    public void onRefresh(){ }

    public void setDragHelper(boolean drag, boolean swipe){
        mRecyclerView.setDragHelper(drag, swipe);
    }
}
