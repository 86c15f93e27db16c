/*
 * Records a voice clip into the cache folder and passes its path and length to
 * AudioUploadPresenter. The record button switches between startRecording and stopRecording.
 * Pausing the page stops a running recording. The upload button first checks that the clip is long
 * enough. durationMillis links the steps: a new recording resets it to 0 and stopRecording sets
 * it, so 0 means there is no finished clip yet.
 */
package com.cyretor.subinfo.audiotag.uploadaudio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.activity.BaseWidget;
import com.bravatro.assemble.R;

import java.io.File;

import app.audio.AudioUploadPresenter;
import app.audio.AudioUploadView;
import app.audio.VoiceRecorder;
import listener.ViewClickListener;
import mvp.Presenter;

/**
 * Records one's voice monologue (tap to start, tap to stop) and uploads it.
 */
public class MonologueUpLoadWidget extends BaseWidget implements AudioUploadView {

    /**
     * Passed to the recorder as the longest clip, 60 s.
     */
    private static final long MAX_MILLIS = 60000;
    /**
     * Clips under 1 s are refused at upload: 800 ms shows the too-short toast, while 1000 ms
     * passes.
     */
    private static final long MIN_MILLIS = 1000;

    private AudioUploadPresenter presenter;
    private VoiceRecorder recorder;
    private long durationMillis;

    public MonologueUpLoadWidget(Context context) {
        super(context);
    }

    public MonologueUpLoadWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonologueUpLoadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new AudioUploadPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_monologue_upload);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.tv_record, clickListener);
        setViewOnClick(R.id.tv_upload, clickListener);
    }

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.tv_record) {
                if (recorder != null && recorder.isRecording()) {
                    stopRecording();
                } else {
                    startRecording();
                }
            } else if (v.getId() == R.id.tv_upload) {
                // Still recording, or stopped by the time limit: the clip ends here.
                if (recorder != null && durationMillis == 0) {
                    stopRecording();
                }
                if (recorder == null || durationMillis < MIN_MILLIS) {
                    showToast(R.string.voice_too_short);
                    return;
                }
                presenter.uploadUserAudioAsync(recorder.getFile().getAbsolutePath(), durationMillis);
            }
        }
    };

    private void startRecording() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the tap only asks for it; recording starts on a later tap
            // once the permission is granted.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // The timestamp in the name gives each take its own file.
        recorder = new VoiceRecorder(new File(getContext().getCacheDir(), "monologue_" + System.currentTimeMillis() + ".wav"), MAX_MILLIS);
        if (!recorder.start()) {
            // A recorder that failed to start is dropped. The next record tap then starts afresh,
            // and upload reports the clip as too short.
            recorder = null;
            showToast(R.string.voice_record_failed);
            return;
        }
        durationMillis = 0;
        setText(R.id.tv_record, getString(R.string.voice_recording));
        setText(R.id.tv_duration, "");
    }

    private void stopRecording() {
        durationMillis = recorder.stop();
        setText(R.id.tv_record, getString(R.string.voice_record_again));
        // Whole seconds only, followed by a double-quote mark: 4500 ms shows as 4".
        setText(R.id.tv_duration, durationMillis / 1000 + "\"");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause keeps the clip and its length when the user leaves mid-recording.
        if (recorder != null && recorder.isRecording()) {
            stopRecording();
        }
    }

    /** The clip is saved and waits for review. */
    @Override
    public void showMessage(String error_reason) {
        showToast(error_reason);
        mActivity.setResult();
        finish();
    }
}
