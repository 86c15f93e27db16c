/*
 * Builds a dialog without a title in code, holding a text block and a members line, then asks the
 * group chat service for the group, passing its id as a string. When the answer comes, the text
 * shows a network error for a null answer, the server's error reason, or three lines: the name,
 * whether the user owns the group, and the notice. Tapping the members line closes the dialog and
 * opens the member list through the router with the source group_info.
 */
package groupinfo;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.GroupChat;

import base.AppController;
import data.DataManager;

/**
 * The group's card: its name, the user's part in it and its notice, from the server, and a button
 * that lists the members.
 */
public class GroupChatInfoDialog extends Dialog {

    private final TextView content;

    public GroupChatInfoDialog(Context context, int groupId) {
        super(context);
        // requestWindowFeature must come before the setContentView call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new TextView(context);
        content.setId(com.cyretor.bjtayh.R.id.tv_content);
        // Padding is given in pixels, so it does not scale with screen density.
        content.setPadding(48, 48, 48, 48);
        content.setTextSize(15);
        TextView members = new TextView(context);
        members.setId(com.cyretor.bjtayh.R.id.tv_group_members);
        members.setPadding(48, 0, 48, 48);
        members.setText(com.cyretor.bjtayh.R.string.group_members);
        members.setOnClickListener(v -> {
            dismiss();
            AppController.getInstance().getRouter().openGroupMembers(groupId, "group_info");
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(content);
        layout.addView(members);
        setContentView(layout);
        DataManager.getGroupChatService().getGroupChat(String.valueOf(groupId), new RequestDataCallback<GroupChat>() {
            @Override
            public void dataCallback(GroupChat group) {
                // A null answer is shown as a failed connection.
                if (group == null) {
                    content.setText("网络连接失败，请稍后重试");
                } else if (!group.isErrorNone()) {
                    content.setText(group.getError_reason());
                } else {
                    // Only the role owner reads as group owner; any other role, null included,
                    // reads as member, and a missing notice shows as empty.
                    content.setText(group.getName() + "\n" + ("owner".equals(group.getRole()) ? "我是群主" : "我是群成员")
                            + "\n群公告：" + (group.getSystem_notice() == null ? "" : group.getSystem_notice()));
                }
            }
        });
    }
}
