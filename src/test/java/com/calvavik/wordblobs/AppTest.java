/*
 * Checks that startup makes both bridges callable from Lua, and that bad arguments surface as Lua
 * errors instead of stopping the app.
 */
package com.calvavik.wordblobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends RunningApp {
    @Test
    public void startRegistersBothBridgesAsLuaGlobals() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CoronaApplication);
        // Nothing was requested, so the availability check returns false.
        assertEquals("function\tfunction\tfalse\n", lua("""
                print(type(GameAnalyticsFuncs), type(fyberFairbid2AdsFuncs),
                      fyberFairbid2AdsFuncs("isInterstitialAvailable", "1"))"""));
    }

    @Test
    public void missingOrWrongArgumentRaisesLuaErrorAndTheAppGoesOn() {
        // Each pcall catches the error raised by an argument check. purchase checks its amount as
        // an integer, hence the int message. The last, unprotected call still returns false, which
        // shows the runtime keeps working after those errors.
        assertEquals("""
                false\tbad argument: string expected, got nil
                false\tbad argument: number expected, got string
                false\tbad argument: int expected, got table
                false\tbad argument: boolean expected, got string
                false
                """, lua("""
                print(pcall(GameAnalyticsFuncs))
                print(pcall(GameAnalyticsFuncs, "event", "tutorial:done", "many"))
                print(pcall(GameAnalyticsFuncs, "purchase", {}, "hints", "pack", "shop", "receipt", "signature"))
                print(pcall(fyberFairbid2AdsFuncs, "init", "12345", "yes"))
                print(fyberFairbid2AdsFuncs("isRewardedAvailable", "1"))"""));
    }
}
