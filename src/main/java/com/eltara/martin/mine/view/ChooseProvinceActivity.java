/*
 * A province picker screen: it builds a fixed province list, removes those named in the
 * "alreadySet" extra unless "isModify" is true, and preselects the names in "choosedProvinces".
 * Row taps and checkboxes both toggle names in choosedProvinces, and binding sets each checkbox
 * from that list. nav_save joins the selection with commas and returns it as "provinces" with
 * RESULT_OK.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseProvinceActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Click
    @FVBId(R.id.nav_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.nav_title)
    private TextView mTitle;
    @Click
    @FVBId(R.id.nav_save)
    private TextView mComplete;

    @FVBId(R.id.choose_province_list)
    private RecyclerView mList;
    private ChooseProvinceAdapter mAdapter;

    /**
     * Display order of rows; the adapter indexes it directly by position.
     */
    private List<String> provinces = new ArrayList<>();
    /**
     * Selected names shared by row clicks, checkbox listeners, binding and the save button; names
     * here need not appear in provinces.
     */
    private List<String> choosedProvinces = new ArrayList<>();// 选中的省份

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province);
        LW.go(this);
        initData();
    }

    private void initData() {

        mTitle.setText("选择省份");
        mComplete.setVisibility(View.VISIBLE);
        mComplete.setText("完成");
        // Fills provinces before the adapter is attached, so the first layout already sees the
        // final list.
        initProvince();
        mAdapter = new ChooseProvinceAdapter();
        mList.setAdapter(mAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(lm);

    }

    private void initProvince() {
        provinces.add("广东");
        provinces.add("广西");
        provinces.add("海南");
        provinces.add("北京");
        provinces.add("天津");
        provinces.add("河北");
        provinces.add("山西");
        provinces.add("内蒙古");
        provinces.add("江苏");
        provinces.add("浙江");
        provinces.add("安徽");
        provinces.add("上海");
        provinces.add("福建");
        provinces.add("江西");
        provinces.add("山东");
        provinces.add("河南");
        provinces.add("湖北");
        provinces.add("湖南");
        provinces.add("辽宁");
        provinces.add("吉林");
        provinces.add("黑龙江");
        provinces.add("重庆");
        provinces.add("四川");
        provinces.add("贵州");
        provinces.add("云南");
        provinces.add("西藏");
        provinces.add("陕西");
        provinces.add("甘肃");
        provinces.add("青海");
        provinces.add("宁夏");
        provinces.add("新疆");
        provinces.add("香港");
        provinces.add("澳门");
        provinces.add("台湾");

        Intent intent = getIntent();
        boolean isModify = intent.getBooleanExtra("isModify", false);
        // For a new entry, names already configured elsewhere are removed by exact match; for
        // example, "A,B" removes A and B if present, and unknown names are ignored.
        if (!isModify) {
            String alreadySet = intent.getStringExtra("alreadySet");
            String[] sets = alreadySet.split(",");
            for (String set : sets) {
                provinces.remove(set);
            }
        }

        // Preselection is applied in every mode; an empty or missing extra leaves nothing chosen.
        String choosed = intent.getStringExtra("choosedProvinces");
        if (!TextUtils.isEmpty(choosed)) {
            String[] provinceNames = choosed.split(",");
            for (String provinceName : provinceNames) {
                choosedProvinces.add(provinceName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_back:
                finish();
                break;
            case R.id.nav_save:
                // Joins with commas between names only, so [A, B] becomes "A,B" and no selection
                // gives "".
                StringBuilder sb = new StringBuilder();
                String province;
                for (int i = 0; i < choosedProvinces.size(); i++) {
                    province = choosedProvinces.get(i);
                    if (i == 0) {
                        sb.append(province);
                    } else {
                        sb.append(",");
                        sb.append(province);
                    }
                }
                Intent data = new Intent();
                data.putExtra("provinces", sb.toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Appends every province currently listed to the selection, then redraws so each checkbox
     * reads as checked.
     */
    private void chooseAll() {
        choosedProvinces.addAll(provinces);
        mAdapter.notifyDataSetChanged();
    }

    private class ChooseProvinceAdapter extends RecyclerView.Adapter<ChooseProvinceViewHolder> {

        @NonNull
        @Override
        public ChooseProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ChooseProvinceActivity.this).inflate(R.layout.item_choose_province, parent, false);
            return new ChooseProvinceViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ChooseProvinceViewHolder holder, int position) {
            final String province = provinces.get(position);
            holder.mName.setText(province);
            // A row tap toggles membership and refreshes every row, so the checkbox follows the
            // list.
            holder.itemView.setOnClickListener(v -> {
                if (choosedProvinces.contains(province)) {
                    choosedProvinces.remove(province);
                } else {
                    choosedProvinces.add(province);
                }
                mAdapter.notifyDataSetChanged();
            });
            // Attached before setChecked below, so a recycled holder's earlier listener cannot
            // update the wrong province when the state is restored.
            holder.mCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (!choosedProvinces.contains(province)) {
                        choosedProvinces.add(province);
                    }
                } else {
                    choosedProvinces.remove(province);
                }
            });
            if (choosedProvinces.contains(province)) {
                holder.mCheck.setChecked(true);
            } else {
                holder.mCheck.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return provinces.size();
        }
    }

    /**
     * Static, so it holds no reference to the activity; it only caches the two child views.
     */
    private static class ChooseProvinceViewHolder extends RecyclerView.ViewHolder {
        public CheckBox mCheck;
        public TextView mName;

        public ChooseProvinceViewHolder(@NonNull View itemView) {
            super(itemView);
            mCheck = itemView.findViewById(R.id.item_choose_province_select);
            mName = itemView.findViewById(R.id.item_choose_province_name);
        }
    }
}
