// Stand-in for Corona's CoronaRuntimeTaskDispatcher: runs tasks on the runtime from the main looper.
package com.ansca.corona;

import android.os.Handler;
import android.os.Looper;

public class CoronaRuntimeTaskDispatcher {
    private final CoronaRuntime runtime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    CoronaRuntimeTaskDispatcher(CoronaRuntime runtime) {
        this.runtime = runtime;
    }

    public void send(CoronaRuntimeTask task) {
        // Posted to the main looper, while Corona runs tasks on its runtime's own thread.
        handler.post(() -> task.executeUsing(runtime));
    }
}
