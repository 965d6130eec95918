package com.elvetor.heightofobject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a start: Robolectric stands for the device. It starts SplashActivity, lets 2 s
 * of its clock pass, follows each started activity of the app, and writes a PNG of each screen to
 * target/screens/. -Dclicks=id1,id2 clicks those views (or menu items) in turn on the screen
 * reached, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {
    private int screens;

    @Test
    public void start() throws Exception {
        // The user allows what the app asks for.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        snap(current);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        current = follow(current);
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) continue;
            int id = current.getResources().getIdentifier(click, "id", current.getPackageName());
            View view = current.findViewById(id);
            System.out.println("click " + click + " on " + current.getClass().getSimpleName());
            if (view != null) {
                view.performClick();
            } else {
                shadowOf(current).clickMenuItem(id);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            if (shadowOf(current).peekNextStartedActivity() == null) {
                Thread.sleep(3500); // a capture opens the next screen from a timer thread
            }
            snap(current);
            current = follow(current);
        }
    }

    private Activity follow(Activity current) throws Exception {
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("started outside the app: " + next);
                continue;
            }
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            snap(current);
        }
        return current;
    }

    private void snap(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("basedir", System.getProperty("user.dir")), "target/screens");
        dir.mkdirs();
        File out = new File(dir, (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + out);
    }
}
