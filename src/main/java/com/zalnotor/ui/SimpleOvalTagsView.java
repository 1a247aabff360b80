/*
 * onMeasure places each tag as a RectF in tagRects, wrapping to new rows; onDraw paints those
 * rectangles with the tag at the same index, and onTouchEvent maps an ACTION_UP point back to that
 * index for the listener. tags and tagRects therefore stay index-aligned: the setters that change
 * tags clear tagRects and call refresh so measurement rebuilds them. In RTL mode the stored list
 * is kept reversed and rows fill from the right edge, while getTags hands callers a copy in the
 * order they set. Sizes are held in pixels; the constructors convert the dp and sp defaults once.
 */
package com.zalnotor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.TagClickListener;

/*
 * A View that displays rounded bubbles with text that wrap to new lines as needed
 */
public class SimpleOvalTagsView extends View {
  private static final String DEFAULT_TAG_COLOR = "#2196F3";
  private static final int DEFAULT_TEXT_SIZE_SP = 14;
  
  /**
   * Rebuilt by onMeasure; entry i is the bubble for tags.get(i).
   */
  public final ArrayList<RectF> tagRects = new ArrayList<>();
  
  public ArrayList<String> tags = new ArrayList<>(  );
  
  /**
   * These spacing, padding, height and radius fields hold dp until init converts them, and pixels
   * after that.
   */
  public int tagSpacing   = 6;
  public int tagPadding   = 10;
  public int tagHeight    = 32;
  public int textSize     = DEFAULT_TEXT_SIZE_SP;
  public int tagColor     = Color.parseColor( DEFAULT_TAG_COLOR );
  public int textColor    = 0xFFFFFFFF;
  public int cornerRadius = 18;
  
  public boolean rtl = false;
  
  public Paint textPaint;
  public Paint fillPaint;
  
  public TagClickListener listener;
  
  public SimpleOvalTagsView( Context context ){
    super( context );
    init();
  }
  
  public SimpleOvalTagsView( Context context, AttributeSet attrs ){
    super( context, attrs );
    init();
  }
  
  /**
   * Truncates toward zero: 6 dp at density 2.625 gives 15.75, so 15 px.
   */
  public final int toPx( int dp ){
    return (int) (dp * getResources().getDisplayMetrics().density);
  }
  
  /**
   * Each constructor calls this once; running it again would scale values that are already in
   * pixels.
   */
  public final void init(){
    tagSpacing = toPx( tagSpacing );
    tagPadding = toPx( tagPadding );
    tagHeight  = toPx( tagHeight );
    
    // Uses scaledDensity so the text follows the user's font-size setting.
    textSize = (int) (textSize * getResources().getDisplayMetrics().scaledDensity);
    
    cornerRadius = toPx( cornerRadius );
    
    fillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
    fillPaint.setColor( tagColor );
    fillPaint.setStyle( Paint.Style.FILL );
    
    textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
    textPaint.setColor( textColor );
    textPaint.setTextSize( textSize );
    // With CENTER alignment, the x passed to drawText is the bubble's centre.
    textPaint.setTextAlign( Paint.Align.CENTER );
    textPaint.setTypeface( Typeface.DEFAULT_BOLD );
    
    // Being clickable makes the default touch handling accept ACTION_DOWN, so ACTION_UP reaches
    // onTouchEvent.
    setClickable( true );
  }
  
  public final void refresh(){
    // requestLayout makes onMeasure rebuild tagRects; invalidate repaints with them.
    requestLayout();
    invalidate();
  }
  
  public int getTagHeight(){ return tagHeight; }
  
  public int getTagPadding(){ return tagPadding; }
  
  public int getTagSpacing(){ return tagSpacing; }
  
  public List<String> getTags(){
    // copy the list first, then reverse the copy
    ArrayList<String> original = new ArrayList<>( tags );
    // Undoes the reversal kept while RTL is on: tags set as [a, b, c] are stored as [c, b, a] and
    // returned as [a, b, c].
    if( rtl ) Collections.reverse( original );
    return original;
  }
  
  public int getTextSize(){ return textSize; }
  
