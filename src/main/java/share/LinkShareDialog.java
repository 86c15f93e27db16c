package share;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravatro.assemble.R;

/**
 * The share sheet for the type asked for.
 */
public class LinkShareDialog extends Dialog {

    private final String type;

    public LinkShareDialog(AppCompatActivity activity, String type) {
        super(activity);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(getContext());
        content.setPadding(32, 32, 32, 32);
        content.setText(R.string.share_link);
        setContentView(content);
    }
}
