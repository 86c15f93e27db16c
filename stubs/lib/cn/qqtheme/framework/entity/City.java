package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's address entity (AndroidPicker is not served): a named area.
 */
public class City {

    private final String name;

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
