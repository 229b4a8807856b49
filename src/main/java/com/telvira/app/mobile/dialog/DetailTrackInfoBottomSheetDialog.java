/*
 * Shows a bottom sheet of details for one podcast track, built from the TrackItem and RSS feed
 * held by a DetailTrackItem. The constructor stores the item, then initView inflates the layout,
 * binds the views, fills each row and hides rows that have no data. When the track qualifies,
 * initView also calls loadOtherTrack, which fetches the artist's tracks through CastAPIClient on
 * an IO thread and delivers them on the main thread. The result, minus the shown track, goes into
 * a horizontal list. The pending request is held in mCompositeDisposable and cancelled when a new
 * load starts or when the sheet detaches.
 */
package com.telvira.app.mobile.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.network.glide.GlideImageView;
import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.adapter.CastListAdapter;
import com.telvira.app.mobile.viewholder.TrackHorizontalViewHolder;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.itunes.TrackDataSet;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RSS;
import com.telvira.cast.util.PlayUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

public class DetailTrackInfoBottomSheetDialog extends BottomSheetDialog {

    @BindView(R.id.image_thumb)
    GlideImageView thumb;
    @BindView(R.id.text_title)
    TextView titleText;
    @BindView(R.id.summary_view)
    View summaryView;
    @BindView(R.id.summary_text)
    TextView summaryText;
    @BindView(R.id.sub_title_view)
    View subTitleView;
    @BindView(R.id.sub_title_text)
    TextView subTitleText;
    @BindView(R.id.artist_view)
    View artistView;
    @BindView(R.id.artist_text)
    TextView artistText;
    @BindView(R.id.genre_view)
    View genreView;
    @BindView(R.id.genre_text)
    TextView genreText;
    @BindView(R.id.episodes_count_view)
    View episodesCountView;
    @BindView(R.id.episodes_count_text)
    TextView episodesCountText;
    @BindView(R.id.release_date_view)
    View releaseDateView;
    @BindView(R.id.release_date_text)
    TextView releaseDateText;
    @BindView(R.id.rss_url_view)
    View rssUrlView;
    @BindView(R.id.rss_url_text)
    TextView rssUrlText;
    @BindView(R.id.other_view)
    View otherView;
    @BindView(R.id.other_text)
    TextView otherText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Read by initView, so it has to be assigned before initView runs.
     */
    DetailTrackItem detailTrackItem;


    /**
     * Set to true and never changed in this class; when false, initView skips the other-tracks
     * lookup and creates no adapter.
     */
    boolean isUseExtension = true;


    public DetailTrackInfoBottomSheetDialog(Context context, DetailTrackItem detailTrackItem) {
        super(context);
        this.detailTrackItem = detailTrackItem;
        // Runs after the field assignment because initView dereferences detailTrackItem straight
        // away.
        initView();
    }

