// Stand-in for iFlytek's SpeechError (speech service; not served).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }
}
