// Stand-in for the appnext SDK's rewarded video (the ad service is not rebuilt here). A load
// "fills" at once; showing it opens a plain dialog in place of the video, which ends by itself
// after VIDEO_MILLIS (video ended, then closed) or is closed early by the user (closed only).
package com.appnext.ads.fullscreen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo {

    public static final long VIDEO_MILLIS = 5000;

    private final Context context;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdLoaded != null) {
                    onAdLoaded.adLoaded();
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) {
            if (onAdError != null) {
                onAdError.adError("No ad loaded");
            }
            return;
        }
        loaded = false;
        final Dialog video = new AlertDialog.Builder(context)
                .setMessage("Video " + placementId)
                .create();
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                if (onVideoEnded != null) {
                    onVideoEnded.videoEnded();
                }
                video.dismiss();
            }
        };
        video.setOnDismissListener(dialog -> {
            handler.removeCallbacks(end);
            if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        });
        video.show();
        handler.postDelayed(end, VIDEO_MILLIS);
    }

    /**
     * This stub never calls the clicked callback; the real SDK calls it when the user taps the ad.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }
}
