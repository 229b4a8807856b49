/*
 * Lists locally stored audio or video items from a database query chosen by mViewType, and lets
 * the user play them or delete them one at a time or in bulk. A header radio group switches the
 * type, and a content observer on the MediaStore audio and video collections reloads the list when
 * either changes. Loading and deleting both need storage permission; without it the fragment asks
 * for it and shows a message with a shortcut to the app's settings page. A long press starts a
 * contextual action mode. While it is active, selected media ids in mSelectedItemsIds drive row
 * backgrounds, the select-all checkbox, the title count and bulk delete. A tap plays one item, or
 * a list built from the tapped row upward, through the hosting PlayerBaseActivity.
 */
package com.telvira.app.mobile.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.library.metis.firebase.CrashHelper;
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
import com.telvira.cast.Manifest;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseService;
import com.telvira.cast.model.LocalMediaItem;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.util.DownloadUtil;
import com.telvira.cast.util.PlayUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the radio group listener so that the header's audio/video buttons call
 * onCheckedChanged.
 */
public class DownloadFilesFragment extends BaseListRecyclerViewFragment implements RadioGroup.OnCheckedChangeListener {

    public final static String TAG = "DownLoadFilesFragment";

    // 1 = audio, 2 = video
    private int mViewType = 1;

    /**
     * Kept from onAttach so onDetach can unregister the observer on the same resolver.
     */
    private ContentResolver mContentResolver;

    private LocalMediaItemListAdapter mAdapter;

