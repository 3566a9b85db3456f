/*
 * Draws a filled, anti-aliased circle as large as fits the view, centred in it, and draws the icon
 * on top at the icon's own intrinsic size.
 */
package com.renvono.material.sample;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button: a circle in the background colour with its icon centred on it.
 */
public class FloatingActionButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable icon;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour fills only the circle's paint, not the view's rectangular background.
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The radius is half the shorter side, so a 56 by 40 view gets radius 20.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        if (icon != null) {
            int iconWidth = icon.getIntrinsicWidth();
            int iconHeight = icon.getIntrinsicHeight();
            // Centring example: a 56 px view with a 24 px icon gives bounds from 16 to 40.
            icon.setBounds((width - iconWidth) / 2, (height - iconHeight) / 2,
                    (width + iconWidth) / 2, (height + iconHeight) / 2);
            icon.draw(canvas);
        }
    }
}
