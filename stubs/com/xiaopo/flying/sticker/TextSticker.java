// Stand-in for the sticker view library that no registry serves: a text drawn with its typeface,
// colour, size and alignment over its drawable.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker {

    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;
    final Matrix matrix = new Matrix();
    boolean flipped;
    int width;
    int height;

    public TextSticker(Context context) {
        this.context = context;
        setMaxTextSize(20f);
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** The text colour. */
    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    /** The text size, in sp: the sticker is sized to its text at this size. */
    public TextSticker setMaxTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()));
        return this;
    }

    /** Lays the text out and sizes the sticker to fit it. */
    public TextSticker resizeText() {
        int padding = (int) paint.getTextSize() / 2;
        width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint)) + 2 * padding;
        layout = new StaticLayout(text, paint, width - 2 * padding, alignment, 1f, 0f, false);
        height = layout.getHeight() + 2 * padding;
        return this;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height;
    }

    /** The sticker's corners in view coordinates: left top, right top, left bottom, right bottom. */
    float[] corners() {
        float[] points = {0, 0, width, 0, 0, height, width, height};
        matrix.mapPoints(points);
        return points;
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1, 1, width / 2f, height / 2f);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        int padding = (int) paint.getTextSize() / 2;
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
