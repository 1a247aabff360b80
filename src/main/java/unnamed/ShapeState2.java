/*
 * Drawable constant state holding a shape and its tints, tint mode, alpha, scale, insets, spacing,
 * radius and paint style. Drawables created from it share this state. newDrawable builds a
 * StyledShapeDrawable on it and marks its paths dirty. The copy constructor lets a drawable take
 * its own state when it has to diverge from the shared one.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeState2 extends Drawable.ConstantState {
   public ShapeState shape;
   public float scale;
   public float alpha;
   public int maxAlpha;
   public DrawableStateProvider drawableState;
   public ColorStateProvider colorState;
   public float elevation;
   public ColorStateList fillTint;
   public ColorStateList strokeTint;
   public ColorStateList textTint;
   public PorterDuff.Mode tintMode;
   public Rect bounds;
   public float spacing;
   public float radius;
   public int insetLeft;
   public int insetTop;
   public int insetRight;
   public Paint.Style style;

   /**
    * Defaults are SRC_IN tinting, scale and alpha of 1, maxAlpha 255, zero radius and insets,
    * FILL_AND_STROKE style, and no bounds.
    */
   public ShapeState2(ShapeState shapeState) {
      this.fillTint = null;
      this.strokeTint = null;
      this.textTint = null;
      this.tintMode = PorterDuff.Mode.SRC_IN;
      this.bounds = null;
      this.scale = 1.0F;
      this.alpha = 1.0F;
      this.maxAlpha = 255;
      this.spacing = 0.0F;
      this.radius = 0.0F;
      this.insetLeft = 0;
      this.insetTop = 0;
      this.insetRight = 0;
      this.style = Paint.Style.FILL_AND_STROKE;
      this.shape = shapeState;
      this.drawableState = null;
   }

   /**
    * Defaults are set first and then overwritten from other. References such as the shape,
    * providers and tint lists are shared, but bounds is copied into a new Rect so changing one
    * state's bounds leaves the other's alone.
    */
   public ShapeState2(ShapeState2 other) {
      this.fillTint = null;
      this.strokeTint = null;
      this.textTint = null;
      this.tintMode = PorterDuff.Mode.SRC_IN;
      this.bounds = null;
      this.scale = 1.0F;
      this.alpha = 1.0F;
      this.maxAlpha = 255;
      this.spacing = 0.0F;
      this.radius = 0.0F;
      this.insetLeft = 0;
      this.insetTop = 0;
      this.insetRight = 0;
      this.style = Paint.Style.FILL_AND_STROKE;
      this.shape = other.shape;
      this.colorState = other.colorState;
      this.drawableState = other.drawableState;
      this.elevation = other.elevation;
      this.fillTint = other.fillTint;
      this.strokeTint = other.strokeTint;
      this.tintMode = other.tintMode;
      this.textTint = other.textTint;
      this.maxAlpha = other.maxAlpha;
      this.scale = other.scale;
      this.insetRight = other.insetRight;
      this.insetLeft = other.insetLeft;
      this.alpha = other.alpha;
      this.spacing = other.spacing;
      this.radius = other.radius;
      this.insetTop = other.insetTop;
      this.style = other.style;
      if (other.bounds != null) {
         this.bounds = new Rect(other.bounds);
      }

   }

   public final int getChangingConfigurations() {
      // Returning 0 reports that this state depends on no configuration changes.
      return 0;
   }

   public Drawable newDrawable() {
      StyledShapeDrawable drawable = new StyledShapeDrawable(this);
      // Both dirty flags are set so the new drawable marks its outline and shadow paths for
      // rebuilding.
      drawable.pathDirty = true;
      drawable.shadowPathDirty = true;
      return drawable;
   }
}
