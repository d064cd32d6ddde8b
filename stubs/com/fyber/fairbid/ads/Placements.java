// Plain stand-in for FairBid's fullscreen placements: a test ad for each numeric placement id.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

class Placements {
    InterstitialListener listener;
    private final Set<String> available = new HashSet<>();
    private final Set<String> stopped = new HashSet<>();

    static boolean hasTestAd(String placementId) {
        return placementId.matches("\\d+");
    }

    // Before init there is no listener to tell.
    private void on(Consumer<InterstitialListener> callback) {
        if (listener != null) {
            callback.accept(listener);
        }
    }

    void request(String placementId) {
        on(l -> l.onRequestStart(placementId));
        if (hasTestAd(placementId)) {
            available.add(placementId);
            on(l -> l.onAvailable(placementId));
        } else {
            on(l -> l.onUnavailable(placementId));
        }
    }

    // The test ad is watched to its end, then the placement is requested again unless stopped.
    void show(String placementId) {
        if (!available.remove(placementId)) {
            on(l -> l.onShowFailure(placementId, new ImpressionData()));
            return;
        }
        on(l -> l.onShow(placementId, new ImpressionData()));
        // Every rewarded show reports the reward as earned, whereas FairBid reports false when the
        // user did not earn it.
        if (listener instanceof RewardedListener) {
            ((RewardedListener) listener).onCompletion(placementId, true);
        }
        on(l -> l.onHide(placementId));
        if (!stopped.contains(placementId)) {
            request(placementId);
        }
    }

    boolean isAvailable(String placementId) {
        return available.contains(placementId);
    }

    void stopRequesting(String placementId) {
        stopped.add(placementId);
    }
}
