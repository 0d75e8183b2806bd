/*
 * Builds the launcher screen with Robolectric, checks the analytics tracker and the home buttons,
 * then draws the whole window into a bitmap. The bitmap is saved as a PNG, and the test requires
 * the picture to hold more than a few flat colours.
 */
package basi.photoeditor.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/** Start: the host starts the launcher; the home screen is written to target/screens/start.png. */
public class StartTest extends AppTest {

    @Test
    public void startRunsTheApplicationAndShowsHome() throws Exception {
        EditorStartActivity home = Robolectric.buildActivity(EditorStartActivity.class).setup().get();

        // The app-level tracker must carry exactly this tracking id under its &tid field.
        assertEquals("UA-00000000-0", AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP).get("&tid"));
        for (int id : new int[]{R.id.lvstart, R.id.ivmycreation, R.id.ic_cameralv, R.id.lvdwonload, R.id.iv_rateus, R.id.btn_google_share}) {
            assertTrue(home.findViewById(id).isShown());
        }

        // Drawing the decor view captures the whole window at the size Robolectric laid it out.
        View root = home.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/screens/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Set<Integer> colours = new HashSet<>();
        // Samples every eighth pixel in each direction. More than three distinct colours shows the
        // screen was drawn rather than left blank.
        for (int y = 0; y < screen.getHeight(); y += 8) {
            for (int x = 0; x < screen.getWidth(); x += 8) {
                colours.add(screen.getPixel(x, y));
            }
        }
        assertTrue(png.length() > 0 && colours.size() > 3);
    }
}
