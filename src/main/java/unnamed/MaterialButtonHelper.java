/*
 * Keeps the button's styling values in fields and turns them into a RippleDrawable. Its content is
 * an InsetDrawable around a two-layer LayerDrawable, and its mask is the white-tinted
 * rippleBackground. Layer 0 has a transparent fill and draws only a stroke, in the surface color
 * or transparent; layer 1 is the tinted, stroked shape. updateBackground rebuilds the whole stack
 * and installs it on the button. updateShapeAppearance and updateTint push later field changes
 * into the existing layers through getShapeLayer and do nothing before a first build. updateInsets
 * keeps the button's padding in step with changes to the top and bottom insets.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

/** Builds and updates the layered ripple background of a MaterialButton. */
public final class MaterialButtonHelper {

  /**
   * Applied as InsetDrawable insets only when updateBackground runs; updateInsets changes the top
   * and bottom values.
   */
  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;
  public int cornerRadius;
  public int strokeWidth;
  public ShapeState shapeModel;
  public ShapeAppearance shapeAppearance;

  public ShapeOverlay shapeAppearanceOverlay;

  public RippleDrawable rippleDrawable;
  public int elevation;

  public PorterDuff.Mode tintMode;

  public ColorStateList tintList;

  public ColorStateList rippleColor;

  public ColorStateList strokeColor;

  /**
   * When true, updateInsets leaves the drawable alone and only shifts the padding.
   */
  public boolean hasBackground = false;
  public boolean hasRippleColor = false;
  public boolean visible = true;

  public final MaterialButton button;
  public ShapeLayerDrawable rippleBackground;
  /**
   * Chooses the stroke color of layer 0: the theme's colorSurface when true, transparent
   * otherwise.
   */
  public boolean useSurfaceColor = false;
  public ShapeTheme shapeTheme;

  public MaterialButtonHelper(MaterialButton button, ShapeState shapeAppearanceModel) {
    this.button = button;
    this.shapeModel = shapeAppearanceModel;
  }

