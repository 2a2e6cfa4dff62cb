/*
 * Shows one bound bank card passed in the starting Intent and lets the user start unbinding it.
 * childCreateThing fills the name, number, type and a circle-cropped icon from the card. The
 * delete view routes through onClickNotBack to a verification page, opened for result with the
 * card id and phone. When that page returns RESULT_OK for request code 11, this page closes; any
 * other result leaves it open.
 */
package com.eltara.martin.mine.view.getcash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.GlideCircleTransform;

public class BindBankCardInfoDetailPage extends TitleFragmentActivity {

    @FVBId(R.id.page_bind_bank_card_info_detail_icon)
    private ImageView mIcon;
    @FVBId(R.id.page_bind_bank_card_info_detail_name)
    private TextView mName;
    @FVBId(R.id.page_bind_bank_card_info_detail_number)
    private TextView mNum;
    @FVBId(R.id.page_bind_bank_card_info_detail_type)
    private TextView mType;
    @FVBId(R.id.page_bind_bank_card_info_detail_delete)
    @Click
    private TextView mDelete;

    /**
     * Card read from the starting Intent; its id and phone are reused when opening the
     * verification page.
     */
    private BindBankCardInfo info;

    @Override
    protected String getTitleText() {
        return "银行卡";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_bind_bank_card_info_detail;
    }

    @Override
    protected void childCreateThing() {
        // The starting Intent must carry a BindBankCardInfo under the key "info", because its
        // fields are read straight after.
        info = (BindBankCardInfo) getIntent().getSerializableExtra("info");
        mName.setText(info.name);
        mNum.setText(info.number);
        mType.setText(info.type);
        Glide.with(this).load(info.iconUrl).transform(new GlideCircleTransform()).into(mIcon);
    }

    @Override
    protected void onClickNotBack(View v) {
        if (v.getId() == R.id.page_bind_bank_card_info_detail_delete) {
            //删除
            toValidCodePage();
        }
    }

    private void toValidCodePage() {
        Intent s = new Intent(this, VerifyBindBankPhoneValidCodePage.class);
        // The "unbind" source, the card id and the phone are the extras the verification page
        // receives for this flow.
        s.putExtra("source", "unbind");
        s.putExtra("cardID", info.id);
        s.putExtra("phone", info.phone);
        startActivityForResult(s, REQUEST_CODE_VALID_CODE);
    }

    /**
     * Request code matched in onActivityResult to recognise the verification page's reply.
     */
    public static final int REQUEST_CODE_VALID_CODE = 11;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verification closes this page; a cancel or another request code leaves
        // the card shown.
        if (requestCode == REQUEST_CODE_VALID_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
