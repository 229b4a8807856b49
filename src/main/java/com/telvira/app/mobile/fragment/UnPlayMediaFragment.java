/*
 * Shows unplayed episodes loaded asynchronously from the database and reloads them when a local
 * broadcast reports changes to the "rss_item" table. A tap is sent by media type: audio goes to
 * the player, possibly together with earlier audio rows; video goes to the player alone; any other
 * type goes to an external viewer. The "more" button opens a bottom sheet whose action repeats the
 * tap on the same row. The receiver is registered on attach and removed on detach.
 */
package com.telvira.app.mobile.fragment;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.metis.BaseFragment;
import com.library.metis.log.LogHelper;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.BaseListRecyclerViewFragment;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.FooterBannerControl;
import com.telvira.app.R;
import com.telvira.app.mobile.activity.PlayerBaseActivity;
import com.telvira.app.mobile.adapter.CastListAdapter;
import com.telvira.app.mobile.dialog.RSSItemInfoBottomSheetDialog;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.db.DataBaseService;
import com.telvira.cast.job.SubscriptionUpdateWorker;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.RSSPlayMediaItem;
import com.telvira.cast.util.PlayUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UnPlayMediaFragment extends BaseListRecyclerViewFragment implements
    BasicListAdapter.OnViewHolderClickListener {
  CastListAdapter mAdapter;

  private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Only "rss_item" changes made while the fragment is attached trigger a reload.
      if (intent == null || !isAttachedActivity()) {
        return;
      }
      if (!TextUtils.equals(intent.getStringExtra("TABLE"), "rss_item")) {
        return;
      }
      loadData();
    }
  };

  public static final BaseFragment newInstance() {
    return new UnPlayMediaFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
        DataBaseManager.DATABASE_DATA_CHANGE_INTENT_FILTER);
  }

  @Override
  public void onDetach() {
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    super.onDetach();
  }

  @Override
  protected BasicListAdapter getAdapter() {
    if (mAdapter == null) {
      mAdapter = new CastListAdapter(getContext());
    }
    return mAdapter;
  }

  @Override
  protected void initView(View view) {
    // Opening this list also calls SubscriptionUpdateWorker.cancelAllNotification.
    loadData();
    mAdapter.setOnViewHolderClickListener(this);
    SubscriptionUpdateWorker.cancelAllNotification(getContext());
  }

  void loadData() {
    // Unlike the search and recommendation loads, this method does not clear mCompositeDisposable
    // before subscribing.
    Observable<List<RSSPlayMediaItem>> observable =
        DataBaseService.getUnPlayedMedia()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
              showProgress();
              mCompositeDisposable.add(disposable);
            })
            .doFinally(this::hideProgress);

    CastAPIClient.getInstance().subscribe(observable, new Response<List<RSSPlayMediaItem>>() {
      @Override
      public void onResult(List<RSSPlayMediaItem> list) {
        if (!isAttachedActivity()) {
          return;
        }
        // An empty result shows the message and returns, leaving the adapter's data as it was.
        if (list == null || list.size() == 0) {
          showMessage(getString(R.string.message_empty_unplayed));
          return;
        }
        hideMessage();
        mAdapter.setData(list);
      }

      @Override
      public void onError(ResponseError error) {
      }
    }, false);
  }

  @Override
  public String getTitle() {
    return getString(R.string.title_unplayed);
  }

  @Override
  protected void checkBannerControl() {
    FooterBannerControl.loadNextBanner(mRecyclerView);
  }

  /**
   * 遍历整个列表，添加除当前之前未Audio到多列表  *
   */
  void doPlayAudioItem(int position) {
    // Walks from the tapped row down to row 0, so the queue starts with the tapped item followed
    // by earlier rows in reverse order; rows below it are never added. For example, tapping row 3
    // with rows 0 to 3 all audio queues 3, 2, 1, 0, while a video at row 1 would give 3, 2, 0.
    if (PreferenceConst.isMultiMediaAdd()) {
      ArrayList<PlayMedia> list = new ArrayList<>();
      for (int i = position; i >= 0; i--) {
        if (mAdapter.getItemViewType(i) == CastListAdapter.HOLDER_TYPE_UN_PLAY_MEDIA_ITEM) {
          RSSPlayMediaItem playMedia = (RSSPlayMediaItem) mAdapter.getItem(i);
          if (PlayUtil.getMediaType(playMedia.mediaUrl, playMedia.mediaType) == PlayUtil.MEDIA_TYPE_AUDIO) {

            list.add(playMedia);
          }
        }
      }
      ((PlayerBaseActivity) getActivity()).doPlay(list);
    } else {
      // With multi-add off, only the tapped item is played.
      RSSPlayMediaItem playMedia = (RSSPlayMediaItem) mAdapter.getItem(position);
      ((PlayerBaseActivity) getActivity()).doPlay(playMedia);
    }
  }

  @Override
  public void onItemClick(int position) {
    // Rows of other view types, such as headers, are ignored.
    if (mAdapter.getItemViewType(position) != CastListAdapter.HOLDER_TYPE_UN_PLAY_MEDIA_ITEM) {
      return;
    }
    RSSPlayMediaItem playMedia = (RSSPlayMediaItem) mAdapter.getItem(position);
    int mediaType = PlayUtil.getMediaType(playMedia.mediaUrl, playMedia.mediaType);
    switch (mediaType) {
      case PlayUtil.MEDIA_TYPE_AUDIO:
        doPlayAudioItem(position);
        break;
      // Video is played by itself and never queued with other items.
      case PlayUtil.MEDIA_TYPE_VIDEO:
        ((PlayerBaseActivity) getActivity()).doPlay(playMedia);
        break;
      default:
        // For any other type, an ACTION_VIEW intent is given the downloaded file's path if one
        // exists, otherwise the remote URL, with the item's declared MIME type.
        Intent implicitIntent = new Intent(Intent.ACTION_VIEW);
        String playUrl = playMedia.mediaUrl;
        String localPath;
        boolean isLocalFileExist = PlayUtil.isLocalFileExist(playUrl);
        if (isLocalFileExist) {
          localPath = PlayUtil.getLocalFilePath(playUrl);
        } else {
          localPath = playUrl;
        }
        implicitIntent.setDataAndType(Uri.parse(localPath), playMedia.mediaType);
        // If no app can open the intent, the error is only logged and the user sees nothing.
        try {
          startActivity(implicitIntent);
        } catch (ActivityNotFoundException e) {
          LogHelper.e("BaseFragment", e);
        }
    }
  }

  @Override
  public boolean onItemLongClick(int position) {
    // Returning false leaves long presses unconsumed.
    return false;
  }

  @Override
  public void onSubItemClick(int position, int resId) {
    switch (resId) {
      case R.id.button_more:
        if (mAdapter.getItemViewType(position) != CastListAdapter.HOLDER_TYPE_UN_PLAY_MEDIA_ITEM) {
          return;
        }
        // The dialog needs a live activity, so it is not opened while the fragment is detached.
        if (isAdded() && getActivity() != null) {
          RSSPlayMediaItem rssMediaItem = (RSSPlayMediaItem) mAdapter.getItem(position);

          RSSItemInfoBottomSheetDialog baseSheetMenuDialog =
              new RSSItemInfoBottomSheetDialog(getActivity(), rssMediaItem, () -> {
                onItemClick(position);
              });

          baseSheetMenuDialog.show();
        }
        break;
      default:
        //do nothing
    }
  }
}
