// Stand-in for the sticker view library that no registry serves: the icon that scales the
// current sticker as it is dragged.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {

    public void onActionDown(StickerView view, MotionEvent event) {
    }

    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomCurrentSticker(event);
    }

    public void onActionUp(StickerView view, MotionEvent event) {
    }
}
