package com.obrelor.speechtotext;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/**
 * The recognizer, BA and event name are static, so every instance shares them. Calling initialize
 * again replaces the values that all instances use.
 */
@BA.Author("Sample Author")
@BA.Version(1.0f)
@BA.ShortName("SpeechToText")
public class speechtotext {
	/**
	 * "speechRecognizer android object"!
	 */
	@BA.Hide
	public static SpeechRecognizer sr;
	/**
	 * The BA instance.
	 */
	@BA.Hide
	public static BA myba;
	/**
	 * The Events name.
	 */
	@BA.Hide
	public static String eventName;
	@BA.Hide
	private String TAG = "B4A";
	
	/**
	 * initialize must run before createSpeechRecognizer, because the listener reads myba and
	 * eventName whenever it fires.
	 */
	public void initialize(final BA ba, String EventName) {
		myba = ba;
		// The event prefix is lowercased with BA.cul. For EventName "Speech", events are raised as
		// "speech_onresults", "speech_onerror", and so on.
		eventName = EventName.toLowerCase(BA.cul);
	}
	/**
	 * Create a speech recognizer.
	 */
	public void createSpeechRecognizer() {
		// This must be called before cancel, destroy, startListening or stopListening, since all
		// of them use sr. Calling it again destroys and replaces the shared recognizer.
		if (sr != null)
			sr.destroy();
		sr = SpeechRecognizer.createSpeechRecognizer(myba.context);
		sr.setRecognitionListener(new RecognitionListener()          {
			
			public void onReadyForSpeech(Bundle params)
			{
				// Every event is raised with myba as its sender and with no check that a matching
				// sub exists.
				myba.raiseEvent(myba, eventName + "_onreadyforspeech");
			}
		 
			public void onBeginningOfSpeech()
			{
				myba.raiseEvent(myba, eventName + "_onbeginningofspeech");
			} 

			public void onRmsChanged(float rmsdB)
			{
				myba.raiseEvent(myba, eventName + "_onrmschanged", rmsdB);
			}

			public void onBufferReceived(byte[] buffer)
			{
				// The cast to Object makes the byte array travel as a single argument. Without it,
				// raiseEvent would take the array as its varargs list.
				myba.raiseEvent(myba, eventName + "_onbufferreceived", (Object)buffer);
			}
			
			public void onEndOfSpeech()
			{
				myba.raiseEvent(myba, eventName + "_onendofspeech");
				Log.d(TAG,"onEndofSpeech");       
			}
			
			public void onError(int error)
			{
				// error is the SpeechRecognizer error code and is passed on unchanged.
				myba.raiseEvent(myba, eventName + "_onerror", error);
			}
			
			public void onResults(Bundle results)
			{                
				// The list of recognition strings is forwarded as is. If the bundle lacks the key,
				// it is null.
				java.util.ArrayList toBa = results
						.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

				// The cast keeps the list as one event argument, not a varargs array.
				myba.raiseEvent(myba, eventName + "_onresults", (Object)toBa);
			}
			
			public void onPartialResults(Bundle partialResults)
			{
				java.util.ArrayList toBa = partialResults
						.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

				myba.raiseEvent(myba, eventName + "_onpartialresults", (Object)toBa);
			}
			
			// Other recognizer events are deliberately ignored and raise nothing.
			public void onEvent(int eventType, Bundle params)
			{
				              
			}
				
		});
	}
	/**
	 * "Cancels" speech recognition.
	 */
	public void cancel() {
		sr.cancel();
	}
	
	/**
	 * After destroy, sr cannot be reused until createSpeechRecognizer builds a new one.
	 */
	public void destroy() {
		sr.destroy();
	}
	/**
	 * Checks whether a speech recognition service is available on the system.
	 */
	public static boolean isRecognitionAvailable(BA ba) {
		return SpeechRecognizer.isRecognitionAvailable(ba.context);
	}
	
