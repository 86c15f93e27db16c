/*
 * The parent login screen, with its phone field filled from the string param once the parent has
 * built the views.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.bravatro.assemble.R;

/**
 * The login screen with the phone it is given filled in.
 */
public class PhoneLoginActivity extends LoginActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        EditText phone = findViewById(R.id.et_phone);
        String number = getParamStr();
        // A layout without et_phone, or a missing param, leaves the field as the parent set it.
        if (phone != null && number != null) {
            phone.setText(number);
            phone.setSelection(number.length());
        }
    }
}
