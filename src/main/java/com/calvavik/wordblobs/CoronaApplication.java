/*
 * Hooks analytics and ads into Lua at startup. Application.onCreate runs before any activity, so
 * the listener is in place before a Corona activity builds its runtime.
 */
package com.calvavik.wordblobs;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;

/**
 * The app's start: once a Corona runtime has loaded, both bridges become Lua globals.
 */
public class CoronaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeListener() {
            @Override
            public void onLoaded(CoronaRuntime runtime) {
                // Each runtime that loads gets new bridge objects of its own.
                runtime.getLuaState().register(new GameAnalyticsFuncs());
                runtime.getLuaState().register(new fyberFairbid2AdsFuncs());
            }
        });
    }
}
