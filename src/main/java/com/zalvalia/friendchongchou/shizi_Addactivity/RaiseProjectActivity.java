/*
 * Collects a fundraising project's title, description, 3 to 5 photos and an optional voice clip,
 * then saves them as a LaunchProjectInfo in shared preferences and opens the next settings screen.
 * Holding the record button starts an MP3Recorder that writes into the cache directory, while a
 * 61-second CountDownTimer shows the elapsed seconds. Releasing the button shows a confirm or
 * replace panel, and confirming keeps that take's path and seconds. A global layout listener
 * detects the soft keyboard from changes in the visible window height and sizes the recording
 * panel to match. Photos are added and edited through two picker screens whose results come back
 * in onActivityResult.
 */
package com.zalvalia.friendchongchou.shizi_Addactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.FileUtils.CacheUtil;
import app.zalvalia.com.mylibrary.utils.FileUtils.FileUtils;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.views.AutoProgressBar;

import com.czt.mp3recorder.MP3Recorder;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.Viewutils.BrowseAndDeleteActivity;
import com.zalvalia.friendchongchou.Viewutils.ChoosePhotosActivity;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.LaunchProjectInfo;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 发起筹款
 */
public class RaiseProjectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * lin_sure is the confirm or delete bar shown after each release; lin_luying is the recording
     * panel, and tv_yong is the prompt that isVisible and onTick swap it with.
     */
    private LinearLayout lin_sure,lin_luying;
    private TextView tv_soundtime, tv_yong;
    private Button btn_delete, btn_change, btn_luying;
    private AutoProgressBar horizontal_progress_native;

    private RecordTask recorder;
    private PlayTask player;
    /**
     * PCM temp file created by makeAudioFile and filled by RecordTask.
     */
    private File audioFile = null;
    /**
     * File that PlayTask streams from.
     */
    private File audioFile_only = null;
    /**
     * Path of the confirmed MP3 take; empty means none is confirmed. onResume clears it when the
     * "audioFile_only" preference is empty, and the next button encodes it to Base64.
     */
    String audioMp3_only = "";
    /**
     * Seconds of the confirmed take, passed to the next screen and to the flash-record screen.
     */
    String fileTime_only = "0";//确认的录音时长
    private File fpath;
    /**
     * Loop condition for RecordTask; releasing the record button sets it false, which ends that
     * loop.
     */
    public boolean isRecording = true;
    public boolean isPlaying = false;
    /**
     * 16 kHz, mono, 16-bit PCM is shared by AudioRecord and AudioTrack, so playback reads samples
     * in the format they were written: 16000 × 2 = 32000 bytes per second.
     */
    private int frequence = 16000;
    private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    //定义音频路径
    private File mRecAudioFile;
    private File mRecAudioPath;
    private Chronometer timer;
    private TimeCount time;

    private String strTempFile = "recaudio_";


    /**
     * Set in onCreate before initView; every MP3 take is written here.
     */
    File cacheDir;//缓存目录
    private boolean time_falg=true;

    /**
     * Stops the chronometer on any message it receives.
     */
    Handler normalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            timer.stop();
        }
    };
    private   MediaRecorder mMediaRecorder;
    /**
     * Set true only in onStop; onResume uses it to refocus the title only after returning from
     * another screen.
     */
    private  Boolean wasStopped=false;
    /**
     * True means the next tap on img_sound switches to voice mode and hides the keyboard; false
     * means the next tap brings back the keyboard. The layout listener also sets it false when the
     * keyboard opens.
     */
    private boolean falg_sound=true;
    public static final int PICRESULT = 100;
    public static final int PICRESULT_DELETE = 10000;
    private boolean falg_issound=false;
    /**
     * True while in keyboard mode. When the keyboard closes, the recording panel is hidden only if
     * this is true, so switching to voice mode (which clears it first) leaves the panel showing.
     */
    private boolean falg_issound_2=false;
    /**
     * Last measured visible window height; 0 means not measured yet, and the first layout pass
     * only records it.
     */
    int rootViewVisibleHeight ;
    private RelativeLayout rel_bt_lu;

    //设置编辑框的默认参数

    private EditText edit_title,edit_info;
    private InputMethodManager mInputMethodManager;
    /**
     * Incremented once per press that starts a take, and reset to 0 by onResume when no take is
     * confirmed.
     */
    private int recordCount=0;
    private TextView tv_picnumber;

    private RelativeLayout rel_pics;
    private ImageView img5,img_pic,img_singsound,img_sound;
    /**
     * Paths of the chosen photos; the next button requires between 3 and 5 of them.
     */
    private ArrayList<String> PhotoPaths = new ArrayList<>();
    private String picStr="";
    // 为 true 时按下录音按钮才会开始新的录音
    private Boolean isstart=true;

    /**
     * 语音功能
     **/
    MP3Recorder mRecorder;
    File mp3_mRecAudioFile;
    String filepath_mp3;

    private Context context;
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raiseproject);
        // Cache subdirectory for MP3 takes; it must exist before the first press, because the
        // touch handler builds file paths from it.
        cacheDir = CacheUtil.getEnabledCacheDir(this, "/mp3s");


        ActUtil.getInstance().addActivity(this);
        mConment=this;

        //设置标题
        setTitle("发起筹款");

        //设置下一步按钮
        setRightText("下一步");
        // Checks the title, then the description, then the photo count; the first failure shakes
        // the empty field or shows a toast. For example, 2 or 6 photos give the toast, and 3, 4 or
        // 5 pass.
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        if (!StringUtil.isEmptyForString(edit_title.getText().toString())) {

                            if (!StringUtil.isEmptyForString(edit_info.getText().toString())) {

                                    if (PhotoPaths!=null && PhotoPaths.size()>=3 &&PhotoPaths.size()<=5) {

                                        // Stored user read from preferences; if it or its id is
                                        // missing, the exception lands in the catch below.
                                        UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);

                                        // Any exception while building or saving the info,
                                        // including one from encodeBase64File, is only printed,
                                        // and the next screen still opens.
                                        try {
                                            LaunchProjectInfo launchProjectInfo = new LaunchProjectInfo();
                                            launchProjectInfo.setProName(edit_title.getText().toString());
                                            launchProjectInfo.setContent(edit_info.getText().toString());
                                            launchProjectInfo.setUserId(userInfo.getId());
                                            launchProjectInfo.setImageString(picStr);
                                            launchProjectInfo.setSoundString(FileUtils.encodeBase64File(audioMp3_only));
                                            // Whole seconds of the confirmed take, kept when it was
                                            // confirmed, or "0" when none was.
                                            launchProjectInfo.setFileTime(fileTime_only);
                                            // The next screen reads this object under the
                                            // "LaunchProjectInfo" key; the photo paths travel
                                            // separately as the "images" extra.
                                            dataSharedPreference.setObject("LaunchProjectInfo", launchProjectInfo);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        Intent int_intent = new Intent();
                                        int_intent.putStringArrayListExtra("images", PhotoPaths);
                                        int_intent.setClass(RaiseProjectActivity.this, RaiseProjectNextSettingActivity.class);
                                        startActivity(int_intent);
                                    } else {
                                        ToastUtil.ToastMsgLong(RaiseProjectActivity.this, "请选择图片(3-5张)");
                                    }
                            } else {
                                Animation shake = AnimationUtils.loadAnimation(RaiseProjectActivity.this,R.anim.shake);//加载动画资源文件
                                edit_info.startAnimation(shake); //给组件播放动画效果
                            }
                        } else {

                            Animation shake = AnimationUtils.loadAnimation(RaiseProjectActivity.this,R.anim.shake);//加载动画资源文件
                            edit_title.startAnimation(shake); //给组件播放动画效果
                        }

            }
        });

        // 录制计时用的 Chronometer 控件
        timer = (Chronometer) findViewById(R.id.chronometer);

        initView();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    public void initView(){
        btn_delete=(Button)findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(this);
        rel_pics=(RelativeLayout)findViewById(R.id.rel_pics);
        rel_pics.setOnClickListener(this);
        tv_picnumber=(TextView)findViewById(R.id.tv_picnumber);
        img5=(ImageView)findViewById(R.id.img5);
        img_pic=(ImageView)findViewById(R.id.img_pic);
        img_pic.setOnClickListener(this);
        lin_sure=(LinearLayout)findViewById(R.id.lin_sure);
        btn_change=(Button)findViewById(R.id.btn_change);
        btn_change.setOnClickListener(this);

        lin_luying=(LinearLayout)findViewById(R.id.lin_luying);
        tv_yong=(TextView)findViewById(R.id.tv_yong);
        tv_soundtime=(TextView)findViewById(R.id.tv_soundtime);
        img_singsound=(ImageView)findViewById(R.id.img_singsound);
        btn_luying=(Button)findViewById(R.id.btn_luying);
        horizontal_progress_native=(AutoProgressBar)findViewById(R.id.horizontal_progress_native);
        //语音输入法 文字输入法
        img_sound=(ImageView)findViewById(R.id.img_sound);
        img_sound.setOnClickListener(this);
        rel_bt_lu=(RelativeLayout)findViewById(R.id.rel_bt_lu);
        //设置编辑框的默认参数 开始

        edit_title=(EditText)findViewById(R.id.edit_title);
        edit_info=(EditText)findViewById(R.id.edit_info);

        // Focuses the title and shows the keyboard now, then runs focusTitle after 500 ms to focus
        // it again and toggle the keyboard.
        edit_title.setFocusable(true);
        edit_title.setFocusableInTouchMode(true);
        edit_title.requestFocus();

        // 设置获得焦点
        InputMethodManager inputManager = (InputMethodManager) edit_title.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit_title, 0);

        Handler handler = new Handler();
        handler .postDelayed(focusTitle, 500);

        //设置编辑框的默认参数 结束

        //判断输入法
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final View decorView = getWindow().getDecorView();
        // The first pass stores the baseline height. Later, a drop of more than 200 px counts as
        // the keyboard opening, and a rise of more than 200 px as it closing. Changes of 200 px or
        // less are ignored and do not move the baseline.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(rect);
                int  currentVisibleHeight = rect.height();
                if (rootViewVisibleHeight==0){
                    rootViewVisibleHeight=currentVisibleHeight;
                    return;
                }
                //界面出现变化
                if  (rootViewVisibleHeight!=currentVisibleHeight){
                    // Example: baseline 1800 and current 1000 give an 800 px tall recording panel
                    // that fills the space the keyboard takes; the baseline then becomes 1000.
                    if(rootViewVisibleHeight-currentVisibleHeight>200) {
                        Log.d("falg_sound", "" + falg_sound);
                        //rootViewVisibleHeight-currentVisibleHeight ： 键盘高度
                        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                                rootViewVisibleHeight-currentVisibleHeight);
                        rel_bt_lu.setLayoutParams(rlp);
                        rel_bt_lu.setVisibility(View.VISIBLE);
                        // Chooses between the prompt and the recording panel from how many takes
                        // have been started.
                        isVisible(recordCount);
                        img_sound.setBackground(getResources().getDrawable(R.mipmap.iconfont_voicefill));
                        falg_sound=false;
                        falg_issound_2=true;
                        rootViewVisibleHeight=currentVisibleHeight;
                    }else if(currentVisibleHeight-rootViewVisibleHeight>200){
                        if(falg_issound_2){
                            rel_bt_lu.setVisibility(View.GONE);
                        }
                        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,currentVisibleHeight-rootViewVisibleHeight);
                        rel_bt_lu.setLayoutParams(rlp);
                        rootViewVisibleHeight=currentVisibleHeight;
                    }
                }

            }

        });

        // 点击闪录
        img_singsound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the confirmed take's seconds as "time"; this is "0" when nothing has been
                // confirmed.
                Intent it=new Intent(RaiseProjectActivity.this,RaiseProjectSingSoundActivity.class);
                it.putExtra("time",fileTime_only);
                startActivity(it);
            }
        });

        //语音功能 闪录功能+mp3 长按事件
        btn_luying.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        btn_luying.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //touch 按下
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // isstart blocks a new take until the last one is confirmed or deleted. Until
                    // then a press does nothing, but a release still stops and cancels the
                    // previous recorder and countdown.
                    if(isstart){
                        isstart=false;
                        try {
                            btn_luying.setBackground(getResources().getDrawable(R.mipmap.icon_onluying));
                            tv_soundtime.setText("0");
                            timer.setBase(SystemClock.elapsedRealtime());
                            // recordCount counts recordings started. isVisible and the release
                            // handler treat recordCount > 1 as "a recording exists".
                            recordCount++;
                            String name_mp3 = new Date().getTime() + ".mp3";
                            mp3_mRecAudioFile = new File(cacheDir, name_mp3);
                            mRecorder = new MP3Recorder(mp3_mRecAudioFile);
                            filepath_mp3 = cacheDir.getPath() + "/" + name_mp3;//语音的保存地址
                            L.e("cacheDir.getPath()", cacheDir.getPath());

                            mRecorder.start();

                            // 61000 ms counted in 1000 ms steps: onTick shows the elapsed seconds,
                            // and onFinish stops the recorder, so a take ends after about a minute
                            // even while held.
                            time = new TimeCount(61000, 1000);
                            time.start();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }
                // touch 松开
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    btn_luying.setBackground(getResources().getDrawable(R.mipmap.raise_lu));
                    timer.stop();
                    time_falg=false;
                    isRecording = false;

                    mRecorder.stop();

                    try {
                        if (recordCount > 1 && audioMp3_only != null && audioMp3_only.trim().length() != 0) {
                            btn_change.setText("替换");
                            lin_sure.setVisibility(View.VISIBLE);
                        } else {
                            btn_change.setText("确定");
                            lin_sure.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Cancelling keeps onFinish from calling stop on the recorder after release.
                    time.cancel();

                }
                return true;
            }
        });


    }

    @Override
    public void onClick(View v) {
        // The photo preview opens the browse-and-delete screen, img_sound switches input mode,
        // img_pic opens the picker, btn_delete discards the take, and btn_change confirms it.
        switch (v.getId()){
            case R.id.rel_pics:
                Intent intent_pic = new Intent(RaiseProjectActivity.this, BrowseAndDeleteActivity.class);
                intent_pic.putExtra("position", 0);
                intent_pic.putExtra("images", PhotoPaths);
                intent_pic.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Its result comes back in onActivityResult under PICRESULT_DELETE.
                startActivityForResult(intent_pic, PICRESULT_DELETE);

                break;
            case R.id.img_sound:
                // Switching to keyboard mode: shows the panel area and the keyboard on the title.
                // The else branch switches to voice mode: shows the recording panel or the prompt
                // and hides the keyboard.
                if(falg_sound){
                    img_sound.setBackground(getResources().getDrawable(R.mipmap.iconfont_voicefill));
                    falg_sound=false;
                    falg_issound_2=true;
                    rel_bt_lu.setVisibility(View.VISIBLE);

                    edit_title.setFocusable(true);
                    edit_title.setFocusableInTouchMode(true);
                    edit_title.requestFocus();
                    mInputMethodManager.showSoftInput(edit_title, 0);
                }else{
                    img_sound.setBackground(getResources().getDrawable(R.mipmap.raise_jianpan));
                    rel_bt_lu.setVisibility(View.VISIBLE);
                    isVisible(recordCount);
                    falg_sound= true;
                    falg_issound_2=false;
                    mInputMethodManager.hideSoftInputFromWindow(edit_title.getWindowToken(), 0);
                }

                break;
            case R.id.img_pic:
                Intent intent = new Intent(RaiseProjectActivity.this, ChoosePhotosActivity.class);
                // The current photo count goes as a string, e.g. "2".
                intent.putExtra("number", ""+PhotoPaths.size());
                L.e("PhotoPaths.size()",PhotoPaths.size()+"p");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, PICRESULT);
                break;
            // Discards the unconfirmed take and re-arms the button; audioMp3_only is left alone,
            // so an earlier confirmed take stays.
            case R.id.btn_delete:
                tv_yong.setVisibility(View.VISIBLE);
                lin_sure.setVisibility(View.GONE);
                lin_luying.setVisibility(View.GONE);
                mRecorder.stop();
                isstart=true;
                break;
            // Confirms the last take. Saving its path under "audioFile_only" makes onResume keep
            // it, and the seconds come from the text onTick last wrote ("0" if released before a
            // tick passed 0).
            case R.id.btn_change:
                isstart=true;
                audioMp3_only=filepath_mp3;
                fileTime_only=tv_soundtime.getText().toString();
                dataSharedPreference.setObject("audioFile_only", filepath_mp3);
                img_singsound.setVisibility(View.VISIBLE);

                lin_sure.setVisibility(View.GONE);

                tv_yong.setVisibility(View.VISIBLE);
                lin_luying.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**
     * Focuses the title and toggles the keyboard; posted after a delay from initView and onResume.
     */
    private Runnable focusTitle=new Runnable() {
        public void run() {
        edit_title.setFocusable(true);
        edit_title.setFocusableInTouchMode(true);
        edit_title.requestFocus();

            InputMethodManager inputManager = (InputMethodManager)edit_title.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    };
    @Override
   public void onResume() {
        // wasStopped becomes true only in onStop. The delayed refocus therefore runs only when
        // returning from another screen, not on the first resume.
        if (wasStopped){
            Handler handler = new Handler();
            handler .postDelayed(focusTitle, 500);
        }
        // With no saved take path, the confirmed take, the start counter and the flash-record icon
        // are all reset.
        String backstring = dataSharedPreference.getObject("audioFile_only", String.class);
        if (StringUtil.isEmptyForString(backstring)) {
            audioMp3_only ="";
            recordCount=0;
            img_singsound.setVisibility(View.GONE);
        }
        super.onResume();

    }
    @Override
    public void onStop() {
        wasStopped=true;
        super.onStop();
    }
    @Override
    public void onStart() {
        super.onStart();

    }

    //是否显示
public void isVisible(int m){
    try {
        if (m > 1) {
            tv_yong.setVisibility(View.GONE);
            lin_luying.setVisibility(View.VISIBLE);
            img_singsound.setVisibility(View.VISIBLE);
        } else {
            tv_yong.setVisibility(View.VISIBLE);
            lin_luying.setVisibility(View.GONE);
        }
    }catch (Exception e){
        e.printStackTrace();
    }
    }
    /**
     * Uses /data/files under external storage when it is mounted, otherwise the app cache. On
     * IOException, audioFile keeps its previous value, which starts as null.
     */
    public void makeAudioFile() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            fpath = new File(
                    Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/data/files/");
            fpath.mkdirs();// 建立文件夹
        } else {
            fpath = getCacheDir();
        }
        try {
            audioFile = File.createTempFile("recording", ".pcm", fpath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 录音
     */
    class RecordTask extends AsyncTask<Void, Integer, Void> {


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            makeAudioFile();
            recordCount++;
            isRecording = true;
            try {
                DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(
                        audioFile)));

                DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(
                        audioFile)));
                // getMinBufferSize returns bytes, but the array holds that many shorts, so each
                // read can take twice that many bytes.
                int bufferSize = AudioRecord.getMinBufferSize(frequence,
                        channelConfig, audioEncoding);
                AudioRecord audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC, frequence,
                        channelConfig, audioEncoding, bufferSize);
                short[] buffer = new short[bufferSize];
                audioRecord.startRecording();
                int r = 0;
                while (isRecording) {
                    int bufferReadResult = audioRecord.read(
                            buffer, 0, buffer.length);
                    // Only the bufferReadResult samples actually read are written, each as a
                    // big-endian short, which is the order PlayTask's readShort expects.
                    for (int i = 0; i < bufferReadResult; i++) {
                        dos.writeShort(buffer[i]);
                    }
                    // Publishes a running loop count per read; onProgressUpdate does nothing with
                    // it.
                    publishProgress(new Integer(r));
                    r++;
                }
                audioRecord.stop();
                Log.v("The DOS available:", "::"+audioFile.length());
                // Exceptions from opening, recording or writing are swallowed, so a failed take
                // leaves no trace here.
                dos.close();

            }catch(Exception e){

            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Countdown that drives the elapsed-seconds display and the progress bar while a take runs.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Fires after the full 61 s unless release cancelled it first.
            mRecorder.stop();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The first tick arrives with about 61000 ms left, and 61 - 61 gives 0. The tick with
            // about 59990 ms left gives 61 - 59 = 2.
            int n = (int) (61 - millisUntilFinished / 1000);
            L.e("millisUntilFinished=", n + "s");
            // The 0 from the first tick is skipped, so the text keeps the "0" set on press.
            if (n > 0) {
                tv_soundtime.setText(n + "");

            }
            // Each tick sets the bar to the elapsed seconds and restarts its animation, and also
            // swaps the prompt for the recording panel.
            horizontal_progress_native.setPreProgress(n);
            tv_yong.setVisibility(View.GONE);
            lin_luying.setVisibility(View.VISIBLE);

            horizontal_progress_native.startAnimation();
        }
    }

    /**
     * Streams audioFile_only to an AudioTrack in the same 16 kHz mono 16-bit format until the file
     * runs out or isPlaying turns false.
     */
    class PlayTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            isPlaying = true;
            int bufferSize = AudioTrack.getMinBufferSize(frequence,
                    channelConfig, audioEncoding);
            // Uses a quarter of the byte minimum as the short count, which is half of it in bytes.
            // For example, a 1280-byte minimum gives 320 shorts, or 640 bytes per write.
            short[] buffer = new short[bufferSize / 4];
            try {
                DataInputStream dis = new DataInputStream(
                        new BufferedInputStream(new FileInputStream(
                                audioFile_only)));
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC,
                        frequence, channelConfig, audioEncoding,
                        bufferSize, AudioTrack.MODE_STREAM);
                track.play();

                while (isPlaying && dis.available() > 0) {
                    int i = 0;
                    // Fills at most one buffer and writes only the i samples read, so the last
                    // chunk may be short.
                    while (dis.available() > 0 && i < buffer.length) {
                        buffer[i] = dis.readShort();
                        i++;
                    }
                    track.write(buffer, 0, i);

                }
                track.stop();
                dis.close();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        L.e("intent_selected_picture=", "p");
       // Picker results are appended to the existing list, not replacing it; an empty result hides
       // the preview.
       if(resultCode == RESULT_OK && requestCode==PICRESULT)
        {
            //获取选择照片
            ArrayList<String> PhotoPaths2 = data.getStringArrayListExtra("intent_selected_picture");

            if (PhotoPaths2 != null && PhotoPaths2.size() != 0) {
                PhotoPaths.addAll(PhotoPaths2);
                tv_picnumber.setText("" + PhotoPaths.size());
                L.e("PhotoPaths.size()", PhotoPaths.size() + "p");
                picStr = "";

                showFirstPhoto(PhotoPaths);
            } else {

                picStr = "";
                rel_pics.setVisibility(View.GONE);
            }
        }
        // Acts only when the returned list is null or differs in size. For example, 4 photos back
        // from 4 changes nothing, 3 from 4 replaces the list, and an empty list clears it and
        // hides the preview.
        if(resultCode == RESULT_OK && requestCode==PICRESULT_DELETE) {

            //图片列表
            ArrayList<String> backPaths = data.getStringArrayListExtra("intent_selected_picture");


            if (backPaths == null || backPaths.size()!=PhotoPaths.size()){
                if (backPaths != null && backPaths.size() != 0) {
                    PhotoPaths.clear();
                    PhotoPaths = backPaths;
                    tv_picnumber.setText("" + PhotoPaths.size());

                    picStr = "";

                    showFirstPhoto(PhotoPaths);
                }else{
                    PhotoPaths.clear();
                    picStr = "";
                    rel_pics.setVisibility(View.GONE);
                }
            }
        }

    }

    public void showFirstPhoto(ArrayList<String> PhotoPaths2) {
        try {
            ImageLoaderUtil.getInstance().setImagebyurl2("file://"+PhotoPaths2.get(0)+"",img5);
            rel_pics.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }

}
}
