/*
 * Builds one radio button per entry of the report_reasons array. On submit, it passes three values
 * to the presenter: the user id from the screen's UserForm param, the checked button's text and
 * the typed content. The presenter checks the reason, and the widget closes once the report is
 * sent.
 */
package com.cyretor.report;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.UserForm;
import com.bravatro.assemble.R;

import mvp.Presenter;

/**
 * Reporting the user of the screen's form: pick a reason, add a text if wanted, send.
 */
public class ReportWidget extends BaseWidget implements ReportPresenter.ReportView {

    private ReportPresenter presenter;
    private RadioGroup reasons;

    public ReportWidget(Context context) {
        super(context);
    }

    public ReportWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new ReportPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_report);
        reasons = findViewById(R.id.rg_reason);
        for (String reason : getResources().getStringArray(R.array.report_reasons)) {
            RadioButton button = new RadioButton(getContext());
            // Each button needs its own id so the RadioGroup can tell which one is checked and
            // keep them mutually exclusive.
            button.setId(generateViewId());
            button.setText(reason);
            reasons.addView(button);
        }
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_submit, v -> {
            // With nothing checked the group returns -1 and no view is found. A null reason then
            // goes to the presenter, which rejects it with a toast.
            RadioButton checked = findViewById(reasons.getCheckedRadioButtonId());
            UserForm form = (UserForm) getParam();
            // A missing form sends user id 0.
            presenter.report(form == null ? 0 : form.userid, checked == null ? null : checked.getText().toString(),
                    ((EditText) findViewById(R.id.et_content)).getText().toString());
        });
    }

    @Override
    public void onReportSent() {
        finish();
    }
}
