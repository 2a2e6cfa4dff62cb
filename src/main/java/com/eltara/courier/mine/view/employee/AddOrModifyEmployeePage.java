/*
 * Collects a staff member's name, phone, avatar URL and permission switches, then creates a new
 * employee or edits an existing one through CourierHelperApi. childCreateThing reads the intent
 * extras to choose add or modify mode, fills the form and wires the switch listeners. In modify
 * mode only, it also observes a BrandShareViewModel that supplies the e-bill sharing state and
 * company logos. The deputy-manager switch and the order-view permission row share
 * mCurrentPermission and mPermissionSelectAble through setPermissionItem. EmployeeManagerHelper
 * decides asynchronously whether the upgrade is allowed. Both the ensure button and the save
 * choice in the back dialog go through check and then addOrModify, which on success may return the
 * updated info and then finishes.
 */
package com.eltara.courier.mine.view.employee;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.Event;
import com.eltara.courier.base.arch.result.NetworkState;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ui.dialog.TripleAlertDialog;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.base.widget.ActionSheet;
import com.eltara.courier.brand.BrandShareViewModel;
import com.eltara.courier.brand.EleBillShareManageActivity;
import com.eltara.courier.brand.bean.WorkerEleBillShareData;
import com.eltara.courier.common.AppContext;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.helper.EmployeeManagerHelper;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.mine.vip.dialog.VipMemberDialog;
import com.eltara.util.SpannableUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.eltara.util.regex.RegexUtils;
import com.eltara.widget.StandardItem;
import com.eltara.widget.customswitch.SwitchView;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Triple;

/**
 * Reads the extras isModify and isFromDetail, and in modify mode a serializable CourierInfo under
 * info. When isFromDetail is set, a successful save returns RESULT_OK with the updated info.
 */
public class AddOrModifyEmployeePage extends TitleFragmentActivity {

    public static final String AVATAR = "/courierhelper_avatar";

    //头像 File 路径
    private final String captureFileName = "capture_temp.jpg";

    //修改人员 bean
    private CourierInfo info;

    //是否为修改人员
    private boolean isModify;

    //是否员工详情跳转过来的添加员工操作
    private boolean isFromDetail;

    //取消人员信息修改提示框
    private MineYesOrNotDialog ifSaveDialog;

    @FVBId(R.id.page_add_new_employee_head)
    @Click
    private ImageView mHead;

    @FVBId(R.id.page_add_new_employee_name)
    private StandardItem mName;
    @FVBId(R.id.page_add_new_employee_phone)
    private StandardItem mPhone;

    @FVBId(R.id.create_or_modify_month_people_info_share)
    private SwitchView mShare;

    @FVBId(R.id.create_or_modify_month_people_info_order_filter)
    private SwitchView mOrderFilter;

    @FVBId(R.id.create_or_modify_month_people_info_cancel)
    private SwitchView mCancel;

    @FVBId(R.id.create_or_modify_month_people_info_tips_about_order_filter_close)
    private TextView mTipsAboutFilterClose;

    @FVBId(R.id.page_add_new_employee_ensure)
    @Click
    private TextView mEnsure;

    @FVBId(R.id.employee_expressBrand_share)
    private LinearLayout mLlEleBillLogo;

    @FVBId(R.id.employee_expressBrand_share_ll_content)
    @Click
    private LinearLayout mLlShareContent;

    @FVBId(R.id.employee_expressBrand_share_load_failure)
    private TextView mTvBrandShareLoadFail;

    @FVBId(R.id.employee_upgrade_switch)
    private SwitchView mUpgradeSwitch;

    @FVBId(R.id.employee_permissions_ll_content)
    @Click
    private LinearLayout mLlPermissions;

    @FVBId(R.id.employee_permissions_iv_skip)
    private ImageView mIvPermissions;

    @FVBId(R.id.employee_permissions_tv_content)
    private TextView mTvPermissions;

    @FVBId(R.id.page_add_new_employee_identity)
    private TextView mTvIdentity;

    /**
     * Avatar URL sent with the save. It is assigned only from info in modify mode, so an add sends
     * null.
     */
    private String headUrl;

    //电子面单共享相关
    public static final int REQUEST_CODE_TO_ELE_BILL_SHARE = 4;

    /**
     * Created only in modify mode by initShareData. The share switch listeners touch it only when
     * isModify is true.
     */
    private BrandShareViewModel viewModel;

