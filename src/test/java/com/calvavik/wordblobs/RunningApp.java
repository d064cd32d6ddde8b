/*
 * Shared base for the app tests. Each test starts a fresh activity with its own runtime, and lua()
 * runs a chunk on it and returns the printed output.
 */
package com.calvavik.wordblobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and runs Lua on its runtime; tests read what is printed. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Restored after each test so that output after it goes to the real console again.
     */
    private PrintStream stdout;

    @Before
    public void startApp() {
        stdout = System.out;
        // Caught before the runtime exists, so that Lua's print writes here too.
        System.setOut(new PrintStream(out, true));
        Robolectric.buildActivity(CoronaActivity.class).setup();
    }

    @After
    public void restoreOutput() {
        System.setOut(stdout);
    }

    /** Runs the code on the runtime, lets queued ad events reach Lua, and returns what was printed. */
    String lua(String code) {
        // Output from startup and from earlier calls is cleared, so the result holds only this
        // chunk's lines.
        out.reset();
        CoronaEnvironment.getCoronaActivity().getRuntimeTaskDispatcher()
                .send(runtime -> runtime.getLuaState().globals.load(code).call());
        // Idling runs the posted task, then any events it posted, in order.
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString();
    }
}
