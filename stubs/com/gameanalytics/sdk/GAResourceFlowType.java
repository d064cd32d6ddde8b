// Stand-in for the GameAnalytics SDK's GAResourceFlowType.
package com.gameanalytics.sdk;

public enum GAResourceFlowType {
    /**
     * The SDK's enum also has Undefined.
     */
    Source, Sink
}
