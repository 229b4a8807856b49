/*
 * Keeps one process-wide rotation of banner entries and fills a container with one of them at a
 * time. Each entry is an AdMob ad, a Facebook Audience Network ad or a local app promo image.
 * initialize, or addBanner directly, fills bannerInfoList. addBannerView takes the next entry
 * round-robin through getNextBanner, which only builds the view, makes that view the container's
 * sole child and passes it to loadBanner, which attaches a listener and starts the load. On an
 * AdMob no-fill or one of three Facebook error codes the failure is reported and the next entry is
 * tried, capped by LIMIT_ERROR_COUNT. Nothing is shown until setBannerEnable(true), and
 * VIEW_POSITION and the list are shared by every caller.
 */
package com.library.metis.ui.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.library.metis.BaseApplication;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.utils.NetworkUtil;
import com.library.metis.utils.PackageUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerUtil {
    public static final String TAG = "BannerUtil";
    static final String[] LOCAL_BANNER_PACKAGE = new String[]{
            "com.telvira.wallet", "com.telvira.pod.mpod"
    };
    /**
     * Type codes stored in BannerInfo.bannerType; any other value makes getNextBanner return null.
     */
    public static final int AD_TYPE_MOB = 1;
    public static final int AD_TYPE_FACEBOOK = 2;
    public static final int AD_TYPE_LOCAL_BANNER = 3;

    /**
     * Retry cap: a load chain stops once failCount + 1 reaches this, so a chain started at zero
     * makes at most two attempts.
     */
    public static final int LIMIT_ERROR_COUNT = 2;
    /**
     * Starts false, so addBannerView does nothing until setBannerEnable(true) is called.
     */
    static boolean isBannerEnable = false;

    /**
     * Rotation order is insertion order; addBanner appends and removeBanner drops entries when
     * Facebook can't be used.
     */
    static List<BannerInfo> bannerInfoList = new ArrayList<>();

    public static boolean isBannerEnable() {
        return isBannerEnable;
    }

    /**
     * One rotation entry; for AD_TYPE_LOCAL_BANNER the unitId holds the package name to promote.
     */
    static class BannerInfo {
        public int bannerType;
        public String unitId;


        public BannerInfo(int bannerType, String unitId) {
            this.bannerType = bannerType;
            this.unitId = unitId;
        }
    }

    /**
     * A null data set is ignored. Items are appended in order without a duplicate check, so
     * calling this twice lists each entry twice.
     */
    public static void initialize(Context context, BannerDataSet dataSet) {

        if (dataSet == null) {
            return;
        }

        if (!TextUtils.isEmpty(dataSet.applicationId)) {
            initializeADMOB(context, dataSet.applicationId);
        }

        // Checked once before the loop; Facebook items are left out entirely when
        // com.facebook.katana is not installed now.
        boolean facebookInstall = isFacebookInstall(context);


        if (dataSet.itemList != null && dataSet.itemList.size() > 0) {
            for (BannerDataSet.Item item : dataSet.itemList) {
                if (item.type == BannerUtil.AD_TYPE_FACEBOOK && !facebookInstall) {
                    continue;
                }
                BannerUtil.addBanner(item.type, item.id);
            }
        }
    }

    public static void initializeADMOB(Context context, String applicationId) {
        MobileAds.initialize(context, applicationId);
    }


    public static void setBannerEnable(boolean isEnable) {
        isBannerEnable = isEnable;
    }

    public static boolean isFacebookInstall(Context context) {
        return PackageUtil.isInstalledPackage(context, "com.facebook.katana");
    }

    /**
     * True when the list holds a Facebook entry with this unit id; TextUtils.equals also matches
     * two null ids.
     */
    public static boolean isEnableFacebookID(String unitId) {
        for (BannerInfo bi : bannerInfoList) {
            if (bi.bannerType == AD_TYPE_FACEBOOK) {
                if (TextUtils.equals(unitId, bi.unitId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static View getFaceBookBannerView(String unitId) {
        return getBannerView(AdSize.BANNER_HEIGHT_50, unitId);
    }

    /**
     * ADMOB
     */
    public static View getBannerView(com.google.android.gms.ads.AdSize adSize, String unitId) {
        // Builds but does not load an AdMob view on the application context; a null size or empty
        // id gives null.
        if (adSize == null || TextUtils.isEmpty(unitId)) {
            return null;
        }
        com.google.android.gms.ads.AdView admobView = new com.google.android.gms.ads.AdView(BaseApplication.getContext());
        admobView.setAdUnitId(unitId);
        admobView.setAdSize(adSize);
        return admobView;
    }

    public static View getBannerView(AdSize adSize, String unitId) {
        if (adSize == null || TextUtils.isEmpty(unitId)) {
            return null;
        }

        // If the Facebook app is missing when the view is built, this entry leaves the rotation
        // and the next entry's view is returned instead, so the result may be another ad type or
        // null.
        if (!isFacebookInstall(BaseApplication.getContext())) {
            removeBanner(BannerUtil.AD_TYPE_FACEBOOK, unitId);
            LogHelper.d(TAG, "FACEBOOK NOT INSTALL ...... getNextBanner()");
            return getNextBanner();
        }

        return new com.facebook.ads.AdView(BaseApplication.getContext(), unitId, adSize);
    }

    public static View getLocalAppBannerView(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // A local banner promotes an app only while it is not installed; an installed target falls
        // through to the next entry, or gives null when no entry can be shown.
        if (!PackageUtil.isInstalledPackage(BaseApplication.getContext(), packageName)) {
            return new LocalAppBanner(BaseApplication.getContext(), packageName);
        } else {
            return hasShowableBanner() ? getNextBanner() : null;
        }
    }

    /**
     * True if any entry could still produce a view: any non-local ad, or a local banner whose
     * package is not installed.
     */
    private static boolean hasShowableBanner() {
        for (BannerInfo bi : bannerInfoList) {
            if (bi.bannerType != AD_TYPE_LOCAL_BANNER
                    || !PackageUtil.isInstalledPackage(BaseApplication.getContext(), bi.unitId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index of the next entry to build, shared by all callers; getNextBanner wraps it to 0 once it
     * passes the end, which also covers a list that has shrunk.
     */
    static int VIEW_POSITION = 0;


    /**
     * Banner 불러옴
     */
    public static void loadBanner(final ViewGroup parentView, View targetView, final BannerCallback callback, final int failCount) {
        // A null view, which getNextBanner can return, reaches the callback as code -1 and nothing
        // loads.
        if (targetView == null) {
            LogHelper.d(TAG, "loadBanner View is Empty");
            if (callback != null) {
                callback.onError(-1, "View is Empty");
            }
            return;
        }

        if (targetView instanceof com.google.android.gms.ads.AdView) {
            final com.google.android.gms.ads.AdView adMob = (com.google.android.gms.ads.AdView) targetView;
            adMob.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    LogHelper.d(TAG, "AdView onAdLoaded");
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    LogHelper.d(TAG, "onAdFailedToLoad  :errorCode==> %s , unitid : %s ", errorCode, adMob.getAdUnitId());
                    // Only the four AdRequest codes below get a name for the callback; any other
                    // code stays unKnown.
                    String error = "unKnown";
                    switch (errorCode) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            error = "ERROR_CODE_INTERNAL_ERROR";
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            error = "ERROR_CODE_INVALID_REQUEST";
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            error = "ERROR_CODE_NETWORK_ERROR";
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            error = "ERROR_CODE_NO_FILL";
                            break;
                    }

                    if (callback != null) {
                        callback.onError(errorCode, error);
                    }

                    // Only no-fill retries. Trace: failCount 0 gives 0 + 1 = 1 < 2, so
                    // addBannerView runs with failCount 1; if that fails too, 1 + 1 = 2 reaches
                    // the cap and the chain stops.
                    if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                        if (LIMIT_ERROR_COUNT <= failCount + 1) {
                            LogHelper.d(TAG, "SKIP Banner %s ", failCount + 1);
                        } else {
                            LogHelper.d(TAG, "Load Next Banner ");
                            addBannerView(parentView, callback, failCount + 1);
                        }
                    }

                    // Destroyed last; a retry, if one ran, has already replaced this view in the
                    // container.
                    adMob.destroy();
                }
            });
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            try {
                // An exception from loadAd goes to CrashHelper instead of propagating, and the
                // callback gets no error for it.
                adMob.loadAd(builder.build());
            } catch (Exception e) {
                CrashHelper.report(e);
            }
        } else if (targetView instanceof com.facebook.ads.AdView) {
            final com.facebook.ads.AdView fbView = (com.facebook.ads.AdView) targetView;
            fbView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    int errorCode = adError.getErrorCode();
                    String errorMessage = adError.getErrorMessage();
                    String placementId = ad.getPlacementId();

                    LogHelper.d(TAG, "com.facebook.ads.AdView onError(%s) : %s -%s", errorCode, errorMessage, placementId);
                    // Destroyed before the callback and any retry run.
                    ad.destroy();
                    if (callback != null) {
                        callback.onError(adError.getErrorCode(), adError.getErrorMessage());
                    }

                    int errorCode1 = adError.getErrorCode();
                    // For these three codes the placement leaves the rotation for the rest of the
                    // process, then the same cap as AdMob applies; any other code is only
                    // reported.
                    if (errorCode1 == 1001 || errorCode1 == 1002 || errorCode1 == 1203) {
                        BannerUtil.removeBanner(BannerUtil.AD_TYPE_FACEBOOK, placementId);
                        if (LIMIT_ERROR_COUNT <= failCount + 1) {
                            LogHelper.d(TAG, "SKIP Banner %s ", failCount + 1);
                        } else {
                            LogHelper.d(TAG, "Load Next Banner ");
                            addBannerView(parentView, callback, failCount + 1);
                        }
                    }
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    LogHelper.d(TAG, "facebook AdView onAdLoaded");
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
            fbView.loadAd();
        } else if (targetView instanceof LocalAppBanner) {
            LocalAppBanner localBanner = (LocalAppBanner) targetView;
            // Local banners never retry; their failures reach the callback with code 0.
            localBanner.setLocalBannerListener(new LocalBannerListener() {
                @Override
                public void onError(String unitId, String message) {
                    LogHelper.d(TAG, "LocalAppBanner onError", unitId, message);
                    if (callback != null) {
                        callback.onError(0, message);
                    }
                }

                @Override
                public void onAdLoaded(String packageName) {
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                }

                @Override
                public void onAdClicked(String packageName) {

                }
            });
            // The listener has to be set before this call because load reports its result before
            // returning.
            localBanner.load();
        } else {
            // Any other view type is reported as code -11.
            LogHelper.d(TAG, "loadBanner fail   : no define Ad ");
            if (callback != null) {
                callback.onError(-11, "no define Ad ");
            }
        }

    }


    public static void addBannerView(ViewGroup parent) {
        // No callback and a fresh failure count of zero.
        addBannerView(parent, null, 0);
    }

    public static void addBannerView(ViewGroup parentView, BannerCallback callback, int failCount) {
        boolean isOnline = NetworkUtil.isOnline(parentView.getContext());
        // Disabled or offline stops here without clearing the container, so any banner already
        // shown stays.
        if (!isBannerEnable || !isOnline) {
            LogHelper.d(TAG, "addBannerView STOP  ==< isBannerEnable : %s , isOnline : %s  ", isBannerEnable, isOnline);
            return;
        }
        addBannerView(parentView, callback, getNextBanner(), failCount);
    }


    /**
     * @param failCount  : 로드 실패시 ++ 되는 값 두번 이상 실패시 SKIP
     */
    public static void addBannerView(ViewGroup parentView, BannerCallback callback, View view, int failCount) {
        // Disabled, a null container or a null view (empty list, unknown type, or an installed
        // local target with nothing else showable) stops without touching the container.
        if (!isBannerEnable || parentView == null || view == null) {
            LogHelper.d(TAG, "addBannerView STOP  ==> isBannerEnable : %s , isOnline : %s  ", isBannerEnable, parentView == null, view == null);
            return;
        }

        // Removes every existing child, including a previous banner, so the container holds only
        // the new view while it loads.
        if (parentView.getChildCount() > 0) {
            parentView.removeViews(0, parentView.getChildCount());
        }
        parentView.addView(view);
        loadBanner(parentView, view, callback, failCount);
    }


    /**
     * 리스트에 배너정보를 추가한다. view 생성하지 않는다 .
     */
    public static void addBanner(int bannerType, String unitId) {
        bannerInfoList.add(new BannerInfo(bannerType, unitId));
    }

    /**
     * 리스트의 배너정보를 제거한다.
     */
    public static void removeBanner(int bannerType, String unitId) {
        if (bannerInfoList == null || bannerInfoList.size() <= 0) {
            return;
        }
        // Removes only the first match; the loop breaks right after remove because iterating on
        // after changing the list would make the iterator fail.
        for (BannerInfo bi : bannerInfoList) {
            if (bi.bannerType == bannerType && TextUtils.equals(unitId, bi.unitId)) {
                bannerInfoList.remove(bi);
                LogHelper.d(TAG, "removeBanner %s - %s", bannerType, unitId);
                break;
            }
        }

    }


    /**
     * 리스트의 배너 타입에 맞는 View 생성한다 . 로드하지 않는다.
     */
    public static View getNextBanner() {
        // An empty list gives null, which addBannerView treats as nothing to show.
        if (bannerInfoList == null || bannerInfoList.size() <= 0) {
            return null;
        }

        if (VIEW_POSITION > bannerInfoList.size() - 1) {
            VIEW_POSITION = 0;
        }

        BannerInfo bannerInfo = bannerInfoList.get(VIEW_POSITION);

        // Advanced before the view is built, so when a builder below falls through to
        // getNextBanner the recursion moves past this entry. Example: 3 entries and position 3
        // wraps to 0, entry 0 is used and position becomes 1.
        VIEW_POSITION = VIEW_POSITION + 1;

        // Each type has a fixed size: AdMob SMART_BANNER and Facebook BANNER_HEIGHT_50.
        if (bannerInfo.bannerType == AD_TYPE_MOB) {
            return BannerUtil.getBannerView(com.google.android.gms.ads.AdSize.SMART_BANNER, bannerInfo.unitId);
        } else if (bannerInfo.bannerType == AD_TYPE_FACEBOOK) {
            return BannerUtil.getBannerView(AdSize.BANNER_HEIGHT_50, bannerInfo.unitId);
        } else if (bannerInfo.bannerType == AD_TYPE_LOCAL_BANNER) {
            return BannerUtil.getLocalAppBannerView(bannerInfo.unitId);
        }
        return null;
    }


    /**
     * onError fires for each failed attempt, including one followed by a retry, so a caller can
     * see onError and then onAdLoaded from the next entry.
     */
    public interface BannerCallback {
        void onError(int errorCode, String errorMsg);

        void onAdLoaded();
    }


}
