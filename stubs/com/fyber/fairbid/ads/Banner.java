// Plain stand-in for FairBid's banners: it shows a test banner for each numeric placement id.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class Banner {
    private static BannerListener listener;
    private static final Set<String> shown = new HashSet<>();

    public static void setBannerListener(BannerListener bannerListener) {
        listener = bannerListener;
    }

    private static void on(Consumer<BannerListener> callback) {
        if (listener != null) {
            callback.accept(listener);
        }
    }

    /**
     * Options and activity are ignored and no view is added, whereas FairBid places the banner in
     * the activity.
     */
    public static void show(String placementId, BannerOptions options, Activity activity) {
        on(l -> l.onRequestStart(placementId));
        if (Placements.hasTestAd(placementId)) {
            shown.add(placementId);
            on(l -> l.onLoad(placementId));
            on(l -> l.onShow(placementId, new ImpressionData()));
        } else {
            on(l -> l.onError(placementId, new BannerError()));
        }
    }

    public static void destroy(String placementId) {
        System.out.println("FairBid: banner " + placementId + (shown.remove(placementId) ? " destroyed" : " not shown"));
    }
}
