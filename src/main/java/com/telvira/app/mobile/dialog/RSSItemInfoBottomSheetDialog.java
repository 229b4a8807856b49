/*
 * Shows a bottom sheet for one RSS episode with its metadata and action buttons for play, share,
 * download or delete the local file, add to the play list, and mark as listened or unlistened. The
 * constructor reads from the database whether the feed is subscribed, then initView fills the
 * texts and decides which buttons are visible. Each click handler performs its action and then
 * dismisses the sheet. Playing is handed to the caller's Callback, while the other actions go to
 * the download, play, share and database helpers.
 */
package com.telvira.app.mobile.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.library.metis.network.glide.GlideImageView;
import com.telvira.app.AppApplication;
import com.telvira.app.R;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.DownloadItem;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.util.CastUtil;
import com.telvira.cast.util.DownloadUtil;
import com.telvira.cast.util.PlayUtil;

public class RSSItemInfoBottomSheetDialog extends BottomSheetDialog {

    @BindView(R.id.image_thumb)
    GlideImageView itemThumb;
    @BindView(R.id.text_title)
    TextView itemTitle;
    @BindView(R.id.text_download_file_delete)
    TextView item_download_file_delete;
    @BindView(R.id.text_subtitle)
    TextView item_subtitle;
    @BindView(R.id.pubdate)
    TextView item_pubdate;
    @BindView(R.id.play_time)
    TextView item_play_time;
    @BindView(R.id.description)
    TextView item_description;
    @BindView(R.id.button_item_add_play_list)
    TextView item_add_play_list;
    @BindView(R.id.text_download)
    TextView item_download;
    @BindView(R.id.button_item_listen)
    TextView item_listen;
    @BindView(R.id.button_item_unlisten)
    TextView item_unlisten;
    @BindView(R.id.button_item_share_episode)
    TextView item_share;
    @BindView(R.id.play_button)
    FloatingActionButton playButton;

    Activity activity;
    RSSPlayMediaItem item;
    Callback callback;
    /**
     * Read once when the sheet is built and not refreshed while it is open.
     */
    boolean isSubscription;

    public RSSItemInfoBottomSheetDialog(Activity activity, RSSPlayMediaItem item, Callback callback) {
        super(activity);
        this.activity = activity;
        this.item = item;
        this.callback = callback;
        // Must run before initView, which uses isSubscription to decide which listen buttons to
        // show.
        isSubscription = DataBaseManager.getInstance().isSubscription(item.trackId);
        initView();
    }

