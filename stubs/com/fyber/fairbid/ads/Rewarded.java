// Plain stand-in for FairBid's Rewarded ads, served by Placements.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

public class Rewarded {
    private static final Placements placements = new Placements();

    public static void setRewardedListener(RewardedListener listener) {
        placements.listener = listener;
    }

    public static void request(String placementId) {
        placements.request(placementId);
    }

    public static void show(String placementId, Activity activity) {
        // The activity is ignored; FairBid shows the ad over it.
        placements.show(placementId);
    }

    public static boolean isAvailable(String placementId) {
        return placements.isAvailable(placementId);
    }
}
