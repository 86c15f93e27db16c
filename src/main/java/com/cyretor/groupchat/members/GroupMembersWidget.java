/*
 * A member picker for one group. onAfterCreate takes the group id from the UserForm parameter and
 * asks GroupMembersPresenter for the members, and the adapter reads the presenter's list for its
 * count and rows. Each row shows nickname, avatar and a status text. Tapping a row sets the
 * activity result to RESULT_OK with that User under the "user" extra and closes the screen. A
 * missing or non-numeric group id closes the screen without any request.
 */
package com.cyretor.groupchat.members;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserForm;
import com.bravatro.assemble.R;

import image.ImageLoader;
import mvp.Presenter;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The members of the form's group; the one tapped goes back to the caller as the extra "user".
 */
public class GroupMembersWidget extends BaseWidget implements GroupMembersView {

    private GroupMembersPresenter presenter;
    private final ImageLoader imageLoader = new ImageLoader(-1);
    private final BaseRecyclerAdapter<BaseViewHolder> adapter = new BaseRecyclerAdapter<BaseViewHolder>() {
        @Override
        public int getLayoutId() {
            // Reuses the group row layout, with tv_content carrying the member's status.
            return R.layout.item_group_chat;
        }

        @Override
        public void onViewHolderCreated(BaseViewHolder holder) {
            holder.itemView.setOnClickListener(v -> pick(holder.getAdapterPosition()));
        }

        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            User user = presenter.getMembers().get(position);
            holder.setText(R.id.tv_nickname, user.getNickname());
            // Owner takes precedence over muted: an owner who is also forbidden shows 群主, and a
            // member who is neither shows empty text.
            holder.setText(R.id.tv_content, "owner".equals(user.getRole()) ? "群主" : user.isForbidden() ? "禁言中" : "");
            imageLoader.load(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
        }

        @Override
        public int getItemCount() {
            return presenter.getMembers().size();
        }
    };

    public GroupMembersWidget(Context context) {
        super(context);
    }

    public GroupMembersWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupMembersWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new GroupMembersPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_group_list);
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void onAfterCreate() {
        UserForm form = (UserForm) getParam();
        // Null, empty or non-digit ids close the screen. For example, "42" loads group 42, while
        // "g42" or "" closes the screen.
        if (form == null || TextUtils.isEmpty(form.groupChatId) || !TextUtils.isDigitsOnly(form.groupChatId)) {
            finish();
            return;
        }
        presenter.loadMembers(Integer.parseInt(form.groupChatId));
    }

    @Override
    public void onMembersLoaded() {
        adapter.notifyDataSetChanged();
    }

    private void pick(int position) {
        // Ignores positions outside the current list, such as -1 for an unbound row.
        if (position < 0 || position >= presenter.getMembers().size()) {
            return;
        }
        // The whole User goes into the Intent extra, and the caller reads it back under "user".
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("user", presenter.getMembers().get(position)));
        finish();
    }
}
