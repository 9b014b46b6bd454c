// Stand-in for com.xenione:tab-digit's TabDigit, which no registry serves: a small flip-digit view
// with the members the app calls (setChar).
package com.xenione.digit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TabDigit extends View {
    private static final char[] CHARS = "0123456789".toCharArray();

    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final RectF card = new RectF();
    private final ValueAnimator flip = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
    private char current = CHARS[0];
    private char previous = CHARS[0];
    private float progress = 1f;

    public TabDigit(Context context) {
        this(context, null);
    }

    public TabDigit(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardPaint.setColor(Color.parseColor("#2B2B2B"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        flip.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        setContentDescription(String.valueOf(current));
    }

    /** Shows the char at index (0-9 are the digits) and flips from the one shown before. */
    public void setChar(int index) {
        // Indexes wrap by floorMod, so 12 shows 2 and -1 shows 9. A change starts the flip at
        // once, while the real view animates only on start().
        char next = CHARS[Math.floorMod(index, CHARS.length)];
        if (next == current) {
            return;
        }
        previous = current;
        current = next;
        setContentDescription(String.valueOf(current));
        flip.cancel();
        flip.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (40 * density), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cy = h / 2f;
        textPaint.setTextSize(h * 0.6f);
        // First half of the flip folds the old char away, second half unfolds the new one.
        float scale = progress < 0.5f ? 1f - 2f * progress : 2f * progress - 1f;
        char shown = progress < 0.5f ? previous : current;
        canvas.save();
        canvas.scale(1f, Math.max(scale, 0.01f), w / 2f, cy);
        card.set(0, 0, w, h);
        canvas.drawRoundRect(card, h * 0.1f, h * 0.1f, cardPaint);
        canvas.drawText(String.valueOf(shown), w / 2f, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        canvas.restore();
        canvas.drawLine(0, cy, w, cy, linePaint);
    }
}
