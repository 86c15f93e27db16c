/*
 * Keeps all of the link sheet's behaviour and changes only the title, which both the header and
 * the shared item use.
 */
package share;

import androidx.appcompat.app.AppCompatActivity;

import com.bravatro.assemble.R;

/**
 * The share sheet for the type asked for.
 */
public class PosterShareDialog extends LinkShareDialog {

    public PosterShareDialog(AppCompatActivity activity, String type) {
        super(activity, type);
    }

    @Override
    protected int getTitleRes() {
        return R.string.share_poster;
    }
}
