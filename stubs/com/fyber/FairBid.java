// Plain stand-in for the FairBid ad SDK's entry point: starting only prints a line.
package com.fyber;

import android.app.Activity;

public class FairBid {
    private final String appId;

    private FairBid(String appId) {
        this.appId = appId;
    }

    public static FairBid configureForAppId(String appId) {
        return new FairBid(appId);
    }

    public FairBid enableLogs() {
        System.out.println("FairBid: logs enabled");
        return this;
    }

    public void start(Activity activity) {
        System.out.println("FairBid: started app " + appId);
    }

    public static void start(String appId, Activity activity) {
        configureForAppId(appId).start(activity);
    }

    public static void showTestSuite(Activity activity) {
        // Only prints; FairBid opens its test suite screen.
        System.out.println("FairBid: test suite shown");
    }
}
