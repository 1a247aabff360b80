/*
 * Holds a PointF together with an Anchor in final fields; the one-argument constructor fills in
 * Anchor.DEFAULT.
 */
package unnamed;

import android.graphics.PointF;

public final class AnchoredPoint {
    public final PointF point;
    public final Anchor anchor;

    public AnchoredPoint(PointF coordinate) {
        this(coordinate, Anchor.DEFAULT);
    }

    public AnchoredPoint(PointF pointF, Anchor anchor) {
        this.point = pointF;
        this.anchor = anchor;
    }
}
