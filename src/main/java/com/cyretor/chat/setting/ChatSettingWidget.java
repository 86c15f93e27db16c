/*
 * The chat-settings screen for one user, built from the User passed as the screen parameter.
 * onAfterCreate hands that user to ChatSettingPresenter, shows the nickname and the local remark,
 * and starts the block-state request. The click handlers call presenter actions, and the presenter
 * answers through the three ChatSettingView methods, which only relabel views or show a toast.
 * Clearing history first asks in a confirm dialog, and the remark is edited in a plain
 * AlertDialog.
 */
package com.cyretor.chat.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import dialog.ConfirmDialog;
import mvp.Presenter;

/**
 * The chat settings of one user (the form): remark, black list, report, clearing the history.
 */
public class ChatSettingWidget extends BaseWidget implements ChatSettingView {

    private ChatSettingPresenter presenter;

    public ChatSettingWidget(Context context) {
        super(context);
    }

    public ChatSettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSettingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        // Created once, on the first call. The click handlers and onAfterCreate read the field
        // directly, not this method.
        if (presenter == null) {
            presenter = new ChatSettingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_chat_setting);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.ll_remark, v -> showRemarkDialog());
        setViewOnClick(R.id.tv_block, v -> presenter.toggleBlock());
        // Reporting needs only the user's id and goes through the presenter's router.
        setViewOnClick(R.id.tv_report, v -> presenter.getRouter().reportUserById(presenter.getUser().getId()));
        // Only onConfirm clears anything; cancelling does nothing. The "clear" tag comes back as
        // type and is not used here.
        setViewOnClick(R.id.tv_clear, v -> new ConfirmDialog(getContext(), getString(R.string.chat_setting_clear),
                getString(R.string.chat_setting_clear_ask), getString(R.string.chat_setting_confirm),
                getString(R.string.chat_setting_cancel), "clear", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String type, String content) {
                presenter.clearHistory();
            }

            @Override
            public void onCancel(String type) {
            }
        }).show());
    }

    @Override
    public void onAfterCreate() {
        Object form = getParam();
        // Anything other than a User, null included, closes the screen before the presenter gets a
        // user, since every presenter call needs one.
        if (!(form instanceof User)) {
            finish();
            return;
        }
        presenter.setUser((User) form);
        setText(R.id.tv_nickname, ((User) form).getNickname());
        // The locally stored remark shows at once, while the block label waits for the server's
        // list.
        onRemarkChanged(presenter.getRemark());
        presenter.loadBlockState();
    }

    private void showRemarkDialog() {
        final EditText input = new EditText(getContext());
        // Prefilled with the current remark. On confirm the raw text goes to updateRemark, which
        // trims it and treats blank as clearing.
        input.setText(presenter.getRemark());
        new AlertDialog.Builder(getContext()).setTitle(R.string.chat_setting_remark).setView(input)
                .setPositiveButton(R.string.chat_setting_confirm, (dialog, which) -> presenter.updateRemark(input.getText().toString()))
                .setNegativeButton(R.string.chat_setting_cancel, null).show();
    }

    @Override
    public void onRemarkChanged(String remark) {
        // A null or empty remark shows the no-remark placeholder.
        setText(R.id.tv_remark, TextUtils.isEmpty(remark) ? getString(R.string.chat_setting_no_remark) : remark);
    }

    @Override
    public void onBlockChanged(boolean blocked) {
        // The label names what a tap will do: unblock when blocked, block otherwise.
        setText(R.id.tv_block, getString(blocked ? R.string.chat_setting_unblock : R.string.chat_setting_block));
    }

    @Override
    public void onHistoryCleared() {
        showToast(R.string.chat_setting_cleared);
    }
}
