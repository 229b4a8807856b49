/*
 * Tracks which content URIs have downloads, keeping for each URI the DownloadAction that started
 * it, and stores that set in an action file so it survives restarts. doDownload prepares a
 * format-specific DownloadHelper, selects every track and records the action. It then persists the
 * set, notifies listeners and hands the action to CacheDownloadService; doDelete sends a remove
 * action instead. As a DownloadManager.Listener it drops an entry when its removal completes or
 * its download fails, persisting again on a dedicated HandlerThread.
 */
package com.library.metis.media.player.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.ActionFile;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.ProgressiveDownloadHelper;
import com.google.android.exoplayer2.offline.SegmentDownloadAction;
import com.google.android.exoplayer2.offline.TrackKey;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.offline.DashDownloadHelper;
import com.google.android.exoplayer2.source.hls.offline.HlsDownloadHelper;
import com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloadHelper;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.library.metis.log.LogHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTracker implements DownloadManager.Listener {
    private static final String TAG = "DownloadTracker";

    /** Listens for changes in the tracked downloads. */
    public interface Listener {

        /** Called when the tracked downloads changed. */
        void onDownloadsChanged();
    }

    /**
     * The application context is kept, not the caller's context, and is used to start the service
     * and show toasts.
     */
    private final Context context;
    private final DataSource.Factory dataSourceFactory;
    private final CopyOnWriteArraySet<Listener> listeners;
    /**
     * An entry is added when a download starts, not when it finishes, and removed only by
     * onTaskStateChanged.
     */
    private final HashMap<Uri, DownloadAction> trackedDownloadStates;
    private final ActionFile actionFile;
    /**
     * Runs actionFile.store calls on the "DownloadTracker" thread so file writes leave the
     * caller's thread.
     */
    private final Handler actionFileWriteHandler;
    private final TrackNameProvider trackNameProvider;

    public DownloadTracker(
            Context context,
            DataSource.Factory dataSourceFactory,
            File actionFile,
            DownloadAction.Deserializer[] deserializers) {
        this.context = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        this.actionFile = new ActionFile(actionFile);
        trackNameProvider = new DefaultTrackNameProvider(context.getResources());
        listeners = new CopyOnWriteArraySet<>();
        trackedDownloadStates = new HashMap<>();
        HandlerThread actionFileWriteThread = new HandlerThread("DownloadTracker");
        actionFileWriteThread.start();
        actionFileWriteHandler = new Handler(actionFileWriteThread.getLooper());
        // Loading in the constructor makes isDownloaded reflect downloads recorded in earlier
        // sessions.
        loadTrackedActions(deserializers);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Also true while a download is still in progress or queued, since startDownload records the
     * URI before the service runs it.
     */
    public boolean isDownloaded(Uri uri) {
        return trackedDownloadStates.containsKey(uri);
    }

    @SuppressWarnings("unchecked")
    public <K> List<K> getOfflineStreamKeys(Uri uri) {
        if (!trackedDownloadStates.containsKey(uri)) {
            return Collections.emptyList();
        }
        DownloadAction action = trackedDownloadStates.get(uri);
        return action instanceof SegmentDownloadAction
                ? ((SegmentDownloadAction) action).keys
                : Collections.emptyList();
    }

    public void toggleDownload(String name, Uri uri, String extension) {
        if (isDownloaded(uri)) {
            doDelete(name, uri, extension);
        } else {
            doDownload(name, uri, extension);
        }
    }

    public void doDownload(String name, Uri uri, String extension) {
        if( isDownloaded(uri) == false) {
            // Filled inside the asynchronous onPrepared callback, once per prepare call.
            List<TrackKey> trackKeys = new ArrayList<>();
            DownloadHelper downloadHelper = getDownloadHelper(uri, extension);
            downloadHelper.prepare(
                    new DownloadHelper.Callback() {
                        @Override
                        public void onPrepared(DownloadHelper helper) {
                            LogHelper.d(TAG, "doDownload :onPrepared %s  ", uri);
                            // Walks every track of every group in every period. For example, one
                            // period with groups of 3 and 1 tracks yields 4 keys, (0,0,0),
                            // (0,0,1), (0,0,2) and (0,1,0).
                            for (int periodIndex = 0; periodIndex < helper.getPeriodCount(); periodIndex++) {
                                TrackGroupArray trackGroups = helper.getTrackGroups(periodIndex);
                                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                                    TrackGroup trackGroup = trackGroups.get(groupIndex);
                                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                                        TrackKey trackKey = new TrackKey(periodIndex, groupIndex, trackIndex);
                                        trackKeys.add(trackKey);
                                    }
                                }
                            }

                            if (!trackKeys.isEmpty()) {
                                // The name's UTF-8 bytes become the action data, which
                                // CacheDownloadService shows as notification text.
                                DownloadAction action = helper.getDownloadAction(Util.getUtf8Bytes(name), trackKeys);
                                startDownload(action);
                                LogHelper.d(TAG, "doDownload : start Download  : %s  ", uri);
                            }else{
                                LogHelper.d(TAG, "doDownload : start Fail   : %s  ", uri);
                            }
                        }

                        @Override
                        public void onPrepareError(DownloadHelper helper, IOException e) {
                            // A prepare failure only shows a toast; nothing is tracked or
                            // persisted.
                            Toast.makeText(
                                            context.getApplicationContext(), "download_start_error", Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
        }else {
            LogHelper.d(TAG, "doDownload :  isDownloaded : %s  ", uri);
        }
    }

    public void doDelete(String name, Uri uri, String extension) {
        if(isDownloaded(uri)){
            // A fresh helper of the same content type builds the remove action. The map entry
            // stays until the removal completes and onTaskStateChanged drops it.
            DownloadAction removeAction = getDownloadHelper(uri, extension).getRemoveAction(Util.getUtf8Bytes(name));
            startServiceWithAction(removeAction);
        }else {
            LogHelper.d(TAG, "doDelete :  is not Downloaded : %s  ", uri);
        }
    }

    // DownloadManager.Listener implementation

    @Override
    public void onInitialized(DownloadManager downloadManager) {
        // Do nothing.
    }

    @Override
    public void onTaskStateChanged(
            DownloadManager downloadManager, DownloadManager.TaskState taskState) {
        DownloadAction action = taskState.action;
        Uri uri = action.uri;
        // A completed removal or a failed download ends tracking; completed downloads and failed
        // removals keep their entries.
        if ((action.isRemoveAction && taskState.state == DownloadManager.TaskState.STATE_COMPLETED)
                || (!action.isRemoveAction && taskState.state == DownloadManager.TaskState.STATE_FAILED)) {
            // A download has been removed, or has failed. Stop tracking it.
            if (trackedDownloadStates.remove(uri) != null) {
                // Listeners are notified and the file rewritten only when an entry was actually
                // removed.
                handleTrackedDownloadStatesChanged();
            }
        }
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {
        // Do nothing.
    }

    // Internal methods

    private void loadTrackedActions(DownloadAction.Deserializer[] deserializers) {
        DownloadAction[] allActions;
        // On a read error the map stays empty and the error is only logged.
        try {
            allActions = actionFile.load(deserializers);
        } catch (IOException e) {
            Log.e(TAG, "Failed to load tracked actions", e);
            return;
        }
        for (DownloadAction action : allActions) {
            trackedDownloadStates.put(action.uri, action);
        }
    }

    private void handleTrackedDownloadStatesChanged() {
        for (Listener listener : listeners) {
            listener.onDownloadsChanged();
        }
        // The values are copied into an array on the calling thread, so the background write
        // stores this exact set even if the map changes before it runs.
        final DownloadAction[] actions = trackedDownloadStates.values().toArray(new DownloadAction[0]);
        actionFileWriteHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            actionFile.store(actions);
                        } catch (IOException e) {
                            Log.e(TAG, "Failed to store tracked actions", e);
                        }
                    }
                });
    }

    private void startDownload(DownloadAction action) {
        // Guards against a second action for a URI that is already tracked.
        if (trackedDownloadStates.containsKey(action.uri)) {
            // This content is already being downloaded. Do nothing.
            return;
        }
        trackedDownloadStates.put(action.uri, action);
        handleTrackedDownloadStatesChanged();
        // The action is recorded and persisted before the service receives it.
        startServiceWithAction(action);
    }

    private void startServiceWithAction(DownloadAction action) {
        // The final true starts the service in the foreground.
        DownloadService.startWithAction(context, CacheDownloadService.class, action, true);
    }

    private DownloadHelper getDownloadHelper(Uri uri, String extension) {
        // The extension, when non-null, overrides the URI path in choosing the type; e.g. a null
        // extension and a path ending in .m3u8 give TYPE_HLS and an HlsDownloadHelper.
        int type = Util.inferContentType(uri, extension);
        switch (type) {
            case C.TYPE_DASH:
                return new DashDownloadHelper(uri, dataSourceFactory);
            case C.TYPE_SS:
                return new SsDownloadHelper(uri, dataSourceFactory);
            case C.TYPE_HLS:
                return new HlsDownloadHelper(uri, dataSourceFactory);
            case C.TYPE_OTHER:
                return new ProgressiveDownloadHelper(uri);
            default:
                // Neither doDownload nor doDelete catches this, so an unsupported type reaches
                // their caller.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

}
