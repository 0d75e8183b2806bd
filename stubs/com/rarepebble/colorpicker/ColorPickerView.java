// Stand-in for the colour picker library that no registry serves: a palette of hues (across)
// and brightness (down) over a strip that shows the current colour. A touch on the palette picks.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    private final Paint paint = new Paint();
    private int color = Color.RED;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    private float paletteHeight() {
        return getHeight() * 0.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), paletteHeight(), paint);
        paint.setShader(new LinearGradient(0, 0, 0, paletteHeight(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), paletteHeight(), paint);
        paint.setShader(null);
        paint.setColor(color);
        canvas.drawRect(0, paletteHeight(), getWidth(), getHeight(), paint);
    }

    /**
     * A touch here picks only fully saturated, opaque colours, with hue set by x and brightness by
     * y. The library's picker, unlike this stub, also lets the user choose saturation and alpha.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getY() < paletteHeight()) {
            float hue = Math.max(0f, Math.min(359.9f, event.getX() / getWidth() * 360f));
            float value = Math.max(0f, Math.min(1f, 1f - event.getY() / paletteHeight()));
            setColor(Color.HSVToColor(new float[]{hue, 1f, value}));
        }
        return true;
    }
}
