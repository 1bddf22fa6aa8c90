// Stand-in for the ZlwAudioRecorder library (not served by any registry here): the sound level (dB).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