	/**
	 * Starts listening for speech. The given intent is used to configure speech recognition.
	 */
	public void startListening(Intent intent) {
		sr.startListening(intent);
	}
	/**
	 * Stops listening to speech & processes the recorded audio.
	 */
	public void stopListening() {
		sr.stopListening();
	}
	
	/**
	 * Exposes the RecognizerIntent action and extra keys as instance fields, so a new instance is
	 * needed to read them.
	 */
	@BA.ShortName("RecognizerIntent")
	public static class recognizerIntent
	{
		/**
		 * Starts an activity that will prompt the user for speech and send it
		 * through a speech recognizer.
		 */
		public String ACTION_RECOGNIZE_SPEECH = RecognizerIntent.ACTION_RECOGNIZE_SPEECH;
		
		/**
		 * Starts an activity that will prompt the user for speech, send it through
		 * a speech recognizer, and either display a web search result (if
		 * applicable), or the recognized text. If only the web search result or the
		 * recognized text is needed by the activity, use
		 * {@link android.speech.RecognizerIntent#EXTRA_WEB_SEARCH_ONLY} to specify
		 * this.<br>
		 * It is possible that the device does not contain a web search application.
		 * In this case, no results will be returned, and a
		 * {@link android.speech.RecognizerIntent#RESULT_NO_MATCH} result code will
		 * be returned.
		 */
		public String ACTION_WEB_SEARCH = RecognizerIntent.ACTION_WEB_SEARCH;
		
		/**
		 * Starts an activity that will prompt the user for speech and will capture
		 * only the first recognition result: it stops listening for additional
		 * utterances once the user pauses speaking.
		 */
		public String ACTION_VOICE_SEARCH_HANDS_FREE = RecognizerIntent.ACTION_VOICE_SEARCH_HANDS_FREE;
		
		/**
		 * Requests details about the languages supported by the recognizer.
		 */
		public String ACTION_GET_LANGUAGE_DETAILS = RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS;
		
		/**
		 * The name of an intent extra parameter.
		 * <p>
		 * Informs the recognizer which speech model to prefer when performing
		 * {@link android.speech.RecognizerIntent#ACTION_RECOGNIZE_SPEECH} . The
		 * recognizer uses this information to fine tune the results. This extra is
		 * required. Activities implementing
		 * {@link android.speech.RecognizerIntent#ACTION_RECOGNIZE_SPEECH} may
		 * interpret the values as they see fit.
		 * @see android.speech.RecognizerIntent#LANGUAGE_MODEL_FREE_FORM
		 * @see android.speech.RecognizerIntent#LANGUAGE_MODEL_WEB_SEARCH
		 */
		public String EXTRA_LANGUAGE_MODEL = RecognizerIntent.EXTRA_LANGUAGE_MODEL;
		/**
		 * @see android.speech.RecognizerIntent#EXTRA_LANGUAGE_MODEL
		 */
		public String LANGUAGE_MODEL_FREE_FORM = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM;
		/**
		 * @see android.speech.RecognizerIntent#EXTRA_LANGUAGE_MODEL
		 */
		public String LANGUAGE_MODEL_WEB_SEARCH = RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH;


		/**
		 * Optional text prompt to show to the user when asking them to speak.
		 */
		public String EXTRA_PROMPT = RecognizerIntent.EXTRA_PROMPT;

		/**
		 * Optional IETF language tag (as defined by BCP 47), for example "en-US"
		 * . This tag informs the recognizer to perform speech recognition in a
		 * language different than the one set in the {@link
		 * java.util.Locale#getDefault()}.
		 */
		public String EXTRA_LANGUAGE = RecognizerIntent.EXTRA_LANGUAGE;

		/**
		 * Optional value which can be used to indicate the referer url of a page
		 * in which speech was activated. Provided for use with
		 * {@link android.speech.RecognizerIntent#ACTION_WEB_SEARCH}.
		 */
		public String EXTRA_ORIGIN = RecognizerIntent.EXTRA_ORIGIN;

