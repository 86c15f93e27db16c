/*
 * Base adapter that inflates rows and wraps them in BaseViewHolder, leaving subclasses to supply
 * layouts and binding through hooks. A bind goes onBindViewHolder, then bindItem, then bindView.
 * IntimacyAdapter and RankAdapter override onBindViewHolder itself and so skip the other two.
 */
package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter: rows are inflated from getLayoutId(), or, when that is 0, from the view type as a
 * layout id. onViewHolderCreated binds a new row's listeners; bindItem fills a row.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Set by the constructor or, failing that, by the first onCreateViewHolder; getString relies
     * on it.
     */
    protected Context context;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        int layout = getLayoutId(viewType);
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Always a plain BaseViewHolder, so the unchecked cast holds only when VH is
        // BaseViewHolder itself.
        VH holder = (VH) new BaseViewHolder(view);
        onViewHolderCreated(holder);
        return holder;
    }

    /**
     * The layout of a row of this view type: getLayoutId(), or the view type itself.
     */
    public int getLayoutId(int viewType) {
        // Example: with getLayoutId() at 0 and getViewType returning a layout id for a row, that
        // layout is inflated for it.
        return getLayoutId() != 0 ? getLayoutId() : viewType;
    }

    /**
     * The view type of a row.
     */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates so subclasses override getViewType, whose values feed getLayoutId(viewType).
        return getViewType(position);
    }

    public void onViewHolderCreated(VH holder) {
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(VH holder, int position) {
        bindView(holder, position);
    }

    public void bindView(VH holder, int position) {
    }

    public int getHeaderCount() {
        return 0;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        onViewAttached(holder);
    }

    public void onViewAttached(VH holder) {
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
