/*
 * The price-setting screen. A RecyclerView adapter reads FeeSettingPresenter's option list
 * directly for its count and rows, showing each option's text and a tick on the selected one.
 * onAfterCreate loads the options, and a row tap asks the presenter to select that position. Every
 * change arrives through onOptionsChanged, which redraws the whole list, so the tick moves only
 * after the server replies.
 */
package com.cyretor.feesetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.FeeOptionP;
import com.bravatro.assemble.R;

import mvp.Presenter;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The private-chat prices, the current one ticked; tapping another saves it.
 */
public class FeeSettingWidget extends BaseWidget implements FeeSettingPresenter.FeeSettingView {

    private FeeSettingPresenter presenter;
    /**
     * Kept so that onOptionsChanged can reach the adapter.
     */
    private RecyclerView list;

    public FeeSettingWidget(Context context) {
        super(context);
    }

    public FeeSettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeeSettingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new FeeSettingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_fee_setting);
        list = findViewById(R.id.rv_fee);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new BaseRecyclerAdapter<BaseViewHolder>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_fee_setting;
            }

            @Override
            public void onViewHolderCreated(BaseViewHolder holder) {
                // The position is read when clicked, because a holder can be rebound. select
                // ignores invalid positions such as -1.
                holder.itemView.setOnClickListener(v -> presenter.select(holder.getAdapterPosition()));
            }

            @Override
            public void bindItem(BaseViewHolder holder, int position) {
                FeeOptionP.Option option = presenter.getOptions().get(position);
                holder.setText(R.id.tv_price, option.getText());
                // INVISIBLE rather than GONE keeps the tick's space, so rows don't shift when the
                // selection changes.
                holder.setVisibility(R.id.tv_selected, option.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public int getItemCount() {
                // The count comes from the presenter's list, so the adapter must be notified after
                // every replacement.
                return presenter.getOptions().size();
            }
        });
    }

    @Override
    public void onAfterCreate() {
        presenter.loadOptions();
    }

    @Override
    public void onOptionsChanged() {
        list.getAdapter().notifyDataSetChanged();
    }
}
