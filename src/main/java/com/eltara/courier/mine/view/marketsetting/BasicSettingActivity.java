/*
 * Shows a store's basic settings and lets a manager edit them. onCreate shows the avatar and
 * person name from LoginData, then getMktInfo fetches the store record and setInfo fills the rows
 * and the shared fields (phone, defaultAddr, notice, status, region parts, times). Each edit goes
 * through fetchPlaintextThenRun, so masked phone or address values are replaced by plain ones
 * before updateInfo sends the whole record back; a successful save reloads it. Avatar changes pass
 * through album, camera and crop activities keyed by request code in onActivityResult, then upload
 * and bindImage. Clicks and onResume are routed through join points to the renamed method bodies.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Constants;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.AlbumIntent;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.market.address.AddressDialog;
import com.eltara.courier.market.model.UpdateMktInfo;
import com.eltara.courier.camera.CropImage;
import com.eltara.courier.mine_new.view.RoleTypeSettingDialog;
import com.eltara.courier.mktcourier.model.entity.RoleType;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.OrderInfoUtil;
import com.eltara.widget.StandardItem;
import com.eltara.widget.TimeWheelViewDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.File;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicSettingActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request codes for the avatar flow in onActivityResult; REQUEST_CODE_MODIFY (5) must stay
     * distinct from these three so the switch there picks exactly one branch.
     */
    public static final int RESULT_CAPTURE_IMAGE = 3;// 相机拍照
    public static final int RESULT_LOCAL_IMAGE = 1;// 选择本地照片
    public static final int RESULT_EDIT_IMAGE = 2;// 裁剪图片
    public static final String AVATAR = "avatar";

    private static final int REQUEST_CODE_MODIFY = 5;

    // 上门取件时间
    final int[] timesInt = new int[]{-1, 60, 120, 180, 240};
    /**
     * Parallel to timesInt by index: a chosen position gives the label here and the minutes sent
     * as visitTime there, e.g. position 2 sends 120; position 0 pairs with -1, which is never sent
     * because that choice posts visitservice 0 instead.
     */
    final String[] times = new String[]{"不上门取件", "1小时内上门取件", "2小时内上门取件", "3小时内上门取件", "4小时内上门取件"};
    /**
     * Index into times of the saved pickup choice, set by setInfo; -1 leaves no item pre-checked
     * in the dialog.
     */
    int timeCheckPosition = -1;

    // 营业状态
    private final String[] statuses = new String[]{"在线接单中", "暂停接单"};    // 用于展示
    final String[] statusesEn = new String[]{"OPEN", "CLOSE"};     // 用于传参, 与statuses一一对应
    /**
     * Set by setInfo: 0 for OPEN, 1 for CLOSE, 2 for UNOPEN (which has no entry in statuses) and
     * -1 for any other value.
     */
    int statusCheckPosition = -1;

    /**
     * Raw status from the last fetch or the latest choice; updateInfo always sends this field, so
     * a state change works by setting it right before that call.
     */
    String status;

    /**
     * HH:MM or H:MM strings; setInfo splits serviceTime on '-' into startTime and endTime, and
     * both fall back to 00:00 when there is no dash.
     */
    String startTime = "00:00";
    private String endTime = "00:00";
    private String serviceTime;

    /**
     * After a masked fetch, phone and defaultAddr may contain '*'; needsPlaintextFetch looks for
     * that character in these two fields.
     */
    private String phone, defaultAddr, notice;
    /**
     * Region parts from the last fetch, used to seed the address dialog and the address edit page.
     */
    private String province, city, county, street;
    private TimeWheelViewDialog chooseStartTimeDialog;// 选择营业开始时间弹窗
    /**
     * Name of the newest crop output file, set by getOutPath and read when the crop result
     * arrives; being static, it is shared by every instance.
     */
    private static String lastfname;// 截图临时存储名称
    /**
     * Camera target file chosen in startCamera and read back in the capture branch of
     * onActivityResult.
     */
    private File mCaptureFile;

    /**
     * Built lazily on first use in onClick and onResume; volatile so the double-checked locking
     * there sees a fully set up point.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Result code set in finish when every checked row holds a real value.
     */
    private static final int RESPONSE_CODE_ALL_HAS_VALUE = 4;

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.basic_setting_avatar_container)
    private RelativeLayout mAvatarContainer;
    @FVBId(R.id.basic_setting_avatar)
    private ImageView mAvatar;

    @FVBId(R.id.basic_setting_people_name)
    private StandardItem mPeopleName;

    @Click
    @FVBId(R.id.basic_setting_name)
    private StandardItem mName;
    @Click
    @FVBId(R.id.basic_setting_phone)
    private StandardItem mPhone;
    @Click
    @FVBId(R.id.basic_setting_address)
    private StandardItem mAddress;
    @Click
    @FVBId(R.id.basic_setting_get_time)
    private StandardItem mGetTime;
    @Click
    @FVBId(R.id.basic_setting_time)
    private StandardItem mOpenTime;
    @Click
    @FVBId(R.id.basic_setting_state)
    private StandardItem mState;
    @Click
    @FVBId(R.id.basic_xzq_name)
    private StandardItem mBasicXzqName;
    @Click
    @FVBId(R.id.basic_setting_role)
    private StandardItem mRoleType;

    /**
     * Opens with the masked record (false); plain values are fetched only later, when an edit
     * needs them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_setting);
        LW.go(this);
        initPeopleInfo();
        getMktInfo(false);

        // The role row is hidden for non-managers, so its click case in onClick is reached only by
        // managers.
        mRoleType.setVisibility(LoginData.isManager() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses cached login data rather than the store record, so the avatar and person name show
     * before any request returns; a failed image load shows ico_photo.
     */
    private void initPeopleInfo() {
        Glide.with(this)
                .load(LoginData.getInstance().getLoginData().getImg())
                .transform(new GlideCircleTransform())
                .error(R.drawable.ico_photo)
                .into(mAvatar);
        mPeopleName.setRightText(LoginData.getInstance().getLoginData().getName());
    }

    /**
     * Refreshes every row from the response text. Only the first element of data is read; any
     * parse or missing-field error is printed, keeping the rows set before the error and leaving
     * the rest unchanged.
     */
    private void setInfo(String result) {
        mTitle.setText("基础设置");

        try {
            JSONObject jsonObject = new JSONObject(result);
            // optJSONArray gives null when data is absent, so the next call throws and lands in
            // the generic catch; an empty array throws JSONException.
            JSONObject info = jsonObject.optJSONArray("data").getJSONObject(0);
            // The raw record is stored in LoginData before any row is touched, so it is saved even
            // if a later step throws.
            LoginData.getInstance().parseMktInfoBean(info.toString());
            String name = info.optString("mktName");
            phone = info.optString("phone");
            notice = info.optString("notice");
            String visitService = info.optString("visitService");
            String visitTime = info.optString("visitTime");

            province = OrderInfoUtil.getStringFromJson(info, "province");
            city = OrderInfoUtil.getStringFromJson(info, "city");
            county = OrderInfoUtil.getStringFromJson(info, "county");
            street = OrderInfoUtil.getStringFromJson(info, "street");
            // The region row shows the four parts joined with no separator; updateInfo later sends
            // that row text as the start of the address.
            String xzq = province + city + county + street;

            defaultAddr = info.optString("defaultAddr");

            RoleType roleType;
            // An unknown or empty roleType makes valueOf throw; null here drives the orange
            // placeholder text further down.
            try {
                roleType = RoleType.valueOf(info.optString("roleType"));
            } catch (Exception e) {
                roleType = null;
            }


            // visitService 0 ignores visitTime entirely. Otherwise the minutes pick the label and
            // position, e.g. "180" gives position 3; an unmatched value gives a placeholder label
            // that hasValue rejects and position -1.
            if (visitService.equals("0")) {
                timeCheckPosition = 0;
                visitTime = "不上门取件";
            } else {
                switch (visitTime) {
                    case "30":
                        visitTime = "半小时内上门取件";
                        timeCheckPosition = 1;
                        break;
                    case "60":
                        visitTime = "1小时内上门取件";
                        timeCheckPosition = 1;
                        break;
                    case "120":
                        visitTime = "2小时内上门取件";
                        timeCheckPosition = 2;
                        break;
                    case "180":
                        visitTime = "3小时内上门取件";
                        timeCheckPosition = 3;
                        break;
                    case "240":
                        visitTime = "4小时内上门取件";
                        timeCheckPosition = 4;
                        break;
                    default:
                        visitTime = "不知道什么时候上门取件";
                        timeCheckPosition = -1;
                }
            }

            mGetTime.setRightText(visitTime);

            // optString gives an empty string for a missing key, so the switch never sees null and
            // falls to the default placeholder.
            status = info.optString("status");
            String statusCn;
            switch (status) {
                case "OPEN":
                    statusCn = "在线接单中";
                    statusCheckPosition = 0;
                    break;
                case "UNOPEN":
                    statusCn = "未开业";
                    statusCheckPosition = 2;
                    break;
                case "CLOSE":
                    statusCn = "暂停接单";
                    statusCheckPosition = 1;
                    break;
                default:
                    statusCn = "门店被外星人搬走了";
                    statusCheckPosition = -1;
            }
            mState.setRightText(statusCn);

            // serviceTime keeps the raw text from the server; showEndTimeDialog reads it back to
            // restore startTime on cancel.
            serviceTime = info.optString("serviceTime");    // 服务时间 9:00-22:00
            if (serviceTime.contains("-")) {
                // Splitting "9:00-22:00" gives startTime 9:00 and endTime 22:00; this local array
                // hides the times field only inside the block.
                String[] times = serviceTime.split("-");
                startTime = times[0];
                endTime = times[1];
            } else {
                startTime = "00:00";
                endTime = "00:00";
            }
            mOpenTime.setRightText(serviceTime);
            mName.setRightText(name);
            // Rows show masked forms from StringExtKt while the fields keep the values as
            // received, which may already be masked.
            mPhone.setRightText(StringExtKt.encryptAsPhone(phone));
            mAddress.setRightText(StringExtKt.encryptAsAddress(defaultAddr));
            mBasicXzqName.setRightText(xzq);

            // A missing or unknown role shows orange placeholder text; a known one shows its
            // description in black.
            if (roleType == null) {
                mRoleType.setRightTextColor(ContextExtKt.color(R.color.font_color_orange));
                mRoleType.setRightText("待完善");
            } else {
                mRoleType.setRightTextColor(ContextExtKt.color(R.color.font_color_black));
                mRoleType.setRightText(roleType.getDesc());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * se asks the server for unmasked values via noDesensitize; callers here pass false. Progress
     * is hidden on both outcomes, and on success setInfo rebuilds all rows.
     */
    private void getMktInfo(boolean se) {
        HttpParams params = new HttpParams();
        params.put("method", "mktinfo");
        params.put("noDesensitize", se ? "true" : "false");
        progressShow("正在获取店铺信息...");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(final JSONObject jsonObject) {
                progressHide();
                setInfo(jsonObject.toString());
            }

            @Override
            public void notSuc(String err) {
                Toast.makeText(BasicSettingActivity.this, err, Toast.LENGTH_SHORT).show();
                progressHide();
            }
        });
    }

    /**
     * 先获取明文信息，再拉起下一步
     */
    final void fetchPlaintextThenRun(Runnable action) {
        // If phone or address still hold masked text, fetches the record with noDesensitize true,
        // refreshes the fields through setInfo and then runs action; on failure action is dropped
        // and only a toast shows. Without masks, action runs at once on the calling thread.
        if (needsPlaintextFetch()) {
            HttpParams params = new HttpParams();
            params.put("method", "mktinfo");
            params.put("noDesensitize", "true");
            progressShow("正在获取信息...");
            RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                @Override
                public void suc(final JSONObject jsonObject) {
                    BasicSettingActivity.this.progressHide();
                    setInfo(jsonObject.toString());
                    action.run();
                }

                @Override
                public void notSuc(String err) {
                    BasicSettingActivity.this.progressHide();
                    Toast.makeText(BasicSettingActivity.this, err, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            action.run();
        }
    }

    /**
     * 是否明文获取敏感数据
     *
     * @return true, 需要获取敏感数据
     */
    private boolean needsPlaintextFetch() {
        // A '*' anywhere in either value counts as masked; null values count as not masked, so a
        // record never loaded skips the fetch.
        if (phone != null && phone.contains("*")) {
            return true;
        }

        if (defaultAddr != null && defaultAddr.contains("*")) {
            return true;
        }

        return false;
    }

    /**
     * Body that each click reaches after the join point; dispatches by view id. Edit rows first
     * require checkPosition, and each write goes through fetchPlaintextThenRun so updateInfo never
     * sends masked phone or address.
     */
    @AopKeep
    public final void onClick$$65de4934e3176694b2f4cbc0ec8466c0$$AndroidAOP(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.basic_xzq_name: // 行政区
                if (!checkPosition()) {
                    return;
                }
                showAddressDialog();
                break;
            case R.id.basic_setting_name:// 门店名称
                if (!checkPosition()) {
                    return;
                }
                // The name is read from the row when the lambda runs, so it reflects any refresh
                // done by the plaintext fetch.
                fetchPlaintextThenRun(() -> toModifyPage("name", mName.getRightText()));

                break;
            case R.id.basic_setting_phone:// 门店联系方式
                if (!checkPosition()) {
                    return;
                }
                // phone is read when the lambda runs, after a plaintext fetch has replaced it, not
                // at click time.
                fetchPlaintextThenRun(() -> toModifyPage("phone", phone));
                break;
            case R.id.basic_setting_address:// 门店地址
                if (!checkPosition()) {
                    return;
                }
                fetchPlaintextThenRun(() -> toModifyAddress());
                break;
            case R.id.basic_setting_get_time:// 上门取件时间

                if (!checkPosition()) {
                    return;
                }

                // The pending pick starts at the saved position, which may be -1; cancelling
                // leaves timeCheckPosition unchanged because only confirm copies it.
                maybeTimeCheckPosition = timeCheckPosition;
                AlertDialog.Builder getTimeDialog = new AlertDialog.Builder(this);
                getTimeDialog.setTitle("请选择上门取件时间")
                        .setSingleChoiceItems(times, timeCheckPosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                maybeTimeCheckPosition = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // -1 means nothing was ever checked, so confirm only closes the
                                // dialog.
                                if (maybeTimeCheckPosition < 0) {
                                    return;
                                }
                                timeCheckPosition = maybeTimeCheckPosition;
                                final MyHttpParams params = new MyHttpParams();
                                // Position 0 posts visitservice 0 with no visitTime; position 3
                                // posts visitservice 1 and visitTime 180.
                                if (times[timeCheckPosition].equals("不上门取件")) {
                                    params.put("visitservice", "0");
                                } else {
                                    params.put("visitservice", "1");
                                    params.put("visitTime", timesInt[timeCheckPosition] + "");
                                }

                                // params holds only the pickup keys; updateInfo adds the shared
                                // fields after any fetch, so it sends plain phone and address.
                                fetchPlaintextThenRun(() -> updateInfo(params));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                break;
            case R.id.basic_setting_time:
                if (!checkPosition()) {
                    return;
                }
                // The start dialog is built once and reused, each show starting at the current
                // startTime. Confirming stores the start and chains to showEndTimeDialog; nothing
                // is saved until an end time is confirmed.
                if (chooseStartTimeDialog == null) {
                    chooseStartTimeDialog = new TimeWheelViewDialog(this, new TimeWheelViewDialog.ClickListener() {
                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onEnsureClick(String time) {
                            startTime = time;
                            showEndTimeDialog();
                        }
                    });
                    chooseStartTimeDialog.setTitleText("请选择营业开始时间");
                }
                chooseStartTimeDialog.show(startTime);
                break;
            case R.id.basic_setting_state:
                if (!checkPosition()) {
                    return;
                }
                // 营业状态
                maybeStatusCheckPosition = statusCheckPosition;
                // The pending pick starts at the saved position; if that is 2 (UNOPEN) or -1 and
                // the user confirms without choosing, the range check below drops the action.
                AlertDialog.Builder statusDialog = new AlertDialog.Builder(this);
                statusDialog.setTitle("请设置营业状态")
                        .setSingleChoiceItems(statuses, statusCheckPosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                maybeStatusCheckPosition = which;
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only indexes valid for statusesEn, 0 and 1, go on.
                        if (maybeStatusCheckPosition < 0 || maybeStatusCheckPosition >= statusesEn.length) {
                            return;
                        }
                        statusCheckPosition = maybeStatusCheckPosition;
                        final String newStatus = statusesEn[statusCheckPosition];
                        // params gets no status key: the lambda sets the status field and
                        // updateInfo copies it. Setting it inside the lambda matters, because a
                        // plaintext fetch runs setInfo, which would reset status to the server
                        // value.
                        MyHttpParams params = new MyHttpParams();
                        fetchPlaintextThenRun(() -> {
                            status = newStatus;
                            updateInfo(params);
                        });
                    }
                }).show();
                break;
            case R.id.basic_setting_role:
                // The role dialog handles its own save; its success callback only reloads the
                // record. This case skips checkPosition, relying on the row being visible only to
                // managers.
                new RoleTypeSettingDialog()
                        .successCallback(() -> {
                            getMktInfo(false);
                            return null;
                        })
                        .show(getSupportFragmentManager(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Pending choices of the open single-choice dialogs, copied to the saved positions only on
     * confirm.
     */
    int maybeStatusCheckPosition;
    int maybeTimeCheckPosition;


    /**
     * Seeded with the region parts from the last fetch. Picked parts are not stored in the fields;
     * their joined text goes into the region row, which updateInfo sends as the start of the
     * address. The row is set again inside the lambda because a plaintext fetch runs setInfo,
     * which resets it to the server value.
     */
    private void showAddressDialog() {
        AddressDialog.Companion
                .newInstance(province, city, county, street)
                .setOnSelectListener((province, city, county, street) -> {
                    final String xzq = province + city + county + street;
                    mBasicXzqName.setRightText(xzq);
                    fetchPlaintextThenRun(() -> {
                        mBasicXzqName.setRightText(xzq);
                        updateInfo(new MyHttpParams());
                    });
                }).show(getSupportFragmentManager(), null);
    }

    private boolean checkPosition() {
        // Edits are allowed only for a manager while COURIER_TYPE equals 132; anyone else gets a
        // toast and the click stops.
        if (LoginData.isManager() && Constants.COURIER_TYPE == 132) {
            return true;
        } else {
            Toast.makeText(this, "该信息仅加盟店店长可修改", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 营业结束时间弹窗
     */
    final void showEndTimeDialog() {
        // A new dialog each time, opened at the current endTime. Cancelling restores startTime
        // from serviceTime, or 00:00, discarding the start picked just before.
        TimeWheelViewDialog chooseEndTimeDialog = new TimeWheelViewDialog(this, new TimeWheelViewDialog.ClickListener() {
            @Override
            public void onCancelClick() {
                // 如果选择营业结束时间取消, 就将营业开始时间恢复
                if (serviceTime != null && serviceTime.contains("-")) {
                    startTime = serviceTime.split("-")[0];
                } else {
                    startTime = "00:00";
                }
            }

            @Override
            public void onEnsureClick(String time) {
                endTime = time;
                // Compares hour, then minute: 09:00-18:30 saves; 10:30-10:15 is refused and
                // reopens this dialog, with endTime keeping the refused value; 12:00-12:00 saves,
                // since equal times pass. Times without a colon and a number on each side make
                // parseInt or the split index throw.
                int st = Integer.parseInt(startTime.split(":")[0]);    // 开始时间小时
                int sm = Integer.parseInt(startTime.split(":")[1]);    // 开始时间分钟
                int et = Integer.parseInt(endTime.split(":")[0]);      // 结束时间小时
                int em = Integer.parseInt(endTime.split(":")[1]);      // 结束时间分钟
                if (et >= st) {
                    if (et == st) {
                        if (em < sm) {
                            ToastExtKt.toast("下班时间不能早于上班时间");
                            showEndTimeDialog();
                        } else {
                            // params captures the string now, so a plaintext fetch that reloads
                            // serviceTime through setInfo does not change what is sent.
                            serviceTime = startTime + "-" + endTime;
                            final MyHttpParams params = new MyHttpParams();
                            params.put("servicetime", serviceTime);
                            fetchPlaintextThenRun(() -> updateInfo(params));
                        }
                    } else {
                        serviceTime = startTime + "-" + endTime;
                        final MyHttpParams params = new MyHttpParams();
                        params.put("servicetime", serviceTime);
                        fetchPlaintextThenRun(() -> updateInfo(params));
                    }
                } else {
                    ToastExtKt.toast("下班时间不能早于上班时间");
                    showEndTimeDialog();
                }
            }
        });
        chooseEndTimeDialog.setTitleText("请选择营业结束时间");
        chooseEndTimeDialog.show(endTime);
    }

    /**
     * Sends the whole editable record on each save: callers put only the changed key, and this
     * adds method, phone, address, notice and status from the fields. Address is the region row
     * text followed by defaultAddr, URL-encoded together as UTF-8.
     */
    final void updateInfo(MyHttpParams params) {
        params.put("method", "updatemktinfo");
        params.put("phone", phone);
        // A null notice makes encode throw; the error is printed and the request still goes
        // without notice, and without address too if that encode failed first.
        try {
            params.put("address", URLEncoder.encode(mBasicXzqName.getRightText() + defaultAddr, "UTF-8"));
            params.put("notice", URLEncoder.encode(notice, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("status", status);

        progressShow("正在保存修改的信息...");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                Toast.makeText(BasicSettingActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                getMktInfo(false);
            }

            @Override
            public void notSuc(String errstr) {
                Toast.makeText(BasicSettingActivity.this, "保存失败\r\n" + errstr, Toast.LENGTH_SHORT).show();
                progressHide();
            }
        });
    }

    /**
     * Passes type and value plus the full current record so the edit page has every field; a
     * RESULT_OK return reloads the record in onActivityResult.
     */
    private void toModifyPage(String type, String value) {
        Intent intent = new Intent(this, ModifyInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        intent.putExtra("name", mName.getRightText());
        intent.putExtra("phone", phone);
        intent.putExtra("address", defaultAddr);
        intent.putExtra("notice", notice);
        intent.putExtra("status", status);
        intent.putExtra("xzqName", mBasicXzqName.getRightText());
        startActivityForResult(intent, REQUEST_CODE_MODIFY);
    }

    /**
     * Packs the current record, region parts and detail address into UpdateMktInfo for the address
     * page; it shares REQUEST_CODE_MODIFY, so a RESULT_OK return reloads too.
     */
    private void toModifyAddress() {
        UpdateMktInfo updateMktInfo = new UpdateMktInfo();
        updateMktInfo.setPhone(phone);
        updateMktInfo.setMktName(mName.getRightText());
        updateMktInfo.setNotice(notice);
        updateMktInfo.setStatus(status);

        updateMktInfo.setProvince(province);
        updateMktInfo.setCity(city);
        updateMktInfo.setCounty(county);
        updateMktInfo.setStreet(street);
        updateMktInfo.setDetailAddress(defaultAddr);
        startActivityForResult(ModifyAddressActivity.Companion.newIntent(this, updateMktInfo), REQUEST_CODE_MODIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_LOCAL_IMAGE:
                if (resultCode == RESULT_OK) {
                    startCropImage(data.getData());
                }
                break;
            case RESULT_CAPTURE_IMAGE:

                if (resultCode == RESULT_OK) {
                    // Without a capture file there is nothing to crop, so the result is dropped.
                    if (mCaptureFile == null)
                        return;
                    startCropImage(Uri.fromFile(mCaptureFile));
                } else if (resultCode == 1) {
                    showToast("拍照失败");
                }

                break;
            case RESULT_EDIT_IMAGE:
                if (resultCode == RESULT_OK) {
                    progressShow("正在上传头像");
                    // The upload progress stays shown until bindImage's request ends or the upload
                    // fails.
                    CourierHelperApi.uploadPicToSa(getFile(lastfname).getAbsolutePath(), this, new CourierHelperApi.UploadPicBackCall() {
                        @Override
                        public void uploadSuc(String url) {
                            bindImage(url);
                        }

                        @Override
                        public void uploadFail() {
                            progressHide();
                            showToast("上传头像失败,请重试");
                        }
                    });
                }
                break;
            case REQUEST_CODE_MODIFY:
                if (resultCode == RESULT_OK) {
                    getMktInfo(false);
                }
                break;
        }
    }

    /**
     * Sets RESPONSE_CODE_ALL_HAS_VALUE only when all six rows hold real values; otherwise the
     * result stays whatever was set before.
     */
    @Override
    public void finish() {
        if (hasValue(mName.getRightText(), mPhone.getRightText(), mAddress.getRightText(), mGetTime.getRightText(), mOpenTime.getRightText(), mState.getRightText())) {
            setResult(RESPONSE_CODE_ALL_HAS_VALUE);
        }
        super.finish();
    }

    /**
     * False at the first null, empty, "null" text, or one of the placeholder labels setInfo uses
     * for unknown pickup time or status; with no arguments it returns true.
     */
    private boolean hasValue(String... s) {
        boolean hasValue = true;
        for (int i = 0; i < s.length; i++) {
            if (s[i] == null || s[i].equals("") || s[i].equals("null") || s[i].equals("不知道什么时候上门取件") || s[i].equals("门店被外星人搬走了")) {
                hasValue = false;
                break;
            }
        }
        return hasValue;
    }

    /**
     * Index 3 (cancel) and any other index match no case and do nothing.
     */
    public void doPickPhotoAction() {
        if (!isFinishing()) {
            UIExtKt.showSingleSelectDialog(this, "图片来源", new CharSequence[]{"本地图片", "拍照", "清除头像", "取消"}, (which, text) -> {
                switch (which) {
                    case 0:
                        startPhoto();
                        break;
                    case 1:
                        startCamera();
                        break;
                    case 2:
                        clearHeadPic();
                        break;
                }
                return null;
            });
        }
    }

    /**
     * 本地图片
     */
    public void startPhoto() {
        AlbumIntent.nav2Album(this, RESULT_LOCAL_IMAGE);
    }

    /**
     * A name built from the current time is kept in mCaptureFile for the result branch; the file
     * path, not the uri, is passed under EXTRA_OUTPUT.
     */
    public void startCamera() {

        Intent openCameraIntent = new Intent(this,
                TakePicActivity.class);
        mCaptureFile = getFile("capture_temp_" + System.currentTimeMillis() + ".jpg");
        Uri imageUri = Uri.fromFile(mCaptureFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri.getPath());

        startActivityForResult(openCameraIntent, RESULT_CAPTURE_IMAGE);


    }

    /**
     * Sends an empty img; only on success are the avatar reset to ico_photo and the cached url
     * cleared.
     */
    public void clearHeadPic() {
        progressShow("正在清除头像...");
        final HttpParams deleteParams = new HttpParams();

        deleteParams.put("method", "modifycourierinfo");
        deleteParams.put("img", "");

        RxVolleyHttpHelper.easyGet(deleteParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                showToast("清除头像成功");
                mAvatar.setImageResource(R.drawable.ico_photo);
                saveHead("");
            }

            @Override
            public void notSuc(String errstr) {
                progressHide();
                showToast("清除头像失败," + errstr);
            }
        });
    }

    /**
     * 保存头像url
     */
    private void saveHead(String url) {
        // Keeps the url in LoginData and in preferences under a key built from the user's phone
        // and HttpConfig.host, so each account and server has its own entry.
        LoginData.getInstance().saveImg(url);
        SharedPrefsUtil.putValue(CourierApplication.getInstance(), "head_url_" + LoginData.getInstance().getLoginData().getPhone() + "_" + HttpConfig.host, url);
    }


    /**
     * Asks for a 200 by 200 crop with the aspect values reusing the output size, giving 1:1.
     * getOutPath makes a new name on each call and stores it in lastfname, which the crop branch
     * of onActivityResult reads back.
     */
    void startCropImage(Uri uri) {
        Bundle myExtras = new Bundle();
        myExtras.putInt("aspectX", getOutputX());
        myExtras.putInt("aspectY", getOutputY());
        myExtras.putInt("outputX", getOutputX());
        myExtras.putInt("outputY", getOutputY());
        myExtras.putBoolean("return-data", true);

        Intent intent = new Intent(this, CropImage.class);
        intent.putExtras(myExtras);
        intent.putExtra("noFaceDetection", false);
        intent.setData(uri);

        intent.putExtra("outFilePath", getOutPath());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("saveText", getSaveText());
        startActivityForResult(intent, RESULT_EDIT_IMAGE);
    }

    public String getOutPath() {
        // A random UUID name keeps each crop from reusing an earlier output file.
        lastfname = UUID.randomUUID().toString() + ".jpg";
        return getFile(lastfname).getAbsolutePath();
    }

    /**
     * 截图输出尺寸的宽度
     */
    int getOutputX() {
        return 200;
    }

    /**
     * 截图输出尺寸的高度
     */
    int getOutputY() {
        return 200;
    }

    /**
     * 图片保存文件名
     */
    public String getSaveText() {
        return "";
    }

    /**
     * A null name gives null; otherwise a File in the avatar temp subdirectory. Nothing is created
     * on disk here.
     */
    public File getFile(String fName) {
        if (fName == null) {
            return null;
        } else {
            return new File(FileSystem.getTempSubDir(AVATAR), fName);
        }
    }

    /**
     * Second step of an avatar change: links the uploaded url to the account; on success the url
     * is cached through saveHead and shown. The progress shown before the upload is hidden on both
     * outcomes.
     */
    public void bindImage(final String imageUrl) {
        final HttpParams params = new HttpParams();

        params.put("method", "modifycourierinfo");
        params.put("img", imageUrl);

        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                progressHide();
                showToast("上传头像成功");
                saveHead(imageUrl);
                showLogo(BasicSettingActivity.this, imageUrl);
            }

            @Override
            public void notSuc(String errstr) {
                progressHide();
                showToast("上传头像失败,请重试");
            }
        });
    }

    /**
     * Returns early while the activity is finishing, so no image load starts for a page that is
     * closing.
     */
    private void showLogo(Activity act, String logo) {
        if (act.isFinishing()) {
            return;
        }
        Glide.with(act)
                .load(logo)
                .transform(new GlideCircleTransform())
                .error(R.drawable.ico_photo)
                .into(mAvatar);
    }

    /**
     * 点击事件经 AOP 切面转发到 onClick$$...$$AndroidAOP
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        // Builds the join point once with double-checked locking on this. Its invoke object is the
        // Invoke7307278c9a022af8c5de43f8e039876f class, which calls
        // onClick$$65de4934e3176694b2f4cbc0ec8466c0$$AndroidAOP with v; any Throwable is rethrown
        // unchanged.
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_BasicSettingActivity$Invoke7307278c9a022af8c5de43f8e039876f",
                                BasicSettingActivity.class, "onClick",
                                "onClick$$65de4934e3176694b2f4cbc0ec8466c0$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BasicSettingActivity$Invoke7307278c9a022af8c5de43f8e039876f(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // Every click passes through the join point, set up with the MatchOnClick cut name,
            // instead of calling the body directly.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 生命周期经 AOP 切面转发到 onResume$$...$$AndroidAOP
     */
    @Override
    @AopKeep
    protected void onResume() {
        // Same lazy setup as onClick, with no arguments and the MatchActLifecycle cut name; the
        // invoke object calls the renamed onResume body.
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_BasicSettingActivity$Invoke47b7357ef97341a158aed0df272a2784",
                                BasicSettingActivity.class, "onResume",
                                "onResume$$9a4ba8011aeddbbc2c2119aa228b86ec$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BasicSettingActivity$Invoke47b7357ef97341a158aed0df272a2784(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onResume$$9a4ba8011aeddbbc2c2119aa228b86ec$$AndroidAOP() {
        // super.onResume is reached only through this body, so the join point must run it; Android
        // requires an activity's onResume to call super.
        super.onResume();
    }

    /**
     * 不声明地抛出任意异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave onClick and onResume without
        // being wrapped or declared. The method never returns; its RuntimeException return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
