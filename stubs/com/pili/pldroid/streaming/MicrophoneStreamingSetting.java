// Stand-in for the PLDroid camera streaming SDK (com.pili.pldroid.streaming), written from this app's callers.
// How the microphone is recorded (the defaults).
package com.pili.pldroid.streaming;

public class MicrophoneStreamingSetting {
}
