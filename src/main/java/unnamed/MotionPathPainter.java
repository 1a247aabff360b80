/*
 * Draws a debug overlay for one motion path onto a Canvas: the path as line segments, circles at
 * its two ends, diamonds at sampled positions and, depending on the mode passed to draw, guide
 * lines plus labels giving a sample's place as a fraction. draw is the entry point and calls the
 * measure helpers for each sample, and the helpers read the first and last x,y pair of points as
 * the path's ends. The caller must fill points, positions, pointTypes, pointCount and path before
 * draw, because the constructor only sets up the Paints and arrays.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionPathPainter {
    public final MotionLayout layout;

    public final Paint gridPaint;
    public final Rect textBounds;
    public final Paint textPaint;
    public final Paint linePaint;
    public final Paint pathPaint;
    public final Paint pointPaint;
    /**
     * Flat x,y coordinates passed to Canvas.drawLines, so each group of four floats is one
     * segment; the first and last pairs are the path's ends.
     */
    public float[] points;
    public final float[] positions;
    public int pointCount;
    public Path path;
    public final float[] tmpPoints;
    public final int[] pointTypes;


    public MotionPathPainter(MotionLayout layout) {
        this.layout = layout;
        textBounds = new Rect();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xFFFFAA33);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(0xFFE0759A);
        pointPaint.setStrokeWidth(2);
        pointPaint.setStyle(Paint.Style.STROKE);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(0xFF33AA00);
        gridPaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF33AA00);
        textPaint.setTextSize(12 * layout.getContext().getResources().getDisplayMetrics().density);

        tmpPoints = new float[8];

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        // The dash effect goes on gridPaint, so every guide and measure line is dashed, while
        // pathPaint keeps Paint's default fill style and the diamonds are drawn solid.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{4f, 8f}, 0));
        // positions holds x,y pairs, so its 100 floats give 50 samples, matching the 50 entries of
        // pointTypes; draw reads pair i together with type i-1.
        positions = new float[100];
        pointTypes = new int[50];
    }

    /**
     * Draws two sides of the box spanned by the path's ends: a horizontal line at the larger y
     * from the smaller to the larger x, and a vertical line at the smaller x across the y range.
     */
    public void drawBounds(Canvas canvas) {
        final float x1 = points[0];
        final float y1 = points[1];
        final float x2 = points[points.length - 2];
        final float y2 = points[points.length - 1];
        final float left = Math.min(x1, x2);
        final float bottom = Math.max(y1, y2);
        final float right = Math.max(x1, x2);
        final float top = Math.max(y1, y2);

        canvas.drawLine(left, bottom, right, top, gridPaint);
        canvas.drawLine(Math.min(x1, x2), Math.min(y1, y2),
                Math.min(x1, x2), Math.max(y1, y2), gridPaint);
    }

    /**
     * Labels the sample's place as a fraction of the room the view can move in. Example: x 300,
     * view width 100, layout width 1100 gives (300 - 50) * 100 / 1000 + 0.5 = 25.5, truncated to
     * 25 and shown as 0.25.
     */
    public void drawPositionMeasure(Canvas canvas, float x, float y,
                                     int width, int height) {
        float path = 0;
        float x1 = path;
        float y1 = path;
        float x2 = 1;
        float y2 = 1;

        String text = "" + (int) (((x - width / 2) * 100) / (layout.getWidth() - width) + 0.5) / 100f;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x1 + (x / 2 - textBounds.width() / 2) + 0, y - 20, textPaint);

        // x1 and x2 are fixed at 0 and 1, so this line runs from the sample to x 0, and the
        // vertical line below runs to y 1 rather than to the path's ends.
        canvas.drawLine(x, y, Math.min(x1, x2), y, gridPaint);
        text = "" + (int) (((y - height / 2) * 100) / (layout.getHeight() - height) + 0.5) / 100f;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        canvas.drawText(text, x + 5, y1 - (y / 2 - textBounds.height() / 2), textPaint);
        canvas.drawLine(x, y, x, Math.max(y1, y2), gridPaint);
    }

    /**
     * Projects the sample onto the straight line through the path's ends and labels the distance
     * to that line divided by the line's length, truncated to two decimals. Example: ends (0,0)
     * and (100,0) with sample (30,40) give crossDot 3000 over len squared 10000, a foot at (30,0),
     * distance 40 and the label 0.4.
     */
    public void drawPerpendicularMeasure(Canvas canvas, float x, float y) {
        final float x1 = points[0];
        final float y1 = points[1];
        final float x2 = points[points.length - 2];
        final float y2 = points[points.length - 1];
        // If both ends coincide, len is zero and the float divisions give NaN or infinity instead
        // of throwing.
        final float len = (float) Math.hypot(x1 - x2, y1 - y2);
        final float ldx = x2 - x1;
        final float ldy = y2 - y1;
        final float crossDot = (x - x1) * ldx + (y - y1) * ldy;
        final float projectX = x1 + ldx * (crossDot / (len * len));
        final float projectY = y1 + crossDot / (len * len) * ldy;
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(projectX, projectY);
        final float distToLine = (float) Math.hypot(projectX - x, projectY - y);
        String text = "" + (int) (100 * distToLine / len) / 100f;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawTextOnPath(text, path, distToLine / 2 - textBounds.width() / 2, -20, textPaint);
        canvas.drawLine(x, y, projectX, projectY, gridPaint);
    }

    /**
     * Labels the sample's horizontal offset from the smaller end x as a fraction of the x span,
     * and its vertical offset up from the larger end y as a fraction of the y span, each rounded
     * to two decimals. Example: ends at x 0 and 200 with the sample at x 50 give 100 * 50 / 200 +
     * 0.5 = 25.5, truncated to 25 and shown as 0.25.
     */
    public void drawHorizontalMeasure(Canvas canvas, float x, float y) {
        final float x1 = points[0];
        final float y1 = points[1];
        final float x2 = points[points.length - 2];
        final float y2 = points[points.length - 1];
        final float left = Math.min(x1, x2);
        final float bottom = Math.max(y1, y2);

        final float distance = x - Math.min(x1, x2);
        float dy = Math.max(y1, y2) - y;
        String text = "" + (int) (100 * distance / Math.abs(x2 - x1) + 0.5) / 100f;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, left + (distance / 2 - textBounds.width() / 2),
                y - 20, textPaint);
        canvas.drawLine(x, y, Math.min(x1, x2), y, gridPaint);

        text = "" + (int) (100 * dy / Math.abs(y2 - y1) + 0.5) / 100f;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x + 5, bottom - (dy / 2 - textBounds.height() / 2), textPaint);
        canvas.drawLine(x, y, x, Math.max(y1, y2), gridPaint);
    }

    /**
     * Mode 2 draws the end-to-end diagonal with perpendicular measures, 3 the box sides with
     * horizontal measures, 6 position measures only, and 4 chooses per sample from pointTypes.
     * width is the sample count to walk, and the first and last samples are skipped.
     */
    public void draw(Canvas canvas, int pathMotionArc, int width, MotionTarget mParent) {

        Paint mGridPaint = gridPaint;

        View mView = mParent.view;
        int w = 0;
        int h = 0;
        final int[] PATHMODE_TYPES = pointTypes;

        // Mode 4 picks the guides from the types of the points.
        if (pathMotionArc == 4) {
            boolean drawDiagonal = false;
            boolean drawBox = false;
            // A type of 1 anywhere in the first pointCount entries draws the diagonal and a type
            // of 0 draws the box; both can be drawn together.
            for (int i = 0; i < pointCount; i++) {
                if (PATHMODE_TYPES[i] == 1) {
                    drawDiagonal = true;
                }
                if (PATHMODE_TYPES[i] == 0) {
                    drawBox = true;
                }
            }
            if (drawDiagonal) {
                canvas.drawLine(points[0], points[1], points[points.length - 2],
                        points[points.length - 1], mGridPaint);
            }
            if (drawBox) {
                drawBounds(canvas);
            }
        }

        if (pathMotionArc == 2) {
            canvas.drawLine(points[0], points[1], points[points.length - 2],
                    points[points.length - 1], mGridPaint);
        }
        if (pathMotionArc == 3) {
            drawBounds(canvas);
        }
        canvas.drawLines(points, linePaint);

        // w and h stay 0 when there is no view, so position measures then divide by the full
        // layout size.
        if (mView != null) {
            w = mView.getWidth();
            h = mView.getHeight();
        }

        for (int i = 1; i < width - 1; i++) {
            // In mode 4 a sample whose type is 0 gets no diamond and no measure.
            if (pathMotionArc == 4 && PATHMODE_TYPES[i - 1] == 0) {
                continue;
            }

            int pp = i * 2;
            float x = positions[pp] - 0;
            float y = positions[pp + 1] - 0;
            // The single shared Path is reset and rebuilt as a diamond reaching 10 px from the
            // sample in each direction.
            path.reset();
            path.moveTo(x, y + 10);
            path.lineTo(x + 10, y);
            path.lineTo(x, y - 10);
            path.lineTo(x - 10, y);
            path.close();
            int pointIndex = i - 1;
            PathPoint keyFrame = (PathPoint) mParent.pathPoints.get(pointIndex);

            Paint mPathPaint = pathPaint;


            if (pathMotionArc == 4) {
                if (PATHMODE_TYPES[pointIndex] == 1) {
                    drawPerpendicularMeasure(canvas, x, y);
                } else {
                    if (PATHMODE_TYPES[pointIndex] == 0) {
                        drawHorizontalMeasure(canvas, x, y);
                    } else {
                        if (PATHMODE_TYPES[pointIndex] == 2) {
                            drawPositionMeasure(canvas, x, y, w, h);
                        }
                    }
                }

                canvas.drawPath(path, mPathPaint);
            }

            if (pathMotionArc == 2) {
                drawPerpendicularMeasure(canvas, x, y);
            }
            if (pathMotionArc == 3) {
                drawHorizontalMeasure(canvas, x, y);
            }
            if (pathMotionArc == 6) {
                drawPositionMeasure(canvas, x, y, w, h);
            }
            canvas.drawPath(path, mPathPaint);
        }
        if (points.length > 1) {
            canvas.drawCircle(points[0], points[1], 8, pointPaint);
            canvas.drawCircle(points[points.length - 2], points[points.length - 1], 8, pointPaint);
        }
    }
}
