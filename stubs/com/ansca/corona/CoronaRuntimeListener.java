// Stand-in for Corona's CoronaRuntimeListener: told when a runtime has loaded.
package com.ansca.corona;

public interface CoronaRuntimeListener {
    /**
     * Only onLoaded here; Corona's interface also declares onStarted, onSuspended, onResumed and
     * onExiting.
     */
    void onLoaded(CoronaRuntime runtime);
}
