// Stand-in for the GameAnalytics SDK's GAErrorSeverity.
package com.gameanalytics.sdk;

public enum GAErrorSeverity {
    /**
     * Only Error here; the SDK's enum also has Undefined, Debug, Info, Warning and Critical.
     */
    Error
}
