package basi.photoeditor.soft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import frameserver.FrameServer;

/**
 * Shared set-up: a phone of 360 x 640 dp whose screens render for real, with external storage
 * mounted. Each test is a fresh process for the analytics trackers, which a phone sets up once per
 * process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    public static final int PHOTO_COLOUR = Color.rgb(30, 144, 255);
    public static final int FRAME_COLOUR = Color.rgb(255, 0, 255);
    public HttpServer frameServer;
    public File serverFrames;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void endProcess() throws Exception {
        if (frameServer != null) {
            frameServer.stop(0);
        }
        Field instance = AnalyticsTrackers.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** A folder of the storage, named by a string resource. */
    public static File storage(int folderName) {
        return new File(Environment.getExternalStorageDirectory(), app().getString(folderName));
    }

    public static Bitmap solid(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /** Writes a frame: a border of the colour around a transparent middle. */
    public static File writeFrame(File file, int colour) throws IOException {
        Bitmap frame = solid(120, 160, colour);
        for (int y = 20; y < 140; y++) {
            for (int x = 20; x < 100; x++) {
                frame.setPixel(x, y, Color.TRANSPARENT);
            }
        }
        return writePng(file, frame);
    }

    public static File writePng(File file, Bitmap bitmap) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the frame server stand-in on a folder of its own, with the given frame files. */
    public void startFrameServer(String... frameFiles) throws IOException {
        serverFrames = Files.createTempDirectory("frames").toFile();
        for (String name : frameFiles) {
            writeFrame(new File(serverFrames, name), FRAME_COLOUR);
        }
        frameServer = FrameServer.start(serverFrames, 80);
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The user's tap on a row of a list. */
    public static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many files this process holds open. */
    public static int openFiles() {
        return new File("/proc/self/fd").list().length;
    }

    /** Whether the colours are the same, give or take what JPEG and blending change. */
    public static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }
}
