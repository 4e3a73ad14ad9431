/*
 * Single shared player for the beep used by the liveness prompts. play does nothing until Init;
 * each call releases the previous MediaPlayer and starts a fresh one, looping if asked. Release
 * frees the player and disables play again. startMediaPlay and pauseMediaPlay act on whichever
 * player the last play created.
 */
package com.drabetec.instance;

import android.content.Context;
import android.media.MediaPlayer;

import com.talbevan.client.R;

/**
 * 活体检测的提示音（每种提示都是一声提示音）
 */
public class PlaySoundInstance {

    private static PlaySoundInstance instance;

    private final Context mContext;
    private MediaPlayer mPlayer;
    private boolean mInit;

    private PlaySoundInstance(Context context) {
        // Keeps the application context so the shared instance does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 未创建时为 null
     */
    public static PlaySoundInstance getInstance() {
        return instance;
    }

    public static PlaySoundInstance getInstance(Context context) {
        if (instance == null) {
            instance = new PlaySoundInstance(context);
        }
        return instance;
    }

    public void Init() {
        mInit = true;
    }

    public boolean IsInit() {
        return mInit;
    }

    public void Release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mInit = false;
    }

    /**
     * 播放提示音；loop 为 true 时循环到下一次播放或暂停
     */
    public void play(boolean loop) {
        if (!mInit) {
            return;
        }
        // Releasing first keeps at most one player alive and stops any looping beep.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(mContext, R.raw.beep);
        // MediaPlayer.create returns null when the resource cannot be prepared; in that case
        // nothing starts.
        if (mPlayer != null) {
            mPlayer.setLooping(loop);
            mPlayer.start();
        }
    }

    public void startMediaPlay() {
        // Resumes only a player that is not already playing; after Release there is no player, so
        // it does nothing.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void pauseMediaPlay() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public boolean IsMediaPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }
}
