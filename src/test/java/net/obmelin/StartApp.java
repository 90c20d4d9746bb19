package net.obmelin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.obmelin.support.AppTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of README (not part of the test run): the app in its host, Robolectric, on
 * the stand-in server. It launches the launcher activity, goes through the splash countdown and
 * the screens that follow (agreeing to the privacy policy on the first run), prints the texts of
 * each screen and saves a picture of each under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        System.out.println("backend stand-in at " + server.url());
        Activity screen = launch(launcher());
        show(screen);
        screen = next(screen);
        TextView policy = screen.findViewById(R.id.instruct_tv);
        idleUntil("the privacy policy", () -> policy.length() > 0);
        show(screen);
        screen.findViewById(R.id.confirm_btn).performClick();
        screen = next(screen);
        settle(3000);
        show(screen);
    }

    private static void show(Activity screen) throws IOException {
        System.out.println("=== " + screen.getLocalClassName() + " ===");
        System.out.print(texts(screen));
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target", screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }
}
