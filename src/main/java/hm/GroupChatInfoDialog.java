package hm;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.GroupChat;

import data.DataManager;

/**
 * The group's card: its name, the user's part in it and its notice, from the server.
 */
public class GroupChatInfoDialog extends Dialog {

    private final TextView content;

    public GroupChatInfoDialog(Context context, int groupId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new TextView(context);
        content.setId(com.cyretor.bjtayh.R.id.tv_content);
        content.setPadding(48, 48, 48, 48);
        content.setTextSize(15);
        setContentView(content);
        DataManager.getGroupChatService().getGroupChat(String.valueOf(groupId), new RequestDataCallback<GroupChat>() {
            @Override
            public void dataCallback(GroupChat group) {
                if (group == null) {
                    content.setText("网络连接失败，请稍后重试");
                } else if (!group.isErrorNone()) {
                    content.setText(group.getError_reason());
                } else {
                    content.setText(group.getName() + "\n" + ("owner".equals(group.getRole()) ? "我是群主" : "我是群成员")
                            + "\n群公告：" + (group.getSystem_notice() == null ? "" : group.getSystem_notice()));
                }
            }
        });
    }
}
