/*
 * Letter game view without moving balls. setInfo hides up to three random letters of the answer
 * and fills five slots with the hidden letters plus shuffled distractors from charSet. onDraw
 * shows the word with a blinking first blank above a row of square slots at the bottom. A tap on a
 * slot whose letter equals the leftmost hidden letter reveals it and raises the correct count;
 * other non-empty slots raise the wrong count. setCharSet must be called before setInfo, and slots
 * is static, so every instance shares the same five letters.
 */
package com.zalnotor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DimensionResources;
import unnamed.DictionaryTestScreen;
import unnamed.OnSlotTouchListener;
import unnamed.TaggedWrapper;

public class LetterSortStaticView extends View {
    public OnSlotTouchListener ballTouchListener;
    public Paint fillPaint;
    public Paint strokePaint;
    public String answer;
    public int circleSize = 200;
    public int viewWidth, viewHeight, textBaseline;
    public boolean needsLayout;
    public StringBuilder display;
    public DictionaryActivity activity;
    public final ArrayList<Integer> hiddenIndices = new ArrayList<>();
    /**
     * Flipped on every draw, so the first blank shows on alternate frames.
     */
    public boolean blink;

    /**
     * Static and shared by every instance; its length of 5 sets the slot count, and each setInfo
     * rewrites its letters.
     */
    public static final String[] slots = new String[5];
    public int color;
    /**
     * Width of one slot and height of the slot row; set in onDraw and read by onTouchEvent.
     */
    public int slotWidth;
    /**
     * Raw list of Character values, shuffled in place by setInfo.
     */
    public List charSet;

    public LetterSortStaticView(Context context) {
        super(context);
        initPaints();
    }

    public final void initPaints() {
        try {
            circleSize = (int) getContext().getResources().getDimension(DimensionResources.circle_dimension);
            fillPaint = new Paint();
            fillPaint.setStrokeWidth(4f);
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            fillPaint.setAntiAlias(true);
            fillPaint.setTextSize(circleSize / 3);
            strokePaint = new Paint();
            strokePaint.setStrokeWidth(4f);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setTextSize(circleSize / 3);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            // Offset that centres glyphs on a y coordinate, used to centre each slot letter in its
            // square.
            textBaseline = (int) -((strokePaint.descent() + strokePaint.ascent()) / 2);
            needsLayout = false;
        }catch (Exception e){
            AppUtils.getStackTrace(e);
        }
    }

