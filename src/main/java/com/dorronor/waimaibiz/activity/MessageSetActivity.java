package com.dorronor.waimaibiz.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.orhanobut.hawk.Hawk;
import com.xw.repo.BubbleSeekBar;

/**
 * Sets the music stream volume from a 0–100 slider and stores the chosen value under the key
 * "voice".
 */
public class MessageSetActivity extends BaseActivity {

    TextView titleName;
    private AudioManager am;
    BubbleSeekBar bubbleSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_set);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.消息设置);
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        int streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Progress is a percentage of the stream's maximum volume.
        bubbleSeekBar.setProgressRange(0, 100);

        bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(int progress) {
                super.onProgressChanged(progress);
                // Stores the raw percentage so that the slider reopens at the same place.
                Hawk.put("voice",progress);
                // Integer division rounds down. With a maximum of 15, a progress of 70 gives 1050
                // / 100 = 10. Flag 0 shows no volume UI.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress * streamMaxVolume / 100, 0);
            }
        });
        // Falls back to 70 when no value has been stored.
        int voice = Hawk.get("voice",70);
        bubbleSeekBar.setProgress(voice);

    }

    public void onClick(View v) {
        if (v.getId() == com.dida.shop.R.id.title_back) {
            finish();
        }
    }
}
