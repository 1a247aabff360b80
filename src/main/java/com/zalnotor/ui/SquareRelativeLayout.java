/*
 * RelativeLayout that measures itself as a square by passing one EXACTLY spec of the chosen side
 * for both dimensions.
 */
package com.zalnotor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
  public SquareRelativeLayout( Context context ){ super( context ); }
  
  public SquareRelativeLayout( Context context, AttributeSet attrs ){ super( context, attrs ); }

  @Override
  public final void onMeasure( int widthMeasureSpec, int heightMeasureSpec ){
    int parentWidth = MeasureSpec.getMode( widthMeasureSpec );
    int width = MeasureSpec.getSize( widthMeasureSpec );
    int parentHeight = MeasureSpec.getMode( heightMeasureSpec );
    int height = MeasureSpec.getSize( heightMeasureSpec );
    
    // parentWidth and parentHeight hold the spec modes. Width wins when it is exact and positive,
    // or when height is not exact or not positive and width is smaller; e.g. width AT_MOST 400
    // with height EXACTLY 250 gives 250.
    int size = (parentWidth == MeasureSpec.EXACTLY && width > 0) || (parentHeight != MeasureSpec.EXACTLY || height <= 0) && width < height ? width : height;
    int finalMeasureSpec = MeasureSpec.makeMeasureSpec( size, MeasureSpec.EXACTLY );
    
    super.onMeasure( finalMeasureSpec, finalMeasureSpec );
  }
}
