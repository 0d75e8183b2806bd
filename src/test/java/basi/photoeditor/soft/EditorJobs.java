/*
 * Shared tests for the two photo editors. Each subclass opens its editor through open, with a 1000
 * x 1400 photo of PHOTO_COLOUR and a frame file already in the downloads folder. Every test here
 * then drives that editor through its views, dialogs and started intents. Helpers click a view and
 * drain the main looper, read the frame overlay, render the composed view and build multi-pointer
 * touches. Tests that reach the network first start a local frame server and grant storage, then
 * wait on the main looper for the list or toast that background work produces.
 */
package basi.photoeditor.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.xiaopo.flying.sticker.StickerView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import basi.photoeditor.soft.activity.SavImgDesActivity;

/**
 * The editor jobs, and the rules they rest on: each subclass opens one of the two editors
 * the way the program does, with a photo and a downloaded frame in the downloads folder.
 */
public abstract class EditorJobs extends AppTest {

    /**
     * A colour unlike FRAME_COLOUR, written over a server frame so a test can tell a freshly
     * downloaded frame from one already on the device.
     */
    public static final int SERVER_COLOUR = Color.rgb(0, 200, 0);
    public Bitmap photo = solid(1000, 1400, PHOTO_COLOUR);
    public File downloaded;
    public Activity editor;

    /**
     * Subclasses return the started editor. The tests use its views at once, so it must already be
     * fully set up, showing the given photo and frame.
     */
    public abstract Activity open(Bitmap photo, File downloadedFrame);

    @Before
    public void openEditor() throws Exception {
        // A download of the server's d1.png would be saved under this same name, which
        // aFrameAlreadyDownloadedIsUsedWithoutADownload relies on.
        downloaded = writeFrame(new File(storage(R.string.app_name12), "mdidm_d1."), FRAME_COLOUR);
        editor = open(photo, downloaded);
    }

    public <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    /**
     * Drains the main looper after the click, so posted work such as a dialog showing has finished
     * before the test looks.
     */
    public void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with a ClassCastException if the overlay view holds something other than a
     * BitmapDrawable, and with a NullPointerException if it holds nothing.
     */
    public Bitmap overlay() {
        return ((BitmapDrawable) ((ImageView) view(R.id.image2)).getDrawable()).getBitmap();
    }

