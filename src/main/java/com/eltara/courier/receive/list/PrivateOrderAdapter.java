/*
 * Binds courier order rows in a quick-adapter RecyclerView and controls whether each row shows the
 * sender's masked or plaintext phone and address. convert fills a row from a ListItemInfo in
 * order: the source icon and pickup line, the action button (take, press for payment or transport
 * status), the taker's avatar, the carrier logo, a countdown or price, the pay status, the
 * selection masks and a collapsible child list, and then the display mode. Reveal state lives in
 * three expid sets that the eye toggles, the call buttons and the notify methods share. When
 * plaintext is not cached, the adapter asks PlaintextRequestListener and waits for
 * notifyPlaintextLoaded or notifyPlaintextFailed. Taps go through lazily built AndroidAopJoinPoint
 * objects and end in the _lambda$convert$ methods, which forward to CallBack, start calls or open
 * screens.
 */
package com.eltara.courier.receive.list;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock;
import com.eltara.api.CourierHelperApi;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.R;
import com.eltara.courier.adapter.RobBackListener;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.cache.OrderPlaintextData;
import com.eltara.courier.base.cache.PlaintextDataCacheManager;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.ui.IListAdapter;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.courier.base.util.glide.GlideCircleAlphaTransform;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.call.PhoneCallDurationCheckInfo;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mainlist.DeliveryBaseFragment;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;
import com.eltara.courier.order.view.WaitGotActivity;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.receive.order.ReceiveListDisplaySetting;
import com.eltara.im.IMRequestHelper;
import com.eltara.util.HttpFunction;
import com.eltara.util.SpannableUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.ConfirmDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import timber.log.Timber;

public class PrivateOrderAdapter extends IListAdapter<ListItemInfo> {
    /**
     * Each of these fields caches one AndroidAopJoinPoint for a click lambda in convert. The join
     * point is built on the first click and reused after that. The instance fields are volatile
     * because they are filled with double-checked locking on the adapter. The two static
     * JoinPointLock fields serve lambdas whose body methods are static, and the static block
     * creates them.
     */
    private volatile AndroidAopJoinPoint lambda$convert$0$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$convert$1$$5f481b79645ebdcde0ffad318713685d$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$convert$2$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$convert$3$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$convert$4$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$convert$5$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField;
    /**
     * This one is static because its body method receives the holder as an argument and needs no
     * adapter instance, so its join point is built with a null target.
     */
    private static final JoinPointLock lambda$convert$6$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$convert$7$$cccb7a81c06c9a5f12777d923e486da8$$AndroidAOPField;
    private static final JoinPointLock lambda$convert$8$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$convert$9$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField;
    /**
     * The constructor sets this default footer text with visibility GONE, so it stays hidden until
     * a caller uses setFooterTip to show or replace it.
     */
    private static final CharSequence FOOTER_TIP_DEFAULT = "（ 开通特权可查看近3个月订单 ）";

    /**
     * Returns true when the order's taker is not the logged-in courier. getCourierId maps the
     * robber id to a courierId through CourierListCache and yields an empty string when the cache
     * is null or has no match, so an unknown taker counts as not mine. Example: robber id r7 maps
     * to courierId 1002 while the login courierId is 1001, so the strings differ and the result is
     * true. The login data must be loaded, because its courier id is read with no null check.
     */
    public static boolean notMine(String robberId) {
        return !getCourierId(robberId).equals(String.valueOf(LoginData.getInstance().getLoginData().getCourierId()));
    }

    private final FragmentActivity context;
    private final DeliveryBaseFragment fragment;
    private final int type;
    /**
     * Set through syncBatchType. The value 3 makes convert mask every row whose source is neither
     * of the two accepted source labels.
     */
    public int batchSelectType;
    /**
     * When true, convert shows the checkboxes and the selection masks, hides the brand text and
     * makes the action button unclickable through updateTopBarForSelectionMode. It is set through
     * syncShowCheckBox.
     */
    public boolean showCheckBox;
    /**
     * Expids the owning fragment has chosen. convert reads this list only when the fragment's
     * static flag says a row is already chosen, and clearData nulls it.
     */
    private List<String> chooseExpids;
    final CallBack callBack;
    /**
     * Expid of the last row whose phone text or phone icon was tapped. isPhoneCallOrderRobed,
     * getPhoneCallJson and phoneCallDialogRob all look it up later.
     */
    private String phoneCallExpid;
    private final IMRequestHelper imRequestHelper;
    /**
     * Maps a carrier code to a fallback electronic-sheet type, used when an item has no type of
     * its own. It is null until updateDefaultEle is called.
     */
    private HashMap<String, String> defaultEle;
    private final TextView mTvFooterTip;
    private final TextView mTvPrivilegeTip;
    RobBackListener robBackListener;
    /**
     * Extra top margin applied only to the row at adapter position 0.
     */
    private int firstItemTopMargin = 0;
    private ReceiveListDisplaySetting currentSetting =
            new ReceiveListDisplaySetting();
    /**
     * Expids whose eyes are open. A row shows plaintext only when its expid is in this set and the
     * cache also holds valid plaintext for it. An entry can therefore exist while its row still
     * shows masked text.
     */
    private final Set<String> revealedExpids = new HashSet<>();
    /**
     * Expids that have a plaintext request in flight. This set stops duplicate requests, and only
     * notifyPlaintextLoaded or notifyPlaintextFailed clear an entry.
     */
    private final Set<String> pendingPlaintextExpids = new HashSet<>();
    private PlaintextRequestListener plaintextRequestListener;
    /**
     * Expids whose call button was tapped before their plaintext was cached. notifyPlaintextLoaded
     * places the call once the phone number arrives.
     */
    private final Set<String> pendingCallExpids = new HashSet<>();
    /**
     * The last batch-eye value sent to the listener. refreshBatchEyeState notifies only when the
     * recomputed value differs from it.
     */
    private boolean batchEyeOpen;
    private OnBatchEyeStateChangeListener batchEyeStateChangeListener;

    /**
     * Expands a row's child list and hides its toggle. INVISIBLE keeps the toggle's space, so the
     * row does not shift. _lambda$convert$8 reverses this.
     */
    @AopKeep
    public static final void _lambda$convert$6$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOP(ListViewHolder holder,
            View view) {
        holder.childList.setVisibility(View.VISIBLE);
        holder.childToggle.setVisibility(View.INVISIBLE);
    }

    /**
     * Without a listener, opening the eye on an uncached row falls back to closed, and a call tap
     * on such a row only shows the waiting toast.
     */
    public void setPlaintextRequestListener(PlaintextRequestListener listener) {
        this.plaintextRequestListener = listener;
    }

    public void setOnBatchEyeStateChangeListener(OnBatchEyeStateChangeListener listener) {
        this.batchEyeStateChangeListener = listener;
    }

    public boolean isBatchEyeOpen() {
        return this.batchEyeOpen;
    }

    /**
     * Recomputes whether every row with an expid is revealed and notifies the listener only on a
     * change, so repeated calls with the same state stay silent. onEyeToggle calls it after each
     * eye change. revealCachedPlaintext, hideAllPlaintext and notifyPlaintextLoaded do not call
     * it, so their callers must call it themselves.
     */
    public void refreshBatchEyeState() {
        boolean isAllVisiblePlaintextRevealed = this.isAllVisiblePlaintextRevealed();
        if (isAllVisiblePlaintextRevealed != this.batchEyeOpen) {
            this.batchEyeOpen = isAllVisiblePlaintextRevealed;
            OnBatchEyeStateChangeListener listener = this.batchEyeStateChangeListener;
            if (listener != null) {
                listener.onBatchEyeStateChange(isAllVisiblePlaintextRevealed);
            }
        }
    }

