/*
 * Base for full-frame overlay panels. Each instance registers itself with a TitleFragmentActivity
 * host and fills itself from the subclass layout. appear and disappear switch its visibility
 * together with the host's status bar tint. killSelf only unregisters from the host; it neither
 * hides nor detaches the view.
 */
package com.eltara.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.eltara.annotation.LW;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;

public abstract class MenuFitMyBaseAc extends FrameLayout implements View.OnClickListener{

    public MenuFitMyBaseAc(@NonNull Context context) {
        super(context);
        if (context instanceof TitleFragmentActivity){
            ((TitleFragmentActivity)context).addMenuFit(this);
        }
        // getLayout runs inside this constructor, before subclass field initializers, so
        // implementations must return a constant rather than read their own fields.
        inflate(context,getLayout(),this);
        LW.go(this);
    }

    public void disappear(){
        setVisibility(GONE);
        Context context = getContext();
        if (context instanceof BaseFragmentActivity){
            ((BaseFragmentActivity) context).setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
        }
    }

    public void appear(){
        setVisibility(VISIBLE);
        Context context = getContext();
        if (context instanceof BaseFragmentActivity){
            ((BaseFragmentActivity) context).setStatusBarTint(getResources().getColor(R.color.defense_status));
        }
    }

    protected abstract int getLayout();

    public void killSelf() {
        Context context = getContext();
        if (context instanceof TitleFragmentActivity){
            ((TitleFragmentActivity)context).removeMenuFit(this);
        }
    }
}
