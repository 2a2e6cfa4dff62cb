/*
 * Lets the user rename a print box. The current name arrives in the launching intent, and the
 * right-hand title text saves the new name through the API along with the siid and upsign extras.
 * On success the new name goes back as the activity result and the page finishes. Resume runs
 * through an AndroidAopJoinPoint built once per instance with double-checked locking on a volatile
 * field, and the join point calls a body that in turn calls super.onResume.
 */
package com.eltara.courier.mine.view.printer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

public class ChangePrintBoxNamePage extends TitleFragmentActivity {

    @FVBId(R.id.page_change_print_box_name_et)
    private EditText mName;
    private volatile AndroidAopJoinPoint onResume$$e0b1973e3c3aa3c177e06b7b1a399e9b$$AndroidAOPField;

    @Override
    protected void onClickNotBack(View v) {
        // Only the right-hand title text reacts; clicks on other views are ignored.
        switch (v.getId()) {
            case R.id.activity_title_text_right:
                saveName();
                break;
            default:
                break;
        }
    }

    private void saveName() {
        final String name = mName.getText().toString();
        // Empty input shows a toast and sends nothing; a name of only spaces passes this check
        // because the text is not trimmed.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入名字", Toast.LENGTH_SHORT).show();
            return;
        }
        // siid and upsign come from the launching intent, so the page that opens this one must
        // supply them.
        CourierHelperApi.changePrintBoxName(name, getIntent().getStringExtra("siid"), getIntent().getStringExtra("upsign"), new CourierHelperApi.ChangePrintBoxNameCallBack() {
            @Override
            public void changeSuc() {
                showToast("修改成功");
                Intent intent = new Intent();
                // The new name goes back under "name" with RESULT_OK, so the caller can read it in
                // onActivityResult.
                intent.putExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void changeFail(String reason) {
                // On failure the page stays open with the typed name, so the user can retry.
                showToast("修改失败，" + reason);
            }
        });
    }

    @Override
    protected void childCreateThing() {
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("保存");
        String name = getIntent().getStringExtra("name");
        mName.setText(name);
        // The launching intent must carry a "name" extra, because its length puts the cursor at
        // the end of the text.
        mName.setSelection(name.length());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_change_print_box_name;
    }

    @Override
    protected String getTitleText() {
        return "修改名字";
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // The outer null test skips the lock once the point exists; the inner test stops a
            // second build.
            if (onResume$$e0b1973e3c3aa3c177e06b7b1a399e9b$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$e0b1973e3c3aa3c177e06b7b1a399e9b$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_ChangePrintBoxNamePage$Invoke2ce06bd69971693d236c5f46be393dad",
                                ChangePrintBoxNamePage.class, "onResume",
                                "onResume$$e0b1973e3c3aa3c177e06b7b1a399e9b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ChangePrintBoxNamePage$Invoke2ce06bd69971693d236c5f46be393dad(), false);
                        onResume$$e0b1973e3c3aa3c177e06b7b1a399e9b$$AndroidAOPField = point;
                    }
                }
            }
            // Passes no arguments; the activity's resume happens only when the join point runs the
            // body.
            onResume$$e0b1973e3c3aa3c177e06b7b1a399e9b$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$e0b1973e3c3aa3c177e06b7b1a399e9b$$AndroidAOP() {
        super.onResume();
    }

    // 不声明即抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
