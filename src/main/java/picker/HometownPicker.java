package picker;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Picks a province and city as one's hometown, starting on the current one ("province city").
 */
public class HometownPicker extends AddressPicker {

    private static final String[][] AREAS = {
            {"北京", "北京"},
            {"上海", "上海"},
            {"广东", "广州", "深圳", "珠海", "佛山", "东莞"},
            {"浙江", "杭州", "宁波", "温州"},
            {"江苏", "南京", "苏州", "无锡"},
            {"四川", "成都", "绵阳"},
            {"湖北", "武汉", "宜昌"},
            {"山东", "济南", "青岛"},
    };

    public HometownPicker(Activity activity, String hometown) {
        super(activity, areas());
        if (!TextUtils.isEmpty(hometown)) {
            String[] parts = hometown.trim().split("\\s+");
            setSelectedItem(parts[0], parts.length > 1 ? parts[1] : parts[0], null);
        }
    }

    private static ArrayList<Province> areas() {
        ArrayList<Province> provinces = new ArrayList<>();
        for (String[] area : AREAS) {
            Province province = new Province(area[0]);
            for (int i = 1; i < area.length; i++) {
                province.getCities().add(new City(area[i]));
            }
            provinces.add(province);
        }
        return provinces;
    }
}
