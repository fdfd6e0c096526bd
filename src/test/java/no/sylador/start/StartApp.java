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
        // The stand-in server's and the app's threads would keep the JVM (Maven's, under exec:java)
        // alive: end it here, with the run's outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
