/*
 * Shows one party's name, phone and address for an order, with an eye checkbox that switches phone
 * and address between masked and plaintext text. The raw values passed to setPhone and setAddress
 * live in the views' tags. updatePhoneDisplay and updateAddressDisplay derive the shown text
 * either by masking the tag or by reading PlaintextDataCacheManager keyed by expid. When the eye
 * opens and the cache lacks this side's data, the view unchecks the eye, marks a request pending
 * and asks the listener. The host then answers with onPlaintextLoaded or onPlaintextFailed.
 * setExpid, setSenderInfo and the listener should be set before the user can toggle the eye.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.OrderPlaintextData;
import com.eltara.courier.base.cache.PlaintextDataCacheManager;
import com.eltara.courier.base.ext.StringExtKt;

public class PeopleInfoView extends LinearLayout {
    @FVBId(R.id.view_people_info_phone_icon)
    private ImageView mPhoneIcon;
    @FVBId(R.id.view_people_info_address)
    private TextView mAddress;
    @FVBId(R.id.view_people_info_auth)
    private ImageView mAuth;
    @FVBId(R.id.view_people_info_name)
    private TextView mName;
    @FVBId(R.id.view_people_info_phone)
    private TextView mPhone;
    @FVBId(R.id.people_info_phone_cb_eye)
    private CheckBox mCbEye;
    @FVBId(R.id.view_people_info_icon)
    private ImageView mIcon;
    /**
     * Region part remembered from the three-part setAddress; the plaintext address is rebuilt from
     * it plus the cached detail.
     */
    private String regionXzq;

    /** 标记是否为寄件人信息（true=寄件人，false=收件人） */
    private boolean isSenderInfo = true;
    /**
     * Cache key and request argument; when empty, no plaintext request is sent.
     */
    private String expid;
    /**
     * Set around every programmatic setChecked so the checkbox listener does not re-enter
     * onEyeToggle.
     */
    private boolean isUpdatingEye = false;

    /** 是否正在等待明文数据（请求中状态） */
    private boolean pendingPlaintextRequest = false;
    private OnPlaintextRequestListener plaintextRequestListener;

    public PeopleInfoView(Context context) {
        super(context);
    }

    public PeopleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context)
                .inflate(R.layout.view_people_info, this, true);
        LW.go(this);
        // Index 0 is the first attribute of the PeopleInfoView styleable; -1 is returned when it
        // is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PeopleInfoView);
        int imgRes = a.getResourceId(0, -1);
        mIcon.setImageResource(imgRes);

        // User toggles reach onEyeToggle; programmatic ones are filtered by isUpdatingEye.
        mCbEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isUpdatingEye) return; // 防止循环回调
            onEyeToggle(isChecked);
        });

        a.recycle();
    }

    public void setExpid(String expid) {
        this.expid = expid;
    }

    /**
     * 设置是否为寄件人信息（用于判断显示寄件人还是收件人字段）
     * 默认 true（寄件人）
     */
    public void setSenderInfo(boolean isSender) {
        this.isSenderInfo = isSender;
    }

    /** 注册明文请求监听器 */
    public void setOnPlaintextRequestListener(OnPlaintextRequestListener listener) {
        this.plaintextRequestListener = listener;
    }

    /** 外部查询当前眼睛是否正在查看明文 */
    public boolean isEyeChecked() {
        return mCbEye.isChecked();
    }

    /**
     * 明文数据加载完成，外部调用以应用显示
     * 更新眼睛状态并触发数据刷新
     */
    public void onPlaintextLoaded() {
        // Ignored unless a request is pending. For example, if the user closed the eye meanwhile,
        // onEyeToggle(false) has cleared the flag and the late result is dropped.
        if (!pendingPlaintextRequest) return;
        pendingPlaintextRequest = false;
        isUpdatingEye = true;
        // Guarded so this check does not run onEyeToggle again and fire a second request.
        mCbEye.setChecked(true);
        isUpdatingEye = false;
        // 从缓存读取并应用
        OrderPlaintextData cached = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
        // If the cache is still empty, the eye stays checked but the masked text is left as it
        // was.
        if (cached != null) {
            applyPlaintext(cached);
        }
    }

    /** 明文请求失败，外部调用恢复状态 */
    public void onPlaintextFailed() {
        if (!pendingPlaintextRequest) return;
        pendingPlaintextRequest = false;
        isUpdatingEye = true;
        // The eye was already unchecked when the request started; this keeps it off and clears the
        // pending state.
        mCbEye.setChecked(false);
        isUpdatingEye = false;
    }

    /**
     * Only the sender side has a card number; the receiver side always gets "". The eye state is
     * not consulted.
     */
    public String getPlaintextCardNo() {
        OrderPlaintextData cached = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
        if (isSenderInfo && cached != null) {
            return cached.getCardno();
        }
        return "";
    }

    public void setOnPhoneClickListener(OnClickListener listener) {
        mPhone.setOnClickListener(listener);
        mPhoneIcon.setOnClickListener(listener);
    }

    public void setOnAuthClickListener(OnClickListener listener) {
        mAuth.setOnClickListener(listener);
    }

    public void setOnAuthIconlongClickListener(OnLongClickListener listener) {
        mAuth.setOnLongClickListener(listener);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setPhone(String phone) {
        // The tag keeps the raw value, with null stored as "", so the shown text can be recomputed
        // on every eye change.
        mPhone.setTag(phone == null ? "" : phone);
        // 根据当前眼睛状态决定显示脱敏还是原文
        updatePhoneDisplay(mCbEye.isChecked());
    }

    public void setAddress(String address) {
        // A null address leaves a non-String tag, which the display and getAddress treat as empty
        // or fall back from.
        mAddress.setTag(address);
        // 根据当前眼睛状态决定显示脱敏还是原文
        updateAddressDisplay(mCbEye.isChecked());
    }

    public void setAddress(String xzq, String addr, String addrDet) {
        regionXzq = xzq;
        // The region is remembered here because the plaintext path rebuilds the address with the
        // cached detail only.
        String displayAddress = StringExtKt.buildOrderDetailDisplayAddress(xzq, addr, addrDet);
        setAddress(displayAddress);
    }

    public String getName() {
        return mName.getText().toString();
    }

    /**
     * Order of preference: cached plaintext when the eye is open, then the shown text if it has no
     * '*', then the tag. For example, shown "138****0000" returns the tag value instead.
     */
    public String getPhone() {
        // 如果眼睛打开了，尝试从缓存返回原文
        if (mCbEye.isChecked()) {
            String plaintext = getPlaintextPhone();
            if (!TextUtils.isEmpty(plaintext)) return plaintext;
        }
        if (!TextUtils.isEmpty(mPhone.getText())) {
            if (mPhone.getText().toString().contains("*")) {
                if (mPhone.getTag() != null && mPhone.getTag() instanceof String) {
                    return mPhone.getTag().toString();
                }
                return "";
            }
            return mPhone.getText().toString();
        }
        return "";
    }

    /**
     * Unlike getPhone, this prefers cached plaintext even when the eye is closed, then falls back
     * to the raw tag.
     */
    public String getPhoneForCall() {
        String plaintext = getPlaintextPhone();
        if (!TextUtils.isEmpty(plaintext)) return plaintext;

        Object tag = mPhone.getTag();
        return tag instanceof String ? (String) tag : "";
    }

    public String getAddress() {
        // 如果眼睛打开了且缓存有数据，返回明文地址
        if (mCbEye.isChecked()) {
            String plaintext = getPlaintextAddress();
            if (!TextUtils.isEmpty(plaintext)) return plaintext;
        }
        if (mAddress.getTag() instanceof String)
            return (String) mAddress.getTag();
        return mAddress.getText().toString();
    }

    // -------------------- 眼睛切换核心逻辑 --------------------

    private void onEyeToggle(boolean isOpen) {
        // Closing the eye clears any pending request, so a late onPlaintextLoaded is ignored and
        // the masked text is restored.
        if (!isOpen) {
            // 关闭眼睛，回显脱敏数据
            pendingPlaintextRequest = false;
            updatePhoneDisplay(false);
            updateAddressDisplay(false);
            return;
        }

        OrderPlaintextData cachedPlaintext = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
        // An entry for the order is not enough; it must carry data for this side (sender or
        // receiver).
        if (cachedPlaintext != null && hasCachedPlaintextForCurrentSide(cachedPlaintext)) {
            // 缓存有，立即显示
            applyPlaintext(cachedPlaintext);
        } else {
            // 缓存没有，先关眼睛（等待请求）→ 请求成功后由 onPlaintextLoaded() 开眼
            pendingPlaintextRequest = true;
            // The guard matters here. Without it, setChecked(false) would run onEyeToggle(false)
            // and clear pendingPlaintextRequest, and the later onPlaintextLoaded would then be
            // dropped.
            isUpdatingEye = true;
            mCbEye.setChecked(false);
            isUpdatingEye = false;

            if (!TextUtils.isEmpty(expid) && plaintextRequestListener != null) {
                plaintextRequestListener.onRequestPlaintext(expid);
            } else {
                // With no expid or no listener nobody will answer, so the pending flag is cleared
                // and the eye stays off.
                pendingPlaintextRequest = false;
            }
        }
    }

    /** 将缓存明文数据应用到电话/地址显示 */
    private void applyPlaintext(OrderPlaintextData data) {
        // Both fields re-read the cache through getPlaintextPhone and getPlaintextAddress.
        updatePhoneDisplay(true);
        updateAddressDisplay(true);
    }

    /** 根据开关状态更新电话显示（明文 or 脱敏） */
    private void updatePhoneDisplay(boolean showPlaintext) {
        String sensitivePhone = (mPhone.getTag() instanceof String)
                ? (String) mPhone.getTag() : "";
        if (showPlaintext) {
            String plaintext = getPlaintextPhone();
            // Falls back to the raw tag value when the cache has no phone for this side.
            mPhone.setText(TextUtils.isEmpty(plaintext) ? sensitivePhone : plaintext);
        } else {
            mPhone.setText(StringExtKt.encryptAsPhone(sensitivePhone));
        }
    }

    /** 根据开关状态更新地址显示 */
    private void updateAddressDisplay(boolean showPlaintext) {
        String sensitiveAddr = (mAddress.getTag() instanceof String)
                ? (String) mAddress.getTag() : "";
        if (showPlaintext) {
            String plaintext = getPlaintextAddress();
            mAddress.setText(TextUtils.isEmpty(plaintext) ? sensitiveAddr : plaintext);
        } else {
            mAddress.setText(StringExtKt.encryptAsAddress(sensitiveAddr));
        }
    }

    /** 从缓存获取当前侧（寄件人/收件人）的原文电话 */
    private String getPlaintextPhone() {
        OrderPlaintextData cached = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
        if (cached == null) return "";
        // The mobile number is preferred; the tel value is used only when the mobile is empty.
        return isSenderInfo
                ? (TextUtils.isEmpty(cached.getSendmobile()) ? cached.getSendtel() : cached.getSendmobile())
                : (TextUtils.isEmpty(cached.getRecmobile()) ? cached.getRectel() : cached.getRecmobile());
    }

    /** 从缓存获取当前侧（寄件人/收件人）的原文地址 */
    private String getPlaintextAddress() {
        OrderPlaintextData cached = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
        if (cached == null) return "";
        String xzq = regionXzq;
        String addrDet = isSenderInfo ? cached.getSendaddrdet() : cached.getRecaddrdet();
        // The middle address part is passed as null, so the plaintext address is built from the
        // region and the cached detail only.
        return StringExtKt.buildOrderDetailDisplayAddress(xzq, null, addrDet);
    }

    /** 检查缓存是否包含当前侧的数据 */
    private boolean hasCachedPlaintextForCurrentSide(OrderPlaintextData cached) {
        return isSenderInfo ? cached.hasPlaintextForSender() : cached.hasPlaintextForReceiver();
    }

    // -------------------- 其他方法 --------------------

    public void showAuthIcon(boolean isAuth) {
        mAuth.setVisibility(VISIBLE);
        mAuth.setImageResource(isAuth ? R.drawable.detail_auth : R.drawable.detail_not_auth);
    }

    public int getAuthX() {
        View tv = mAuth;
        int x = 0;
        // Sums left offsets up the parent chain until the enclosing PeopleInfoView, giving a
        // position relative to this view. mAuth must sit inside it. Example: left 20 inside a
        // child at left 100 with width 40 gives 120 + 20 = 140.
        while (!(tv instanceof PeopleInfoView)) {
            x += tv.getLeft();
            tv = (View) tv.getParent();
        }
        x += mAuth.getMeasuredWidth() / 2;
        return x;
    }

    public int getAuthY() {
        View tv = mAuth;
        int y = 0;
        while (!(tv instanceof PeopleInfoView)) {
            y += tv.getTop();
            tv = (View) tv.getParent();
        }
        // Points at the icon's bottom edge minus its bottom padding. Example: top 10 in a child at
        // 50, height 30, padding 4 gives 60 + 26 = 86.
        y += mAuth.getMeasuredHeight() - mAuth.getPaddingBottom();
        return y;
    }

    public void noResponse() {
        setEnabled(false);
        mAuth.setEnabled(false);
        mPhone.setEnabled(false);
    }

    public int getIconBottomPosition() {
        return mIcon.getBottom();
    }

    public int getIconTopPosition() {
        return mIcon.getTop();
    }

    public void normalPhoneColor() {
        mPhone.setTextColor(getResources().getColor(R.color.grey_878787));
    }

    /**
     * The eye is hidden along with the phone text, and the phone icon takes their place.
     */
    public void hidePhone() {
        mPhone.setVisibility(INVISIBLE);
        mCbEye.setVisibility(INVISIBLE);
        mPhoneIcon.setVisibility(VISIBLE);
    }

    public void showPhone() {
        mPhone.setVisibility(VISIBLE);
        mCbEye.setVisibility(VISIBLE);
        mPhoneIcon.setVisibility(INVISIBLE);
    }

    // -------------------- 明文请求回调 --------------------

    /** 在眼睛打开且缓存无数据时触发明文请求 */
    public interface OnPlaintextRequestListener {
        /**
         * Called with the current expid only when the eye opens without cached data for this side.
         */
        void onRequestPlaintext(String expid);
    }
}
