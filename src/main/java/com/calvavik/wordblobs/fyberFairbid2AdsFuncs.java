/*
 * Bridges Lua calls to the FairBid ad SDK and reports SDK callbacks back to Lua as Runtime events.
 * invoke reads a command name from argument 1 and forwards placement ids to interstitial,
 * rewarded, banner, consent or test-suite calls. The "init" command starts the SDK and installs
 * the interstitial, rewarded and banner listeners. Each callback goes through sendToCorona, which
 * builds a string map, and then sendRuntimeEvent, which queues a task that calls
 * Runtime.dispatchEvent on the Corona runtime thread. Callbacks therefore reach Lua only after
 * init has run. The two availability queries are the only commands that push a value.
 */
package com.calvavik.wordblobs;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.SupportedCreativeSizes;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.user.UserInfo;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.HashMap;
import java.util.Map;

public class fyberFairbid2AdsFuncs implements NamedJavaFunction {

    @Override
    public String getName() {
        return "fyberFairbid2AdsFuncs";
    }

    /**
     * Dispatches an event to the Corona runtime event handler. This operation is performed
     * on the Corona runtime thread.
     * (Pushes a table and dispatches that to the Corona interface).
     *
     * @param eventName   The name of the event to send.
     * @param eventValues The table to push.
     */
    private static void sendRuntimeEvent(final String eventName, final Map<String, String> eventValues) {
        // Fetch the Corona activity.
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        // With no Corona activity there is nowhere to dispatch, so the event is dropped without
        // any error reaching the caller.
        if (activity == null) {
            return;
        }

        // Dispatch a Lua event to Corona.
        activity.getRuntimeTaskDispatcher().send(
                new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime runtime) {
                        LuaState luaState = runtime.getLuaState();
                        // After these three calls the stack holds Runtime, Runtime.dispatchEvent
                        // and Runtime again. The second Runtime becomes the self argument, as if
                        // Lua had written Runtime:dispatchEvent(event).
                        luaState.getGlobal("Runtime");
                        luaState.getField(-1, "dispatchEvent");
                        luaState.pushValue(-2);

                        // Create a Lua event table.
                        luaState.newTable();
                        // topIndex is the event table's absolute stack position, so each setField
                        // below stores into that table even while the value being stored sits
                        // above it.
                        int topIndex = luaState.getTop();

                        // Add the event name to the table.
                        luaState.pushString(eventName);
                        luaState.setField(topIndex, "name");

                        // Push all the given values.
                        if (eventValues != null) {
                            // HashMap order is unspecified, which does not matter here because
                            // each entry becomes a separate named field of the table.
                            for (Map.Entry<String, String> entry : eventValues.entrySet()) {
                                luaState.pushString(entry.getValue());
                                luaState.setField(topIndex, entry.getKey());
                            }
                        }

                        // Dispatch the event table to Corona.
                        luaState.call(2, 0);
                    }
                });
    }

    // Creates Lua table and dispatch event to Corona.
    private static void sendToCorona(String event, String status, String extras) {
        // Every event carries "status", but "extras" is added only when non-null, so Lua sees
        // extras as nil for callbacks without detail. For example, onCompletion with userRewarded
        // true yields {name="RewardedVideoEvent", status="onComplete", extras="userWasRewarded"}.
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", status);
        if (extras != null) {
            params.put("extras", extras);
        }
        sendRuntimeEvent(event, params);
    }

    @Override
    public int invoke(LuaState luaState) {
        // The activity is fetched once per call and reused by start, show, consent and test-suite
        // calls.
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        String func = luaState.checkString(1);

        if (func.equals("init")) {

            String app_id = luaState.checkString(2);
            // Argument 3 must be a boolean. True starts the SDK through configureForAppId with
            // logs enabled; false uses the plain start(app_id, activity) form.
            boolean show_debuglog = luaState.checkBoolean(3);

            if (show_debuglog) {
                FairBid.configureForAppId(app_id)
                        .enableLogs()
                        .start(activity);
            } else {
                FairBid.start(app_id, activity);
            }

            // Status strings do not always match the callback names: onShowFailure sends
            // "onFailedToShow" and onUnavailable sends "onFailedToFetch". Lua handlers must
            // compare against the strings sent here.
            Interstitial.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onShow(String placementId, ImpressionData impressionData) {
                    // The rendering SDK name from the impression data is sent as extras, so Lua
                    // can see which network served the ad.
                    String renderingSdk = impressionData.getRenderingSdk();
                    sendToCorona("InterstitialVideoEvent", "onShow", renderingSdk);
                }

                @Override
                public void onClick(String placementId) {
                    sendToCorona("InterstitialVideoEvent", "onClick", null);
                }

                @Override
                public void onHide(String placementId) {
                    sendToCorona("InterstitialVideoEvent", "onHide", null);
                }

                @Override
                public void onShowFailure(String placementId, ImpressionData impressionData) {
                    String renderingSdk = impressionData.getRenderingSdk();
                    sendToCorona("InterstitialVideoEvent", "onFailedToShow", renderingSdk);
                }

                @Override
                public void onAvailable(String placementId) {
                    sendToCorona("InterstitialVideoEvent", "onAvailable", null);
                }

                @Override
                public void onUnavailable(String placementId) {
                    sendToCorona("InterstitialVideoEvent", "onFailedToFetch", null);
                }

                @Override
                public void onRequestStart(String placementId) {
                    sendToCorona("InterstitialVideoEvent", "onRequestStart", null);
                }
            });

            // Uses the same status strings as the interstitial listener, under
            // "RewardedVideoEvent", and adds onComplete to carry the reward outcome.
            Rewarded.setRewardedListener(new RewardedListener() {
                @Override
                public void onShow(String placementId, ImpressionData impressionData) {
                    String renderingSdk = impressionData.getRenderingSdk();
                    sendToCorona("RewardedVideoEvent", "onShow", renderingSdk);
                }

                @Override
                public void onClick(String placementId) {
                    sendToCorona("RewardedVideoEvent", "onClick", null);
                }

                @Override
                public void onHide(String placementId) {
                    sendToCorona("RewardedVideoEvent", "onHide", null);
                }

                @Override
                public void onShowFailure(String placementId, ImpressionData impressionData) {
                    String renderingSdk = impressionData.getRenderingSdk();
                    sendToCorona("RewardedVideoEvent", "onFailedToShow", renderingSdk);
                }

                @Override
                public void onAvailable(String placementId) {
                    sendToCorona("RewardedVideoEvent", "onAvailable", null);
                }

                @Override
                public void onUnavailable(String placementId) {
                    sendToCorona("RewardedVideoEvent", "onFailedToFetch", null);
                }

                @Override
                public void onCompletion(String placementId, boolean userRewarded) {
                    String userRewardedString;
                    // The reward flag becomes text because the event map holds only strings: false
                    // sends "userNotRewarded" and true sends "userWasRewarded".
                    if (!userRewarded) {
                        userRewardedString = "userNotRewarded";
                    } else {
                        userRewardedString = "userWasRewarded";
                    }
                    sendToCorona("RewardedVideoEvent", "onComplete", userRewardedString);
                }

                @Override
                public void onRequestStart(String placementId) {
                    sendToCorona("RewardedVideoEvent", "onRequestStart", null);
                }
            });

            // Banner statuses use a "did..." naming scheme, except onRequestStart. onError
            // discards the BannerError and sends no extras, so Lua learns only that display
            // failed.
            Banner.setBannerListener(new BannerListener() {
                @Override
                public void onError(String placementId, BannerError error) {
                    sendToCorona("BannerEvent", "didFailToDisplayAd", null);
                }

                @Override
                public void onLoad(String placementId) {
                    sendToCorona("BannerEvent", "didLoadAd", null);
                }

                @Override
                public void onShow(String placementId, ImpressionData impressionData) {
                    String renderingSdk = impressionData.getRenderingSdk();
                    sendToCorona("BannerEvent", "didDisplayAd", renderingSdk);
                }

                @Override
                public void onClick(String placementId) {
                    sendToCorona("BannerEvent", "didClickAd", null);
                }

                @Override
                public void onRequestStart(String placementId) {
                    sendToCorona("BannerEvent", "onRequestStart", null);
                }
            });

        } else if (func.equals("preloadInterstitialVideo")) {

            String placementId = luaState.checkString(2);
            // The request only starts loading; the outcome reaches Lua later as an onAvailable or
            // onFailedToFetch event, not as a return value.
            Interstitial.request(placementId);

        } else if (func.equals("showInterstitialVideo")) {

            String placementId = luaState.checkString(2);
            // The outcome of showing is reported through onShow, onFailedToShow and onHide events
            // on the interstitial listener set in init.
            Interstitial.show(placementId, activity);

        } else if (func.equals("stopRequestingInterstitialVideo")) {

            String placementId = luaState.checkString(2);
            Interstitial.stopRequesting(placementId);

        } else if (func.equals("isInterstitialAvailable")) {

            String placementId = luaState.checkString(2);
            // The pushed boolean sits on top of the Lua stack, and with the final return of 1 it
            // is what Lua receives as the call's result.
            if (Interstitial.isAvailable(placementId)) {
                luaState.pushBoolean(true);
            } else {
                luaState.pushBoolean(false);
            }

        } else if (func.equals("showBanner")) {

            // A new BannerOptions listing two network sizes is built on each showBanner call.
            BannerOptions bannerOptions = new BannerOptions()
                    .withNetworkSize(SupportedCreativeSizes.ADMOB_LEADERBOARD)
                    .withNetworkSize(SupportedCreativeSizes.FACEBOOK_BANNER_HEIGHT_90);

            String placementId = luaState.checkString(2);
            Banner.show(placementId, bannerOptions, activity);

        } else if (func.equals("hideBanner")) {

            String placementId = luaState.checkString(2);
            // hideBanner calls Banner.destroy, so showing the banner again goes through showBanner
            // and its fresh options.
            Banner.destroy(placementId);

        } else if (func.equals("preloadRewardedVideo")) {

            String placementId = luaState.checkString(2);
            // The load outcome arrives as an onAvailable or onFailedToFetch RewardedVideoEvent.
            Rewarded.request(placementId);

        } else if (func.equals("showRewardedVideo")) {

            String placementId = luaState.checkString(2);
            // Whether the user earned the reward arrives later through the onComplete event's
            // extras.
            Rewarded.show(placementId, activity);

        } else if (func.equals("isRewardedAvailable")) {

            String placementId = luaState.checkString(2);
            // Pushes the same kind of boolean result as isInterstitialAvailable, but for rewarded
            // placements.
            if (Rewarded.isAvailable(placementId)) {
                luaState.pushBoolean(true);
            } else {
                luaState.pushBoolean(false);
            }

        } else if (func.equals("consent")) {

            // consent and noconsent differ only in the flag passed to setGdprConsent, true here
            // and false below.
            UserInfo.setGdprConsent(true, activity);

        } else if (func.equals("noconsent")) {

            UserInfo.setGdprConsent(false, activity);

        } else if (func.equals("showDebugger")) {

            // Opens the SDK's test suite over the current activity.
            FairBid.showTestSuite(activity);

        }

        return 1;
    }
}
