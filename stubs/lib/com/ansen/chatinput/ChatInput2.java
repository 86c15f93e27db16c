/*
 * Inflates the chat_input2 layout and wires each button to one InputCallback method, so a screen
 * learns of taps only through the callback given to setCallback; with none set, only the switch,
 * the more button and record still do anything. The switch's selected state chooses both the hint
 * shown and the type, 1 or 0, sent with the text. The more button toggles the menu panel, and
 * hidePanel reports onPanelHide only when the panel was showing. Record needs init to have set the
 * cache folder first, and calls the RecordListener from onPressDown through onFinish, always with
 * a length of 1.
 */
package com.ansen.chatinput;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import audio.RecordListener;

/**
 * Stand-in for the ChatInput2 input bar (com.ansen.chatinput), which no registry serves: a text
 * field with send, album, camera, WeChat, location, call and gift buttons, a menu panel
 * (el_emoticon_panel) and a record button; in a group, a switch that sends the next texts pinned
 * (type 1) and a group info button. The microphone is a device: a tap on record "records" one
 * second of silence into a WAV file in the cache folder and hands it on as a finished recording.
 */
public class ChatInput2 extends LinearLayout {

    /** The bar's events; each screen overrides those it uses. */
    public abstract static class InputCallback {
        public void onTextInput() {
        }

        public void onTextChanged(CharSequence s) {
        }

        public void onImageClick() {
        }

        public void onTextSend(int type, String content) {
        }

        public void onEmoticonClick() {
        }

        public void onPanelClick(View view) {
        }

        public void onPanelHide() {
        }

        public void onMoreClick() {
        }

        public void call() {
        }

        public void onInputDone() {
        }

        public void onSendWechat() {
        }

        public void onLocationClick() {
        }

        public void onShowInfo() {
        }

        public void onPresentAction() {
        }
    }

    private EditText etContent;
    private ListView panel;
    private InputCallback callback;
    private RecordListener voiceListener;
    private String cachePath;
    private TextView switchButton;
    private String hint;
    private String switchHint;

    public ChatInput2(Context context) {
        this(context, null);
    }

    public ChatInput2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input2, this, true);
        etContent = findViewById(R.id.et_content);
        panel = findViewById(R.id.el_emoticon_panel);
        etContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && callback != null) {
                callback.onTextInput();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (callback != null) {
                    callback.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (callback != null) {
                callback.onTextSend(switchButton.isSelected() ? 1 : 0, etContent.getText().toString());
            }
        });
        switchButton = findViewById(R.id.tv_switch);
        switchButton.setOnClickListener(v -> {
            switchButton.setSelected(!switchButton.isSelected());
            etContent.setHint(switchButton.isSelected() ? switchHint : hint);
        });
        findViewById(R.id.iv_info).setOnClickListener(v -> {
            if (callback != null) {
                callback.onShowInfo();
            }
        });
        findViewById(R.id.iv_album).setOnClickListener(v -> {
            if (callback != null) {
                callback.onImageClick();
            }
        });
        findViewById(R.id.iv_camera).setOnClickListener(v -> {
            if (callback != null) {
                callback.onEmoticonClick();
            }
        });
        findViewById(R.id.iv_more).setOnClickListener(v -> {
            if (panel.getVisibility() == VISIBLE) {
                hidePanel();
                return;
            }
            panel.setVisibility(VISIBLE);
            if (callback != null) {
                callback.onMoreClick();
                callback.onPanelClick(panel);
            }
        });
        findViewById(R.id.iv_wechat).setOnClickListener(v -> {
            if (callback != null) {
                callback.onSendWechat();
            }
        });
        findViewById(R.id.iv_location).setOnClickListener(v -> {
            if (callback != null) {
                callback.onLocationClick();
            }
        });
        findViewById(R.id.iv_call).setOnClickListener(v -> {
            if (callback != null) {
                callback.call();
            }
        });
        findViewById(R.id.iv_gift).setOnClickListener(v -> {
            if (callback != null) {
                callback.onInputDone();
            }
        });
        findViewById(R.id.tv_record).setOnClickListener(v -> record());
    }

    public void init(Activity activity, String cachePath) {
        this.cachePath = cachePath;
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    public void setVoiceListener(RecordListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void setUserIds(int peerId, int selfId) {
    }

    public void setMenus(List<?> menus, AdapterView.OnItemClickListener listener) {
        panel.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, menus));
        panel.setOnItemClickListener(listener);
    }

    /** The group bar: the pin switch and the group info button. */
    public void setHaveSwitchButton(boolean have) {
        switchButton.setVisibility(have ? VISIBLE : GONE);
        findViewById(R.id.iv_info).setVisibility(have ? VISIBLE : GONE);
    }

    /** The input's hint, and its hint while the switch is on. */
    public void setInputHints(String hint, String switchHint) {
        this.hint = hint;
        this.switchHint = switchHint;
        etContent.setHint(switchButton.isSelected() ? switchHint : hint);
    }

    /** false closes the menu panel. */
    public void showInputPanel(boolean show) {
        if (!show) {
            hidePanel();
        }
    }

    public void setContent(String content) {
        etContent.setText(content);
    }

    public EditText getEtContent() {
        return etContent;
    }

    public void hidePanel() {
        if (panel.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
            if (callback != null) {
                callback.onPanelHide();
            }
        }
    }

    public void onDispatchTouch(MotionEvent event) {
    }

    public void release() {
        voiceListener = null;
    }

    private void record() {
        RecordListener listener = voiceListener;
        if (listener == null || !listener.canRecord() || listener.checkPermission()) {
            return;
        }
        listener.onPressDown();
        listener.onPrepare();
        listener.onStart();
        File file = new File(cachePath, "record_" + System.currentTimeMillis() + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(silentWav(1));
        } catch (IOException e) {
            listener.onError(e.getMessage());
            return;
        }
        listener.onFinish(file.getAbsolutePath(), 1);
    }

    /** A mono 8 kHz 8-bit WAV of silence. */
    private static byte[] silentWav(int seconds) {
        int rate = 8000;
        int dataSize = rate * seconds;
        byte[] wav = new byte[44 + dataSize];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(dataSize);
        for (int i = 44; i < wav.length; i++) {
            wav[i] = (byte) 128;
        }
        return wav;
    }
}
