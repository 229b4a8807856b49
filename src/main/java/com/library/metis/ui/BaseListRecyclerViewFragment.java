/*
 * Base fragment that shows one list in a SwipeAbleRecyclerViewLayout. onViewCreated attaches the
 * subclass adapter, makes this fragment the pull-to-refresh listener, applies isRefreshEnable,
 * then calls initView and checkBannerControl. The other methods pass through to the layout's
 * progress, message, header, footer, decoration and drag features. Methods without a null check
 * must only be called once the view exists.
 */
package com.library.metis.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.library.metis.log.LogHelper;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.SwipeAbleRecyclerViewLayout;
import com.library.metis.ui.widget.MessageView;

public abstract class BaseListRecyclerViewFragment extends AppBaseFragment implements SwipeRefreshLayout.OnRefreshListener, MessageView.Callback{

    @BindView(R.id.recyclerView)
    protected SwipeAbleRecyclerViewLayout mRecyclerView;

    /**
     * Subclasses set this before onViewCreated; it is read only once there, and setRefreshEnable
     * changes it later.
     */
    protected boolean isRefreshEnable = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.basic_recycler_view_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Falls back to a direct lookup when view binding has not set the field yet.
        if(mRecyclerView == null)
            mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.setOnRefreshListener(this);
        // Applies the starting refresh state only after the refresh listener is attached.
        setRefreshEnable(isRefreshEnable);
        initView(view);
        checkBannerControl();
    }

    /**
     * Empty hook that runs last in onViewCreated, after initView.
     */
    protected void checkBannerControl() {

    }

    protected abstract BasicListAdapter getAdapter();

    protected abstract void initView(View view);

    protected void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        mRecyclerView.setLayoutManager(layoutManager);
    }

    protected void setItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        mRecyclerView.setItemDecoration(itemDecoration);
    }

    protected void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        mRecyclerView.removeItemDecoration(itemDecoration);
    }

    public void setHasFixedSize(boolean hasFixed){
        mRecyclerView.setHasFixedSize(hasFixed);
    }

    public View setOuterHeaderLayout(int layoutId, int visibleMode) {
        return mRecyclerView.setOuterHeaderLayout(layoutId, visibleMode);
    }

    public View setInnerHeaderLayout(int layoutId, int visibleMode) {
        return mRecyclerView.setInnerHeaderLayout(layoutId, visibleMode);
    }

    public View setInnerFooterLayout(int layoutId, int visibleMode) {
        return mRecyclerView.setInnerFooterLayout(layoutId, visibleMode);
    }

    protected void ifIsRefreshingFinish(){
        mRecyclerView.ifIsRefreshingFinish();
    }

    protected boolean isRefreshing(){
        return mRecyclerView.isRefreshing();
    }

    public boolean isRefreshEnable(){
        // Reads the layout's live state, which can differ from the isRefreshEnable field.
        return mRecyclerView.isRefreshEnable();
    }

    public void setRefreshEnable(boolean enable){
        if(mRecyclerView != null)
            mRecyclerView.setRefreshEnable(enable);
    }

    public void setMessageCallback(MessageView.Callback callback){
        if(mRecyclerView != null)
            mRecyclerView.setMessageCallback(callback);
    }

    public void hideMessage(){
        if(mRecyclerView != null)
            mRecyclerView.hideMessage();
    }

    public void showMessage(ResponseError responseError){
        // Every showMessage variant hides the progress indicator before it shows a message.
        hideProgress();
        if(mRecyclerView != null)
            mRecyclerView.showMessage(responseError);
        // A ResponseError message registers this fragment as the message callback; a plain-text
        // message clears it.
        setMessageCallback(this);
    }

    public void showMessage(String message){
        hideProgress();
        if(mRecyclerView != null)
            mRecyclerView.showMessage(message);
        setMessageCallback(null);
    }

    public void showMessage(int iconId, int messageId, String buttonText){
        hideProgress();
        if(mRecyclerView != null)
            mRecyclerView.showMessage(iconId, messageId, buttonText);
        setMessageCallback(null);
    }

    public void showMessage(int iconId, String message, String buttonText){
        hideProgress();
        if(mRecyclerView != null)
            mRecyclerView.showMessage(iconId, message, buttonText);
        // Among the icon variants, only the one with a button text string sets this fragment as
        // the callback.
        setMessageCallback(this);
    }

    public void showMessage(int iconId, String message){
        hideProgress();
        if(mRecyclerView != null)
            mRecyclerView.showMessage(iconId, message);
        setMessageCallback(null);
    }

    /**
     * Empty by default; override to react when a message's retry action calls back.
     */
    public void onReTry(){ }

    public void showProgress(){
        if(mRecyclerView != null) {
            mRecyclerView.showProgress();
            LogHelper.d("BaseFragment", "showProgress");
        }
        else
            LogHelper.d("BaseFragment", "showProgress fail");
    }

    public void hideProgress(){
        if(mRecyclerView != null) {
            mRecyclerView.hideProgress();
            LogHelper.d("BaseFragment", "hideProgress");
        }
        else
            LogHelper.d("BaseFragment", "hideProgress fail");
    }

    /**
     * Empty by default; override to reload data on pull-to-refresh.
     */
    public void onRefresh(){ }

    public void setDragHelper(boolean drag, boolean swipe){
        mRecyclerView.setDragHelper(drag, swipe);
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder){
        mRecyclerView.startDrag(viewHolder);
    }
}
