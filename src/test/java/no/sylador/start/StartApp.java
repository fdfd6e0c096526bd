package no.sylador.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: runs the app under Robolectric (StartAppRun) with the stand-in
 * server on loopback, prints what the first screen shows and saves a screenshot.
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartAppRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        if (!result.wasSuccessful()) {
            throw new IllegalStateException("the app did not start");
        }
    }
}
