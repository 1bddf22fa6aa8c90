// Stand-in for the ZlwAudioRecorder library (not served by any registry here; there is no microphone):
// start() begins a recording of silence, stop() writes it as a short valid audio file in the
// configured format (MP3 frames of silence, a WAV with its header, or raw PCM) into the record dir
// and reports, on the main thread: state STOP, FINISH, the PCM data, the file, then IDLE.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();
    // MP3 采样率表：MPEG-1、MPEG-2、MPEG-2.5 各三个
    private static final int[] MP3_SAMPLE_RATES = {44100, 48000, 32000, 22050, 24000, 16000, 11025, 12000, 8000};

    private RecordConfig config = new RecordConfig();
    private RecordState state = RecordState.IDLE;
    private boolean showLog;
    private long startTime;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordDataListener dataListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.showLog = showLog;
        if (config.getRecordDir() == null) {
            config.setRecordDir(new File(application.getCacheDir(), "Record").getAbsolutePath());
        }
    }

    public boolean changeFormat(RecordConfig.RecordFormat format) {
        if (state != RecordState.IDLE) {
            return false;
        }
        config.setFormat(format);
        return true;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        this.dataListener = listener;
    }

    public void start() {
        if (state != RecordState.IDLE) {
            return;
        }
        startTime = System.currentTimeMillis();
        setState(RecordState.RECORDING);
        post(() -> {
            if (soundSizeListener != null) soundSizeListener.onSoundSize(0);
        });
    }

    public void stop() {
        if (state != RecordState.RECORDING) {
            return;
        }
        setState(RecordState.STOP);
        long duration = System.currentTimeMillis() - startTime;
        post(() -> {
            byte[] pcm = new byte[(int) (config.getSampleRate() * duration / 1000) * config.getBitsPerSample() / 8];
            if (config.getBitsPerSample() == 8) {
                Arrays.fill(pcm, (byte) 0x80);
            }
            File file;
            try {
                file = write(pcm, (int) (config.getSampleRate() * duration / 1000));
            } catch (IOException e) {
                if (stateListener != null) stateListener.onError(e.getMessage());
                setState(RecordState.IDLE);
                return;
            }
            setState(RecordState.FINISH);
            if (dataListener != null) dataListener.onData(pcm);
            if (resultListener != null) resultListener.onResult(file);
            setState(RecordState.IDLE);
        });
    }

    private void setState(RecordState state) {
        this.state = state;
        if (showLog) Log.d(TAG, "state: " + state);
        if (stateListener != null) stateListener.onStateChange(state);
    }

    private File write(byte[] pcm, int samples) throws IOException {
        File dir = new File(config.getRecordDir());
        dir.mkdirs();
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.CHINA).format(new Date());
        File file = new File(dir, name + config.getFormat().getExtension());
        try (OutputStream out = new FileOutputStream(file)) {
            switch (config.getFormat()) {
                case MP3:
                    writeMp3(out, samples);
                    break;
                case WAV:
                    writeWavHeader(out, pcm.length);
                    out.write(pcm);
                    break;
                default:
                    out.write(pcm);
                    break;
            }
        }
        if (showLog) Log.d(TAG, "record file: " + file.getAbsolutePath());
        return file;
    }

    /** 单声道PCM的WAV文件头 */
    private void writeWavHeader(OutputStream out, int dataLength) throws IOException {
        int bits = config.getBitsPerSample();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(config.getSampleRate()).putInt(config.getSampleRate() * bits / 8)
                .putShort((short) (bits / 8)).putShort((short) bits);
        header.put("data".getBytes()).putInt(dataLength);
        out.write(header.array());
    }

    /** 32kbps单声道Layer III帧，边信息全为0即静音 */
    private void writeMp3(OutputStream out, int samples) throws IOException {
        // 表中没有的采样率按16000写
        int index = 5;
        for (int i = 0; i < MP3_SAMPLE_RATES.length; i++) {
            if (MP3_SAMPLE_RATES[i] == config.getSampleRate()) index = i;
        }
        int version = index / 3;
        boolean mpeg1 = version == 0;
        int versionBits = mpeg1 ? 3 : version == 1 ? 2 : 0;
        int bitrateIndex = mpeg1 ? 1 : 4;
        int frameLength = (mpeg1 ? 144 : 72) * 32000 / MP3_SAMPLE_RATES[index];
        int samplesPerFrame = mpeg1 ? 1152 : 576;
        byte[] frame = new byte[frameLength];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) (0xE0 | versionBits << 3 | 1 << 1 | 1);
        frame[2] = (byte) (bitrateIndex << 4 | (index % 3) << 2);
        frame[3] = (byte) 0xC0;
        int frames = Math.max(1, (samples + samplesPerFrame - 1) / samplesPerFrame);
        for (int i = 0; i < frames; i++) {
            out.write(frame);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
