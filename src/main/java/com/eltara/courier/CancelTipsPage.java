/*
 * Tip screen driven by the int extra "showtype". It inflates its layout through view binding and
 * makes a tap on the root view close the screen. For type 0 it sets the tip and button texts, and
 * the button opens the pickup-range map screen and then closes this one. Any other value hides the
 * button and the picture and keeps the layout's own text.
 */
package com.eltara.courier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eltara.courier.databinding.PageCancelTipsBinding;
import com.eltara.courier.geofence.CourierLocationMapActivity;

/**
 * Shown after orders were cancelled with a reason that a setting can avoid ("showtype", see
 * CancelReasonPage.showTip): 0 = the order was outside the pickup range, so it offers to set the
 * pickup range. Tapping the page elsewhere closes it.
 */
public class CancelTipsPage extends AppCompatActivity {

    public static final int SHOW_TYPE_OUT_OF_RANGE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCancelTipsBinding binding = PageCancelTipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.getRoot().setOnClickListener(v -> finish());
        // -1 is returned when the extra is absent; it matches no type and takes the else branch.
        int showType = getIntent().getIntExtra("showtype", -1);
        if (showType == SHOW_TYPE_OUT_OF_RANGE) {
            binding.pageCancelTipsTell.setText("设置取件范围能获得更多订单");
            binding.pageCancelTipsAction.setText("完成取件范围设置");
            binding.pageCancelTipsAction.setOnClickListener(v -> {
                startActivity(new Intent(this, CourierLocationMapActivity.class));
                // finish() after startActivity takes this tip off the back stack, so going back
                // from the map skips it.
                finish();
            });
        } else {
            binding.pageCancelTipsAction.setVisibility(View.GONE);
            binding.pageCancelTipsPic.setVisibility(View.GONE);
        }
    }
}
