/*
 * Plays back a saved recording while counting down its length on screen. The audio path comes from
 * dataSharedPreference under "audioFile_only", and the length in seconds comes from the "time"
 * extra. initView starts a TimeCount of that length plus one second and passes the path to
 * Player.playFileMp3. The right-hand title action clears the stored path and closes the screen.
 * Playback stops in onStop and the timer is cancelled in onDestroy.
 */
package com.zalvalia.friendchongchou.shizi_Addactivity;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.Viewutils.Player;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;

public class RaiseProjectSingSoundActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_login;

    private TextView tv_time;
    private Context context;
    private TextView tv_soundtime;
    private int time_sing;
    private TextView tv_yong;

    private String audioFile_only = null;
    public boolean isRecording = true;
    public boolean isPlaying = false;

    /**
     * The format is 16 kHz, mono, 16-bit PCM. PlayTask sizes its AudioTrack and reads samples
     * using these three values.
     */
    private int frequence = 16000;
    private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    private TimeCount time;

    Player player_mp3 = new Player();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singsound);
        //将该Activity加入到activityCache集合中
        ActUtil.getInstance().addActivity(this);
        setTitle("播放录音");
        setRightText("删除");

        // "time" must hold a whole number of seconds as a string, and it sizes the countdown.
        time_sing = Integer.parseInt(getIntent().getStringExtra("time"));

        initView();

        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete only clears the stored path, and no file is removed here.
                dataSharedPreference.setObject("audioFile_only", null);
                finish();


            }
        });

    }


    public void initView() {
        tv_time = (TextView) findViewById(R.id.tv_time);

        // The path must be saved under this key before the screen opens. It feeds the player and
        // PlayTask.
        audioFile_only = dataSharedPreference.getObject("audioFile_only", String.class);
        // For a time of 5 the timer runs 6000 ms with a tick each second, and each tick shows the
        // remaining time truncated to whole seconds.
        time = new TimeCount((time_sing + 1) * 1000, 1000);
        time.start();
        player_mp3.playFileMp3(audioFile_only);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Stopping here halts playback as soon as the screen leaves the foreground, not only when
        // it is destroyed.
        player_mp3.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from updating tv_time after the activity is gone.
        time.cancel();
        super.onDestroy();
    }


    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发

            tv_time.setText("0");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            int seconds = (int) (millisUntilFinished / 1000);

            L.e("millisUntilFinished=", seconds + "s");
            tv_time.setText(seconds + "");
        }
    }


    class PlayTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            isPlaying = true;

            int bufferSize = AudioTrack.getMinBufferSize(frequence, channelConfig, audioEncoding);
            // getMinBufferSize returns bytes, so bufferSize / 4 shorts hold half the minimum
            // buffer's bytes per write.
            short[] buffer = new short[bufferSize / 4];

            try {
                DataInputStream dis = new DataInputStream(new BufferedInputStream(
                        new FileInputStream(audioFile_only)));

                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, frequence,
                        channelConfig, audioEncoding, bufferSize, AudioTrack.MODE_STREAM);

                track.play();
                // isPlaying acts as the stop flag. Clearing it ends the loop after the current
                // chunk has been written.
                while (isPlaying && dis.available() > 0) {
                    int i = 0;

                    // readShort reads big-endian 16-bit values. Each chunk fills up to
                    // buffer.length samples, or whatever remains in the file.
                    while (dis.available() > 0 && i < buffer.length) {
                        buffer[i] = dis.readShort();
                        i++;
                    }

                    // Writes only the i samples actually read, so a short final chunk is not
                    // padded.
                    track.write(buffer, 0, i);
                }
                track.stop();
                dis.close();
            } catch (Exception e) {
            }

            return null;
        }

    }

}
