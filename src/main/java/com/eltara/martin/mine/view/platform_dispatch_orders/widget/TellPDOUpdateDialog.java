/*
 * Shows a notice whose confirm button opens the next setup page chosen by pdoStatus and then
 * dismisses, while the close button only dismisses. The host fragment is kept so that page is
 * started from it. Each show stores a shared-preferences flag that neverShow reads.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.application.MyApplication;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.OpenPDOBaseConditionPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.OpenPDOBaseSettingPage;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.dialog.MineDialog;

public class TellPDOUpdateDialog extends MineDialog implements View.OnClickListener{

    @Click
    @FVBId(R.id.dialog_tell_pdo_update_close)
    private ImageView mClose;

    @FVBId(R.id.dialog_tell_pdo_update_content)
    private TextView mContent;

    @Click
    @FVBId(R.id.dialog_tell_pdo_update_know)
    private TextView mKnow;

    private int pdoStatus;

    private Fragment fragment;

    /**
     * The fragment must already be attached, since its activity becomes the dialog's context and
     * later the Intent's context.
     */
    public TellPDOUpdateDialog( Fragment fragment,int pdoStatus) {
        super(fragment.getActivity());
        this.fragment=fragment;
        this.pdoStatus=pdoStatus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tell_pdo_update;
    }

    @Override
    protected void initDialog(View rootView) {
        LW.go(this,rootView);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.dialog_tell_pdo_update_close:
                dismiss();
                break;

            case R.id.dialog_tell_pdo_update_know:
                switch (pdoStatus){
                    // Started for a result with request code 10 through the fragment, so the
                    // outcome arrives in the host fragment's onActivityResult.
                    case 1:
                        fragment.startActivityForResult(new Intent(fragment.getActivity(),OpenPDOBaseConditionPage.class),10);
                        break;

                    case 2:
                        fragment.startActivity(new Intent(fragment.getActivity(), OpenPDOBaseSettingPage.class));
                        break;

                    // Other status values start nothing; the dialog still dismisses below.
                    default:
                        break;
                }

                dismiss();
                break;

            default:break;
        }
    }

    /**
     * Returns true until show has run once, because the stored value defaults to true and show
     * writes false.
     */
    public static boolean neverShow(){
        boolean neverShow=SharedPrefsUtil.getValue(MyApplication.getInstance().getApplicationContext(),"tellPDOUpdateNeverSHow",true);
        return neverShow;
    }

    @Override
    public void show() {
        super.show();
        // Every show stores false under the same key neverShow reads.
        SharedPrefsUtil.putValue(getContext(),"tellPDOUpdateNeverSHow",false);
    }
}
