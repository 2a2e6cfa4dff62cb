/*
 * Shows the read-only order summary (creation time, cargo, pickup address and note) from the JSON
 * string in the "detail" argument, which onCreateView reads right after LW.go binds the views.
 * Cargo, address and note have a placeholder for empty values. Once loaded, any later change to
 * the note text is passed as a string to the host activity's noteChange when the host implements
 * WaitToGetDetailViewImpl.
 */
package com.eltara.courier.waittoget.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.waittoget.view.WaitToGetDetailViewImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderInfoFragment extends Fragment {
    /**
     * Host activity, cached on the first note change; it is used only after an instanceof check.
     */
    private FragmentActivity mActivity;

    public GetOrderInfoFragment() {
        // Required empty public constructor
    }

    @FVBId(R.id.wait_to_get_detail_get_order_info_createtime)
    private TextView mCreateTime;

    @FVBId(R.id.wait_to_get_detail_get_order_info_what)
    private TextView mWhat;

    @FVBId(R.id.wait_to_get_detail_get_order_info_got_address)
    private TextView mGotAddress;

    @FVBId(R.id.wait_to_get_detail_get_order_info_note)
    private TextView mNote;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wait_to_get_get_order_info, null);
        // Views must be bound before setInfo writes to them. The note watcher is added after
        // setInfo, so the initial note text is not sent to the host.
        LW.go(this, rootView);
        setInfo();
        setListener();
        return rootView;
    }

    private void setInfo() {
        try {
            String string = getArguments().getString("detail");
            JSONObject jsonObject = new JSONObject(string);
            // The creation time is shown as given, with no placeholder, so a missing "created" key
            // leaves this view empty because optString returns "".
            mCreateTime.setText(jsonObject.optString("created"));
            //无值时显示"无"
            String what = jsonObject.optString("cargo");
            mWhat.setText(StringUtils.noValue(what) ? "无" : what);
            String gotaddr = jsonObject.optString("gotaddr");
            mGotAddress.setText(StringUtils.noValue(gotaddr) ? "无" : gotaddr);
            String note = jsonObject.optString("comment");
            mNote.setText(StringUtils.noValue(note) ? "无" : note);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        mNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mActivity == null) {
                    mActivity = getActivity();
                }
                // The cast happens only when the host implements WaitToGetDetailViewImpl; with any
                // other host the change is silently dropped.
                if (mActivity instanceof WaitToGetDetailViewImpl) {
                    ((WaitToGetDetailViewImpl) mActivity).noteChange(s.toString());
                }
            }
        });
    }
}
