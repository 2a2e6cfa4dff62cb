/*
 * Shows a titled screen with one instruction line in which part of the text is drawn in a
 * highlight color.
 */
package com.eltara.martin.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

public class LoginPcActivity extends BaseFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pc);
        initTitleBar("电脑网页版");
        TextView tv = findViewById(R.id.tv_aaaaa);
        String s = "登录时使用手机验证码登录即可";
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // The span end is exclusive, so indices 5 to 9 are colored, which is the five characters
        // 手机验证码 using orange_ff7f02; if the sentence changes, these offsets must be recounted.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.orange_ff7f02)),5,10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }
}
