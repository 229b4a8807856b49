/*
 * Shows one RSS feed: it loads a DetailTrackItem for a track, fills the header views and the
 * episode list, and lets the user play, open, inspect, subscribe to, review or share it. Each
 * loadData overload ends in the Observable version, which runs the request on an IO thread, shows
 * a loading dialog while subscribed and passes the result to onLoadComplete. onLoadComplete stores
 * the shared detailTrackItem field, and the click handlers, the dialogs and the broadcast receiver
 * all read it. A local broadcast receiver lives from onCreate to onDestroy and refreshes the list
 * when the rss_item table changes for the shown track.
 */
package com.telvira.app.mobile.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.network.glide.GlideDownloader;
import com.library.metis.ui.dialog.LoadingDialog;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.FooterBannerControl;
import com.library.metis.ui.recyclerView.SwipeAbleRecyclerViewLayout;
import com.library.metis.ui.util.AnimateUtils;
import com.library.metis.utils.DisplayUtil;
import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.adapter.CastListAdapter;
import com.telvira.app.mobile.dialog.DetailTrackInfoBottomSheetDialog;
import com.telvira.app.mobile.dialog.RSSItemInfoBottomSheetDialog;
import com.telvira.app.mobile.dialog.ReviewBottomSheetDialog;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.job.SubscriptionUpdateWorker;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.CastUtil;
import com.telvira.cast.util.PlayUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Implements the adapter's click listener, so row taps and taps on a row's inner button come back
 * to onItemClick and onSubItemClick.
 */
public class BaseRssInfoActivity extends PlayerBaseActivity implements BasicListAdapter.OnViewHolderClickListener {
    public static final String TAG = "BaseRssInfoActivity";

    public static final String EXTRA_TRACK_ITEM = "track_item";

    public static final String EXTRA_TRACK_ID = "track_id";

    /**
     * Optional intent extra naming one episode by guid; its info dialog opens once, after the
     * first successful load.
     */
    public static final String EXTRA_GUID = "guid";

    /**
     * Non-null only while a dialog is up; showLoading makes one only when this is null, so
     * overlapping loads share a single dialog and the first hideLoading closes it.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Null until onLoadComplete runs, which is why the receiver and the button handlers check it
     * before use.
     */
    protected DetailTrackItem detailTrackItem;

