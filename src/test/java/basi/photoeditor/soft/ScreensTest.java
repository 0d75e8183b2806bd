/*
 * Drives the app's other screens under Robolectric: each is built by start() and checked through
 * its views, toasts, replies and the intents it launches. Several tests first write files into the
 * app's storage folders or start a local frame server. They then wait on background work with
 * waitFor or by idling the main looper. The ad, colour picker and download classes resolve to the
 * stubs, so what the tests expect from ads, picked colours and frame downloads follows from those
 * stubs' fixed behaviour.
 */
package basi.photoeditor.soft;

import static basi.photoeditor.soft.HomeTest.launch;
import static basi.photoeditor.soft.HomeTest.next;
import static basi.photoeditor.soft.HomeTest.pickUnreadable;
import static basi.photoeditor.soft.HomeTest.picked;
import static basi.photoeditor.soft.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.rarepebble.colorpicker.ColorPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import basi.photoeditor.soft.activity.EditorDownloadViewActivity;
import basi.photoeditor.soft.activity.EditorMultipalFrameSelectedActivity;
import basi.photoeditor.soft.activity.EditorOnlineFrameActivity;
import basi.photoeditor.soft.activity.SavImgDesActivity;

/** The other screens, each started by the host. */
public class ScreensTest extends AppTest {