    /**
     * Draws the textframe view into a bitmap of its laid-out size. The save and wallpaper tests
     * compare their output against this same view.
     */
    public Bitmap picture() {
        View frame = view(R.id.textframe);
        Bitmap picture = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(picture));
        return picture;
    }

    /**
     * Counts near-black pixels on every second row and column, so a 1000 x 1400 bitmap is sampled
     * at 500 x 700 = 350000 points. A pixel counts when red, green and blue are all under 80.
     * PHOTO_COLOUR (30,144,255) and FRAME_COLOUR (255,0,255) both fail that test, so only black
     * text adds to the count.
     */
    public static int darkPixels(Bitmap picture) {
        int dark = 0;
        for (int y = 0; y < picture.getHeight(); y += 2) {
            for (int x = 0; x < picture.getWidth(); x += 2) {
                int c = picture.getPixel(x, y);
                dark += Color.red(c) < 80 && Color.green(c) < 80 && Color.blue(c) < 80 ? 1 : 0;
            }
        }
        return dark;
    }

    /** The user types a text, picks black in the colour picker and confirms. */
    public void addText(String text) {
        click(R.id.text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_textcolor).performClick();
        // The colour button starts the picker as an activity. The test answers it with request
        // code 2 and the colour string in the MESSAGE extra, and does so before confirming, so the
        // text is drawn in black.
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditorColorPickerDialog.class.getName(), picker.getComponent().getClassName());
        shadowOf(editor).receiveResult(picker, 2, new Intent().putExtra("MESSAGE", "#000000"));
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        dialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the list in the online frames dialog. It fills only once the server's answer
     * arrives, so callers wait on its item count.
     */
    public RecyclerView openOnlineDialog(int button) {
        click(button);
        return ShadowDialog.getLatestDialog().findViewById(R.id.my_recycler_view1234);
    }

    /**
     * Builds one MotionEvent with a pointer for each x, y pair in xy, with pointer ids 0, 1 and so
     * on in order. An odd last value is dropped by the integer division. For example,
     * touch(ACTION_MOVE, 250, 250, 250, 450) gives two pointers, at (250,250) and (250,450).
     */
    public static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. Precision is 1, and meta state, buttons, device,
        // edge flags, source and flags are all 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragThenPinchMovesScalesAndTurnsThePhotoUnderTheFrame() {
        View frame = view(R.id.image2);
        ImageView photoView = view(R.id.image1);
        // The touches go to the frame view on top, yet they must move the photo beneath it. A
        // one-finger drag from (100,100) to (150,130) shifts the photo's matrix by (50,30).
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 130));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 130));
        float[] values = new float[9];
        photoView.getImageMatrix().getValues(values);
        assertEquals(50f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, values[Matrix.MTRANS_Y], 0.01f);

        // The pinch starts with the fingers 100 apart on a horizontal line, at (200,300) and
        // (300,300). It ends with them 200 apart on a vertical line, at (250,250) and (250,450).
        // That is a scale of 2 and a quarter turn, so MSCALE_X is cos 90° x 2 = 0 and MSKEW_X is
        // ±2.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 300));
        // The second pointer goes down at index 1, which is encoded in the action's pointer-index
        // bits.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300, 300, 300));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 250, 250, 250, 450));
        photoView.getImageMatrix().getValues(values);
        assertEquals(0f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(2f, Math.abs(values[Matrix.MSKEW_X]), 0.01f);
    }

    @Test
    public void frameButtonListsTheBuiltInFramesThenTheDownloadedOnesAndSetsTheTappedOne() {
        click(R.id.frame);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // The 24 built-in frames plus the one file openEditor wrote give 25 cells.
        assertEquals(25, grid.getAdapter().getCount());
        // Cell 4 is the fifth built-in frame, photo_editor_f5. assertSame checks that the
        // drawable's own bitmap is set, not a copy of it.
        grid.performItemClick(null, 4, 4);
        assertSame(((BitmapDrawable) editor.getDrawable(R.drawable.photo_editor_f5)).getBitmap(), overlay());

        click(R.id.frame);
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // Cell 24 comes after the built-in frames, so it is the downloaded file. Its corner is
        // border, so it reads FRAME_COLOUR.
        grid.performItemClick(null, 24, 24);
        assertEquals(FRAME_COLOUR, overlay().getPixel(0, 0));
    }

    @Test
    public void deleteInTheFrameDialogRemovesTheDownloadedFileItsCellShows() {
        click(R.id.frame);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // getView builds the last cell, the downloaded frame, so its delete button can be clicked
        // without laying out the grid.
        grid.getAdapter().getView(24, null, grid).findViewById(R.id.lvdelete).performClick();
        assertFalse(downloaded.exists());
        assertEquals(24, grid.getAdapter().getCount());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadButtonListsTheDownloadedFramesAndSetsTheTappedOne() {
        click(R.id.btndownload);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // This dialog lists only the downloads folder, so openEditor's single file is the only
        // cell, at position 0.
        assertEquals(1, grid.getAdapter().getCount());
        ImageView cell = grid.getAdapter().getView(0, null, grid).findViewById(R.id.image);
        assertNotNull(cell.getDrawable());
        grid.performItemClick(null, 0, 0);
        assertEquals(FRAME_COLOUR, overlay().getPixel(0, 0));

        click(R.id.btndownload);
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // Deleting through this dialog must remove the file just as the frame dialog's delete
        // does.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lvdelete).performClick();
        assertFalse(downloaded.exists());
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void onlineButtonListsTheServersFramesAndATapDownloadsAndSetsOne() throws Exception {
        startFrameServer("f7.png");
        // Overwrites the frame that startFrameServer wrote, so the downloaded copy reads
        // SERVER_COLOUR and not FRAME_COLOUR.
        writeFrame(new File(serverFrames, "f7.png"), SERVER_COLOUR);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = openOnlineDialog(R.id.btnonline);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        File file = new File(storage(R.string.app_name12), "mdidm_f7.");
        // The toast is the sign that the background download has finished, so the file and the
        // overlay are checked only after it appears.
        waitFor(() -> "Download successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.exists());
        assertEquals(SERVER_COLOUR, overlay().getPixel(0, 0));
    }

    @Test
    public void withoutMountedStorageAFrameDownloadsIntoTheAppsFiles() throws Exception {
        startFrameServer("f5.png");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is removed after the server starts but before the dialog opens. The download
        // must then fall back to the app's files folder, under the same folder name.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        RecyclerView list = openOnlineDialog(R.id.btnonline);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        waitFor(() -> "Download successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(editor.getFilesDir(), editor.getString(R.string.app_name12) + "/mdidm_f5.").exists());
    }

    @Test
    public void animatedIconOpensTheOnlineDialogWhichShowsNoConnectionWhenTheServerIsDown() throws Exception {
        // This test starts no frame server, so the list request fails and the dialog must show its
        // no-connection view.
        openOnlineDialog(R.id.icon);
        View noConnection = ShadowDialog.getLatestDialog().findViewById(R.id.rlNoInternetConnection);
        waitFor(() -> noConnection.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theIconStopsSpinningOnceTheEditorIsDestroyed() {
        View icon = view(R.id.icon);
        float before = icon.getRotation();
        // Thirteen seconds of main-looper time must turn the icon. After destroy, the same span
        // must leave the rotation exactly where it stopped, so the spinning has to end with the
        // activity.
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        assertTrue(icon.getRotation() > before);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(editor);
        float stopped = icon.getRotation();
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        assertEquals(stopped, icon.getRotation(), 0f);
    }

    @Test
    public void aFailedDownloadShowsTheToastAndLeavesNoFile() throws Exception {
        startFrameServer("f8.png");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = openOnlineDialog(R.id.btnonline);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The file is removed after the list has loaded, so the entry is still offered but its
        // download finds no image.
        new File(serverFrames, "f8.png").delete();
        tapRow(list, 0);
        waitFor(() -> "download failed".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must leave no partial file under the expected name.
        assertFalse(new File(storage(R.string.app_name12), "mdidm_f8.").exists());
    }

    @Test
    public void aFrameAlreadyDownloadedIsUsedWithoutADownload() throws Exception {
        startFrameServer("d1.png");
        writeFrame(new File(serverFrames, "d1.png"), SERVER_COLOUR);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ImageView) view(R.id.image2)).setImageDrawable(null);
        RecyclerView list = openOnlineDialog(R.id.btnonline);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        // The toast is read without waiting, so the existing file must be used at once on the main
        // thread.
        assertEquals("Wallpaper is already Download", ShadowToast.getTextOfLatestToast());
        assertEquals(FRAME_COLOUR, overlay().getPixel(0, 0));
    }

    @Test
    public void textDialogPutsTheTypedTextOnThePicture() {
        // Before any text is added, the photo and frame colours give no dark pixels.
        assertEquals(0, darkPixels(picture()));
        click(R.id.text);
        Spinner fonts = ShadowDialog.getLatestDialog().findViewById(R.id.spinner);
        // The font spinner offers five fonts.
        assertEquals(5, fonts.getAdapter().getCount());
        addText("Hello");
        assertFalse(((StickerView) view(R.id.sticker_view)).isNoneSticker());
        assertTrue(darkPixels(picture()) > 0);
    }

    @Test
    public void emptyTextShowsTheToastAndAddsNoSticker() {
        click(R.id.text);
        // Confirms with the text field left empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(((StickerView) view(R.id.sticker_view)).isNoneSticker());
    }

    @Test
    public void editButtonLocksAndUnlocksTheStickers() {
        addText("Hi");
        StickerView stickers = view(R.id.sticker_view);
        click(R.id.btnEdit);
        assertTrue(stickers.isLocked());
        // While the stickers are locked the button reads Edit, and once unlocked it reads Done.
        assertEquals("Edit", ((TextView) view(R.id.textEidt1)).getText().toString());
        click(R.id.btnEdit);
        assertFalse(stickers.isLocked());
        assertEquals("Done", ((TextView) view(R.id.textEidt1)).getText().toString());
    }

    @Test
    public void effectButtonShowsTwelvePreviewsOfThePhotoAndATapTintsIt() {
        click(R.id.effect);
        assertEquals(View.VISIBLE, view(R.id.hidden_rcview).getVisibility());
        RecyclerView strip = view(R.id.rc_filter);
        // Idles so the strip lays out its rows before a view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, strip.getAdapter().getItemCount());
        ImageView preview = strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.effectsviewimage_item);
        // Each preview is a LayerDrawable whose bottom layer is the photo's own bitmap, not a
        // copy.
        assertSame(photo, ((BitmapDrawable) ((LayerDrawable) preview.getDrawable()).getDrawable(0)).getBitmap());

        // Row 3 tints with the wall4box texture. The photo stays the bottom layer and the texture
        // is the second layer, compared by pixels with sameAs rather than by identity.
        tapRow(strip, 3);
        LayerDrawable tinted = (LayerDrawable) ((ImageView) view(R.id.image1)).getDrawable();
        assertSame(photo, ((BitmapDrawable) tinted.getDrawable(0)).getBitmap());
        Bitmap texture = ((BitmapDrawable) editor.getDrawable(R.drawable.wall4box)).getBitmap();
        assertTrue(texture.sameAs(((BitmapDrawable) tinted.getDrawable(1)).getBitmap()));
    }

    @Test
    public void saveWritesThePictureAsAJpegAndShowsIt() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addText("Hi");
        // The overlay's corner colour is read before saving, so the check holds for whichever
        // frame the editor opened with.
        int frameColour = overlay().getPixel(0, 0);
        click(R.id.save);
        Intent shown = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavImgDesActivity.class.getName(), shown.getComponent().getClassName());
        File saved = new File(shown.getStringExtra("imagepath"));
        // The picture is saved into the folder named by app_name, not into the downloads folder.
        assertEquals(storage(R.string.app_name), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The pixel at x = 2, mid height, lies in the frame border. The centre lies in the frame's
        // transparent middle, where the photo shows. near allows up to 39 per channel for JPEG
        // loss.
        assertTrue(near(frameColour, jpeg.getPixel(2, jpeg.getHeight() / 2)));
        assertTrue(near(PHOTO_COLOUR, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2)));
        // The black text survives the save.
        assertTrue(darkPixels(jpeg) > 0);
    }

    @Test
    public void saveAsksForStorageAndSavesOnceTheUserGrantsIt() {
        click(R.id.save);
        // Without the storage permission, save only requests it, and the request shows up as the
        // permission activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Passing a grant back must run the save that was held back, which then starts the viewer
        // with the file path.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent shown = shadowOf(editor).getNextStartedActivity();
        assertTrue(new File(shown.getStringExtra("imagepath")).length() > 0);
    }

    @Test
    public void saveAndShareWriteOverNoEarlierImageAndOfferNoFileTheyCouldNotWrite() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = storage(R.string.app_name);
        folder.getParentFile().mkdirs();
        // A plain file where the save folder should be makes the folder unusable. Save must then
        // fail, and share must start nothing rather than offer a file it could not write.
        assertTrue(folder.createNewFile());
        click(R.id.save);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        click(R.id.share);
        assertNull(shadowOf(editor).getNextStartedActivity());

        folder.delete();
        folder.mkdirs();
        // The names 0.jpg to 9998.jpg are all taken by empty files, so the next free name is
        // 9999.jpg.
        for (int i = 0; i < 9999; i++) {
            new File(folder, i + ".jpg").createNewFile();
        }
        click(R.id.save);
        assertEquals(new File(folder, "9999.jpg").getPath(), shadowOf(editor).getNextStartedActivity().getStringExtra("imagepath"));
        // Every earlier file is still empty, so none of them was written over.
        for (File earlier : folder.listFiles()) {
            assertTrue(earlier.getName().equals("9999.jpg") || earlier.length() == 0);
        }
    }

    @Test
    public void shareOffersThePictureAsAJpeg() {
        click(R.id.share);
        // Share starts a chooser, and the share intent itself is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a file URI whose path must decode to a real image.
        assertTrue(BitmapFactory.decodeFile(stream.getPath()).getWidth() > 0);
    }

    /**
     * The phone's wallpaper service. Robolectric's own stand-in for it needs a class of a later SDK
     * than this host runs.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static, so the test can read the recorded bitmap without a WallpaperManager instance.
         */
        public static Bitmap bitmap;

        /**
         * Replaces WallpaperManager.setBitmap in tests that list this shadow. It only records the
         * bitmap.
         */
        @Implementation
        public void setBitmap(Bitmap wallpaper) {
            bitmap = wallpaper;
        }
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void setWallpaperAfterTheConfirmMakesThePictureTheWallpaper() {
        // The button only asks first; the change happens on the alert's positive button.
        click(R.id.fab_setwallpapers);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Set wallpaper successfuly!", ShadowToast.getTextOfLatestToast());
        // The wallpaper is the rendered picture, so its width matches the textframe view's width.
        assertEquals(view(R.id.textframe).getWidth(), Wallpaper.bitmap.getWidth());
    }
}
