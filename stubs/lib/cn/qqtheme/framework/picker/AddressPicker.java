package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Stand-in for AndroidPicker's province/city picker (AndroidPicker is not served): one row per
 * city, "province city"; the county level is not offered.
 */
public class AddressPicker extends WheelPicker {

    private final List<Province> provinces;
    private final List<Province> rowProvinces = new ArrayList<>();
    private final List<City> rowCities = new ArrayList<>();
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
        for (Province province : provinces) {
            for (City city : province.getCities()) {
                rowProvinces.add(province);
                rowCities.add(city);
            }
        }
    }

    /** Starts on the row of this province and city, when there is one. */
    public void setSelectedItem(String province, String city, String county) {
        // The county argument is ignored here, while AndroidPicker's picker also selects the
        // county.
        for (int i = 0; i < rowCities.size(); i++) {
            if (rowProvinces.get(i).getName().equals(province) && rowCities.get(i).getName().equals(city)) {
                selectedIndex = i;
            }
        }
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    @Override
    protected List<String> rowTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rowCities.size(); i++) {
            texts.add(rowProvinces.get(i).getName() + " " + rowCities.get(i).getName());
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener != null && selectedIndex >= 0 && selectedIndex < rowCities.size()) {
            // The county is always null here, while AndroidPicker passes null only when the county
            // wheel is hidden.
            onAddressPickListener.onAddressPicked(rowProvinces.get(selectedIndex), rowCities.get(selectedIndex), null);
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
