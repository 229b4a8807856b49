/*
 * An image view that shows a bundled promo image for a package and opens its store page when
 * tapped. BannerUtil creates it for entries whose target package is not installed, sets a
 * LocalBannerListener and then calls load, which reads the image from assets. load reports its
 * outcome through the listener before returning. The view measures to the full screen width, at
 * one seventh of that as its height.
 */
package com.library.metis.ui.banner;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.library.metis.utils.AssetsUtil;
import com.library.metis.utils.DisplayUtil;
import com.library.metis.utils.PackageUtil;

public class LocalAppBanner extends ImageView implements View.OnClickListener {
    public static final String TAG = "LocalAppBanner";

    /**
     * Package name of the promoted app; it names both the asset file and the market target.
     */
    String unitId;

    LocalBannerListener listener;

    public LocalAppBanner(Context context, String targetPackageName) {
        super(context);
        this.unitId = targetPackageName;
        setOnClickListener(this);
        setScaleType(ScaleType.CENTER_CROP);
    }


    public void setLocalBannerListener(LocalBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the asset banner/<unitId>.png, for example banner/com.telvira.wallet.png. Success or
     * failure is reported to the listener before load returns.
     */
    public void load() {
        // An empty id reports an error and leaves the view without an image.
        if (TextUtils.isEmpty(unitId)) {
            if (listener != null) {
                listener.onError(unitId, "UnitId is Empty");
            }
            return;
        }

        boolean isMobile = TextUtils.equals(getContext().getPackageName(), unitId);
        String assetName = unitId + ".png";

        Drawable drawable = AssetsUtil.getDrawableFromAssets(this.getContext(), "banner/" + assetName);

        if (drawable != null) {
            setImageDrawable(drawable);
            if (listener != null) {
                listener.onAdLoaded(unitId);
            }
        } else {
            if (listener != null) {
                listener.onError(unitId, "Load Fail to Image ");
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs: width is the screen width and height one seventh of it, e.g.
        // 1080 px wide gives 1080 / 7 = 154 px after truncation.
        int maxWidth = DisplayUtil.getScreenWidth(getContext());
        int width = View.MeasureSpec.getSize(maxWidth);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(width) / 7f), MeasureSpec.EXACTLY));
    }

    @Override
    public void onClick(View v) {
        // The listener hears of the click first; any exception from building or starting the
        // market intent is dropped, so a tap may then do nothing.
        try {
            if (listener != null) {
                listener.onAdClicked(unitId);
            }
            Intent intent = PackageUtil.getMarketIntent(unitId);
            getContext().startActivity(intent);
        } catch (Exception e) {

        }
    }
}
