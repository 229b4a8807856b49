/*
 * Shows a dialog where the user picks a sleep duration on a circular seek bar and starts or
 * cancels the shared countdown. The bar runs from zero to one hour and starts at 30 minutes.
 * onCreate fetches the shared timer, onStart registers the tick callback and syncs the controls
 * through checkControl, and onStop unregisters it. While the timer runs, the bar is locked and
 * follows the remaining time from each tick. While stopped, the bar shows and edits the chosen
 * duration.
 */
package com.library.metis.media.sleeptimer;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.library.metis.log.LogHelper;
import com.library.metis.media.R;
import com.library.metis.media.widget.CircularSeekBar;

import java.util.Locale;

public class MediaSleepTimerDialog extends DialogFragment {
    public static final String TAG = "MediaStopTimer_Dialog";


    CircularSeekBar seekBar;
    TextView textSwitcher;
    Button controlButton;

    MediaStopTimer timer;


    /**
     * Seek bar progress is in milliseconds, so 60 * 60 * 1000 = 3,600,000 is one hour.
     */
    final int PROGRESS_MAX = 60 * 60 * 1000;
    final int PROGRESS_DEFAULT = 30 * 60 * 1000;


    /**
     * fromUser is false here, so each tick moves the seek bar to the remaining time as well as
     * updating the text.
     */
    final MediaStopTimer.TimerCallback timerCallback = new MediaStopTimer.TimerCallback() {
        @Override
        public void onTimeChange(long time) {
            setTime(false, time);
        }

        @Override
        public void onFinish() {
            checkControl();
        }
    };

    final CircularSeekBar.OnCircularSeekBarChangeListener seekBarChangeListener = new CircularSeekBar.OnCircularSeekBarChangeListener() {
        @Override
        public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
            // During a drag only the text changes, because the bar already sits at that position.
            setTime(fromUser, progress);
        }

        @Override
        public void onStartTrackingTouch(final CircularSeekBar circularSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(final CircularSeekBar circularSeekBar) {

        }
    };

    final View.OnClickListener controlButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (timer.isRun()) {
                timer.doStop();
            } else {
                // Starting needs more than one second selected; at 1000 ms nothing starts and
                // checkControl leaves the button on START.
                if (seekBar.getProgress() > DateUtils.SECOND_IN_MILLIS)
                    timer.doStart(seekBar.getProgress());
            }
            // Refreshes the button label and bar lock whichever branch ran, since the running
            // state may have changed.
            checkControl();
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.media_sleep_timer_dialog, null);
        seekBar = (CircularSeekBar) rootView.findViewById(R.id.sleep_progress_circular);
        textSwitcher = (TextView) rootView.findViewById(R.id.time_text_view);
        controlButton = (Button) rootView.findViewById(R.id.control_button);
        controlButton.setOnClickListener(controlButtonListener);

        //初始值設定
        seekBar.setMax(PROGRESS_MAX);
        seekBar.setProgress(PROGRESS_DEFAULT);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        textSwitcher.setText("00:00");

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_sleep_timer)
                .setPositiveButton("Close", null)
                .setView(rootView)
                .create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogHelper.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        timer = MediaStopTimer.getInstance();
    }

    @Override
    public void onStart() {
        LogHelper.d(TAG, "onStart");
        super.onStart();
        // Ticks reach this dialog only between onStart and onStop. The timer is shared and may
        // already be running, so checkControl brings the controls in line with it.
        timer.addCallback(timerCallback);
        checkControl();
    }


    @Override
    public void onStop() {
        LogHelper.d(TAG, "onStop");
        super.onStop();
        timer.removeCallback(timerCallback);

    }

    /**
     * When running, shows the timer's remaining time and locks the bar. Otherwise it shows the
     * bar's own selection, using 30 minutes when that is 0.
     */
    void checkControl() {
        long stopTime = 0;
        if (timer.isRun()) {
            controlButton.setText("Cancel");
            stopTime = timer.getStopTime();
            seekBar.setEnabled(false);
        } else {
            controlButton.setText("START");
            stopTime = seekBar.getProgress();
            if (stopTime == 0) {
                stopTime = PROGRESS_DEFAULT;
            }
            seekBar.setEnabled(true);
        }
        setTime(false, stopTime);
    }

    void setTime(boolean fromUser, long progress) {
        textSwitcher.setText(getTimeString(progress));
        if (!fromUser) {
            // The int cast holds because progress never exceeds the one-hour maximum.
            seekBar.setProgress((int) progress);
        }
    }

    /**
     * Splits milliseconds into fields. For example, 5,430,000 ms is 5430 s, giving 30 s, 90 % 60 =
     * 30 min and 1 h, so "01:30:30". Hours wrap at 24.
     */
    public static String getTimeString(long time) {

        int seconds = (int) ((time / 1000) % 60);
        int minutes = (int) ((time / (1000 * 60)) % 60);
        int hour = (int) ((time / (1000 * 60 * 60)) % 24);

        return getTimeString(hour, minutes, seconds);
    }

    public static String getTimeString(int hour, int min, int sec) {
        return String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec);
    }
}
