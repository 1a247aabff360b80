/*
 * Draws its parent shape with a rectangle cut out of it, the rectangle being held in a
 * ClipShapeState that this drawable and its superclass share.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class ClipRectDrawable extends ShapeDrawableBase {
    public static final int DEFAULT_TYPE = 0;
    public ClipShapeState shapeState;

    public ClipRectDrawable(ShapeDrawableState state) {
        super(state);
        this.shapeState = (ClipShapeState) state;
    }

    public final void setClipRect(float f, float f2, float f3, float f4) {
        RectF rectF = this.shapeState.clipBounds;
        // An exact float comparison lets an unchanged rectangle return before invalidateSelf(), so
        // repeated calls with the same bounds cause no redraw.
        if (f == rectF.left && f2 == rectF.top && f3 == rectF.right && f4 == rectF.bottom) {
            return;
        }
        rectF.set(f, f2, f3, f4);
        invalidateSelf();
    }

    @Override // unnamed.ShapeDrawableBase
    public final void drawShape(Canvas canvas) {
        ClipShapeState state = this.shapeState;
        // An empty rectangle (zero or negative width or height, per RectF.isEmpty) means there is
        // nothing to cut, so the whole shape is drawn without touching the canvas clip.
        if (state.clipBounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // save() and restore() bracket the clip so it does not leak into whatever the canvas draws
        // next.
        canvas.save();
        // Cut the clip bounds out of the drawn shape
        if (Build.VERSION.SDK_INT >= 26) {
            CanvasClipCompat.clipOutRect(canvas, state.clipBounds);
        } else {
            canvas.clipRect(state.clipBounds, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable mutate() {
        this.shapeState = new ClipShapeState(this.shapeState);
        return this;
    }
}
