/*
 * Loads a banner ad through BannerUtil into the footer container of a SwipeAbleRecyclerViewLayout.
 * Once the ad has loaded, it creates a RecyclerViewFooterScrollListener for that layout and footer
 * and calls show on it.
 */
package com.library.metis.ui.recyclerView;

import android.view.View;
import android.view.ViewGroup;

import com.library.metis.log.LogHelper;
import com.library.metis.ui.R;
import com.library.metis.ui.banner.BannerUtil;

public  class  FooterBannerControl {
    public static final String TAG = "FooterBannerControl";
    public static void loadNextBanner(SwipeAbleRecyclerViewLayout root){
        // The footer is looked up by the outer_footer_view id inside the layout before delegating.
        loadNextBanner(root, (ViewGroup) root.findViewById(R.id.outer_footer_view));
    }

    public static void loadNextBanner(final SwipeAbleRecyclerViewLayout layout, final ViewGroup footerView){
        BannerUtil.addBannerView(footerView, new BannerUtil.BannerCallback() {
            @Override
            public void onError(int errorCode,String errorMessage) {
                // A failed load hides the footer so no empty space is left under the list.
                footerView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                RecyclerViewFooterScrollListener listener = new RecyclerViewFooterScrollListener(layout, footerView);
                listener.show();
            }
        }, 0);
    }

    public static void loadBanner(final SwipeAbleRecyclerViewLayout layout, View adView){
        // A null ad view does nothing. Otherwise the given view is handed to BannerUtil with the
        // footer, and load errors are only logged, leaving the footer visible.
        if (adView == null) return;
        final ViewGroup footerView = (ViewGroup)layout.findViewById(R.id.outer_footer_view);
        BannerUtil.addBannerView(footerView, new BannerUtil.BannerCallback() {
            @Override
            public void onError(int errorCode,String errorMessage) {
                LogHelper.d(TAG, "addBanner onError   errorCode : %s , String errorMessage : %s ", errorCode, errorMessage);
            }

            @Override
            public void onAdLoaded() {
                RecyclerViewFooterScrollListener listener = new RecyclerViewFooterScrollListener(layout, footerView);
                listener.show();
            }
        }, adView, 0);
    }
}
