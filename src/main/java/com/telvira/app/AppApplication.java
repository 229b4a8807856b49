/*
 * Application subclass that, on creation, watches the setting_conf preferences and loads banner
 * data from a raw JSON resource through Gson. It also overrides the player, database and network
 * set-up hooks of BaseMediaApplication.
 */
package com.telvira.app;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.library.metis.media.BaseMediaApplication;
import com.library.metis.media.player.exo.EXOPlayer;
import com.library.metis.media.player.exo.ExoHelper;
import com.library.metis.ui.banner.BannerDataSet;
import com.library.metis.ui.banner.BannerUtil;
import com.library.metis.utils.IOUtils;
import com.library.metis.utils.PreferenceUtil;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.job.SubscriptionUpdateWorker;

import java.io.InputStream;

public class AppApplication extends BaseMediaApplication {

    public static boolean isAmazonService;

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener is registered only when the preferences object exists, and onTerminate
        // unregisters it under the same null check.
        mPreferences = PreferenceUtil.getPreferences("setting_conf");
        if (mPreferences != null) {
            mPreferences.registerOnSharedPreferenceChangeListener(spChanged);
        }
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.banner_info);
            String json = IOUtils.inputStreamToString(inputStream);

            // An empty resource skips banner set-up. A read failure or malformed JSON is caught
            // and printed, so start-up goes on without banners being initialised here.
            if(!TextUtils.isEmpty(json)){
                BannerDataSet data = new Gson().fromJson(json, BannerDataSet.class);
                BannerUtil.initialize(this, data);
                BannerUtil.setBannerEnable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doExoPlayerSetUp() {
        ExoHelper.setup(this, "Podcast/1150.47 CFNetwork/811.5.4 Darwin/16.6.0");
        EXOPlayer.setup(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mPreferences != null) {
            mPreferences.unregisterOnSharedPreferenceChangeListener(spChanged);
        }
    }

    SharedPreferences mPreferences;
    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly. A change to
     * update_interval resets the subscription update work.
     */
    SharedPreferences.OnSharedPreferenceChangeListener spChanged =  (SharedPreferences sharedPreferences, String key) -> {
        if (TextUtils.equals(key, "update_interval")) {
            SubscriptionUpdateWorker.resetWork();
        }
    };

    @Override
    protected void initDataBase() {
        DataBaseManager.setUp(this);
        // Schedules periodic subscription updates right after the database manager is set up.
        SubscriptionUpdateWorker.doPeriodicWorkRequest();
    }

    @Override
    protected void initNetwork() {
        super.initNetwork();
        CastAPIClient.setUp(this);
    }
}
