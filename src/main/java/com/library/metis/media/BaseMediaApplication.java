/*
 * Sets up the ExoPlayer helpers and deletes a leftover "downloads" cache folder when the process
 * starts, and manages one binding to a player service. onCreate runs doExoPlayerSetUp before
 * checkOldCache, so the download directory is read only after ExoHelper.setup has been called.
 * bindPlayerService, unBindPlayerService and the connection callback share the isBindPlayerService
 * flag. That flag keeps at most one binding through mConnection, and a later bind can happen after
 * an unbind or a lost service.
 */
package com.library.metis.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.library.metis.BaseApplication;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.media.player.exo.EXOPlayer;
import com.library.metis.media.player.exo.ExoHelper;
import com.library.metis.utils.IOUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

abstract public class BaseMediaApplication extends BaseApplication {
    public static final String TAG = "BaseMediaApplication";

    /**
     * Every bind and unbind uses this one connection object, so unbindService refers to the
     * registration that bindService created.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName,
                                             IBinder iBinder) {
            LogHelper.d(TAG, "onServiceConnected called ==> component :%s", componentName.getClassName());
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            LogHelper.d(TAG, "onServiceDisconnected called ==> component :%s",
                    componentName.getClassName());
            // The service process is gone, so the binding is released, the flag is cleared and the
            // next bindPlayerService call binds again instead of being skipped.
            if (isBindPlayerService) {
                unbindService(mConnection);
            }
            isBindPlayerService = false;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        doExoPlayerSetUp();
        checkOldCache();
    }

    /**
     * Protected so a subclass can replace or extend the player setup; it runs inside onCreate
     * ahead of checkOldCache.
     */
    protected void doExoPlayerSetUp() {
        ExoHelper.setup(this);
        EXOPlayer.setup(this);
    }

    /**
     * True only while a bindService call through mConnection has succeeded and neither
     * unBindPlayerService nor a disconnect has undone it.
     */
    boolean isBindPlayerService;

    public void bindPlayerService(Intent intent) {
        if (!isBindPlayerService) {
            // The flag takes bindService's result, so a refused bind leaves it false and the next
            // call tries again; while it is true, further calls are ignored whatever intent they
            // carry.
            isBindPlayerService = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }

        LogHelper.d(TAG,"bindPlayerService isBindPlayerService ==>  :%s",isBindPlayerService);
    }

    public void unBindPlayerService() {
        LogHelper.d(TAG,"unBindPlayerService isBindPlayerService ==>  :%s",isBindPlayerService);
        // Guarded because unbindService on a connection that is not bound throws
        // IllegalArgumentException.
        if (isBindPlayerService) {
            unbindService(mConnection);
            isBindPlayerService = false;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    private void checkOldCache() {
        try {
            // Any exception while getting this directory or checking it is caught at the end and
            // passed to CrashHelper.report.
            File oldCache = new File(ExoHelper.getHelper().getDownloadDirectory(), "downloads");
            if (oldCache.exists()) {
                LogHelper.d(TAG, "OLD CACHE   FOUND ..........");
                // The delete runs on the io scheduler and its result arrives on a new thread, so
                // onCreate does not wait; the observer only logs whether IOUtils.deleteDir
                // reported success.
                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    emitter.onNext(IOUtils.deleteDir(oldCache));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                LogHelper.d(TAG, "OLD CACHE   FOUND START..........");
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                LogHelper.d(TAG, "OLD CACHE clearCache Result : %s", aBoolean);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                LogHelper.d(TAG, "OLD CACHE clearCache  ==> Complete ");
                            }
                        });
            } else {
                LogHelper.d(TAG, "OLD CACHE NOT FOUND ..........");
            }
        } catch (Exception p) {
            CrashHelper.report(p);
        }
    }
}