		/**
		 * Optional limit on the maximum number of results to return. If omitted
		 * the recognizer will choose how many results to return. Must be an
		 * integer.
		 */
		public String EXTRA_MAX_RESULTS = RecognizerIntent.EXTRA_MAX_RESULTS;

		/**
		 * Optional boolean, to be used with
		 * {@link android.speech.RecognizerIntent#ACTION_WEB_SEARCH}, only return
		 * the result from web search. If set to false, other action may be taken
		 * as appropriate, for example showing the recognized text to the user.
		 */
		public String EXTRA_WEB_SEARCH_ONLY = RecognizerIntent.EXTRA_WEB_SEARCH_ONLY;

		/**
		 * Package name of the calling application.
		 */
		public String EXTRA_CALLING_PACKAGE = RecognizerIntent.EXTRA_CALLING_PACKAGE;

		/**
		 * These three fields carry platform extra keys and have no descriptions of their own.
		 */
		public String EXTRA_SECURE = RecognizerIntent.EXTRA_SECURE;

		public String EXTRA_LANGUAGE_PREFERENCE = RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE;

		public String EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE = RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE;

		/**
		 * Optional value to indicate whether partial results should be returned by
		 * the recognizer as the user speaks (default is false). The server may
		 * ignore this. Must be a boolean.
		 */
		public String EXTRA_PARTIAL_RESULTS = RecognizerIntent.EXTRA_PARTIAL_RESULTS;

		/**
		 * A PendingIntent describing the operation to be performed to when sending
		 * the result.
		 */
		public String EXTRA_RESULTS_PENDINGINTENT = RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT;

		/**
		 * Bundle of extras to add to the PendingIntent when sending the result.
		 */
		public String EXTRA_RESULTS_PENDINGINTENT_BUNDLE = RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT_BUNDLE;

		/**
		 * The name of an intent extra parameter.
		 * <p>
		 * In a broadcast intent sent along with
		 * {@link android.speech.RecognizerIntent#ACTION_VOICE_SEARCH_HANDS_FREE} or
		 * {@link android.speech.RecognizerIntent#ACTION_RECOGNIZE_SPEECH}, expresses
		 * a list of language preferences supported by the recognizer.
		 */
		public String EXTRA_SUPPORTED_LANGUAGES = RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES;

		/**
		 * Integer. Amount of silence after speech, in milliseconds, after which the
		 * input is considered complete.
		 */
		public String EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS = RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS;
		
		/**
		 * Integer. Amount of silence after speech, in milliseconds, after which the
		 * input is considered possibly complete.
		 */
		public String EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS = RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS;
		
		/**
		 * Integer. Minimum length of an utterance, in milliseconds.
		 */
		public String EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS = RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS;

		/**
		 * Key of the recognition results.
		 */
		public String EXTRA_RESULTS = RecognizerIntent.EXTRA_RESULTS;
		/**
		 * Key of the confidence scores of the recognition results.
		 */
		public String EXTRA_CONFIDENCE_SCORES = RecognizerIntent.EXTRA_CONFIDENCE_SCORES;
		/**
		 * The metadata key for details about the supported languages.
		 */
		public String DETAILS_META_DATA = RecognizerIntent.DETAILS_META_DATA;
		
		/**
		 * Result code returned when no valid result was detected.
		 */
		public int RESULT_NO_MATCH = RecognizerIntent.RESULT_NO_MATCH;
		public int RESULT_CLIENT_ERROR = RecognizerIntent.RESULT_CLIENT_ERROR;
		public int RESULT_SERVER_ERROR = RecognizerIntent.RESULT_SERVER_ERROR;
		public int RESULT_NETWORK_ERROR = RecognizerIntent.RESULT_NETWORK_ERROR;
		public int RESULT_AUDIO_ERROR = RecognizerIntent.RESULT_AUDIO_ERROR;
	}
}
