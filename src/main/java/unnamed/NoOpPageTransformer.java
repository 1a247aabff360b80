package unnamed;

import android.view.View;

/** This transformer does nothing when {@link #transformPage(View, float)} is called. */
public final class NoOpPageTransformer extends PageTransformerBase {
  @Override
  public final void transformPage(View page, float position) {}
}
