/*
 * Plays a heartbeat sound from one raw resource through a shared SoundPool, in two modes. In
 * replay mode, load stores a recorded heart-rate list and works out samples per second. player
 * then starts one thread that steps through the list once a second, setting the beat interval, and
 * another that plays a beat at that interval. Both stop when pause sets isCanceled, which the
 * stepper does itself at the end of the list before calling the SoundCallback. In live mode,
 * startLpay runs a loop that plays at the interval addHr sets from each incoming rate until stop
 * clears isStart. The volatile flags are the only link between callers and these threads.
 */
package com.valrovio.fetalHealth.consumer.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.valrovio.fetalHealth.consumer.R;

import java.util.List;

/***
 *  播声音
 */
public class SoundPoolManger {

    /**
     * Single shared instance; the Context passed to the first getInstance is the one kept and used
     * to load the sound.
     */
    private static SoundPoolManger INSTANCE;
    private SoundPool mSoundPool;
    private Context mContext;
    private int mSoundId;
    /**
     * SoundPool.play returns 0 when it fails, which is why the pause calls skip a stream ID of 0.
     */
    private int streamID = -1;
    private volatile boolean playBeat = false;
    private volatile boolean isCanceled = false;
    private volatile boolean isStart = true;
    /**
     * Live-mode beat interval in ms, written by addHr and read by MyMeasurePlayerThread.
     */
    private int sleepTime = 1000;
    /**
     * Replay-mode beat interval in ms, written by sleepThread and read by MyPlayerThread.
     */
    private int reportSleepTime = 1000;
    private List<Integer> heartRateValue;
    /**
     * Recorded samples per second, set by load; number is the replay read position.
     */
    private int count;
    private int number;
    private SoundCallback callback;

    private SoundPoolManger(Context mContext) {

        this.mContext = mContext;
        // 声明soundpool
        mSoundPool = new SoundPool(10,                  //最大音频数量
                AudioManager.STREAM_MUSIC,     //音频类型
                10);                           //指定音频质量,默认为0
        // SoundPool.load is asynchronous, so a play right after construction may give no sound
        // until loading finishes.
        mSoundId = mSoundPool.load(mContext,    //加载音频资源
                R.raw.fetal_hr,                   //音频资源ID
                1);                            //指定音频优先级，默认为1

    }

    public static SoundPoolManger getInstance(Context mContext) {
        if (INSTANCE == null) {
            INSTANCE = new SoundPoolManger(mContext);
        }
        return INSTANCE;
    }

    /**
     * Must be called before player so heartRateValue is set; with no timestamps or a span under
     * one second it returns early and leaves count unchanged.
     */
    public void load(List<Long> timeStamps,List<Integer> heartData) {

        heartRateValue = heartData;
        if (timeStamps.size() == 0) {
            return;
        }
        //时间差
        int seconds = (int) ((timeStamps.get(timeStamps.size() -1) - timeStamps.get(0)) / 1000);
        if (seconds == 0) {
            return;
        }
        String sizeStr = "" + heartData.size();
        String secondsStr = "" + seconds;
        //每秒包含多少条数据
        String countS = BigDecimalUtils.div(sizeStr,secondsStr,1);
        // E.g. 250 samples over 60 s is about 4.17 per second, which becomes 5 after one decimal
        // place and ceil, so replay steps 5 samples each second.
        count = (int) Math.ceil(Double.parseDouble(countS));
    }

    /**
     * Restarts replay from the first sample; setSoundCallback must have been called first, since
     * the stepper calls it when the list runs out.
     */
    public void player() {
        number = 0;
        isCanceled = false;
        MyPlayerThread mPlayerThread = new MyPlayerThread();
        mPlayerThread.start();
        sleepThread mSleepThread = new sleepThread();
        mSleepThread.start();
    }

    public void startLpay() {
        //一开始直接一次就播放
        isStart = true;
        MyMeasurePlayerThread measurePlayerThread = new MyMeasurePlayerThread();
        measurePlayerThread.start();
    }

    public void stop(){
        if(isStart){
            isStart = false;
            playBeat = false;
            if (streamID != 0) {
                mSoundPool.pause(streamID);
            }
        }
    }


    /**
     * Ends both replay threads through isCanceled; stop is the live-mode counterpart.
     */
    public void pause() {
        playBeat = false;
        isCanceled = true;
        if (streamID != 0) {
            mSoundPool.pause(streamID);
        }

    }

    public void autoPause() {
        mSoundPool.autoPause();
    }

    /**
     * E.g. 120 bpm gives 2.00 beats per second and a 500 ms interval; a rate of 0 or less silences
     * the beat and slows the loop to a 10 s wait.
     */
    public void addHr(short value) {
        if (value > 0) {
            playBeat = true;
            int intHeart = value;//转化
            String valueStr = "" + intHeart;
            String secondsStr = "" + 60;
            //每秒包含多少条数据
            String ret = BigDecimalUtils.div(valueStr,secondsStr,2);
            Double seconds = Double.parseDouble(ret);
            sleepTime = (int) (1000 / seconds);
        } else {
            playBeat = false;
            sleepTime = 10000;
        }
    }

    public void disconnectPause(){
        playBeat = false;
        if (streamID != 0) {
            mSoundPool.pause(streamID);
        }
    }

    private void autoResume() {
        mSoundPool.autoResume();
    }

    class sleepThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isCanceled) {
                if (number >= heartRateValue.size()) {
                    pause();
                    callback.stopPlay();
                    break;
                }
                // E.g. 150 bpm gives 2.50 beats per second, so a beat every 400 ms; a zero rate
                // silences the player and sets a 2 s wait.
                if (heartRateValue.get(number) > 0) {
                    playBeat = true;
                    int intHeart = heartRateValue.get(number);
                    double seconds = Double.parseDouble(BigDecimalUtils.div("" + intHeart, "" + 60, 2));//转化
                    reportSleepTime = (int) (1000 / seconds);
                } else {
                    playBeat = false;
                    reportSleepTime = 2000;
                }
                // Skips count samples per second, so one second of recording plays in one real
                // second; at least one, so a count of 0 still reaches the end.
                number += Math.max(count, 1);
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    class MyPlayerThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isCanceled) {
                //播放声音
                if (playBeat) {
                    streamID = mSoundPool.play(mSoundId,  //声音资源
                            1.0f,         //左声道
                            1.0f,         //右声道
                            1,               //优先级，0为最低
                            0,       //循环次数，0无不循环，-1无永远循环
                            1.0f);          //回放速度
                }

                try {
                    sleep(reportSleepTime);
                    // Cuts the current beat off after one interval, so each sound lasts at most
                    // that long.
                    mSoundPool.pause(streamID);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class MyMeasurePlayerThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Each pass pauses the last beat before starting the next, so beats never overlap; the
            // loop ends once stop clears isStart, at most one sleepTime later.
            while (isStart) {
                //播放声音
                if (playBeat) {
                    //开始播放
                    mSoundPool.pause(streamID);
                    streamID = mSoundPool.play(mSoundId,  //声音资源
                            1.0f,         //左声道
                            1.0f,         //右声道
                            1,               //优先级，0为最低
                            0,       //循环次数，0无不循环，-1无永远循环
                            1.0f);          //回放速度
                }
                try {
                    sleep(sleepTime);
                } catch (InterruptedException e) {
                    interrupt();
                    e.printStackTrace();
                }
            }
        }
    }

    public void setSoundCallback(SoundCallback callback) {
        this.callback = callback;
    }

    public interface SoundCallback {
        void stopPlay();
    }


}
