// Plain stand-in for the Snowboy hotword detector (a native engine on the microphone): it hears nothing, it only raises the recording events.
package de.donmanfred;

import anywheresoftware.b4a.BA;

public class SnowBoyWrapper {
	private BA ba;
	private String eventName;
	private int hotwords;
	private boolean recording;

	/** models and sensitivities are comma-separated lists; commonRes and options are not read. */
	public void Initialize(BA ba, String eventName, String commonRes, String models, String sensitivities, String options) {
		this.ba = ba;
		this.eventName = eventName;
		hotwords = models.length() == 0 ? 0 : models.split(",").length;
	}

	/** The number of models given to Initialize. */
	public int NumHotwords() {
		return hotwords;
	}

	/** Raises _start and _audiorecordstart, unless already recording. */
	public void startRecording() {
		if (recording)
			return;
		recording = true;
		// No audio is read, so unlike Snowboy no hotword is ever reported.
		ba.raiseEvent(this, eventName + "_start");
		ba.raiseEvent(this, eventName + "_audiorecordstart");
	}

	/** Raises _stop and _audiorecordstop, if recording. */
	public void stopRecording() {
		if (!recording)
			return;
		recording = false;
		ba.raiseEvent(this, eventName + "_stop");
		ba.raiseEvent(this, eventName + "_audiorecordstop");
	}
}
