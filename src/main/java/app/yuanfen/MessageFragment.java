/*
 * The messages screen. Its presenter loads headlines and avatars once, on first load, and reloads
 * the stored conversations on every resume and every time the tab becomes visible. The presenter
 * answers through showHeadlines, showAvatars and showUnreadCount, which copy its data into the
 * views. The adapter shares this fragment's chats list, so every change to that list is followed
 * by a notify. The remaining view callbacks do nothing on this screen.
 */
package app.yuanfen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseFragment;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Avatars;
import com.app.model.protocol.bean.Headline;
import com.app.model.RuntimeData;
import com.cyretor.yuanfen.R;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import mvp.Presenter;

/**
 * The 消息 tab: the news line and members' avatars from the server, and the conversations kept on
 * the phone, the latest first, with their unread counts; a tap opens the chat.
 */
public class MessageFragment extends BaseFragment implements MessageView {

    private MessagePresenter presenter;
    private ChatListAdapter adapter;
    /**
     * The adapter's backing list; only showUnreadCount refills it.
     */
    private final List<ChatListDM> chats = new ArrayList<>();

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new MessagePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_message);
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // A tap opens the chat with that user through the presenter's router.
        adapter = new ChatListAdapter(chats, userId -> presenter.getRouter().openChatById(userId));
        list.setAdapter(adapter);
    }

    @Override
    public void onFirstLoad() {
        presenter.loadHeadlines();
        presenter.loadAvatars();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume here and on becoming visible below, because a tab can come back either
        // way; both may run.
        presenter.refreshChatList();
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        if (visible) {
            presenter.refreshChatList();
        }
    }

    @Override
    public void showUnreadCount(int size) {
        // The rows are replaced wholesale with presenter.findChats().
        chats.clear();
        chats.addAll(presenter.findChats());
        adapter.notifyDataSetChanged();
        // The total is summed over getChatList(), not over the rows shown, and it is not capped as
        // a row's badge is. For example, counts of 3 and 120 give 123.
        int unread = 0;
        for (ChatListDM chat : presenter.getChatList()) {
            unread += chat.getUnReadCount();
        }
        // A total of zero clears the text instead of showing 0.
        setText(R.id.tv_unread_total, unread > 0 ? getString(R.string.message_unread, unread) : "");
        setVisibility(R.id.tv_empty, chats.isEmpty());
    }

    @Override
    public void showHeadlines() {
        List<String> lines = new ArrayList<>();
        // The headlines are read from RuntimeData each time this runs.
        for (Headline headline : RuntimeData.getInstance().getHeadlines()) {
            lines.add(headline.getContent());
        }
        setText(R.id.tv_headline, TextUtils.join("  ·  ", lines));
    }

    @Override
    public void showAvatars(Avatars avatars) {
        LinearLayout row = (LinearLayout) findViewById(R.id.ll_avatars);
        // Old avatars are removed first, so repeated calls do not add up.
        row.removeAllViews();
        // 32 dp converted to pixels; for example, 96 at density 3.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        ImageLoader loader = new ImageLoader(R.mipmap.icon_default_avatar);
        for (String url : presenter.getAvatarUrls()) {
            ImageView view = new ImageView(getContext());
            row.addView(view, new LinearLayout.LayoutParams(size, size));
            loader.load(url, view);
        }
        // The row is hidden when there are no URLs.
        row.setVisibility(row.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUserList(UserListP userListP) {
    }

    @Override
    public void showVipPrompt() {
    }

    @Override
    public void onVideoRequested() {
    }
}
