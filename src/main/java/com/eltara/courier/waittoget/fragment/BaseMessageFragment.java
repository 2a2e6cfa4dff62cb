/*
 * A fragment that shows sender and receiver details for an item, read from a JSON string passed in
 * its arguments under "detail". onCreateView inflates the layout and runs LW.go over the annotated
 * fields. It then calls setInfo, which fills the text views. Tapping the sender's phone number
 * tries to place a call and falls back to opening the dialer.
 */
package com.eltara.courier.waittoget.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMessageFragment extends Fragment implements View.OnClickListener {


    /**
     * These TextView fields are never assigned in this class, so setInfo and onClick depend on
     * LW.go having bound them from the annotations.
     */
    @FVBId(R.id.wait_to_get_detail_base_info_city_from)
    private TextView mCityFrom;
    @FVBId(R.id.wait_to_get_detail_base_info_street_from)
    private TextView mStreetFrom;
    @FVBId(R.id.wait_to_get_detail_base_info_phone_from)
    @Click
    private TextView mPhoneFrom;
    @FVBId(R.id.wait_to_get_detail_base_info_name_from)
    private TextView mNameFrom;
    @FVBId(R.id.wait_to_get_detail_base_info_city_to)
    private TextView mCityTo;
    @FVBId(R.id.wait_to_get_detail_base_info_street_to)
    private TextView mStreetTo;
    @FVBId(R.id.wait_to_get_detail_base_info_phone_to)
    private TextView mPhoneTo;
    @FVBId(R.id.wait_to_get_detail_base_info_name_to)
    private TextView mNameTo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  mView=inflater.inflate(R.layout.fragment_wait_to_get_base_info,null);
        // Must come before setInfo, which writes into the annotated fields.
        LW.go(this,mView);
        setInfo();
        return mView;
    }
    /**
     * Requires arguments holding "detail". If it is not valid JSON, the JSONException is printed
     * and the views stay unset.
     */
    private void setInfo(){
        try {
            String detail=getArguments().getString("detail");
            JSONObject jsonObject=new JSONObject(detail);
            mCityFrom.setText(jsonObject.optString("sendaddr"));
            mStreetFrom.setText(jsonObject.optString("sendaddrdet"));
            mNameFrom.setText(jsonObject.optString("sendname"));
            String s=ToolUtil.replaceNull(jsonObject.optString("sendmobile"));
            // A mobile number of "无" after replaceNull means there is no mobile, so the landline
            // field "sendtel" is shown instead.
            if(s.equals("无")){
                s=ToolUtil.replaceNull(jsonObject.optString("sendtel"));
            }
            // Only the sender number is underlined, marking it as the tappable one. The receiver
            // number below is plain text.
            mPhoneFrom.setText(Html.fromHtml("<u>"+s+"</u>"));

            mCityTo.setText(jsonObject.optString("recaddr"));
            mStreetTo.setText(jsonObject.optString("recaddrdet"));
            mNameTo.setText(jsonObject.optString("recname"));
            String phone=ToolUtil.replaceNull(jsonObject.optString("recmobile"));
            if(phone.equals("无")){
                phone=ToolUtil.replaceNull(jsonObject.optString("rectel"));
            }
            mPhoneTo.setText(phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wait_to_get_detail_base_info_phone_from:
                if(mPhoneFrom.getText()!=null){
                    // toString drops the underline span, so only the number text goes into the
                    // tel: URI.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mPhoneFrom.getText().toString()));
                    try {
                        startActivity(intent);
                    } catch (SecurityException e) {
                        // ACTION_CALL throws SecurityException without call permission.
                        // ACTION_DIAL only opens the dialer with the number filled in, and needs
                        // no permission.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mPhoneFrom.getText().toString())));
                    }
                }
                break;
        }
    }
}
