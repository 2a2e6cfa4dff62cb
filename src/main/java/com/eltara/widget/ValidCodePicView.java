/*
 * Builds a horizontal row in code: an EditText that takes the spare width, and a 90x36dp ImageView
 * that Glide fills with a code image fetched for a phone number. loadPic stores the number,
 * empties the input and fetches a fresh image with both Glide caches off. A tap on the image
 * repeats that fetch for the stored number. getValidCode reads the typed text and isShow reports
 * plain visibility, so showing or hiding the row is left to the screen that holds it.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Picture verification code row: an input for the code and the code picture the SSO server draws
 * for a mobile number ({@link #loadPic(String)}; tapping the picture loads a new one). The screens
 * show it after the server asks for a picture code and send {@link #getValidCode()} while
 * {@link #isShow()}.
 */
public class ValidCodePicView extends LinearLayout {

    /** Same picture-code address as the reset-password screen (ValidCodeFragment). */
    private static final String PIC_CODE_URL =
            "https://sso.parcel-portal.example/sso/verifycode.do?method=getVerification&name=";

    private final EditText etCode;
    private final ImageView ivPic;
    /**
     * Set only by loadPic. While it is null, taps on the picture do nothing.
     */
    private String phone;

    public ValidCodePicView(Context context) {
        this(context, null);
    }

    public ValidCodePicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidCodePicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        etCode = new EditText(context);
        etCode.setHint("请输入图片验证码");
        etCode.setSingleLine(true);
        etCode.setInputType(InputType.TYPE_CLASS_TEXT);
        etCode.setBackground(null);
        etCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etCode.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 lets the input take whatever width the fixed-size picture leaves.
        addView(etCode, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ivPic = new ImageView(context);
        ivPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int w = dp(context, 90);
        int h = dp(context, 36);
        addView(ivPic, new LayoutParams(w, h));
        // Reloads with the last number given to loadPic, which also clears the typed code.
        ivPic.setOnClickListener(v -> {
            if (phone != null) {
                loadPic(phone);
            }
        });
    }

    /** Loads a fresh code picture for {@code phone} (never from cache) and clears the input. */
    public void loadPic(String phone) {
        this.phone = phone;
        etCode.setText("");
        // Both caches are skipped because the address is the same on every call for one number, so
        // a cached copy would show the old image again. A null number is sent as an empty name.
        Glide.with(getContext())
                .load(PIC_CODE_URL + (phone == null ? "" : phone))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPic);
    }

    /** The code typed in, trimmed. */
    public String getValidCode() {
        // Returns an empty string rather than null when there is no text.
        return etCode.getText() == null ? "" : etCode.getText().toString().trim();
    }

    /** Whether the row is shown, i.e. a picture code is asked for. */
    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

    private static int dp(Context context, int value) {
        // Rounds rather than truncates: 90dp at density 1.33 is 119.7, which gives 120 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
