/*
 * Serves many buttons of the home panel with one class: the code fixed at construction chooses the
 * action in onClick. For voice input the listener hands itself to launchForResult, so the
 * recogniser's result comes back to onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Buttons of the home panel. 0 speak the meaning, 8 speak the English words, 1 voice input,
 * 2/12 study plan, 3/13 pronounce, 4/14 clear, 5/15 back, 6/16 forward, 7/17 translate, 9 OCR,
 * 10/11 share the meaning / the English words.
 */
public final class WordDetailsClickListener implements View.OnClickListener, FileResultCallback {
	public final WordDetailsView view;
	public final int code;

	public WordDetailsClickListener( WordDetailsView view, int code ) {
		this.view = view;
		this.code = code;
	}

	@Override
	public void onClick( View v ) {
		WordDetailsView view = this.view;
		try {
			// Each paired code (2/12, 3/13 and so on) runs the same action, so two sets of buttons
			// share it.
			switch ( code ) {
			case 0:
				view.activity.ttsManager.speak( view.savedTranslation, false );
				break;
			case 8:
				view.activity.ttsManager.speak( view.savedPhonetics, true );
				break;
			case 1: {
				Intent intent = new Intent( "android.speech.action.RECOGNIZE_SPEECH" );
				intent.putExtra( "android.speech.extra.LANGUAGE_MODEL", "free_form" );
				// Recognition uses English unless the preference is off, and then uses the
				// activity's languageCode.
				boolean english = view.getPrefs().getBoolean( "KEY_IS_VOICE_TO_TEXT_LANGUAGE_ENGLISH", true );
				intent.putExtra( "android.speech.extra.LANGUAGE", english ? "en" : view.activity.languageCode );
				view.activity.launchForResult( intent, this );
				break;
			}
			case 2:
			case 12:
				view.addToStudyPlan();
				break;
			case 3:
			case 13:
				view.pronounce();
				break;
			case 4:
			case 14:
				view.clearInput();
				break;
			case 5:
			case 15:
				view.goBack();
				break;
			case 6:
			case 16:
				view.goForward();
				break;
			case 7:
			case 17:
				view.performSearch();
				break;
			case 9:
				view.activity.requestCameraPermission( 10003 );
				break;
			case 10:
				view.activity.shareText( view.inputText.getText() + " : " + view.topView.getText() );
				break;
			// Code 11 and any unlisted code land here, sharing the input text with the saved
			// phonetics.
			default:
				view.activity.shareText( view.inputText.getText() + " : " + view.savedPhonetics );
				break;
			}
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/** Result of the voice input. */
	@Override
	public void onActivityResult( Intent data, int resultCode ) {
		// A cancelled recognition or a missing result is ignored.
		if ( resultCode == Activity.RESULT_OK && data != null ) {
			view.onVoiceResult( data );
		}
	}
}
