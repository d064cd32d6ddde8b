// Stand-in for FairBid's ImpressionData of the stand-in's test ad.
package com.fyber.fairbid.ads;

public class ImpressionData {
    public String getRenderingSdk() {
        // A fixed name; FairBid reports the network that rendered the ad.
        return "stand-in";
    }
}