  @Override
  public final void onDraw( Canvas canvas ){
    List<RectF> tRects = tagRects;
    super.onDraw( canvas );
    try{
      // Bounded by both lists, so after setTags clears tagRects nothing is drawn until the next
      // measure.
      for( int i = 0; i < tags.size() && i < tRects.size(); i++ ){
        RectF r = tRects.get( i );
        String text = tags.get( i );
        
        canvas.drawRoundRect( r, cornerRadius, cornerRadius, fillPaint );
        
        // Center the text vertically in the bubble
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The text box is centred in the bubble and then moved down by -ascent to the baseline:
        // with top 0, height 84, ascent -30 and descent 8, textHeight is 38 and textY is 23 + 30 =
        // 53.
        float textY = (r.height() - textHeight) / 2f + r.top - fm.ascent;
        
        canvas.drawText( text, r.centerX(), textY, textPaint );
      }
    } catch( Exception e ){
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onMeasure( int widthMeasureSpec, int heightMeasureSpec ){
    try{
      int widthMode = MeasureSpec.getMode( widthMeasureSpec );
      int widthSize = MeasureSpec.getSize( widthMeasureSpec );
      
      // The spec size is used whatever the mode, so under UNSPECIFIED with size 0 the row width is
      // negative and each tag after the first starts a new row.
      int maxWidth = widthSize;
      
      if( tags.isEmpty() ){
        // With no tags the view is zero wide and one tag high.
        setMeasuredDimension( 0, tagHeight );
        return;
      }
      
      int availableWidth = maxWidth - getPaddingStart() - getPaddingEnd();
      
      int x = getPaddingStart();
      int y = getPaddingTop();
      int h = tagHeight;
      
      List<RectF> tRects = tagRects;
      
      tRects.clear();
      
      for( String tag : tags ){
        float tw = textPaint.measureText( tag );
        // Text width plus padding on both sides, e.g. 100 px of text with 26 px padding gives 152.
        int tagWidth = (int) (tw + tagPadding * 2);
        
        if( rtl ){
          // The first tag finds x still at the start padding and is put flush against
          // availableWidth; each later tag goes left of the previous one, one spacing apart.
          if( x == getPaddingStart() ){
            x = availableWidth - tagWidth;
          }
          else{
            x = x - (tagWidth + tagSpacing);
          }
          // A tag that would cross the start padding starts a new row at the right: with no
          // padding, availableWidth 500, spacing 15 and widths 200, 250, 100, x runs 300, 35, then
          // -80, so the third tag wraps to x 400.
          if( x < getPaddingStart() ){
            y += h + tagSpacing;
            x = availableWidth - tagWidth;
          }
        }
        else{
          // The x check keeps a tag wider than the row on the current row instead of leaving an
          // empty row above it.
          if( (x + tagWidth) > availableWidth && x != getPaddingStart() ){
            x = getPaddingStart();
            y += h + tagSpacing;
          }
        }
        
        final RectF rectF;
        if( rtl ){
          rectF = new RectF( x, y, x + tagWidth, y + h );
        }
        else{
          rectF = new RectF( x, y, x + tagWidth, y + h );
          // LTR advances x after placing, while RTL computes x before placing, so both branches
          // build the rectangle the same way.
          x += tagWidth + tagSpacing;
        }
        tRects.add( rectF );
      }
      
      // Height runs to the bottom of the last row plus bottom padding; resolveSize caps it under
      // AT_MOST and replaces it under EXACTLY.
      int resolvedHeight = y + h + getPaddingBottom();
      setMeasuredDimension( widthSize, resolveSize( resolvedHeight, heightMeasureSpec ) );
    } catch( Exception e ){
      e.printStackTrace();
    }
  }
  
  @Override
  public final boolean onTouchEvent( MotionEvent event ){
    if( event.getAction() == MotionEvent.ACTION_UP ){
      float x = event.getX();
      float y = event.getY();
      
      // Index i of tagRects matches index i of tags, which in RTL is the reversed list, so the
      // text passed on belongs to the bubble that was hit.
      for( int i = 0; i < tagRects.size(); i++ ){
        if( tagRects.get( i ).contains( x, y ) ){
          if( listener != null ){
            if( rtl ) tags.size();
            String tagText = tags.get( i );
            listener.onTagClick( tagText );
          }
          // A hit is consumed even when no listener is set.
          return true;
        }
      }
    }
    return super.onTouchEvent( event );
  }
  
  public void setCornerRadius( int cornerRadius ){
    // Takes dp; only a redraw is needed since the radius does not affect layout.
    this.cornerRadius = toPx( cornerRadius );
    invalidate();
  }
  
  public void setOnTagClickListener( TagClickListener listener ){
    this.listener = listener;
  }
  
  public void setRTL( boolean enable ){
    // the stored tags are kept reversed exactly while RTL is on
    if( rtl != enable && tags != null ) Collections.reverse( tags );
    rtl = enable;
    refresh();
  }
  
  public void setTagColor( int color ){
    this.tagColor = color;
    fillPaint.setColor( color );
    invalidate();
  }
  
  public void setTagHeight( int height ){
    tagHeight = toPx( height );
    refresh();
  }
  
  public void setTagPadding( int padding ){
    tagPadding = toPx( padding );
    refresh();
  }
  
  public void setTagSpacing( int spacing ){
    tagSpacing = toPx( spacing );
    refresh();
  }
  
  public void setTags( List<String> newTags ){
    // Copies the caller's list, so later changes to it do not reach the view.
    tags = new ArrayList<>( newTags );
    if( rtl ) Collections.reverse( tags );
    tagRects.clear();
    refresh();
  }
  
  public void setTags( String[] newTags ){
    // Unlike the List overload, this refills the existing list in place.
    tags.clear();
    Collections.addAll( tags, newTags );
    if( rtl ) Collections.reverse( tags );
    tagRects.clear();
    refresh();
  }
  
  public void setTextColor( int color ){
    this.textColor = color;
    textPaint.setColor( color );
    invalidate();
  }
  
  // Spacing, padding, height and corner radius scale with the text size
  public void setTextSize( int size ){
    this.textSize = size;
    // Takes pixels, and the ratios use integer division: size 28 gives spacing 6, padding 16,
    // height 44 and radius 28.
    this.tagSpacing  = (3 * size) / DEFAULT_TEXT_SIZE_SP;
    this.tagPadding  = (8 * size) / DEFAULT_TEXT_SIZE_SP;
    this.tagHeight   = (22 * size) / DEFAULT_TEXT_SIZE_SP;
    this.cornerRadius = (14 * size) / DEFAULT_TEXT_SIZE_SP;
    textPaint.setTextSize( size );
    refresh();
  }
  
  public void setTextSizeSP( int sp ){
    // Converts sp to pixels first, e.g. 14 sp at scaledDensity 3 gives 42 px.
    setTextSize( (int) (sp * getResources().getDisplayMetrics().scaledDensity) );
  }
  
  public void setTypeface( Typeface typeface ){
    textPaint.setTypeface( typeface );
    refresh();
  }
}