    /**
     * Settles a plaintext request for one order. Expids that are in none of the three tracking
     * sets are ignored, so stray results for orders this adapter never asked about do nothing. The
     * expid is added to revealedExpids only if the cache now holds valid plaintext.
     */
    public void notifyPlaintextLoaded(String expid) {
        if (!TextUtils.isEmpty(expid) && (this.pendingPlaintextExpids.contains(expid) || this.revealedExpids.contains(expid) || this.pendingCallExpids.contains(expid))) {
            this.pendingPlaintextExpids.remove(expid);
            // If the cache still lacks valid data, nothing is added. An entry that onEyeToggle
            // already placed stays, and that row keeps showing masked text because
            // bindSensitiveInfo also checks the cache.
            if (PlaintextDataCacheManager.Companion.getINSTANCE().hasValidOrderPlaintext(expid)) {
                this.revealedExpids.add(expid);
            }

            // A call was waiting for this order's plaintext phone number
            if (this.pendingCallExpids.remove(expid)) {
                // The phone is chosen the same way as for a direct tap: the mobile number first,
                // the landline otherwise. An empty result drops the waiting call without a
                // message.
                String callPhone = this.getCallPhoneFromCache(expid);
                if (!TextUtils.isEmpty(callPhone)) {
                    PhoneCallDurationCheckInfo.getInstance().setCallPhone(callPhone);
                    PhoneCallDurationCheckInfo.getInstance().setExpid(expid);
                    // 321 is the request code passed to startCall, the same value
                    // callWithPlaintextOrRequest uses.
                    SystemIntent.Companion.startCall(this.context, callPhone, 321);
                }
            }

            // Adapter positions are data indices shifted by the header count, so data row 2 with
            // one header is notified at position 3. If no row has this expid any more, the whole
            // list is refreshed instead.
            List<ListItemInfo> data = this.getData();
            boolean refreshed = false;
            int i = 0;
            for (int size = data.size(); i < size; ++i) {
                if (TextUtils.equals(data.get(i).getExpid(), expid)) {
                    this.notifyItemChanged(i + this.getHeaderLayoutCount());
                    refreshed = true;
                    break;
                }
            }
            if (!refreshed) {
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the expid from all three sets: its open eye, its pending request and its waiting
     * call. It then redraws the row, which closes its eyes because bindSensitiveInfo now finds the
     * expid unrevealed. It falls back to a full refresh when the row is gone.
     */
    public void notifyPlaintextFailed(String expid) {
        if (!TextUtils.isEmpty(expid)) {
            this.revealedExpids.remove(expid);
            this.pendingPlaintextExpids.remove(expid);
            this.pendingCallExpids.remove(expid);
            List<ListItemInfo> data = this.getData();
            int i = 0;
            for (int size = data.size(); i < size; ++i) {
                if (TextUtils.equals(data.get(i).getExpid(), expid)) {
                    this.notifyItemChanged(i + this.getHeaderLayoutCount());
                    return;
                }
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Lists the expids, in display order, whose plaintext is not cached yet, for a batch request.
     * The LinkedHashSet drops repeated expids and keeps the first position; empty expids are
     * skipped. Example: rows A, B, A with only B cached give [A].
     */
    public List<String> collectDesensitizedExpids() {
        PlaintextDataCacheManager cacheManager = PlaintextDataCacheManager.Companion.getINSTANCE();
        Set<String> expids = new LinkedHashSet<>();
        List<ListItemInfo> data = this.getData();
        int i = 0;
        for (int size = data.size(); i < size; ++i) {
            String expid = data.get(i).getExpid();
            if (!TextUtils.isEmpty(expid) && !cacheManager.hasValidOrderPlaintext(expid)) {
                expids.add(expid);
            }
        }

        return new ArrayList<>(expids);
    }

    /**
     * Opens the eye on every row whose plaintext is already cached and leaves uncached rows
     * masked, then redraws all rows. It makes no requests; collectDesensitizedExpids lists the
     * rows that still need one.
     */
    public void revealCachedPlaintext() {
        PlaintextDataCacheManager cacheManager = PlaintextDataCacheManager.Companion.getINSTANCE();
        List<ListItemInfo> data = this.getData();
        int i = 0;
        for (int size = data.size(); i < size; ++i) {
            String expid = data.get(i).getExpid();
            if (!TextUtils.isEmpty(expid) && cacheManager.hasValidOrderPlaintext(expid)) {
                this.revealedExpids.add(expid);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Closes every eye. The full refresh is skipped when nothing was revealed.
     */
    public void hideAllPlaintext() {
        if (!this.revealedExpids.isEmpty()) {
            this.revealedExpids.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * True only when at least one row has an expid and every such row is both in revealedExpids
     * and backed by valid cached plaintext. Rows with an empty expid are ignored, and an empty
     * list returns false. Example: row A is revealed and cached, row B is revealed but its cache
     * entry is not valid, so the loop returns false at B.
     */
    public boolean isAllVisiblePlaintextRevealed() {
        PlaintextDataCacheManager cacheManager = PlaintextDataCacheManager.Companion.getINSTANCE();
        boolean hasEligible = false;
        List<ListItemInfo> data = this.getData();
        int i = 0;

        for (int size = data.size(); i < size; ++i) {
            String expid = data.get(i).getExpid();
            if (!TextUtils.isEmpty(expid)) {
                boolean revealed = this.revealedExpids.contains(expid) && cacheManager.hasValidOrderPlaintext(expid);
                if (!revealed) {
                    return false;
                }

                hasEligible = true;
            }
        }
        return hasEligible;
    }

    /**
     * A null setting is ignored. Every row rebinds so that applyDisplaySetting can switch to the
     * new mode.
     */
    public void updateDisplaySetting(ReceiveListDisplaySetting setting) {
        if (setting != null) {
            this.currentSetting = setting;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Takes effect only on the next bind of position 0, because this setter triggers no refresh.
     */
    public void setFirstItemTopMargin(int topMargin) {
        this.firstItemTopMargin = topMargin;
    }

    /**
     * This setter and setPrivilegeTip do nothing when the footer layout lacks the matching view
     * id.
     */
    public void setFooterTip(CharSequence text, int visibility) {
        if (this.mTvFooterTip != null) {
            this.mTvFooterTip.setText(text);
            this.mTvFooterTip.setVisibility(visibility);
        }
    }

    public void setPrivilegeTip(CharSequence text, int visibility) {
        if (this.mTvPrivilegeTip != null) {
            this.mTvPrivilegeTip.setText(text);
            this.mTvPrivilegeTip.setVisibility(visibility);
        }
    }

    /**
     * Inflates the footer into the adapter's footer layout and keeps its two tip views. The
     * default footer tip starts hidden. A full-size blank view is set as the empty view, and
     * setHeaderFooterEmpty(false, false) keeps the header and footer from showing next to that
     * empty view. IMRequestHelper is bound to the activity here.
     */
    public PrivateOrderAdapter(FragmentActivity context, DeliveryBaseFragment fragment, int type, List<ListItemInfo> list, CallBack callBack) {
        super(R.layout.list_expand_item_redesign, list);
        this.context = context;
        this.fragment = fragment;
        this.type = type;
        this.callBack = callBack;
        this.imRequestHelper = new IMRequestHelper();
        this.imRequestHelper.bind(context);
        View emptyView = new View(context);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.setEmptyView(emptyView);
        View footerView = LayoutInflater.from(context).inflate(R.layout.private_order_list_footer, this.getFooterLayout());
        this.mTvFooterTip = (TextView) footerView.findViewById(R.id.footer_tv_tip);
        this.mTvPrivilegeTip = (TextView) footerView.findViewById(R.id.privilege_tv_tip);
        this.setFooterTip(FOOTER_TIP_DEFAULT, View.GONE);
        this.addFooterView(footerView);
        this.setHeaderFooterEmpty(false, false);
    }

    /**
     * Variant without a fragment. The fragment checks in convert and isSameType then fail their
     * instanceof tests, so the tab and operation-type rules are skipped and picked-up rows show
     * transport status.
     */
    public PrivateOrderAdapter(FragmentActivity context, int type, List<ListItemInfo> list, CallBack callBack) {
        this(context, null, type, list, callBack);
    }

    /**
     * Binds one row. Holders are recycled, so every item-dependent view is set on every branch,
     * including margins, listeners and child views. The order of steps matters. The phone and
     * address tags are stored before bindSensitiveInfo reads them. The source branch sets the
     * address visibility before the monthly-customer override and the divider check.
     * applyDisplaySetting runs near the end so it can hide views the earlier steps showed, and the
     * source-row collapse is decided after it.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ListItemInfo listItemInfo) {
        ListViewHolder holder = new ListViewHolder(helper);
        // Copies the current params into a MarginLayoutParams so the top margin can be set. Every
        // other row resets to 0, so a recycled first row does not keep the extra margin.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(holder.mFlContent.getLayoutParams());
        if (helper.getAdapterPosition() == 0) {
            lp.setMargins(0, this.firstItemTopMargin, 0, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        holder.mFlContent.setLayoutParams(lp);
        // Debug log of the time each bind starts, for measuring binding cost.
        Timber.d("startBindViewHolderTime=%s", System.currentTimeMillis());
        if (listItemInfo != null) {
            QMUIRoundButtonDrawable topBg = (QMUIRoundButtonDrawable) holder.llTop.getBackground();
            // The top background is reset on every bind; later branches set it again under their
            // own conditions.
            topBg.setBgData(ContextExtKt.toStateList(Color.parseColor("#FFFFFF")));
            holder.tvCreateTime.setText(TimeFormat.formatDateTime(listItemInfo.getTime()));
            // The raw phone and sender address are stored as tags. updateSensitiveDisplay masks
            // them or replaces them from these tags, so they must be set before bindSensitiveInfo.
            holder.phone.setTag(listItemInfo.getPhone());
            holder.tvSendAddress.setTag(listItemInfo.getSendaddr());
            this.bindSensitiveInfo(holder, listItemInfo.getExpid());
            holder.sender.setText(listItemInfo.getSender());
            // Newlines are removed from the receiver name, and U+2002 (en space) separates it from
            // the region. applyCustomMode may rewrite this text.
            holder.receiver.setText(listItemInfo.getReceiver().replace("\n", "") + "\u2002" + listItemInfo.getRecxzq());
            holder.typeOrWeight.setText(listItemInfo.getPaywayType());
            String cargo = listItemInfo.getCargo();
            listItemInfo.getWeight();
            String price = listItemInfo.getPrice();
            Timber.d("price=%s", price);
            String source = listItemInfo.getSource();
            String recordType = listItemInfo.getRecordType();
            holder.textAddress.setText("取件地：");
            // Picks the icon and pickup line from the order's origin. A send-together order takes
            // precedence over every source check and hides the address. The push record type shows
            // who pushed the order instead of an address. Each listed source gets its own icon and
            // a size of 16 or 20 dp, then calls setAddr. Any other source hides the icon.
            if (listItemInfo.isSendTogetherOrder()) {
                holder.ivResource.setVisibility(View.VISIBLE);
                holder.ivResource.setImageResource(R.drawable.list_icon_send_together);
                this.setSize(holder.ivResource, 16);
                holder.gotAddr.setVisibility(View.GONE);
                holder.textAddress.setVisibility(View.GONE);
            } else if (source.equals("微信寄件")) {
                holder.ivResource.setVisibility(View.VISIBLE);
                holder.ivResource.setImageResource(R.drawable.ico_weixin_list);
                this.setSize(holder.ivResource, 20);
                setAddr(holder, listItemInfo);
            } else if (recordType.equals("SNTPUSH")) {
                holder.ivResource.setVisibility(View.VISIBLE);
                this.setSize(holder.ivResource, 20);
                holder.ivResource.setImageResource(R.drawable.ico_refresh_nor);
                // The push line is the push company, if it has a value, followed by the pusher in
                // brackets and the push label. Example: pushCom X and pusher P1 give "X [P1]"
                // followed by the label.
                StringBuilder builder = new StringBuilder();
                String pushCom = listItemInfo.getPushCom();
                if (!StringUtils.noValue(pushCom)) {
                    builder.append(pushCom).append(" ");
                }

                StringBuilder pushText = builder.append("[").append(listItemInfo.getPusher()).append("] 推送");
                holder.gotAddr.setVisibility(View.VISIBLE);
                holder.gotAddr.setText(pushText.toString());
                holder.textAddress.setVisibility(View.VISIBLE);
                holder.textAddress.setText("");
            } else if (source.equals("APP寄件")) {
                holder.ivResource.setVisibility(View.VISIBLE);
                this.setSize(holder.ivResource, 16);
                holder.ivResource.setImageResource(R.drawable.ico_app1);
                setAddr(holder, listItemInfo);
            } else if (source.equals("微信小程序寄件")) {
                holder.ivResource.setVisibility(View.VISIBLE);
                this.setSize(holder.ivResource, 16);
                holder.ivResource.setImageResource(listItemInfo.isFromSendBox() ? R.drawable.source_ic_jijiangui : R.drawable.ico_xiaochengxu1);
                setAddr(holder, listItemInfo);
            } else if (source.equals("云之家寄件")) {
                holder.ivResource.setVisibility(View.VISIBLE);
                this.setSize(holder.ivResource, 16);
                holder.ivResource.setImageResource(R.drawable.ico_yunzhijia);
                setAddr(holder, listItemInfo);
            } else if (source.equals("M站寄件")) {
                holder.ivResource.setVisibility(View.VISIBLE);
                this.setSize(holder.ivResource, 16);
                holder.ivResource.setImageResource(R.drawable.ico_m);
                setAddr(holder, listItemInfo);
            } else {
                setAddr(holder, listItemInfo);
                holder.ivResource.setImageResource(R.drawable.ico_weixin_list);
                holder.ivResource.setVisibility(View.GONE);
                this.setSize(holder.ivResource, 20);
            }

            // For monthly company accounts the address line is replaced by the agreement-customer
            // label and pushCom. Push records are excluded because their line is already in use.
            if (!TextUtils.equals(recordType, "SNTPUSH") && TextUtils.equals(listItemInfo.getPayWay(), "COMPANYMONTH")) {
                holder.gotAddr.setVisibility(View.VISIBLE);
                holder.gotAddr.setText("协议客户:" + listItemInfo.getPushCom());
                holder.textAddress.setVisibility(View.VISIBLE);
                holder.textAddress.setText("");
            }

            holder.isPrivacy.setVisibility(listItemInfo.isShowPrivacyTip() ? View.VISIBLE : View.GONE);
            holder.isPrivacy.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint onClick$$3cb034d440ad988660d36394bd48776c$$AndroidAOPField;

                @AopKeep
                public final void onClick$$3cb034d440ad988660d36394bd48776c$$AndroidAOP(View v) {
                    ConfirmDialog tipDialog = Objects.requireNonNull(UIExtKt.showTip2(PrivateOrderAdapter.this.context,
                            "温馨提示",
                            "此订单的寄件用户已设置了号码隐私保护，若打印的快递面单为网点面单，会自动加密收件人和寄件人的手机号码",
                            "知道了", null));
                    Float textSize = 17.0F;
                    tipDialog.setTextSize(textSize, 15.0F, textSize, textSize).setGravity(Gravity.CENTER, Gravity.START)
                            .setTextColor(ContextExtKt.color(com.eltara.courier.receive.R.color.black_001A32),
                            ContextExtKt.color(com.eltara.courier.receive.R.color.blue_405466), null, null);
                }

                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        if (this.onClick$$3cb034d440ad988660d36394bd48776c$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (this.onClick$$3cb034d440ad988660d36394bd48776c$$AndroidAOPField == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$1$Invoke77517477670e4508c0ad4d2b354b5e87", getClass(), "onClick", "onClick$$3cb034d440ad988660d36394bd48776c$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new PrivateOrderAdapter$1$Invoke77517477670e4508c0ad4d2b354b5e87(), false);
                                    this.onClick$$3cb034d440ad988660d36394bd48776c$$AndroidAOPField = point;
                                }
                            }
                        }

                        this.onClick$$3cb034d440ad988660d36394bd48776c$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            // Each badge is set on every bind, so a recycled row drops the badges of its previous
            // order.
            holder.isKid.setVisibility(listItemInfo.isKid() ? View.VISIBLE : View.GONE);
            holder.isBack.setVisibility(listItemInfo.isBack() ? View.VISIBLE : View.GONE);
            holder.isValin.setVisibility(listItemInfo.noValins() ? View.GONE : View.VISIBLE);
            String note = listItemInfo.getNote();
            // Station-send orders get a fixed prefix before the note, so their note line is never
            // empty.
            if (TextUtils.equals(listItemInfo.getSource(), "到站寄")) {
                note = "到站寄订单仅限线上收款" + listItemInfo.getNote();
            }

            if (TextUtils.isEmpty(note)) {
                holder.note.setText("");
            } else {
                holder.note.setText("备注：" + note);
            }

            // divider2 separates the pickup line from the note and appears only when both are
            // present.
            if (holder.gotAddr.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(note)) {
                holder.divider2.setVisibility(View.VISIBLE);
            } else {
                holder.divider2.setVisibility(View.GONE);
            }

            if (listItemInfo.isWaitGet() && listItemInfo.canRob()) {
            }

            String expid = listItemInfo.getExpid();
            // The action button starts from the default color and a 4 dp corner on every bind; the
            // branches below override it.
            QMUIRoundButtonDrawable btnBgDrawable = (QMUIRoundButtonDrawable) holder.llRob.getBackground();
            btnBgDrawable.setBgData(ContextExtKt.toStateList(ContextExtKt.color(com.eltara.courier.receive.R.color.orange_ff7f02)));
            btnBgDrawable.setCornerRadius(ContextExtKt.dip2px(4.0F));
            holder.llRob.setVisibility(View.VISIBLE);
            // For picked-up orders, tab 1 of HasExpressNumberFragment turns the button into
            // press-for-payment; any other tab or fragment shows the transport status. Orders not
            // yet picked up get the take button.
            if (listItemInfo.isGet()) {
                if (this.fragment instanceof HasExpressNumberFragment && ((HasExpressNumberFragment) this.fragment).getCurTab() == 1) {
                    // If the item cannot show the press action at all, the button is hidden and
                    // its listener removed. When pressing is shown but not possible yet, the click
                    // only shows a wait toast and the button gets the disabled fill.
                    if (listItemInfo.canShowPressMoney()) {
                        holder.rightPic.setVisibility(View.GONE);
                        holder.textPressMoney.setVisibility(View.VISIBLE);
                        holder.textPressMoney.setText("催款");
                        if (listItemInfo.canPressMoney()) {
                            holder.rightPic.setImageResource(R.drawable.ico_list_right_blue);
                            holder.llRob.setOnClickListener((v) -> {
                                try {
                                    if (lambda$convert$0$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField == null) {
                                        synchronized (this) {
                                            if (lambda$convert$0$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField == null) {
                                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invoke950931860323063d51fec2a05bd60246", PrivateOrderAdapter.class, "lambda$convert$0", "lambda$convert$0$$d85a36a4290da38af692c81e494aed15$$AndroidAOP", true, this);
                                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                                point.setArgClasses(new Class[]{String.class, View.class});
                                                point.setParamNames(new String[]{"expid", "v"});
                                                point.setReturnClass(void.class);
                                                point.setInvokeMethod(new PrivateOrderAdapter$Invoke950931860323063d51fec2a05bd60246(), false);
                                                lambda$convert$0$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField = point;
                                            }
                                        }
                                    }
                                    lambda$convert$0$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField.joinPointExecute(new Object[]{expid, v}, null);
                                } catch (Throwable thrown) {
                                    throw rethrow$(thrown);
                                }
                            });
                        } else {
                            holder.rightPic.setImageResource(R.drawable.ico_press_money_wait);
                            holder.llRob.setOnClickListener((v) -> {
                                try {
                                    if (lambda$convert$1$$5f481b79645ebdcde0ffad318713685d$$AndroidAOPField == null) {
                                        synchronized (this) {
                                            if (lambda$convert$1$$5f481b79645ebdcde0ffad318713685d$$AndroidAOPField == null) {
                                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invoke453ca12f56b7c616058502e9d9d207d9", PrivateOrderAdapter.class, "lambda$convert$1", "lambda$convert$1$$5f481b79645ebdcde0ffad318713685d$$AndroidAOP", true, this);
                                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                                point.setArgClasses(new Class[]{View.class});
                                                point.setParamNames(new String[]{"v"});
                                                point.setReturnClass(void.class);
                                                point.setInvokeMethod(new PrivateOrderAdapter$Invoke453ca12f56b7c616058502e9d9d207d9(), false);
                                                lambda$convert$1$$5f481b79645ebdcde0ffad318713685d$$AndroidAOPField = point;
                                            }
                                        }
                                    }
                                    lambda$convert$1$$5f481b79645ebdcde0ffad318713685d$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                                } catch (Throwable thrown) {
                                    throw rethrow$(thrown);
                                }
                            });
                            btnBgDrawable.setBgData(ContextExtKt.toStateList(Color.parseColor("#C9CDD4")));
                        }
                    } else {
                        holder.rightPic.setVisibility(View.GONE);
                        holder.textPressMoney.setVisibility(View.VISIBLE);
                        holder.llRob.setOnClickListener(null);
                        holder.llRob.setVisibility(View.GONE);
                    }
                } else {
                    // Statuses 0 to 4 each set a label, a color and a 24 dp pill radius. Any other
                    // value keeps the default label, the default fill and the 4 dp radius.
                    // Example: status 2 runs case 1's branch, and the label takes the second text
                    // because status is not 1.
                    int status = listItemInfo.getTransStatus();
                    String btnText = "未知";
                    ColorStateList btnBgColor = ContextExtKt.toStateList(Color.parseColor("#C9CDD4"));
                    float cornerRadius = ContextExtKt.dip2px(4.0F);
                    switch (status) {
                        case 0:
                            btnBgColor = ContextExtKt.toStateList(Color.parseColor("#C9CDD4"));
                            cornerRadius = ContextExtKt.dip2px(24.0F);
                            btnText = "待揽";
                            break;
                        case 1:
                        case 2:
                            btnBgColor = ContextExtKt.toStateList(Color.parseColor("#0082FA"));
                            cornerRadius = ContextExtKt.dip2px(24.0F);
                            btnText = status == 1 ? "在途" : "派送";
                            break;
                        case 3:
                            btnBgColor = ContextExtKt.toStateList(Color.parseColor("#00B42A"));
                            cornerRadius = ContextExtKt.dip2px(24.0F);
                            btnText = "签收";
                            break;
                        case 4:
                            btnBgColor = ContextExtKt.toStateList(Color.parseColor("#FBACA3"));
                            cornerRadius = ContextExtKt.dip2px(24.0F);
                            btnText = "异常";
                            topBg.setBgData(ContextExtKt.toStateList(Color.parseColor("#FFFFFF")));
                    }

                    holder.rightPic.setVisibility(View.GONE);
                    btnBgDrawable.setBgData(btnBgColor);
                    btnBgDrawable.setCornerRadius(cornerRadius);
                    // Every status, unknown ones included, forwards the click to
                    // CallBack.transStatusClick.
                    holder.llRob.setOnClickListener((v) -> {
                        try {
                            if (lambda$convert$2$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField == null) {
                                synchronized (this) {
                                    if (lambda$convert$2$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invoke5176e7693f57eeb2e35c7da1fbb29e10", PrivateOrderAdapter.class, "lambda$convert$2", "lambda$convert$2$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOP", true, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{ListItemInfo.class, View.class});
                                        point.setParamNames(new String[]{"listItemInfo", "v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new PrivateOrderAdapter$Invoke5176e7693f57eeb2e35c7da1fbb29e10(), false);
                                        lambda$convert$2$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField = point;
                                    }
                                }
                            }
                            lambda$convert$2$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField.joinPointExecute(new Object[]{listItemInfo, v}, null);
                        } catch (Throwable thrown) {
                            throw rethrow$(thrown);
                        }
                    });
                    holder.textPressMoney.setVisibility(View.VISIBLE);
                    holder.textPressMoney.setText(btnText);
                }
            } else {
                // Take button for orders not picked up yet. Taken orders and orders flagged by
                // is3MonthsAgoOrder get the disabled fill and their own labels; the rest get the
                // take label and the accent fill. The icon is set but kept GONE, so only the text
                // shows.
                holder.rightPic.setImageResource(listItemInfo.isRob() ? R.drawable.btn_qiangwan_nor : (listItemInfo.is3MonthsAgoOrder() ? R.drawable.icon_missed_order : R.drawable.selector_qiang));
                holder.rightPic.setVisibility(View.GONE);
                holder.textPressMoney.setVisibility(View.VISIBLE);
                holder.textPressMoney.setText(listItemInfo.isRob() ? "已接完" : (listItemInfo.is3MonthsAgoOrder() ? "未接单" : "接"));
                btnBgDrawable.setBgData(listItemInfo.isRob() ? ContextExtKt.toStateList(Color.parseColor("#C9CDD4")) : (listItemInfo.is3MonthsAgoOrder() ? ContextExtKt.toStateList(Color.parseColor("#C9CDD4")) : ContextExtKt.toStateList(Color.parseColor("#FF7F02"))));
                btnBgDrawable.setCornerRadius(ContextExtKt.dip2px(4.0F));
                // Only an order that is waiting for pickup, not taken and not flagged old gets the
                // take click. Others clear the listener, so a recycled row cannot take a different
                // order.
                if (listItemInfo.isWaitGet() && !listItemInfo.isRob() && !listItemInfo.is3MonthsAgoOrder()) {
                    holder.llRob.setOnClickListener(new PrivateOrderAdapter$3(this, expid));
                } else {
                    holder.llRob.setOnClickListener(null);
                }
            }

            // In checkbox mode the taken-by-another mark is always hidden. Otherwise it shows when
            // the order is taken and notMine says the taker is another courier.
            holder.alreadyBeenRobView.setVisibility(this.showCheckBox ? View.GONE : ((listItemInfo.isRob() && notMine(listItemInfo.getRobberId())) ? View.VISIBLE : View.GONE));
            if (listItemInfo.isRob()) {
                String robberId = listItemInfo.getRobberId();
                // The avatar and name come from CourierListCache. An empty or failing avatar URL
                // shows the placeholder drawable, and an unknown taker gets getName's fallback
                // label.
                String robberIconUrl = getIconUrl(robberId);
                String robberName = getName(robberId);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
                        .load(robberIconUrl)
                        .transform(new GlideCircleAlphaTransform()))
                        .placeholder(R.drawable.tabbar_ico_user_nor_compressed))
                        .error(R.drawable.tabbar_ico_user_nor_compressed))
                        .into(holder.robberIcon);
                robberName = robberName + "接了该单";
                holder.robberName.setText(robberName);
                holder.robberName2.setText(robberName);
            } else {
                holder.robberName.setText("");
                holder.robberName2.setText("");
            }

            // The brand text defaults to the company name found by carrier code, or empty when
            // none is found, and a valid kuaidiNum overrides it. The logo loads the company's logo
            // URL and shows the unknown-company drawable when the URL is empty or the load fails.
            String iconUrl = "";
            String comCode = listItemInfo.getComcode();
            Company company = DBHelper.getCompanyByNumber(this.context, comCode);
            if (company != null) {
                iconUrl = company.getLogoUrl();
                holder.tvBrand.setText(company.getName());
            } else {
                holder.tvBrand.setText("");
            }

            if (StringExtKt.checkValueEffective(listItemInfo.getKuaidiNum())) {
                holder.tvBrand.setText(listItemInfo.getKuaidiNum());
            }

            Timber.d("iconUrl=%s", iconUrl);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
                    .load(iconUrl)
                    .transform(new GlideCircleTransform()))
                    .placeholder(R.drawable.unknown_company))
                    .error(R.drawable.unknown_company))
                    .into(holder.ivLogo);
            // The unreachable sign applies only to orders not yet picked up.
            if (!listItemInfo.isReachable() && !listItemInfo.isGet()) {
                holder.unreachableSign.setVisibility(View.VISIBLE);
            } else {
                holder.unreachableSign.setVisibility(View.GONE);
            }

            // Orders not picked up show cargo and either a plain create time, when the visit
            // service is off, or a countdown to the visit deadline. Picked-up orders hide the
            // timer and show the price.
            if (!listItemInfo.isGet()) {
                holder.time.setVisibility(View.VISIBLE);
                if (LoginData.getInstance().getMktInfo().getVisitService() == 0) {
                    holder.time.setText(null);
                    holder.ivStateTime.setVisibility(View.GONE);
                    holder.tvCreateTime.setVisibility(View.VISIBLE);
                } else {
                    holder.ivStateTime.setVisibility(View.VISIBLE);
                    holder.tvCreateTime.setVisibility(View.VISIBLE);
                    long currentDate = System.currentTimeMillis();
                    // visitTime is in minutes. Example: visitTime 30 gives 1,800,000 ms. An order
                    // created 10 minutes ago has a timeDiffer of 600,000 ms, which leaves
                    // 1,200,000 ms, or 20 minutes, to count down. Zero or less means overdue, and
                    // the overdue label replaces the countdown.
                    long countDate = LoginData.getInstance().getMktInfo().getVisitTime() * 60 * 1000L;
                    long createDate = TimeFormat.formatTimeStringToLong(listItemInfo.getTime());
                    long timeDiffer = currentDate - createDate;
                    // Time left before the pickup visit deadline
                    long diffCountTime = countDate - timeDiffer;
                    if (diffCountTime > 0L) {
                        holder.ivStateTime.setImageResource(R.drawable.icon_orange_alarm);
                        holder.time.setTime(diffCountTime);
                        holder.time.startCountDown();
                        holder.time.setTextColor(Color.parseColor("#FF7F02"));
                        holder.time.setAlarm(holder.ivStateTime);
                    } else {
                        holder.ivStateTime.setImageResource(R.drawable.icon_alarm);
                        // The countdown is stopped explicitly, so a recycled view does not keep
                        // ticking for a previous order.
                        holder.time.stopCountDown();
                        holder.time.setText("严重超时");
                        holder.time.setTextColor(Color.parseColor("#F74C4C"));
                        topBg.setBgData(ContextExtKt.toStateList(Color.parseColor("#FFFFFF")));
                    }

                    holder.typeOrWeight.setText(listItemInfo.getPaywayType());
                }

                setCargoInfo(holder, cargo);
            } else {
                holder.time.setVisibility(View.GONE);
                holder.tvCreateTime.setText(TimeFormat.formatDateTime(listItemInfo.getTime()));
                holder.ivStateTime.setVisibility(View.GONE);
                holder.typeOrWeight.setText(listItemInfo.getPaywayType());
                setPriceInfo(holder, price, listItemInfo);
            }

            holder.phone.setTextColor(this.context.getResources().getColor(com.eltara.courier.receive.R.color.blue));
            // The electronic-sheet type falls back to the per-carrier default map when the item
            // has none. updateTopBarForSelectionMode then decides whether the type is shown.
            String eleType = listItemInfo.getElecType();
            if (TextUtils.isEmpty(eleType) && this.defaultEle != null) {
                eleType = this.defaultEle.get(listItemInfo.getComcode());
            }

            holder.ivEleType.setImageResource(listItemInfo.getElecTypeIconShow(eleType));
            holder.tvEleType.setText(listItemInfo.getElecTypeTextShow(eleType));
            this.updateTopBarForSelectionMode(holder, eleType);
            // A type of -1 skips this selection block. For types 5 and 1, the flag saying a row is
            // already chosen is a static on the matching fragment class; any other type counts as
            // nothing chosen.
            if (this.type != -1) {
                boolean alreadlyChooseOne;
                if (this.type == 5) {
                    alreadlyChooseOne = NoExpressNumberFragment.alreadlyChooseOne;
                } else {
                    alreadlyChooseOne = this.type == 1 ? HasExpressNumberFragment.alreadyChooseOne
                            : false;
                }

                holder.cbChoose.setVisibility(this.showCheckBox ? View.VISIBLE : View.GONE);
                // Once a row is chosen, the mask follows isSameType and the checkbox reflects
                // chooseExpids. The checks further down may replace this mask.
                if (alreadlyChooseOne) {
                    boolean isSameType = this.isSameType(this.type, listItemInfo);
                    holder.canNotSelect.setVisibility(isSameType ? View.GONE : View.VISIBLE);
                    List<String> chooseExpids = this.chooseExpids;
                    holder.cbChoose.setSelected(chooseExpids != null && chooseExpids.contains(listItemInfo.getExpid()));
                } else if (!this.showCheckBox || this.type != 1 || !(this.fragment instanceof HasExpressNumberFragment) || ((HasExpressNumberFragment) this.fragment).getCurTab() == 2 || ((HasExpressNumberFragment) this.fragment).getOperationType() != 1 && ((HasExpressNumberFragment) this.fragment).getOperationType() != 2 || !listItemInfo.isSendTogetherOrder() && !listItemInfo.isPayed() && !listItemInfo.getPaywayType().equals("到付")) {
                    holder.canNotSelect.setVisibility(View.GONE);
                    holder.cbChoose.setSelected(false);
                } else {
                    holder.canNotSelect.setVisibility(View.VISIBLE);
                    holder.cbChoose.setSelected(false);
                }
            }

            // In checkbox mode, station-send rows are always masked with a reason, and tapping the
            // mask shows a toast.
            if (this.showCheckBox && listItemInfo.checkIsStationSend()) {
                holder.canNotSelect.setVisibility(View.VISIBLE);
                holder.tvNotSelectReason.setVisibility(View.VISIBLE);
                holder.tvNotSelectReason.setText("到站寄订单");
                holder.canNotSelect.setOnClickListener(new View.OnClickListener() {
                    private volatile AndroidAopJoinPoint onClick$$27214c07bc00844c750e09de476442f8$$AndroidAOPField;

                    @AopKeep
                    public final void onClick$$27214c07bc00844c750e09de476442f8$$AndroidAOP(View v) {
                        ToastExtKt.toast("到站寄订单不能批量操作");
                    }

                    @Override
                    @AopKeep
                    public void onClick(View v) {
                        try {
                            if (this.onClick$$27214c07bc00844c750e09de476442f8$$AndroidAOPField == null) {
                                synchronized (this) {
                                    if (this.onClick$$27214c07bc00844c750e09de476442f8$$AndroidAOPField == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$4$Invokec86521c789ac60d8d82a2a89bca3ddbc", getClass(), "onClick", "onClick$$27214c07bc00844c750e09de476442f8$$AndroidAOP", false, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{View.class});
                                        point.setParamNames(new String[]{"v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new PrivateOrderAdapter$4$Invokec86521c789ac60d8d82a2a89bca3ddbc(), false);
                                        this.onClick$$27214c07bc00844c750e09de476442f8$$AndroidAOPField = point;
                                    }
                                }
                            }

                            this.onClick$$27214c07bc00844c750e09de476442f8$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                        } catch (Throwable thrown) {
                            throw rethrow$(thrown);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
            } else if (3 == this.batchSelectType && this.showCheckBox && !TextUtils.equals(listItemInfo.getSource(), "微信小程序寄件") && !TextUtils.equals(listItemInfo.getSource(), "APP寄件")) {
                holder.canNotSelect.setVisibility(View.VISIBLE);
                holder.tvNotSelectReason.setVisibility(View.VISIBLE);
                holder.tvNotSelectReason.setText("非微信、快递100APP订单");
                holder.canNotSelect.setOnClickListener(new View.OnClickListener() {
                    private volatile AndroidAopJoinPoint onClick$$7988b39ac4a93442d7c45f6df1f08c64$$AndroidAOPField;

                    @AopKeep
                    public final void onClick$$7988b39ac4a93442d7c45f6df1f08c64$$AndroidAOP(View v) {
                        ToastExtKt.toast("合并推送收款仅支持选择客户在微信小程序、快递100APP寄件的订单");
                    }

                    @Override
                    @AopKeep
                    public void onClick(View v) {
                        try {
                            if (this.onClick$$7988b39ac4a93442d7c45f6df1f08c64$$AndroidAOPField == null) {
                                synchronized (this) {
                                    if (this.onClick$$7988b39ac4a93442d7c45f6df1f08c64$$AndroidAOPField == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$5$Invokef9905de416096969d92be5017c4f3819", getClass(), "onClick", "onClick$$7988b39ac4a93442d7c45f6df1f08c64$$AndroidAOP", false, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{View.class});
                                        point.setParamNames(new String[]{"v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new PrivateOrderAdapter$5$Invokef9905de416096969d92be5017c4f3819(), false);
                                        this.onClick$$7988b39ac4a93442d7c45f6df1f08c64$$AndroidAOPField = point;
                                    }
                                }
                            }

                            this.onClick$$7988b39ac4a93442d7c45f6df1f08c64$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                        } catch (Throwable thrown) {
                            throw rethrow$(thrown);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
            } else {
                // Hides the mask and its reason, replacing whatever the selection checks above
                // chose.
                holder.canNotSelect.setVisibility(View.GONE);
                holder.tvNotSelectReason.setVisibility(View.GONE);
                holder.tvNotSelectReason.setText("");
            }

            // The phone icon and the phone text do the same thing: they remember the expid and
            // call with cached plaintext, or request it first.
            holder.ivPhone.setOnClickListener((v) -> {
                try {
                    if (lambda$convert$3$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (lambda$convert$3$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invoke6a8de333a037c294b2ec259995049901", PrivateOrderAdapter.class, "lambda$convert$3", "lambda$convert$3$$d85a36a4290da38af692c81e494aed15$$AndroidAOP", true, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{String.class, View.class});
                                point.setParamNames(new String[]{"expid", "v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new PrivateOrderAdapter$Invoke6a8de333a037c294b2ec259995049901(), false);
                                lambda$convert$3$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField = point;
                            }
                        }
                    }
                    lambda$convert$3$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField.joinPointExecute(new Object[]{expid, v}, null);
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            });
            holder.phone.setOnClickListener((v) -> {
                try {
                    if (lambda$convert$4$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (lambda$convert$4$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invoke50916e0021166ced955ba16fb0fb165a", PrivateOrderAdapter.class, "lambda$convert$4", "lambda$convert$4$$d85a36a4290da38af692c81e494aed15$$AndroidAOP", true, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{String.class, View.class});
                                point.setParamNames(new String[]{"expid", "v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new PrivateOrderAdapter$Invoke50916e0021166ced955ba16fb0fb165a(), false);
                                lambda$convert$4$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField = point;
                            }
                        }
                    }
                    lambda$convert$4$$d85a36a4290da38af692c81e494aed15$$AndroidAOPField.joinPointExecute(new Object[]{expid, v}, null);
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            });
            if (listItemInfo.getShowChatFlag() && !listItemInfo.is3MonthsAgoOrder()) {
                holder.ivContact.setVisibility(View.GONE);
            } else {
                holder.ivContact.setVisibility(View.GONE);
            }

            if (listItemInfo.isGet()) {
                holder.payStatus.setVisibility(View.VISIBLE);
                if (listItemInfo.isPayed()) {
                    String payStatus = listItemInfo.notPayNow() ? "• 已完成" : "• 已支付";
                    holder.payStatus.setTextColor(Color.parseColor("#00B42A"));
                    holder.payStatus.setText(payStatus);
                    if (listItemInfo.notPayNow()) {
                        holder.ivPayType.setVisibility(View.GONE);
                    } else {
                        holder.ivPayType.setVisibility(View.VISIBLE);
                        holder.ivPayType.setImageResource(listItemInfo.getPayWayShowIcon());
                    }
                } else {
                    holder.ivPayType.setVisibility(View.GONE);
                    holder.payStatus.setTextColor(Color.parseColor("#F53F3F"));
                    String unpaidStatus;
                    if (listItemInfo.isUnsurePrice()) {
                        holder.payStatus.setTextColor(CourierApplication.getInstance().getResources().getColor(com.eltara.courier.receive.R.color.orange_FC8724));
                        unpaidStatus = "• 待确定快递费";
                    } else {
                        unpaidStatus = listItemInfo.isWaitUserPay() ? "• 待支付" : "• 待支付";
                    }

                    holder.payStatus.setText(listItemInfo.notPayNow() ? "• 未完成" : unpaidStatus);
                }
            } else {
                holder.payStatus.setVisibility(View.GONE);
                holder.ivPayType.setVisibility(View.GONE);
            }

            // Child rows are rebuilt on every bind. The container is emptied and collapsed first,
            // so a recycled holder never shows another order's children.
            holder.childList.setVisibility(View.GONE);
            holder.childToggle.setVisibility(View.GONE);
            holder.childList.removeAllViews();
            // With children, a row tap still goes to CallBack.itemClick. The toggle expands the
            // list, each child opens its own detail screen, and a trailing arrow view collapses
            // the list.
            if (listItemInfo.hasChild()) {
                holder.itemView.setOnClickListener((v) -> {
                    try {
                        if (lambda$convert$5$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (lambda$convert$5$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invoke4a157af897a6ff44aace85efb67d7521", PrivateOrderAdapter.class, "lambda$convert$5", "lambda$convert$5$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOP", true, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{ListItemInfo.class, View.class});
                                    point.setParamNames(new String[]{"listItemInfo", "v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new PrivateOrderAdapter$Invoke4a157af897a6ff44aace85efb67d7521(), false);
                                    lambda$convert$5$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField = point;
                                }
                            }
                        }
                        lambda$convert$5$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField.joinPointExecute(new Object[]{listItemInfo, v}, null);
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                });
                holder.childToggle.setVisibility(View.VISIBLE);
                holder.childToggle.setOnClickListener((v) -> {
                    try {
                        // The static lock is shared by all rows. The join point built inside has
                        // no target because the body method is static.
                        JoinPointLock lock = lambda$convert$6$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOPField;
                        if (lock.getJoinPoint() == null) {
                            synchronized (lock) {
                                if (lock.getJoinPoint() == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invokef4b0578de94d5827ded22521f5c34ebd", PrivateOrderAdapter.class, "lambda$convert$6", "lambda$convert$6$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOP", true, null);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{ListViewHolder.class, View.class});
                                    point.setParamNames(new String[]{"holder", "v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new PrivateOrderAdapter$Invokef4b0578de94d5827ded22521f5c34ebd(), false);
                                    lock.setJoinPoint(point);
                                }
                            }
                        }
                        lock.getJoinPoint().joinPointExecute(new Object[]{holder, v}, null);
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                });

                int childIndex = 0;

                for (int childCount = listItemInfo.childList.size(); childIndex < childCount; ++childIndex) {
                    // finalI captures the loop index for the lambda, and the join point receives
                    // it boxed through Conversions.intObject.
                    int finalI = childIndex;
                    View childView = View.inflate(this.context, R.layout.item_zizhangaotuisong, null);
                    childView.setClickable(true);
                    childView.setOnClickListener((v) -> {
                        try {
                            if (lambda$convert$7$$cccb7a81c06c9a5f12777d923e486da8$$AndroidAOPField == null) {
                                synchronized (this) {
                                    if (lambda$convert$7$$cccb7a81c06c9a5f12777d923e486da8$$AndroidAOPField == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invoke7c65b44e8b0e9141f61f7039c9512a07", PrivateOrderAdapter.class, "lambda$convert$7", "lambda$convert$7$$cccb7a81c06c9a5f12777d923e486da8$$AndroidAOP", true, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{ListItemInfo.class, int.class, View.class});
                                        point.setParamNames(new String[]{"listItemInfo", "finalI", "v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new PrivateOrderAdapter$Invoke7c65b44e8b0e9141f61f7039c9512a07(), false);
                                        lambda$convert$7$$cccb7a81c06c9a5f12777d923e486da8$$AndroidAOPField = point;
                                    }
                                }
                            }
                            lambda$convert$7$$cccb7a81c06c9a5f12777d923e486da8$$AndroidAOPField.joinPointExecute(new Object[]{listItemInfo, Conversions.intObject(finalI), v}, null);
                        } catch (Throwable thrown) {
                            throw rethrow$(thrown);
                        }
                    });
                    TextView childReceiver = childView.findViewById(R.id.le_id_tv_receiver);
                    childReceiver.setText(listItemInfo.childList.get(childIndex).getReceiver());
                    // Only the first child shows the top line.
                    childView.findViewById(R.id.line_top).setVisibility(childIndex != 0 ? View.GONE
                            : View.VISIBLE);
                    holder.childList.addView(childView);
                }

                View arrowUpView = View.inflate(this.context, R.layout.item_arrow_up, null);
                holder.childList.addView(arrowUpView);
                arrowUpView.setOnClickListener((v) -> {
                    try {
                        JoinPointLock lock = lambda$convert$8$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOPField;
                        if (lock.getJoinPoint() == null) {
                            synchronized (lock) {
                                if (lock.getJoinPoint() == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invokeb2a1524787618556d8334a2a8f5d1bf5", PrivateOrderAdapter.class, "lambda$convert$8", "lambda$convert$8$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOP", true, null);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{ListViewHolder.class, View.class});
                                    point.setParamNames(new String[]{"holder", "v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new PrivateOrderAdapter$Invokeb2a1524787618556d8334a2a8f5d1bf5(), false);
                                    lock.setJoinPoint(point);
                                }
                            }
                        }
                        lock.getJoinPoint().joinPointExecute(new Object[]{holder, v}, null);
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                });
            } else {
                holder.itemView.setOnClickListener((v) -> {
                    try {
                        if (lambda$convert$9$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (lambda$convert$9$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$Invoked9bbb1fa4b09ddf0452209f9da333c5d", PrivateOrderAdapter.class, "lambda$convert$9", "lambda$convert$9$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOP", true, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{ListItemInfo.class, View.class});
                                    point.setParamNames(new String[]{"listItemInfo", "v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new PrivateOrderAdapter$Invoked9bbb1fa4b09ddf0452209f9da333c5d(), false);
                                    lambda$convert$9$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField = point;
                                }
                            }
                        }
                        lambda$convert$9$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOPField.joinPointExecute(new Object[]{listItemInfo, v}, null);
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                });
            }

            this.applyDisplaySetting(holder, listItemInfo);
            // The source row and its bottom line collapse when none of their parts are visible
            // after the display mode has been applied. A note counts only when it is visible and
            // non-empty. lineMiddleBottom becomes INVISIBLE rather than GONE, so its space is
            // kept.
            if (holder.isValin.getVisibility() != View.VISIBLE && holder.isKid.getVisibility() != View.VISIBLE && holder.ivResource.getVisibility() != View.VISIBLE && holder.textAddress.getVisibility() != View.VISIBLE && holder.gotAddr.getVisibility() != View.VISIBLE && (TextUtils.isEmpty(holder.note.getText()) || holder.note.getVisibility() != View.VISIBLE) && holder.isBack.getVisibility() != View.VISIBLE) {
                holder.rlSourceAndExpand.setVisibility(View.GONE);
                holder.lineMiddleBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.rlSourceAndExpand.setVisibility(View.VISIBLE);
                holder.lineMiddleBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Press-for-payment click: tells CallBack the request has started, then sends it for this
     * expid. PressMoneyCallBack receives the outcome.
     */
    @AopKeep
    public final void _lambda$convert$0$$d85a36a4290da38af692c81e494aed15$$AndroidAOP(String expid, View view) {
        this.callBack.pressMoneyStart();
        CourierHelperApi.pressMoney(expid, new PressMoneyCallBack(this));
    }

    @AopKeep
    public final void _lambda$convert$1$$5f481b79645ebdcde0ffad318713685d$$AndroidAOP(View view) {
        // Shown when pressing is offered for this order but canPressMoney is false.
        Toast.makeText(this.context, "请于3小时后再催款", Toast.LENGTH_SHORT).show();
    }

    @AopKeep
    public final void _lambda$convert$2$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOP(ListItemInfo info, View view) {
        this.callBack.transStatusClick(info);
    }

    /**
     * Same as the phone-text target: stores the expid for later dialog queries, then calls or
     * requests the plaintext.
     */
    @AopKeep
    public final void _lambda$convert$3$$d85a36a4290da38af692c81e494aed15$$AndroidAOP(String phoneCallExpid, View view) {
        this.phoneCallExpid = phoneCallExpid;
        this.callWithPlaintextOrRequest(phoneCallExpid);
    }

    @AopKeep
    public final void _lambda$convert$4$$d85a36a4290da38af692c81e494aed15$$AndroidAOP(String phoneCallExpid, View view) {
        this.phoneCallExpid = phoneCallExpid;
        this.callWithPlaintextOrRequest(phoneCallExpid);
    }

    @AopKeep
    public final void _lambda$convert$5$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOP(ListItemInfo info, View view) {
        this.callBack.itemClick(info);
    }

    /**
     * Opens the detail screen for the tapped child, with the child's expid also added as an extra.
     * It starts with request code 123, so the result returns to the hosting activity.
     */
    @AopKeep
    public final void _lambda$convert$7$$cccb7a81c06c9a5f12777d923e486da8$$AndroidAOP(ListItemInfo info, int index,
            View view) {
        Intent intent = WaitGotActivity.Companion.newIntent(this.context, info.childList.get(index).getExpid());
        intent.putExtra("expid", info.childList.get(index).getExpid());
        this.context.startActivityForResult(intent, 123);
    }

    /**
     * Collapses the child list and shows the toggle again; the expand method at the top of the
     * class reverses it.
     */
    @AopKeep
    public static final void _lambda$convert$8$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOP(ListViewHolder holder,
            View view) {
        holder.childList.setVisibility(View.GONE);
        holder.childToggle.setVisibility(View.VISIBLE);
    }

    @AopKeep
    public final void _lambda$convert$9$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOP(ListItemInfo info, View view) {
        this.callBack.itemClick(info);
    }

    /**
     * Resets the views each mode controls to the full layout, then applies mode 1 (simple) or mode
     * 2 (custom); any other mode keeps the full layout. The reset is required because a recycled
     * holder may still carry the previous mode's visibility, sizes and padding.
     */
    private void applyDisplaySetting(ListViewHolder holder, ListItemInfo listItemInfo) {
        this.resetModeControlledViews(holder);
        int mode = this.currentSetting.getMode();
        if (mode == 1) {
            this.applySimpleMode(holder, listItemInfo);
        } else if (mode == 2) {
            this.applyCustomMode(holder, listItemInfo);
        }

    }

    /**
     * Full-layout defaults: every controlled view visible except the simple-mode views and the
     * second eye, 14sp text in the normal typeface, and no vertical padding on the sender block.
     */
    private void resetModeControlledViews(ListViewHolder holder) {
        holder.tvSendAddress.setVisibility(View.VISIBLE);
        holder.cbEye.setVisibility(View.VISIBLE);
        holder.cbEye2.setVisibility(View.GONE);
        holder.btSendSign.setVisibility(View.VISIBLE);
        holder.sender.setVisibility(View.VISIBLE);
        holder.phone.setVisibility(View.VISIBLE);
        holder.ivPhone.setVisibility(View.VISIBLE);
        holder.receiver.setVisibility(View.VISIBLE);
        holder.btReceiveSign.setVisibility(View.VISIBLE);
        holder.divider0.setVisibility(View.VISIBLE);
        holder.note.setVisibility(View.VISIBLE);
        holder.ivSimpleSendSign.setVisibility(View.GONE);
        holder.tvSimpleReceiver.setVisibility(View.GONE);
        holder.sender.setTextSize(14.0F);
        holder.sender.setTypeface(null, 0);
        holder.tvSimpleReceiver.setTextSize(14.0F);
        holder.tvSimpleReceiver.setTypeface(null, 0);
        holder.llSenderInfo.setPadding(holder.llSenderInfo.getPaddingLeft(), 0, holder.llSenderInfo.getPaddingRight(), 0);
    }

    /**
     * Simple mode hides the address, both eyes, the phone and the full receiver line. It shows the
     * compact receiver, holding the unmodified receiver text, at 16sp with fake bold and 4 dp
     * vertical padding. The sender name and the note keep their reset visibility.
     */
    private void applySimpleMode(ListViewHolder holder, ListItemInfo listItemInfo) {
        holder.tvSendAddress.setVisibility(View.GONE);
        holder.cbEye.setVisibility(View.GONE);
        holder.cbEye2.setVisibility(View.GONE);
        holder.btSendSign.setVisibility(View.GONE);
        holder.phone.setVisibility(View.GONE);
        holder.receiver.setVisibility(View.GONE);
        holder.btReceiveSign.setVisibility(View.GONE);
        holder.divider0.setVisibility(View.GONE);
        holder.ivSimpleSendSign.setVisibility(View.VISIBLE);
        holder.tvSimpleReceiver.setVisibility(View.VISIBLE);
        holder.sender.setTextSize(16.0F);
        holder.tvSimpleReceiver.setTextSize(16.0F);
        holder.sender.getPaint().setFakeBoldText(true);
        holder.tvSimpleReceiver.getPaint().setFakeBoldText(true);
        if (listItemInfo != null) {
            holder.tvSimpleReceiver.setText(listItemInfo.getReceiver());
        }

        holder.llSenderInfo.setPadding(holder.llSenderInfo.getPaddingLeft(), ContextExtKt.dip2px(4.0F), holder.llSenderInfo.getPaddingRight(), ContextExtKt.dip2px(4.0F));
    }

    /**
     * Custom mode shows each field according to the saved setting. The first eye goes with the
     * sender address. Receiver text is rebuilt from the two receiver flags: both on gives name, en
     * space and region; name only gives the name; address only gives the region. When both flags
     * are off, the receiver line, its sign and divider0 are hidden.
     */
    private void applyCustomMode(ListViewHolder holder, ListItemInfo listItemInfo) {
        boolean showSenderAddress = this.currentSetting.getShowSenderAddress();
        boolean showSenderMobile = this.currentSetting.getShowSenderMobile();
        holder.tvSendAddress.setVisibility(showSenderAddress ? View.VISIBLE
                : View.GONE);
        holder.cbEye.setVisibility(showSenderAddress ? View.VISIBLE
                : View.GONE);
        // The second eye toggle stands in when only the mobile number is shown
        holder.cbEye2.setVisibility(!showSenderAddress && showSenderMobile ? View.VISIBLE
                : View.GONE);
        holder.sender.setVisibility(this.currentSetting.getShowSenderName() ? View.VISIBLE
                : View.GONE);
        holder.phone.setVisibility(showSenderMobile ? View.VISIBLE
                : View.GONE);
        boolean showReceiver = this.currentSetting.getShowReceiverName() || this.currentSetting.getShowReceiverAddress();
        if (!showReceiver) {
            holder.receiver.setVisibility(View.GONE);
            holder.btReceiveSign.setVisibility(View.GONE);
            holder.divider0.setVisibility(View.GONE);
        } else {
            holder.receiver.setVisibility(View.VISIBLE);
            holder.btReceiveSign.setVisibility(View.VISIBLE);
            holder.divider0.setVisibility(View.VISIBLE);
            if (listItemInfo != null) {
                String receiverName = listItemInfo.getReceiver().replace("\n", "");
                String receiverRegion = listItemInfo.getRecxzq();
                if (this.currentSetting.getShowReceiverName() && this.currentSetting.getShowReceiverAddress()) {
                    holder.receiver.setText(receiverName + "\u2002" + receiverRegion);
                } else if (this.currentSetting.getShowReceiverName()) {
                    holder.receiver.setText(receiverName);
                } else {
                    holder.receiver.setText(receiverRegion);
                }
            }
        }

        // Cargo is hidden only for orders not picked up. Picked-up rows use the same view for the
        // price and keep it.
        if (!this.currentSetting.getShowCargoName() && listItemInfo != null && !listItemInfo.isGet()) {
            holder.cargoOrPrice.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        // The note follows the remark flag, which can hide notes that convert filled in.
        holder.note.setVisibility(this.currentSetting.getShowRemark() ? View.VISIBLE
                : View.GONE);
    }

    /**
     * A missing address hides both the label and the value. setAddr never changes the source icon.
     */
    private static void setAddr(ListViewHolder vh, ListItemInfo listItemInfo) {
        String sendAddr = listItemInfo.getAddr();
        if (StringUtils.noValue(sendAddr)) {
            vh.textAddress.setVisibility(View.GONE);
            vh.gotAddr.setVisibility(View.GONE);
        } else {
            vh.gotAddr.setText(sendAddr);
            vh.textAddress.setVisibility(View.VISIBLE);
            vh.gotAddr.setVisibility(View.VISIBLE);
        }

    }

    /**
     * getCourierId, getIconUrl and getName scan CourierListCache linearly by CourierInfo.id, and a
     * null list gives an empty string. getName differs by returning a fallback label when the list
     * exists but has no match.
     */
    private static String getCourierId(String robberId) {
        if (CourierListCache.courierList == null) {
            return "";
        } else {
            int i = 0;

            for (int m = CourierListCache.courierList.size(); i < m; ++i) {
                CourierInfo current = (CourierInfo) CourierListCache.courierList.get(i);
                if (current.id.equals(robberId)) {
                    return current.courierId;
                }
            }

            return "";
        }
    }

    private static String getIconUrl(String robberId) {
        if (CourierListCache.courierList == null) {
            return "";
        } else {
            int i = 0;

            for (int m = CourierListCache.courierList.size(); i < m; ++i) {
                CourierInfo current = (CourierInfo) CourierListCache.courierList.get(i);
                if (current.id.equals(robberId)) {
                    return current.iconUrl;
                }
            }

            return "";
        }
    }

    private static String getName(String robberId) {
        if (CourierListCache.courierList == null) {
            return "";
        } else {
            int i = 0;

            for (int m = CourierListCache.courierList.size(); i < m; ++i) {
                CourierInfo current = (CourierInfo) CourierListCache.courierList.get(i);
                if (current.id.equals(robberId)) {
                    return current.name;
                }
            }

            return "未知者";
        }
    }

    /**
     * For orders not picked up, shows the cargo with its divider; no cargo hides both.
     */
    private static void setCargoInfo(ListViewHolder viewHolder, String cargo) {
        if (StringUtils.noValue(cargo)) {
            viewHolder.cargoOrPrice.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.cargoOrPrice.setText(cargo);
            viewHolder.cargoOrPrice.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Picked-up orders show the price in the accent color after an en space, and a missing price
     * shows zero. Example: price 12.5 becomes an en space followed by ¥12.5.
     */
    private static void setPriceInfo(ListViewHolder itemHolder, String price, ListItemInfo listItemInfo) {
        itemHolder.cargoOrPrice.setVisibility(View.VISIBLE);
        itemHolder.divider.setVisibility(View.GONE);
        itemHolder.cargoOrPrice.setText((new SpannableStringBuilder()).append(SpannableUtil.color(ContextExtKt.color(com.eltara.courier.receive.R.color.orange_ff7f02), StringUtils.noValue(price) ? "\u2002¥0.00" : "\u2002¥" + price)));
    }

    /**
     * Decides whether a row matches the kind of row already chosen. Type 5 matches everything. For
     * type 1, rows match on tab 2, with operation type 0 or with any operation type other than 1
     * or 2. Operation 1 needs the pay type to equal HasExpressNumberFragment.chooseType and the
     * order to be unpaid and not send-together. Operation 2 needs the order unpaid. Without a
     * HasExpressNumberFragment the tab is -1, so every row matches, as do rows of other adapter
     * types.
     */
    private boolean isSameType(int type, ListItemInfo listItemInfo) {
        if (type == 5) {
            return true;
        } else {
            boolean isOrder = false;
            if (type == 1) {
                int tab = this.fragment instanceof HasExpressNumberFragment ?
                        ((HasExpressNumberFragment) this.fragment).getOperationType()
                        : -1;
                if (this.fragment instanceof HasExpressNumberFragment && ((HasExpressNumberFragment) this.fragment).getCurTab() == 2) {
                    isOrder = true;
                }

                if (!isOrder) {
                    if (tab != 0) {
                        if (tab != 1) {
                            if (tab == 2) {
                                return !listItemInfo.isPayed();
                            }
                        } else {
                            return !listItemInfo.getPaywayType().equals(HasExpressNumberFragment.chooseType) || listItemInfo.isPayed() || listItemInfo.isSendTogetherOrder() ? false : true;
                        }
                    }
                }
            }

            return true;
        }
    }

    /**
     * Takes effect only on the next bind; this method triggers no refresh, so callers refresh the
     * list themselves.
     */
    public void setChooseExpIds(List<String> chooseExpids) {
        this.chooseExpids = chooseExpids;
    }

    public void syncShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void syncBatchType(int type) {
        this.batchSelectType = type;
    }

    /**
     * Clears the selection only when the current fragment is a NoExpressNumberFragment, including
     * that class's static print-carrier choice. It does not refresh the rows.
     */
    public void clearData(DeliveryBaseFragment mCurFragment) {
        if (mCurFragment instanceof NoExpressNumberFragment) {
            this.chooseExpids = null;
            NoExpressNumberFragment.choosePrintComcode = null;
        }

    }

    public void updateDefaultEle(HashMap<String, String> map) {
        this.defaultEle = map;
    }

    /**
     * Returns an empty string when no map was set, and null when the map lacks the carrier code.
     */
    public String getDefaultEle(String comCode) {
        return this.defaultEle != null ? this.defaultEle.get(comCode) : "";
    }

    /**
     * Finds the first row whose expid equals phoneCallExpid and returns false when none matches.
     */
    public boolean isPhoneCallOrderRobed() {
        int i = 0;

        for (int m = this.getData().size(); i < m; ++i) {
            ListItemInfo info = this.getData().get(i);
            if (info.getExpid().equals(this.phoneCallExpid)) {
                return info.isRob();
            }
        }

        return false;
    }

    /**
     * Takes the order last tapped for a call, for use from the call dialog.
     */
    public void phoneCallDialogRob() {
        this.doRobThing(this.phoneCallExpid);
    }

    /**
     * Sends the take request on a new thread. RobStart runs before the network call and RobBack
     * runs with the response string afterwards, both on that thread, so listeners that touch views
     * must move to the main thread themselves. A null listener skips the callbacks, but the
     * request still runs.
     */
    protected void doRobThing(final String expid) {
        (new Thread() {
            @Override
            public void run() {
                if (PrivateOrderAdapter.this.robBackListener != null) {
                    PrivateOrderAdapter.this.robBackListener.RobStart();
                }

                String robString = HttpFunction.robOrder(expid);
                if (PrivateOrderAdapter.this.robBackListener != null) {
                    PrivateOrderAdapter.this.robBackListener.RobBack(robString);
                }

            }
        }).start();
    }

    public String getPhoneCallExpId() {
        return this.phoneCallExpid;
    }

    /**
     * JSON of the row last tapped for a call, or null if that row has left the list.
     */
    public String getPhoneCallJson() {
        int i = 0;

        for (int m = this.getData().size(); i < m; ++i) {
            ListItemInfo info = this.getData().get(i);
            if (info.getExpid().equals(this.phoneCallExpid)) {
                return info.getJsonString();
            }
        }

        return null;
    }

    public void setRobBackListener(RobBackListener listener) {
        this.robBackListener = listener;
    }

    /**
     * submitType is ignored; the whole list is replaced.
     */
    @Override
    public void submitList(List<? extends ListItemInfo> list, boolean submitType) {
        this.replaceData(list);

    }

    /**
     * In selection mode the brand text is hidden and the action button can be neither clicked nor
     * focused. The sheet-type icon and text appear only in selection mode and only with a
     * non-empty type.
     */
    private void updateTopBarForSelectionMode(ListViewHolder holder, String eleType) {
        boolean hasEleType = this.showCheckBox && !TextUtils.isEmpty(eleType);
        boolean hideTopRightControls = this.showCheckBox;
        holder.tvBrand.setVisibility(hideTopRightControls ? View.GONE : View.VISIBLE);
        holder.ivEleType.setVisibility(hasEleType ? View.VISIBLE : View.GONE);
        holder.tvEleType.setVisibility(hasEleType ? View.VISIBLE : View.GONE);
        holder.llRob.setClickable(!hideTopRightControls);
        holder.llRob.setFocusable(!hideTopRightControls);
    }

    /**
     * Draws the row masked or in plaintext and sets both eyes to that state. A null expid is
     * treated as empty, and onEyeToggle responds to an empty expid by closing the eyes again.
     */
    private void bindSensitiveInfo(ListViewHolder holder, String expid) {
        String orderExpid = expid != null ? expid : "";
        boolean isRevealed = this.revealedExpids.contains(orderExpid)
                && PlaintextDataCacheManager.Companion.getINSTANCE().hasValidOrderPlaintext(orderExpid);
        this.updateSensitiveDisplay(holder, isRevealed, orderExpid);
        // Views are recycled, so the listener reads the current order id from the tag
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            // A tag that is not a String, such as one from an unbound view, makes the toggle do
            // nothing.
            Object tag = buttonView.getTag();
            if (tag instanceof String) {
                this.onEyeToggle(holder, (String) tag, isChecked);
            }
        };
        holder.cbEye.setTag(orderExpid);
        // The listener is detached while the checked state is set. Otherwise setChecked would fire
        // onEyeToggle during binding and change revealedExpids.
        holder.cbEye.setOnCheckedChangeListener(null);
        holder.cbEye.setChecked(isRevealed);
        holder.cbEye.setOnCheckedChangeListener(listener);
        holder.cbEye2.setTag(orderExpid);
        holder.cbEye2.setOnCheckedChangeListener(null);
        holder.cbEye2.setChecked(isRevealed);
        holder.cbEye2.setOnCheckedChangeListener(listener);
    }

    /**
     * Closes both eyes without triggering onEyeToggle, then reattaches a listener bound to this
     * expid instead of reading the tag.
     */
    private void resetBothEyesToUnchecked(ListViewHolder holder, String expid) {
        CompoundButton.OnCheckedChangeListener guardListener = (buttonView, isChecked) -> {
            this.onEyeToggle(holder, expid, isChecked);
        };
        holder.cbEye.setOnCheckedChangeListener(null);
        holder.cbEye.setChecked(false);
        holder.cbEye.setOnCheckedChangeListener(guardListener);
        holder.cbEye2.setOnCheckedChangeListener(null);
        holder.cbEye2.setChecked(false);
        holder.cbEye2.setOnCheckedChangeListener(guardListener);
    }

    /**
     * Handles an eye tap. An empty expid closes the eyes again. Closing removes the expid and
     * masks the row. Opening with a valid cache entry reveals the row at once. Opening without one
     * records the expid, keeps the eyes closed and requests plaintext once; with no listener it
     * removes the expid again. notifyPlaintextLoaded later redraws the row.
     */
    private void onEyeToggle(ListViewHolder holder, String expid, boolean isChecked) {
        if (TextUtils.isEmpty(expid)) {
            this.resetBothEyesToUnchecked(holder, expid);
        } else if (!isChecked) {
            this.revealedExpids.remove(expid);
            this.updateSensitiveDisplay(holder, false, expid);
            this.refreshBatchEyeState();
        } else {
            OrderPlaintextData cachedPlaintext = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
            if (cachedPlaintext != null && cachedPlaintext.hasValidPlaintext()) {
                this.revealedExpids.add(expid);
                this.updateSensitiveDisplay(holder, true, expid);
                this.refreshBatchEyeState();
            } else {
                // Not cached yet: keep the eyes closed and request the plaintext
                this.revealedExpids.add(expid);
                this.resetBothEyesToUnchecked(holder, expid);
                // A request already in flight is not sent again. The expid stays in
                // revealedExpids, so the result reveals the row when it arrives.
                if (!this.pendingPlaintextExpids.contains(expid)) {
                    if (this.plaintextRequestListener != null) {
                        this.pendingPlaintextExpids.add(expid);
                        this.plaintextRequestListener.onRequestPlaintext(expid);
                    } else {
                        this.revealedExpids.remove(expid);
                    }
                }
            }
        }
    }

    /**
     * The masked view applies encryptAsPhone and encryptAsAddress to the raw values in the tags.
     * The plaintext view prefers the cached mobile, then the cached landline, then the tagged
     * phone, and the cached detailed address replaces the tagged one only when it is non-empty.
     * With no cache entry, the raw tagged values are shown.
     */
    private void updateSensitiveDisplay(ListViewHolder holder, boolean isRevealed, String expid) {
        String phone = holder.phone.getTag() instanceof String ? (String) holder.phone.getTag() : "";
        String senderAddr = holder.tvSendAddress.getTag() instanceof String ? (String) holder.tvSendAddress.getTag() : "";
        if (!isRevealed) {
            holder.phone.setText(new SpannableStringBuilder().append(SpannableUtil.color(ContextExtKt.color(com.eltara.courier.receive.R.color.black_333), StringExtKt.encryptAsPhone(phone))));
            holder.tvSendAddress.setText(StringExtKt.encryptAsAddress(senderAddr));
        } else {
            OrderPlaintextData plaintextData = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
            if (plaintextData != null) {
                if (!TextUtils.isEmpty(plaintextData.getSendmobile()) || !TextUtils.isEmpty(plaintextData.getSendtel())) {
                    phone = TextUtils.isEmpty(plaintextData.getSendmobile()) ? plaintextData.getSendtel() : plaintextData.getSendmobile();
                }

                if (!TextUtils.isEmpty(plaintextData.getSendaddrdet())) {
                    senderAddr = plaintextData.getSendaddrdet();
                }
            }

            holder.phone.setText(new SpannableStringBuilder().append(SpannableUtil.color(ContextExtKt.color(com.eltara.courier.receive.R.color.black_333), phone)));
            holder.tvSendAddress.setText(senderAddr);
        }
    }

    /**
     * Calls at once when plaintext is cached, after recording the phone and expid in
     * PhoneCallDurationCheckInfo. Otherwise it marks the call as waiting and requests plaintext
     * once, and notifyPlaintextLoaded places the call.
     */
    private void callWithPlaintextOrRequest(String expid) {
        String phone = this.getCallPhoneFromCache(expid);
        if (!TextUtils.isEmpty(phone)) {
            PhoneCallDurationCheckInfo.getInstance().setCallPhone(phone);
            PhoneCallDurationCheckInfo.getInstance().setExpid(expid);
            SystemIntent.Companion.startCall(this.context, phone, 321);
        } else {
            ToastExtKt.toast("正在获取联系方式...");
            this.pendingCallExpids.add(expid);
            if (!this.pendingPlaintextExpids.contains(expid) && this.plaintextRequestListener != null) {
                this.pendingPlaintextExpids.add(expid);
                this.plaintextRequestListener.onRequestPlaintext(expid);
            }
        }

    }

    /**
     * Returns null unless the cached plaintext is valid and has a mobile or landline number; the
     * mobile wins when both exist.
     */
    private String getCallPhoneFromCache(String expid) {
        OrderPlaintextData plaintextData = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
        if (plaintextData != null && plaintextData.hasValidPlaintext()) {
            String phone = TextUtils.isEmpty(plaintextData.getSendmobile()) ? plaintextData.getSendtel() : plaintextData.getSendmobile();
            return TextUtils.isEmpty(phone) ? null : phone;
        } else {
            return null;
        }
    }

    /**
     * Sets the width and height to the same dp size converted to pixels. The view must already
     * have layout params.
     */
    private void setSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ToolUtil.dp2px(size);
        params.height = ToolUtil.dp2px(size);
        view.setLayoutParams(params);
    }

    /**
     * Rethrows any Throwable unchanged without declaring it, so checked exceptions from
     * joinPointExecute reach the caller as they are.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Created when the class loads, so the static click lambdas always have a lock to
        // synchronize on.
        lambda$convert$6$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOPField = new JoinPointLock();
        lambda$convert$8$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOPField = new JoinPointLock();
    }

    /**
     * Host callbacks: itemClick for row taps, the three press-money methods around the payment
     * request, and transStatusClick for the status button. This class calls pressMoneyFail and
     * pressMoneySuc only through the PressMoneyCallBack it creates.
     */
    public interface CallBack {

        void itemClick(ListItemInfo view);

        void pressMoneyStart();

        void pressMoneyFail(String msg);

        void pressMoneySuc();

        void transStatusClick(ListItemInfo listItemInfo);
    }

    /**
     * Implementations must end every request with notifyPlaintextLoaded or notifyPlaintextFailed.
     * Until then the expid stays pending, and further eye or call taps do not request it again.
     */
    public interface PlaintextRequestListener {
        void onRequestPlaintext(String expid);
    }

    /**
     * Receives the new batch-eye value each time refreshBatchEyeState sees it change.
     */
    public interface OnBatchEyeStateChangeListener {
        void onBatchEyeStateChange(boolean open);
    }
}
