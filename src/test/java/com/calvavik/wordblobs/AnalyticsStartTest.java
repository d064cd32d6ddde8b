/*
 * Checks analytics state from the SDK's first use. Before init, custom dimensions are refused and
 * events dropped. The lists set up by init then decide which dimensions and resource events are
 * kept.
 */
package com.calvavik.wordblobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Analytics from a fresh start: surefire runs each test class in a JVM of its own. */
public class AnalyticsStartTest extends RunningApp {
    @Test
    public void initConfiguresTheListsThatTheOtherActionsAreHeldTo() {
        // The short init fails on its missing last string and sets nothing up. After the full
        // init, "MALE" leaves gender null, "shop" is not a listed item type, and ab_1 is not
        // listed for dimension two.
        assertEquals("""
                false\tbad argument: string expected, got nil
                refused dimension01 ab_1: not configured
                dropped progression Start en:p:1: not initialized
                session start game key=key build=[1.0] dimensions=[null, null, null] facebook=null gender=null
                refused endSession: manual session handling is off
                refused resource hints shop: not configured
                refused dimension02 ab_1: not configured
                resource Source 2.0 hints dailypuzzle:d dimensions=[null, null, null] facebook=fb-2 gender=null
                """, lua("""
                print(pcall(GameAnalyticsFuncs, "init", "1.0", "key", "secret"))
                GameAnalyticsFuncs("dimension_one", "ab_1")
                GameAnalyticsFuncs("levelstart", "en", "p", "1")
                GameAnalyticsFuncs("init", "1.0", "key", "secret", "")
                GameAnalyticsFuncs("limit")
                GameAnalyticsFuncs("userinfo", "fb-2", "MALE")
                GameAnalyticsFuncs("gethints", 2, "shop", "d")
                GameAnalyticsFuncs("dimension_two", "ab_1")
                GameAnalyticsFuncs("gethints", 2, "dailypuzzle", "d")""").replace("GameAnalytics: ", ""));
    }
}
