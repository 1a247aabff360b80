/*
 * Draws a keyboard key's large main label and smaller sub label as an Android Drawable sized to
 * the key. The constructors differ only in the types of their trailing parameters, whose values
 * are never read. Each one stores a layout number in type, builds two Paints whose text sizes are
 * fractions of the height, sets the bounds to (0, 0, width, height) and caches both paints' font
 * metrics. draw switches on type to pick baselines and x positions, and recolors both paints from
 * the key's pressed flag on every call. It passes each rough baseline, with the cached ascent and
 * descent, through JsonUtil.baseline before drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

// キーのメインラベルとサブラベルを描く Drawable
public final class KeyLabelDrawable2 extends Drawable {
	// 描画レイアウトの種類 (コンストラクタの引数の型で決まる)
	public final int type;
	/**
	 * The constructors take a PressableKey but store it as Keyboard.Key, and draw casts it back to
	 * read pressed. The cast holds because this final field is assigned only in the constructors.
	 */
	public final Keyboard.Key key;
	/**
	 * Every case of draw uses text for the large label. Case 1 calls subText.length(), so subText
	 * must not be null in that layout.
	 */
	public final String text;
	public final String subText;

	/**
	 * mainPaint also receives the alpha and color filter set through the Drawable methods below;
	 * subPaint receives neither.
	 */
	public final Paint mainPaint, subPaint;
	/**
	 * These are read once in the constructor, after the text sizes are set, so they match those
	 * sizes. They are not refreshed if a paint's text size changes later.
	 */
	public final Paint.FontMetrics mainMetrics, subMetrics;

	/**
	 * Layout type 0 sets the main text to half the height and the sub text to 0.45 of it, so a
	 * height of 120 gives 60 and 54 px.
	 */
	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height){
		type = 0;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		// The copy is taken before either setTextSize call. subPaint therefore shares
		// antialiasing, fake bold, fill style, centered alignment and typeface with mainPaint, and
		// gets its own size below.
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.45f);
		// Bounds start at the origin and span width by height. draw measures every position from
		// getBounds(), and the intrinsic size methods report these same values.
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		// This must come after setTextSize, because metrics read earlier would describe the
		// paint's default text size.
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	/**
	 * The byte parameter only selects this overload, layout type 1.
	 */
	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, byte dummy) {
		type = 1;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		// Types 1, 2, 3, 5, 6, 8, 9, 10 and 12 use 0.5 and 0.3 of the height. Only types 0, 4, 7
		// and 11 use other fractions.
		subPaint.setTextSize(height * 0.3f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, char dummy) {
		type = 2;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.3f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, int dummy) {
		type = 3;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.3f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	/**
	 * Type 4 has the smallest text of all layouts, 0.3 and 0.25 of the height (30 and 25 px for a
	 * height of 100).
	 */
	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, short dummy) {
		type = 4;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.3f);
		subPaint.setTextSize(height * 0.25f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, byte dummy, boolean dummy2) {
		type = 5;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.3f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, byte dummy, byte dummy2) {
		type = 6;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.3f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	/**
	 * Type 7 uses 0.38 of the height for the main label and 0.25 for the sub label. Case 7 draws
	 * the sub label with a higher rough baseline, at a fifth of the height.
	 */
	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, byte dummy, char dummy2) {
		type = 7;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.38f);
		subPaint.setTextSize(height * 0.25f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, byte dummy, int dummy2) {
		type = 8;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.3f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, byte dummy, short dummy2) {
		type = 9;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.3f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, char dummy, boolean dummy2) {
		type = 10;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.3f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	// タイ文字
	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, char dummy, byte dummy2) {
		// Type 11 uses the same 0.5 and 0.45 fractions as type 0. Case 11 then shifts baselines
		// for particular characters.
		type = 11;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.45f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	/**
	 * Type 12 has no case of its own, so draw handles it in the default branch.
	 */
	public KeyLabelDrawable2(PressableKey key, Typeface typeface, String label, String subLabel,
			int width, int height, char dummy, char dummy2) {
		type = 12;
		this.key = key;
		text = label;
		subText = subLabel;
		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setFakeBoldText(true);
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setTypeface(typeface);
		subPaint = new Paint(mainPaint);
		mainPaint.setTextSize(height * 0.5f);
		subPaint.setTextSize(height * 0.3f);
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
		setBounds(bounds);
		mainMetrics = mainPaint.getFontMetrics();
		subMetrics = subPaint.getFontMetrics();
	}

	/**
	 * Recolors, positions and draws both labels for the layout in type, using the current bounds
	 * and the cached font metrics.
	 */
	@Override
	public void draw(Canvas canvas) {

		// These locals shadow the fields of the same names for the rest of the method, and every
		// case reads them.
		String text = this.text;
		Paint.FontMetrics mainMetrics = this.mainMetrics;
		Paint mainPaint = this.mainPaint;
		String subText = this.subText;
		Keyboard.Key key = this.key;
		Paint subPaint = this.subPaint;
		Paint.FontMetrics subMetrics = this.subMetrics;
		// setColor resets the alpha, so the alpha set through setAlpha is put back after it.
		final int alpha = mainPaint.getAlpha();

	// Types 0 to 11 each have a case, and type 12 falls to default. Cases 2, 3, 5, 6, 8 and 9 draw
	// identically.
	switch(type){

	// アラビア文字
	case 0:{

		// The colors are chosen on each draw from pressed, so a change to the key's pressed flag
		// appears only on the next draw call.
		if (((PressableKey) key).pressed) {
			// 押下時: 白 / 青
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			// 通常時: 黒 / 水色
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		// Only mainPaint gets its alpha back. subPaint keeps the full opacity of its color
		// constant.
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();

		// The math is done in int before conversion to float: a height of 99 gives 396 / 5 = 79,
		// not 79.2. The rough baseline, mainPaint's ascent and descent and the constant 2 then go
		// to JsonUtil.baseline, and its return value replaces the baseline.
		float baseline = bounds.height() * 4 / 5;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);
		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		// サブラベルの文字によって高さを変える
		if ("\u064f".equals(subText) || "\u064c".equals(subText) || "\u064b".equals(subText)  || "\u064e".equals(subText) ) {
			// Canvas y grows downward, so a larger fraction places the sub label lower. For a
			// height of 140, the first four code points get 80 and the next two get 42. The single
			// code point after them gets 46 and anything else gets 60, before JsonUtil.baseline
			// adjusts the value.
			baseline = bounds.height() * 4 / 7;
		} else if ("\u064d".equals(subText ) || "\u0650".equals(subText) ) {
			baseline = bounds.height() * 3 / 10;
		} else if ("\u0625".equals(subText ) ) {
			baseline = bounds.height() / 3;
		} else{
			baseline = bounds.height() * 3 / 7;
		}
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);
		// Both x values are bounds.width() / 2 and the paints align at center, so this layout
		// stacks the sub label centered over the main one.
		canvas.drawText(subText, bounds.width() / 2, baseline, subPaint);

	}break;

	// Layout 1 centers the main label alone when the sub label is empty. Otherwise it puts the sub
	// label in the upper right.
	case 1:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();

		// サブラベルが空のときはメインラベルを縦中央に
		if(subText.length() == 0){
			// This centers the glyph box using the metrics directly, without JsonUtil.baseline.
			// ascent is negative: with a height of 100, ascent -40 and descent 10, the result is
			// (100 - (-30)) / 2 = 65, so the box spans 25 to 75.
			float baseline = (bounds.height() - (mainMetrics.ascent + mainMetrics.descent)) / 2;
			canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		}
		else{
			// For a height of 100 this gives 500 / 8 = 62 before adjustment.
			float baseline = bounds.height() * 5 / 8;
			baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

			// Only exact matches of these four whole labels replace the first result with one
			// based on 5/9 of the height (55 for a height of 100).
			if (text.equals("&") || text.equals("y") || text.equals("~") || text.equals("\u2026") ) {
				baseline = bounds.height() * 5 / 9;
				baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);
			}

			canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
			baseline = bounds.height() / 4;
			baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

			// With center alignment, the sub label's center sits three quarters across, 90 for a
			// width of 120, on a rough baseline at a quarter of the height.
			canvas.drawText(subText, bounds.width() * 3 / 4, baseline, subPaint);

		}

	}break;

	case 2:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		// For a height of 140, the main rough baseline is 100 and the sub one is 35, with the sub
		// label at three quarters of the width.
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		baseline = bounds.height() / 4;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		canvas.drawText(subText, bounds.width() *3 / 4, baseline, subPaint);

	}break;

	case 3:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		baseline = bounds.height() / 4;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		canvas.drawText(subText, bounds.width() * 3 / 4, baseline, subPaint);

	}break;

	// サブラベルも横中央
	case 4:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		baseline = bounds.height() / 4;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		// Unlike the neighbouring cases, x is half the width, so the sub label is centered above
		// the main one.
		canvas.drawText(subText, bounds.width()  / 2, baseline, subPaint);

	}break;

	case 5:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		baseline = bounds.height() / 4;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		canvas.drawText(subText, bounds.width() * 3 / 4, baseline, subPaint);

	}break;

	case 6:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		baseline = bounds.height() / 4;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		canvas.drawText(subText, bounds.width() * 3 / 4, baseline, subPaint);

	}break;

	case 7:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		// A fifth of the height instead of a quarter: for a height of 100, the rough sub baseline
		// is 20 rather than 25.
		baseline = bounds.height() / 5;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		canvas.drawText(subText, bounds.width() * 3 / 4, baseline, subPaint);

	}break;

	case 8:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		baseline = bounds.height() / 4;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		canvas.drawText(subText, bounds.width() * 3 / 4, baseline, subPaint);

	}break;

	case 9:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		baseline = bounds.height() / 4;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		canvas.drawText(subText, bounds.width() * 3 / 4, baseline, subPaint);

	}break;

	case 10:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		baseline = bounds.height() / 4;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		// The sub label's center sits at 5/7 of the width (100 for a width of 140) instead of 105
		// at three quarters.
		canvas.drawText(subText, bounds.width() * 5 / 7, baseline, subPaint);

	}break;

	// タイ文字
	case 11:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		// For a height of 160, the rough main baseline is 110.
		float baseline = bounds.height() * 11 / 16;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		// 文字によって上下位置を補正
		if ("\u0e49".equals(text) || "\u0e48".equals(text) ) {
			// These shifts apply after JsonUtil.baseline, on top of its result. Adding a tenth of
			// the height (int division, 16 for 160) moves these two labels down. The branch below
			// subtracts the same amount to move "_" and the other code point up.
			baseline += bounds.height() / 10;
		} else if ("_".equals(text) || "\u0e38".equals(text) ) {
			baseline -= bounds.height() / 10;
		}

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);
		baseline = bounds.height() / 5;
		baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);

		// Starting from a rough baseline at a fifth of the height (32 for 160), these five code
		// points move down by a fifth (32). The next three move down by a tenth (16), and the last
		// one moves up by a tenth.
		if ("\u0e4d".equals(subText) || "\u0e4a".equals(subText) ||  "\u0e47".equals(subText)  || "\u0e4b".equals(subText) || "\u0e4c".equals(subText) ) {
			baseline += bounds.height() / 5;
		} else if (   "\"".equals(subText) || "\u0e42".equals(subText) || "\u0e43".equals(subText)  ) {
			baseline += bounds.height() / 10;
		} else if (   "\u0e3a".equals(subText) ) {
			baseline -= bounds.height() / 10;
		}

		// The sub label is centered horizontally here, as in cases 0 and 4.
		canvas.drawText(subText, bounds.width() / 2, baseline, subPaint);

	}break;

	// This handles type 12 and any other value of type.
	default:{

		if (((PressableKey) key).pressed) {
			mainPaint.setColor(0xffffffff);
			subPaint.setColor(0xff0000ff);
		} else {
			mainPaint.setColor(0xff000000);
			subPaint.setColor(0xff06a8e1);
		}
		mainPaint.setAlpha(alpha);
		Rect bounds = getBounds();
		float baseline = bounds.height() * 5 / 7;
		baseline = JsonUtil.baseline(mainMetrics.ascent, mainMetrics.descent, 2, baseline);

		canvas.drawText(text, bounds.width() / 2, baseline, mainPaint);

		// Only this single code point gets a rough baseline at half the height instead of a
		// quarter. Both branches use the same x of three quarters of the width.
		if ("\u0651".equals(subText)) {
			baseline = bounds.height() / 2;
			baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);
			canvas.drawText(subText, bounds.width() * 3 / 4, baseline, subPaint);
		} else {
			baseline = bounds.height() / 4;
			baseline = JsonUtil.baseline(subMetrics.ascent, subMetrics.descent, 2, baseline);
			canvas.drawText(subText, bounds.width() * 3 / 4, baseline, subPaint);
		}

	}break;

	} // end of switch

	}

	/**
	 * draw paints only glyphs and leaves the rest of the bounds untouched, so the drawable reports
	 * itself as translucent.
	 */
	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	/**
	 * Only the main label takes this alpha. draw reads it back before recoloring so that setColor
	 * does not lose it.
	 */
	@Override
	public void setAlpha(int alpha) {
		mainPaint.setAlpha(alpha);
	}

	/**
	 * The sub label is drawn without this filter, since only mainPaint receives it.
	 */
	@Override
	public void setColorFilter(ColorFilter cf) {
		mainPaint.setColorFilter(cf);
	}

	/**
	 * The intrinsic size follows the current bounds, which start as the constructor's width and
	 * height. A later setBounds changes what this and getIntrinsicHeight return.
	 */
	@Override
	public int getIntrinsicWidth() {
		return getBounds().width();
	}

	@Override
	public int getIntrinsicHeight() {
		return getBounds().height();
	}
}