    void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.bottomsheet_rss_item_info, null);
        setContentView(layout);
        ButterKnife.bind(this, layout);

        // Both download rows start hidden; the branch below shows at most one of them.
        item_download.setVisibility(View.GONE);
        item_download_file_delete.setVisibility(View.GONE);

        itemThumb.downloadImage(item.albumArt);
        itemTitle.setText(item.title);

        // The album name is shown as the subtitle and rendered as HTML.
        if (TextUtils.isEmpty(item.album)) {
            item_subtitle.setVisibility(View.GONE);
        } else {
            item_subtitle.setVisibility(View.VISIBLE);
            item_subtitle.setText(Html.fromHtml(item.album));
        }

        if (TextUtils.isEmpty(item.description)) {
            item_description.setVisibility(View.GONE);
        } else {
            item_description.setText(Html.fromHtml(item.description));
        }

        item_pubdate.setText(PlayUtil.getSimpleDateTime(item.createDate));

        // A null result means no usable duration, and then the play-time row is hidden.
        String playTime = PlayUtil.getTimeString(item.duration);

        if (playTime != null) {
            item_play_time.setText(playTime);
        } else {
            item_play_time.setVisibility(View.GONE);
        }

        // When isAmazonService is true, this block is skipped and both download rows stay hidden.
        if (!AppApplication.isAmazonService) {
            String fileSize = "";

            // Only an all-digit fileLength above zero adds a size, e.g. "2048000" with type
            // "audio/mpeg" gives " - " + getFileSize(2048000) + "(audio/mpeg)"; an empty,
            // non-numeric or zero length leaves the suffix empty.
            if (!TextUtils.isEmpty(item.fileLength)) {
                if (TextUtils.isDigitsOnly(item.fileLength)) {
                    double fileLength = Double.parseDouble(item.fileLength);
                    if (fileLength > 0) {
                        fileSize = fileLength > 0 ? PlayUtil.getFileSize(fileLength) + "(" + item.mediaType + ")" : item.mediaType;
                        fileSize = " - " + fileSize;
                    }
                }
            }

            // No local file shows the download row; a local file that is not still downloading
            // shows the delete row; a file still downloading shows neither.
            boolean isExist = PlayUtil.isLocalFileExist(item.mediaUrl);

            if (!isExist) {
                item_download.setVisibility(View.VISIBLE);
                // Appends the size to the label's current text; this works because each sheet
                // inflates a fresh layout.
                item_download.setText(item_download.getText() + fileSize);
            } else if (isExist && !DataBaseManager.getInstance().isDownLoading(item.trackId, item.mediaUrl)) {
                item_download_file_delete.setText(item_download_file_delete.getText() + fileSize);
                item_download_file_delete.setVisibility(View.VISIBLE);
            } else {
                item_download.setVisibility(View.GONE);
            }
        }

        // The media kind is worked out from both the URL and the declared media type.
        int mediaType = PlayUtil.getMediaType(item.mediaUrl, item.mediaType);

        // only audio (1) and video (2) media can be added to the play list
        if(mediaType!=PlayUtil.MEDIA_TYPE_AUDIO && mediaType!=PlayUtil.MEDIA_TYPE_VIDEO) {
            item_add_play_list.setVisibility(View.GONE);
        }

        if (isSubscription) {
            // A listen count of 0 offers "mark as listened"; any other count offers "mark as
            // unlistened".
            int count = DataBaseManager.getInstance().getListenCount(item.trackId, item.guid);
            if (count == 0) {
                item_listen.setVisibility(View.VISIBLE);
                item_unlisten.setVisibility(View.GONE);
            } else {
                item_unlisten.setVisibility(View.VISIBLE);
                item_listen.setVisibility(View.GONE);
            }
        } else {
            // Episodes of feeds that are not subscribed show neither listen button.
            item_listen.setVisibility(View.GONE);
            item_unlisten.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.play_button)
    void onPlayButtonClick() {
        // The callback may be null; the sheet is dismissed either way.
        if (callback != null) {
            callback.onPlayClick();
        }
        dismiss();
    }

    @OnClick(R.id.button_item_share_episode)
    void onShareButtonClick() {
        CastUtil.doShareEpisode(activity, item);
        dismiss();
    }


    @OnClick(R.id.text_download)
    void onDownLoadClick() {

        // Without permission, the permission is requested and the sheet closes without
        // downloading, so the user has to tap download again.
        if (DownloadUtil.checkDownloadPermission(activity)) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.trackId = item.trackId;
            downloadItem.guid = item.guid;
            downloadItem.title = item.title;
            // filePath receives the remote media URL, not a local path.
            downloadItem.filePath = item.mediaUrl;
            downloadItem.duration = item.duration;
            downloadItem.type = item.mediaType;
            downloadItem.artistName = item.artist;
            downloadItem.collectionName = item.album;
            downloadItem.artworkUrl = item.albumArt;
            DownloadUtil.doDownload(activity, downloadItem);
        } else {
            DownloadUtil.requestDownloadPermission(activity);
        }

        dismiss();
    }

    @OnClick(R.id.text_download_file_delete)
    void doDeleteDownloadFileClick() {
        // The local file path is derived from the episode's media URL.
        DownloadUtil.deleteDownloadFile(activity, PlayUtil.getLocalFilePath(item.mediaUrl));
        dismiss();
    }

    @OnClick(R.id.button_item_add_play_list)
    void doAddPlayListClick() {
        PlayUtil.addPlayList(item);
        dismiss();
    }

    @OnClick(R.id.button_item_listen)
    void doListenClick() {
        // true marks the episode listened; doUnListenClick passes false to undo it.
        DataBaseManager.getInstance().updateListen(item.trackId, item.guid, true);
        dismiss();
    }

    @OnClick(R.id.button_item_unlisten)
    void doUnListenClick() {
        DataBaseManager.getInstance().updateListen(item.trackId, item.guid, false);
        dismiss();
    }


    /**
     * Lets the opener start playback; the sheet only calls it from the play button.
     */
    public interface Callback{
        void onPlayClick();
    }
}
