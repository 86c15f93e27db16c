/*
 * Records a voice clip into the app's cache and passes the finished take, with its length, to a
 * ReplyMessagePresenter, which uploads it and saves it as a reply message. The widget closes when
 * the presenter reports that the message was saved. The record button switches the recorder
 * between starting and stopping. The save button builds a voice message from the last take that
 * stopped.
 */
package com.cyretor.uploadvoice;

import android.content.Context;
import android.util.AttributeSet;

import com.app.activity.BaseWidget;
import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.ReplyMessagePresenter;
import com.cyretor.respond_chat.ReplyMessageView;

import java.io.File;
import java.io.IOException;

import audio.VoiceRecorder;
import mvp.Presenter;

/**
 * A voice accost reply: record (a tap starts, another stops), then save uploads the recording.
 * The param, when given, is the kind of message; else an accost reply.
 */
public class UpLoadWidget extends BaseWidget implements ReplyMessageView {

    /**
     * There is one recorder for the life of the widget, and its isRecording state decides whether
     * a tap starts or stops.
     */
    private final VoiceRecorder recorder = new VoiceRecorder();
    private ReplyMessagePresenter presenter;
    /**
     * voicePath is set only after the current take stops without error, so a take that is still
     * running or that failed is never uploaded.
     */
    private File recording;
    private String voicePath;
    /**
     * Holds the length returned by the last successful stop; it is shown followed by a quote mark
     * and is sent with the message.
     */
    private int duration;

    public UpLoadWidget(Context context) {
        super(context);
    }

    public UpLoadWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpLoadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            String kind = getParamStr();
            // A null or empty param falls back to "reply" as the message kind.
            presenter = new ReplyMessagePresenter(this, kind == null || kind.isEmpty() ? "reply" : kind);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_upload_voice);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_record, v -> record());
        setViewOnClick(R.id.tv_save, v -> {
            ReplyMessage message = presenter.create("voice");
            message.setDuration(duration);
            // No path is passed while a take is still running, so only a stopped recording is
            // uploaded.
            presenter.uploadAndSave(recorder.isRecording() ? null : voicePath, message);
        });
    }

    private void record() {
        if (!recorder.isRecording()) {
            // Each take gets a new cache file named after the current time, so one take does not
            // overwrite another.
            recording = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".wav");
            recorder.start(recording);
            // The path is cleared on start, so save cannot send the previous take while a new one
            // is running.
            voicePath = null;
            setText(R.id.tv_record, getString(R.string.reply_record_stop));
            return;
        }
        try {
            duration = recorder.stop();
            voicePath = recording.getPath();
        } catch (IOException e) {
            showToast(R.string.reply_record_failed);
        }
        setText(R.id.tv_record, getString(R.string.reply_record_again));
        setText(R.id.tv_duration, duration + "\"");
    }

    @Override
    public void onMessageSaved(ReplyMessage message) {
        finish();
    }
}
