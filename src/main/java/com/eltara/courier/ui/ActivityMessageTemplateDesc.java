/*
 * Shows a static layout through view binding and closes on either of its two buttons; the base
 * class supplies the status bar colour and the logout handling.
 */
package com.eltara.courier.ui;

import android.os.Bundle;
import android.view.View;

import com.eltara.courier.R;
import com.eltara.courier.databinding.ActivityMessageTemplateDescBinding;

/**
 * The SMS template instructions (layout activity_message_template_desc), opened from the template
 * lists and editors; back and the edit button both return to the screen that opened it.
 */
public class ActivityMessageTemplateDesc extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMessageTemplateDescBinding binding = ActivityMessageTemplateDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarTintColor(R.color.colorPrimaryDark);
        binding.btnBack.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The check is by view id, so this one listener serves both buttons.
        if (v.getId() == R.id.btn_back || v.getId() == R.id.btn_edit) {
            finish();
        }
    }
}
