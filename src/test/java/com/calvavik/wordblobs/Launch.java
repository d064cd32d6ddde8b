/*
 * Runs the Lua main file once in a Robolectric activity, then delivers the events it caused.
 */
package com.calvavik.wordblobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ansca.corona.CoronaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric, which runs the Lua main file named by -Dcorona.main. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // setup() drives the activity through create, start and resume, and the main file runs
        // inside onCreate.
        Robolectric.buildActivity(CoronaActivity.class).setup();
        // Ad events are queued for the runtime, so they reach Lua once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
