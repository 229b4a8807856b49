/*
 * Shows one track's artwork and texts above a one-column grid of its RSS items. It picks its
 * source from the host activity's intent: a track id, a stored subscription whose id starts with
 * USER_, or a passed TrackItem. A load runs loadData, then onLoadComplete on the main thread,
 * which stores detailTrackItem and fills the header, the grid and the subscription button.
 * Selecting a grid item fills the detail texts and clicking it plays it through the host. The
 * subscription button toggles the local database entry off the main thread and then redraws itself
 * from the updated flag.
 */
package com.telvira.app.tv.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.network.glide.GlideDownloader;
import com.library.metis.ui.ButterKnifeBaseFragment;
import com.library.metis.ui.dialog.LoadingDialog;
import com.library.metis.ui.util.AnimateUtils;
import com.library.metis.ui.util.MessageUtil;
import com.library.metis.utils.DisplayUtil;
import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.app.tv.activity.BaseTvActivity;
import com.telvira.app.tv.activity.PlayerBaseTVActivity;
import com.telvira.app.tv.presenter.CardPresenterSelector;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RSS;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.CastUtil;
import com.telvira.cast.util.PlayUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailFragment extends ButterKnifeBaseFragment implements OnItemViewSelectedListener, OnItemViewClickedListener {

    public static final String TRANSITION_NAME = "artwork_transition";
    /**
     * Intent extra key for a track id; when present it takes precedence over the track item extra.
     */
    public static final String EXTRA_TRACK_ID = "track_id";
    public static final String EXTRA_TRACK_ITEM = "track_item";

    @BindView(R.id.coverImage) ImageView        coverImage;
    @BindView(R.id.primaryText) TextView        primaryText;
    @BindView(R.id.secondaryText) TextView      secondaryText;
    @BindView(R.id.extraText) TextView          extraText;
    @BindView(R.id.infoText) TextView           infoText;

    @BindView(R.id.detailTitleText) TextView    detailTitleText;
    @BindView(R.id.detailArtistText) TextView   detailArtistText;
    @BindView(R.id.detailDescriptionText) TextView  detailDescriptionText;
    @BindView(R.id.detailInfoText) TextView         detailInfoText;

    @BindView(R.id.button_subscription)
    protected Button    subscriptionButton;

    @BindView(R.id.browse_grid_dock) ViewGroup gridDock;
    @BindView(R.id.infoLayout)       ViewGroup infoLayout;
    @BindView(R.id.subInfoLayout)    ViewGroup subInfoLayout;

    /**
     * This grid is not managed by a fragment, so its view holder is created and bound by hand in
     * onViewCreated.
     */
    private VerticalGridPresenter.ViewHolder     mGridViewHolder;
    ArrayObjectAdapter  adapter;

    /**
     * Stays null until a load finishes; the subscription button, its click handler and item clicks
     * all read it.
     */
    DetailTrackItem     detailTrackItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses one column without shadows, so the RSS items form a vertical list.
        VerticalGridPresenter presenter = new VerticalGridPresenter();
        presenter.setNumberOfColumns(1);

        presenter.setShadowEnabled(false);

        CardPresenterSelector selector = new CardPresenterSelector(getActivity());
        presenter.setOnItemViewSelectedListener(this);
        presenter.setOnItemViewClickedListener(this);

        // The view holder is created against gridDock, added to it, then bound to the adapter, so
        // later adapter changes appear in the grid.
        mGridViewHolder = presenter.onCreateViewHolder(gridDock);
        gridDock.addView(mGridViewHolder.view);

        adapter = new ArrayObjectAdapter(selector);
        presenter.onBindViewHolder(mGridViewHolder, adapter);

        // Extras come from the host activity's intent rather than from fragment arguments.
        Bundle arguments = getActivity().getIntent().getExtras();
        String     trackId   = arguments.getString(EXTRA_TRACK_ID);
        TrackItem trackItem = (TrackItem)arguments.getSerializable(EXTRA_TRACK_ITEM);
        // A track id is tried first and then a track item; with neither, a server error toast is
        // shown and the activity closes.
        if(trackId != null) {
            if(trackId.startsWith("USER_")) {// db 구독 정보에서 track item 가져오기
                loadData(DataBaseManager.getInstance().getSubscriptionTrackItem(trackId));
            }else {
                loadData(trackId);
            }
        }else if(trackItem != null){
            loadData(trackItem);
        }else {
            MessageUtil.showToast(getActivity(), R.string.error_server);
            getActivity().finish();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.tv_fragment_detail;
    }

    protected void loadData(String trackId) {
        // Fetches the track's RSS details by id from the API client.
        loadData(CastAPIClient.getInstance().getRssInfo(trackId));
    }

    protected void loadData(TrackItem trackItem) {
        // A track whose feed URL is empty cannot be fetched, so the screen shows a message and
        // closes before any request.
        if(trackItem != null && TextUtils.isEmpty(trackItem.feedUrl)) {
            MessageUtil.showToast(getActivity(), R.string.message_empty_rss_url);
            getActivity().finish();
            return;
        }
        // The header is filled at once from the passed item, so it shows before the RSS request
        // returns.
        setTrackView(trackItem);
        loadData(CastAPIClient.getInstance().getRssInfo(trackItem));
    }

    void loadData(Observable<DetailTrackItem> observable) {
        // Each load gets its own dialog. It is shown when the request is subscribed and dismissed
        // in doFinally on success, error or disposal.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        observable =
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                loadingDialog.show();

                // The subscription goes into the inherited disposable container so it can be
                // released with the fragment.
                mCompositeDisposable.add(disposable);

            }).doFinally(() -> loadingDialog.dismiss());

        CastAPIClient.getInstance().subscribe(observable, new Response<DetailTrackItem>() {
            @Override
            public void onResult(DetailTrackItem response) {
                // A result that arrives after the fragment has detached is dropped, so no view is
                // touched after leaving.
                if(!isAttachedActivity()) {
                    return;
                }
                onLoadComplete(response);
            }

            @Override
            public void onError(ResponseError error) {
                // Errors from the cast to BaseTvActivity or from showing the error go to the crash
                // reporter instead of being thrown.
                try {
                    ((BaseTvActivity) getActivity()).showError(error, true);
                }catch (Exception e) {
                    CrashHelper.report(e);
                }
            }
        });
    }

    void                onLoadComplete(DetailTrackItem detailTrackItem) {
        this.detailTrackItem = detailTrackItem;
        CastUtil.checkRssItem(this.detailTrackItem);

        // The header is filled again from the loaded item, replacing what was set from the passed
        // track.
        setTrackView(detailTrackItem.getTrackItem());
        setRssData(detailTrackItem.getRss());
        setSubscriptionButton();
    }

    //region subscribe
    void        setSubscriptionButton() {
        if(detailTrackItem == null) {
            subscriptionButton.setVisibility(View.GONE);
            return;
        }

        if(subscriptionButton.getVisibility() == View.GONE) {
            AnimateUtils.animateShowButton(subscriptionButton);
        }

        boolean isSubscription = detailTrackItem.isSubscription();
        Drawable icon = ResourcesCompat.getDrawable(getResources(), (isSubscription) ? R.drawable.ic_bookmark_check : R.drawable.ic_bookmark_add, null);
        subscriptionButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        subscriptionButton.setText((isSubscription)?  R.string.button_subscribed : R.string.button_subscribe);
        subscriptionButton.setTextColor(ContextCompat.getColor(getActivity(), (isSubscription) ? R.color.subscribed : R.color.subscrib));
        subscriptionButton.setBackgroundResource((isSubscription) ? R.drawable.shape_subscribed_button_bg : R.drawable.shape_subscribe_button_bg);
    }

    /**
     * subscribe
     */
    @OnClick(R.id.button_subscription)
    void    onSubscriptionClick() {
        if(detailTrackItem == null) {
            return;
        }
        // Runs on the io thread. Unsubscribing sets the flag to the opposite of the delete result,
        // so a failed delete keeps the track marked as subscribed. Subscribing stores the track
        // with its RSS item list and sets the flag to the insert result. For example, a subscribed
        // track whose delete returns true ends unsubscribed and shows the unsubscribe message.
        Single.fromCallable(() -> {
            if (detailTrackItem.isSubscription()) {
                boolean rc = DataBaseManager.getInstance().deleteSubscription(detailTrackItem.getTrackItem().trackId);
                detailTrackItem.setSubscription(!rc);
                return rc;
            } else {
                boolean rc = DataBaseManager.getInstance().insertSubscription(detailTrackItem.getTrackItem(), detailTrackItem.getRss().itemList);
                detailTrackItem.setSubscription(rc);
                return rc;
            }

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                // A toast needs the main thread, so the message follows the database result here.
                .doOnSuccess(rc -> {
                    if (rc) MessageUtil.showToast(getContext(), detailTrackItem.isSubscription() ? R.string.message_subscribed : R.string.message_unsubscribe);
                })
                .doOnSubscribe(disposable1 -> {

                    LogHelper.d("BaseFragment", "doOnSubscribe");
                    if (subscriptionButton != null) {
                        subscriptionButton.setEnabled(false);
                    }
                })
                .doFinally(() -> {
                    LogHelper.d("BaseFragment", "doFinally");
                    if (subscriptionButton != null) {
                        subscriptionButton.setEnabled(true);
                        setSubscriptionButton();
                    }
                })
                .doOnError(throwable -> {
                    LogHelper.d("BaseFragment", "doOnError");
                    throwable.printStackTrace();
                })
                .subscribe(rc -> { }, throwable -> { });
    }
    //endregion




    void        setTrackView(TrackItem item) {
        // The track name has tags stripped; the artist and genre are shown as given.
        primaryText.setText(StringUtil.stripTag(item.trackName));
        secondaryText.setText(item.artistName);
        infoText.setText(item.primaryGenreName);
        initializeArtwork(item.artworkUrl);
    }

    private void initializeArtwork(String url) {
        // Artwork is requested as a 117dp square converted to pixels, and the bitmap is set in the
        // download callback.
        int width = DisplayUtil.dipToPixel(getActivity(), 117);
        GlideDownloader.downloadImage(getContext(), url, width, width, (b, bitmap) -> coverImage.setImageBitmap(bitmap));
    }


    void                setRssData(RSS rss) {
        // Clearing first makes each load replace the list instead of appending to it; a null RSS
        // also clears the summary.
        adapter.clear();

        if(rss == null) {
            extraText.setText(null);
        }else {
            if(extraText != null) {
                extraText.setText(StringUtil.stripTag(rss.summary));
            }

            if(rss.itemList != null && rss.itemList.size() > 0) {
                adapter.addAll(0, rss.itemList);            }
        }
    }

    void                setRssItemDetail(RssItem item) {
        // The info line is the publish date, then " • " and the duration unless the duration is
        // null or "00:00". For example, a duration of "45:10" gives the date followed by " •
        // 45:10".
        StringBuilder sb = new StringBuilder();

        String duration = PlayUtil.getTimeString(item.duration);
        String pubdate = PlayUtil.getSimpleDateTime(item.pubDate);

        if(!TextUtils.isEmpty(pubdate)) {
            sb.append(pubdate);
        }

        if(duration != null && !TextUtils.equals("00:00", duration)) {
            sb.append(" • ").append(duration);
        }

        detailTitleText.setText(StringUtil.stripTag(item.title));
        detailInfoText.setText(sb.toString());
        detailDescriptionText.setText(StringUtil.stripTag(item.description));
    }


    @Override
    public String getTitle() {
        return "TV_DetailFragment";
    }


    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Only RssItem selections update the detail pane; other selected objects leave it
        // unchanged.
        if(item != null) {
            if(item instanceof RssItem) {
                setRssItemDetail((RssItem)item);
            }
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Playing needs a player base activity as host; the PlayMedia pairs the loaded track with
        // the clicked RSS item.
        if(getActivity() instanceof PlayerBaseTVActivity) {
            if(item instanceof RssItem) {
                ((PlayerBaseTVActivity)getActivity()).doPlay(new PlayMedia(detailTrackItem.getTrackItem(), (RssItem) item));
            }
        }
    }
}
