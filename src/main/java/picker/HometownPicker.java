/*
 * An AddressPicker whose province and city list is read from the asset each time a picker is
 * built. It starts on the hometown passed in when there is one.
 */
package picker;

import android.app.Activity;
import android.text.TextUtils;

import com.app.util.Util;

import java.util.ArrayList;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Picks a province and city as one's hometown, starting on the current one ("province city"). The
 * areas come from the asset hometown.txt: one province-level area a line, then its cities.
 */
public class HometownPicker extends AddressPicker {

    public HometownPicker(Activity activity, String hometown) {
        super(activity, areas(activity));
        if (!TextUtils.isEmpty(hometown)) {
            // Example: "Guangdong Guangzhou" selects province Guangdong and city Guangzhou. A
            // one-word value is used as both province and city, and no county is chosen.
            String[] parts = hometown.trim().split("\\s+");
            setSelectedItem(parts[0], parts.length > 1 ? parts[1] : parts[0], null);
        }
    }

    private static ArrayList<Province> areas(Activity activity) {
        ArrayList<Province> provinces = new ArrayList<>();
        for (String line : Util.getFromAssets(activity, "hometown.txt").split("\n")) {
            // Example: a line "A B C" becomes province A with cities B and C; a line with one word
            // gives a province without cities.
            String[] area = line.trim().split("\\s+");
            Province province = new Province(area[0]);
            for (int i = 1; i < area.length; i++) {
                province.getCities().add(new City(area[i]));
            }
            provinces.add(province);
        }
        return provinces;
    }
}