    @BindView(R.id.root_layout)
    protected CoordinatorLayout rootLayout;
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.recyclerView)
    protected SwipeAbleRecyclerViewLayout mRecyclerView;
    @BindView(R.id.backdrop)
    protected ImageSwitcher backdropImage;
    @BindView(R.id.image_thumb)
    protected ImageSwitcher thumbnailImage;

    @BindView(R.id.text_title)
    protected TextView titleText;
    @BindView(R.id.text_artist)
    protected TextView artistText;
    @BindView(R.id.text_category)
    protected TextView categoryText;
    @BindView(R.id.button_subscription)
    protected Button subscriptionButton;
    @BindView(R.id.button_comment)
    protected ImageButton commentButton;
    @BindView(R.id.button_share)
    protected ImageButton shareButton;
    @BindView(R.id.button_more_info)
    protected ImageButton moreInfoButton;
    @BindView(R.id.text_feed_count)
    protected TextView feedCountText;

    @BindView(R.id.layout_banner)
    LinearLayout bannerLayout;

    /**
     * Read once by checkShowEpisodeShow and then reset to null, so later reloads of the list do
     * not reopen the episode dialog.
     */
    private String landingGuid = null;

    protected CastListAdapter adapter;

    /**
     * When true, updateTrackInfo puts the track name in the toolbar; otherwise it clears the
     * toolbar title, because the collapsing title is switched off in initView.
     */
    protected boolean isTrackTitleUse = false;

    protected boolean isUseExtension;

    @Override
    protected void initView() {

        // The backdrop crops to fill its area, while the thumbnail fits the whole artwork inside
        // its bounds.
        AnimateUtils.setUpSwitcher(backdropImage, ImageView.ScaleType.CENTER_CROP);
        AnimateUtils.setUpSwitcher(thumbnailImage, ImageView.ScaleType.FIT_CENTER);
        collapsingToolbar.setTitleEnabled(false);
        // The adapter is created here, and the list, receiver and click handlers all need it
        // before they run.
        adapter = new CastListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnViewHolderClickListener(this);
        FooterBannerControl.loadNextBanner(mRecyclerView, bannerLayout);
        Intent intent = getIntent();
        // Without the extra, landingGuid stays null and checkShowEpisodeShow does nothing.
        if (intent != null && intent.hasExtra(EXTRA_GUID)) {
            landingGuid = intent.getStringExtra(EXTRA_GUID);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_base_rss_info;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A theme has to be set before views are inflated, so this comes before super.onCreate.
        setTheme(R.style.AppTheme_STATUS_BAR_TRANSPARENT);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the receiver never outlives the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, DataBaseManager.DATABASE_DATA_CHANGE_INTENT_FILTER);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Ignores every broadcast until data has loaded, then reacts only to a TABLE of "rss_item"
     * whose TRACK_ID equals the shown track; a change for any other track leaves the list alone.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && detailTrackItem != null) {
                if (TextUtils.equals(intent.getStringExtra("TABLE"), "rss_item")) {
                    String trackId = intent.getStringExtra("TRACK_ID");
                    if (TextUtils.equals(trackId, detailTrackItem.getTrackItem().trackId)) {
                        doRefreshRssItemList();
                    }

                }
            }
        }


    };

    /**
     * Picks the action from PlayUtil.getMediaType on the item's path and type: audio goes to
     * doPlayAudioItem, video plays as a single PlayMedia, and anything else is handed to another
     * app through ACTION_VIEW. Rows that are not RSS items are ignored.
     */
    @Override
    public void onItemClick(int position) {

        // view type 3 rows hold an RssItem
        if (adapter.getItemViewType(position) == CastListAdapter.HOLDER_TYPE_RSS_ITEM) {
            RssItem rssItem = (RssItem) adapter.getItem(position);
            int type = PlayUtil.getMediaType(rssItem.filePath, rssItem.type);
            switch (type) {

                // audio
                case PlayUtil.MEDIA_TYPE_AUDIO:
                    doPlayAudioItem(position);
                    break;

                case PlayUtil.MEDIA_TYPE_VIDEO:

                    doPlay(new PlayMedia(detailTrackItem.getTrackItem(), rssItem));
                    break;

                default:

                    Intent itemIntent = new Intent(Intent.ACTION_VIEW);
                    String urlStr = rssItem.filePath;
                    boolean localFileExist = PlayUtil.isLocalFileExist(urlStr);

                    // If the file has been downloaded, its local path replaces the remote URL, so
                    // the viewer opens the stored copy.
                    if (localFileExist) {
                        urlStr = PlayUtil.getLocalFilePath(urlStr);
                    }

                    // The item's own type string is used as the MIME type when choosing the
                    // receiving app.
                    itemIntent.setDataAndType(Uri.parse(urlStr), rssItem.type);

                    // When no installed app handles that type, the failure is only logged and
                    // nothing is shown to the user.
                    try {
                        startActivity(itemIntent);
                    } catch (ActivityNotFoundException e) {
                        LogHelper.e(TAG, e);
                    }

                    break;
            }


        }
    }

    @Override
    public void onSubItemClick(int position, int viewId) {
        // Only the more button on an RSS row reacts; other inner buttons and other row types do
        // nothing.
        if (adapter.getItemViewType(position) == CastListAdapter.HOLDER_TYPE_RSS_ITEM) {
            if (viewId == R.id.button_more) {
                showRSSItemInfoDialog(position);
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returns false so long presses are not consumed.
        return false;
    }

    protected void loadData(final String trackId) {

        // The retry callback reloads the same track id when the user taps the error message in the
        // list.
        mRecyclerView.setMessageCallback(() -> loadData(trackId));

        loadData(CastAPIClient.getInstance()
                .getRssInfo(trackId), trackId);

        AnalyticsHelper.sendLog(getTagName(), "TRACK_ID", trackId);
    }

    /**
     * A null track and a track with an empty feed URL both show the same empty-feed message and
     * make no request.
     */
    protected void loadData(TrackItem trackItem) {

        if (trackItem == null) {
            mRecyclerView.showMessage(getString(R.string.message_empty_rss_url));
            return;
        }
        if (TextUtils.isEmpty(trackItem.feedUrl)) {
            mRecyclerView.showMessage(getString(R.string.message_empty_rss_url));
            return;
        }

        AnalyticsHelper.sendLog(getTagName(), "TRACK_ID", trackItem.trackId);

        // Fills the header from the passed track right away, before the feed arrives;
        // onLoadComplete fills it again from the returned track.
        updateTrackInfo(trackItem);

        // Retry repeats this overload with the same TrackItem.
        mRecyclerView.setMessageCallback(() -> loadData(trackItem));

        LogHelper.d(TAG, "loadrequest ==> trackid:%s , feedurl : %s", trackItem.trackId, trackItem.feedUrl);

        loadData(CastAPIClient.getInstance()
                .getRssInfo(trackItem), trackItem.trackId);

    }

    /**
     * Shared path for both loaders: the request runs on the IO scheduler, results come back on the
     * main thread, and the loading dialog covers the time between subscribing and finishing.
     */
    void loadData(Observable<DetailTrackItem> observable, final String trackId) {

        observable = observable.subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .doOnSubscribe(disposable -> {

                                   showLoading();

                                   // Adding the disposable to the inherited mCompositeDisposable
                                   // lets the base class cancel the request.
                                   mCompositeDisposable.add(disposable);

                               })
                               .doFinally(this::hideLoading);

       CastAPIClient.getInstance()
                    .subscribe(observable, new Response<DetailTrackItem>() {

                        @Override
                        public void onResult(DetailTrackItem result) {

                            onLoadComplete(result);
                        }


                        @Override
                        public void onError(ResponseError error) {

                            // A failed load is reported together with its track id, then shown in
                            // the list area, where tapping the message runs the retry callback set
                            // earlier.
                            CrashHelper.report("RSS PARSE ERROR : trackid : " + trackId + "\n Error : " + error.getErrorMessage());
                            mRecyclerView.showMessage(error);
                        }
                    });

    }

    void onLoadComplete(DetailTrackItem result) {
        // Must be stored first, because setSubscriptionButton, updateAppIndexTrack's callers and
        // checkShowEpisodeShow all read this field.
        detailTrackItem = result;

        adapter.setData(result.getRss().itemList);
        TrackItem trackItem = result.getTrackItem();
        updateTrackInfo(trackItem);

        // user-added tracks have no comment or share support
        if (!trackItem.trackId.startsWith("USER_")) {
            commentButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            commentButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }

        // The info button is shown after any successful load, including user-added tracks.
        moreInfoButton.setVisibility(View.VISIBLE);

        setSubscriptionButton();
        updateAppIndexTrack(result);

        // Runs last, so the adapter already holds the new rows when it looks for the landing guid.
        checkShowEpisodeShow();
    }

    protected void checkShowEpisodeShow() {
        if (landingGuid != null) {
            LogHelper.d(TAG, "GUID : %s ", landingGuid);
            // Linear scan that opens the dialog for the first RSS row whose guid matches; for
            // example a guid matching row 4 opens row 4's dialog and stops the loop.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == CastListAdapter.HOLDER_TYPE_RSS_ITEM) {
                    RssItem rssItem = (RssItem) adapter.getItem(i);
                    if (TextUtils.equals(landingGuid, rssItem.guid)) {
                        showRSSItemInfoDialog(i);
                        break;
                    }
                }
            }

            // Cleared whether or not a row matched, so the search happens only once.
            landingGuid = null;
        }
    }

    private void updateAppIndexTrack(DetailTrackItem detailTrackItem) {

        String trackId = detailTrackItem.getTrackItem()
                                        .trackId;
        String trackName = detailTrackItem.getTrackItem()
                                          .trackName;
        String title, description, image;

        // Falls back to the track name when the feed summary is empty; for example an empty
        // summary with track name "Daily News" gives a description of "Daily News".
        description = TextUtils.isEmpty(detailTrackItem.getRss()
                                                       .summary) ? trackName : detailTrackItem.getRss()
                                                                                              .summary;
        title = detailTrackItem.getRss()
                               .summary;
        image = detailTrackItem.getTrackItem()
                               .artworkUrl;

        // The share URL for the track id is the address passed to the app index.
        String url = CastUtil.getShareTrackUrl(this, trackId);
        CastUtil.updateGoogleAppIndex(trackName, description, image, title, url);

    }

    void setSubscriptionButton() {
        // The button stays hidden until data has loaded.
        if (detailTrackItem == null) {
            subscriptionButton.setVisibility(View.GONE);
            return;
        } else {
            // The show animation plays only when the button is currently GONE, so repeated
            // refreshes do not replay it.
            if (subscriptionButton.getVisibility() == View.GONE) {
                AnimateUtils.animateShowButton(subscriptionButton);
            }
        }

        boolean isSubscription = detailTrackItem.isSubscription();
        // The icon, label, text color and background all follow the same isSubscription flag, so
        // the four always agree.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), isSubscription ? R.drawable.ic_bookmark_check : R.drawable.ic_bookmark_add, null);
        subscriptionButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        subscriptionButton.setText(isSubscription ? R.string.button_subscribed : R.string.button_subscribe);
        subscriptionButton.setTextColor(ContextCompat.getColor(this, isSubscription ? R.color.subscribed : R.color.subscrib));
        subscriptionButton.setBackgroundResource(isSubscription ? R.drawable.shape_subscribed_button_bg : R.drawable.shape_subscribe_button_bg);

        if (isSubscription) {
            // Once subscribed, any pending update notification for this track is cancelled.
            SubscriptionUpdateWorker.cancelNotification(this, detailTrackItem.getTrackItem().trackId);
        }
    }

    protected void onArtworkLoad(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                thumbnailImage.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                // The thumbnail shows the bitmap as it is, and the backdrop gets a copy blurred
                // with radius 25.
                Bitmap blurdedBitmap = FastBlur.blur(bitmap, 25, false);
                backdropImage.setImageDrawable(new BitmapDrawable(getResources(), blurdedBitmap));
            } catch (Exception exception) {
                // A failure while decoding or blurring is reported and otherwise ignored, which
                // leaves the previous images in place.
                CrashHelper.report(exception);
            }
        } else {
            // With no bitmap, the thumbnail falls back to the splash logo and the backdrop is
            // cleared.
            thumbnailImage.setImageResource(R.drawable.splash_logo);
            backdropImage.setImageDrawable(null);
        }
    }

    void updateTrackInfo(TrackItem trackItem) {
        // 117 dp is converted to pixels for the current screen and used for both the width and the
        // height of the request.
        final int thumbnailSize = DisplayUtil.dipToPixel(this, 117);

        // Success and failure both end in onArtworkLoad; a failure with a null bitmap takes its
        // placeholder branch.
        GlideDownloader.downloadImage(this, trackItem.artworkUrl, thumbnailSize, thumbnailSize, (success, loadedBitmap) -> {

            if (success && loadedBitmap != null) {
                LogHelper.d(TAG, "imageSize :%s, %s, %s  ", loadedBitmap.getWidth(), loadedBitmap.getHeight(), thumbnailSize);
                onArtworkLoad(loadedBitmap);

            } else {
                onArtworkLoad(loadedBitmap);
            }
        });

        if (isTrackTitleUse) {
            mToolbar.setTitle(trackItem.trackName);
        } else {
            mToolbar.setTitle(null);
        }

        titleText.setText(trackItem.trackName);
        // Selecting the title lets a TextView set to marquee scroll a long name.
        titleText.setSelected(true);
        artistText.setText(trackItem.artistName);
        categoryText.setText(trackItem.primaryGenreName);
        // The count is formatted with the default locale's grouping, for example 1234 becomes
        // "1,234" in an English locale, and it is placed into an HTML string resource before being
        // rendered.
        feedCountText.setText(StringUtil.fromHtml(getString(R.string.msg_track_count, NumberFormat.getInstance()
                                                                                                 .format(trackItem.trackCount))));

    }

    void doRefreshRssItemList() {
        if (adapter != null) {
            // Asks CastUtil to recheck the loaded items of detailTrackItem, then redraws every
            // row.
            CastUtil.checkRssItem(detailTrackItem);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.button_subscription)
    void onSubscriptionClick() {

        if (detailTrackItem == null) {
            return;
        }


        // The database call runs on the IO scheduler; the subscription flag is changed on the
        // shared detailTrackItem before the UI is refreshed in doFinally.
        Single.fromCallable(() -> {
                  if (detailTrackItem.isSubscription()) {
                      boolean result = DataBaseManager.getInstance()
                                                      .deleteSubscription(detailTrackItem.getTrackItem().trackId);

                      // The flag becomes false only if the delete succeeded; for example a delete
                      // that returns false leaves it true.
                      detailTrackItem.setSubscription(!result);
                      return result;
                  } else {
                      boolean result = DataBaseManager.getInstance()
                                                      .insertSubscription(detailTrackItem.getTrackItem(), detailTrackItem.getRss().itemList);

                      // Inserting also stores the current episode list, and the flag follows the
                      // insert result.
                      detailTrackItem.setSubscription(result);
                      return result;
                  }
              })
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .doOnSubscribe(disposable -> {
                  // Disabling the button while the call runs blocks a second toggle from a double
                  // tap.
                  subscriptionButton.setEnabled(false);
                  showLoading();
              })
              .doFinally(() -> {
                  // Runs after success and after failure, so the button is re-enabled and redrawn
                  // from whatever flag the callable left.
                  subscriptionButton.setEnabled(true);
                  doRefreshRssItemList();
                  setSubscriptionButton();
                  hideLoading();
              })
              .doOnError(Throwable::printStackTrace)
              .subscribe(result -> { }, throwable -> { });

    }

    @OnClick(R.id.button_comment)
    void onCommentClick() {

        // Reviews need both the loaded data and its track; before loading, the tap does nothing.
        if (detailTrackItem != null && detailTrackItem.getTrackItem() != null) {

            ReviewBottomSheetDialog dialog = new ReviewBottomSheetDialog(this, detailTrackItem.getTrackItem());
            dialog.show();
        }

    }

    @OnClick(R.id.button_share)
    void onShareClick() {

        if (detailTrackItem != null && detailTrackItem.getTrackItem() != null) {

            // Shares only after data has loaded.
            CastUtil.doShareTrack(this, detailTrackItem.getTrackItem());
        }

    }


    @OnClick(R.id.button_more_info)
    void onMoreClick() {

        if (detailTrackItem != null) {

            // Shows the details of the whole loaded feed.
            DetailTrackInfoBottomSheetDialog detailTrackInfoBottomSheetDialog = new DetailTrackInfoBottomSheetDialog(this, detailTrackItem);
            detailTrackInfoBottomSheetDialog.show();
        }
    }


    void showRSSItemInfoDialog(int position) {
        if (adapter.getItemViewType(position) == CastListAdapter.HOLDER_TYPE_RSS_ITEM) {
            RssItem rssItem = (RssItem) adapter.getItem(position);
            RSSPlayMediaItem playMediaItem = new RSSPlayMediaItem(detailTrackItem.getTrackItem(), rssItem);

            // The dialog's action calls onItemClick with the same position, so playing from the
            // dialog behaves exactly like tapping the row.
            RSSItemInfoBottomSheetDialog inFoBottomDialog = new RSSItemInfoBottomSheetDialog(this, playMediaItem, () -> {
                onItemClick(position);
            });
            inFoBottomDialog.show();
        }
    }

    /**
     * 재생 리스트 작업을 여기서 진행한다.
     */
    void doPlayAudioItem(int position) {

        // With the multi-add preference on, it walks from the tapped row back to row 0 and queues
        // every audio RSS item. For example, tapping row 5 with audio at rows 5, 3 and 1 queues
        // them in the order 5, 3, 1, and video or non-RSS rows are skipped.
        if (PreferenceConst.isMultiMediaAdd()) {

            ArrayList<PlayMedia> playMedias = new ArrayList<>();
            for (int i = position; i >= 0; i--) {
                if (adapter.getItemViewType(i) == CastListAdapter.HOLDER_TYPE_RSS_ITEM) {
                    RssItem rssItem = (RssItem) adapter.getItem(i);
                    int type = PlayUtil.getMediaType(rssItem.filePath, rssItem.type);
                    if (type == PlayUtil.MEDIA_TYPE_AUDIO) {
                        PlayMedia playMedia = new PlayMedia(detailTrackItem.getTrackItem(), rssItem);
                        playMedias.add(playMedia);
                    }

                }
            }
            doPlay(playMedias);
        } else {

            // With the preference off, only the tapped item is played.
            RssItem rssItem = (RssItem) adapter.getItem(position);
            TrackItem trackItem = detailTrackItem.getTrackItem();
            PlayMedia playMedia = new PlayMedia(trackItem, rssItem);
            doPlay(playMedia);
        }
    }

    private void showLoading() {
        LogHelper.d(TAG, "showLoading");

        // A dialog that already exists is reused, so a second showLoading does not stack another
        // one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        LogHelper.d(TAG, "hideLoading");

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // Always reset, even if the dialog was already dismissed, so the next showLoading creates
        // a fresh dialog.
        loadingDialog = null;
    }


}
