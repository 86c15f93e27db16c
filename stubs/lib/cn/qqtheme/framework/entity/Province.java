package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's address entity (AndroidPicker is not served): a named area.
 */
public class Province {

    private final String name;

    private final java.util.List<City> cities = new java.util.ArrayList<>();

    public java.util.List<City> getCities() {
        return cities;
    }

    public Province(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