    void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.bottomsheet_detail_track_info, null);
        setContentView(layout);
        // The @BindView fields stay null until this call, so every view access below must come
        // after it.
        ButterKnife.bind(this, layout);

        // Stays hidden until loadOtherTrack finds at least one other track.
        otherView.setVisibility(View.GONE);

        TrackItem trackItem = detailTrackItem.getTrackItem();
        RSS rss = detailTrackItem.getRss();

        thumb.downloadImage(trackItem.artworkUrl);
        titleText.setText(trackItem.trackName);

        // TextUtils.isEmpty treats null and "" alike, so a feed without a summary hides the whole
        // row; otherwise any markup tags are stripped before display.
        if(TextUtils.isEmpty(rss.summary)){
            summaryView.setVisibility(View.GONE);
        }else{
            summaryText.setText(StringUtil.stripTag(rss.summary));
        }

        if(TextUtils.isEmpty(rss.subtitle)){
            subTitleView.setVisibility(View.GONE);
        }else{
            subTitleText.setText(StringUtil.stripTag(rss.subtitle));
        }

        if(TextUtils.isEmpty(trackItem.artistName)){
            artistView.setVisibility(View.GONE);
        }else{
            artistText.setText(StringUtil.stripTag(trackItem.artistName));
        }

        // A genres list is joined with " , ", e.g. ["Comedy","News"] becomes "Comedy , News";
        // otherwise primaryGenreName is used; with neither, the row is hidden.
        if(trackItem.genres!=null){
            genreText.setText(TextUtils.join(" , ",trackItem.genres));
        }else if(trackItem.primaryGenreName!=null){
            genreText.setText(trackItem.primaryGenreName);
        }else{
            genreView.setVisibility(View.GONE);
        }

        // trackCount is formatted with the default locale's grouping, e.g. 1234 becomes "1,234" in
        // a US locale, put into the format string, and the result is rendered as HTML.
        episodesCountText.setText(StringUtil.fromHtml(getContext().getString(R.string.msg_track_count,NumberFormat.getInstance().format(trackItem.trackCount))));
        releaseDateText.setText(PlayUtil.getSimpleDateTime(trackItem.releaseDate));
        rssUrlText.setText(trackItem.feedUrl);

        // Track ids beginning with "USER_" get no lookup, and mAdapter stays null for them because
        // it is only created in this branch.
        if(isUseExtension &&!trackItem.trackId.startsWith("USER_")) {
            mAdapter = new ListAdapter(getContext());
            recyclerView.setAdapter(mAdapter);
            loadOtherTrack(trackItem);
        }

    }

    /**
     * Assigned in initView only when the other-tracks lookup runs; onResult writes into it.
     */
    CastListAdapter mAdapter;


    /**
     * The section title is set from artistName even when the lookup below goes by artistId.
     */
    void loadOtherTrack(TrackItem trackItem) {
        otherText.setText(getContext().getString(R.string.rss_other_artist_track, trackItem.artistName));

        // Cancels any earlier request still in flight, so an older response cannot fill the list
        // after a newer load has started.
        mCompositeDisposable.clear();
        CastAPIClient apiClient = CastAPIClient.getInstance();
        Observable<TrackDataSet>  observable;

        // A lookup by artistId is preferred; when the id is null, a search by artist name is used
        // instead.
        if(trackItem.artistId!=null){
            observable = apiClient.lookUpObservable(trackItem.artistId);
        }else{
            observable =  apiClient.search(trackItem.artistName);
        }

        apiClient.subscribe(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Registers the subscription so that clear() in loadOtherTrack or
                    // onDetachedFromWindow disposes of it.
                    mCompositeDisposable.add(disposable);
                }), new Response<TrackDataSet>() {
                    @Override
                    public void onResult(TrackDataSet response) {

                        // A null response or a result count of 0 or less leaves the section
                        // hidden.
                        if(response==null || response.getResultCount()<=0) return;

                        List<TrackItem> items = response.getResults();
                        Iterator<TrackItem> iterator = items.iterator();

                        // keep only other tracks, excluding the one being shown
                        while(iterator.hasNext()){
                            TrackItem item = iterator.next();
                            // Any entry whose wrapperType is not "track" is dropped, and continue
                            // skips the id check for it.
                            if(!TextUtils.equals("track",item.wrapperType)){
                                iterator.remove();
                                continue;
                            }
                            if(TextUtils.equals(item.trackId,trackItem.trackId)){
                                iterator.remove();
                            }
                        }

                        // Example: 5 results with 1 non-track entry and 1 copy of the current
                        // track leave 3, so the section is shown with them.
                        if(items.size()>0){
                            otherView.setVisibility(View.VISIBLE);
                            mAdapter.setData(response.getResults());
                        }
                    }

                    @Override
                    public void onError(ResponseError error) {

                    }
                });
    }


    /**
     * The field initializer runs before the constructor body, so the container already exists when
     * initView reaches loadOtherTrack.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onDetachedFromWindow() {
        // Disposes the pending lookup before detaching, so its callback cannot update views of a
        // sheet that is gone.
        mCompositeDisposable.clear();
        super.onDetachedFromWindow();
    }


    /**
     * Non-static inner adapter that shows track rows with the horizontal holder and leaves every
     * other code to CastListAdapter.
     */
    class ListAdapter extends CastListAdapter{

        public ListAdapter (Context context){
            super(context);
        }

        protected BasicViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {

            BasicViewHolder holder = null;

            switch (viewType) {

                case HOLDER_TYPE_TRACK:
                    holder = new TrackHorizontalViewHolder(getContext(), inflateLayout(getContext(), parent, TrackHorizontalViewHolder.LAYOUT));
                    break;

                default:
                    holder = super.doCreateViewHolder(parent, viewType);
                    break;
            }
            return holder;
        }
    }


}
