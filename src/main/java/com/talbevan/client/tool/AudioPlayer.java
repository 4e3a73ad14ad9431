/*
 * Wraps one MediaPlayer for a single audio Uri and prepares it asynchronously as soon as the Uri
 * is set. start() may be called before preparation ends: it records the request in
 * startWhenPrepared, and onPrepared then starts playback. While audio plays, progressTask reposts
 * itself on a main-thread handler every 500 ms to move the optional seek bar and current-time
 * text; pause, completion and release cancel it. release drops the player, and the next start()
 * rebuilds it from the saved Uri.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 播放一段录音: 可选地把进度显示在进度条和时间文字上, 播完时通知 OnCompleteListener
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public interface OnCompleteListener {
        void onCompleted();
    }

    /** 准备好之前为null */
    public MediaPlayer mediaPlayer;

    private Context context;
    private Uri uri;
    private SeekBar seekBar;
    private ImageView playButton;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private OnCompleteListener listener;
    /**
     * Pending start request: start() sets it when the player is not ready, onPrepared consumes and
     * clears it, and setUri clears it.
     */
    private boolean startWhenPrepared;
    /**
     * True only after onPrepared for the current player; setUri resets it, and release does not,
     * but every new player goes through setUri first.
     */
    private boolean prepared;
    /**
     * Bound to the main looper, so progressTask updates the views on the UI thread whichever
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops rescheduling itself once playback is no longer running, so a stop that the code did
     * not trigger needs no extra cancel.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                showProgress();
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Views stay null, so progress and time updates are skipped; only playback and the completion
     * listener work.
     */
    public AudioPlayer(Context context, Uri uri) {
        this.context = context;
        setUri(context, uri);
    }

    public AudioPlayer(Context context, String url) {
        this(context, Uri.parse(url));
    }

    /**
     * seekBar and both time views may each be null, because every use of them is null-checked.
     */
    public AudioPlayer(Context context, SeekBar seekBar, ImageView playButton, TextView currentTimeView,
                       TextView totalTimeView, Uri uri) {
        this.seekBar = seekBar;
        this.playButton = playButton;
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
        this.context = context;
        setUri(context, uri);
    }

    public AudioPlayer(Context context, SeekBar seekBar, ImageView playButton, TextView currentTimeView,
                       TextView totalTimeView, String url) {
        this(context, seekBar, playButton, currentTimeView, totalTimeView, Uri.parse(url));
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /** 换一段录音, 之前的停止 */
    public void setUri(Context context, Uri uri) {
        // Release first, so a previous player and its pending progress updates never outlive the
        // switch.
        release();
        this.context = context;
        this.uri = uri;
        // Reset before the new player exists, so a start() request made for the old Uri does not
        // carry over.
        startWhenPrepared = false;
        prepared = false;
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        // If setDataSource or prepareAsync throws, the half-built player is released and
        // mediaPlayer stays null; uri is kept, so a later start() retries from scratch.
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (Exception e) {
            player.release();
            return;
        }
        // Assigned only after prepareAsync was accepted.
        mediaPlayer = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (totalTimeView != null) {
            // Shows the full length once it is known; for example, 125,400 ms shows as 02:05.
            totalTimeView.setText(formatTime(mp.getDuration()));
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        if (startWhenPrepared) {
            // Cleared before start(), which can set it again if the player rejects the call.
            startWhenPrepared = false;
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stop polling and pin the bar to its maximum, because the last poll may have run up to
        // 500 ms before the end.
        handler.removeCallbacks(progressTask);
        if (seekBar != null) {
            seekBar.setProgress(seekBar.getMax());
        }
        if (listener != null) {
            listener.onCompleted();
        }
    }

    /** 播放; 还没准备好时准备好就播 */
    public void start() {
        // No player means release() ran or setUri failed, so rebuild from the saved Uri; with no
        // Uri the call does nothing.
        if (mediaPlayer == null) {
            if (uri != null) {
                setUri(context, uri);
                // Must come after setUri, which clears startWhenPrepared.
                startWhenPrepared = true;
            }
            return;
        }
        // Player exists but preparation is still running, so defer to onPrepared.
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            startWhenPrepared = true;
            return;
        }
        // Posted rather than called directly; the first progress update runs on the main thread
        // and then repeats every 500 ms while playing.
        handler.post(progressTask);
    }

    public void pause() {
        // The isPlaying check guards pause(); the callbacks are removed either way.
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progressTask);
    }

    public boolean isPlaying() {
        // A missing player and one in an illegal state both count as not playing.
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** 停止并释放, 之后 start 会重新准备 */
    public void release() {
        // Remove pending updates before dropping the player, since progressTask reads mediaPlayer.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Null marks the player as gone, and start() rebuilds it from there.
            mediaPlayer = null;
        }
    }

    private void showProgress() {
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (seekBar != null && duration > 0) {
            // Widened to long before multiplying, because position 30,000,000 ms times max 100
            // would exceed the int range; for example, 90,000 of 180,000 ms with max 100 gives 50.
            // The duration > 0 check skips the bar when the length is unknown, which avoids
            // dividing by zero.
            seekBar.setProgress((int) ((long) position * seekBar.getMax() / duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(position));
        }
    }

    private static String formatTime(int millis) {
        // Whole seconds, truncated; minutes are not capped at 59, so 3,725,000 ms gives 62:05, and
        // -1 gives 00:00.
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
