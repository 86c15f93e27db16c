/*
 * Binds each EditInfoB that the presenter holds into a row. The presenter owns the items and their
 * count, so the adapter only reads them and is told to redraw through refreshItem or refreshAll. A
 * tap maps the row back to the presenter's index and records the current position there. It then
 * either opens the monologue editor through the router or passes the index to the view's
 * onItemClick.
 */
package editinfo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.EditInfoB;
import com.cyretor.bjtayh.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import image.ImageLoader;

/**
 * The rows of the profile editor: a title with its value (the avatar as a picture, the tags as
 * text). A tap makes the row the current one and hands it to the view; the long text opens its
 * own editor.
 */
public class EditInfoAdapter extends RecyclerView.Adapter<EditInfoAdapter.Holder> {

    private final AuthEditInfoPresenter presenter;
    private final ImageLoader imageLoader = new ImageLoader(-1);

    public EditInfoAdapter(AuthEditInfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Positions outside the presenter's range, such as -1, are ignored instead of reaching
     * notifyItemChanged.
     */
    public void refreshItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    public void onPause() {
    }

    @Override
    public int getItemCount() {
        // The count always comes from the presenter, so its data must change before refreshAll or
        // refreshItem is called.
        return presenter.getItemCount();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EditInfoB info = presenter.getItem(position);
        holder.name.setText(info.getName());
        // Both views are toggled on every bind because holders are reused across row types; only
        // type 5 rows show the picture.
        holder.avatar.setVisibility(info.getType() == 5 ? View.VISIBLE : View.GONE);
        holder.content.setVisibility(info.getType() == 5 ? View.GONE : View.VISIBLE);
        if (info.getType() == 5) {
            imageLoader.load(info.getContent(), holder.avatar);
        } else if (info.getType() == 2) {
            // Tags are joined with two spaces; with no tag data the text is cleared, so a reused
            // holder shows no old value.
            holder.content.setText(info.isTagDataEmpty() ? "" : TextUtils.join("  ", info.getTagData().getList()));
        } else if (!TextUtils.isEmpty(info.getContent())) {
            holder.content.setText(info.getContent());
        } else {
            holder.content.setText(info.getDefaultValue());
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and the list's header rows are taken off; with one
            // header, adapter position 3 is item 2.
            int at = holder.getAdapterPosition() - headerCount(holder);
            EditInfoB clicked = presenter.getItem(at);
            // When getItem gives null the tap does nothing.
            if (clicked == null) {
                return;
            }
            // For type 1 rows the current position is set one past the tapped index; every other
            // row uses the index itself.
            presenter.setCurrentPosition(clicked.getType() == 1 ? at + 1 : at);
            if (clicked.isMonologue()) {
                presenter.getRouter().openMonologue(clicked.getContent());
            } else {
                ((AuthEditInfoView) presenter.getBaseView()).onItemClick(at);
            }
        });
    }

    /** The rows the list shows above these ones (its header). */
    private int headerCount(Holder holder) {
        // Only a SwipeRecyclerView parent has headers; any other parent counts as none.
        return holder.itemView.getParent() instanceof SwipeRecyclerView
                ? ((SwipeRecyclerView) holder.itemView.getParent()).getHeaderCount() : 0;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final ImageView avatar;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            content = itemView.findViewById(R.id.tv_content);
            avatar = itemView.findViewById(R.id.iv_avatar);
        }
    }
}
