/*
 * Screen for editing a card's name, phone, outlet name, address and supported company logos,
 * returning the saved card to its caller. initData reads the CardInfo passed in as the "card"
 * extra, or starts an empty one, and updateWholeView fills the editable rows and up to five logo
 * icons from it. Tapping the company row opens CardSortCompanyActivity with request code 1, and
 * onActivityResult rewrites the card's semicolon-separated logos and icons from the list chosen
 * there. Tapping the confirm button validates the fields and posts them through updateCard, whose
 * success callback sets RESULT_OK with the updated card and closes the screen. onClick and
 * onResume pass through lazily built AOP join points, which reach the real bodies through the two
 * Invoke classes.
 */
package com.eltara.courier.mine.view.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleBar;
import com.eltara.bean.CardInfo;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.bean.ChooseCompanyInfo;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.eltara.widget.StandardItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyCardActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @FVBId(R.id.rl_activity_title)
    private TitleBar titleBar;
    @FVBId(R.id.card_modify_name)
    private StandardItem card_modify_name;
    @FVBId(R.id.card_modify_phone)
    private StandardItem card_modify_phone;
    @FVBId(R.id.card_modify_net_name)
    private StandardItem card_modify_net_name;
    @FVBId(R.id.card_modify_current_address)
    private StandardItem card_modify_current_address;
    @Click
    @FVBId(R.id.rl_support_company)
    private RelativeLayout rl_support_company;
    @FVBId(R.id.ll_support_company)
    private LinearLayout ll_support_company;
    @Click
    @FVBId(R.id.tv_sure_modify)
    private TextView tv_sure_modify;

    /**
     * The card being edited: initData makes it non-null, the click and result handlers write user
     * input into it, and updateCard sends it and hands it back to the caller.
     */
    private CardInfo mCardInfo;

    // Lazily created AOP join points for the woven onClick / onResume
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_card);
        LW.go(this);
        titleBar.setTitleText("调整名片内容");
        // Only the left title button acts, closing the screen without setting a result; the right
        // button does nothing.
        titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        initData();
    }

    private void initData() {
        // A missing "card" extra falls back to a fresh CardInfo, so later code never calls getters
        // or setters on a null card.
        mCardInfo = getIntent().getParcelableExtra("card");
        if (mCardInfo == null) {
            mCardInfo = new CardInfo();
        }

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
                // Logos are stored as company codes joined by ";", so replacing each ";" with
                // "','" turns "a;b" into "a','b", the inner part of a quoted list, before the
                // lookup returns the logo URLs.
                List<String> comCodes = DBHelper.getLogoUrlByComCode(this, logos.replaceAll(";", "','"));
                // Existing icons are cleared first, so repeated calls do not stack duplicates.
                ll_support_company.removeAllViews();
                int logoSize = comCodes.size();
                // At most five icons are shown; with seven URLs, only the first five are drawn.
                if (logoSize > 5) {
                    logoSize = 5;
                }
                for (int i = 0; i < logoSize; i++) {
                    ImageView imageView = new ImageView(this);
                    // Each icon is a 24 dp square with a 10 dp gap on its right, loaded with Glide
                    // and cropped to a circle.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ToolUtil.dp2px(24), ToolUtil.dp2px(24));
                    layoutParams.setMargins(0, 0, ToolUtil.dp2px(10), 0);
                    imageView.setLayoutParams(layoutParams);
                    Glide.with(this).load(comCodes.get(i)).transform(new GlideCircleTransform()).into(imageView);
                    ll_support_company.addView(imageView);
                }
            }
        }
    }

    @AopKeep
    public final void onClick$$a83339f3465e7379ef496fd3f6ca9b0a$$AndroidAOP(View v) {
        if (v.getId() == R.id.rl_support_company) {
            Intent intent = new Intent(this, CardSortCompanyActivity.class);
            // The current logos are passed on only when set, so the extra is left out for a card
            // without companies.
            if (!StringUtils.isEmpty(mCardInfo.getLogos())) {
                intent.putExtra("logos", mCardInfo.getLogos());
            }
            // Request code 1 is what onActivityResult checks for when the chosen companies come
            // back.
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.tv_sure_modify) {
            // All fields are copied into mCardInfo before validation, so a rejected submit still
            // leaves the typed values in the card; recName always mirrors the name.
            mCardInfo.setName(card_modify_name.getRightText());
            mCardInfo.setRecName(card_modify_name.getRightText());
            mCardInfo.setPhone(card_modify_phone.getRightText());
            mCardInfo.setMarket(card_modify_net_name.getRightText());
            mCardInfo.setAddr(card_modify_current_address.getRightText());
            // Checks run in the order name, phone format, outlet name, address; the first failure
            // shows a toast and returns, so only one message appears and no request is sent.
            if (StringUtils.isEmpty(mCardInfo.getName())) {
                ToastExtKt.toast("请填写姓名");
                return;
            }
            if (!StringUtils.isCellPhone(mCardInfo.getPhone())) {
                ToastExtKt.toast("请填写正确的手机号");
                return;
            }
            if (StringUtils.isEmpty(mCardInfo.getMarket())) {
                ToastExtKt.toast("请填写网点名称");
                return;
            }
            if (StringUtils.isEmpty(mCardInfo.getAddr())) {
                ToastExtKt.toast("请填写地址");
                return;
            }
            updateCard();
        }
    }

    private void updateCard() {
        // Both the success and the failure callback hide this progress dialog.
        showProgress("正在更新名片信息...");
        MyHttpParams params = new MyHttpParams();
        params.put("id", mCardInfo.getId());
        params.put("name", mCardInfo.getName());
        params.put("phone", mCardInfo.getPhone());
        params.put("market", mCardInfo.getMarket());
        params.put("addr", mCardInfo.getAddr());
        params.put("logos", mCardInfo.getLogos());
        params.put("method", "updateCard");
        RxVolleyHttpHelper.easyPostNoRetry(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                hideProgress();
                ToastExtKt.toast("修改成功");
                // The reply may carry the saved card as the first element of a "data" array. Only
                // its id, sign and picture path are copied, and the edited fields already in
                // mCardInfo are kept. With no such element, the local card is returned unchanged.
                JSONArray dataArray = data.optJSONArray("data");
                if (dataArray != null && dataArray.optJSONObject(0) != null) {
                    Gson gson = new GsonBuilder().create();
                    CardInfo cardInfo = gson.fromJson(dataArray.optJSONObject(0).toString(), CardInfo.class);
                    mCardInfo.setId(cardInfo.getId());
                    mCardInfo.setSign(cardInfo.getSign());
                    mCardInfo.setPicpath(cardInfo.getPicpath());
                }
                // The updated card goes back under the same "card" key it arrived under, with
                // RESULT_OK, and the screen closes.
                Intent intent = new Intent();
                intent.putExtra("card", mCardInfo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void notSuc(String data) {
                super.notSuc(data);
                hideProgress();
                // On failure the server message is appended to the toast, and the screen stays
                // open with the typed values.
                ToastExtKt.toast("修改失败，" + data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the company chooser that carries data is handled; a cancel
        // leaves the logos and icons as they were.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<ChooseCompanyInfo> chooseCompanyInfos = (List<ChooseCompanyInfo>) data.getSerializableExtra("list");
            // An empty or missing list also leaves the previous selection untouched.
            if (chooseCompanyInfos != null && chooseCompanyInfos.size() > 0) {
                StringBuilder suportCompanys = new StringBuilder();
                ll_support_company.removeAllViews();
                // Unlike updateWholeView, every chosen company gets an icon here, with no
                // five-icon limit, and the logo URL comes from the chooser rather than a database
                // lookup.
                for (ChooseCompanyInfo companyInfo : chooseCompanyInfos) {
                    suportCompanys.append(companyInfo.comcode).append(";");
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ToolUtil.dp2px(24), ToolUtil.dp2px(24));
                    layoutParams.setMargins(0, 0, ToolUtil.dp2px(10), 0);
                    imageView.setLayoutParams(layoutParams);
                    Glide.with(this).load(companyInfo.logoUrl).transform(new GlideCircleTransform()).into(imageView);
                    ll_support_company.addView(imageView);
                }
                // Drops the trailing separator: codes "a" and "b" build "a;b;" and end as "a;b".
                // The length test skips the deletion when the builder holds a single character, as
                // a lone empty code gives ";".
                if (suportCompanys.length() > 1) {
                    suportCompanys.deleteCharAt(suportCompanys.length() - 1);
                }
                // The new string is only stored locally; it reaches the server when the confirm
                // button runs updateCard.
                mCardInfo.setLogos(suportCompanys.toString());
            }
        }
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking on the volatile field builds the join point once per activity
            // instance; later clicks reuse it without taking the lock.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_card_ModifyCardActivity$Invoke0f9648552e400745c439a80c1716a4c8",
                                ModifyCardActivity.class, "onClick",
                                "onClick$$a83339f3465e7379ef496fd3f6ca9b0a$$AndroidAOP", false, this);
                        // The MatchOnClick class name ties this call to its matching aspect. The
                        // argument type, parameter name and void return describe the real method's
                        // signature.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // The join point calls this Invoke class to run the real body.
                        point.setInvokeMethod(new ModifyCardActivity$Invoke0f9648552e400745c439a80c1716a4c8(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked view is the single entry of the argument array, which the Invoke class
            // reads back as args[0].
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, is rethrown as it is rather than wrapped, since
            // onClick cannot declare checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Built like the click join point, but matched by the MatchActLifecycle class and with
            // no arguments.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_card_ModifyCardActivity$Invoke9f006ae7cce97d8cc1a084d8d3f622e2",
                                ModifyCardActivity.class, "onResume",
                                "onResume$$7d2061db82683575f3d443d408aa4d23$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ModifyCardActivity$Invoke9f006ae7cce97d8cc1a084d8d3f622e2(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // No arguments are passed, because the real body takes none.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$7d2061db82683575f3d443d408aa4d23$$AndroidAOP() {
        // The framework's onResume runs here, after the join point reaches this body through its
        // Invoke class.
        super.onResume();
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable leaves unchanged even
        // when it is checked. The method never returns; its RuntimeException return type only lets
        // callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
