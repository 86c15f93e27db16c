package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Stand-in for AndroidPicker's bottom wheel popup (AndroidPicker is not served): a dialog with a
 * cancel and a submit button over a list of rows; tapping a row selects it, submit reports it.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    protected final Dialog dialog;
    private final TextView cancelButton;
    private final TextView submitButton;
    private final LinearLayout rows;
    private final List<TextView> rowViews = new ArrayList<>();
    protected int selectedIndex;
    private int textColor = 0xff333333;
    private int pressedTextColor = 0xff0288ce;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
        // This is a plain, centred Dialog, while AndroidPicker shows the picker as a popup at the
        // bottom of the screen.
        dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(activity);
        cancelButton = button("取消");
        cancelButton.setId(android.R.id.button2);
        submitButton = button("确定");
        submitButton.setId(android.R.id.button1);
        View gap = new View(activity);
        top.addView(cancelButton);
        top.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submitButton);
        root.addView(top);
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(rows);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        submitButton.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
    }

    private TextView button(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    /** The texts of the rows. */
    protected abstract List<String> rowTexts();

    protected abstract void onSubmit();

    public void show() {
        rows.removeAllViews();
        rowViews.clear();
        List<String> texts = rowTexts();
        for (int i = 0; i < texts.size(); i++) {
            TextView row = button(texts.get(i));
            row.setGravity(Gravity.CENTER);
            row.setId(android.R.id.text1);
            final int index = i;
            row.setOnClickListener(v -> {
                selectedIndex = index;
                paint();
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rowViews.add(row);
        }
        paint();
        dialog.show();
    }

    private void paint() {
        for (int i = 0; i < rowViews.size(); i++) {
            rowViews.get(i).setTextColor(i == selectedIndex ? pressedTextColor : textColor);
            rowViews.get(i).setSelected(i == selectedIndex);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public TextView getSubmitButton() {
        return submitButton;
    }

    public void setSubmitTextColor(int color) {
        submitButton.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    /**
     * This is empty in this stub, which draws no wheel; in AndroidPicker it sets the spacing
     * between the wheel's rows.
     */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    /**
     * This is ignored here; AndroidPicker colours the wheel's divider lines with it.
     */
    public void setDividerColor(int color) {
    }

    /**
     * This is ignored here; AndroidPicker shows or hides the line under the top bar.
     */
    public void setTopLineVisible(boolean visible) {
    }

    public void setTopLineColor(int color) {
    }

    /**
     * This is ignored here; AndroidPicker applies the divider's thickness, colour and ratio to the
     * wheel.
     */
    public void setDividerConfig(WheelView.DividerConfig config) {
    }
}
