/*
 * Shows one group's switches as rows of a title and a switch, backed by SwitchSettingPresenter.
 * The group field must be set before onAfterCreate, which loads that group. A tap on a row's
 * switch asks the presenter to flip that position. Every presenter change reaches
 * onSwitchesChanged, which redraws the whole list from the presenter's copy.
 */
package com.cyretor.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.SwitchListP;
import com.bravatro.assemble.R;

import mvp.Presenter;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * A settings page of switches; the activity sets the group (notification, privacy or noble)
 * before it starts the widget.
 */
public class SwitchSettingWidget extends BaseWidget implements SwitchSettingPresenter.SwitchSettingView {

    /**
     * Read once, in onAfterCreate; a later change has no effect until the widget loads again.
     */
    public String group;
    /**
     * Only getPresenter assigns this, and the other methods here count on it having run before
     * they use it.
     */
    private SwitchSettingPresenter presenter;
    private RecyclerView list;

    public SwitchSettingWidget(Context context) {
        super(context);
    }

    public SwitchSettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchSettingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new SwitchSettingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_switch_setting);
        list = findViewById(R.id.rv_switch);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new BaseRecyclerAdapter<BaseViewHolder>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_switch_setting;
            }

            @Override
            public void onViewHolderCreated(BaseViewHolder holder) {
                // The position is read at click time, so a holder reused for another row flips the
                // right switch.
                holder.setClickListener(R.id.sw_status, v -> presenter.toggle(holder.getAdapterPosition()));
            }

            @Override
            public void bindItem(BaseViewHolder holder, int position) {
                // The checked state always comes from the presenter's data, so a rebind undoes a
                // flip that the server has not accepted.
                SwitchListP.Switch item = presenter.getSwitches().get(position);
                holder.setText(R.id.tv_title, item.getTitle());
                ((CompoundButton) holder.getView(R.id.sw_status)).setChecked(item.isStatus());
            }

            @Override
            public int getItemCount() {
                return presenter.getSwitches().size();
            }
        });
    }

    @Override
    public void onAfterCreate() {
        presenter.loadSwitches(group);
    }

    @Override
    public void onSwitchesChanged() {
        list.getAdapter().notifyDataSetChanged();
    }
}
