/*
 * Lets a courier fill in the missing parts of an outlet's profile (carrier, outlet name, area,
 * street address and pickup window) and submit them through CourierHelperApi.completeMarketInfo.
 * childCreateThing reads a JSON string from the launching intent, and setInto pre-fills the form
 * from it. A carrier code already in that JSON locks the carrier row and starts a repeating
 * database lookup for its short name. The area, address and carrier rows are changed through child
 * activities whose results come back in onActivityResult, while the pickup window comes from a
 * single-choice dialog. Submission checks every row in a fixed order and finishes the page only on
 * a successful response.
 */
package com.eltara.courier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.ui.ExpressListActivity;
import com.eltara.courier.ui.range.SelectLocationActivity;
import com.eltara.util.StringUtils;
import com.eltara.widget.StandardItem;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteMarketInfoPage extends TitleFragmentActivity {

    /**
     * Raw JSON handed in under KEY_MKT_INFO. setInto parses it, and hasCompanyAlready parses it
     * again on every call; nothing here modifies it.
     */
    private String mktInfo;
    private double latitude, longitude;
    /**
     * Carrier code, taken from the JSON's kuaidicom field, or replaced by the number extra
     * returned from the carrier list.
     */
    private String comcode;

    @Click
    @FVBId(R.id.page_complete_market_info_company)
    private StandardItem mCompany;
    @FVBId(R.id.page_complete_market_info_name)
    private StandardItem mMktName;
    @Click
    @FVBId(R.id.page_complete_market_info_area)
    private StandardItem mArea;
    @FVBId(R.id.page_complete_market_info_detail_address)
    private StandardItem mDetailAddress;
    @Click
    @FVBId(R.id.page_complete_market_info_locate)
    private ImageView mLocate;
    @Click
    @FVBId(R.id.page_complete_market_info_if_visit)
    private StandardItem mIfVisit;
    @Click
    @FVBId(R.id.page_complete_market_info_complete)
    private TextView mComplete;

    /**
     * Request codes that let onActivityResult tell the location picker, area wheel and carrier
     * list results apart.
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 0;
    private static final int REQUEST_CODE_CHOOSE_XZQ = 1;
    private static final int REQUEST_CODE_CHOOSE_COMPANY = 2;

    @Override
    protected void onClickNotBack(View view) {
        switch (view.getId()) {
            case R.id.page_complete_market_info_company:
                // When the incoming JSON already names a carrier, the row ignores taps, so the
                // carrier cannot be changed on this page.
                if (hasCompanyAlready()){
                    return;
                }
                toChooseCompany();
                break;
            case R.id.page_complete_market_info_locate:
                Intent intent = new Intent(CompleteMarketInfoPage.this, SelectLocationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
                break;
            case R.id.page_complete_market_info_area:
                Intent cityIntent = new Intent(CompleteMarketInfoPage.this, CityWheel.class);
                startActivityForResult(cityIntent, REQUEST_CODE_CHOOSE_XZQ);
                break;
            case R.id.page_complete_market_info_if_visit:
                // Starts the dialog from the committed choice so that a selection abandoned with
                // Cancel does not carry over. Only the positive button copies tempVisitTimeIndex
                // into visitTimeIndex.
                tempVisitTimeIndex = visitTimeIndex;
                new AlertDialog.Builder(this)
                        .setTitle("请选择上门取件时间")
                        .setSingleChoiceItems(visitTimeShow, visitTimeIndex,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        tempVisitTimeIndex = which;
                                    }
                                })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                visitTimeIndex = tempVisitTimeIndex;
                                String s = visitTimeShow[visitTimeIndex];
                                mIfVisit.setRightText(s);
                                // The first label means no pickup and is stored as -1 rather than
                                // its table value 0. Any other index maps through visitTimeInt, so
                                // index 2 gives 120.
                                if (s.equals("不上门取件")) {
                                    visitTime = -1;
                                } else {
                                    visitTime = visitTimeInt[visitTimeIndex];
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.page_complete_market_info_complete:
                // Checks run in this order and stop at the first failure with a toast. When the
                // carrier came from the JSON, its label stays empty until checkComChNameTask
                // resolves a name, so submitting before then is rejected here.
                if (TextUtils.isEmpty(mCompany.getRightText())) {
                    showToast("请选择快递公司");
                    return;
                }
                String mktName = mMktName.getRightText();
                if (TextUtils.isEmpty(mktName)) {
                    showToast("请填写网点名称");
                    return;
                }
                if (mktName.contains("快递100")) {
                    showToast("网点名称不能包含“快递100”");
                    return;
                }
                // length() counts UTF-16 units, so a 12-character name passes and a 13-character
                // one is refused.
                if (mktName.length() > 12) {
                    showToast("网点名称不能超过12个字");
                    return;
                }
                String area = mArea.getRightText();
                if (TextUtils.isEmpty(area)) {
                    showToast("请选择所在地区");
                    return;
                }
                String detailAddress = mDetailAddress.getRightText();
                if (TextUtils.isEmpty(detailAddress)) {
                    showToast("请填写详细地址");
                    return;
                }

                if (TextUtils.isEmpty(mIfVisit.getRightText())) {
                    showToast("请选择是否上门取件");
                    return;
                }

                // With a pre-existing carrier, the code is sent as null. The address is the area
                // and detail joined with no separator, so area "A" and detail "B" become "AB".
                CourierHelperApi.completeMarketInfo(hasCompanyAlready() ? null : comcode, mktName, area + detailAddress,
                        visitTime, new MyHttpCallBack() {
                            @Override
                            public void suc(JSONObject jsonObject) {
                                showToast("信息已补全");
                                finish();
                            }

                            @Override
                            public void notSuc(String message) {
                                showToast("信息设置失败，" + message);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * True only when mktInfo parses and its kuaidicom field has a value. Missing or unparsable
     * JSON yields false, which keeps the carrier row selectable.
     */
    private boolean hasCompanyAlready() {
        boolean shouldDisableClick = false;
        try {
            shouldDisableClick = StringUtils.hasValue(new JSONObject(mktInfo).optString("kuaidicom"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldDisableClick;
    }

    private void toChooseCompany() {
        Intent intent = new Intent(CompleteMarketInfoPage.this, ExpressListActivity.class);
        // Marks the carrier list as opened with the register source value; its result comes back
        // under REQUEST_CODE_CHOOSE_COMPANY.
        intent.putExtra("from", "register");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_COMPANY);
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, and the retry task runs there too.
     */
    private final Handler handler = new Handler();

    @Override
    protected void childCreateThing() {
        // Must be read before setInto, which parses this string.
        mktInfo = getIntent().getStringExtra(KEY_MKT_INFO);
        mMktName.setEditType();
        mDetailAddress.setEditType();

        setInto();
    }

    private void setInto() {
        try {
            JSONObject marketJo = new JSONObject(mktInfo);
            comcode = marketJo.optString("kuaidicom");
            if (StringUtils.hasValue(comcode)) {
                mCompany.setArrowShow(false);
                // Posted rather than run inline, so the first lookup happens after
                // childCreateThing returns. The hidden arrow marks the row as fixed.
                handler.post(checkComChNameTask);
            }
            String mktName = marketJo.optString("mktName");
            if (StringUtils.hasValue(mktName)) {
                mMktName.setRightText(mktName);
            }

            String xzq = marketJo.optString("xzq");
            if (StringUtils.hasValue(xzq)) {
                mArea.setRightText(xzq);
            }
            String address = marketJo.optString("defaultAddr");
            if (StringUtils.hasValue(address)) {
                mDetailAddress.setRightText(address);
            }

            // -1 is the default when visitTime is absent. A saved value found in visitTimeInt
            // selects that entry, so 120 selects index 2. A value not in the table, or an absent
            // one, falls back to setNotVisit.
            int savedVisitTime = marketJo.optInt("visitTime", -1);
            if (savedVisitTime != -1) {
                visitTime = savedVisitTime;
                boolean hasChosen = false;
                for (int i = 0; i < visitTimeInt.length; i++) {
                    if (visitTimeInt[i] == savedVisitTime) {
                        visitTimeIndex = tempVisitTimeIndex = i;
                        mIfVisit.setRightText(visitTimeShow[visitTimeIndex]);
                        hasChosen = true;
                        break;
                    }
                }
                if (!hasChosen) {
                    setNotVisit();
                }
            } else {
                setNotVisit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private final Runnable checkComChNameTask = new Runnable() {
        @Override
        public void run() {
            // Resolves the short carrier name from the local database. While the lookup returns
            // the fixed placeholder string, the task reposts itself every 3000 ms with no limit
            // until onDestroy removes it.
            String name = DBHelper.getShortNameByComcode(CompleteMarketInfoPage.this, comcode);
            if (name.equals("未知")) {
                handler.postDelayed(this, 3000);
            } else {
                mCompany.setRightText(name);
            }
        }
    };

    /**
     * Parallel arrays: visitTimeInt[i] is the value sent for the label visitTimeShow[i], so both
     * must keep the same length and order.
     */
    private final int[] visitTimeInt = new int[]{0, 60, 120, 180, 240};
    private final String[] visitTimeShow = new String[]{"不上门取件", "1小时内上门取件", "2小时内上门取件", "3小时内上门取件", "4小时内上门取件"
    };
    /**
     * visitTimeIndex is the committed dialog choice, tempVisitTimeIndex is the one pending in an
     * open dialog, and visitTime is the value sent on submit, -1 until a choice or a saved value
     * sets it.
     */
    private int visitTimeIndex = 0;
    private int tempVisitTimeIndex = 0;
    private int visitTime = -1;

    /**
     * Shows the first label and resets both indices to 0, leaving visitTime as it is.
     */
    private void setNotVisit() {
        visitTimeIndex = tempVisitTimeIndex = 0;
        mIfVisit.setRightText(visitTimeShow[visitTimeIndex]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked location fills both the area row and the detail row, with the place name
        // appended to its street address.
        if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK) {
            LandMark landMark = (LandMark) data.getSerializableExtra("landmark");
            String xzq = landMark.getXzqName();
            String detailAddress = landMark.getDetailAddress();
            String name = landMark.getName();
            mDetailAddress.setRightText(detailAddress + name);
            mArea.setRightText(xzq);
            latitude = landMark.getLat();
            longitude = landMark.getLat();
        } else if (requestCode == REQUEST_CODE_CHOOSE_XZQ && resultCode == Activity.RESULT_OK) {
            String dest = data.getStringExtra("dest");
            mArea.setRightText(dest);
            latitude = 0;
            longitude = 0;
        } else if (requestCode == REQUEST_CODE_CHOOSE_COMPANY && data != null) {
            String shortName = data.getStringExtra("shortName");
            comcode = data.getStringExtra("number");
            mCompany.setRightText(shortName);
        }
    }

    /**
     * Intent extra key for the JSON string read by childCreateThing.
     */
    public static final String KEY_MKT_INFO = "keyMarketInfo";

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_complete_market_info;
    }

    @Override
    protected String getTitleText() {
        return "补全信息";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending name lookup so the retry loop stops with the page.
        handler.removeCallbacks(checkComChNameTask);
        super.onDestroy();
    }
}
