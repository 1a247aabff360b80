/*
 * Word game view. setInfo picks up to three random letter positions of a word, blanks them in the
 * shown text and fills a colour pool that contrasts with the main text colour. The next onDraw
 * turns each hidden letter into a Ball placed at random below the text band. Every draw moves the
 * balls and blinks the first blank. A tap on a ball matching the leftmost hidden letter reveals it
 * and raises the correct count; a tap on any other ball raises the wrong count. hiddenIndices,
 * balls and display are shared by touch and draw, and setInfo must run before anything is drawn.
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

import unnamed.AppUtils;
import unnamed.Ball;
import unnamed.CompatHelper;
import unnamed.DimensionResources;
import unnamed.LetterSortController;
import unnamed.OnBallTouchListener;

/**
 * class that generates bouncing ball animation for letter sort.
 * methods: setOnBallTouchListener, setInfo, onTouchEvent
 * usage: call setOnBallTouchListener, setInfo method
 */
public class LetterSortBouncingBallView extends View {
    public OnBallTouchListener ballTouchListener;
    public Paint fillPaint;
    public Paint strokePaint;
    public String word;
    /**
     * Fallback diameter, replaced in initPaints by the circle dimension resource.
     */
    public int ballSize = 200;
    public int viewWidth, viewHeight, currentColor, textBaseline;
    /**
     * Set by setInfo and cleared by createBalls, so balls are rebuilt once per word and only once
     * the view has a size.
     */
    public boolean needsLayout;
    public StringBuilder display;
    public DictionaryActivity activity;
    public final ArrayList<Ball> balls = new ArrayList<>();
    /**
     * Sorted positions in word of the letters still hidden; index 0 is the leftmost, the one a tap
     * must match.
     */
    public final ArrayList<Integer> hiddenIndices = new ArrayList<>();
    /**
     * Filled by setInfo with the palette colours whose brightness differs from the text colour.
     */
    public final ArrayList<Integer> colorPool = new ArrayList<>();
    /**
     * Frame counter cycling 0 to 39 that drives the blink of the first blank.
     */
    public int animFrame;

    /**
     * ball colours; only those contrasting with the text colour are used
     */
    public static final int[] colors = {
            -1697461, -12798901, -7911, -12360744,
            -687567, -7266636, -12128016, -1035546,
            -4393460, -344386, -16744320, -1655041,
            -6659292, -1336, -8388608, -5570621,
            -8355840, -10063, -16777099, -8355712
    };

    public LetterSortBouncingBallView(Context context) {
        super(context);
        initPaints();
    }

    /**
     *  paint init method
     *  get context,initialize Paint for dim,text size etc
     */
    public final void initPaints() {
        try {
            ballSize = (int) getContext().getResources().getDimension(DimensionResources.circle_dimension);
            fillPaint = new Paint();
            fillPaint.setStrokeWidth(4f);
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            fillPaint.setAntiAlias(true);
            fillPaint.setTextSize(ballSize / 3);
            strokePaint = new Paint();
            strokePaint.setStrokeWidth(4f);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setTextSize(ballSize / 3);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            // Ascent is negative, so the negated half-sum centres text on a y coordinate; for
            // example, ascent -40 and descent 10 give 15.
            textBaseline = (int) -((strokePaint.descent() + strokePaint.ascent()) / 2);
            needsLayout = false;
        }catch (Exception e){
            AppUtils.getStackTrace(e);
        }
    }

