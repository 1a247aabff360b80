/*
 * Holds a Path, a shape and a bounding rectangle; applyClip renders the shape into the path
 * through ShapeRenderer.renderer, and subclasses supply attachTo and isEmpty.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public abstract class PathClipper {
   public boolean isClipped;
   public boolean isOpen;
   public final Path path = new Path();
   public ShapeState shape;
   public RectF bounds;

   public PathClipper() {
      this.bounds = new RectF();
      this.isOpen = false;
      this.isClipped = false;
   }

   public final void applyClip() {
      RectF bounds = this.bounds;
      // Skips rendering when the bounds are inverted or no shape is set, leaving the path as it
      // was.
      if (bounds.left <= bounds.right && bounds.top <= bounds.bottom) {
         ShapeState shape = this.shape;
         if (shape != null) {
            ShapeRenderer.renderer.draw(shape, null, 1.0F, bounds, null, this.path);
         }
      }

   }

   public abstract void attachTo(FrameLayout layout);

   public abstract boolean isEmpty();
}
