/*
 * Fragment showing one SendTogetherTopTabInfo summary: its pickup-point number, name, current
 * count, time and the count needed to group the order. The layout is inflated in onCreateView, and
 * onViewCreated fills it from the "info" and "index" arguments.
 */
package com.eltara.martin.mine.view.send_together;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class GetPointOrderInfoFragment extends Fragment {

    @FVBId(R.id.fragment_get_point_order_info_index)
    private TextView mIndex;
    @FVBId(R.id.fragment_get_point_order_info_sign_name)
    private TextView mSignName;
    @FVBId(R.id.fragment_get_point_order_info_count)
    private TextView mCount;
    @FVBId(R.id.fragment_get_point_order_info_time)
    private TextView mTime;
    @FVBId(R.id.fragment_get_point_order_info_off_count)
    private TextView mOffCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_get_point_order_info, null);
        LW.go(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments bundle must be set before the view is created. A missing "index" reads as
        // 0, which is shown as point 1.
        setByInfo((SendTogetherTopTabInfo) getArguments().getSerializable("info"), getArguments().getInt("index"));
    }



    /**
     * A null info leaves the texts as inflated. The method can be called again to refresh the same
     * views.
     */
    public void setByInfo(SendTogetherTopTabInfo info, int index) {
        if (info != null) {
            // Index is zero-based, so 0 is shown as pickup point 1.
            mIndex.setText("收件点" + (index + 1) + "：");
            mSignName.setText(info.signName);
            mCount.setText(info.curCount + "件");
            mTime.setText(info.time);
            mOffCount.setText("(满" + info.offCount + "件拼单)");
        }
    }
}
