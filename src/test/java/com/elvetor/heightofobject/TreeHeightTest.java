/*
 * Exercises the tree height screen under Robolectric with native graphics, so bitmaps are really
 * encoded, decoded and read pixel by pixel. setUp installs FakeMediaStore, mounts external
 * storage, grants the write permission, stores a height of 1.8 with unit " m" and writes a 400 by
 * 300 gray JPEG, which open hands to the screen as its photo path along with a tilt angle. calc
 * types a step count and presses Calc. The tests then read the shown height, the count, dataList
 * and toasts, and follow saving, export and navigation through the content resolver, the named
 * preference files and the started intents.
 */
package com.elvetor.heightofobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TreeHeightTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private FakeMediaStore media;
    private File photo;

    @Before
    public void setUp() throws Exception {
        // A fresh FakeMediaStore is installed before every test, and the save and export checks
        // query MediaStore URIs through the content resolver after it.
        media = FakeMediaStore.install();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // commit writes synchronously, so every screen opened later reads height 1.8 and unit "
        // m"; the expected "6.27 m" rests on both values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("PREF_EDITTEXT", "1.8").putString("list", " m").commit();
        photo = new File(app.getFilesDir(), "temp.jpg");
        // The photo is 400 wide and 300 tall, so the marked copy saved later is expected as 300 by
        // 400.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private TreeHeightActivity open(Float angle) {
        Intent intent = new Intent(app, TreeHeightActivity.class);
        // With a null angle no extras are set at all, which Calc refuses as no capture; otherwise
        // the angle goes as a float extra and the photo path as a string.
        if (angle != null) {
            intent.putExtra("STRING_MESSAGE_STR1", angle.floatValue()).putExtra("STRING_MESSAGE_STR2", photo.getPath());
        }
        TreeHeightActivity activity = Robolectric.buildActivity(TreeHeightActivity.class, intent).setup().get();
        // Idling after setup runs the work the screen posted to the main thread while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void calc(TreeHeightActivity activity, String steps) {
        ((EditText) activity.findViewById(R.id.txtSteps)).setText(steps);
        activity.findViewById(R.id.btnCalc).performClick();
    }

    private static String text(TreeHeightActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Uri savedImage() throws Exception {
        // Polls up to 200 times: each try runs the main looper, then asks for a finished image
        // (is_pending = 0), then sleeps 20 ms of real time, giving about 4 s before it returns
        // null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id"}, "is_pending = 0", null, null)) {
                if (cursor.moveToFirst()) {
                    // The row's _id appended to the images collection URI gives the saved image's
                    // own URI.
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void calcShowsCountsAndListsTheHeightThenSavesTheMarkedPhoto() throws Exception {
        TreeHeightActivity activity = open(120f);
        ShadowLog.clear();
        calc(activity, "10");

        // Tilted 30 degrees past upright, 10 steps away, 1.8 tall: 1.8 + (10 - 1.8 cos30 / 2)
        // * 0.42 * 1.8 * tan30 + 1.8 sin30 / 2.
        assertEquals("6.27 m", text(activity, R.id.tvHeight));
        // The count field shows how many heights the list holds, and the list keeps the unrounded
        // 6.2746, while the label shows two decimals and the unit.
        assertEquals("1", text(activity, R.id.editTextNumber));
        assertEquals(6.2746, activity.dataList.get(0), 0.001);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnShowImage).getVisibility());
        // Calc also tries an interstitial ad, and with none loaded the first log under tag TAG
        // says so.
        assertEquals("The interstitial ad wasn't ready yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);

        Uri saved = savedImage();
        assertNotNull(saved);
        // The saved image sits under Pictures/Height of Object and belongs to this app's package.
        try (Cursor row = app.getContentResolver().query(saved, new String[]{"relative_path", "owner_package_name"}, null, null, null)) {
            row.moveToFirst();
            assertEquals("Pictures/Height of Object", row.getString(0));
            assertEquals(app.getPackageName(), row.getString(1));
        }
        Bitmap marked;
        try (InputStream in = app.getContentResolver().openInputStream(saved)) {
            marked = BitmapFactory.decodeStream(in);
        }
        // Turned a quarter, with the red cross in the middle and the yellow height text right of it.
        assertEquals(300, marked.getWidth());
        assertEquals(400, marked.getHeight());
        // The centre of the turned 300 by 400 image carries the cross's red, rgb(229, 57, 53);
        // alpha is forced opaque before the compare so only colour counts.
        assertEquals(Color.rgb(229, 57, 53), marked.getPixel(150, 200) | 0xFF000000);
        boolean yellow = false;
        // Yellow is searched for loosely, over x 225 to 284 and y 275 to 399, right of and below
        // the centre, because JPEG shifts colours: red above 200, green above 150, blue below 100.
        for (int x = 225; x < 285; x++) {
            for (int y = 275; y < 400; y++) {
                int pixel = marked.getPixel(x, y);
                yellow |= Color.red(pixel) > 200 && Color.green(pixel) > 150 && Color.blue(pixel) < 100;
            }
        }
        assertTrue(yellow);
        // The busy indicator is polled up to 50 times, 20 ms apart, until it turns GONE after
        // processing.
        for (int i = 0; i < 50 && activity.findViewById(R.id.avi).getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.avi).getVisibility());

        // The indicator is shown when processing begins, before the photo is marked.
        activity.beforeImageProcess();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avi).getVisibility());
    }

    @Test
    public void calcRefusesWithoutACaptureWithoutStepsAndWithZeroSteps() {
        TreeHeightActivity noCapture = open(null);
        calc(noCapture, "10");
        // Without the angle and photo extras, Calc answers with click_on_start_.
        assertEquals(app.getString(R.string.click_on_start_), ShadowToast.getTextOfLatestToast());

        TreeHeightActivity activity = open(120f);
        calc(activity, "");
        assertEquals(app.getString(R.string.you_did_not_enter_steps), ShadowToast.getTextOfLatestToast());
        // Zero steps gets its own message.
        calc(activity, "0");
        assertEquals(app.getString(R.string.Steps_or_steps_lenght_cannot_be_zero_or_Negative_Please_try_again),
                ShadowToast.getTextOfLatestToast());
        // A lone "-" counts as no steps, not as a negative number; after the three refusals the
        // height stays empty and the list holds nothing.
        calc(activity, "-");
        assertEquals(app.getString(R.string.you_did_not_enter_steps), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.tvHeight));
        assertTrue(activity.dataList.isEmpty());

        // A height in Settings that is not a number is reported, and nothing is calculated.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PREF_EDITTEXT", "").commit();
        // The changed preference only reaches screens opened after it, hence a new screen.
        TreeHeightActivity noHeight = open(120f);
        calc(noHeight, "10");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HERROR: "));
        assertTrue(noHeight.dataList.isEmpty());
    }

    @Test
    public void tiltBelowUprightGivesTheLowBranchAndPastPiIsRefused() {
        // An angle of 60 is 30 degrees below upright, which takes the low branch and gives a
        // negative height.
        TreeHeightActivity activity = open(60f);
        calc(activity, "10");
        // 1.8 - (10 - 1.8 cos30 / 2) * 0.42 * 1.8 * 0.9 tan30 - 1.8 * 0.4 sin30 / 2
        assertEquals(-2.0021, activity.getHeightA(), 0.001);
        assertEquals("Negative: Check Phone orientation!!", ShadowToast.getTextOfLatestToast());

        // Changing the screen's own intent shows that the angle is read at each Calc; 200 is past
        // 180 degrees, that is past pi, and is refused.
        activity.getIntent().putExtra("STRING_MESSAGE_STR1", 200f);
        calc(activity, "10");
        assertEquals(app.getString(R.string.phone_facing_downs), ShadowToast.getTextOfLatestToast());
        // The negative calc left one entry, and the refused one added none.
        assertEquals(1, activity.dataList.size());

        // With heightA set to 2.0 first, the same 200 degree calc ends with calc_problem_text
        // instead.
        activity.setHeightA(2.0);
        calc(activity, "10");
        assertEquals(app.getString(R.string.calc_problem_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accelerometerStepsAreCountedUntilTheScreenIsDestroyed() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer and a magnetic sensor are both registered before setup, so they exist
        // when the screen starts.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        ActivityController<TreeHeightActivity> screen = Robolectric.buildActivity(TreeHeightActivity.class).setup();
        TreeHeightActivity activity = screen.get();
        long time = 0;
        // Two rounds of 40 samples, 20 ms apart by timestamp, so 0.8 s each; in each round samples
        // 20 to 25 read 22 on z, a 120 ms jolt above the 9.8 of gravity, and each jolt counts as
        // one step.
        for (int step = 0; step < 2; step++) {
            for (int i = 0; i < 40; i++) {
                time += 20_000_000L;
                float z = i >= 20 && i < 26 ? 22f : 9.8f;
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                        .setValues(new float[]{0f, 0f, z}).setTimestamp(time).build());
            }
        }
        assertEquals("Number of Steps: 2", text(activity, R.id.tv_steps));

        // Destroying the screen leaves no sensor listener registered.
        screen.destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startSavesStepsCountAndListAndOpensTheCamera() throws Exception {
        TreeHeightActivity activity = open(120f);
        // A calc with 12 steps adds one height, so Start then saves 12 steps, a count of 1 and the
        // list.
        calc(activity, "12");
        activity.findViewById(R.id.btnStart).performClick();

        // Each value lives in its own preference file named after its key, and the list is stored
        // as an ObjectSerializer string.
        assertEquals(12, app.getSharedPreferences("stepsKey", Context.MODE_PRIVATE).getInt("stepsKey", 0));
        assertEquals(1, app.getSharedPreferences("CountKey", Context.MODE_PRIVATE).getInt("CountKey", 0));
        ArrayList<Double> list = (ArrayList<Double>) ObjectSerializer.deserialize(
                app.getSharedPreferences("ArrayKey", Context.MODE_PRIVATE).getString("ArrayKey", null));
        assertEquals(activity.dataList, list);
        assertEquals(AdvanceImageCaptureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new screen restores steps, count and list from those files.
        TreeHeightActivity reopened = open(120f);
        assertEquals("12", text(reopened, R.id.txtSteps));
        assertEquals("1", text(reopened, R.id.editTextNumber));
        assertEquals(list, reopened.dataList);
    }

    @Test
    public void downloadExportsTheListAsXls() throws Exception {
        TreeHeightActivity activity = open(120f);
        // The list starts empty here because no calc ran, so exactly two entries are exported.
        activity.dataList.addAll(Arrays.asList(6.5, 1.75));
        activity.findViewById(R.id.download).performClick();
        assertEquals("File is saved under Download folder", ShadowToast.getTextOfLatestToast());

        Uri files = MediaStore.Files.getContentUri("external");
        try (Cursor row = app.getContentResolver().query(files, new String[]{"_id", "_display_name", "relative_path", "is_pending"},
                null, null, null)) {
            assertTrue(row.moveToFirst());
            // The name is HeightOfObject_, then two digits, a word and four digits joined by
            // hyphens, then .xls.
            assertTrue(row.getString(1).matches("HeightOfObject_\\d\\d-\\w+-\\d{4}\\.xls"));
            assertEquals("Download/Height of Object/", row.getString(2));
            // is_pending 0 means the file was published, not left pending.
            assertEquals(0, row.getInt(3));
            try (InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(files, row.getLong(0)))) {
                // Row 0 is the header, and each entry follows with a 1-based ID and its height,
                // both as text, so row 2 holds the second entry and is the last row.
                HSSFSheet sheet = new HSSFWorkbook(in).getSheet("Love");
                assertEquals("ID", sheet.getRow(0).getCell(0).getStringCellValue());
                assertEquals("Height", sheet.getRow(0).getCell(1).getStringCellValue());
                assertEquals("2", sheet.getRow(2).getCell(0).getStringCellValue());
                assertEquals("1.75", sheet.getRow(2).getCell(1).getStringCellValue());
                assertEquals(2, sheet.getLastRowNum());
            }
        }
    }

    @Test
    public void showImageOpensThePictureScreenOnlyAfterACalc() {
        TreeHeightActivity activity = open(120f);
        // Before any calc there is no marked photo, so Show Image only toasts and starts nothing.
        activity.findViewById(R.id.btnShowImage).performClick();
        assertEquals(app.getString(R.string.image_capture_not_saved), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        calc(activity, "10");
        activity.findViewById(R.id.btnShowImage).performClick();
        // After a calc the picture screen receives the photo path and the height text as shown.
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(photo.getPath(), picture.getStringExtra("EXTRA_KEY_PAF"));
        assertEquals("6.27 m", picture.getStringExtra("EXTRA_KEY_H"));
    }

    @Test
    public void clearAndCloseResetEverythingAndGoHome() {
        TreeHeightActivity activity = open(120f);
        calc(activity, "10");
        // Clear empties the steps, height and count, sets stepsKey to 3 and starts home.
        activity.findViewById(R.id.btnClear).performClick();
        assertEquals("0", text(activity, R.id.txtSteps));
        assertEquals("", text(activity, R.id.tvHeight));
        assertEquals("0", text(activity, R.id.editTextNumber));
        assertEquals(3, app.getSharedPreferences("stepsKey", Context.MODE_PRIVATE).getInt("stepsKey", 0));
        assertEquals(BaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // CountKey is set to 4 first so that Close's reset to 0 shows.
        app.getSharedPreferences("CountKey", Context.MODE_PRIVATE).edit().putInt("CountKey", 4).commit();
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, app.getSharedPreferences("CountKey", Context.MODE_PRIVATE).getInt("CountKey", -1));
        assertEquals(BaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void highAndLowStayExclusive() {
        TreeHeightActivity activity = open(120f);
        CheckBox low = activity.findViewById(R.id.checkBoxLow);
        CheckBox high = activity.findViewById(R.id.checkBoxHigh);
        // After each click exactly one of the two boxes is checked.
        high.performClick();
        assertTrue(high.isChecked() != low.isChecked());
        low.performClick();
        assertTrue(high.isChecked() != low.isChecked());
    }

    @Test
    public void permanentStorageDenialOffersTheAppSettings() {
        // The permission is denied up front, so opening the screen requests it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TreeHeightActivity activity = open(120f);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A denial reported for request code 123 brings up an alert; its positive button opens
        // this app's details page in system settings and closes the dialog.
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        assertFalse(dialog.isShowing());
    }
}
