package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's address entity (AndroidPicker is not served): a named area.
 */
public class County {

    private final String name;

    public County(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
