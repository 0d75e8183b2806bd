// Stand-in for the sticker view library that no registry serves: an icon drawn at one corner of
// the current sticker.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {

    /** 0 left top, 1 right top, 2 left bottom, 3 right bottom. */
    final int gravity;
    final Drawable drawable;
    StickerIconEvent iconEvent;
    float x;
    float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    float radius() {
        return Math.max(drawable.getIntrinsicWidth(), 36) / 2f;
    }

    void draw(Canvas canvas) {
        float r = radius();
        drawable.setBounds((int) (x - r), (int) (y - r), (int) (x + r), (int) (y + r));
        drawable.draw(canvas);
    }
}
