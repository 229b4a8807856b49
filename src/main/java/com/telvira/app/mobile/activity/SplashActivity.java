/*
 * Launch screen that shows the app version and scales the logo from 80% to full size over 1300 ms;
 * routing starts only when that animation ends. A Firebase Dynamic Links extra is resolved
 * asynchronously, a plain data URI is parsed directly, and otherwise the main screen opens. TV UI
 * mode selects the TV main activity. Every routing path ends by starting another activity and
 * finishing the splash screen.
 */
package com.telvira.app.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.library.metis.log.LogHelper;
import com.library.metis.media.helper.TvHelper;
import com.library.metis.ui.AppBaseActivity;
import com.library.metis.utils.BundleUtils;
import com.library.metis.utils.PackageUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;

public class SplashActivity extends AppBaseActivity {
    public static final String TAG = "SplashActivity";

    @BindView(R.id.image_logo)
    ImageView logoImage;

    @BindView(R.id.text_version)
    TextView versionText;

    @Override
    public boolean providesActivityToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        versionText.setText(PackageUtil.getAppVersionName(this));
        // The logo starts at 0.8 scale so the animation can grow it to 1.0.
        logoImage.setScaleX(0.8f);
        logoImage.setScaleY(0.8f);
        ViewCompat.animate(logoImage).
                scaleX(1.0f).scaleY(1.0f).setDuration(1300).
                setInterpolator(new FastOutSlowInInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(final View view) {
                        /* No Action */
                    }

                    @Override
                    public void onAnimationEnd(final View view) {
                        // Navigation is triggered only here; the start and cancel callbacks do
                        // nothing.
                        checkLink();
                    }

                    @Override
                    public void onAnimationCancel(final View view) {
                        /* No Action */
                    }
                }).start();
    }

    protected void checkLink() {
        Intent intent = getIntent();
        LogHelper.d(TAG, BundleUtils.dumpIntent(intent));
        // The dynamic link extra is checked before getData, so an intent carrying both goes
        // through Firebase.
        if (intent.hasExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")) {
            handleDeepLink();
        } else if (intent.getData() != null) {
            parseUri(intent.getData());
        } else {
            goMainActivity();
        }
    }

    protected void goMainActivity() {
        // The mobile MainActivity is in this package; the TV one is named by its full path.
        if (TvHelper.isTvUiMode(this)) {
            startActivity(new Intent(this, com.telvira.app.tv.activity.MainActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing keeps back from the main screen from returning to the splash.
        finish();
    }

    private void goRssInfo(String trackId, String guid) {
        LogHelper.d(TAG, "goRssInfo : trackId : %s, guid : %s", trackId, guid);
        NavigationUtil.goRssInfo(this, trackId, guid);
        finish();
    }

    private void handleDeepLink() {
        // Both listeners are tied to this activity, so they are removed when it stops; a null
        // result or a failure falls back to the main screen.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, (PendingDynamicLinkData pendingDynamicLinkData) -> {
                    // Get deep link from result (may be null if no link is found)
                    if (pendingDynamicLinkData == null) {
                        Log.d(TAG, "No have dynamic link");
                        goMainActivity();
                        return;
                    }

                    Uri deepLink = pendingDynamicLinkData.getLink();
                    LogHelper.d(TAG, "deepLink: %s ", deepLink);
                    // parseUri also handles a null link by opening the main screen.
                    parseUri(deepLink);
                })
                .addOnFailureListener(this, e -> {
                    LogHelper.w(TAG, "getDynamicLink:onFailure", e);
                    goMainActivity();
                });
    }

    void parseUri(Uri uri) {
        LogHelper.d(TAG, "PARSE URI : %s", uri);
        if (uri == null) {
            goMainActivity();
        } else {
            // Routing uses only the last path segment; for example,
            // /share/track?track_id=123&guid=abc gives "track", then goRssInfo("123", "abc").
            String lastSegment = uri.getLastPathSegment();
            LogHelper.d(TAG, "PARSE URI DynamicLinks : %s path : %s", uri, lastSegment);
            // TextUtils.equals is null-safe, so a URI without a path falls through to the main
            // screen.
            if (TextUtils.equals("main", lastSegment)) {
                goMainActivity();
            } else if (TextUtils.equals("track", lastSegment)) {
                String trackId = uri.getQueryParameter("track_id");
                String guid = uri.getQueryParameter("guid");
                // guid may be null and is still passed on; only a missing track_id falls back to
                // main.
                if (trackId == null) {
                    goMainActivity();
                } else {
                    goRssInfo(trackId, guid);
                }
            } else {
                goMainActivity();
            }
        }
    }

}
