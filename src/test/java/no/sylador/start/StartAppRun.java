/*
 * Starts the splash activity under Robolectric with native graphics and follows the activities it
 * starts. It prints the landing screen's class and view tree, then lays the decor view out at 1080
 * by 1920 and writes it to a PNG file.
 */
package no.sylador.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import no.sylador.AppRun;
import no.sylador.presentation.splash_screen.SplashScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the launcher activity, follows where it leads, prints that screen and saves it as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + AppRun.SERVER.baseUrl());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        Activity screen = AppRun.follow(AppRun.start(launch));
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.print(AppRun.describe(root));
        // Measures and lays out at exactly the bitmap's size, so the view tree fills the 1080 by
        // 1920 canvas it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot system property chooses the path. Making the path absolute gives even the
        // relative default a parent directory to create.
        File png = new File(System.getProperty("screenshot", "target/start-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
