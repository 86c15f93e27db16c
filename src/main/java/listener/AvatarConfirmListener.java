package listener;

import android.app.Dialog;

/**
 * Told when the user chose to pick the avatar from the album.
 */
public interface AvatarConfirmListener {

    void confirm(Dialog dialog);
}
