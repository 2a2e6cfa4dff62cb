/*
 * Two-wheel picker for a company and one of its service types, built from a list of
 * CompanyAndServiceTypeInfo. initDialog binds the views and links the wheels, so that turning the
 * company wheel loads that company's service types. show rebuilds both arrays from the list on
 * every call, so the wheels reflect the list as it is at that moment. Confirm passes the current
 * text of both wheels to the optional listener and then dismisses; cancel only dismisses.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.WheelView;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.widget.dialog.MineDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyAndServiceTypeDialog extends MineDialog implements View.OnClickListener {

    @FVBId(R.id.dialog_choose_company_and_service_type_wheel_company)
    private WheelView mCompanies;
    @FVBId(R.id.dialog_choose_company_and_service_type_wheel_service_type)
    private WheelView mServiceTypes;

    @Click
    @FVBId(R.id.dialog_choose_company_and_service_type_ensure)
    private TextView mEnsure;
    @Click
    @FVBId(R.id.dialog_choose_company_and_service_type_cancel)
    private TextView mCancel;

    /**
     * Parallel to serviceTypeArray: index i of each comes from the same list entry.
     */
    private String[] companiesArray;
    private ArrayList<String[]> serviceTypeArray;
    private List<CompanyAndServiceTypeInfo> datas;
    private EnsureClickListener ensureClickListener;

    public ChooseCompanyAndServiceTypeDialog(Context context, List<CompanyAndServiceTypeInfo> datas) {
        super(context);
        this.datas = datas;
    }


    @Override
    protected void initDialog(View dialogView) {
        LW.go(this, dialogView);

        mCompanies.setUnselectedColor(mContext.getResources().getColor(R.color.grey_878787));
        mCompanies.setSelectedColor(mContext.getResources().getColor(R.color.grey_333333));
        mServiceTypes.setUnselectedColor(mContext.getResources().getColor(R.color.grey_878787));
        mServiceTypes.setSelectedColor(mContext.getResources().getColor(R.color.grey_333333));

        // newIndex is a company position, and it is used directly as an index into
        // serviceTypeArray because the two arrays are filled in the same loop.
        mCompanies.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldIndex, int newIndex) {
                mServiceTypes.setEntries(serviceTypeArray.get(newIndex));
            }
        });
    }

    /**
     * Fills both arrays from one pass over datas, so a company and its service types always share
     * an index.
     */
    private void initCompanyAndServiceTypeArray() {
        companiesArray = new String[datas.size()];
        serviceTypeArray = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++){
            companiesArray[i] = datas.get(i).company;
            serviceTypeArray.add(datas.get(i).serviceTypes);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dilaog_choose_company_and_service_type;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_choose_company_and_service_type_ensure:
                // With no listener set, confirm still dismisses but reports nothing.
                if (ensureClickListener != null) {
                    String company = getCurrentItemValue(mCompanies);
                    String serviceType = getCurrentItemValue(mServiceTypes);
                    ensureClickListener.ensureClick(company, serviceType);
                }
                dismiss();
                break;
            case R.id.dialog_choose_company_and_service_type_cancel:
                dismiss();
                break;
        }
    }

    /**
     * If reading the current item throws, for example when no item is selected, the exception is
     * printed and an empty string is returned instead.
     */
    private String getCurrentItemValue(WheelView wheelView) {
        try {
            return wheelView.getCurrentItem().toString();
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void show() {
        // datas must hold at least one entry, because the service wheel is seeded with index 0 and
        // an empty list makes get(0) throw. The views must already be bound at this point.
        initCompanyAndServiceTypeArray();
        mCompanies.setEntries(companiesArray);
        mServiceTypes.setEntries(serviceTypeArray.get(0));
        super.show();
    }

    public void setEnsureClickListener(EnsureClickListener ensureClickListener) {
        this.ensureClickListener = ensureClickListener;
    }

    public interface EnsureClickListener{
        void ensureClick(String company, String serviceType);
    }
}
