/*
 * Shows one shipment's sender, recipient, number, time and pickup address, taken from a JSON
 * string in the fragment arguments under "data". onCreateView looks up the text views, wires the
 * sender-phone tap and then fills the views, in that order, because each step uses fields set by
 * the one before. For both parties a landline replaces the mobile number when the mobile value
 * comes out as "无". Malformed JSON shows a toast and finishes the host activity.
 */
package com.eltara.martin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailShowFragment extends Fragment {
    private FragmentActivity mActivity;
    private View mRootView;
    private TextView tvNumber;
    private TextView tvTime;
    private TextView tvCa;
    private TextView city, street, name, phone;
    private TextView cityTo, streetTo, nameTo, phoneTo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so layout parameters declared on the root element of the XML are
        // not applied.
        mRootView = inflater.inflate(R.layout.detail_view_show_message, null);
        initView();
        initListener();
        initData();
        return mRootView;
    }

    private void initView() {
        tvNumber = (TextView) mRootView.findViewById(R.id.id_tv_number);
        tvTime = (TextView) mRootView.findViewById(R.id.id_tv_time);
        tvCa = (TextView) mRootView.findViewById(R.id.id_tv_ca);
        city = (TextView) mRootView.findViewById(R.id.id_tv_city_from);
        street = (TextView) mRootView.findViewById(R.id.id_tv_street_from);
        name = (TextView) mRootView.findViewById(R.id.id_tv_name_from);
        phone = (TextView) mRootView.findViewById(R.id.id_tv_phone_from);
        cityTo = (TextView) mRootView.findViewById(R.id.id_tv_city_to);
        streetTo = (TextView) mRootView.findViewById(R.id.id_tv_street_to);
        nameTo = (TextView) mRootView.findViewById(R.id.id_tv_name_to);
        phoneTo = (TextView) mRootView.findViewById(R.id.id_tv_phone_to);
    }

    private void initListener() {
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.getText() != null) {
                    // ACTION_CALL places the call directly and needs the call permission. If the
                    // permission is refused, startActivity throws SecurityException and the catch
                    // opens the dialer with the number filled in instead. The text is read back
                    // from the view, so the underline markup is not part of the number.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.getText().toString()));
                    try {
                        startActivity(intent);
                    } catch (SecurityException e) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText().toString())));
                    }
                }
            }
        });
    }

    private void initData() {
        // getArguments() must be non-null. A missing "data" entry leaves every view at its layout
        // default.
        String data = getArguments().getString("data");
        mActivity = getActivity();
        if (data != null) {
            try {
                JSONObject jo = new JSONObject(data);
                // optString returns an empty string for absent keys instead of throwing, so only
                // the JSONObject constructor can reach the catch below.
                String expid = jo.optString("expid");
                String sendaddr = jo.optString("sendaddr");
                String recaddr = jo.optString("recaddr");
                String gotaddr = jo.optString("gotaddr");
                String created = jo.optString("created");
                // from
                String sendaddrdet = jo.optString("sendaddrdet");
                String sendname = jo.optString("sendname");
                String sendmobile = jo.optString("sendmobile");
                String sendtel = jo.optString("sendtel");
                // to
                String recaddrdet = jo.optString("recaddrdet");
                String recname = jo.optString("recname");
                String recmobile = jo.optString("recmobile");
                String rectel = jo.optString("rectel");

                tvNumber.setText(expid);
                tvCa.setText(ToolUtil.replaceNull(gotaddr));
                tvTime.setText(created);

                city.setText(sendaddr);//地址
                cityTo.setText(recaddr);
                street.setText(sendaddrdet);//详细地址
                name.setText(sendname);
                String sendMobile = ToolUtil.replaceNull(sendmobile);
                // If the cleaned mobile value is "无", the landline sendtel is shown instead, after
                // passing through the same helper.
                if (sendMobile.equals("无")) {
                    sendMobile = ToolUtil.replaceNull(sendtel);
                }
                // Parsing the value as HTML inside <u> underlines the sender's number. Only this
                // phone view has a click listener.
                phone.setText(Html.fromHtml("<u>" + sendMobile + "</u>"));
                streetTo.setText(recaddrdet);
                nameTo.setText(recname);
                String mobile = ToolUtil.replaceNull(recmobile);
                if (mobile.equals("无")) {
                    mobile = ToolUtil.replaceNull(rectel);
                }
                // The recipient's number gets no markup and no listener, so tapping it does
                // nothing.
                phoneTo.setText(mobile);
            } catch (JSONException e) {
                e.printStackTrace();
                // Uses the activity captured at the start of initData, so the toast and finish()
                // depend on the fragment already being attached.
                Toast.makeText(mActivity, "JsonException", Toast.LENGTH_SHORT).show();
                mActivity.finish();
            }
        }
    }
}
