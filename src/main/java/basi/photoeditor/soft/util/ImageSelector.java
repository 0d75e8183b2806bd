package basi.photoeditor.soft.util;

/**
 * Keeps the frame chosen in the frame list, for the editor that opens next.
 */
public class ImageSelector {

    private static ImageSelector instance;
    private int selectedPosition = 0;

    public static ImageSelector getInstance() {
        if (instance == null) {
            instance = new ImageSelector();
        }
        return instance;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * The index of the frame the editor opens with: the one chosen last, or the first.
     */
    public int nextIndex() {
        return selectedPosition;
    }
}