    /**
     * User id handed to the legacy share management page. It is updated from each share-list
     * response whose user id is non-zero, and otherwise stays 0.
     */
    private long mSkipToShareListUserId;

    private EmployeeManagerHelper mEmployeeHelper;

    //未开启共享的弹框
    private NotShareTipsDialog notShareTipsDialog;

    /**
     * Value sent to the server as the permission and compared with info.lookgotwait to detect
     * changes. It is written only through setPermissionItem.
     */
    private int mCurrentPermission = 1;//1看自己 0看所有
    /**
     * Cleared while the deputy switch is on, so tapping the permission row shows a toast instead
     * of the picker.
     */
    private boolean mPermissionSelectAble = true;//是否可以点击选择权限

    /**
     * Built on the first onResume. It is volatile so the double-checked lock in onResume sees a
     * fully built instance.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_add_new_employee_head:
                break;
            // The ensure button starts validation and, if that passes, the save request.
            case R.id.page_add_new_employee_ensure:
                check();
                break;
            // The new platform route needs the employee's userId, so it runs only when the gray
            // flag is on and info is present. Otherwise the legacy page opens with mode 1 and the
            // last user id seen in a share-list response. Both routes open for result so
            // onActivityResult can reload the logos.
            case R.id.employee_expressBrand_share_ll_content:
                //电子面单logo头像
                if (LoginData.getMktGrayFlag().checkElecGrayFlag() && info != null) {
                    //走新营销能力开放平台
                    ARouter.getInstance()
                            .build("/brand/share/control/staff")
                            .withLong("userId", info.getUserId())
                            .navigation(this, REQUEST_CODE_TO_ELE_BILL_SHARE);
                } else {
                    Intent intent = EleBillShareManageActivity.Companion.getShareManageIntent(this,
                            1, mSkipToShareListUserId, null);
                    startActivityForResult(intent, REQUEST_CODE_TO_ELE_BILL_SHARE);
                }
                break;
            case R.id.employee_permissions_ll_content:
                // Locked while the deputy switch is on, because setPermissionItem(false, ...)
                // clears mPermissionSelectAble.
                if (mPermissionSelectAble) {
                    showPermissionsSelectDialog();
                } else {
                    ToastUtils.showLong("关闭副店长权限才可修改该项");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TO_ELE_BILL_SHARE && resultCode == Activity.RESULT_OK) {
            //跳转到电子面单分享列表页分享面单回调成功，拉取列表刷新页面数据
            getWorkerShareList();
        }
    }

    /**
     * Rebuilds the logo strip with at most four 18dp icons, each 6dp from the previous one, and
     * looks up each company code's logo URL in the local database. With exactly four codes all
     * four logos show. With five or more codes, the first three show and the fourth slot is a
     * "more" icon; for example, six codes give three logos plus "more".
     */
    private void adapterShareLogo(ArrayList<String> mList) {
        mLlEleBillLogo.removeAllViews();
        for (int i = 0; i < mList.size() && i < 4; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ToolUtil.dp2px(18),
                    ToolUtil.dp2px(18));
            params.setMargins(ToolUtil.dp2px(6), 0, 0, 0);
            imageView.setLayoutParams(params);

            String iconUrl = DBHelper.getLogoUrlByComcode(AppContext.get(), mList.get(i));
            if (i < 3 || (i == 3 && mList.size() == 4)) {
                Glide.with(this).load(iconUrl).error(R.drawable.unknown_company).transform(new GlideCircleTransform()).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.mkt_qrcode_icon_more);
            }
            mLlEleBillLogo.addView(imageView);
        }
        mLlEleBillLogo.setVisibility(View.VISIBLE);
    }

    /**
     * initOperationType runs before initSwitchListener, so the switch states it sets happen before
     * any listener is attached. It also runs before initShareData, which depends on isModify.
     */
    @Override
    protected void childCreateThing() {
        initItemSetting();
        initOperationType();
        initSwitchListener();
        initShareData();
        initEmployeeManagerHelper();
    }

    private void initEmployeeManagerHelper() {
        mEmployeeHelper = new EmployeeManagerHelper();
        mEmployeeHelper.bind(this);
        // The device-code check runs only when both able and upgrade are true. Every other outcome
        // turns the switch off and restores a selectable permission row that keeps the current
        // permission.
        mEmployeeHelper.setCheckAssistantResultListener((able, upgrade, paidCount) -> {
            if (able) {
                if (upgrade) {
                    //是否可升级,是则判断权限和绑定数量
                    mEmployeeHelper.checkDeviceCode(true, success -> {
                        //判断通过
                        if (success) {
                            // On a pass, the permission is forced to 1 and locked, and the
                            // identity label is shown. This matches the state set for an employee
                            // who is already a deputy.
                            mUpgradeSwitch.setOpened(true);
                            setPermissionItem(false, 1);
                            mTvIdentity.setVisibility(View.VISIBLE);
                        } else {
                            mUpgradeSwitch.setOpened(false);
                            setPermissionItem(true, mCurrentPermission);
                        }
                        return null;
                    });
                } else {
                    //弹框提示
                    if (LoginData.hasNewVipEnable()) {
                        //新vip灰度
                        VipMemberDialog dialog = new VipMemberDialog();
                        // When the new VIP flag is on, a member dialog explains the deputy
                        // feature. Otherwise showPaidTip shows the count returned by the helper.
                        dialog.setAbilityTip("设置 1 个以上副店长")
                                .setFeatureKey("DEPUTY")
                                .show(getSupportFragmentManager(), null);
                    } else {
                        showPaidTip(paidCount);
                    }

                    // The switch is reset after either dialog because the upgrade was refused.
                    mUpgradeSwitch.setOpened(false);
                    setPermissionItem(true, mCurrentPermission);
                }
            } else {
                //未设置副店长
                mUpgradeSwitch.setOpened(false);
                setPermissionItem(true, mCurrentPermission);
            }
            return null;
        });
    }

    private void initShareData() {
        // Sharing state is loaded from the server only when editing. For a new employee the share
        // switch just toggles locally and its state is sent with the save.
        if (isModify) {
            viewModel = ExtensionsKt.getViewModel(this, BrandShareViewModel.class);
            viewModel.initViewModel();
            viewModel.getGlobalLoading().observe(this, new Observer<Event<NetworkState>>() {
                @Override
                public void onChanged(Event<NetworkState> networkStateEvent) {
                    // An event whose getContentIfNotHandled yields null is skipped. Otherwise
                    // peekContent reads its state: a running state shows the progress message, a
                    // failure shows a toast and hides progress, and anything else hides progress.
                    if (networkStateEvent == null || networkStateEvent.getContentIfNotHandled() == null) {
                        return;
                    }
                    NetworkState networkState = networkStateEvent.peekContent();
                    if (networkState.getStatus() == Status.RUNNING) {
                        String msg = networkState.getMsg();
                        progressShow(msg);
                    } else if (networkState.getStatus() == Status.FAILED) {
                        showToast(networkState.getError().getMessage());
                        progressHide();
                    } else {
                        progressHide();
                    }

                }
            });
            // The triple carries a success flag, an error flag and the share data. The error flag
            // matters only for the toast when the list is empty and the switch was off.
            viewModel.getWorkerEleShareList().observe(this, new Observer<Triple<Boolean, Boolean, WorkerEleBillShareData>>() {
                @Override
                public void onChanged(Triple<Boolean, Boolean, WorkerEleBillShareData> response) {
                    Boolean suc = response.component1();
                    Boolean error = response.component2();
                    WorkerEleBillShareData eleBillShareData = response.component3();
                    if (eleBillShareData != null) {
                        // A zero user id is ignored, so an earlier non-zero id is kept for the
                        // legacy share page.
                        if (eleBillShareData.getUserId() != 0) {
                            mSkipToShareListUserId = eleBillShareData.getUserId();
                        }
                    }
                    ArrayList<String> mList = null;
                    if (eleBillShareData != null) {
                        mList = eleBillShareData.getComList();
                    }
                    // A success with a non-empty company list turns sharing on and draws the
                    // logos. A success with a null or empty list turns sharing off and hides the
                    // row.
                    if (suc) {
                        //判空，没有共享的时候后台返回的是null
                        if (mList != null && mList.size() != 0) {
                            adapterShareLogo(mList);
                            mShare.setOpened(true);
                            mLlShareContent.setVisibility(View.VISIBLE);
                            mTvBrandShareLoadFail.setVisibility(View.GONE);
                        } else {
                            if (!mShare.isOpened() && error) {
                                ToastExtKt.toast("暂无电子面单可以共享，请先添加电子面单");
                            }
                            mShare.setOpened(false);
                            mLlShareContent.setVisibility(View.GONE);
                        }
                    } else {
                        if (mShare.isOpened()) {
                            //如果本来就开启了，代表他有电子面单，只是拉取logo失败了
                            mTvBrandShareLoadFail.setVisibility(View.VISIBLE);
                            mLlEleBillLogo.setVisibility(View.GONE);
                            mLlShareContent.setVisibility(View.VISIBLE);
                            mShare.setOpened(true);
                        } else {
                            //如果本来没有开启，则不关心数据，给什么就是什么
                            mLlShareContent.setVisibility(View.GONE);
                            mShare.setOpened(false);
                        }
                    }
                }
            });
            getWorkerShareList();
        }
    }

    /**
     * Chooses the endpoint by the same gray flag as the share click: the new one is keyed on
     * info.userId, the old one on info.id. A missing info or an empty id sends an empty string.
     * This needs viewModel, so it must only run in modify mode.
     */
    private void getWorkerShareList() {
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            //走新营销能力开放平台
            viewModel.getWorkerEleShareListBySSOUserId(info != null && StringUtils.hasValue(info.userId)
                    ? info.userId : "");
        } else {
            //调用老接口
            viewModel.getWorkerEleShareList(info != null && StringUtils.hasValue(info.id)
                    ? info.id : "");
        }
    }

    //添加人员的时候不和后台交互，通过单独的接口设置
    private void initSwitchListener() {
        // In modify mode the listener does not toggle the view itself; it only asks viewModel to
        // update the server. In add mode the switch toggles locally, and addOrModify later sends
        // its state.
        mShare.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (isModify) {
                    viewModel.updateWorkerEleShareMainSwitch(info != null ? info.id : "", true);
                } else {
                    view.toggleSwitch(true);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (isModify) {
                    // The tips dialog is created once and reused. Its dismiss listener is replaced
                    // on each toggle, and the "off" update is sent however the dialog is
                    // dismissed.
                    if (notShareTipsDialog == null) {
                        notShareTipsDialog = new NotShareTipsDialog(AddOrModifyEmployeePage.this);
                    }
                    notShareTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            viewModel.updateWorkerEleShareMainSwitch(info != null ? info.id : "", false);
                        }
                    });
                    notShareTipsDialog.show();
                } else {
                    view.toggleSwitch(false);
                }
            }
        });


        mUpgradeSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // An existing deputy is re-enabled without checks. Anyone else goes through
                // checkAssistantManagerAble, and the result listener set in
                // initEmployeeManagerHelper decides the final switch state.
                if (isModify && info != null && info.assistantManager) {
                    //已经是副店长，无需做其他业务校验，默认就是选中的
                    //未处于编辑模式下，仅仅是校验权限，无需改变已选中状态
                    mUpgradeSwitch.setOpened(true);
                    setPermissionItem(false, 1);
                    mTvIdentity.setVisibility(View.VISIBLE);
                } else {
                    //是否可升级,是则判断权限和绑定数量
                    mEmployeeHelper.checkAssistantManagerAble(true);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Turning the upgrade off always resets the permission to 1 and unlocks the row,
                // whatever was chosen before the upgrade.
                view.toggleSwitch(false);
                mTvIdentity.setVisibility(View.GONE);
                setPermissionItem(true, 1);
            }
        });
    }

    /**
     * Modify mode requires a CourierInfo extra under info. Its values seed the form and also serve
     * as the baseline for infoIsChange.
     */
    private void initOperationType() {
        isModify = getIntent().getBooleanExtra("isModify", false);
        isFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
        if (isModify) {
            info = (CourierInfo) getIntent().getSerializableExtra("info");
            headUrl = info.iconUrl;
            mName.setRightText(info.name);
            mPhone.setRightText(info.phone);
            mShare.setOpened(info.shared());
            mCancel.setOpened(info.cancel());
            if (!StringUtils.noValue(info.iconUrl)) {
                Glide.with(this).load(info.iconUrl).placeholder(R.drawable.ico_photo).error(R.drawable.ico_photo).into(mHead);
            }
            //设置是否可升级副店长为可选择的
            //是否为副店长
            final boolean assistantManger = info.assistantManager;
            mTvIdentity.setVisibility(assistantManger ? View.VISIBLE : View.GONE);
            // A deputy gets a locked permission row but keeps info.lookgotwait as
            // mCurrentPermission, so an unchanged deputy is not reported as changed by
            // infoIsChange.
            mUpgradeSwitch.setOpened(assistantManger);
            //只有在副店长模式下才设置一些权限
            setPermissionItem(!assistantManger, info.lookgotwait);
        } else {
            //设置是否可升级副店长为可选择的
            mShare.setOpened(false);
            // A new employee starts with cancel on, sharing off, no upgrade and permission 1.
            mCancel.setOpened(true);
            mTvIdentity.setVisibility(View.GONE);
            mUpgradeSwitch.setOpened(false);
            setPermissionItem(true, 1);
        }
    }

    private void initItemSetting() {
        // Input is capped at 10 characters for the name and 11 for the phone; check repeats the
        // name limit and adds a mobile-number pattern test.
        mName.setEditType();
        mName.setEditLength(10);
        mPhone.setEditType();
        mPhone.setTextInputType(InputType.TYPE_CLASS_NUMBER);
        mPhone.setEditLength(11);
    }

    //私有方法区:
    //按“添加人员”或者“修改”时校验并向后台发送请求
    private void check() {
        // Validates in order and stops at the first failure with a toast: empty name, name over
        // ten characters, empty phone, then the mobile-number pattern. A progress dialog opens
        // before the request, and either API callback closes it.
        String name = mName.getRightText();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入员工姓名", Toast.LENGTH_SHORT).show();
            return;
        } else if (name.length() > 10) {
            Toast.makeText(this, "名字不能超过十个字", Toast.LENGTH_SHORT).show();
            return;
        }

        String phone = mPhone.getRightText();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (!RegexUtils.isMobilePhoneNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isModify) {
            progressShow("正在修改员工信息...");
        } else {
            progressShow("正在添加员工...");
        }

        addOrModify(name, phone);
    }

    /**
     * A null employee id makes the call an add; in modify mode info.id identifies the record. The
     * switch states and mCurrentPermission are read when the call is made.
     */
    private void addOrModify(final String name, final String phone) {
        String headStr = headUrl;

        CourierHelperApi.addOrModifyEmployee(name, phone, headStr,
                info == null ? null : info.id,
                mShare.isOpened(), mCancel.isOpened(),
                mCurrentPermission, mUpgradeSwitch.isOpened(),
                new CourierHelperApi.AddOrModifyEmployeeBackCall() {
                    @Override
                    public void addOrModifyEmployeeSuc() {
                        progressHide();
                        if (isModify) {
                            showToast("修改成功");
                        } else {
                            showToast("添加成功");
                        }
                        EmployeeListPage.needRefreshData = true;
                        if (isFromDetail) {
                            Intent intent = new Intent();
                            // syncInfo copies the saved form values into info so the caller
                            // receives the edited record. In add mode info is null, and a null
                            // extra is returned.
                            if (info != null) {
                                syncInfo();
                            }
                            intent.putExtra("info", info);
                            setResult(Activity.RESULT_OK, intent);
                        }
                        finish();
                    }

                    @Override
                    public void addOrModifyEmployeeFail(String reason) {
                        progressHide();
                        // The page stays open on failure so the user can retry. The server's
                        // reason is appended to the toast.
                        if (isModify) {
                            showToast("修改失败，" + reason);
                        } else {
                            showToast("添加失败，" + reason);
                        }
                    }
                });
    }

    private void syncInfo() {
        info.setName(mName.getRightText());
        info.setPhone(mPhone.getRightText());
        // An empty headUrl leaves the previous icon URL in place.
        if (StringUtils.hasValue(headUrl)) {
            info.iconUrl = headUrl;
        }
        info.setShared(mShare.isOpened());
        info.setCancel(mCancel.isOpened());
        info.setAssistantManager(mUpgradeSwitch.isOpened());
        info.setLookGotWait(mCurrentPermission);
    }

    @Override
    public void onBackPressed() {
        // Both system back and the title back button go through the same unsaved-changes check.
        checkIfChangeInfo();
    }

    @Override
    protected void backPress() {
        checkIfChangeInfo();
    }

    /**
     * Add mode always closes without prompting. In modify mode, a change opens a dialog that is
     * created once and reused: Cancel discards, and Save runs the same validation as the ensure
     * button, so the page finishes only if that save succeeds.
     */
    private void checkIfChangeInfo() {
        if (!isModify) {
            finish();
            return;
        }
        if (infoIsChange()) {
            if (ifSaveDialog == null) {
                ifSaveDialog = new MineYesOrNotDialog(this);
                ifSaveDialog.setDialogTitle("是否保存本次修改");
                ifSaveDialog.setLeftButtonText("取消");
                ifSaveDialog.setRightButtonText("保存");
                ifSaveDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                    @Override
                    public void leftButtonClick() {
                        finish();
                    }

                    @Override
                    public void rightButtonClick() {
                        check();
                    }
                });
            }
            ifSaveDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Compares each saved field of info with the form. The expression !a == b is true exactly when
     * the two booleans differ. Requires info and its name and phone to be non-null.
     */
    private boolean infoIsChange() {
        //检测人员信息是否被修改
        if (!info.name.equals(mName.getRightText())) {
            return true;
        }
        if (!info.phone.equals(mPhone.getRightText())) {
            return true;
        }
        if (!info.shared() == mShare.isOpened()) {
            return true;
        }
        if (!info.cancel() == mCancel.isOpened()) {
            return true;
        }
        if (info.lookgotwait != mCurrentPermission) {
            return true;
        }
        return info.assistantManager != mUpgradeSwitch.isOpened();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_add_new_employee;
    }

    @Override
    protected String getTitleText() {
        return "员工管理";
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Routes onResume through a join point matched by the MatchActLifecycle aspect. The point is
     * built lazily under double-checked locking and executes OnResumeInvoker, which calls the
     * method below to reach super.onResume.
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            //懒加载 AOP 切点，交由切面执行真正的 onResume
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_employee_AddOrModifyEmployeePage$Invoke7f9b0de52d0f0c2af64f5836c97fe5d7",
                                AddOrModifyEmployeePage.class, "onResume",
                                "onResume$$f8fb5777c2efed55b9eb3852c83223d2$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new OnResumeInvoker(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // Passes any throwable from the aspect through unchanged instead of wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Target of OnResumeInvoker and the only path here to super.onResume. The join point must
     * reach it for the activity lifecycle to complete.
     */
    @AopKeep
    public final void onResume$$f8fb5777c2efed55b9eb3852c83223d2$$AndroidAOP() {
        super.onResume();
    }

    /**
     * The generic cast lets any Throwable, checked or not, be thrown as itself. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 未达到副店长设置条件弹窗
     */
    private void showPaidTip(Integer count) {
        // Shows count in red within the member prompt. The three buttons open the recharge page,
        // open the membership info page, or simply close.
        new TripleAlertDialog()
                .content(
                        new SpannableStringBuilder().append("非会员只能设置")
                                .append(SpannableUtil.color(Color.RED, count.toString()))
                                .append("个副店长,\n")
                                .append("开通会员")
                                .append(SpannableUtil.color(Color.parseColor("#FF7F02"), "不限制店长数量。"))
                                .append(SpannableUtil.color(Color.parseColor("#CCCCCC"), "\n（开通会员享11大特权）"))
                )
                .contentGravity(Gravity.CENTER)
                .first("马上开通会员", () -> {
                    mEmployeeHelper.skipToRechargeMemberWeb("APP_DEPUTY", 1);
                    return null;
                })
                .second("了解会员", () -> {
                    mEmployeeHelper.skipToKnowMemberWeb("APP_set_am", 8);
                    return null;
                }).third("取消", () -> {
                    return null;
                })
                .show(getSupportFragmentManager(), null);
    }

    /**
     * 显示权限选择弹窗
     */
    private void showPermissionsSelectDialog() {
        // Index 0 sets permission 1 and index 1 sets permission 0. The row stays selectable, since
        // the picker is reachable only when it is.
        new ActionSheet()
                .actionItems(Arrays.asList("仅看自己的订单", "店铺未接订单与自己的订单"))
                .actionClickListener((dialog, index) -> {
                    if (index == 0) {
                        setPermissionItem(true, 1);
                    } else if (index == 1) {
                        setPermissionItem(true, 0);
                    }
                    return null;
                })
                .show(getSupportFragmentManager(), null);
    }

    /**
     * 重新设置权限选择数据
     *
     * @param selectAble   权限选择栏点按是否弹框
     * @param permissionId 已选权限id
     */
    private void setPermissionItem(boolean selectAble, int permissionId) {
        // The only place that updates both permission fields and the row. When the row is locked
        // it shows the deputy label and hides the arrow, yet permissionId is still stored and sent
        // on save.
        mPermissionSelectAble = selectAble;
        mCurrentPermission = permissionId;
        if (selectAble) {
            if (permissionId == 0) {
                mTvPermissions.setText("店铺未接订单与自己的订单");
            } else {
                mTvPermissions.setText("仅看自己的订单");
            }
            mIvPermissions.setVisibility(View.VISIBLE);
        } else {
            mTvPermissions.setText("已升级为副店长");
            mIvPermissions.setVisibility(View.GONE);
        }
    }
}