    public LetterSortBouncingBallView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initPaints();
    }

    /***
     * create ball animation for hidden characters
     */
    public final void createBalls() {
        // The lock keeps the check-and-clear of needsLayout and the rebuild of balls together.
        synchronized (this) {
            try{
                int j = getWidth();
                int i = getHeight();
                // Before layout the width or height is 0; needsLayout then stays set, so a later
                // draw retries.
                if (j > 0 && i > 0) {
                    if (!needsLayout)
                        return;
                    needsLayout = false;
                    this.viewWidth = j;
                    this.viewHeight = i;

                    // Balls are kept below a band two text heights tall, which holds the word.
                    int centerY = (int) (fillPaint.getTextSize() * 2);
                    this.balls.clear();
                    for (int k = 0; k < this.hiddenIndices.size(); k++) {
                        // Each centre x is ballSize/2 plus a random share of width minus 1.25
                        // ballSize. For example, width 1000 and ballSize 200 give 100 to 850. Y is
                        // placed the same way below the text band. Each ball gets k + 5, the
                        // single character at its hidden index and a random colour from the pool.
                        this.balls.add(new Ball(this, ballSize / 2 + (int) ((this.viewWidth - ballSize - ballSize / 4) * Math.random()), ballSize / 2 + centerY + (int) ((this.viewHeight - centerY - ballSize - ballSize / 4) * Math.random()), k + 5, ballSize, this.word.substring(this.hiddenIndices.get(k), this.hiddenIndices.get(k) + 1), this.colorPool.get((int) (this.colorPool.size() * Math.random()))));
                    }
                }
            }catch (Exception e){
                AppUtils.getStackTrace(e);
            }
        }
    }

    /**
     * draw method
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try{
            // Runs first so a new word's balls exist before drawing; it returns at once when
            // nothing changed.
            createBalls();
            // Nothing is drawn until setInfo has given a word and a layout has recorded the size.
            if (this.word == null || this.viewWidth == 0 || this.viewHeight == 0)
                return;
            this.fillPaint.setColor(this.currentColor);
            String displayStr = this.display.toString();
            // The text is split at the first blank so that blank can blink on its own. str1 is the
            // text before it and str2 is the blank itself. displayStr keeps only the text after
            // that blank.
            int blankStartIndex = displayStr.indexOf('_');
            String str1 = "";
            String str2 = "";
            if (blankStartIndex >= 0) {
                str1 = displayStr.substring(0, blankStartIndex);
                str2 = "_";
                displayStr = displayStr.substring(blankStartIndex + 1);
            }
            boolean bRtl = AppUtils.isRtlLanguage(getContext().getPackageName());
            fillPaint.setTextAlign(bRtl ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float displayStrFrontHalfSize = fillPaint.measureText(str1);
            float blinkWidth = fillPaint.measureText(str2);
            float displayStrBackHalfSize = fillPaint.measureText(displayStr);
            // startX centres the three parts together; for example, a view 600 wide with parts of
            // 100, 20 and 80 gives 200. In RTL mode the same offset is taken from the right edge
            // with right-aligned text.
            float startX = (this.viewWidth - displayStrFrontHalfSize - blinkWidth - displayStrBackHalfSize) / 2;
            // The blank is drawn only on frames 21 to 39, 19 of every 40 draws.
            this.animFrame = (this.animFrame + 1) % 40;
            canvas.drawText(str1, bRtl ? this.viewWidth - startX : startX, fillPaint.getTextSize(), this.fillPaint);
            if (this.animFrame > 20)
                canvas.drawText(str2, bRtl ? this.viewWidth - startX - displayStrFrontHalfSize : startX + displayStrFrontHalfSize, fillPaint.getTextSize(), this.fillPaint);
            canvas.drawText(displayStr, bRtl ? this.viewWidth - startX - displayStrFrontHalfSize - blinkWidth : startX + displayStrFrontHalfSize + blinkWidth, fillPaint.getTextSize(), this.fillPaint);
            fillPaint.setTextAlign(Paint.Align.CENTER);
            // The clip cuts away the top band of two text heights, so balls never cover the word.
            canvas.save();
            Rect rect = canvas.getClipBounds();
            rect.top += (int) (fillPaint.getTextSize() * 2);
            canvas.clipRect(rect);
            // blankStartIndex is reused here as the ball index.
            for (blankStartIndex = 0; blankStartIndex < this.balls.size(); blankStartIndex++) {
                Ball ball = this.balls.get(blankStartIndex);
                ball.move(canvas);
                ball.draw(canvas);
            }
            canvas.restore();
        }catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * touch screen method
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ArrayList<Integer> ballCharIndices = this.hiddenIndices;
        ArrayList<Ball> ballPool = this.balls;
        int i = 0;
        try{
            // Only ACTION_DOWN is handled here.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float touchX = event.getX();
                float touchY = event.getY();
                // topmost (last drawn) ball is checked first
                for (int ballIndex = ballPool.size() - 1; ballIndex >= 0; ballIndex--) {
                    Ball ball = ballPool.get(ballIndex);
                    Boolean contain = false;
                    if(ball.bounds != null)
                         contain = ball.bounds.contains(touchX, touchY);
                    if(contain) {
                        // A hit is correct if it is the first ball, or if its letter equals the
                        // first ball's letter ignoring case. The first ball came from the leftmost
                        // hidden index, so repeated letters can be tapped in any order.
                        if (ballIndex == 0 || ballPool.get(0).letter.equalsIgnoreCase(ball.letter)) {

                            // Index 0 is removed rather than the tapped ball's own index; with
                            // equal letters the revealed text is the same.
                            ballCharIndices.remove(0);
                            ballPool.remove(ball);
                            // Rebuilt from the full word with the remaining positions blanked. For
                            // example, CAT with hidden [0, 2] shows _A_, and after one correct tap
                            // it shows CA_.
                            this.display = new StringBuilder(this.word);
                            for (int k = i; k < ballCharIndices.size(); k++) {
                                this.display.setCharAt(ballCharIndices.get(k), '_');
                            }
                            // The listener must be a CompatHelper whose delegate is a
                            // LetterSortController; once no hidden letters remain, the next item
                            // is requested.
                            if (this.ballTouchListener != null) {
                                LetterSortController a = (LetterSortController) ((CompatHelper) this.ballTouchListener).delegate;
                                a.correctCount++;
                                a.showScore();
                                if (ballCharIndices.isEmpty())
                                    ((CompatHelper) this.ballTouchListener).showNextItem();
                            }
                        } else {
                            if (this.ballTouchListener != null) {
                                LetterSortController a = (LetterSortController) ((CompatHelper) this.ballTouchListener).delegate;
                                a.wrongCount++;
                                a.showScore();
                            }
                        }
                        // Any hit consumes the down event, right or wrong; taps that miss every
                        // ball fall through to the base view.
                        return true;
                    }
                }
            }
        }
        catch (Exception e){
            AppUtils.getStackTrace(e);
        }
        return super.onTouchEvent(event);
    }

    public void setInfo(DictionaryActivity activity, String str) {
        int i = 0;
        try {
            this.activity = activity;
            this.word = str;
            this.display = new StringBuilder(str);
            int j = this.word.length();
            // At most three positions are hidden, fewer for short words; a two-letter word hides
            // both, and an empty word hides none.
            int k = Math.min(3, j);
            ArrayList<Integer> hiddenIndices = this.hiddenIndices;
            hiddenIndices.clear();
            // Random indices are drawn until enough distinct ones are collected.
            while (hiddenIndices.size() < k) {
                int l = (int) (j * Math.random());
                if (!hiddenIndices.contains(l)) {
                    hiddenIndices.add(l);
                    this.display.setCharAt(l, '_');
                }
            }
            // Sorting puts the leftmost blank first, which onTouchEvent relies on.
            Collections.sort(hiddenIndices);
            this.currentColor = this.activity.mainTextColor;
            boolean bBrightColor = AppUtils.isBrightColor(this.currentColor, 50);
            int[] colors = LetterSortBouncingBallView.colors;
            int ballColorLength = colors.length;
            while (i < ballColorLength) {
                k = colors[i];
                // A palette colour joins the pool only when its brightness result differs from the
                // text colour's, so balls stand out from the text.
                if (AppUtils.isBrightColor(k, 50) != bBrightColor) {
                    colorPool.add(k);
                }
                i++;
            }
            // needsLayout makes the next draw rebuild the balls; animFrame 0 restarts the blink.
            this.needsLayout = true;
            this.animFrame = 0;
        }
        catch (Exception e){
            AppUtils.getStackTrace(e);
        }
    }

    public void setOnBallTouchListener(OnBallTouchListener paramDn) {
        this.ballTouchListener = paramDn;
    }
}
