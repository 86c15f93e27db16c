/*
 * A MessageListWidget of kind "say" with a text field for new entries. The add button asks the
 * presenter for a new "text" message, fills it from the field and saves it. When the save is
 * reported through onMessageSaved, the field is emptied and the list is fetched again with
 * load(0), so the new entry appears.
 */
package com.cyretor.editaccostingsay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.MessageListWidget;

/**
 * 搭讪语: the user's greetings; one is added from the text field, and each can be deleted.
 */
public class EditAccosstingSayWidget extends MessageListWidget {

    public EditAccosstingSayWidget(Context context) {
        super(context);
    }

    public EditAccosstingSayWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditAccosstingSayWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getKind() {
        return "say";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_edit_accossting_say;
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.iv_back, v -> finish());
        setViewOnClick(R.id.tv_add, v -> {
            ReplyMessage message = presenter.create("text");
            // The content is taken exactly as typed; nothing here checks it for emptiness.
            message.setContent(((EditText) findViewById(R.id.et_content)).getText().toString());
            presenter.save(message);
        });
    }

    @Override
    public void onMessageSaved(ReplyMessage message) {
        // Clearing happens here rather than on tap, so the typed text stays in the field until the
        // save is reported.
        setText(R.id.et_content, "");
        presenter.load(0);
    }
}
