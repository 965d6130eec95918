package com.elvetor.heightofobject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The host's part of a start: Robolectric stands for the device. It starts SplashActivity, lets 2 s
 * of its clock pass, follows each started activity of the app, and writes a PNG of each screen to
 * target/screens/. -Dclicks=id1,id2 clicks those views (or menu items) in turn on the screen
 * reached, as a user would, with the phone held at -Dtilt degrees (120: aimed 30 degrees up);
 * "back" presses Back, and a screen started for a result hands its result to the one below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {
    private int screens;
    private int toasts;
    /** The screens below the current one, and those started for a result. */
    private final Deque<Activity> below = new ArrayDeque<>();
    private final Set<Activity> askedForResult = new HashSet<>();

    @Test
    public void start() throws Exception {
        FakeMediaStore.install();
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        tilt(Float.parseFloat(System.getProperty("tilt", "120")));
        // The user allows what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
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
            SensorManager sensors = (SensorManager) current.getSystemService(Context.SENSOR_SERVICE);
            shadowOf(sensors).sendSensorEventToListeners(gravity);
            shadowOf(sensors).sendSensorEventToListeners(field);
            if (click.equals("back")) {
                current = back(current);
            } else if (view != null) {
                view.performClick();
            } else {
                shadowOf(current).clickMenuItem(id);
            }
            // Up to 4 s of clock and real time: a capture opens the next screen from a timer
            // thread, and the marked photo is drawn on a background thread.
            for (int i = 0; i < 20 && shadowOf(current).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(200);
            }
            snap(current);
            current = follow(current);
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toasts < shown.size(); toasts++) {
                System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
            }
        }
    }

    /** Back finishes the screen; the screen below gets its result when it asked for one. */
    private Activity back(Activity current) {
        current.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Activity previous = below.pop();
        if (askedForResult.contains(current)) {
            shadowOf(previous).receiveResult(current.getIntent(), shadowOf(current).getResultCode(),
                    shadowOf(current).getResultIntent());
        }
        System.out.println("back to " + previous.getClass().getSimpleName());
        return previous;
    }

    /** The device's sensors hold the phone at this tilt, in degrees from lying face up. */
    private static void tilt(float degrees) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        double radians = Math.toRadians(degrees);
        gravity = SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1L)
                .setValues(new float[]{0f, (float) (9.81 * Math.sin(radians)), (float) (9.81 * Math.cos(radians))}).build();
        field = SensorEventBuilder.newBuilder().setSensor(magnetometer).setTimestamp(1L)
                .setValues(new float[]{0f, 10f, 40f}).build();
    }

    private static SensorEvent gravity;
    private static SensorEvent field;

    private Activity follow(Activity current) throws Exception {
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(current.getPackageName())) {
                System.out.println("started outside the app: " + next);
                continue;
            }
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity starter = current;
            ShadowActivity.IntentForResult forResult = shadowOf(starter).getNextStartedActivityForResult();
            if (!starter.isFinishing()) below.push(starter);
            current = Robolectric.buildActivity(type, next).setup().get();
            if (forResult != null && forResult.intent.filterEquals(next)) askedForResult.add(current);
            for (int i = 0; i < 6; i++) { // background loads, such as photos, land on the main thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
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
