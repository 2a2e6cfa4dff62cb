/*
 * Offers a choice between electronic orders and paper orders. Each option can be picked by its
 * image or by its text label. The electronic option opens the cooperation companies list activity,
 * and the paper option opens a dialog that explains how to use paper orders. Every button
 * dismisses this dialog before anything else runs.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.ele.CooperationCompaniesListActivity;

public class FirstOrderDialog extends MineDialog implements View.OnClickListener {

    /**
     * Created on first use and kept in this field, so repeated paper choices show the same
     * instance.
     */
    private HowToUsePaperOrderDialog howToUsePaperOrderDialog;  //使用说明

    public FirstOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_first_order;
    }

    @Override
    protected void initDialog(View rootView) {
        ImageView mUseTradOrder = (ImageView) rootView.findViewById(R.id.dialog_first_order_use_traditional_order);
        ImageView mUseEleOrder = (ImageView) rootView.findViewById(R.id.dialog_first_order_use_eletronic_order);
        mUseTradOrder.setOnClickListener(this);
        mUseEleOrder.setOnClickListener(this);
        rootView.findViewById(R.id.dialog_first_order_colse).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_first_order_text_use_eletronic_order).setOnClickListener(this);
        // Text labels and images share the listener, and onClick groups their ids in pairs so that
        // each label does the same as its image.
        rootView.findViewById(R.id.dialog_first_order_text_use_traditional_order).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // The switch has no default case, so clicks on any other id do nothing.
        switch (v.getId()){
            case R.id.dialog_first_order_colse:   //关闭
                dismiss();
                break;
            case R.id.dialog_first_order_text_use_eletronic_order:
            case R.id.dialog_first_order_use_eletronic_order:  // 使用电子面单开通界面
                dismiss();
                // The activity is started from getContext(), the context this dialog was created
                // with.
                Intent intent = new Intent(getContext(),CooperationCompaniesListActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.dialog_first_order_text_use_traditional_order :
            case R.id.dialog_first_order_use_traditional_order:   //使用纸质单的方式
                dismiss();
                if (howToUsePaperOrderDialog == null){
                    howToUsePaperOrderDialog = new HowToUsePaperOrderDialog(mContext);
                    // The width scale is applied only when the dialog is first created; later
                    // shows reuse the instance with the scale already set.
                    howToUsePaperOrderDialog.setWidthScale(0.909090909090909f);
                }
                howToUsePaperOrderDialog.show();
                break;
        }
    }

}
