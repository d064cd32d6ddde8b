/*
 * Bridges Lua calls from a Corona app to the GameAnalytics SDK through one named function. Lua
 * passes a command string first, and invoke matches it against a fixed set of names and forwards
 * the remaining arguments to the matching static SDK call. No state is kept here. The "init"
 * command registers the build, the resource currency and item types, and three custom dimension
 * value lists before it initializes with the game key, so later dimension and resource commands
 * are expected to use values from those lists. An unrecognized command does nothing.
 */
package com.calvavik.wordblobs;

import com.ansca.corona.CoronaEnvironment;
import com.gameanalytics.sdk.GAErrorSeverity;
import com.gameanalytics.sdk.GAGender;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class GameAnalyticsFuncs implements NamedJavaFunction {
    @Override
    public String getName() {
        return "GameAnalyticsFuncs";
    }

    @Override
    public int invoke(LuaState luaState) {
        // Argument 1 selects the command. Every branch reads all of its positional arguments
        // before calling the SDK, and a missing or wrongly typed argument raises a Lua error, so a
        // bad call stops before anything is sent.
        String func = luaState.checkString(1);
        if (func.equals("init")) {

            String theBuildVersion = luaState.checkString(2);
            String theGameKey = luaState.checkString(3);
            String theGameSecret = luaState.checkString(4);
            luaState.checkString(5);

            // These configure calls run before initializeWithGameKey. Values sent later should
            // come from these lists: for example, dimension_two should send "has_completeddaily"
            // or "has_not_completeddaily", and gethints/spendhints item types should be one of the
            // eight types listed here.
            GameAnalytics.configureBuild(theBuildVersion);
            GameAnalytics.configureAvailableResourceCurrencies("hints");
            GameAnalytics.configureAvailableResourceItemTypes(
                    "iap", "bonus", "completebonus", "completebonusdaily", "video", "level", "dailypuzzle", "general"
            );
            GameAnalytics.configureAvailableCustomDimensions01("ab_1", "ab_2");
            GameAnalytics.configureAvailableCustomDimensions02("has_completeddaily", "has_not_completeddaily");
            GameAnalytics.configureAvailableCustomDimensions03("has_watchedrewarded", "has_not_watchedrewarded");
            // The SDK is initialized with the current Corona activity as its Android context.
            GameAnalytics.initializeWithGameKey(CoronaEnvironment.getCoronaActivity(), theGameKey, theGameSecret);

        } else if (func.equals("setmanual")) {

            // This call only ever switches manual session handling on. Once it is on, the "limit"
            // command is the way to end the current session by hand.
            GameAnalytics.setEnabledManualSessionHandling(true);

        } else if (func.equals("limit")) {

            GameAnalytics.endSession();

        } else if (func.equals("dimension_one")) {

            String theProperty = luaState.checkString(2);
            GameAnalytics.setCustomDimension01(theProperty);

        } else if (func.equals("dimension_two")) {

            String theProperty = luaState.checkString(2);
            GameAnalytics.setCustomDimension02(theProperty);

        } else if (func.equals("dimension_three")) {

            String theProperty = luaState.checkString(2);
            GameAnalytics.setCustomDimension03(theProperty);

        } else if (func.equals("userinfo")) {

            String theFbId = luaState.checkString(2);
            String theGender = luaState.checkString(3);

            GameAnalytics.setFacebookId(theFbId);

            // Only the exact spellings "male"/"Male" and "female"/"Female" set a gender. Any other
            // value, such as "MALE" or an empty string, leaves the gender unchanged, while the
            // Facebook id above is still set.
            if (theGender.equals("male") || theGender.equals("Male")) {
                GameAnalytics.setGender(GAGender.Male);
            } else if (theGender.equals("female") || theGender.equals("Female")) {
                GameAnalytics.setGender(GAGender.Female);
            }

        } else if (func.equals("event")) {

            String theEvent = luaState.checkString(2);
            // The Lua number is narrowed to float, so large values lose precision; for example,
            // 16777217 arrives as 16777216.
            float theAmount = (float) luaState.checkNumber(3);
            GameAnalytics.addDesignEventWithEventId(theEvent, theAmount);

        } else if (func.equals("purchase")) {

            int thePrice = luaState.checkInteger(2);
            String theProductType = luaState.checkString(3);
            String theProductId = luaState.checkString(4);
            String theCart = luaState.checkString(5);
            String theReceipt = luaState.checkString(6);
            String theSignature = luaState.checkString(7);
            // The price must be a Lua integer. The currency is fixed to "USD" and the store to
            // "google_play", so Lua supplies only the amount, product details, cart, receipt and
            // signature.
            GameAnalytics.addBusinessEventWithCurrency("USD", thePrice, theProductType, theProductId, theCart, theReceipt, "google_play", theSignature);

        } else if (func.equals("levelcomplete")) {

            String theLang = luaState.checkString(2);
            String thePack = luaState.checkString(3);
            String theLevel = luaState.checkString(4);
            // Language, pack and level form the three progression levels. levelstart and levelfail
            // send the same triple with a Start or Fail status, so events for one level match only
            // when Lua passes identical strings to all three commands.
            GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Complete, theLang, thePack, theLevel);

        } else if (func.equals("gethints")) {

            float theAmount = (float) luaState.checkNumber(2);
            String theItemType = luaState.checkString(3);
            String theItemId = luaState.checkString(4);
            // gethints records hints gained as a Source and spendhints records hints used as a
            // Sink, both in the "hints" currency configured during init.
            GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Source, "hints", theAmount, theItemType, theItemId);

        } else if (func.equals("spendhints")) {

            float theAmount = (float) luaState.checkNumber(2);
            String theItemType = luaState.checkString(3);
            String theItemId = luaState.checkString(4);
            GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Sink, "hints", theAmount, theItemType, theItemId);

        } else if (func.equals("levelstart")) {

            String theLang = luaState.checkString(2);
            String thePack = luaState.checkString(3);
            String theLevel = luaState.checkString(4);
            GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Start, theLang, thePack, theLevel);

        } else if (func.equals("levelfail")) {

            String theLang = luaState.checkString(2);
            String thePack = luaState.checkString(3);
            String theLevel = luaState.checkString(4);
            GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Fail, theLang, thePack, theLevel);

        } else if (func.equals("error")) {

            String theError = luaState.checkString(2);
            GameAnalytics.addErrorEventWithSeverity(GAErrorSeverity.Error, theError);

        }

        return 1;
    }
}
