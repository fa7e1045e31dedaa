/*
 * Subclasses supply the player view and decide, through shouldSwitchToPipMode, when the switch is
 * allowed. This class builds the window parameters from that view and calls back showPipModeView
 * or showFullScreenView as the mode changes. isPlaying is the one state shared between setPlay and
 * the window's action, and a local receiver lives from onCreate to onDestroy.
 */
package tv.elvitix.app.ui.voddetails;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Collections;

import tv.elvitix.app.R;

/**
 * A player screen that can shrink into picture-in-picture: on the mini-player button or when the
 * user leaves the app. The window then shows only the player view with a play/pause action, which
 * broadcasts ACTION_STOPWATCH_CONTROL to the screen, and the screen finishes when another part of
 * the app sends ACTION_FINISH_PIP_MODE. Written in Java so that the build can compile it before
 * Hilt generates the bases of its subclasses.
 */
public abstract class PipActivity extends AppCompatActivity {

    /**
     * Its receiver is registered with LocalBroadcastManager, so only broadcasts sent from this
     * app's process reach it.
     */
    public static final String ACTION_FINISH_PIP_MODE = "tv.elvitix.app.ACTION_FINISH_PIP_MODE";
    public static final String ACTION_STOPWATCH_CONTROL = "stopwatch_control";
    public static final String EXTRA_CONTROL_TYPE = "control_type";
    public static final int CONTROL_TYPE_START_OR_PAUSE = 2;
    public static final int REQUEST_START_OR_PAUSE = 4;

    /** The view the picture-in-picture window shows. */
    public abstract View getViewForPipParams();

    public abstract boolean shouldSwitchToPipMode();

    public abstract void showPipModeView();

    public abstract void showFullScreenView();

    /**
     * Starts true, so a switch before any setPlay call offers a pause action.
     */
    private boolean isPlaying = true;

    private final BroadcastReceiver finishPipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored in full screen, so the same broadcast does not close a player the user is
            // watching normally.
            if (isInPictureInPictureMode()) finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishPipReceiver, new IntentFilter(ACTION_FINISH_PIP_MODE));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishPipReceiver);
        super.onDestroy();
    }

    public void switchToPipMode() {
        // Picture-in-picture needs API 26; on older devices, or when the subclass refuses, nothing
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && shouldSwitchToPipMode()) {
            enterPictureInPictureMode(pipParams(isPlaying));
        }
    }

    /** Records whether the video plays, so the picture-in-picture window offers pause or play. */
    public void setPlay(boolean isPlaying) {
        this.isPlaying = isPlaying;
        // Outside picture-in-picture only the flag changes, and the next switch reads it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
            pictureInPictureMode(isPlaying);
        }
    }

    /** Updates the window's play/pause action to match whether the video is playing. */
    @RequiresApi(Build.VERSION_CODES.O)
    public void pictureInPictureMode(boolean isPlaying) {
        setPictureInPictureParams(pipParams(isPlaying));
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private PictureInPictureParams pipParams(boolean isPlaying) {
        View view = getViewForPipParams();
        Rect bounds = new Rect();
        // The view's on-screen rectangle becomes the source hint the system animates from when it
        // shrinks the window.
        view.getGlobalVisibleRect(bounds);
        // setPackage makes the broadcast explicit, so only this app's receivers get it.
        Intent control = new Intent(ACTION_STOPWATCH_CONTROL).setPackage(getPackageName())
                .putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_START_OR_PAUSE);
        // The fixed request code and identical intent make every call return the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, REQUEST_START_OR_PAUSE, control, PendingIntent.FLAG_IMMUTABLE);
        // The action offers the opposite of the current state: playing shows pause, stopped shows
        // play.
        String label = getString(isPlaying ? R.string.pause : R.string.play);
        Icon icon = Icon.createWithResource(this, isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        // A view not yet laid out has zero size, so 16:9 is used; a 1080 by 608 view gives
        // 1080/608.
        Rational ratio = view.getWidth() > 0 && view.getHeight() > 0 ? new Rational(view.getWidth(), view.getHeight()) : new Rational(16, 9);
        return new PictureInPictureParams.Builder()
                .setAspectRatio(ratio)
                .setSourceRectHint(bounds)
                .setActions(Collections.singletonList(new RemoteAction(icon, label, label, pendingIntent)))
                .build();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Pressing Home or switching apps triggers this, so leaving the app moves the player into
        // the small window when allowed.
        switchToPipMode();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) showPipModeView();
        else showFullScreenView();
    }
}
