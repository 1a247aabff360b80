/*
 * Keeps one ball's position and velocity: move steps it and keeps it inside the clip, draw paints
 * it at the current x and y, and bounds stays null until the first move. The view's shared
 * fillPaint is borrowed for drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalnotor.ui.LetterSortBouncingBallView;

/**
 * One letter ball of LetterSortBouncingBallView. It moves speed pixels a frame along a random
 * direction and bounces off the edges of the canvas clip (the area below the word).
 */
public final class Ball {
    public final LetterSortBouncingBallView view;
    public final String letter;
    public final int size;
    public final int color;
    public float x;
    public float y;
    public float dx;
    public float dy;
    public RectF bounds;

    public Ball(LetterSortBouncingBallView view, int x, int y, int speed, int size, String letter, int color) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.size = size;
        this.letter = letter;
        this.color = color;
        // The random angle splits speed into dx and dy, so each step is speed pixels long; speed 4
        // at angle 0 gives dx 4 and dy 0.
        double angle = Math.random() * 2 * Math.PI;
        this.dx = (float) (speed * Math.cos(angle));
        this.dy = (float) (speed * Math.sin(angle));
    }

    public final void move(Canvas canvas) {
        Rect area = canvas.getClipBounds();
        float r = this.size / 2f;
        this.x += this.dx;
        this.y += this.dy;
        // The circle's edge is tested, not its centre: with size 40 (r 20) and left 0, x 5 becomes
        // 20. abs sets the direction outright, so a clamped ball never flips back out.
        if (this.x - r < area.left) {
            this.x = area.left + r;
            this.dx = Math.abs(this.dx);
        } else if (this.x + r > area.right) {
            this.x = area.right - r;
            this.dx = -Math.abs(this.dx);
        }
        if (this.y - r < area.top) {
            this.y = area.top + r;
            this.dy = Math.abs(this.dy);
        } else if (this.y + r > area.bottom) {
            this.y = area.bottom - r;
            this.dy = -Math.abs(this.dy);
        }
        this.bounds = new RectF(this.x - r, this.y - r, this.x + r, this.y + r);
    }

    public final void draw(Canvas canvas) {
        float r = this.size / 2f;
        this.view.fillPaint.setColor(this.color);
        canvas.drawCircle(this.x, this.y, r, this.view.fillPaint);
        // fillPaint is set to currentColor for the letter after the circle is filled.
        this.view.fillPaint.setColor(this.view.currentColor);
        canvas.drawText(this.letter, this.x, this.y + this.view.textBaseline, this.view.fillPaint);
    }
}
