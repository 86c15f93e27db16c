package cardreader;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the card-reader SDK of the phone's secure elements (SD card, CMCC SIM card, IC
 * card): a device. The reader opens, and no card is stored on it, so a read gives an empty list.
 */
public class CardReader {

    public static final int TYPE_SD = 1;
    public static final int TYPE_CMCC = 2;
    public static final int TYPE_IC = 4;

    private final int type;

    public CardReader(Context context, int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean open() {
        return true;
    }

    public <T> ArrayList<T> readCards() {
        return new ArrayList<>();
    }
}
