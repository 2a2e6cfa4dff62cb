/*
 * Edits a business card passed in under the "card" extra, or a blank card when none is given, and
 * sends the edited card back to the caller. initData stores the card in mCardInfo and fills the
 * four editable rows, then updateWholeView draws up to five company logos from the card's
 * semicolon-separated logo codes. Tapping the company row opens CardSortCompanyActivity with
 * request code 1; onActivityResult redraws the logo row from the returned list and rewrites
 * mCardInfo's logos string. The confirm button copies the rows back into mCardInfo and validates
 * them, then updateCard posts the card and, on success, returns it with RESULT_OK.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.GsonBuilder;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.CardInfo;
import com.eltara.courier.R;
import com.eltara.courier.ui.MyActivity;
import com.eltara.martin.mine.bean.ChooseCompanyInfo;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyCardActivity extends MyActivity {

    @FVBId(R.id.card_modify_name)
    private StandardItem card_modify_name;

    @FVBId(R.id.card_modify_phone)
    private StandardItem card_modify_phone;

    @FVBId(R.id.card_modify_net_name)
    private StandardItem card_modify_net_name;

    @FVBId(R.id.ll_support_company)
    private LinearLayout ll_support_company;

    @Click
    @FVBId(R.id.rl_support_company)
    private RelativeLayout rl_support_company;

    @FVBId(R.id.card_modify_current_address)
    private StandardItem card_modify_current_address;

    @Click
    @FVBId(R.id.tv_sure_modify)
    private TextView tv_sure_modify;

    /**
     * Card being edited; initData sets it before anything else reads it, so it is never null
     * afterwards, and the click handlers change it in place.
     */
    private CardInfo mCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_card);
        LW.go(this);
        initTitleBar("调整名片内容");
        initData();
    }

    private void initData() {
        // A local with the same name shadows the field until it is assigned below, so a missing
        // extra falls back to an empty card rather than leaving the field null.
        CardInfo mCardInfo = getIntent().getParcelableExtra("card");
        if (mCardInfo == null) {
            mCardInfo = new CardInfo();
        }
        this.mCardInfo = mCardInfo;
        card_modify_name.setEditType();
        card_modify_phone.setEditType();
        card_modify_net_name.setEditType();
        card_modify_current_address.setEditType();

        updateWholeView();
    }

    private void updateWholeView() {
        if (mCardInfo != null) {
            card_modify_name.setRightText(mCardInfo.getName());
            card_modify_phone.setRightText(mCardInfo.getPhone());
            card_modify_net_name.setRightText(mCardInfo.getMarket());
            card_modify_current_address.setRightText(mCardInfo.getAddr());
            String logos = mCardInfo.getLogos();
            if (!StringUtils.isEmpty(logos)) {
                // The stored codes are semicolon-separated; each ";" becomes "','" before the
                // lookup, so "a;b" is passed as "a','b".
                List<String> logoUrls = DBHelper.getLogoUrlByComCode(this, logos.replaceAll(";", "','"));
                //给logo那一行添加logo
                ll_support_company.removeAllViews();
                int count = logoUrls.size();
                // Only the first five logos are shown: with seven URLs, count becomes 5 and the
                // last two are skipped.
                if (count > 5) {
                    count = 5;
                }
                for (int i = 0; i < count; i++) {
                    ImageView imageView = new ImageView(this);
                    // Each icon is 24dp square with a 10dp right margin, the same sizing
                    // onActivityResult uses, so both paths draw an identical row.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ToolUtil.dp2px(24), ToolUtil.dp2px(24));
                    lp.setMargins(0, 0, ToolUtil.dp2px(10), 0);
                    imageView.setLayoutParams(lp);
                    Glide.with(this)
                            .load(logoUrls.get(i))
                            .transform(new GlideCircleTransform())
                            .into(imageView);
                    ll_support_company.addView(imageView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_support_company) {
            Intent intent = new Intent(this, CardSortCompanyActivity.class);
            // The current codes are passed on only when non-empty, letting the picker start with
            // the existing selection.
            if (!StringUtils.isEmpty(mCardInfo.getLogos())) {
                intent.putExtra("logos",mCardInfo.getLogos());
            }
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.tv_sure_modify) {
            mCardInfo.setName(card_modify_name.getRightText());
            // Recname is kept equal to the name; no separate field edits it.
            mCardInfo.setRecname(card_modify_name.getRightText());
            mCardInfo.setPhone(card_modify_phone.getRightText());
            mCardInfo.setMarket(card_modify_net_name.getRightText());
            mCardInfo.setAddr(card_modify_current_address.getRightText());
            // Checks run in row order and stop at the first failure, so only one message shows per
            // tap and updateCard runs only when all four pass.
            if (StringUtils.isEmpty(mCardInfo.getName())) {
                ToastUtil.show(this, "请填写姓名");
                return;
            }
            if (!StringUtils.isCellPhone(mCardInfo.getPhone())) {
                ToastUtil.show(this, "请填写正确的手机号");
                return;
            }
            if (StringUtils.isEmpty(mCardInfo.getMarket())) {
                ToastUtil.show(this, "请填写网点名称");
                return;
            }
            if (StringUtils.isEmpty(mCardInfo.getAddr())) {
                ToastUtil.show(this, "请填写地址");
                return;
            }
            updateCard();
        }
    }

    private void updateCard() {
        showLoadingDialog("正在更新名片信息...");
        MyHttpParams param = new MyHttpParams();
        param.put("id", mCardInfo.getId());
        param.put("name", mCardInfo.getName());
        param.put("phone", mCardInfo.getPhone());
        param.put("market", mCardInfo.getMarket());
        param.put("addr", mCardInfo.getAddr());
        // logos holds whatever onActivityResult last wrote, or the value the card arrived with if
        // the picker was never used.
        param.put("logos", mCardInfo.getLogos());
        param.put("method", "updateCard");
        RxVolleyHttpHelper.easyPostNoRetry(param, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                dismissLoading();
                ToastUtil.show(ModifyCardActivity.this, "修改成功");
                JSONArray data = result.optJSONArray("data");
                // Only the first element of "data" is read, and only id, sign and picpath are
                // copied from it; the edited text fields in mCardInfo stay as typed.
                if (data != null && data.optJSONObject(0) != null) {
                    CardInfo card = new GsonBuilder().create().fromJson(data.optJSONObject(0).toString(), CardInfo.class);
                    mCardInfo.setId(card.getId());
                    mCardInfo.setSign(card.getSign());
                    mCardInfo.setPicpath(card.getPicpath());
                }
                Intent intent = new Intent();
                // The caller gets the whole updated card back under the same "card" key it passed
                // in.
                intent.putExtra("card", mCardInfo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void notSuc(String strMsg) {
                super.notSuc(strMsg);
                dismissLoading();
                // On failure the screen stays open with the user's edits so they can retry.
                ToastUtil.show(ModifyCardActivity.this, "修改失败，" + strMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or empty result leaves both the logo row and mCardInfo's logos
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // 选择logo后的返回
            List<ChooseCompanyInfo> list = (List<ChooseCompanyInfo>) data.getSerializableExtra("list");
            if (list != null && list.size() > 0) {
                StringBuilder sb = new StringBuilder();
                //给logo那一行添加logo
                ll_support_company.removeAllViews();
                // Every returned company gets an icon here, using the logo URL carried in the list
                // rather than a lookup, and its code is appended with a trailing ";".
                for (ChooseCompanyInfo info : list) {
                    sb.append(info.comcode).append(";");
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ToolUtil.dp2px(24), ToolUtil.dp2px(24));
                    lp.setMargins(0, 0, ToolUtil.dp2px(10), 0);
                    imageView.setLayoutParams(lp);
                    Glide.with(this)
                            .load(info.logoUrl)
                            .transform(new GlideCircleTransform())
                            .into(imageView);
                    ll_support_company.addView(imageView);
                }
                // Drops the final ";": a single code "x" gives "x;" (length 2), which becomes "x".
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                mCardInfo.setLogos(sb.toString());
            }
        }
    }
}
