// Plain stand-in for FairBid's UserInfo: the consent only prints a line.
package com.fyber.fairbid.user;

import android.content.Context;

public class UserInfo {
    public static void setGdprConsent(boolean consent, Context context) {
        System.out.println("FairBid: GDPR consent " + consent);
    }
}
