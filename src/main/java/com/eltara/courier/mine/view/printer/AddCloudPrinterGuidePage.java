/*
 * Guide screen for adding a cloud printer, with the layout page_add_cloud_printer_guide and one
 * tappable box. Tapping the box opens CertainCodePrintBoxAddPage and finishes this screen.
 * onResume is routed through a lazily built AndroidAopJoinPoint whose invoke object calls the
 * public bridge method, which runs super.onResume.
 */
package com.eltara.courier.mine.view.printer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

public class AddCloudPrinterGuidePage extends TitleFragmentActivity {


    /**
     * Bound to the view with id add_cloud_printer_box; that id is the one onClickNotBack checks.
     */
    @FVBId(R.id.add_cloud_printer_box)
    @Click
    private LinearLayout mAddBox;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onClickNotBack(View v) {
        // Only this id is handled; clicks from any other view do nothing.
        if (v.getId() == R.id.add_cloud_printer_box){
            //添加云打印机

            Intent intent = new Intent(this, CertainCodePrintBoxAddPage.class);
            startActivity(intent);
            // Finishes after starting the add page, so pressing back there skips this guide.
            finish();
        }
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_add_cloud_printer_guide;
    }

    @Override
    protected String getTitleText() {
        return "添加云打印机";
    }

    // Lazily builds the join point that routes onResume through the lifecycle aspect
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked: the lock is taken only while the join point is still null.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_AddCloudPrinterGuidePage$Invoke20cebdc87881bd63b59846fbb078a682",
                                AddCloudPrinterGuidePage.class, "onResume",
                                "onResume$$2ff523dd0f0cacc51b52b9ccaa51e2c9$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new AddCloudPrinterGuidePageOnResumeInvoke(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Runs the join point with no arguments; its invoke object calls the bridge method
            // below.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Rethrows the caught Throwable unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Public and final so AddCloudPrinterGuidePageOnResumeInvoke can call it.
     */
    @AopKeep
    public final void onResume$$2ff523dd0f0cacc51b52b9ccaa51e2c9$$AndroidAOP() {
        super.onResume();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
