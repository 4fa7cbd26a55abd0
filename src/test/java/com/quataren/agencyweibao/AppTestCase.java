package com.quataren.agencyweibao;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Base of the app's tests: the stub data server runs (once per JVM), and the main looper can be run until a condition holds. */
public abstract class AppTestCase {

    @Before
    public void startServer() throws Exception {
        StubServer.startOnce();
    }

    /** Runs the main looper until the condition holds (at most 10 s); fails otherwise. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms make the 10 s. The looper is idled before each check, so a condition
        // met by queued tasks passes without sleeping.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the screen");
    }
}
