// Stand-in for FairBid's SupportedCreativeSizes.
package com.fyber.fairbid.ads.banner;

public enum SupportedCreativeSizes {
    ADMOB_LEADERBOARD, FACEBOOK_BANNER_HEIGHT_90
}
