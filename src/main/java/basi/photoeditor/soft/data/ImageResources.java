package basi.photoeditor.soft.data;

import basi.photoeditor.soft.Editor_Photo_ImageActivity;

/**
 * Drawable ids of the built-in frames. Every list holds the same 24 frames in the same order, so a
 * position taken from one of them indexes any other.
 */
public class ImageResources {

    public static int[] frameIds = Editor_Photo_ImageActivity.frameDrawableIds;
    public static int[] imageIds = frameIds;
    public static int[] thumbIds = frameIds;
    public static int[] selectedImageIds = frameIds;
    public static int[] defaultImages = frameIds;
    public static int[] fallbackImages = frameIds;
}
