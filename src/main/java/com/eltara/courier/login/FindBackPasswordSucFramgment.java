/*
 * Confirms a password reset. It sets MainActivity.modifySuc and, when the host is MainActivity,
 * sets RESULT_OK on it. The button pops back to the entry tagged with VerifyMobileFragment's
 * simple name.
 */
package com.eltara.courier.login;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.eltara.base.TitleBaseFragment;
import com.eltara.courier.MainActivity;
import com.eltara.courier.R;

public class FindBackPasswordSucFramgment extends TitleBaseFragment
{

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_set_new_psw_suc;
    }

    @NonNull
    @Override
    public String getTitle()
    {
        return "登录";
    }

    @Override
    protected void initViewAndData(View rootView)
    {
        // The static flag is set unconditionally, before the host type is checked, so it is raised
        // whatever the host is.
        MainActivity.modifySuc = true;
        if (getContext() instanceof MainActivity)
        {
            ((MainActivity) getContext()).setResult(Activity.RESULT_OK);
        }
        TextView tv_I_Know = (TextView) rootView.findViewById(R.id.tv_I_Know);
        tv_I_Know.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
              onBackPressed(VerifyMobileFragment.class.getSimpleName());
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
