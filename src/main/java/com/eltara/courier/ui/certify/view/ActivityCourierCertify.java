/*
 * Automatic courier certification screen, where the user enters a waybill number and picks an
 * express company, then submits both to the presenter. The company picker result returns through
 * onActivityResult to the presenter, which calls showCompany; that stores the company number in
 * the label's tag for getComNum to read later. The presenter reports back through showError, which
 * shows clickable span text, or onSuccess, which moves on to the location map. A title-bar action
 * opens the manual review screen instead.
 */
package com.eltara.courier.ui.certify.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.R;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.ui.MyActivity;
import com.eltara.courier.ui.certify.presenter.CourierCertifyPresenter;
import com.eltara.courier.ui.certify.presenter.CourierCertifyPresenterImpl;
import com.eltara.util.ToastUtil;

public class ActivityCourierCertify extends MyActivity implements CourierCertifyView {
    
    TextView tv_certify_error;
    TextView tv_certify_courier;
    EditText et_express_number;
    TextView tv_express_com;
    RelativeLayout rl_choose_company;
    ScrollView scrollview;
    
    CourierCertifyPresenter presenter = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_courier_certify);
	presenter = new CourierCertifyPresenterImpl(this);
	// init runs before the view fields are looked up, so any callback it makes synchronously would
	// still see those fields as null.
	presenter.init();
	initTitleBar("快递员认证", "人工审核", new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		Intent intent = new Intent(ActivityCourierCertify.this, ActivityCertifyByPeople.class);
		startActivity(intent);
	    }
	});
	
	tv_certify_error = (TextView) findViewById(R.id.tv_certify_error);
	tv_certify_courier = (TextView) findViewById(R.id.tv_certify_courier);
	et_express_number = (EditText) findViewById(R.id.et_express_number);
	tv_express_com = (TextView) findViewById(R.id.tv_express_com);
	rl_choose_company = (RelativeLayout) findViewById(R.id.rl_choose_company);
	scrollview = (ScrollView) findViewById(R.id.scrollview);
	
	tv_certify_courier.setOnClickListener(this);
	rl_choose_company.setOnClickListener(this);
	
	et_express_number.addTextChangedListener(new TextWatcher() {

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	    }

	    @Override
	    public void afterTextChanged(Editable s) {
		String waybillNum = et_express_number.getText().toString().trim();
	    }
	});
	
	et_express_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    
	    @Override
	    public void onFocusChange(View v, boolean hasFocus) {
		// Each scroll is posted so that it runs after the pending layout pass, for example once
		// the keyboard has resized the window.
		if( hasFocus ){
		    scrollview.post( new Runnable() {
		        @Override
		        public void run() {
		    	   int[] location = new int[2];
		    	   et_express_number.getLocationOnScreen(location);
		    	   int y = location[1];
		    	   // getLocationOnScreen can give a negative y when the field sits above the
		    	   // screen top. That is clamped to 0, which scrolls the view back to the top.
		    	   if( y < 0 ){
		    	       y = 0;
		    	   }
		    	   scrollview.smoothScrollTo(0, y);
		        }
		    } );
		}else{
		    scrollview.post(new Runnable() {
		        
		        @Override
		        public void run() {
		    	// When the field loses focus, the scroll view returns to its top.
		    	scrollview.fullScroll(ScrollView.FOCUS_UP);     
		        }
		    });
		}
	    }
	});
	
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	presenter.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onClick(View v) {
	super.onClick(v);
	switch (v.getId()) {
	case R.id.rl_choose_company:
	    presenter.go2ChooseCompany();
	    break;
	case R.id.tv_certify_courier:
	    // The waybill text is passed untrimmed, together with the company number taken from the
	    // label's tag.
	    presenter.certify(getExpNum(), getComNum());
	    break;
	}
    }

    @Override
    public Fragment getInstance() {
	return null;
    }

    @Override
    public void setCertifyError(SpannableString sp) {
    }
    
    @Override
    public void showError(SpannableString sp) {
	// LinkMovementMethod lets any ClickableSpan inside the text respond to taps, and the
	// transparent highlight hides the tap background.
	tv_certify_error.setHighlightColor(Color.TRANSPARENT);
	tv_certify_error.setText(sp);
	tv_certify_error.setMovementMethod(LinkMovementMethod.getInstance());
	tv_certify_error.setVisibility(View.VISIBLE);
    }

    @Override
    public String getExpNum() {
	return et_express_number.getText().toString();
    }

    @Override
    public String getComNum() {
	// String.valueOf on a null tag gives the four-character string "null". So before showCompany
	// has run, this returns "null" rather than an empty value.
	return String.valueOf(tv_express_com.getTag());
    }

    @Override
    public void onSuccess() {
	// finish removes this screen from the back stack, so going back from the map does not return
	// here.
	ToastUtil.show(ActivityCourierCertify.this, "验证通过");
	Intent it = new Intent(ActivityCourierCertify.this, CourierLocationMapActivity.class);
	startActivity(it);
	finish();
    }

    @Override
    public void showCompany(Company company) {
	tv_express_com.setText(company.getShortName());
	// The tag is the only place the company number is kept, and getComNum depends on it.
	tv_express_com.setTag(company.getNum());
    }
}
