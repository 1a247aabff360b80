package unnamed;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Turns a result text into clickable words. Each word (a run of letters, marks, digits,
 * apostrophes or hyphens) becomes a span that hands the word to the listener.
 */
public final class HighlightFactory {

	public static CharSequence createLinkedText( Object listener, String text, final boolean underline ) {
		if ( text == null ) {
			return null;
		}
		final WordSelectedListener target = (WordSelectedListener) listener;
		SpannableString spannable = new SpannableString( text );
		int i = 0, length = text.length();
		while ( i < length ) {
			if ( !isWordChar( text.charAt( i ) ) ) {
				i++;
				continue;
			}
			int start = i;
			while ( i < length && isWordChar( text.charAt( i ) ) ) {
				i++;
			}
			final String word = text.substring( start, i );
			spannable.setSpan( new ClickableSpan() {
				@Override
				public void onClick( View widget ) {
					target.onWordSelected( word );
				}

				@Override
				public void updateDrawState( TextPaint paint ) {
					paint.setUnderlineText( underline );
				}
			}, start, i, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE );
		}
		return spannable;
	}

	static boolean isWordChar( char c ) {
		int type = Character.getType( c );
		return Character.isLetterOrDigit( c ) || c == '\'' || c == '-'
				|| type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK;
	}
}
