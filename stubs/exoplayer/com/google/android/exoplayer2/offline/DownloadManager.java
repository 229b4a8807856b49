// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.DownloadManager (not served here): runs
// download and remove actions one at a time on a worker thread, keeps the unfinished ones in an ActionFile so they
// run again after a restart, and reports task states to its listeners on the thread it was created on.
package com.google.android.exoplayer2.offline;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DownloadManager {
    private static final String TAG = "DownloadManager";

    public interface Listener {
        void onInitialized(DownloadManager downloadManager);

        void onTaskStateChanged(DownloadManager downloadManager, TaskState taskState);

        void onIdle(DownloadManager downloadManager);
    }

    /** A snapshot of one task. */
    public static final class TaskState {
        public static final int STATE_QUEUED = 0;
        public static final int STATE_STARTED = 1;
        public static final int STATE_COMPLETED = 2;
        public static final int STATE_CANCELED = 3;
        public static final int STATE_FAILED = 4;

        public final int taskId;
        public final DownloadAction action;
        public final int state;
        public final float downloadPercentage;
        public final Throwable error;

        TaskState(int taskId, DownloadAction action, int state, float downloadPercentage, Throwable error) {
            this.taskId = taskId;
            this.action = action;
            this.state = state;
            this.downloadPercentage = downloadPercentage;
            this.error = error;
        }
    }

    private final class Task {
        final int id;
        final DownloadAction action;
        int state = TaskState.STATE_QUEUED;
        Downloader downloader;
        Thread thread;
        Throwable error;

        Task(int id, DownloadAction action) {
            this.id = id;
            this.action = action;
        }

        TaskState getState() {
            return new TaskState(id, action, state, downloader != null ? downloader.getDownloadPercentage() : -1, error);
        }
    }

    private final DownloaderConstructorHelper downloaderConstructorHelper;
    private final ActionFile actionFile;
    private final DownloadAction.Deserializer[] deserializers;
    private final Handler handler;
    private final List<Task> tasks = new ArrayList<>();
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private int nextTaskId;
    private boolean initialized;

    public DownloadManager(DownloaderConstructorHelper downloaderConstructorHelper, File actionFile,
                           DownloadAction.Deserializer... deserializers) {
        this.downloaderConstructorHelper = downloaderConstructorHelper;
        this.actionFile = new ActionFile(actionFile);
        this.deserializers = deserializers;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        handler.post(this::loadActions);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Deserializes and queues an action; returns its task id. */
    public int handleAction(byte[] actionData) throws IOException {
        return handleAction(DownloadAction.read(new DataInputStream(new ByteArrayInputStream(actionData)), deserializers));
    }

    public int handleAction(DownloadAction action) {
        Task task = addTask(action);
        if (initialized) {
            saveActions();
            maybeStartTask();
        }
        return task.id;
    }

    public TaskState[] getAllTaskStates() {
        TaskState[] states = new TaskState[tasks.size()];
        for (int i = 0; i < states.length; i++) {
            states[i] = tasks.get(i).getState();
        }
        return states;
    }

    public boolean isIdle() {
        return initialized && tasks.isEmpty();
    }

    private void loadActions() {
        try {
            for (DownloadAction action : actionFile.load(deserializers)) {
                addTask(action);
            }
        } catch (IOException e) {
            Log.e(TAG, "Action file loading failed.", e);
        }
        initialized = true;
        for (Listener listener : listeners) {
            listener.onInitialized(this);
        }
        saveActions();
        if (!maybeStartTask()) {
            notifyIdle();
        }
    }

    /** A remove action cancels the queued or running downloads of its URI. */
    private Task addTask(DownloadAction action) {
        if (action.isRemoveAction) {
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.action.isRemoveAction && task.action.uri.equals(action.uri)) {
                    if (task.thread != null) {
                        task.thread.interrupt();
                    }
                    finish(task, TaskState.STATE_CANCELED);
                }
            }
        }
        Task task = new Task(nextTaskId++, action);
        tasks.add(task);
        return task;
    }

    /** Starts the first task if none is running; false when there is nothing to run. */
    private boolean maybeStartTask() {
        if (tasks.isEmpty()) {
            return false;
        }
        // Only the first task in the list ever runs, so tasks run one at a time in the order they
        // were added. ExoPlayer's manager can run several downloads at once when it is built with
        // a higher limit.
        final Task task = tasks.get(0);
        if (task.state != TaskState.STATE_QUEUED) {
            return true;
        }
        task.state = TaskState.STATE_STARTED;
        task.downloader = task.action.createDownloader(downloaderConstructorHelper);
        task.thread = new Thread("DownloadManager:Task " + task.id) {
            @Override
            public void run() {
                Throwable error = null;
                try {
                    if (task.action.isRemoveAction) {
                        task.downloader.remove();
                    } else {
                        task.downloader.download();
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Throwable e) {
                    error = e;
                }
                final Throwable finalError = error;
                handler.post(() -> {
                    if (tasks.contains(task)) {
                        task.error = finalError;
                        // A download that throws ends in STATE_FAILED at once and leaves the
                        // queue. ExoPlayer's manager first retries a failing download a number of
                        // times before it reports the failure.
                        finish(task, finalError == null ? TaskState.STATE_COMPLETED : TaskState.STATE_FAILED);
                        saveActions();
                        if (!maybeStartTask()) {
                            notifyIdle();
                        }
                    }
                });
            }
        };
        notifyState(task);
        task.thread.start();
        return true;
    }

    private void finish(Task task, int state) {
        task.state = state;
        tasks.remove(task);
        notifyState(task);
    }

    private void notifyState(Task task) {
        TaskState state = task.getState();
        for (Listener listener : listeners) {
            listener.onTaskStateChanged(this, state);
        }
    }

    private void notifyIdle() {
        for (Listener listener : listeners) {
            listener.onIdle(this);
        }
    }

    private void saveActions() {
        DownloadAction[] actions = new DownloadAction[tasks.size()];
        for (int i = 0; i < actions.length; i++) {
            actions[i] = tasks.get(i).action;
        }
        try {
            actionFile.store(actions);
        } catch (IOException e) {
            Log.e(TAG, "Persisting actions failed.", e);
        }
    }
}
