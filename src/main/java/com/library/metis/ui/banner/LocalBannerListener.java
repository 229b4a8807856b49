/*
 * Callbacks a LocalAppBanner raises on load success, load failure and click.
 */
package com.library.metis.ui.banner;

public interface LocalBannerListener {

    void onError(String packageName, String message);

    void onAdLoaded(String packageName);

    void onAdClicked(String packageName);
}
