// Stand-in for the colorseekbar ColorSeekBar: a horizontal bar over a fixed colour gradient with a
// thumb at the chosen position.
package com.rtugeek.android.colorseekbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * The gradient colours are fixed here, and the constructor reads no XML attributes, unlike the
     * library's ColorSeekBar, whose colours can be set, for example through its colorSeeds
     * attribute.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxPosition = 100;
    private int position;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int colorAt(int pos) {
        float f = maxPosition == 0 ? 0 : pos * (COLORS.length - 1) / (float) maxPosition;
        int i = Math.min((int) f, COLORS.length - 2);
        return (Integer) evaluator.evaluate(f - i, COLORS[i], COLORS[i + 1]);
    }

    public int getColor() {
        return colorAt(position);
    }

    /** Moves the thumb to the position whose colour is nearest to color. */
    public void setColor(int color) {
        long best = Long.MAX_VALUE;
        for (int p = 0; p <= maxPosition; p++) {
            int c = colorAt(p);
            int r = Color.red(c) - Color.red(color);
            int g = Color.green(c) - Color.green(color);
            int b = Color.blue(c) - Color.blue(color);
            long d = r * r + g * g + b * b;
            if (d < best) {
                best = d;
                position = p;
            }
        }
        invalidate();
    }

    /** Sets the number of positions, keeping the current colour. */
    public void setMaxPosition(int max) {
        int color = getColor();
        maxPosition = max;
        setColor(color);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        float r = getHeight() / 2f;
        float span = Math.max(1f, getWidth() - 2 * r);
        position = Math.round((event.getX() - r) / span * maxPosition);
        position = Math.max(0, Math.min(maxPosition, position));
        invalidate();
        if (listener != null) {
            listener.onColorChangeListener(position, 0, getColor());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        float right = getWidth() - r;
        paint.setShader(new LinearGradient(r, 0, right, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(r, r / 2, right, r * 3 / 2, paint);
        paint.setShader(null);
        float x = maxPosition == 0 ? r : r + (right - r) * position / maxPosition;
        paint.setColor(getColor());
        canvas.drawCircle(x, r, r, paint);
    }
}
