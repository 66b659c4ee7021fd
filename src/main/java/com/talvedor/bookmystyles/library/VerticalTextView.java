/*
 * Draws a text view turned a quarter turn counter-clockwise. It lays the text out as if
 * horizontal, reports the swapped size, and rotates the canvas when drawing.
 */
package com.talvedor.bookmystyles.library;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView turned by 90 degrees: the text reads from bottom to top, and width and height are swapped.
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed in swapped order, so the text is laid out along the length it will
        // be drawn in.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the result back, so text that measured 200×40 is reported as 40×200.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        canvas.save();
        canvas.rotate(-90);
        // After the -90° turn the layout would fall outside the view; shifting by -height puts it
        // back in bounds, offset by the left compound padding and top padding.
        canvas.translate(-getHeight() + getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