    public LetterSortStaticView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initPaints();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try{
            synchronized (this) {
                try {
                    int j = getWidth();
                    int i = getHeight();
                    // The size is recorded once per setInfo, and only after the view has been laid
                    // out.
                    if (j > 0 && i > 0 && this.needsLayout) {
                        this.needsLayout = false;
                        this.viewWidth = j;
                        this.viewHeight = i;
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            }
            if (this.answer == null || this.viewWidth == 0 || this.viewHeight == 0)
                return;
            String displayStr = this.display.toString();
            int blankStartIndex = displayStr.indexOf('_');
            String str1 = "";
            String str2 = "";
            if (blankStartIndex >= 0) {
                str1 = displayStr.substring(0, blankStartIndex);
                str2 = "_";
                displayStr = displayStr.substring(blankStartIndex + 1);
            }
            this.fillPaint.setColor(this.color);
            boolean bRtl = AppUtils.isRtlLanguage(getContext().getPackageName());
            fillPaint.setTextAlign(bRtl ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float displayStrFrontHalfSize = fillPaint.measureText(str1);
            float blinkWidth = fillPaint.measureText(str2);
            float displayStrBackHalfSize = fillPaint.measureText(displayStr);
            float startX = (this.viewWidth - displayStrFrontHalfSize - blinkWidth - displayStrBackHalfSize) / 2;
            // The flip happens before drawing, so the blank is hidden on the first draw after
            // setInfo.
            this.blink = (!this.blink);
            canvas.drawText(str1, bRtl ? this.viewWidth - startX : startX, this.fillPaint.getTextSize(), fillPaint);
            if (this.blink) {
                canvas.drawText(str2, bRtl ? this.viewWidth - startX - displayStrFrontHalfSize : startX + displayStrFrontHalfSize, this.fillPaint.getTextSize(), fillPaint);
            }
            canvas.drawText(displayStr, bRtl ? this.viewWidth - startX - displayStrFrontHalfSize - blinkWidth : startX + displayStrFrontHalfSize + blinkWidth, this.fillPaint.getTextSize(), fillPaint);
            fillPaint.setTextAlign(Paint.Align.CENTER);
            canvas.save();
            Rect rect = canvas.getClipBounds();
            rect.top += (int)(this.fillPaint.getTextSize() * 2);
            canvas.clipRect(rect);
            int slotCount = slots.length;

            // The clipped width is split evenly; for example, 1000 pixels give five slots of 200,
            // and integer division drops any remainder.
            slotWidth = (rect.right - rect.left) / slotCount;

            strokePaint.setColor(color);
            fillPaint.setColor(this.color);
            for(int i=0; i<slotCount; i++) {
                float left = i * slotWidth;
                float right = left + slotWidth;

                float bottom = rect.bottom;

                // Slots are squares resting on the bottom of the clipped area.
                float top = bottom - slotWidth;
                canvas.drawRect(left, top, right, bottom, strokePaint);

                float centerX = (left + right) / 2;
                float centerY = (top + bottom) / 2;

                // Adding textBaseline centres the letter vertically in its square.
                float y = centerY + textBaseline;
                canvas.drawText(slots[i], centerX, y, fillPaint);
            }
            canvas.restore();
        }catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ArrayList<Integer> ballCharIndices = this.hiddenIndices;
        try{
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();

                // Only taps in the bottom strip, one slot width tall, are checked, matching the
                // row drawn on the bottom edge.
                if(y > viewHeight - slotWidth) {
                    if(!ballCharIndices.isEmpty()) {
                        // The slot is x divided by the slot width; for example, x 450 with width
                        // 200 selects slot 2.
                        int i = (int) (x / slotWidth);

                        String k = slots[i];

                        // Empty slot text is skipped without counting.
                        if(!"".equals(k)) {
                            String answer = this.answer;
                            int index = ballCharIndices.get(0);

                            // The slot letter must equal the answer's character at the leftmost
                            // hidden index, compared case-sensitively.
                            if(k.equals(Character.valueOf(answer.charAt(index)).toString())) {
                                ballCharIndices.remove(0);
                                this.display = new StringBuilder(this.answer);
                                for (int loopCounter = 0; loopCounter < ballCharIndices.size(); loopCounter++) {
                                    this.display.setCharAt(ballCharIndices.get(loopCounter), '_');
                                }
                                if (this.ballTouchListener != null) {
                                    // The listener must be a TaggedWrapper whose payload is a
                                    // DictionaryTestScreen.
                                    DictionaryTestScreen dictionaryTestScreen = (DictionaryTestScreen)((TaggedWrapper) this.ballTouchListener).payload;
                                    dictionaryTestScreen.correctCount++;
                                    dictionaryTestScreen.updateScore();
                                    if (ballCharIndices.isEmpty())
                                        ((TaggedWrapper) this.ballTouchListener).showNextEntry();
                                }
                            }
                            else {
                                if (this.ballTouchListener != null) {
                                    DictionaryTestScreen dictionaryTestScreen = (DictionaryTestScreen)((TaggedWrapper) this.ballTouchListener).payload;
                                    dictionaryTestScreen.wrongCount++;
                                    dictionaryTestScreen.updateScore();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        // Every event, scored or not, is also passed to the base view.
        return super.onTouchEvent(event);
    }

    public void setCharSet(List<Character> charSet) {
        this.charSet = charSet;
    }

    public void setInfo(DictionaryActivity activity, String str) {
        ArrayList<Integer> blankCharIndices = this.hiddenIndices;
        try {
            this.activity = activity;
            this.answer = str;
            this.display = new StringBuilder(str);
            int j = this.answer.length();
            // At most three positions are hidden, fewer for short words.
            int k = Math.min(3, j);
            blankCharIndices.clear();
            List<Character> blankChars = new ArrayList<>();
            while(blankCharIndices.size() < k) {
                int l = (int) (j * Math.random());

                if (!blankCharIndices.contains(l)) {
                    blankCharIndices.add(l);
                    // Each hidden letter is recorded once, so repeated letters leave room for more
                    // distractors.
                    Character blankChar = this.display.charAt(l);
                    if(!blankChars.contains(blankChar)) {
                        blankChars.add(blankChar);
                    }
                    this.display.setCharAt(l, '_');
                }
            }
            Collections.sort(blankCharIndices);

            // Distractors come from the shuffled charSet, skipping letters already held, until
            // five distinct letters are collected; charSet must have been set first.
            if(blankChars.size() < slots.length) {
                Collections.shuffle(charSet);

                for(int index=0; index<charSet.size(); index++) {
                    Character ch = (Character) charSet.get(index);

                    if(!blankChars.contains(ch)) {
                        blankChars.add(ch);

                        if(blankChars.size() >= slots.length) {
                            break;
                        }
                    }
                }
            }

            // Shuffling hides which slots hold the answer's letters.
            Collections.shuffle(blankChars);

            // Every shared slot gets one letter, which needs blankChars to have reached five
            // entries.
            for(int index=0; index<slots.length; index++) {
                slots[index] = blankChars.get(index).toString();
            }

            this.color = this.activity.mainTextColor;
            // needsLayout lets the next draw record the size; blink starts true so that draw flips
            // it off.
            needsLayout = true;
            blink = true;
        }
        catch (Exception e){
            AppUtils.getStackTrace(e);
        }
    }

    public void setOnBallTouchListener(OnSlotTouchListener paramDn) {
        this.ballTouchListener = paramDn;
    }
}
