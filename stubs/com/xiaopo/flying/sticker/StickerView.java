// Stand-in for the sticker view library that no registry serves: a FrameLayout that draws its
// stickers over its children. While unlocked, a sticker can be dragged and its icons act on it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private final List<TextSticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private boolean locked;
    private boolean constrained;
    private TextSticker current;
    private BitmapStickerIcon currentIcon;
    private float downX;
    private float downY;
    private float downDistance;

    /**
     * Starts with no icons, so none shows until setIcons is called, whereas the library's
     * StickerView sets up default delete, zoom and flip icons in its constructor.
     */
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    /** Locks the stickers: they can't be moved and their icons are hidden. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** Whether the stickers are locked. */
    public boolean isLocked() {
        return locked;
    }

    /** Keeps the stickers' centres inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** True while the view holds no sticker. */
    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    /** Adds a sticker, centred across the view; position 2 puts it at the top, any other in the middle. */
    public void addSticker(TextSticker sticker, int position) {
        float top = position == 2 ? sticker.height / 2f : (getHeight() - sticker.height) / 2f;
        sticker.matrix.setTranslate((getWidth() - sticker.width) / 2f, top);
        stickers.add(sticker);
        current = sticker;
        keepInside(sticker);
        invalidate();
    }

    void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    void flipCurrentSticker() {
        current.flipped = !current.flipped;
        invalidate();
    }

    /**
     * Only scales about the centre. The library's zoom icon also rotates the sticker by the change
     * in the finger's angle.
     */
    void zoomCurrentSticker(MotionEvent event) {
        float[] c = center(current);
        float distance = (float) Math.hypot(event.getX() - c[0], event.getY() - c[1]);
        float scale = distance / downDistance;
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, c[0], c[1]);
    }

    private float[] center(TextSticker sticker) {
        float[] point = {sticker.width / 2f, sticker.height / 2f};
        sticker.matrix.mapPoints(point);
        return point;
    }

    private void keepInside(TextSticker sticker) {
        if (!constrained) {
            return;
        }
        float[] c = center(sticker);
        float dx = Math.max(0, Math.min(getWidth(), c[0])) - c[0];
        float dy = Math.max(0, Math.min(getHeight(), c[1])) - c[1];
        sticker.matrix.postTranslate(dx, dy);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null) {
            return null;
        }
        placeIcons();
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - icon.x, y - icon.y) <= icon.radius()) {
                return icon;
            }
        }
        return null;
    }

    private TextSticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void placeIcons() {
        float[] corners = current.corners();
        for (BitmapStickerIcon icon : icons) {
            icon.x = corners[icon.gravity * 2];
            icon.y = corners[icon.gravity * 2 + 1];
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // Only one finger is handled. The library also zooms and rotates on a second pointer's
        // down and move, which fall to the default case here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = findIcon(event.getX(), event.getY());
                if (currentIcon == null) {
                    current = findSticker(event.getX(), event.getY());
                    if (current == null) {
                        invalidate();
                        return super.onTouchEvent(event);
                    }
                }
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(current.matrix);
                float[] c = center(current);
                downDistance = Math.max(1f, (float) Math.hypot(downX - c[0], downY - c[1]));
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (current != null) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    keepInside(current);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                currentIcon = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && current != null) {
            float[] p = current.corners();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
            placeIcons();
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas);
            }
        }
    }
}
