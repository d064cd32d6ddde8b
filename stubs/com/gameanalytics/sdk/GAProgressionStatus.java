// Stand-in for the GameAnalytics SDK's GAProgressionStatus.
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
    /**
     * The SDK's enum also has Undefined.
     */
    Start, Complete, Fail
}
