/*
 * Binds one row per level from IntimacyListPresenter's list. Each bind reads both the levels and
 * the user's current intimacy from the presenter, so the presenter's updates show once the adapter
 * is notified.
 */
package intimacy;

import androidx.annotation.NonNull;

import com.app.model.protocol.IntimacyLevelListP;
import com.cyretor.chat.R;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The intimacy levels: name, the intimacy needed and what it brings; the levels reached are
 * selected.
 */
public class IntimacyAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private final IntimacyListPresenter presenter;

    public IntimacyAdapter(IntimacyListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_intimacy;
    }

    @Override
    public int getItemCount() {
        return presenter.getLevels().size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        IntimacyLevelListP.Level level = presenter.getLevels().get(position);
        holder.setText(R.id.tv_level_name, "Lv" + level.getLevel() + " " + level.getName());
        holder.setText(R.id.tv_level_intimacy, "亲密度" + level.getIntimacy());
        holder.setText(R.id.tv_level_content, level.getContent());
        // A level is marked selected when it does not exceed the current level: with level 3
        // reached, rows Lv1 to Lv3 are selected.
        holder.itemView.setSelected(level.getLevel() <= presenter.getIntimacyInfo().getLevel());
    }
}
