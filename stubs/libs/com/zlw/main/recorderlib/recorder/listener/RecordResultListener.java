// Stand-in for the ZlwAudioRecorder library (not served by any registry here): the finished recording.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
