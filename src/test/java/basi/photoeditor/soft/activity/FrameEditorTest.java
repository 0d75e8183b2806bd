package basi.photoeditor.soft.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.robolectric.Robolectric;

import java.io.File;

import basi.photoeditor.soft.EditorJobs;

/** The frame editor as the downloads screen opens it: a downloaded frame over the picked photo. */
public class FrameEditorTest extends EditorJobs {

    @Override
    public Activity open(Bitmap photo, File downloadedFrame) {
        EditorDownloadViewActivity.bitmap = photo;
        Intent intent = new Intent().putExtra("pos", 0).putExtra("poss", 0).putExtra("filepath", downloadedFrame.getPath());
        return Robolectric.buildActivity(Editor_Photo_Frame_Activity.class, intent).setup().get();
    }
}
