package unnamed;

import android.media.AudioManager;
import android.speech.tts.UtteranceProgressListener;

/**
 * When the utterance spoken at the TTS volume ends, the media volume saved before it is restored.
 */
public final class UtteranceListener extends UtteranceProgressListener {
	public final TtsManager ttsManager;
	public final AudioManager audio;

	public UtteranceListener( TtsManager ttsManager, AudioManager audio ) {
		this.ttsManager = ttsManager;
		this.audio = audio;
	}

	@Override
	public void onStart( String utteranceId ) {
	}

	@Override
	public void onDone( String utteranceId ) {
		restoreVolume();
	}

	@Override
	public void onError( String utteranceId ) {
		restoreVolume();
	}

	public void restoreVolume() {
		try {
			if ( ttsManager.savedVolume >= 0 ) {
				audio.setStreamVolume( AudioManager.STREAM_MUSIC, ttsManager.savedVolume, 0 );
			}
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
