/*
 * Binds user cards for a list whose data lives in the presenter, not in the adapter. Each bind
 * takes the user at that position from presenter.getUsers() and fills in the avatar, the nickname,
 * a line joining age, height and occupation, and the monologue. It sets the row tap to open that
 * user's detail page and the chat-up button to call the presenter's recommend action. getItemCount
 * reads the same list, so the list must change in the presenter before the adapter is notified.
 */
package fenverix;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.User;
import com.cyretor.bjtayh.R;

import image.ImageLoader;

import listener.ViewClickListener;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

import app.yuanfen.UserListPresenter;

public class FenveRixAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public ImageLoader imageLoader;
    public UserListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_tong;
    }

    public FenveRixAdapter(UserListPresenter presenter) {
        this.presenter = presenter;
        this.imageLoader = new ImageLoader(-1);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final User user = this.presenter.getUsers().get(position);
        // A null entry returns early, leaving a recycled row with whatever the previous bind put
        // in it.
        if (user == null) {
            return;
        }
        this.imageLoader.load(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
        holder.setText(R.id.tv_nickname, user.getNickname());
        String ageText = user.getAge_text();
        String heightText = user.getHeight_text();
        // Example: age "25", height "170cm", occupation "teacher" gives "25| 170cm | teacher";
        // with no height it gives "25| teacher". The trailing space only follows a height.
        String label = ageText;
        if (!TextUtils.isEmpty(heightText)) {
            label = ageText + "| " + heightText + " ";
        }
        String occupation = user.getOccupation();
        holder.setText(R.id.tv_age, !TextUtils.isEmpty(occupation) ? label + "| " + occupation : label);
        holder.setContentText(R.id.tv_content, user.getMonologue());
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                FenveRixAdapter.this.presenter.getRouter().showUserDetailById(user.getId());
            }
        });
        // If the user has left the list since binding, indexOf returns -1, and that value is what
        // recommendUser receives.
        holder.setClickListener(R.id.iv_chatup, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The row's user where the list has it now.
                FenveRixAdapter.this.presenter.recommendUser(FenveRixAdapter.this.presenter.getUsers().indexOf(user));
            }
        });
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return this.presenter.getUsers().size();
    }
}