  public final ShapeLayerDrawable getShapeLayer(boolean previousLayer) {
    // Returns null until updateBackground has set rippleDrawable; the casts assume the stack built
    // there.
    if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
      // The ripple content is an InsetDrawable wrapping a LayerDrawable of the
      // surface stroke layer (index 0) and the shape layer (index 1).
      InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
      LayerDrawable maskDrawableLayers = (LayerDrawable) insetDrawable.getDrawable();
      // true gives layer 0, the surface-stroke layer; false gives layer 1, the main shape layer.
      return (ShapeLayerDrawable) maskDrawableLayers.getDrawable(previousLayer ? 0 : 1);
    }
    return null;
  }

  public final void updateInsets(int top, int bottom) {
    int paddingStart = button.getPaddingStart();
    int paddingTop = button.getPaddingTop();
    int paddingEnd = button.getPaddingEnd();
    int paddingBottom = button.getPaddingBottom();
    // Only the change is added to padding: if insetTop was 6 and top is 10, paddingTop grows by 4.
    // Padding is read before the fields are overwritten.
    int newInsetTop = top - insetTop;
    int newInsetBottom = bottom - insetBottom;
    // The fields are updated before rebuilding, so the new InsetDrawable uses the new values.
    insetBottom = bottom;
    insetTop = top;
    if (!hasBackground) {
      updateBackground();
    }
    button.setPaddingRelative(
        paddingStart,
        paddingTop + newInsetTop,
        paddingEnd,
        paddingBottom + newInsetBottom);
  }

  public final void updateBackground() {
    ShapeLayerDrawable layer = new ShapeLayerDrawable(shapeModel);
    if (shapeAppearance != null) {
      layer.setAppearance(shapeAppearance);
    }

    if (shapeAppearanceOverlay != null) {
      layer.setOverlay(shapeAppearanceOverlay);
    }

    if (shapeTheme != null) {
      layer.shapeTheme = shapeTheme;
    }

    layer.bindContext(button.getContext());

    // The tint list is set even when null, whereas the tint mode is set only when non-null.
    layer.setTintList(tintList);

    if (tintMode != null) {
      layer.setTintMode(tintMode);
    }

    layer.setStrokeWidth(strokeWidth);
    layer.setStrokeColor(strokeColor);

    // Layer that only draws the surface-colored stroke.
    ShapeLayerDrawable originalLayer = new ShapeLayerDrawable(shapeModel);
    if (shapeAppearance != null) {
      originalLayer.setAppearance(shapeAppearance);
    }

    if (shapeAppearanceOverlay != null) {
      originalLayer.setOverlay(shapeAppearanceOverlay);
    }

    // Set tint to transparent, so that the layer isn't drawn.
    originalLayer.setTint(Color.TRANSPARENT);
    // The color is resolved when the stack is built; updateTint resolves it again later.
    int originalColor = useSurfaceColor ? ThemeColors.resolveColor(Attrs.colorSurface, button) : Color.TRANSPARENT;

    originalLayer.setStrokeWidth(strokeWidth);
    originalLayer.setStrokeColor(ColorStateList.valueOf(originalColor));

    rippleBackground = new ShapeLayerDrawable(shapeModel);
    if (shapeAppearance != null) {
      rippleBackground.setAppearance(shapeAppearance);
    }

    if (shapeAppearanceOverlay != null) {
      rippleBackground.setOverlay(shapeAppearanceOverlay);
    }

    // Only the mask's alpha bounds the ripple, so opaque white lets it cover the whole shape.
    rippleBackground.setTint(Color.WHITE);

    ColorStateList rippleColor = RippleUtils.c(this.rippleColor);

    rippleDrawable =
        new RippleDrawable(
            rippleColor,
            new InsetDrawable(
                new LayerDrawable(new Drawable[] {originalLayer, layer}),
                insetLeft,
                insetTop,
                insetRight,
                insetBottom),
            rippleBackground);

    // This must happen before getShapeLayer below, which reads rippleDrawable.
    button.setInternalBackground(rippleDrawable);

    // Elevation and drawable state go only to layer 1.
    ShapeLayerDrawable shapeLayer = getShapeLayer(false);
    if (shapeLayer != null) {
      shapeLayer.setElevation(elevation);
      shapeLayer.setState(button.getDrawableState());
    }
  }

  public boolean toggled;

  /**
   * For the two content layers, shapeAppearance takes precedence over shapeModel. The mask always
   * gets shapeModel first, and then any appearance and overlay are applied on top.
   */
  public final void updateShapeAppearance() {
    ShapeLayerDrawable shapeLayer = getShapeLayer(false);
    if (shapeLayer != null) {
        if (shapeAppearance != null) {
            shapeLayer.setAppearance(shapeAppearance);
        } else {
            shapeLayer.setShapeAppearanceModel(shapeModel);
        }
        if (shapeAppearanceOverlay != null) {
            shapeLayer.setOverlay(shapeAppearanceOverlay);
        }
    }
      
    ShapeLayerDrawable shapeLayerInsetPart = getShapeLayer(true);
    if (shapeLayerInsetPart != null) {
        if (shapeAppearance != null) {
            shapeLayerInsetPart.setAppearance(shapeAppearance);
        } else {
            shapeLayerInsetPart.setShapeAppearanceModel(shapeModel);
        }
        if (shapeAppearanceOverlay != null) {
            shapeLayerInsetPart.setOverlay(shapeAppearanceOverlay);
        }
    }
      
    ShapeModelHolder shapeDrawable = null;
    if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
      // The stack built here has two layers, content and mask, so index 1 selects the mask; index
      // 2 is used only when more layers exist.
      shapeDrawable = (ShapeModelHolder) rippleDrawable.getDrawable(rippleDrawable.getNumberOfLayers() > 2 ? 2 : 1);
    }
    if (shapeDrawable != null) {
      shapeDrawable.setShapeAppearanceModel(shapeModel);

      // The ripple mask takes the same shape.
      if (shapeDrawable instanceof ShapeLayerDrawable) {
        ShapeLayerDrawable rippleShapeDrawable = (ShapeLayerDrawable) shapeDrawable;
        if (shapeAppearance != null) {
          rippleShapeDrawable.setAppearance(shapeAppearance);
        }
        if (shapeAppearanceOverlay != null) {
          rippleShapeDrawable.setOverlay(shapeAppearanceOverlay);
        }
      }
    }
  }

    /**
     * Only stroke width and color are refreshed, and tintList and tintMode keep the values from
     * updateBackground. Layer 0 is updated only when layer 1 exists.
     */
    public final void updateTint() {
        ShapeLayerDrawable shapeLayer = getShapeLayer(false);
        ShapeLayerDrawable shapeLayerInsetPart = getShapeLayer(true);
        if (shapeLayer != null) {
            shapeLayer.setStrokeWidth(strokeWidth);
            shapeLayer.setStrokeColor(strokeColor);
            if (shapeLayerInsetPart != null) {
                // 0 is Color.TRANSPARENT, matching what updateBackground uses when useSurfaceColor
                // is false.
                int color = 0;
                if (useSurfaceColor) {
                  color = ThemeColors.resolveColor(Attrs.colorSurface, button);
                }
                shapeLayerInsetPart.setStrokeWidth(strokeWidth);
                shapeLayerInsetPart.setStrokeColor(ColorStateList.valueOf(color));
            }
        }
    }
}
