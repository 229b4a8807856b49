/*
 * Shows the splash screen with the app version, grows the logo from 80% to full size over 1300 ms,
 * and when that animation ends opens the TV or mobile main activity. ButterKnife binds the three
 * views in onCreate, so initView must run after binding.
 */
package com.telvira.app.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.metis.media.helper.TvHelper;
import com.library.metis.utils.PackageUtil;
import com.telvira.app.R;

public class SplashActivity extends FragmentActivity {
    public static final String TAG = "TV_SplashActivity";

    @BindView(R.id.image_logo)
    ImageView logoImage;
    @BindView(R.id.text_version)
    TextView versionText;
    @BindView(R.id.support_badge)
    LinearLayout badgeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        badgeView.setVisibility(View.GONE);
        initView();
    }
    protected void initView() {
        versionText.setText(PackageUtil.getAppVersionName(this));
        // The logo starts at 0.8 scale so the animation below has a size to grow from.
        logoImage.setScaleX(0.8f);
        logoImage.setScaleY(0.8f);
        ViewCompat.animate(logoImage).scaleX(1.0f).scaleY(1.0f).setDuration(1300).setInterpolator(new FastOutSlowInInterpolator()).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                goMainActivity();
            }

            // A cancelled animation does nothing, so navigation happens only through
            // onAnimationEnd.
            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }

    void goMainActivity() {
        // The UI mode decides which main activity opens: the TV one in this package or the mobile
        // one.
        if (TvHelper.isTvUiMode(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, com.telvira.app.mobile.activity.MainActivity.class);
            startActivity(intent);
        }
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();

    }
}
