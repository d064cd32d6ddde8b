// Stand-in for the GameAnalytics SDK's GAGender.
package com.gameanalytics.sdk;

public enum GAGender {
    /**
     * The SDK's enum also has Undefined.
     */
    Male, Female
}
