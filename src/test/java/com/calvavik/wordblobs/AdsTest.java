/*
 * Drives the ad bridge from Lua and checks two things: what it prints at once, and the events it
 * later dispatches to Lua listeners. The FairBid classes in use fill only numeric placement ids,
 * so ids such as "level-end" or "top" act as placements with no ad. Events reach Lua only when the
 * main looper runs. So in each expected string, printed return values come before the event lines.
 */
package com.calvavik.wordblobs;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** Each ad action, with the events that a Lua Runtime listener receives. */
public class AdsTest extends RunningApp {
    @Before
    public void listenAndInit() {
        // Each listener prints name, status and extras, so every event becomes one tab-separated
        // line. Init's own start line is printed here, then cleared by the next lua call.
        lua("""
                for _, name in ipairs({"InterstitialVideoEvent", "RewardedVideoEvent", "BannerEvent"}) do
                    Runtime:addEventListener(name, function(event) print(event.name, event.status, event.extras) end)
                end
                fyberFairbid2AdsFuncs("init", "12345", false)""");
    }

    @Test
    public void initStartsWithOrWithoutLogs() {
        // Logs are enabled before start, so the logs line comes first, and only for the true call.
        assertEquals("FairBid: logs enabled\nFairBid: started app 1\nFairBid: started app 2\n", lua("""
                fyberFairbid2AdsFuncs("init", "1", true)
                fyberFairbid2AdsFuncs("init", "2", false)"""));
    }

    @Test
    public void interstitialIsPreloadedShownAndStopped() {
        // The first true is printed before any event line because the events are still queued.
        // stopRequesting comes before show, so onHide is not followed by a new request and the
        // last check gives false. The extras of onShow are the rendering SDK name.
        assertEquals("""
                true
                false
                InterstitialVideoEvent\tonRequestStart\tnil
                InterstitialVideoEvent\tonAvailable\tnil
                InterstitialVideoEvent\tonShow\tstand-in
                InterstitialVideoEvent\tonHide\tnil
                """, lua("""
                fyberFairbid2AdsFuncs("preloadInterstitialVideo", "1")
                print(fyberFairbid2AdsFuncs("isInterstitialAvailable", "1"))
                fyberFairbid2AdsFuncs("stopRequestingInterstitialVideo", "1")
                fyberFairbid2AdsFuncs("showInterstitialVideo", "1")
                print(fyberFairbid2AdsFuncs("isInterstitialAvailable", "1"))"""));
    }

    @Test
    public void rewardedIsShownWithTheRewardAndRequestedAgain() {
        // Nothing stopped placement 2. After onComplete reports the reward and onHide follows, it
        // is requested again, and a second onRequestStart and onAvailable pair follows.
        assertEquals("""
                true
                RewardedVideoEvent\tonRequestStart\tnil
                RewardedVideoEvent\tonAvailable\tnil
                RewardedVideoEvent\tonShow\tstand-in
                RewardedVideoEvent\tonComplete\tuserWasRewarded
                RewardedVideoEvent\tonHide\tnil
                RewardedVideoEvent\tonRequestStart\tnil
                RewardedVideoEvent\tonAvailable\tnil
                """, lua("""
                fyberFairbid2AdsFuncs("preloadRewardedVideo", "2")
                print(fyberFairbid2AdsFuncs("isRewardedAvailable", "2"))
                fyberFairbid2AdsFuncs("showRewardedVideo", "2")"""));
    }

    @Test
    public void bannerIsShownAndHidden() {
        // The size lines and the destroy line are printed during the calls, while the banner
        // events wait for the looper and so come last. hideBanner finds placement 3 shown and
        // destroys it.
        assertEquals("""
                FairBid: banner network size ADMOB_LEADERBOARD
                FairBid: banner network size FACEBOOK_BANNER_HEIGHT_90
                FairBid: banner 3 destroyed
                BannerEvent\tonRequestStart\tnil
                BannerEvent\tdidLoadAd\tnil
                BannerEvent\tdidDisplayAd\tstand-in
                """, lua("""
                fyberFairbid2AdsFuncs("showBanner", "3")
                fyberFairbid2AdsFuncs("hideBanner", "3")"""));
    }

    @Test
    public void consentIsGivenOrWithheld() {
        assertEquals("FairBid: GDPR consent true\nFairBid: GDPR consent false\n",
                lua("fyberFairbid2AdsFuncs('consent') fyberFairbid2AdsFuncs('noconsent')"));
    }

    @Test
    public void showDebuggerShowsTheTestSuite() {
        assertEquals("FairBid: test suite shown\n", lua("fyberFairbid2AdsFuncs('showDebugger')"));
    }

    @Test
    public void adsThatCannotBeHadReachLuaAsFailures() {
        // Placement 5 was never requested, so showing it fails at once. The non-numeric ids get no
        // ad, so the rewarded request ends in onFailedToFetch and the banner in
        // didFailToDisplayAd.
        assertEquals("""
                FairBid: banner network size ADMOB_LEADERBOARD
                FairBid: banner network size FACEBOOK_BANNER_HEIGHT_90
                InterstitialVideoEvent\tonFailedToShow\tstand-in
                RewardedVideoEvent\tonRequestStart\tnil
                RewardedVideoEvent\tonFailedToFetch\tnil
                BannerEvent\tonRequestStart\tnil
                BannerEvent\tdidFailToDisplayAd\tnil
                """, lua("""
                fyberFairbid2AdsFuncs("showInterstitialVideo", "5")
                fyberFairbid2AdsFuncs("preloadRewardedVideo", "level-end")
                fyberFairbid2AdsFuncs("showBanner", "top")"""));
    }
}
