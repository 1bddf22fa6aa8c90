// Stand-in for the ZlwAudioRecorder library (not served by any registry here): the recorded PCM data.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
