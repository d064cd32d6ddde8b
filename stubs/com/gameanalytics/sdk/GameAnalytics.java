// Small working replacement for the GameAnalytics SDK: it sends nothing, and prints each event that
// it records, and each refusal, as a line.
package com.gameanalytics.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameAnalytics {
    private static final Map<String, List<String>> configuration = new HashMap<>();
    private static final String[] dimensions = new String[3];
    private static boolean initialized;
    private static boolean manualSessionHandling;
    private static String facebookId;
    private static GAGender gender;

    private static void print(String line) {
        System.out.println("GameAnalytics: " + line);
    }

    // Configuration counts only before initializeWithGameKey.
    private static void configure(String key, String... values) {
        if (initialized) {
            print("refused " + key + " after init");
        } else {
            configuration.put(key, Arrays.asList(values));
        }
    }

    private static boolean configured(String key, String value) {
        return configuration.getOrDefault(key, List.of()).contains(value);
    }

    // Events carry the dimensions and user fields set at the time.
    private static void record(String event) {
        // Events are printed at once on the caller's thread, whereas the SDK queues them on a
        // background thread for sending.
        if (initialized) {
            print(event + " dimensions=" + Arrays.toString(dimensions) + " facebook=" + facebookId + " gender=" + gender);
        } else {
            print("dropped " + event + ": not initialized");
        }
    }

    public static void configureBuild(String build) {
        configure("build", build);
    }

    public static void configureAvailableResourceCurrencies(String... currencies) {
        configure("currencies", currencies);
    }

    public static void configureAvailableResourceItemTypes(String... itemTypes) {
        configure("item types", itemTypes);
    }

    public static void configureAvailableCustomDimensions01(String... values) {
        configure("dimension01", values);
    }

    public static void configureAvailableCustomDimensions02(String... values) {
        configure("dimension02", values);
    }

    public static void configureAvailableCustomDimensions03(String... values) {
        configure("dimension03", values);
    }

    /**
     * Key and secret are not checked, whereas the SDK validates their format before starting.
     */
    public static void initializeWithGameKey(Activity activity, String gameKey, String gameSecret) {
        if (initialized) {
            print("refused init: already initialized");
            return;
        }
        initialized = true;
        record("session start game key=" + gameKey + " build=" + configuration.get("build"));
    }

    public static void setEnabledManualSessionHandling(boolean enabled) {
        manualSessionHandling = enabled;
    }

    public static void endSession() {
        if (manualSessionHandling) {
            record("session end");
        } else {
            print("refused endSession: manual session handling is off");
        }
    }

    private static void setCustomDimension(int number, String value) {
        if (configured("dimension0" + number, value)) {
            dimensions[number - 1] = value;
        } else {
            print("refused dimension0" + number + " " + value + ": not configured");
        }
    }

    public static void setCustomDimension01(String value) {
        setCustomDimension(1, value);
    }

    public static void setCustomDimension02(String value) {
        setCustomDimension(2, value);
    }

    public static void setCustomDimension03(String value) {
        setCustomDimension(3, value);
    }

    public static void setFacebookId(String id) {
        facebookId = id;
    }

    public static void setGender(GAGender value) {
        gender = value;
    }

    public static void addDesignEventWithEventId(String eventId, double value) {
        record("design " + eventId + " value=" + value);
    }

    public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId,
            String cartType, String receipt, String store, String signature) {
        // The currency is not checked, whereas the SDK requires a three-letter upper-case code.
        record("business " + itemType + ":" + itemId + " amount=" + amount + " " + currency + " cart=" + cartType
                + " store=" + store + " receipt=" + receipt + " signature=" + signature);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01,
            String progression02, String progression03) {
        record("progression " + status + " " + progression01 + ":" + progression02 + ":" + progression03);
    }

    public static void addResourceEventWithFlowType(GAResourceFlowType flowType, String currency, float amount,
            String itemType, String itemId) {
        if (configured("currencies", currency) && configured("item types", itemType)) {
            record("resource " + flowType + " " + amount + " " + currency + " " + itemType + ":" + itemId);
        } else {
            print("refused resource " + currency + " " + itemType + ": not configured");
        }
    }

    public static void addErrorEventWithSeverity(GAErrorSeverity severity, String message) {
        record("error " + severity + " " + message);
    }
}
