// Plain stand-in for FairBid's BannerOptions: a network size only prints a line.
package com.fyber.fairbid.ads.banner;

public class BannerOptions {
    public BannerOptions withNetworkSize(SupportedCreativeSizes size) {
        System.out.println("FairBid: banner network size " + size);
        return this;
    }
}
