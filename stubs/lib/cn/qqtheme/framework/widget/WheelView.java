/*
 * WheelView is no View here, unlike AndroidPicker's, which draws the wheel.
 */
package cn.qqtheme.framework.widget;

/**
 * Stand-in for AndroidPicker's wheel view: only its divider settings, which the stand-in pickers
 * accept and do not draw.
 */
public class WheelView {

    public static class DividerConfig {
        public float thick;
        public int color;
        public float ratio;

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }
}
