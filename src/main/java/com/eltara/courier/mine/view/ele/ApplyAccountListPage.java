/*
 * Shows one express company's electronic waybill account applications in a list and lets the
 * courier enable one of them as their account. On creation the company code is read from the
 * launching intent and the adapter is attached. The first resume then loads the list through
 * CourierHelperApi, and later resumes reload only when the static flag has been set again. Tapping
 * a row's left button either shows an in-use notice, asks for confirmation when an account existed
 * before, or posts the row's value to enable it, after which the list reloads. The enabled brand
 * info is kept and handed back as the activity result when the page finishes, and onResume and
 * both row click listeners run their bodies through AndroidAOP join points.
 */
package com.eltara.courier.mine.view.ele;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.ele.model.EleBillService;
import com.eltara.courier.mine.view.printer.TenDecoration;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyAccountListPage extends TitleFragmentActivity {
    
    /**
     * Static, so one flag is shared by every instance of this page; childCreateThing sets it so
     * the first onResume loads data, and onResume clears it as soon as a load starts.
     */
    public static boolean ifNeedRefreshData;
    
    @FVBId(R.id.page_apply_account_list_recycler_view)
    private RecyclerView mRecyclerView;
    @Click
    @FVBId(R.id.page_apply_account_list_add_new)
    private TextView mAddNew;
    
    /**
     * Null until the first successful load; getItemCount treats null as an empty list, and each
     * load replaces the whole list rather than merging into it.
     */
    private ArrayList<ApplyInfo> datas;
    private SupplyAdapter mAdapter;
    
    private String comcode;
    /**
     * Row whose left button was tapped last; setNetPointAccount reads its value, so it must be set
     * before that call, including when the call comes later from the confirmation dialog.
     */
    private ApplyInfo toSetSupplyInfo;
    /**
     * Set only after an account was enabled successfully; finish returns it as the activity
     * result.
     */
    private ExpressBrandInfo setInfo;
    
    /**
     * Both dialogs are created on first use and reused for every later tap.
     */
    private MineYesOrNotDialog ensureSetDialog;
    private MineYesOrNotDialog showUsingDialog;
    
    /**
     * Join point for onResume, built on the first resume and cached; volatile so the
     * double-checked locking below publishes a fully configured point to other threads.
     */
    private volatile AndroidAopJoinPoint onResume$$ef8bbb1748e3daa3e0d8112dc9c82a40$$AndroidAOPField;
    
    @Override
    protected void onClickNotBack(View v) {
        // Only the add-new view is handled here; it opens the input page with this page's company
        // code under the key comcode.
        if (v.getId() == R.id.page_apply_account_list_add_new) {
            openPage(ApplyAccountInputInfoPage.class, "comcode", comcode);
        }
    }
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.page_apply_account_list;
    }
    
    @Override
    protected String getTitleText() {
        return "申请电子面单账号";
    }
    
    @Override
    protected void childCreateThing() {
        // getStringExtra gives null when the extra is absent, and that null is then passed on to
        // the API call and the input page.
        comcode = getIntent().getStringExtra("comcode");
        // Forces a load on the first onResume that follows creation.
        ifNeedRefreshData = true;
        
        mAdapter = new SupplyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter, layout manager and spacing decoration are all attached before the first
        // load can deliver rows.
        mRecyclerView.addItemDecoration(new TenDecoration());
    }
    
    @AopKeep
    public final void onResume$$ef8bbb1748e3daa3e0d8112dc9c82a40$$AndroidAOP() {
        super.onResume();
        //只在被标记需要刷新时重新获取数据
        if (ifNeedRefreshData) {
            getData();
            // Cleared right after the request starts, not when it completes, so a failed load is
            // not retried on the next resume.
            ifNeedRefreshData = false;
        }
    }
    
    @Override
    @AopKeep
    protected void onResume() {
        // Every resume routes through the join point; any Throwable it raises is rethrown
        // unchanged through rethrow$.
        try {
            if (onResume$$ef8bbb1748e3daa3e0d8112dc9c82a40$$AndroidAOPField == null) {
                // Locks on the activity and checks again, so two threads racing the first resume
                // build only one point.
                synchronized (this) {
                    if (onResume$$ef8bbb1748e3daa3e0d8112dc9c82a40$$AndroidAOPField == null) {
                        // Describes the join point: the key naming the invoker class, the public
                        // and inner method names, the lifecycle match class, no arguments and a
                        // void return; the invoker set below runs the inner body.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_ApplyAccountListPage$Invoke029e5824ff9fb75b2848ad0e7aead4a5",
                                ApplyAccountListPage.class, "onResume",
                                "onResume$$ef8bbb1748e3daa3e0d8112dc9c82a40$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ApplyAccountListPage$Invoke029e5824ff9fb75b2848ad0e7aead4a5(), false);
                        onResume$$ef8bbb1748e3daa3e0d8112dc9c82a40$$AndroidAOPField = point;
                    }
                }
            }
            // No arguments are passed, matching the empty argument class list.
            onResume$$ef8bbb1748e3daa3e0d8112dc9c82a40$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * The cast to the type variable is unchecked and erased, so the caught Throwable, even a
     * checked one, is thrown as is; the RuntimeException return type only lets callers write throw
     * before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    private void getData() {
        // The spinner is hidden on both outcomes of the callback.
        progressShow("正在获取数据...");
        
        CourierHelperApi.getApplyInfo(comcode, new CourierHelperApi.GetApplyInfoCallBack() {
            
            @Override
            public void getApplyInfoSuc(ArrayList<ApplyInfo> applyInfos) {
                progressHide();
                // Replaces the whole list and redraws every row; on failure the previous list
                // stays on screen.
                datas = applyInfos;
                mAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void getApplyInfoFail(String reason) {
                progressHide();
                showToast("获取数据失败，" + reason);
            }
        });
    }
    
    /**
     * Adapter over datas; every row is rebuilt from the ApplyInfo at its position on each bind.
     */
    class SupplyAdapter extends RecyclerView.Adapter<SupplyViewHolder> {
        
        private SupplyAdapter() {
        }
        
        @Override
        public SupplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            getLayoutInflater();
            // Inflated with the parent for layout params but not attached, since RecyclerView
            // attaches rows itself.
            View view = LayoutInflater.from(ApplyAccountListPage.this).inflate(R.layout.item_apply, parent, false);
            return new SupplyViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(SupplyViewHolder holder, int position) {
            // Only reached for positions below getItemCount, so datas is non-null here.
            ApplyInfo applyInfo = datas.get(position);
            holder.mNetName.setText("网点：" + applyInfo.netName);
            holder.mCreateTime.setText(applyInfo.createTime);
            holder.mContactName.setText("联系人：" + applyInfo.contact);
            holder.mContactPhone.setText(applyInfo.phone);
            // Strips every # separator from the area and appends the detail address, e.g. "A#B#C"
            // with "Road 1" gives "ABCRoad 1".
            holder.mAddress.setText(applyInfo.areaWithSign.replace("#", "") + applyInfo.detailAddress);
            
            // Defaults for the status label; an unknown status takes the default branch and keeps
            // the empty text with grey colours.
            String text = "";
            int colorId = -1;
            int leftBackgroundId = -1;
            // Done and in-use rows both show the account part and hide the note; only the left
            // button's text differs between them.
            switch (applyInfo.getStatus()) {
                case ApplyInfo.STATUS_DONE:
                case ApplyInfo.STATUS_USING:
                    holder.mPartAlreadyDone.setVisibility(View.VISIBLE);
                    holder.mTextNotDone.setVisibility(View.GONE);
                    if (applyInfo.getStatus() == ApplyInfo.STATUS_DONE) {
                        holder.mLeftButton.setText("立即使用");
                    } else if (applyInfo.getStatus() == ApplyInfo.STATUS_USING) {
                        holder.mLeftButton.setText("使用中");
                    } else {
                        holder.mLeftButton.setText("不知道");
                    }
                    text = "已开通";
                    colorId = R.color.blue_4087e5;
                    leftBackgroundId = R.drawable.rect_blue;
                    break;
                case ApplyInfo.STATUS_FAIL:
                    holder.mPartAlreadyDone.setVisibility(View.GONE);
                    holder.mTextNotDone.setVisibility(View.VISIBLE);
                    // The reason comes from getFailReason, which returns the row's value field.
                    holder.mTextNotDone.setText("未通过原因：" + applyInfo.getFailReason());
                    text = "未通过";
                    colorId = R.color.grey_878787;
                    leftBackgroundId = R.drawable.rect_corner_grey;
                    break;
                case ApplyInfo.STATUS_CHECKING:
                    holder.mPartAlreadyDone.setVisibility(View.GONE);
                    holder.mTextNotDone.setVisibility(View.VISIBLE);
                    holder.mTextNotDone.setText("您可以线下联系网点以加快审核");
                    text = "审核中";
                    colorId = R.color.orange_FC8724;
                    leftBackgroundId = R.drawable.rect_orange;
                    break;
                default:
                    colorId = R.color.grey_878787;
                    leftBackgroundId = R.drawable.rect_corner_grey;
                    break;
            }
            holder.mStatus.setText(text);
            // Every branch of the switch sets colorId and leftBackgroundId, so both hold resource
            // ids by this point; getColor resolves the colour from its id.
            holder.mStatus.setTextColor(getResources().getColor(colorId));
            holder.mStatus.setBackgroundResource(leftBackgroundId);
            
            // Looks up the company logo URL in the local database by the row's company code, then
            // loads it with Glide cropped to a circle.
            String logoUrl = DBHelper.getLogoUrlByComcode(ApplyAccountListPage.this, applyInfo.comcode);
            Glide.with(ApplyAccountListPage.this)
                    .load(logoUrl)
                    .transform(new GlideCircleTransform())
                    .into(holder.mCompanyLogo);
            
            // A new listener is set on each bind and captures this row's applyInfo, so a recycled
            // holder acts on the item it currently shows.
            holder.mLeftButton.setOnClickListener(new View.OnClickListener() {
                // One join point per listener instance, built on first click with the same
                // double-checked pattern as onResume.
                private volatile AndroidAopJoinPoint onClick$$2350994055ce74b70e8615834b741927$$AndroidAOPField;
                
                @AopKeep
                public final void onClick$$2350994055ce74b70e8615834b741927$$AndroidAOP(View v) {
                    // In use: only a notice. Otherwise the row is stored first so
                    // setNetPointAccount, now or after confirmation, knows which value to send;
                    // replacing an earlier account needs that confirmation.
                    int status = applyInfo.getStatus();
                    if (status == ApplyInfo.STATUS_USING) {
                        showUsingDialog();
                    } else {
                        toSetSupplyInfo = applyInfo;
                        if (applyInfo.hasAccountBefore()) {
                            showEnsureSetDialog();
                        } else {
                            setNetPointAccount();
                        }
                    }
                }
                
                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        if (onClick$$2350994055ce74b70e8615834b741927$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (onClick$$2350994055ce74b70e8615834b741927$$AndroidAOPField == null) {
                                    // getClass() is the anonymous listener class; the invoker
                                    // reaches the inner click body on it by name.
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_ApplyAccountListPage$SupplyAdapter$1$Invoke7068657ab275c4ca9979fcadfe44dd5f",
                                            getClass(), "onClick",
                                            "onClick$$2350994055ce74b70e8615834b741927$$AndroidAOP", false, this);
                                    // Matched against the click match class, with the clicked view
                                    // as the single argument named v.
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new ApplyAccountListPage$SupplyAdapter$1$Invoke7068657ab275c4ca9979fcadfe44dd5f(),
                                            false);
                                    onClick$$2350994055ce74b70e8615834b741927$$AndroidAOPField = point;
                                }
                            }
                        }
                        // Passes the clicked view as the one argument.
                        onClick$$2350994055ce74b70e8615834b741927$$AndroidAOPField.joinPointExecute(new Object[]{v},
                                null);
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }
                
                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            
            holder.mCheckAccount.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint onClick$$b2be29c20e0036dc554f8c43d4a080e2$$AndroidAOPField;
                
                @AopKeep
                public final void onClick$$b2be29c20e0036dc554f8c43d4a080e2$$AndroidAOP(View v) {
                    // Fetches the company's network keys before the account dialog is shown.
                    showAccountInfo(applyInfo);
                }
                
                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        if (onClick$$b2be29c20e0036dc554f8c43d4a080e2$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (onClick$$b2be29c20e0036dc554f8c43d4a080e2$$AndroidAOPField == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_ApplyAccountListPage$SupplyAdapter$2$Invokeb6191883e52e9a57a8198479e03ef849",
                                            getClass(), "onClick",
                                            "onClick$$b2be29c20e0036dc554f8c43d4a080e2$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new ApplyAccountListPage$SupplyAdapter$2$Invokeb6191883e52e9a57a8198479e03ef849(),
                                            false);
                                    onClick$$b2be29c20e0036dc554f8c43d4a080e2$$AndroidAOPField = point;
                                }
                            }
                        }
                        onClick$$b2be29c20e0036dc554f8c43d4a080e2$$AndroidAOPField.joinPointExecute(new Object[]{v},
                                null);
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }
                
                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }
        
        @Override
        public int getItemCount() {
            // Zero rows until the first load succeeds.
            return datas != null ? datas.size() : 0;
        }
    }
    
    /**
     * Holds a row's views, looked up once when the row is inflated and reused on every bind.
     */
    private class SupplyViewHolder extends RecyclerView.ViewHolder {
        
        private final TextView mNetName;
        private final TextView mCreateTime;
        private final ImageView mCompanyLogo;
        private final TextView mStatus;
        private final TextView mContactName;
        private final TextView mContactPhone;
        private final TextView mAddress;
        private final TextView mTextNotDone;
        private final LinearLayout mPartAlreadyDone;
        private final TextView mLeftButton;
        private final TextView mCheckAccount;
        
        public SupplyViewHolder(View itemView) {
            super(itemView);
            mNetName = itemView.findViewById(R.id.item_apply_net_name);
            mCreateTime = itemView.findViewById(R.id.item_apply_create_time);
            mCompanyLogo = itemView.findViewById(R.id.item_apply_company_logo);
            mStatus = itemView.findViewById(R.id.item_apply_status);
            mContactName = itemView.findViewById(R.id.item_apply_contact_name);
            mContactPhone = itemView.findViewById(R.id.item_apply_contact_phone);
            mAddress = itemView.findViewById(R.id.item_apply_address);
            mTextNotDone = itemView.findViewById(R.id.item_apply_text_not_done);
            mPartAlreadyDone = itemView.findViewById(R.id.item_apply_part_already_done);
            mLeftButton = itemView.findViewById(R.id.item_apply_button_left);
            mCheckAccount = itemView.findViewById(R.id.item_apply_check_account);
        }
    }
    
    private void showAccountInfo(ApplyInfo applyInfo) {
        // Queries keys for the row's company with the type net; the first lambda shows the
        // spinner, the second handles the keys, the third the error, and each returns null because
        // its function type needs a return value.
        EleBillService.Companion.queryNetPointKeys(applyInfo.comcode, "net", () -> {
            progressShow("请稍候...");
            return null;
        }, s -> {
            progressHide();
            // The keys are stored on the item itself so the dialog can read them; they stay there
            // until a reload replaces the list.
            applyInfo.netKeys = s;
            new ShowAccountInfoDialog(this, applyInfo).show();
            return null;
        }, e -> {
            progressHide();
            showToast("查询网点信息失败");
            return null;
        });
    }
    
    private void showEnsureSetDialog() {
        // Built once; its listener reads toSetSupplyInfo at click time, so confirming acts on the
        // row tapped most recently.
        if (ensureSetDialog == null) {
            ensureSetDialog = new MineYesOrNotDialog(this);
            ensureSetDialog.setDialogTitle("使用该账号将替换你当前的电子面单账号，是否继续？");
            ensureSetDialog.setLeftButtonText("取消");
            ensureSetDialog.setRightButtonText("确定");
            ensureSetDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    setNetPointAccount();
                }
                
                @Override
                public void leftButtonClick() {
                
                }
            });
        }
        ensureSetDialog.show();
    }
    
    private void setNetPointAccount() {
        // Posts method savebrand with the row's value as params to the electronic waybill
        // endpoint.
        String url = HttpConfig.host + HttpConfig.elecPath;
        HttpParams params = new HttpParams();
        params.put("method", "savebrand");
        params.put("params", toSetSupplyInfo.value);//申请电子面单账号的value就是设置时使用的信息
        progressShow("正在启用该账号...");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                progressHide();
                // Only the first object of the data array is used; a missing or empty array counts
                // as failure and leaves setInfo unchanged.
                JSONArray ja = jo.optJSONArray("data");
                if (ja != null && ja.length() != 0) {
                    JSONObject o = ja.optJSONObject(0);
                    setInfo = ExpressBrandInfo.initWith(o);
                    // Marked as the default account before finish hands it back.
                    setInfo.def = 1;//设置为默认账号信息
                    showToast("账号启用成功");
                    // Reloads so the enabled row shows its new status.
                    getData();//重新获取数据
                } else {
                    showToast("账号启用失败，返回数据异常");
                }
            }
            
            @Override
            public void notSuc(String info) {
                // Failure leaves the list and setInfo as they were.
                progressHide();
                showToast("账号启用失败，" + info);
            }
        });
    }
    
    private void showUsingDialog() {
        // Created once, with only a confirm button.
        if (showUsingDialog == null) {
            showUsingDialog = new MineYesOrNotDialog(this);
            showUsingDialog.setDialogTitle("您已经在使用当前账号了哦");
            showUsingDialog.setRightButtonText("确认");
            showUsingDialog.hideLeftButton();
        }
        showUsingDialog.show();
    }
    
    @Override
    public void finish() {
        // A result is set only if an account was enabled on this page; setResult has to run before
        // super.finish for the caller to receive it.
        if (setInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_data", setInfo);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }
}
