/*
 * Shows the size of a cache folder as this row's summary and deletes that folder after the user
 * confirms in a dialog. Both jobs run on an RxJava io thread, and their results are applied to the
 * summary on the main thread. Size and delete jobs share one CompositeDisposable, which is cleared
 * before each new job starts and on detach, so only the latest job can update the summary. A
 * finished deletion starts a new size calculation, so the summary ends on the remaining size.
 */
package com.library.metis.media.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.library.metis.log.LogHelper;
import com.library.metis.media.R;
import com.library.metis.media.player.exo.ExoHelper;
import com.library.metis.utils.IOUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Preference row whose summary shows the size of the "exoCache" folder under the ExoHelper
 * download directory. Clicking it offers to delete that folder. The size is computed at
 * construction and again each time the row is attached.
 */
public class ExoPlayerCachePreference extends Preference {
    /**
     * Tag passed to LogHelper for the size and delete debug lines.
     */
    final String TAG = "ExoPlayerCachePreference";
    /**
     * Holds the subscription of whichever size or delete job is current; clear() disposes it
     * without closing the container, so later jobs can still be added.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ExoPlayerCachePreference(Context context) {
        super(context);
        initData();
    }

    public ExoPlayerCachePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ExoPlayerCachePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public ExoPlayerCachePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initData();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        calculating();
    }

    @Override
    public void onDetached() {
        // Disposing before super.onDetached() stops a job that is still pending from writing a
        // summary on a row that is no longer attached.
        mCompositeDisposable.clear();
        super.onDetached();
    }

    private void initData() {
        calculating();
    }

    void calculating() {
        // The path is rebuilt on each call from ExoHelper's current download directory rather than
        // being cached in a field.
        File downloadContentDirectory = new File(ExoHelper.getHelper().getDownloadDirectory(), "exoCache");
        // Drops any earlier size or delete subscription, so only this calculation's result reaches
        // the summary.
        mCompositeDisposable.clear();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String folderSize = IOUtils.getFolderSize(getContext(), downloadContentDirectory);
            emitter.onNext(folderSize);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                        // The placeholder text stays until onNext delivers the formatted size.
                        setSummary(getContext().getString(R.string.cache_preference_summary_calculating));
                    }

                    @Override
                    public void onNext(@NonNull String folderSize) {
                        LogHelper.d(TAG, "folderSize(%s) : %s", downloadContentDirectory.getAbsolutePath(), folderSize);
                        setSummary(getContext().getString(R.string.cache_preference_summary, folderSize));
                    }

                    // An error is ignored, so the summary keeps the calculating text.
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void clearCache() {
        // Discards a size calculation still in progress, so it cannot replace the deleting text
        // with a stale size.
        mCompositeDisposable.clear();
        ExoHelper exoHelper = ExoHelper.getHelper();
        File downloadContentDirectory = new File(exoHelper.getDownloadDirectory(), "exoCache");
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // The boolean is only logged; true and false both end in onComplete and a fresh size
            // calculation.
            boolean files = IOUtils.deleteDir(downloadContentDirectory);
            emitter.onNext(files);
            emitter.onComplete();

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                        setSummary(getContext().getString(R.string.cache_preference_summary_deleting));
                    }

                    @Override
                    public void onNext(@NonNull Boolean result) {
                        LogHelper.d(TAG, "clearCache Result : %s", result);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a successful emission; if deleteDir throws, onError runs
                        // instead and the summary keeps the deleting text.
                        calculating();
                    }
                });
    }

    @Override
    public CharSequence getTitle() {
        // The title always comes from this resource, whatever title was set in XML or through
        // setTitle.
        return getContext().getString(R.string.cache_preference_title);
    }


    @Override
    protected void onClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setTitle(R.string.cache_preference_deleting_dialog_title);
        builder.setMessage(R.string.cache_preference_deleting_dialog_message);
        // Only OK starts the deletion; Cancel, or dismissing the cancelable dialog, leaves the
        // cache as it is.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> clearCache());
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
        });
        builder.show();
    }
}
