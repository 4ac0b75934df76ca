// Stand-in for the player kit's view: it keeps what it is handed and shows no video. The player
// SDK's licence check refuses, so a model is never played.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.rtmp.TXLiveBase;

public class SuperPlayerView extends FrameLayout {

    /** The code that onError gets when the licence refuses a playback. */
    public static final int ERROR_LICENCE_REFUSED = -5;

    public SuperPlayerDef.PlayerMode playerMode;
    public ISuperPlayerListener listener;
    public OnSuperPlayerViewCallback callback;
    public SuperPlayerModel model;
    public boolean playing;
    public boolean paused;
    public boolean released;
    public boolean qualityVisible = true;
    public boolean pictureInPicture;
    public int seekSeconds = -1;
    public float subtitleTextSizeSp;
    public int subtitleTextColor;
    public int subtitleBackgroundColor;
    public int subtitleBottomMarginPx;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPictureInPictureModeChanged(boolean isInPictureInPictureMode);

        void onPlayPause();

        void onPlayEnd();

        void onError(int code);

        void onShowCacheListClick();

        void onPlaying();
    }

    public SuperPlayerView(Context context) {
        super(context);
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        playerMode = mode;
    }

    public void handleSwitchPlayMode(SuperPlayerDef.PlayerMode mode) {
        SuperPlayerDef.PlayerMode old = playerMode;
        playerMode = mode;
        if (callback == null || old == mode) {
            return;
        }
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
    }

    public void setSuperPlayerListener(ISuperPlayerListener listener) {
        this.listener = listener;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void setSubtitleTextSizeSp(float size) {
        subtitleTextSizeSp = size;
    }

    public void setSubtitleTextColor(int color) {
        subtitleTextColor = color;
    }

    public void setSubtitleBackgroundColor(int color) {
        subtitleBackgroundColor = color;
    }

    public void setSubtitleBottomMarginPx(int px) {
        subtitleBottomMarginPx = px;
    }

    public void setQualityVisible(boolean visible) {
        qualityVisible = visible;
    }

    /**
     * Here the model is only stored and playing mirrors TXLiveBase's licence check, whereas the
     * kit's view starts playing the model.
     */
    public void playWithModelNeedLicence(SuperPlayerModel model) {
        this.model = model;
        playing = TXLiveBase.getInstance().isLicensed();
        if (!playing && callback != null) {
            callback.onError(ERROR_LICENCE_REFUSED);
        }
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void seek(int seconds) {
        seekSeconds = seconds;
    }

    public void resetPlayer() {
        playing = false;
    }

    /**
     * Only sets a flag here, whereas the kit's view frees its player.
     */
    public void release() {
        released = true;
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        pictureInPicture = isInPictureInPictureMode;
        if (callback != null) {
            callback.onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }
}
