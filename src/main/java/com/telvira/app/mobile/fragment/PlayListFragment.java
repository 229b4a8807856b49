/*
 * Shows the stored play list in a list, marks the row whose id matches the media session's active
 * queue item, and lets the user play or pause, reorder by dragging, swipe-delete, and multi-select
 * delete. onStart registers the fragment with a PlayerBaseActivity for controller callbacks and
 * reloads the list through an RxJava query run on the io scheduler, and onStop unregisters it.
 * Playback callbacks keep currentPlaybackState current and refresh only the affected rows. The
 * inner view holder reads the fragment's shared state (currentPlaybackState, actionMode,
 * mSelectedItemsIds, isPlayerInFragment) on every bind, so changing that state must be followed by
 * an adapter notify for rows to update.
 */
package com.telvira.app.mobile.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.library.metis.log.LogHelper;
import com.library.metis.media.MediaFileUtil;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.BaseListRecyclerViewFragment;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.FooterBannerControl;
import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.library.metis.ui.recyclerView.viewholder.SwipeSimpleViewHolder;
import com.library.metis.ui.util.MessageUtil;
import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.activity.PlayerBaseActivity;
import com.telvira.app.mobile.adapter.CastListAdapter;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.db.DataBaseService;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.service.MediaQueueHelper;
import com.telvira.cast.util.PlayUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PlayListFragment extends BaseListRecyclerViewFragment implements PlayerBaseActivity.MediaControllerCallback {
    public static final String TAG = "PlayListFragment";
    /**
     * Argument key read in onCreate; when true the footer banner is not loaded and rows get no
     * long-press selection or selection styling.
     */
    static final String KEY_ATTACH_PLAYER = "isAttachPlayer";
    MediaControllerCompat mMediaController;
    /**
     * Last playback state passed to notifyPlayState; null until the first one arrives, and read by
     * onBind, playControlItem and both delete paths to find the active item.
     */
    PlaybackStateCompat currentPlaybackState;
    boolean isPlayerInFragment = false;
    PlayListAdapter mAdapter;

    /**
     * Stores the flag in the arguments bundle so onCreate can read it back into
     * isPlayerInFragment.
     */
    public static PlayListFragment getInstance(boolean isAttach) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ATTACH_PLAYER, isAttach);
        PlayListFragment fragment = new PlayListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isPlayerInFragment = args.getBoolean(KEY_ATTACH_PLAYER, false);
        }
    }

    @Override
    protected boolean isOptionMenuUse() {
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_play_list);
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected BasicListAdapter getAdapter() {
        // Created once and kept in mAdapter, because most methods use the field directly rather
        // than calling getAdapter.
        if (mAdapter == null) {
            mAdapter = new PlayListAdapter(getActivity());
        }
        return mAdapter;
    }

    @Override
    protected void checkBannerControl() {
        if (!isPlayerInFragment) {
            FooterBannerControl.loadNextBanner(mRecyclerView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity instanceof PlayerBaseActivity) {
            PlayerBaseActivity activity1 = (PlayerBaseActivity) activity;
            // Callbacks are received only between onStart and onStop, since onStop removes the
            // same registration.
            activity1.addMediaControllerCallback(this);
        }
        // The list is reloaded every time the fragment starts.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentActivity activity = getActivity();
        if (activity instanceof PlayerBaseActivity) {
            PlayerBaseActivity activity1 = (PlayerBaseActivity) activity;
            activity1.removeMediaControllerCallback(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogHelper.d(TAG, "setUserVisibleHint -isVisibleToUser : %s", isVisibleToUser);
        // Hiding the page ends multi-select; onDestroyActionMode then clears the selection and
        // redraws the rows.
        if (!isVisibleToUser && actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onConnected(MediaControllerCompat mediaController) {
        // Kept for playControlItem and for reapplying the playback state after a reload; until
        // this runs, row taps only log.
        mMediaController = mediaController;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        LogHelper.d(TAG, " onPlaybackStateChanged :  %s ", state);
        notifyPlayState(state);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        LogHelper.d(TAG, " onMetadataChanged :  %s ", metadata);
    }

    @Override
    public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
        // Reloads only when the queue size differs from the row count, so a queue of the same
        // size, such as after a drag swap, does not trigger a reload.
        if (mAdapter != null && queue != null && mAdapter.getItemCount() != queue.size()) {
            loadData();
        }
    }

    private void loadData() {
        // The query runs on the io scheduler and results arrive on the main thread; the
        // subscription is added to mCompositeDisposable, and doFinally hides the progress on
        // success, error or disposal.
        Observable<List<PlayMedia>> observable = DataBaseService.getPlayList(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgress();
                    mCompositeDisposable.add(disposable);
                }).doFinally(this::hideProgress);

        CastAPIClient.getInstance().subscribe(observable, new Response<List<PlayMedia>>() {
            @Override
            public void onResult(List<PlayMedia> result) {
                // The result can arrive after the fragment has left its activity, when the adapter
                // and resources must not be touched.
                if (!isAttachedActivity()) {
                    return;
                }
                // An empty or null result shows a message and clears the list.
                if (result != null && result.size() > 0) {
                    mAdapter.setData(result);
                    if (mMediaController != null) {
                        // New rows have no active-item icon yet, so the current controller state
                        // is reapplied through notifyPlayState.
                        notifyPlayState(mMediaController.getPlaybackState());
                    }
                } else {
                    mAdapter.setData(new ArrayList<PlayMedia>());
                    showMessage(getString(R.string.message_playlist_empty));
                }
            }

            @Override
            public void onError(ResponseError error) {

            }
        }, false);
    }

    /**
     * Adds drag support to the list by persisting each swap of two rows to the database and to the
     * media queue.
     */
    public class PlayListAdapter extends CastListAdapter {

        public PlayListAdapter(Context context) {
            super(context);
        }

        @Override
        protected BasicViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlayMediaViewHolder(getContext(), inflateLayout(getContext(), parent, PlayMediaViewHolder.LAYOUT));
        }

        @Override
        protected void swapItemData(int fromPosition, int toPosition) {
            // Both items are read before the orders are exchanged, so each takes the other's
            // previous listOrder.
            PlayMedia fromItem = (PlayMedia) mAdapter.getItem(fromPosition);
            PlayMedia toItem = (PlayMedia) mAdapter.getItem(toPosition);
            // Example: from item id 7 with order 2 and to item id 9 with order 5 end with id 9 at
            // order 2 and id 7 at order 5.
            int temp = toItem.listOrder; // priority
            toItem.listOrder = fromItem.listOrder;
            fromItem.listOrder = temp;

            // One UPDATE with a CASE on id writes both new orders, and the IN clause limits it to
            // the two rows.
            String sql = String.format("update %s " +
                    " set list_order = case id " +
                    " when %s then %s when %s then %s " +
                    " end " +
                    "  where id in (%s,%s);", "play_media", toItem.id, toItem.listOrder,
                    fromItem.id, fromItem.listOrder, toItem.id, fromItem.id);

            // The queue swap runs only after the SQL succeeds; if either throws, the exception is
            // printed and not passed on.
            try {
                DataBaseManager.getInstance().execSQL(sql);
                MediaQueueHelper.getInstance().swapQueueItem(fromItem.id, toItem.id);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Row for one PlayMedia with swipe-to-delete, a drag handle in moreButton, and an indicator
     * for the active item.
     */
    public class PlayMediaViewHolder extends SwipeSimpleViewHolder<PlayMedia> {

        public PlayMediaViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Lets this row be both dragged and used as a drop target; the drag itself starts from
            // the handle's touch listener set in onBind.
            isCanDrag = true;
            isCanDrop = true;
            mSwipeMenuCardView.setSwipeEnable(true);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setImageResource(R.drawable.ic_drag_vertical);
        }

        @Override
        public void onBind(PlayMedia item, List<Object> payloads) {
            // Only the row whose id equals the active queue item id shows the cover icon: the play
            // icon for stopped, paused or any other state, and an animated equalizer for playing
            // or buffering.
            if (currentPlaybackState != null) {
                if (currentPlaybackState.getActiveQueueItemId() == item.id) {
                    imageCoverIcon.setVisibility(View.VISIBLE);
                    int state = currentPlaybackState.getState();
                    if (state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_PAUSED) {
                        imageCoverIcon.setImageResource(R.drawable.ic_play_toolbar);
                    } else if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
                        // A drawable is fetched for each bind and started, so the equalizer
                        // animates on the row that was just bound.
                        AnimationDrawable equalizerDrawable = (AnimationDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.ic_equalizer);
                        imageCoverIcon.setImageDrawable(equalizerDrawable);
                        equalizerDrawable.start();
                    } else {
                        imageCoverIcon.setImageResource(R.drawable.ic_play_toolbar);
                    }
                } else {
                    imageCoverIcon.setVisibility(View.GONE);
                }
            } else {
                imageCoverIcon.setVisibility(View.GONE);
            }

            // local video without album art: use the video thumbnail
            if (TextUtils.isEmpty(item.albumArt) && PlayUtil.getMediaType(item.mediaUrl, item.mediaType) == PlayUtil.MEDIA_TYPE_VIDEO
                    && !item.mediaUrl.startsWith("http") && !item.mediaUrl.startsWith("https")) {
                // trackId is parsed as a long media id. If parsing or thumbnail loading fails, the
                // exception is swallowed and the image is cleared.
                try {
                    imageThumb.setImageBitmap(MediaFileUtil.getVideoThumbnailImage(context, Long.parseLong(item.trackId)));
                } catch (Exception ex) {
                    imageThumb.setImageBitmap(null);
                }
            } else {
                // Used for remote media and for any item that has album art.
                imageThumb.downloadImage(item.albumArt);
            }

            subTitle.setText(item.album);
            mainTitle.setText(item.title);
            // The duration is appended after a bullet only when it is not empty; otherwise the
            // artist text is shown alone.
            detail.setText(item.artist + (TextUtils.isEmpty(item.duration) ? "" : " \u2022 " + item.duration));

            deleteButtonView.setOnClickListener(v -> {
                // The position is read when the delete button is clicked, not captured at bind
                // time, so it reflects moves made since binding.
                deleteItem(item.id, getAdapterPosition());
            });

            mContentView.setOnClickListener((v) -> {
                // In multi-select a tap toggles the row's selection; otherwise it plays, pauses or
                // switches to that item.
                if (isActionMode()) {
                    toggleSelection(item.id, getAdapterPosition());
                } else {
                    playControlItem(getAdapterPosition());
                }
            });

            // When shown with the player, rows skip long-press selection and keep the styling set
            // in the constructor.
            if (!isPlayerInFragment) {
                mContentView.setOnLongClickListener(v -> {
                    if (!isActionMode()) {
                        startActionMode(item.id, getAdapterPosition());
                        return true;
                    }
                    return false;
                });

                if (isActionMode()) {
                    // Swipe and the drag handle are turned off while selecting, and selected rows
                    // are drawn gray.
                    mSwipeMenuCardView.setSwipeEnable(false);
                    moreButton.setVisibility(View.GONE);
                    mContentView.setBackgroundColor(mSelectedItemsIds.get(item.id) ? Color.GRAY : Color.WHITE);
                } else {
                    mSwipeMenuCardView.setSwipeEnable(true);
                    mContentView.setBackgroundColor(Color.WHITE);
                    moreButton.setVisibility(View.VISIBLE);
                }
            }
            // Dragging starts as soon as the handle is pressed; returning false leaves the touch
            // event unconsumed.
            moreButton.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startDrag(this);
                }
                return false;
            });
        }
    }

     /**
      * Non-null only while multi-select is active; isActionMode and every bind depend on it.
      */
     private ActionMode actionMode = null;
     /**
      * Keys are PlayMedia ids, each mapped to true; unselected ids are removed rather than stored
      * as false.
      */
     private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

    boolean isActionMode() {
        return actionMode != null;
    }

    private void startActionMode(int itemId, int position) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Does nothing if a mode is already running or the fragment has no activity; otherwise the
        // pressed row becomes the first selection and all rows are redrawn in selection styling.
        if (actionMode == null && activity != null) {
            actionMode = activity.startSupportActionMode(new ActionModeCallBack());
            toggleSelection(itemId, position);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing the ids and refreshing every row restores the normal styling once actionMode is
     * null.
     */
    private void onActionModeDestroyed() {
        mSelectedItemsIds.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Checking selects every loaded row; unchecking clears only when every row is selected.
     * Example: with 5 of 5 selected, deselecting one row leaves 4, toggleSelection then unchecks
     * the box, and selectAll(false) sees 4 against 5 and keeps the 4.
     */
    void selectAll(boolean isCheck) {
        LogHelper.d(TAG, "selectAll : %s ", isCheck);
        if (isCheck) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                PlayMedia item = (PlayMedia) mAdapter.getItem(i);
                mSelectedItemsIds.put(item.id, true);
            }
        } else {
            if (mSelectedItemsIds.size() == mAdapter.getItemCount()) {
                mSelectedItemsIds.clear();
            }
        }

        mAdapter.notifyDataSetChanged();
        setActionMenuTitle();
    }

    void toggleSelection(int itemId, int position) {
        // SparseBooleanArray.get returns false for an id that is absent, so an unseen id becomes
        // selected.
        if (mSelectedItemsIds.get(itemId)) {
            mSelectedItemsIds.delete(itemId);
        } else {
            mSelectedItemsIds.put(itemId, true);
        }

        if (actionMode != null) {
            CheckBox menuItem = (CheckBox) actionMode.getMenu().findItem(R.id.action_select_all).getActionView();
            // Checking or unchecking the box fires its listener, which calls selectAll and redraws
            // every row; only when the box stays unchanged is the single row refreshed here.
            if (mSelectedItemsIds.size() == mAdapter.getItemCount() && !menuItem.isChecked()) {
                menuItem.setChecked(true);
            } else if (menuItem.isChecked()) {
                menuItem.setChecked(false);
            } else {
                mAdapter.notifyItemChanged(position);
            }
        }
        setActionMenuTitle();
    }

    void setActionMenuTitle() {
        if (actionMode != null) {
            // Title shows the selected count using a plural string resource.
            actionMode.setTitle(StringUtil.makeQuantityString(getActivity(), R.plurals.NNNtracksselected, mSelectedItemsIds.size()));
        }
    }

    /**
     * Builds the delete menu with a select-all check box and carries out the delete.
     */
    private class ActionModeCallBack implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.action_menu_item_delete, menu);
            mode.setTitle("Edit");
            // Assigned here as well as from the return value in startActionMode, so the field is
            // set once the mode's menu exists.
            actionMode = mode;
            // The select-all control is the action view of its menu item, and every change to it
            // runs selectAll.
            CheckBox menuItem = (CheckBox) menu.findItem(R.id.action_select_all).getActionView();
            menuItem.setText("Select All    ");
            menuItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LogHelper.d(TAG, "onCheckedChanged : %s ", isChecked);
                    selectAll(isChecked);
                }
            });
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the mode the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menu) {
            LogHelper.d(TAG, "onActionItemClicked ");
            if (menu.getItemId() == R.id.action_delete) {
                if (mSelectedItemsIds.size() > 0) {
                    // Copies the selected ids, and hasPlaying records whether any of them is the
                    // active item so the confirmation text can warn about it.
                    final long[] itemIds = new long[mSelectedItemsIds.size()];
                    boolean hasPlaying = false;
                    for (int i = 0; i < mSelectedItemsIds.size(); i++) {
                        itemIds[i] = mSelectedItemsIds.keyAt(i);
                        if (currentPlaybackState != null && currentPlaybackState.getActiveQueueItemId() == itemIds[i]) {
                            hasPlaying = true;
                        }
                    }
                    MessageUtil.showConfirmDialog(getActivity(), new MessageUtil.MessageCallback() {
                        @Override
                        public void onDialogResult(int result) {
                            if (result == Dialog.BUTTON_POSITIVE) {
                                // When every row is selected the whole play list is removed from
                                // the database; otherwise only the chosen queue items are deleted.
                                // Either way the mode is finished, which clears the selection.
                                if (mSelectedItemsIds.size() == mAdapter.getItemCount()) {
                                    DataBaseManager.getInstance().removeAllPlayList();
                                } else {
                                    MediaQueueHelper.getInstance().deleteQueueItem(itemIds);
                                }
                                actionMode.finish();
                            }

                        }
                    }, hasPlaying ? R.string.confirm_playing_episode_delete : R.string.confirm_episode_delete);

                } else {
                    MessageUtil.showToast(getActivity(), R.string.empty_selected_episode);
                }
            }
            // Returns true for every item, marking the click as handled.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            LogHelper.d(TAG, "onDestroyActionMode");
            // Cleared before onActionModeDestroyed so the rebinds it triggers see isActionMode as
            // false.
            actionMode = null;
            onActionModeDestroyed();
        }
    }

    /**
     * The old active row is refreshed only when both the previous and the new state exist and
     * their active ids differ; the new row is then refreshed and scrolled into view. A null state
     * redraws every row, and onBind then hides every icon. Exceptions are logged, not thrown.
     */
    private void notifyPlayState(PlaybackStateCompat playbackState) {
        try {
            int oldPosition = -1;
            int newPosition = -1;

            if (currentPlaybackState != null && playbackState != null && currentPlaybackState.getActiveQueueItemId() != playbackState.getActiveQueueItemId()) {
                oldPosition = getItemPosition(currentPlaybackState.getActiveQueueItemId());
            }
            currentPlaybackState = playbackState;
            if (playbackState != null) {
                newPosition = getItemPosition(playbackState.getActiveQueueItemId());
                getAdapter().notifyItemChanged(newPosition);
                mRecyclerView.getRecyclerView().scrollToPosition(newPosition);
                if (oldPosition > -1) {
                    getAdapter().notifyItemChanged(oldPosition);
                }
            } else {
                getAdapter().notifyDataSetChanged();
            }
        } catch (Exception ex) {
            LogHelper.e(TAG, ex);
        }
    }

    /**
     * Linear search over the loaded rows by PlayMedia id; returns -1 when no row matches.
     */
    int getItemPosition(long itemId) {
        PlayMedia item;
        for (int i = 0; i < getAdapter().getItemCount(); i++) {
            item = (PlayMedia) getAdapter().getItem(i);
            if (item.id == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tapping the active item pauses it if playing or buffering and plays it otherwise; tapping
     * any other row skips the queue to that item's id.
     */
    void playControlItem(int position) {
        PlayMedia item = (PlayMedia) mAdapter.getItem(position);
        if (mMediaController != null && item != null) {
            MediaControllerCompat.TransportControls controls = mMediaController.getTransportControls();
            if (currentPlaybackState != null && currentPlaybackState.getActiveQueueItemId() == item.id) {
                // when want to control playing/paused
                int state = currentPlaybackState.getState();
                if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
                    controls.pause();
                } else {
                    controls.play();
                }
            } else {
                controls.skipToQueueItem(item.id);
            }
        } else {
            LogHelper.d(TAG, "mMediaController is Null");
        }
    }

    /**
     * The confirmation text warns when the row being deleted is the active item, and the row
     * leaves the list only if deleteQueueItem reports success.
     */
    void deleteItem(int queueItemId, int position) {
        boolean playing = currentPlaybackState != null && currentPlaybackState.getActiveQueueItemId() == queueItemId;
        MessageUtil.showConfirmDialog(getActivity(), (result) -> {
            if (result == Dialog.BUTTON_POSITIVE) {
                if (MediaQueueHelper.getInstance().deleteQueueItem(queueItemId)) {
                    getAdapter().removeData(position);
                }
            }
        }, playing ? R.string.confirm_playing_episode_delete : R.string.confirm_episode_delete);
    }


}
