/*
 * Edits the monologue locally and returns it to the opener instead of saving it. The param text
 * fills the box, and a counter shows the length against 200. Leaving by the back key or
 * onBackClick hands the trimmed text back as the page's result.
 */
package com.cyretor.subinfo.monologue;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.bravatro.assemble.R;
import com.app.activity.BaseWidget;

/**
 * Writes one's monologue; leaving the page hands the text back to the profile editor.
 */
public class MonologueWidget extends BaseWidget {

    private static final int MAX_LENGTH = 200;

    private EditText contentEdit;

    public MonologueWidget(Context context) {
        super(context);
    }

    public MonologueWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonologueWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_monologue);
        contentEdit = findViewById(R.id.et_content);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over MAX_LENGTH, for example 57/200.
                setText(R.id.tv_count, s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        String text = getParamStr();
        // A missing param starts an empty box; the caret is then put after the last character.
        contentEdit.setText(text == null ? "" : text);
        contentEdit.setSelection(contentEdit.length());
    }

    /** Returns the text, trimmed, as the page's result and closes it. */
    public void onBackClick() {
        // The result is always set, even when nothing changed or the text is empty.
        mActivity.setResult(contentEdit.getText().toString().trim());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            // Consuming the back key stops the default handling from closing the page without a
            // result.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
