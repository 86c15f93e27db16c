/*
 * Shows the intimacy strategy help in a dialog with a transparent status bar and closes it from
 * the submit button. A caller can register a CloseCallback with setCloseListener; it runs right
 * after the dialog dismisses itself, so the caller can react to the close.
 */
package com.cyretor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyretor.chat.R;

import dialogs.BaseDialog;
import listener.ViewClickListener;

import java.lang.reflect.Field;

/**
 * 亲密度攻略
 */

public class IntimacyStrategyDialog extends BaseDialog {
    public IntimacyStrategyDialog(Context context) {
        this(context, R.style.dialog);
    }

    public IntimacyStrategyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_intimacy_strategy);
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // Same reflection step as the list dialog: the hidden semi-transparent status bar
                // colour is set to transparent, and any failure leaves only the window flags in
                // effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                    } catch (Exception e) {
                    }
                }
            }
        }
        findViewById(R.id.tv_submit).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismiss runs first, then the callback; with no listener set, the tap only
                // dismisses.
                dismiss();
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

    }

    /**
     * Null until setCloseListener is called; it must be set before the submit tap for the caller
     * to be notified.
     */
    public CloseCallback closeListener;

    public void setCloseListener(CloseCallback closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseCallback {
        void close();
    }
}
