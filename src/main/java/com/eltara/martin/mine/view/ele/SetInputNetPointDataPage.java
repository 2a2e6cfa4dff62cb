/*
 * Builds an editable form from the JSON map passed in the intent extra "extra_data": its values
 * become the left labels of StandardItem rows, and its keys become request parameter names. On the
 * complete button, checkValue rejects any empty row. addEleOrderNetPointType then maps each row's
 * label back to its key and posts the entered text with method savebrand. The first returned brand
 * is either handed back through setResult (modify) or opened in EleBillDetailActivity (add).
 * netKeysJson, comcode, type and operationType are read in initData and used by every later step,
 * and each resume may refresh the apply row that onClickNotBack dispatches on.
 */
package com.eltara.martin.mine.view.ele;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.ele.EleBillDetailActivity;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.client.HttpParams;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetInputNetPointDataPage extends TitleFragmentActivity {

  private static final String GUIDE_URL_DIAN_TONG_DA = "https://m.courier.example/order/app/collegemanualdetail.jsp?id=405854872";

  /**
   * Company code from the intent; when it is null the apply query is skipped, and when it is empty
   * the guide request is skipped.
   */
  private String comcode;

  @FVBId(R.id.page_set_input_net_point_data_container)
  private LinearLayout mDataContainer;

  @Click
  @FVBId(R.id.page_set_input_net_point_data_complete)
  private TextView mComplete;

  /**
   * Key-to-label map parsed in initData; createItems shows only its values, and changeToParmas
   * searches it in reverse, so a label shared by two keys resolves to whichever key the iterator
   * yields first.
   */
  private JSONObject netKeysJson;

  @FVBId(R.id.page_set_input_net_point_data_guide)
  private TextView mGuide;

  @Click
  @FVBId(R.id.page_set_input_net_point_data_apply_container)
  private LinearLayout mApplyContainer;

  @FVBId(R.id.page_set_input_net_point_data_apply_pic)
  private ImageView mApplyPic;

  @FVBId(R.id.page_set_input_net_point_data_apply_text)
  private TextView mApplyText;

  private int operationType; // 添加网点为 0   修改网点为 1

  /**
   * Set true once a query returns a non-empty list; from then on requestApplyInfo skips the
   * network call on every resume, so the row keeps its has-account state.
   */
  private boolean haveApplyInfo = false;

  /**
   * Defaults to 2 and is overwritten from extra_type; in this class only the value 6 changes
   * behaviour (an extra request entry and a fixed guide link).
   */
  private int type = 2;

  /**
   * The apply row's text is only ever set to one of these two constants, and onClickNotBack
   * switches on that text, so the label doubles as the row's state.
   */
  public static final String APPLY_TEXT_NO_ACCOUNT = "没有电子面单账号？在线申请";
  public static final String APPLY_TEXT_HAS_ACCOUNT = "查看已申请账号";
  private static final int REQUEST_CODE_TO_APPLY_ACCOUNT_LIST = 0;

  @Override
  protected void onClickNotBack(View v) {
    switch (v.getId()) {
      // add runs only after every row has text; otherwise checkValue shows a toast naming the
      // first empty row.
      case R.id.page_set_input_net_point_data_complete:
        if (checkValue()) {
          add();
        }
        break;
      case R.id.page_set_input_net_point_data_apply_container:
        // Any text other than the two constants matches no case, and the click does nothing.
        String text = mApplyText.getText().toString();
        switch (text) {
          case APPLY_TEXT_NO_ACCOUNT:
            openPage(ApplyAccountInputInfoPage.class, "comcode", comcode);
            break;
          case APPLY_TEXT_HAS_ACCOUNT:
            Intent i = new Intent(this, ApplyAccountListPage.class);
            i.putExtra("comcode", comcode);
            // Started for a result so that a RESULT_OK from the list can be forwarded to this
            // page's caller in onActivityResult.
            startActivityForResult(i, REQUEST_CODE_TO_APPLY_ACCOUNT_LIST);
            break;
        }
        break;
    }
  }

  private String getCompanyChName() {
    return DBHelper.getShortNameByComcode(this, comcode);
  }

  /**
   * 是一个普通的修改，还是一个添加一个新的网点，用于判断逻辑
   */
  private boolean isModify() {
    return operationType == 1;
  }

  private void add() {
    progressShow("正在添加网点电子面单...");
    addEleOrderNetPointType(mDataContainer, comcode, new AddEleOrderCallBack() {
      @Override
      public void addEleOrderSuc(ExpressBrandInfo expressBrandInfo) {
        progressHide();
        // The same intent carries the brand in both branches: on modify it goes back to the
        // caller, on add it is retargeted to EleBillDetailActivity; this page finishes in either
        // case.
        Intent intent = new Intent();
        intent.putExtra("extra_data", expressBrandInfo);
        if (isModify()) {
          showToast("修改网点电子面单成功");
          setResult(RESULT_OK, intent);
        } else {
          intent.setClass(SetInputNetPointDataPage.this, EleBillDetailActivity.class);
          showToast("添加网点电子面单成功");
          startActivity(intent);
        }
        finish();
      }

      @Override
      public void addEleOrderFail(String msg) {
        progressHide();
        showToast((isModify() ? "修改" : "添加") + "网点电子面单失败，" + msg);
      }
    });
  }

  private boolean isDianTongDa() {
    return type == 6;
  }

  /**
   * These pairs are merged into the request JSON after the form fields, so they overwrite a form
   * key of the same name; the map is empty unless type is 6.
   */
  private Map<String, String> getExtra() {
    Map<String, String> map = new HashMap<>();
    if (isDianTongDa()) {
      map.put("net", "yundadiantongda");
    }
    return map;
  }

  private void addEleOrderNetPointType(ViewGroup dataContainer, String comcode,
      AddEleOrderCallBack callBack) {
    String url = Constant.host + Constant.elecPath;
    JSONObject jo = new JSONObject();
    // Walks StandardItem rows in child order; rows with the three listed labels are shown and
    // checked but never sent.
    for (int i = 0; i < dataContainer.getChildCount(); i++) {
      View child = dataContainer.getChildAt(i);
      if (child instanceof StandardItem) {
        StandardItem item = (StandardItem) child;
        String leftText = item.getLeftText();
        if (leftText.equals("快递公司") || leftText.equals("电子面单") || leftText.equals("电子面单类型")) {
          continue;
        }
        changeToParmas(jo, leftText, item.getRightText());
      }
    }
    HttpParams params = new HttpParams();
    // 添加个公司的网点
    params.put("method", "savebrand");
    try {
      // com is written after the form fields, so a form key named com is replaced by comcode.
      jo.put("com", comcode);
      for (Map.Entry<String, String> entry : getExtra().entrySet()) {
        jo.put(entry.getKey(), entry.getValue());
      }
      // The whole JSON object travels as one string in the "params" field; if building it throws,
      // the post still goes out without "params".
      params.put("params", jo.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
    RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

      @Override
      public void suc(JSONObject jsonObject) {
        // Only the first element of data is used, and its def is forced to 1; a missing or empty
        // array is reported as a failure.
        JSONArray data = jsonObject.optJSONArray("data");
        if (data == null || data.length() == 0) {
          callBack.addEleOrderFail("返回数据异常");
        } else {
          ExpressBrandInfo info = ExpressBrandInfo.initWith(data.optJSONObject(0));
          info.def = 1;
          callBack.addEleOrderSuc(info);
        }
      }

      @Override
      public void notSuc(String resultMessage) {
        callBack.addEleOrderFail(resultMessage);
      }
    });
  }

  /**
   * 根据netKeys来匹配，左边的字体。然后找到对应的key，比如 左边字体：[寄件网点],对应的key = brand,所以
   * parmas.put(brand,mDataContainer的子StandardItem左边是寄件网点的右边)
   */
  private void changeToParmas(JSONObject parmas, String leftText, String rightText) {
    // Linear search for the first key whose label equals leftText; the value is URL-encoded as
    // UTF-8 before storage, so entering "a b" stores "a+b". A label with no matching key is
    // dropped silently.
    try {
      JSONObject json = this.netKeysJson;
      if (json != null) {
        Iterator i = json.keys();
        while (i.hasNext()) {
          String tempKey = (String) i.next();
          if (json.optString(tempKey).equals(leftText)) {
            parmas.put(tempKey, URLEncoder.encode(rightText, "UTF-8"));
            return;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Checks every StandardItem row, including the ones addEleOrderNetPointType skips, so those must
   * also be filled.
   */
  private boolean checkValue() {
    // 检查是否为空
    for (int i = 0; i < mDataContainer.getChildCount(); i++) {
      View child = mDataContainer.getChildAt(i);
      if (child instanceof StandardItem) {
        StandardItem item = (StandardItem) child;
        if (TextUtils.isEmpty(item.getRightText())) {
          showToast("请输入" + item.getLeftText());
          return false;
        }
      }
    }
    return true;
  }

  private LinearLayout.LayoutParams get10TopMarginParams() {
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    params.topMargin = ToolUtil.dp2px(10);
    return params;
  }

  @Override
  protected void childCreateThing() {
    initData();
  }

  private void initData() {
    // A missing or empty extra, or JSON that fails to parse (leaving netKeysJson null), both close
    // the page before any row is built.
    String extraData = getIntent().getStringExtra("extra_data");
    if (TextUtils.isEmpty(extraData)) {
      showToast("网点数据为空");
      finish();
      return;
    }
    try {
      netKeysJson = new JSONObject(extraData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (netKeysJson == null) {
      showToast("网点数据异常");
      finish();
      return;
    }
    type = getIntent().getIntExtra("extra_type", 2);
    comcode = getIntent().getStringExtra("comcode");
    operationType = getIntent().getIntExtra("operationType", 0);
    addItems();
    // With type 6 a fixed guide is shown at once; otherwise a per-company guide URL is fetched and
    // the link appears only if the response has data.url.
    if (isDianTongDa()) {
      showHowToGetGuide(GUIDE_URL_DIAN_TONG_DA);
    } else {
      tryShowEleOrderAccountGetGuide();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so returning from the apply pages refreshes the row until a non-empty
    // result sets haveApplyInfo.
    requestApplyInfo();
  }

  private boolean comSupportApply() {
    // Only this one comcode literal enables the apply feature; for other codes this class never
    // makes the apply container visible.
    return comcode != null && comcode.equals("yuantong");
  }


  private void requestApplyInfo() {
    if (!comSupportApply()) {
      return;
    }
    if (haveApplyInfo) { // 如果已经有一次查有申请信息了，就不再查询了
      return;
    }
    CourierHelperApi.getApplyInfo(comcode, new CourierHelperApi.GetApplyInfoCallBack() {

      @Override
      public void getApplyInfoSuc(ArrayList<ApplyInfo> applyInfoArrayList) {
        mApplyContainer.setVisibility(View.VISIBLE);
        // An empty list keeps haveApplyInfo false, so the next resume queries again.
        if (applyInfoArrayList.size() == 0) {
          haveApplyInfo = false;
          mApplyPic.setImageResource(R.drawable.apply_icon_no_account);
          mApplyText.setText(APPLY_TEXT_NO_ACCOUNT);
        } else {
          haveApplyInfo = true;
          mApplyPic.setImageResource(R.drawable.apply_icon_has_account);
          mApplyText.setText(APPLY_TEXT_HAS_ACCOUNT);
        }
      }

      @Override
      public void getApplyInfoFail(String msg) {
      }
    });
  }

  private void tryShowEleOrderAccountGetGuide() {
    if (TextUtils.isEmpty(comcode)) {
      return;
    }
    RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "comcode"},
        new String[]{"kuaidiExtList", comcode},
        new MyHttpCallBack() {
          @Override
          public void suc(JSONObject jsonObject) {
            super.suc(jsonObject);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null && data.has("url")) {
              showHowToGetGuide(data.optString("url"));
            }
          }

          @Override
          public void notSuc(String resultMessage) {
            super.notSuc(resultMessage);
          }
        });
  }

  private void showHowToGetGuide(String url) {
    mGuide.setVisibility(View.VISIBLE);
    // The link text and page title depend on type; for other companies the title includes the
    // short name that DBHelper looks up at click time.
    if (isDianTongDa()) {
      mGuide.setText("点通达面单常见问答");
      mGuide.setOnClickListener(v -> WebHelper.openWeb(this, url, "点通达面单常见问答"));
    } else {
      mGuide.setText("如何获取电子面单帐号？");
      mGuide.setOnClickListener(
          v -> WebHelper.openWeb(this, url, "如何获取" + getCompanyChName() + "电子面单"));
    }
  }


  /**
   * 把创建的items逐个设为可编辑并加入到数据容器中
   */
  private void addItems() {
    // Each row becomes editable and gets its own 10 dp top-margin params; createItems returns null
    // only when netKeysJson is null, which initData has already ruled out.
    List<StandardItem> items = createItems();
    for (int i = 0; i < items.size(); i++) {
      StandardItem item = items.get(i);
      item.setEditType();
      LinearLayout.LayoutParams layoutParams = get10TopMarginParams();
      mDataContainer.addView(item, layoutParams);
    }
  }

  /**
   * 从netKeysJson里面得到所有的网点的项
   */
  public List<StandardItem> createItems() {
    List<StandardItem> items = new ArrayList<>();


    // Keys are not kept on the rows; changeToParmas recovers them later by matching the label.
    JSONObject json = this.netKeysJson;
    if (json != null) {
      Iterator i = json.keys();
      while (i.hasNext()) {
        String tempKey = (String) i.next();
        String tempValue = json.optString(tempKey);
        StandardItem item = new StandardItem(this);
        item.setLeftText(tempValue);
        items.add(item);
      }
    } else {
      return null;
    }
    return items;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the list page's RESULT_OK closes this page, and its data intent is forwarded unchanged
    // to this page's caller.
    if (requestCode == REQUEST_CODE_TO_APPLY_ACCOUNT_LIST && resultCode == RESULT_OK) {
      setResult(RESULT_OK, data);
      finish();
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.page_set_input_net_point_data;
  }

  @Override
  protected String getTitleText() {
    return "电子面单设置";
  }

  /**
   * Result channel of addEleOrderNetPointType: either the parsed brand or a message for the
   * failure toast.
   */
  public interface AddEleOrderCallBack {

    void addEleOrderSuc(ExpressBrandInfo info);

    void addEleOrderFail(String resultMessage);
  }
}
