// Stand-in for FairBid's BannerError: the bridge reads nothing from it.
package com.fyber.fairbid.ads.banner;

public class BannerError {
}
