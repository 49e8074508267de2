/*
 * Exposes the platform SpeechRecognizer through event-named callbacks. Initialize stores the BA
 * and the lowercased event prefix, creates the recognizer on the application context, and attaches
 * recognitionListener. That listener raises an event for each recognizer callback, but only when a
 * handler with the matching name exists. Cancel, Destroy, StartListening and StopListening forward
 * to the recognizer, so Initialize must come first. CreateRecognizerIntent builds the
 * ACTION_RECOGNIZE_SPEECH intent that StartListening expects.
 */
package com.valvavel.speechrecognize;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

@BA.Version(1.00f)
@BA.ShortName("SpeechRecognizer")
@BA.Author("SampleUser")
public class SpeechRecognizerDemo {
	private SpeechRecognizer sr;
	private BA ba;
	private String eventName;
	/**
	 * Holds the intent most recently built by CreateRecognizerIntent or passed to
	 * CreateRecognizeIntent2.
	 */
	private Intent intent;
	
	public static final String LANGUAGE_MODEL_FREE_FORM = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM;
	public static final String LANGUAGE_MODEL_WEB_SEARCH = RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH;
	public static final int RESULT_NO_MATCH = RecognizerIntent.RESULT_NO_MATCH;
	public static final int RESULT_CLIENT_ERROR = RecognizerIntent.RESULT_CLIENT_ERROR;
	public static final int RESULT_SERVER_ERROR = RecognizerIntent.RESULT_SERVER_ERROR;
	public static final int RESULT_NETWORK_ERROR = RecognizerIntent.RESULT_NETWORK_ERROR;
	public static final int RESULT_AUDIO_ERROR = RecognizerIntent.RESULT_AUDIO_ERROR;

	
	public void Initialize(BA ba, String EventName){
		this.ba = ba;
		eventName = EventName.toLowerCase(BA.cul);
		// The recognizer is tied to the application context, not an activity context.
		sr = SpeechRecognizer.createSpeechRecognizer(BA.applicationContext);
		// recognitionListener is a field initializer, so it already exists when the object is
		// constructed, before this line runs.
		sr.setRecognitionListener(recognitionListener);
		
	}
	
	public void Cancel(){
		sr.cancel();
	}
	
	public void Destroy(){
		sr.destroy();
	}

	public boolean isRecognitionAvailable(){
		return SpeechRecognizer.isRecognitionAvailable(BA.applicationContext);
	}
	public void StartListening(Intent recognizerIntent){
		sr.startListening(recognizerIntent);
	}
	public void StopListening(){
		sr.stopListening();
	}
	
	
	
	/**
	 * For example, LANGUAGE_MODEL_FREE_FORM with MaxResults 5 asks the recognizer for up to five
	 * alternative transcriptions; MaxResults is stored as an int extra.
	 */
	public Intent CreateRecognizerIntent(String LanguageModel, String CallingPackage, int MaxResults){
			intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, LanguageModel);
			intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, CallingPackage);
			intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, MaxResults);
			return intent;
	}
	
	/**
	 * Returns the given intent unchanged after storing it.
	 */
	public Intent CreateRecognizeIntent2(Intent intent){
		this.intent = intent;
		return this.intent;
	}	
	
	
	RecognitionListener recognitionListener = new RecognitionListener() {
		
		@Override
		public void onRmsChanged(float rmsdB) {
			// The subExists check skips events that have no handler. Handler names are matched in
			// lowercase because eventName was lowercased in Initialize.
			if (ba.subExists(eventName + "_rmschanged")) 
			ba.raiseEvent(this, eventName + "_rmschanged", rmsdB);
		}
		
		@Override
		public void onResults(Bundle results) {
			// The recognizer's ArrayList is copied item by item, in order, into a B4A List, so the
			// handler receives that List type. For example, ["hello", "hallo"] becomes a two-item
			// List.
			List lst = new List();
			lst.Initialize();
			ArrayList<String> data = results
					.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			for(int i = 0; i < data.size(); i++){
				lst.Add(data.get(i));
			}
			
			if (ba.subExists(eventName + "_results")) 
			ba.raiseEvent(this, eventName + "_results", lst);
			
		}
		
		@Override
		public void onReadyForSpeech(Bundle params) {
			if (ba.subExists(eventName + "_readyforspeech")) 
			ba.raiseEvent(this, eventName + "_readyforspeech");
			
		}
		
		@Override
		public void onPartialResults(Bundle partialResults) {
			// The partialResults bundle is not forwarded, so this event carries no arguments.
			if (ba.subExists(eventName + "_partialresults")) 
			ba.raiseEvent(this, eventName + "_partialresults");
			
		}
		
		@Override
		public void onEvent(int eventType, Bundle params) {
			// Only eventType is passed on; params is dropped.
			if (ba.subExists(eventName + "_event")) 
			ba.raiseEvent(this, eventName + "_event", eventType);
			
		}
		
		@Override
		public void onError(int error) {
			// error is one of the SpeechRecognizer ERROR_ codes, not the RESULT_ activity codes
			// declared above.
			if (ba.subExists(eventName + "_error")) 
			ba.raiseEvent(this, eventName + "_error", error);
			
		}
		
		@Override
		public void onEndOfSpeech() {
			if (ba.subExists(eventName + "_endofspeech")) 
			ba.raiseEvent(this, eventName + "_endofspeech");
			
		}
		
		@Override
		public void onBufferReceived(byte[] buffer) {
			// The raw audio buffer is passed as a byte array.
			if (ba.subExists(eventName + "_bufferreceived")) 
			ba.raiseEvent(this, eventName + "_bufferreceived", buffer);
			
		}
		
		@Override
		public void onBeginningOfSpeech() {
			if (ba.subExists(eventName + "_beginningofspeech")) 
			ba.raiseEvent(this, eventName + "_beginningofspeech");
			
		}
	};
}
