/*
 * Tests that start from the home screen. Each one taps a home button, then plays the host's part:
 * it starts whatever activity was asked for through launch, and answers picker and camera requests
 * with receiveResult. Helpers make image files to pick, check that an unreadable pick is refused,
 * and read the bitmap an ImageView shows. With these, each test follows a flow through to the
 * editor or list screen it opens.
 */
package basi.photoeditor.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import basi.photoeditor.soft.activity.EditorDownloadViewActivity;
import basi.photoeditor.soft.activity.Editor_Photo_Frame_Activity;

/** What the home screen leads to. */
public class HomeTest extends AppTest {

    /**
     * Created, started and resumed fresh before each test by startHome.
     */
    public EditorStartActivity home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(EditorStartActivity.class).setup().get();
    }

    /**
     * Takes the oldest intent that the activity asked to start and that has not been taken yet, or
     * null if there is none.
     */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The host starts the screen the intent names. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // Robolectric does not start the next screen itself. The class named in the intent's
        // component is built with that intent and set up, and this fails if that class is not an
        // Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The picker's answer: an image file of that size. */
    public static Intent picked(int width, int height) throws IOException {
        // A PNG filled with PHOTO_COLOUR in a temp file, returned as the picker's file URI.
        File file = writePng(Files.createTempFile("picked", ".png").toFile(), solid(width, height, PHOTO_COLOUR));
        return new Intent().setData(Uri.fromFile(file));
    }

    /** The picker answers with a file that is no image: the screen says so and opens nothing. */
    public static void pickUnreadable(Activity screen, Intent pick) throws IOException {
        // The bytes are plain text under a .png name, so decoding yields no bitmap.
        File file = Files.write(Files.createTempFile("picked", ".png"), "no image".getBytes()).toFile();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
    }

    /**
     * Fails with a ClassCastException unless the view holds a BitmapDrawable.
     */
    public static Bitmap shown(Activity editor, int id) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void cameraAsksForThePermissionThenItsPhotoOpensTheEditorUnderAFrame() throws Exception {
        home.findViewById(R.id.ic_cameralv).performClick();
        // Without CAMERA, the first tap only requests it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        grant(Manifest.permission.CAMERA);
        home.findViewById(R.id.ic_cameralv).performClick();
        Intent capture = next(home);
        // With the permission, the tap asks for a capture. The camera's answer carries the photo
        // as the data extra.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = solid(160, 120, PHOTO_COLOUR);
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Activity editor = launch(next(home));
        assertEquals(Editor_Photo_ImageActivity.class, editor.getClass());
        // The editor shows the captured bitmap pixel for pixel, with some frame on top of it.
        assertTrue(photo.sameAs(shown(editor, R.id.image1)));
        assertTrue(shown(editor, R.id.image2).getWidth() > 0);
    }

    @Test
    public void galleryFrameTapPicksAnImageScaledTo1200HighUnderThatFrame() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.lvstart).performClick();
        Activity gallery = launch(next(home));
        // Row 2 of the gallery is the third built-in frame, photo_editor_f3, which is checked
        // below.
        tapRow((RecyclerView) gallery.findViewById(R.id.my_recycler_view1234), 2);
        Intent pick = next(gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        pickUnreadable(gallery, pick);
        // A 600 x 2400 image scaled to 1200 high keeps its ratio: 600 x 1200 / 2400 = 300 wide.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, picked(600, 2400));
        Activity editor = launch(next(gallery));
        Bitmap photo = shown(editor, R.id.image1);
        assertEquals(300, photo.getWidth());
        assertEquals(1200, photo.getHeight());
        Bitmap frame = ((BitmapDrawable) editor.getDrawable(R.drawable.photo_editor_f3)).getBitmap();
        assertTrue(frame.sameAs(shown(editor, R.id.image2)));
    }

    @Test
    public void myCreationsListsTheSavedImagesSharesAndDeletesThem() throws Exception {
        File folder = storage(R.string.app_name);
        writePng(new File(folder, "1.jpg"), solid(50, 50, PHOTO_COLOUR));
        writePng(new File(folder, "2.jpg"), solid(50, 50, FRAME_COLOUR));
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.ivmycreation).performClick();
        Activity creations = launch(next(home));
        GridView grid = creations.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // The grid shows two images per row.
        assertEquals(2, grid.getNumColumns());

        // The path comes from the screen's static list, so the test uses the order the screen
        // chose.
        File first = new File(EditorGallaryActivity.imagePaths.get(0));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lvshare).performClick();
        Intent share = next(creations).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(first), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Besides the image, the share carries the app's store page as text.
        assertEquals("https://play.google.com/store/apps/details?id=basi.photoeditor.soft", share.getStringExtra(Intent.EXTRA_TEXT));

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lvdelete).performClick();
        assertFalse(first.exists());
        assertEquals(1, grid.getAdapter().getCount());
        // Deleting the last image leaves nothing to show, and the screen finishes.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lvdelete).performClick();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void myCreationsShowsTheNoDataTextForAnEmptyFolder() throws Exception {
        // The folder exists but holds no files.
        storage(R.string.app_name).mkdirs();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.ivmycreation).performClick();
        Activity creations = launch(next(home));
        assertEquals(View.VISIBLE, creations.findViewById(R.id.tvnodata).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.gridview).getVisibility());
    }

    @Test
    public void downloadsTapPicksAPhotoForTheFrameEditorAndDeleteRemovesTheFrame() throws Exception {
        File frame = writeFrame(new File(storage(R.string.app_name12), "mdidm_x."), FRAME_COLOUR);
        home.findViewById(R.id.lvdwonload).performClick();
        Activity downloads = launch(next(home));
        GridView grid = downloads.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        // Building the cell 50 times must not leave files open: afterwards /proc/self/fd may hold
        // fewer than 10 more entries.
        int open = openFiles();
        for (int i = 0; i < 50; i++) {
            grid.getAdapter().getView(0, null, grid);
        }
        assertTrue(openFiles() < open + 10);
        grid.performItemClick(null, 0, 0);
        Intent pick = next(downloads);
        pickUnreadable(downloads, pick);
        shadowOf(downloads).receiveResult(pick, Activity.RESULT_OK, picked(800, 1600));
        Activity editor = launch(next(downloads));
        assertEquals(Editor_Photo_Frame_Activity.class, editor.getClass());
        // Shown 600 wide, which matches 800 x 1600 brought to 1200 high as in the gallery test:
        // 800 x 1200 / 1600 = 600.
        assertEquals(600, shown(editor, R.id.image1).getWidth());
        assertEquals(FRAME_COLOUR, shown(editor, R.id.image2).getPixel(0, 0));

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lvdelete).performClick();
        assertFalse(frame.exists());
        // The downloads screen, reached through its static instance, finishes once deleting its
        // only frame leaves the grid empty.
        assertTrue(EditorDownloadViewActivity.getInstance().isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageAndShareNeedsGooglePlus() {
        home.findViewById(R.id.iv_rateus).performClick();
        // With no activity checks, the first choice, a store URI, is started.
        assertEquals(Uri.parse("market://details?id=basi.photoeditor.soft"), next(home).getData());

        // From here on, an intent with no matching activity fails, and only a browser handling
        // http views is registered, so rating falls back to the web page.
        shadowOf(app()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        home.findViewById(R.id.iv_rateus).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=basi.photoeditor.soft"), next(home).getData());

        home.findViewById(R.id.btn_google_share).performClick();
        // No app for that share is installed, so the button only shows a toast.
        assertEquals("Not install google plus", ShadowToast.getTextOfLatestToast());
    }
}