    /**
     * The Handler binds to the looper of the thread that constructs the fragment, and onChange is
     * delivered there; changes that arrive while detached are ignored.
     */
    private ContentObserver mContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (isAttachedActivity()) {
                loadData();
            }
        }
    };

    /**
     * Non-null exactly while the contextual action bar is shown; onDestroyActionMode resets it to
     * null.
     */
    private ActionMode actionMode = null;
    /**
     * Keyed by media id, not by position. Deselecting deletes the key rather than storing false,
     * so size() is always the number of selected items.
     */
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

    boolean isActionMode() {
        return actionMode != null;
    }

    /**
     * Checking marks every item currently in the adapter. Unchecking clears only when every item
     * is selected: with 5 items all selected, tapping one leaves 4, toggleSelection unchecks the
     * box, this runs with 4 != 5, and the 4 stay selected.
     */
    void selectAll(boolean isChecked) {
        LogHelper.d(TAG, "selectAll : %s ", isChecked);
        if (isChecked) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                LocalMediaItem item = (LocalMediaItem) mAdapter.getItem(i);
                mSelectedItemsIds.put(item.id, true);
            }
        } else {
            if (mSelectedItemsIds.size() == mAdapter.getItemCount()) {
                mSelectedItemsIds.clear();
            }
        }
        // Full redraw, because any row's background may have changed.
        mAdapter.notifyDataSetChanged();
        setActionMenuTitle();
    }

    void toggleSelection(int mediaId, int position) {
        // SparseBooleanArray.get returns false for an absent key, so unselected ids take the put
        // branch.
        if (mSelectedItemsIds.get(mediaId)) {
            mSelectedItemsIds.delete(mediaId);
        } else {
            mSelectedItemsIds.put(mediaId, true);
        }

        if (actionMode != null) {
            Menu menu = actionMode.getMenu();
            MenuItem selectItem = menu.findItem(R.id.action_select_all);

            // The checkbox listener calls selectAll, which redraws every row, so notifyItemChanged
            // is needed only when the check state is left alone.
            CheckBox checkBox = (CheckBox) selectItem.getActionView();
            // Changing the check state triggers selectAll through the listener
            if (mSelectedItemsIds.size() == mAdapter.getItemCount() && !checkBox.isChecked()) {
                checkBox.setChecked(true);
            } else if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                mAdapter.notifyItemChanged(position);
            }
        }
        setActionMenuTitle();
    }

    void setActionMenuTitle() {
        if (actionMode != null) {
            // Plural string formatted with the current selection count.
            String title = StringUtil.makeQuantityString(getActivity(), R.plurals.NNNtracksselected, mSelectedItemsIds.size());
            actionMode.setTitle(title);
        }
    }

    /**
     * Does nothing if a mode is already running or the fragment has no activity.
     */
    private void startActionMode(int mediaId, int position) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (actionMode == null && activity != null) {
            actionMode = activity.startSupportActionMode(new ActionModeCallBack());
            // Runs after actionMode is assigned, so toggleSelection can reach the select-all
            // checkbox in its menu.
            toggleSelection(mediaId, position);
            // Rebinds every row so each one disables swiping and shows its selection background.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after actionMode is nulled, so the rebind restores white backgrounds and re-enables
     * swiping.
     */
    private void onActionModeDestroyed() {
        mSelectedItemsIds.clear();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogHelper.d(TAG, "setUserVisibleHint -isVisibleToUser : %s", isVisibleToUser);

        // Leaving the visible page ends selection mode, which in turn clears the selection through
        // onDestroyActionMode.
        if (!isVisibleToUser && actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_download_file);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing argument keeps the default type 1 (audio).
            mViewType = bundle.getInt("TYPE", 1);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The audio and video collections are observed, including their descendant URIs. Paired
        // with the unregister in onDetach.
        mContentResolver = getActivity().getContentResolver();

        // Register a content mContentObserver
        mContentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mContentObserver);
        mContentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mContentObserver);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {

        // The same observer instance is registered for both URIs, and one unregister call removes
        // all of its registrations.
        if (mContentResolver != null) {
            // Unregister the mContentObserver
            mContentResolver.unregisterContentObserver(mContentObserver);
        }
        super.onDetach();
    }

    @Override
    protected BasicListAdapter getAdapter() {
        // Created once on first request; mAdapter stays null until the base class asks for it.
        if (mAdapter == null) {
            mAdapter = new LocalMediaItemListAdapter(getContext());
        }
        return mAdapter;
    }

    @Override
    protected void initView(View rootView) {

        // The header view is inflated into the list's inner header, and its radio group reports
        // type changes to this fragment.
        View view = setInnerHeaderLayout(R.layout.header_layout_download_file, 0);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);

        loadData();
    }

    @Override
    protected void checkBannerControl() {
        FooterBannerControl.loadNextBanner(mRecyclerView);
    }

    /**
     * EasyPermissions calls this method again when the permission for this request code is
     * granted.
     */
    @AfterPermissionGranted(Manifest.RC_WRITE_EXTERNAL_STORAGE)
    public void loadData() {

        if (EasyPermissions.hasPermissions(getContext(), Manifest.getStoragePermission())) {

            // Queries items of the current mViewType on an IO thread and delivers them on the main
            // thread. The progress indicator shows at subscribe, and doFinally hides it on
            // completion, error or disposal.
            Observable<List<LocalMediaItem>> observable = DataBaseService.getLocalMedia(mViewType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe((disposable) -> {
                        showProgress();
                        mCompositeDisposable.add(disposable);
                    })
                    .doFinally(this::hideProgress);

            CastAPIClient.getInstance().subscribe(observable, new Response<List<LocalMediaItem>>() {
                @Override
                public void onResult(List<LocalMediaItem> mediaItems) {
                    // Results that arrive after the fragment has left its activity are dropped.
                    if (isAttachedActivity()) {
                        // A null or empty result shows the empty message and clears the list.
                        if (mediaItems == null || mediaItems.size() == 0) {
                            mAdapter.setData(new ArrayList<>());
                            showMessage(getString(R.string.download_msg_empty_download_file));
                        } else {
                            hideMessage();
                            mAdapter.setData(mediaItems);
                        }
                    }
                }

                // Nothing changes on error except the progress indicator, which doFinally hides.
                @Override
                public void onError(ResponseError e) {
                }

            }, false);

        } else {
            // The message button opens this app's system details page, so the user can grant
            // permission there if the dialog is refused.
            showMessage(R.drawable.ic_alert_circle, R.string.permission_message_write_external_storage, "Go Settings");
            mRecyclerView.setMessageCallback(() -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            });

            // A grant from this request re-enters loadData through the annotation above.
            EasyPermissions.requestPermissions(this,
                    "Permission Required", Manifest.RC_WRITE_EXTERNAL_STORAGE, Manifest.getStoragePermission());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // An id matching neither case keeps the current type but still reloads.
        switch (id) {
            case R.id.radio_audio:
                mViewType = 1;
                break;

            case R.id.radio_video:
                mViewType = 2;
                break;
        }

        // Selected ids belong to the previous type, so selection mode ends before the other type
        // loads.
        if (isActionMode()) {
            actionMode.finish();
        }

        loadData();
    }

    void playItem(int position) {
        // When both preferences are on, the list runs from the tapped position down to 0: tapping
        // position 2 queues items 2, 1, 0. An item that fails to convert is reported and skipped.
        if (PreferenceConst.isMultiMediaAdd() && PreferenceConst.isMultiMediaAddDownload()) {
            ArrayList<PlayMedia> playList = new ArrayList<>();

            for (int i = position; i >= 0; i--) {
                try {
                    LocalMediaItem item = (LocalMediaItem) mAdapter.getItem(i);
                    PlayMedia mediaItem = new PlayMedia(item);
                    playList.add(mediaItem);
                } catch (Exception e) {
                    CrashHelper.report(e);
                }
            }

            if (playList.size() > 0) {
                ((PlayerBaseActivity) mAppBaseActivity).doPlay(playList);
            }

        } else {
            // Single-item playback; any failure is reported and nothing plays.
            try {
                mAdapter.getItem(position);
                LocalMediaItem item = (LocalMediaItem) mAdapter.getItem(position);
                PlayMedia selectedTrack = new PlayMedia(item);
                ((PlayerBaseActivity) mAppBaseActivity).doPlay(selectedTrack);
            } catch (Exception e) {
                CrashHelper.report(e);
            }
        }
    }

    /**
     * Receives one id from a row's swipe delete button or all selected ids from the action mode.
     * Deletion happens only after the user confirms and is scoped to the current mViewType.
     * Without permission it asks for it and deletes nothing, so the user must trigger the delete
     * again.
     */
    public void deleteItem(final long... ids) {
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.getStoragePermission())) {
            MessageUtil.showConfirmDialog(getContext(), new MessageUtil.MessageCallback() {
                @Override
                public void onDialogResult(int flag) {
                    switch (flag) {
                        case DialogInterface.BUTTON_POSITIVE:
                            DownloadUtil.deleteTracks(getActivity(), mViewType, ids);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            }, R.string.confirm_file_delete);
        } else {
            DownloadUtil.requestDownloadPermission(getActivity());
        }
    }

    /**
     * Inflates the delete menu and wires its select-all checkbox to selectAll.
     */
    private class ActionModeCallBack implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.action_menu_item_delete, menu);
            mode.setTitle("Edit");
            actionMode = mode;

            MenuItem selectItem = menu.findItem(R.id.action_select_all);
            View actionView = selectItem.getActionView();
            CheckBox checkBox = (CheckBox) actionView;
            checkBox.setText("Select All    ");

            // Fires on programmatic setChecked calls too; toggleSelection depends on this to
            // update the selection in bulk.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    selectAll(isChecked));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            LogHelper.d(TAG, "onActionItemClicked ");
            if (menuItem.getItemId() == R.id.action_delete) {
                if (mSelectedItemsIds.size() > 0) {
                    // Every key is selected because deselection removes keys; the int ids widen to
                    // long for deleteItem.
                    long[] ids = new long[mSelectedItemsIds.size()];
                    for (int i = 0; i < mSelectedItemsIds.size(); i++) {
                        ids[i] = mSelectedItemsIds.keyAt(i);
                    }
                    deleteItem(ids);
                } else {
                    // Pressing delete with an empty selection only shows a toast.
                    MessageUtil.showToast(getActivity(), R.string.empty_selected_episode);
                }
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            LogHelper.d(TAG, "onDestroyActionMode");
            // Cleared before onActionModeDestroyed so the rows it rebinds see isActionMode() as
            // false.
            DownloadFilesFragment.this.actionMode = null;
            onActionModeDestroyed();
        }
    }

    public class LocalMediaItemViewHolder extends SwipeSimpleViewHolder<LocalMediaItem> {

        public LocalMediaItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            mSwipeMenuCardView.setSwipeEnable(true);
        }

        @Override
        public void onBind(LocalMediaItem item, List<Object> payloads) {
            LogHelper.d("LocalMediaItem", item.toString());

            // The kind is resolved from the file path and the stored type. Audio uses the
            // album-art content URI for trackId; video decodes a thumbnail bitmap from the item
            // id.
            int mediaType = PlayUtil.getMediaType(item.filePath, item.type);
            switch (mediaType) {
                case PlayUtil.MEDIA_TYPE_AUDIO:
                    String albumImage = "content://media/external/audio/albumart/" + item.trackId;
                    imageThumb.downloadImage(albumImage);
                    break;

                case PlayUtil.MEDIA_TYPE_VIDEO:
                    Bitmap bitmap = MediaFileUtil.getVideoThumbnailImage(context, item.id);
                    imageThumb.setImageBitmap(bitmap);
                    break;
            }

            subTitle.setText(item.collectionName);
            mainTitle.setText(item.title);
            detail.setText(item.artistName);

            // Listeners are set again on every bind so that they capture this row's current item.
            deleteButtonView.setOnClickListener((view) -> {
                deleteItem(item.id);
            });

            mContentView.setOnClickListener((view) -> {
                if (isActionMode()) {
                    // The position is read at click time, not bind time, so it matches the
                    // adapter's current order.
                    toggleSelection(item.id, getAdapterPosition());
                } else {
                    playItem(getAdapterPosition());
                }
            });

            mContentView.setOnLongClickListener((view) -> {
                if (!isActionMode()) {
                    startActionMode(item.id, getAdapterPosition());
                    // The long press is consumed only when it starts the action mode; inside the
                    // mode it returns false.
                    return true;
                }
                return false;
            });

            // Swiping is off during selection so the row's delete menu can't open, and selected
            // rows turn gray.
            if (isActionMode()) {
                mSwipeMenuCardView.setSwipeEnable(false);
                mContentView.setBackgroundColor(mSelectedItemsIds.get(item.id) ? Color.GRAY : Color.WHITE);

            } else {
                mSwipeMenuCardView.setSwipeEnable(true);
                mContentView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Every row uses the SwipeSimpleViewHolder layout with a LocalMediaItemViewHolder.
     */
    public class LocalMediaItemListAdapter extends CastListAdapter {

        public LocalMediaItemListAdapter(Context context) {
            super(context);
        }

        @Override
        protected BasicViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflateLayout(getContext(), parent, SwipeSimpleViewHolder.LAYOUT);
            return new LocalMediaItemViewHolder(getContext(), convertView);
        }

        @Override
        public int getItemViewType(int position) {
            // A single constant view type, since all rows share one layout.
            return 1;
        }
    }
}
