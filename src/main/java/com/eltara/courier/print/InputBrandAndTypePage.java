/*
 * Screen where the user types a printer brand and model and uploads them with one GET request
 * whose method is savemismatched. onClick and onResume do no work themselves. Each lazily builds
 * an AndroidAopJoinPoint once per page instance and hands the call to it. The join point reaches
 * the matching suffixed method through the Invoke class registered on it, and that method holds
 * the real click handling or lifecycle call. Any Throwable raised along the way is rethrown
 * unchanged.
 */
package com.eltara.courier.print;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.util.EncodeHelper;
import com.eltara.util.TextViewContentChecker;

import org.json.JSONObject;

public class InputBrandAndTypePage extends BaseFragmentActivity implements View.OnClickListener {

  @FVBId(R.id.activity_title_text)
  private TextView mTitle;

  @FVBId(R.id.activity_title_back)
  @com.eltara.annotation.Click
  private ImageButton mBack;

  @FVBId(R.id.page_input_brand)
  private EditText mBrand;

  @FVBId(R.id.page_input_type)
  private EditText mType;

  @FVBId(R.id.page_input_ensure)
  @Click
  private TextView mEnsure;

  /**
   * Null until the first call. volatile pairs with the double-checked lock so other threads see
   * only a fully configured point.
   */
  private volatile AndroidAopJoinPoint onClickJoinPoint;
  private volatile AndroidAopJoinPoint onResumeJoinPoint;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.page_input_brand_and_type);
    LW.go(this);
  }

  @AopKeep
  public final void onClick$$76390c19e2271793045fbbb936a2895f$$AndroidAOP(View v) {
    int id = v.getId();
    if (id == R.id.activity_title_back) {
      finish();
    } else if (id == R.id.page_input_ensure) {
      // Trimmed, so a whitespace-only brand is treated as empty.
      String brandStr = mBrand.getText().toString().trim();
      if (TextUtils.isEmpty(brandStr)) {
        Toast.makeText(this, "请输入打印机品牌", Toast.LENGTH_SHORT).show();
        return;
      }
      // The type is validated by TextViewContentChecker, and its result.content is the value that
      // gets uploaded.
      TextViewContentChecker.Result result = TextViewContentChecker.checkIfNoValue(mType);
      if (!result.isOk) {
        Toast.makeText(this, "请输入打印机类型", Toast.LENGTH_SHORT).show();
        return;
      }

      String path = "savemismatched";

      // param and v_p are parallel arrays: the name at index i pairs with the value at index i, so
      // their orders must match.
      String[] param = new String[]{"method", "brand", "model"};
      String[] v_p = new String[]{path, EncodeHelper.encode(brandStr),
          EncodeHelper.encode(result.content)};

      // The progress dialog stays up until a callback runs; both suc and notSuc hide it.
      progressShow("正在上传打印机品牌及型号...");
      RxVolleyHttpHelper.veryEasyGet(param, v_p, new MyHttpCallBack() {
        @Override
        public void suc(JSONObject data) {
          progressHide();
          ToastExtKt.toast("信息上传成功");
          finish();
        }

        @Override
        public void notSuc(String error) {
          progressHide();
          // On failure the page stays open with the entered values, so the user can retry.
          ToastExtKt.toast("信息上传失败，" + error);
        }
      });
    }
  }

  //点击逻辑经由 AndroidAOP 切面执行
  @Override
  @AopKeep
  public void onClick(View v) {
    try {
      if (onClickJoinPoint == null) {
        // The second null check under the lock ensures only one join point is built if two calls
        // race.
        synchronized (this) {
          if (onClickJoinPoint == null) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_InputBrandAndTypePage$Invokedea7c708e01d4c6d808ba4ac30749aa3",
                InputBrandAndTypePage.class, "onClick",
                "onClick$$76390c19e2271793045fbbb936a2895f$$AndroidAOP", false, this);
            // The join point is matched against com.eltara.aop.MatchOnClick and described by the
            // View argument type, parameter name and void return.
            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            // This Invoke object is what finally calls the suffixed click method.
            point.setInvokeMethod(new InputBrandAndTypePage$Invokedea7c708e01d4c6d808ba4ac30749aa3(), false);
            onClickJoinPoint = point;
          }
        }
      }
      // The clicked View is passed as the only argument.
      onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  //生命周期经由 AndroidAOP 切面执行
  @Override
  @AopKeep
  protected void onResume() {
    try {
      if (onResumeJoinPoint == null) {
        synchronized (this) {
          if (onResumeJoinPoint == null) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_InputBrandAndTypePage$Invoke9928c8247e6d043516d966d956d9324a",
                InputBrandAndTypePage.class, "onResume",
                "onResume$$cb14f60080aef9982ad6476c9d2d74b9$$AndroidAOP", false, this);
            // Configured like the click point, but matched against
            // com.eltara.aop.MatchActLifecycle and with no arguments.
            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
            point.setArgClasses(new Class[0]);
            point.setParamNames(new String[0]);
            point.setReturnClass(void.class);
            point.setInvokeMethod(new InputBrandAndTypePage$Invoke9928c8247e6d043516d966d956d9324a(), false);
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
  public final void onResume$$cb14f60080aef9982ad6476c9d2d74b9$$AndroidAOP() {
    // The lifecycle chain reaches the superclass onResume only through this method, via the join
    // point's Invoke object.
    super.onResume();
  }

  /**
   * The unchecked cast to T lets any Throwable, checked ones included, leave a method with no
   * throws clause. The declared RuntimeException return lets callers write "throw rethrow(...)".
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