    /**
     * setup() runs create, start, post-create and resume and then makes the window visible, so
     * views are laid out and measured before a test reads sizes or performs clicks.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void savedImageScreenPreviewsTheFileAndSharesIt() throws Exception {
        // A solid 100 by 100 picture is saved as 1.jpg in the folder for R.string.app_name, and
        // the screen gets only its path through the imagepath extra.
        File saved = writePng(new File(storage(R.string.app_name), "1.jpg"), solid(100, 100, PHOTO_COLOUR));
        SavImgDesActivity screen = start(SavImgDesActivity.class, new Intent().putExtra("imagepath", saved.getPath()));
        // Runs the work posted to the main thread, which includes the stub NativeAd's onError
        // callback, before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        // The picture is a single colour, so its centre pixel at 50,50 equals PHOTO_COLOUR only if
        // the saved file became the background.
        assertEquals(PHOTO_COLOUR, ((BitmapDrawable) screen.findViewById(R.id.saveImg).getBackground()).getBitmap().getPixel(50, 50));
        // The stub never serves an ad, so the slot is expected to stay visible but hold no
        // children.
        ViewGroup ads = screen.findViewById(R.id.nativeads2);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(0, ads.getChildCount());

        // Neither package is installed yet, so each button only shows a toast, and next() then
        // yields null because no intent was started.
        screen.findViewById(R.id.iv_whats).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.iv_hike).performClick();
        assertEquals("Hike not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
        String[] apps = {"com.whatsapp", "com.bsb.hike"};
        int[] buttons = {R.id.iv_whats, R.id.iv_hike};
        // Installs each app in turn through the shadow package manager. A click must then start a
        // chooser whose wrapped intent targets exactly that package and streams the saved file's
        // Uri.
        for (int i = 0; i < apps.length; i++) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = apps[i];
            shadowOf(app().getPackageManager()).installPackage(installed);
            screen.findViewById(buttons[i]).performClick();
            Intent chooser = next(screen);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i], share.getPackage());
            assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // The general share button names no package, and only the start of its text, the app name,
        // is checked.
        screen.findViewById(R.id.iv_allshare).performClick();
        Intent share = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(screen.getString(R.string.app_name)));
    }

    @Test
    public void colourPickerRepliesTheTouchedColourWithCode2() {
        EditorColorPickerDialog picker = start(EditorColorPickerDialog.class, new Intent());
        ColorPickerView palette = picker.findViewById(R.id.colorPicker);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. In the
        // stub, x at a third of the width gives hue 360 / 3 = 120, and y 0 gives brightness 1 - 0
        // = 1, so the picked colour is fully saturated green, #00ff00.
        palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, palette.getWidth() / 3f, 0, 0));
        picker.findViewById(R.id.btncolor).performClick();
        // The dialog replies with result code 2 rather than RESULT_OK, and the hex text travels in
        // the MESSAGE extra.
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("#00ff00", shadowOf(picker).getResultIntent().getStringExtra("MESSAGE"));
    }

    @Test
    public void colourPickerReplyIsLowercaseRgbWithoutAlpha() {
        EditorColorPickerDialog picker = start(EditorColorPickerDialog.class, new Intent());
        ((ColorPickerView) picker.findViewById(R.id.colorPicker)).setColor(0x80AB12CD);
        // The colour set just above has alpha 0x80. The reply drops the alpha and lowercases the
        // digits, so 0x80AB12CD must come back as #ab12cd.
        picker.findViewById(R.id.btncolor).performClick();
        assertEquals("#ab12cd", shadowOf(picker).getResultIntent().getStringExtra("MESSAGE"));
    }

    @Test
    public void onlineFramesShowTheirStateAndATapDownloadsOne() throws Exception {
        // A local server lists two frames. The file written for the first frame before the screen
        // opens marks that frame as already downloaded.
        startFrameServer("a.png", "b.png");
        writeFrame(new File(storage(R.string.app_name12), "mdidm_a."), FRAME_COLOUR);
        EditorOnlineFrameActivity screen = start(EditorOnlineFrameActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.my_recycler_view1234);
        // Rows arrive from the server off the main thread, so the test polls until both are in the
        // adapter and then idles so their views are bound.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The row's progress spinner is expected to hide once the thumbnail is in the picture
        // view.
        waitFor(() -> row.findViewById(R.id.homeprogress).getVisibility() == View.GONE);
        assertTrue(((ImageView) row.findViewById(R.id.picture)).getDrawable() != null);
        int[] states = new int[2];
        for (int i = 0; i < 2; i++) {
            ImageView icon = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.picture1);
            // getCreatedFromResId tells which drawable resource each state icon came from: a check
            // for the frame already on disk and a download arrow for the other.
            states[i] = shadowOf(icon.getDrawable()).getCreatedFromResId();
        }
        assertEquals(R.drawable.ic_check_white, states[0]);
        assertEquals(R.drawable.ic_file_download_white, states[1]);

        // Storage permission is granted before the tap, so the tap goes on to the download, which
        // must end with the success toast and the file for frame b.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapRow(list, 1);
        waitFor(() -> "Download successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(storage(R.string.app_name12), "mdidm_b.").exists());
    }

    @Test
    public void onlineFramesShowTheNoConnectionLayoutWhenTheServerIsDown() throws Exception {
        // No frame server is started in this test, so the list request cannot connect, and the
        // screen is expected to show its no-connection layout.
        EditorOnlineFrameActivity screen = start(EditorOnlineFrameActivity.class, new Intent());
        waitFor(() -> screen.findViewById(R.id.rlNoInternetConnection).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFrameIdThatLeavesTheDownloadsFolderIsRefused() throws Exception {
        // Swaps the server's frame list for a single entry whose id climbs out of the folder with
        // ../ segments.
        startFrameServer();
        frameServer.removeContext("/testing/Photo_Frame/services/get_photo_frame.php");
        frameServer.createContext("/testing/Photo_Frame/services/get_photo_frame.php", exchange -> {
            byte[] body = "[{\"photo_f_id\":\"/../../x\",\"photo_f_name\":\"x\",\"photo_f_img\":\"x.png\",\"photo_f_status\":\"1\"}]"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditorOnlineFrameActivity screen = start(EditorOnlineFrameActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.my_recycler_view1234);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The failure toast is expected straight after the tap, with no wait, and no file named
        // from the id may appear outside the downloads folder.
        tapRow(list, 0);
        assertEquals("download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(storage(R.string.app_name12).getParentFile().getParentFile(), "x.").exists());
    }

    @Test
    public void demoHomeOpensTheEditorWithThePickedPhotoAndSharesTheApp() throws Exception {
        Editor_Photo_DemoWallActivity demo = start(Editor_Photo_DemoWallActivity.class, new Intent());
        // The gallery pick is answered first through pickUnreadable and then with a 900 by 3000
        // picture. Only the second answer is expected to open the editor.
        demo.findViewById(R.id.main_li_gallery).performClick();
        Intent pick = next(demo);
        pickUnreadable(demo, pick);
        shadowOf(demo).receiveResult(pick, Activity.RESULT_OK, picked(900, 3000));
        Activity editor = launch(next(demo));
        // The 900 by 3000 picture is scaled by the same factor on both sides, 900 × 0.4 = 360 and
        // 3000 × 0.4 = 1200, so its shape is kept.
        assertEquals(360, shown(editor, R.id.image1).getWidth());
        assertEquals(1200, shown(editor, R.id.image1).getHeight());

        // Sharing the app puts the store link with the package name as plain text in the chooser's
        // wrapped intent.
        demo.findViewById(R.id.main_li_share).performClick();
        Intent share = next(demo).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=basi.photoeditor.soft", share.getStringExtra(Intent.EXTRA_TEXT));
        demo.findViewById(R.id.main_li_moreapp).performClick();
        assertEquals(Uri.parse(demo.getString(R.string.google_play_store_acc_name)), next(demo).getData());
        // Three seconds of queued main-thread work are run, and still nothing further has been
        // started. The interstitial stub's isLoaded() always stays false.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(null, next(demo));
    }

    @Test
    public void frameListOpensTheEditorWithTheChosenFrame() throws Exception {
        Editor_Photo_ListChoiceActivity frames = start(Editor_Photo_ListChoiceActivity.class, new Intent());
        ListView list = frames.findViewById(R.id.list);
        // There are 24 built-in frames. The tap at position 5 must open the editor with
        // photo_editor_f6, so positions count from zero and drawable names from one.
        assertEquals(24, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        Activity editor = launch(next(frames));
        // sameAs compares the pixels of the resource's bitmap with those of the bitmap shown in
        // image2.
        assertTrue(((BitmapDrawable) editor.getDrawable(R.drawable.photo_editor_f6)).getBitmap().sameAs(shown(editor, R.id.image2)));
    }

    @Test
    public void frameGridShowsTheBuiltInFramesThreeAcross() {
        EditorMultipalFrameSelectedActivity grid = start(EditorMultipalFrameSelectedActivity.class, new Intent());
        RecyclerView frames = grid.findViewById(R.id.my_recycler_view1234);
        // Portrait gives three columns, while the landscape test below expects six for this same
        // list.
        assertEquals(24, frames.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) frames.getLayoutManager()).getSpanCount());
    }

    @Test
    public void mainShowsItsLayout() {
        Editor_Photo_Main main = start(Editor_Photo_Main.class, new Intent());
        // Checks only that the activity set exactly one content view.
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void gridsTakeMoreColumnsInLandscape() throws Exception {
        // Each grid gets one item to show: a saved picture for creations and a frame file for
        // downloads.
        writePng(new File(storage(R.string.app_name), "1.jpg"), solid(50, 50, PHOTO_COLOUR));
        writeFrame(new File(storage(R.string.app_name12), "mdidm_x."), FRAME_COLOUR);
        GridView creations = start(EditorGallaryActivity.class, new Intent()).findViewById(R.id.gridview);
        assertEquals(3, creations.getNumColumns());
        GridView downloads = start(EditorDownloadViewActivity.class, new Intent()).findViewById(R.id.gridview);
        assertEquals(3, downloads.getNumColumns());
        RecyclerView frames = start(EditorMultipalFrameSelectedActivity.class, new Intent()).findViewById(R.id.my_recycler_view1234);
        assertEquals(6, ((GridLayoutManager) frames.getLayoutManager()).getSpanCount());
    }
}
