/*
 * Wraps one RecyclerView row and gives adapters short calls that find a child by id, then set its
 * text, visibility, selection, background, click listener or image. Each helper does nothing when
 * the row has no such child. Every helper goes through getView, which searches the row's view tree
 * again on each call. Images load through one ImageLoader shared by all holders, except loadImage,
 * which makes a new one per call.
 */
package recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import image.ImageLoader;

/**
 * A row, with helpers that look its views up by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static, so every holder of every list hands its image loads to this one instance.
     */
    private static final ImageLoader imageLoader = new ImageLoader();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The view with that id, or null when the row has none.
     */
    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public void setText(int id, CharSequence text) {
        View view = getView(id);
        // The instanceof test also fails on null, so a missing view, or one that is not a
        // TextView, is left alone.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setVisibility(int id, int visibility) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setVisible(int id, boolean visible) {
        setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public void setSelected(int id, boolean selected) {
        View view = getView(id);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** Shows the text, or hides the view when there is none. */
    public void setContentText(int id, String text) {
        setText(id, text);
        // Visibility is set even when the view is not a TextView and so kept its old text; for
        // example, null and "" both give GONE.
        setVisible(id, text != null && !text.isEmpty());
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        setClickListener(id, listener);
    }

    public void setBackgroundResource(int id, int resId) {
        View view = getView(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public void displayImage(int id, String url, int placeholderRes) {
        getImagePresenter().load(url, getImageView(id), placeholderRes);
    }

    public ImageLoader getImagePresenter() {
        return imageLoader;
    }

    public int getItemPosition() {
        // Returns RecyclerView.NO_POSITION while the row has no adapter position, for example
        // after its item is removed.
        return getAdapterPosition();
    }

    /**
     * Clicks on the whole row, which keeps its position as a tag under its own id.
     */
    public void setClickListener(View.OnClickListener listener, int position) {
        // A listener reads the position back with getTag(itemView.getId()), so the row view needs
        // an id of its own.
        itemView.setTag(itemView.getId(), position);
        itemView.setOnClickListener(listener);
    }

    /**
     * Text that a row may lack: the view shows it, or hides when there is none.
     */
    public void setContentText(int id, CharSequence text) {
        setText(id, text);
        setVisible(id, text != null && text.length() > 0);
    }

    public void loadImage(int id, String url) {
        new ImageLoader().load(url, getImageView(id));
    }
}
