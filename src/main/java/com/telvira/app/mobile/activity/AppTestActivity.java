/*
 * Test screen whose buttons open app screens through NavigationUtil.goDefaultActivity, each with
 * its own action string. One button queues a single subscription update through WorkManager. Text
 * typed into input_text feeds the search and collection screens. Clicks reach these methods
 * through the listeners bound in AppTestActivity_ViewBinding, and on a device in TV UI mode the
 * screen hands off to MainActivity instead.
 */
package com.telvira.app.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.metis.media.helper.TvHelper;
import com.library.metis.ui.AppBaseActivity;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;
import com.telvira.cast.job.SubscriptionUpdateWorker;

public class AppTestActivity extends AppBaseActivity {
    @BindView(R.id.input_text)
    EditText inputText;

    @Override
    protected void initView() {
        // On a TV UI mode device this screen starts MainActivity and finishes itself, so it is not
        // shown there.
        if (TvHelper.isTvUiMode(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @OnClick(R.id.chart_button)
    void goChart(){
        NavigationUtil.goDefaultActivity(this, "com.telvira.podcast.ACTION.VIEW_CHART", null);
    }

    @OnClick(R.id.recommend_button)
    void goRecommend(){
        NavigationUtil.goDefaultActivity(this, "com.telvira.podcast.ACTION.VIEW_RECOMMEND", null);
    }

    @OnClick(R.id.search_button)
    void goSearch(){
        // The typed text becomes the search keyword, while the title comes from the search string
        // resource.
        String inputString = inputText.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", getString(R.string.search));
        bundle.putString("KEYWORD", inputString);
        NavigationUtil.goDefaultActivity(this, "com.telvira.podcast.ACTION.VIEW_SEARCH", bundle);

    }

    @OnClick(R.id.collection_button)
    void goCollection(){
        String inputString = inputText.getText().toString();
        Bundle bundle = new Bundle();
        // The same input serves as both the title and the keyword for the collection screen.
        bundle.putString("TITLE", inputString);
        bundle.putString("KEYWORD", inputString);
        NavigationUtil.goDefaultActivity(this, "com.telvira.podcast.ACTION.VIEW_COLLECTION", bundle);
    }

    @OnClick(R.id.download_button)
    void goDowloadFiles(){
        NavigationUtil.goDefaultActivity(this, "com.telvira.podcast.ACTION.VIEW_DOWNLOAD.FILE", null);
    }

    @OnClick(R.id.subscription_button)
    void goSubscription(){
        NavigationUtil.goDefaultActivity(this, "com.telvira.podcast.ACTION.VIEW_SUBSCRIPTION", null);
    }

    @OnClick(R.id.unplay_media_button)
    void goUnPlayMedia(){
        NavigationUtil.goDefaultActivity(this, "com.telvira.podcast.ACTION.VIEW_UNPLAYED", null);
    }

    @OnClick(R.id.playlist_button)
    void goPlayList(){
        NavigationUtil.goDefaultActivity(this, "com.telvira.podcast.ACTION.VIEW_PLAYLIST", null);
    }

    @OnClick(R.id.settings_button)
    void goSettings(){
        NavigationUtil.goDefaultActivity(this, "com.telvira.podcast.ACTION.VIEW_SETTINGS", null);
    }

    @OnClick(R.id.content_update_button)
    void doContentUpdateJob(){
        // Enqueues one SubscriptionUpdateWorker run with empty input data, as a request separate
        // from the periodic one scheduled in AppApplication.
        WorkManager workManager = WorkManager.getInstance();
        Data.Builder builder = new Data.Builder();
        OneTimeWorkRequest.Builder request_builder = new OneTimeWorkRequest.Builder(SubscriptionUpdateWorker.class);
        request_builder.setInputData(builder.build());
        workManager.enqueue(request_builder.build());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_test;
    }


    @Override
    protected boolean isHomeExitMessageEnable() {
        // Returning true turns on the base activity's home exit message for this screen.
        return true;
    }


    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public boolean providesActivityToolbar() {
        // Returning false tells the base activity that this screen supplies no toolbar of its own.
        return false;
    }


    public static final String TAG = "BaseActivity";
}
