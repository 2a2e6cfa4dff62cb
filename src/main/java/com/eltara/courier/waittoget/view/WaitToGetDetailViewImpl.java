/*
 * Activity that shows one order's detail, received as the detail string extra, across three
 * fragments that each get the same string. onCreate builds the presenter, then initView runs LW.go
 * and commits the fragments, and initData asks the presenter to show the saved print orientation.
 * Clicks are routed to presenter actions, and change callbacks and noteChange are forwarded to the
 * presenter. Field getters and the total setter delegate to the DetailedInfoFragment kept in
 * mDIFragment, so the presenter reaches that fragment's inputs only through this activity.
 */
package com.eltara.courier.waittoget.view;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.waittoget.fragment.BaseMessageFragment;
import com.eltara.courier.waittoget.fragment.DetailedInfoFragment;
import com.eltara.courier.waittoget.fragment.GetOrderInfoFragment;
import com.eltara.courier.waittoget.presenter.WaitToGetDetailPresenter;

public class WaitToGetDetailViewImpl extends FragmentActivity implements WaitToGetDetailView, View.OnClickListener {

    @FVBId(R.id.wait_to_get_detail_gotter_logo)
    private ImageView mGotterLogo;
    @FVBId(R.id.wait_to_get_detail_gotter_name)
    private TextView mGotterName;
    @FVBId(R.id.wait_to_get_detail_container_get_roder_info)
    private FrameLayout mGetOrderInfoContainer;
    @FVBId(R.id.wait_to_get_detail_container_detailed_message)
    private FrameLayout mDetailedInfoContainer;

    @Click
    @FVBId(R.id.wait_to_get_detail_print_orientation)
    private TextView mPrintOrientation;

    @Click
    @FVBId(R.id.wait_to_get_detail_back)
    private ImageView mBack;
    @Click
    @FVBId(R.id.wait_to_get_detail_print)
    private TextView mPrint;
    @Click
    @FVBId(R.id.wait_to_get_detail_pay)
    private TextView mPay;
    @Click
    @FVBId(R.id.wait_to_get_detail_pass_order)
    private TextView mPassOrder;

    /**
     * Created in onCreate before views and fragments are set up, as every forwarding method relies
     * on it.
     */
    private WaitToGetDetailPresenter mPresenter;

    /**
     * Raw detail string from the launching intent, shared by the presenter and all three
     * fragments.
     */
    private String mDetail;

    @FVBId(R.id.wait_to_get_detail_gotter_info)
    private RelativeLayout mRlGotterInfo;

    /**
     * Kept because the getters and setFinalPrice need this fragment; the other two fragments are
     * not retained.
     */
    private DetailedInfoFragment mDIFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wait_to_get_detail_view_impl);

        // Read first, since the presenter parses it in its constructor and replaceContent hands it
        // to the fragments.
        mDetail = getIntent().getStringExtra("detail");
        mPresenter = new WaitToGetDetailPresenter(this,mDetail);

        // Order matters: initPrintOrientation writes to mPrintOrientation, so initView has to run
        // first.
        initView();
        initData();
    }

    private void initView() {
        LW.go(this);
        replaceContent();
    }

    /**
     * One transaction replaces all three containers, and the fragments share a single Bundle
     * holding the detail string. The commit is asynchronous, so the fragments' own views are not
     * yet created when onCreate returns.
     */
    private void replaceContent() {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("detail",mDetail);
        BaseMessageFragment bmFragment = new BaseMessageFragment();
        bmFragment.setArguments(bundle);
        ft.replace(R.id.wait_to_get_detail_container_base_message,bmFragment);

        GetOrderInfoFragment goiFragment = new GetOrderInfoFragment();
        goiFragment.setArguments(bundle);
        ft.replace(R.id.wait_to_get_detail_container_get_roder_info,goiFragment);


        mDIFragment = new DetailedInfoFragment();
        mDIFragment.setArguments(bundle);
        ft.replace(R.id.wait_to_get_detail_container_detailed_message,mDIFragment);

        ft.commit();
    }


    private void initData() {
        mPresenter.initPrintOrientation();
    }

    /**
     * Handles only the five listed ids; any other view does nothing. Back finishes the activity
     * without involving the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wait_to_get_detail_back:
                finish();
                break;
            case R.id.wait_to_get_detail_print:
                mPresenter.print();
                break;
            case R.id.wait_to_get_detail_pass_order:
                mPresenter.passOrder();
                break;
            case R.id.wait_to_get_detail_pay:
                mPresenter.pay();
                break;
            case R.id.wait_to_get_detail_print_orientation:
                mPresenter.orientationChange();
                break;
        }
    }

    @Override
    public String getOrientataion() {
        // The visible label doubles as orientation state, since orientationChange decides the next
        // direction from this text.
        return mPrintOrientation.getText().toString();
    }

    @Override
    public void setOrientataionShow(String orientation) {
        mPrintOrientation.setText(orientation);
    }



    @Override
    public void weightChange(){
        mPresenter.weightChanged();
    }

    @Override
    public void valinsChanged() {
        mPresenter.valinsChanged();
    }

    @Override
    public void freightChanged() {
        mPresenter.freightChanged();
    }

    @Override
    public void valinsPayChanged() {
        mPresenter.valinsPayChanged();
    }

    @Override
    public void serviceTypeChanged() {
        mPresenter.serviceTypeChanged();
    }

    @Override
    public String getWeight(){
        // Field reads return whatever mDIFragment currently holds, read at the moment a presenter
        // task runs.
        return mDIFragment.getWeight();
    }

    @Override
    public String getValins(){
        return mDIFragment.getValins();
    }

    @Override
    public String getServiceType() {
        return mDIFragment.getServiceType();
    }

    @Override
    public String getFreight(){
        return mDIFragment.getFreight();
    }

    @Override
    public String getValinsPay() {
        return mDIFragment.getValinsPay();
    }

    @Override
    public void setFinalPrice(Spanned finalPrice) {
        // Passes the styled total to the fragment, which owns the widget that shows it.
        mDIFragment.setFinlaPrice(finalPrice);
    }


    /**
     * Not part of the view interface; it forwards each note edit to the presenter, which delays
     * the update by one second.
     */
    public void noteChange(String note) {
        mPresenter.noteChange(note);
    }

    public void toast(String str) {
        // Short toast with the activity as context; the presenter uses it for missing-input and
        // parse messages.
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
    }
}
