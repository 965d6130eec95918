/*
 * Exercises the photo screen and its gallery against FakeMediaStore. A test installs the store,
 * inserts photos with insertPhoto and opens PictureActivity through openGallery. It then clicks
 * the gallery's buttons, answers its dialogs, and reads started intents, toasts and logs. The
 * store records the app as owner of each inserted row, so the screen treats these photos as its
 * own. The main looper is idled after actions so posted work runs, and Glide is torn down after
 * every test. The last test checks the EXIF reader on a plain file outside the store.
 */
package com.elvetor.heightofobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.elvetor.heightofobject.photomonkey.GalleryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.gallery.media.BaseMetadataReader;
import app.gallery.media.ExifReader;
import app.gallery.media.Metadata;
import app.gallery.media.PhotoViewModel;
import app.gallery.media.UriFileResolver;

@RunWith(RobolectricTestRunner.class)
public class PictureGalleryTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /** Each photo is taken a second after the one before. */
    private long taken = System.currentTimeMillis();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Inserts a row under the app's picture folder, then writes an 8x8 green PNG through the
     * returned uri. The store creates the folder and file on open, so the gallery finds a real
     * image it can decode.
     */
    private Uri insertPhoto(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Height of Object");
        // The increment happens before the value is stored, so the first photo is dated 1000 ms
        // after the test instance's start time.
        values.put(MediaStore.Images.Media.DATE_TAKEN, taken += 1000);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null result means the screen put no gallery in its container; the cast lets null through.
     */
    private static GalleryFragment openGallery() {
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class).setup().get();
        idle();
        // Loading must be finished, with the bar hidden again, before the fragment is read.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        return (GalleryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void pictureScreenShowsTheGalleryOnlyWhenTheAppOwnsPhotosAndTogglesFullscreen() throws Exception {
        FakeMediaStore.install();
        // With an empty store the screen shows no gallery.
        assertNull(openGallery());

        insertPhoto("a.png");
        GalleryFragment gallery = openGallery();
        PictureActivity activity = (PictureActivity) gallery.requireActivity();
        // A tap on the content hides the controls at once. The system UI flags only reach their
        // asserted value after the looper is advanced 300 ms.
        activity.fullscreenContent.performClick();
        assertEquals(View.GONE, activity.fullscreenContentControls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(4871, activity.fullscreenContent.getSystemUiVisibility());

        activity.fullscreenContent.performClick();
        // The second tap marks the controls visible immediately, while the views and action bar
        // come back only after the delay.
        assertTrue(activity.controlsVisible);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.fullscreenContentControls.getVisibility());
        assertTrue(activity.getSupportActionBar().isShowing());

        // A tap on the button clicks it once.
        int[] clicks = {0};
        activity.btnImageShow.setVisibility(View.VISIBLE);
        activity.btnImageShow.setOnClickListener(v -> clicks[0]++);
        // Down and up at the same point 10 ms apart go through the button's touch handling, unlike
        // performClick, and must add up to exactly one click.
        activity.btnImageShow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.btnImageShow.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void pagerShowsEachPhotoAndBackOpensTheHeightScreen() throws Exception {
        FakeMediaStore.install();
        Uri first = insertPhoto("a.png");
        insertPhoto("b.png");
        GalleryFragment gallery = openGallery();
        ViewPager pager = gallery.requireView().findViewById(R.id.photo_view_pager);
        // The pager has one page for each photo in the store.
        assertEquals(2, pager.getAdapter().getCount());

        // Pages run newest first, so the older first photo is on page 1 and is passed to its
        // fragment as the file_name argument.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(first.toString(), page.requireArguments().getString("file_name"));
        ImageView image = (ImageView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView();
        // The image loads off the main thread, so the loop idles and sleeps up to 100 times, about
        // two seconds, until a drawable arrives.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());

        // Back leaves the gallery for the height screen.
        gallery.requireView().findViewById(R.id.back_button).performClick();
        assertEquals(TreeHeightActivity.class.getName(),
                shadowOf(gallery.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNewestPhotoIsTheFirstPageAlsoFromTheTenthOn() throws Exception {
        FakeMediaStore.install();
        Uri newest = null;
        // Eleven inserts give names 0.png to 10.png, each with a later DATE_TAKEN than the one
        // before.
        for (int i = 0; i < 11; i++) {
            newest = insertPhoto(i + ".png");
        }
        GalleryFragment gallery = openGallery();
        assertEquals(11, gallery.imageUris.size());
        // The last insert, with the latest DATE_TAKEN, comes first whatever its name.
        assertEquals(newest, gallery.imageUris.get(0));
    }

    @Test
    public void shareAndPublishHandOnTheReadablePhotoEditKeepsTheViewModelAndPublishReportsFailures() throws Exception {
        FakeMediaStore.install();
        insertPhoto("a.png");
        GalleryFragment gallery = openGallery();
        // Share starts a chooser. The wrapped intent carries the photo as EXTRA_STREAM: a content
        // uri of the app's own provider that ends in the file name.
        gallery.requireView().findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(gallery.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.elvetor.heightofobject.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/a.png"));

        // Publish hands the photo, readable, to the sharing app; without that app it reports.
        gallery.requireView().findViewById(R.id.upload_button).performClick();
        Intent publish = shadowOf(gallery.requireActivity()).getNextStartedActivity();
        assertEquals("com.chesapeaketechnology.syncmonkey", publish.getComponent().getPackageName());
        assertTrue((publish.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNotNull(publish.getParcelableExtra(Intent.EXTRA_STREAM));
        // With activity checking on, Robolectric throws when no activity can take an intent, so
        // the second publish fails and shows a toast. Checking is turned off again so later starts
        // are only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        gallery.requireView().findViewById(R.id.upload_button).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to publish photo. "));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        gallery.requireView().findViewById(R.id.edit_button).performClick();
        // The view model is in the activity's store now: a factory that refuses is not asked.
        new ViewModelProvider(gallery.requireActivity().getViewModelStore(), new ViewModelProvider.Factory() {
            @Override public <T extends ViewModel> T create(Class<T> type) { throw new AssertionError("not kept"); }
        }).get(PhotoViewModel.class);

        // A web uri is not accepted by publish, which toasts the unsupported-uri error instead of
        // starting anything.
        gallery.imageUris.set(0, Uri.parse("https://example.invalid/a.png"));
        gallery.requireView().findViewById(R.id.upload_button).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to publish photo. Unsupported photo uri"));
    }

    /**
     * Counts rows through the resolver: an item uri gives 1 while its row exists and 0 after it is
     * deleted.
     */
    private int rows(Uri uri) {
        try (android.database.Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Clicks delete, answers the confirmation dialog with the given button, then idles so the
     * answer takes effect.
     */
    private static void answerDelete(GalleryFragment gallery, int button) {
        gallery.requireView().findViewById(R.id.delete_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void deleteAsksFirstAndRemovesThePhotoThenGoesBackWhenNoneIsLeft() throws Exception {
        FakeMediaStore.install();
        Uri first = insertPhoto("a.png");
        Uri second = insertPhoto("b.png");
        GalleryFragment gallery = openGallery();

        // Cancelling only logs, as the first line under the fragment's tag, and keeps both photos.
        answerDelete(gallery, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("User cancelled media delete operation.", ShadowLog.getLogsForTag(GalleryFragment.TAG).get(0).msg);
        assertEquals(2, gallery.imageUris.size());

        // Confirming deletes the photo on page 0, which is the newer second one; the first stays.
        answerDelete(gallery, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, gallery.imageUris.size());
        assertEquals(0, rows(second));
        assertEquals(1, rows(first));

        // Pointing the entry at id 99, which has no row, makes delete report that no image is
        // there.
        gallery.imageUris.set(0, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99"));
        answerDelete(gallery, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Unable to delete photo. No image at content://media/external/images/media/99",
                ShadowToast.getTextOfLatestToast());

        // Deleting the last real photo ends with this toast and a start of the height screen.
        gallery.imageUris.set(0, first);
        answerDelete(gallery, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Nothing in Gallery to Delete", ShadowToast.getTextOfLatestToast());
        assertEquals(TreeHeightActivity.class.getName(),
                shadowOf(gallery.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPhotosTheButtonsAreOffAndALoadFailureIsToasted() {
        // The store is closed before the screen opens, so any load of photos fails.
        FakeMediaStore.install().shutdown();
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class).setup().get();
        // The gallery is added by hand and committed at once, so it runs its own load against the
        // closed store.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new GalleryFragment()).commitNow();
        idle();
        GalleryFragment gallery = (GalleryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // With no photos loaded, delete and share stay disabled.
        assertFalse(gallery.requireView().findViewById(R.id.delete_button).isEnabled());
        assertFalse(gallery.requireView().findViewById(R.id.share_button).isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to find existing images."));
    }

    @Test
    public void exifGivesMirroringPlaceSpeedAndDescriptionAndAMissingFileFails() throws Exception {
        File photo = new File(app.getFilesDir(), "exif.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real JPEG is written first, because ExifInterface needs an existing image to save
            // attributes into.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Orientation 2 is EXIF's horizontal flip, which the reader reports as reversed.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "2");
        exif.setLatLong(48.5, 2.25);
        // Speed 36 with no unit reference counts as km/h, which is 36000 m / 3600 s = 10 m/s, the
        // value Location reports.
        exif.setAttribute(ExifInterface.TAG_GPS_SPEED, "36/1");
        exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, "oak");
        exif.saveAttributes();

        Metadata metadata = new ExifReader().readMetadata(UriFileResolver.fromUri(Uri.fromFile(photo)));
        assertTrue(metadata.reversed);
        assertEquals(48.5, metadata.location.getLatitude(), 1e-4);
        assertEquals(2.25, metadata.location.getLongitude(), 1e-4);
        assertEquals(10f, metadata.location.getSpeed(), 1e-4f);
        assertEquals("oak", metadata.description);

        try {
            // A file that does not exist makes the reader throw MetadataException with a fixed
            // message.
            new ExifReader().readMetadata(UriFileResolver.fromUri(Uri.fromFile(new File(app.getFilesDir(), "none.jpg"))));
            throw new AssertionError("no exception");
        } catch (BaseMetadataReader.MetadataException expected) {
            assertEquals("Error accessing EXIF data.", expected.getMessage());
        }
    }
}
