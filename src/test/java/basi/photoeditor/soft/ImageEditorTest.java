package basi.photoeditor.soft;

import android.app.Activity;
import android.graphics.Bitmap;

import org.robolectric.Robolectric;

import java.io.File;

/** The editor as the start screen opens it, with the photo the camera or the gallery gave. */
public class ImageEditorTest extends EditorJobs {

    @Override
    public Activity open(Bitmap photo, File downloadedFrame) {
        EditorStartActivity.selectedBitmap = photo;
        return Robolectric.buildActivity(Editor_Photo_ImageActivity.class).setup().get();
    }
}
