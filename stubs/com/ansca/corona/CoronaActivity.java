// Stand-in for Corona's activity: starts the runtime, tells the listeners, then runs the Lua main
// file named by the system property corona.main.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;

public class CoronaActivity extends Activity {
    private CoronaRuntimeTaskDispatcher dispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoronaEnvironment.activity = this;
        CoronaRuntime runtime = new CoronaRuntime();
        dispatcher = new CoronaRuntimeTaskDispatcher(runtime);
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            listener.onLoaded(runtime);
        }
        // When the property is unset, no main file runs; Corona itself always runs the app's
        // main.lua.
        String main = System.getProperty("corona.main");
        if (main != null) {
            runtime.getLuaState().globals.loadfile(main).call();
        }
    }

    public CoronaRuntimeTaskDispatcher getRuntimeTaskDispatcher() {
        return dispatcher;
    }
}
