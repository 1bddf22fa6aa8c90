// Stand-in for the ZlwAudioRecorder library (not served by any registry here): the recorder states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, STOP, FINISH
    }
}
