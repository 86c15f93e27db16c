/*
 * Stateless helpers for chat screens: a message-time formatter, a default avatar chosen by sex,
 * and a fallback picture size.
 */
package com.app.util;

import android.content.Context;

import com.app.model.protocol.bean.Image;
import com.cyretor.bjtayh.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the chat screens.
 */
public final class BaseUtil {

    private BaseUtil() {
    }

    /**
     * A message's time: the hour for today's, the date and hour for older ones.
     *
     * @param createdAt seconds
     */
    public static String getP2PChatTime(long createdAt, Context context) {
        // Seconds become milliseconds for Date. createdAt is a long, so the product is computed in
        // long and does not overflow int.
        Date date = new Date(createdAt * 1000);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        // Same day means the same year and the same day of the year, in the device's default time
        // zone. A message sent one minute before midnight yesterday therefore shows month and day
        // as well as the time.
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    public static int getDefaultAvatar(int sex) {
        // Only 0 picks the woman avatar. Every other value, including unknown codes, gets the
        // default avatar.
        return sex == 0 ? R.mipmap.icon_default_avatar_woman : R.mipmap.icon_default_avatar;
    }

    /**
     * The picture's width and height, a square when they are not known.
     */
    public static int[] getSize(Image image) {
        // A null image or a side that is zero or negative falls back to 300 by 300, so callers
        // always receive two positive values.
        if (image == null || image.getWidth() <= 0 || image.getHeight() <= 0) {
            return new int[]{300, 300};
        }
        return new int[]{image.getWidth(), image.getHeight()};
    }
}
