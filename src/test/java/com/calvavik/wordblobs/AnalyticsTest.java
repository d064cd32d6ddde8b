/*
 * Checks each analytics action after init. All tests in this class share the SDK's static state in
 * one JVM, so only the first init starts a session and later inits are refused. Settings such as
 * manual session handling, dimensions and user fields carry from one test to the next.
 */
package com.calvavik.wordblobs;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** The actions after init; init and the refusals are in AnalyticsStartTest. */
public class AnalyticsTest extends RunningApp {
    @Before
    public void init() {
        // The output of this call, including a refused repeat init, is discarded, since lua()
        // clears the buffer on each call.
        lua("GameAnalyticsFuncs('init', '1.0', 'key', 'secret', '')");
    }

    // The events alone, without the dimensions and user fields that earlier tests may have set.
    private String events(String code) {
        // The pattern drops the prefix and everything from " dimensions=" to the end of each line,
        // because . does not match a newline. For example, "GameAnalytics: error Error e
        // dimensions=[...] facebook=x gender=y" becomes "error Error e".
        return lua(code).replaceAll("GameAnalytics: | dimensions=.*", "");
    }

    @Test
    public void limitEndsTheSessionOnceManualHandlingIsSet() {
        assertEquals("session end\n", events("GameAnalyticsFuncs('setmanual') GameAnalyticsFuncs('limit')"));
    }

    @Test
    public void dimensionsGoWithTheEventsAfterThem() {
        assertThat(lua("""
                GameAnalyticsFuncs("dimension_one", "ab_2")
                GameAnalyticsFuncs("dimension_two", "has_not_completeddaily")
                GameAnalyticsFuncs("dimension_three", "has_watchedrewarded")
                GameAnalyticsFuncs("error", "e")"""),
                containsString("dimensions=[ab_2, has_not_completeddaily, has_watchedrewarded]"));
    }

    @Test
    public void userinfoSetsFacebookIdAndGender() {
        // Both "male" and "Female" are accepted, and each error event carries the gender set just
        // before it.
        String out = lua("""
                GameAnalyticsFuncs("userinfo", "fb-1", "male")
                GameAnalyticsFuncs("error", "e")
                GameAnalyticsFuncs("userinfo", "fb-1", "Female")
                GameAnalyticsFuncs("error", "e")""");
        assertThat(out, containsString("facebook=fb-1 gender=Male\n"));
        assertThat(out, containsString("facebook=fb-1 gender=Female\n"));
    }

    @Test
    public void eventRecordsADesignEvent() {
        // The Lua number 3 arrives as a double, so it prints as 3.0.
        assertEquals("design tutorial:done value=3.0\n", events("GameAnalyticsFuncs('event', 'tutorial:done', 3)"));
    }

    @Test
    public void purchaseRecordsABusinessEventInUsdFromGooglePlay() {
        // USD and google_play come from the bridge, not from the Lua call, while 199 stays an int.
        assertEquals("business hints:pack amount=199 USD cart=shop store=google_play receipt=r signature=s\n",
                events("GameAnalyticsFuncs('purchase', 199, 'hints', 'pack', 'shop', 'r', 's')"));
    }

    @Test
    public void levelActionsRecordProgressionEvents() {
        assertEquals("progression Start en:p:1\nprogression Complete en:p:1\nprogression Fail en:p:2\n", events("""
                GameAnalyticsFuncs("levelstart", "en", "p", "1")
                GameAnalyticsFuncs("levelcomplete", "en", "p", "1")
                GameAnalyticsFuncs("levelfail", "en", "p", "2")"""));
    }

    @Test
    public void hintsAreAResourceSourceAndSink() {
        assertEquals("resource Source 5.0 hints video:ad\nresource Sink 1.0 hints level:2\n",
                events("GameAnalyticsFuncs('gethints', 5, 'video', 'ad') GameAnalyticsFuncs('spendhints', 1, 'level', '2')"));
    }

    @Test
    public void errorRecordsAnErrorEvent() {
        assertEquals("error Error lost\n", events("GameAnalyticsFuncs('error', 'lost')"));
    }
}
