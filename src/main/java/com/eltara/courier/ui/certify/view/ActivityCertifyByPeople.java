/*
 * Screen for manual courier certification, where the user attaches three photos and submits them
 * for review. Each upload thumbnail opens a source dialog, and the choice is passed to the
 * presenter with a request code that identifies both the photo slot and the source. Picker results
 * come back through onActivityResult and go straight to the presenter. The presenter reports each
 * slot's outcome through the three upload callbacks, each of which swaps that slot's thumbnail for
 * a status line.
 */
package com.eltara.courier.ui.certify.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eltara.courier.R;
import com.eltara.courier.ui.MyActivity;
import com.eltara.courier.ui.PicturePreviewActivity;
import com.eltara.courier.ui.certify.presenter.CourierCertifyByPeoplePresenter;
import com.eltara.courier.ui.certify.presenter.CourierCertifyByPerpleImpl;

public class ActivityCertifyByPeople extends MyActivity implements
	CourierCertifyByPeopleView {
    
    private TextView tv_upload_state;
    private TextView tv_upload_state_company_server;
    private TextView tv_upload_state_net_pictures;
    
    private ImageView iv_upload_company_card_pic;
    private ImageView iv_upload_company_server;
    private ImageView iv_upload_net_pictures;
    
    /**
     * Created in onCreate before any click listener is attached, so every click and activity
     * result finds it non-null.
     */
    CourierCertifyByPeoplePresenter presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_certify_by_people);
	initTitleBar("快递员认证");
	
	// The presenter gets this activity as its view, which is how the upload callbacks below reach
	// the screen.
	presenter = new CourierCertifyByPerpleImpl(this);
	
	findViewById(R.id.iv_upload_company_card_pic).setOnClickListener(this);
	findViewById(R.id.iv_upload_company_server).setOnClickListener(this);
	findViewById(R.id.iv_upload_net_pictures).setOnClickListener(this);
	
	findViewById(R.id.tv_people_certify).setOnClickListener(this);
	
	findViewById(R.id.tv_company_card_show).setOnClickListener(this);
	findViewById(R.id.tv_company_server_show).setOnClickListener(this);
	findViewById(R.id.tv_net_pictures_show).setOnClickListener(this);
	
	// The status labels and thumbnails are cached here because the upload callbacks change them
	// later, outside onCreate.
	tv_upload_state = (TextView)findViewById(R.id.tv_upload_state);
	tv_upload_state_company_server = (TextView)findViewById(R.id.tv_upload_state_company_server);
	tv_upload_state_net_pictures = (TextView)findViewById(R.id.tv_upload_state_net_pictures);
	
	iv_upload_company_card_pic = (ImageView)findViewById(R.id.iv_upload_company_card_pic);
	iv_upload_company_server = (ImageView)findViewById(R.id.iv_upload_company_server);
	iv_upload_net_pictures = (ImageView)findViewById(R.id.iv_upload_net_pictures);
    }

    @Override
    public Fragment getInstance() {
	return null;
    }

    /**
     * The status label takes the message, a leading icon and a colour resolved from the resource
     * id. The thumbnail is hidden, so this slot cannot be tapped again unless something makes it
     * visible.
     */
    @Override
    public void uploadCompanyCardSuccess(String msg, @ColorRes int resid, Drawable drawable) {
	tv_upload_state.setText(msg);
	tv_upload_state.setVisibility(View.VISIBLE);
	tv_upload_state.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	tv_upload_state.setTextColor(ContextCompat.getColor(this, resid));
	iv_upload_company_card_pic.setVisibility(View.GONE);
    }

    @Override
    public void uploadCompanyServerSuccess(String msg, @ColorRes int resid, Drawable drawable) {
	tv_upload_state_company_server.setText(msg);
	tv_upload_state_company_server.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	tv_upload_state_company_server.setVisibility(View.VISIBLE);
	tv_upload_state_company_server.setTextColor(ContextCompat.getColor(this, resid));
	iv_upload_company_server.setVisibility(View.GONE);
    }

    @Override
    public void uploadNetPicSuccess(String msg, @ColorRes int resid, Drawable drawable) {
	tv_upload_state_net_pictures.setText(msg);
	tv_upload_state_net_pictures.setVisibility(View.VISIBLE);
	tv_upload_state_net_pictures.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	tv_upload_state_net_pictures.setTextColor(ContextCompat.getColor(this, resid));
	iv_upload_net_pictures.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.iv_upload_company_card_pic:
	    // Request codes pair up by slot: 11, 12 and 13 are the local-picture codes and 21, 22 and
	    // 23 the camera codes. The presenter must tell them apart when the result returns.
	    doPickPhotoAction(11, 21);
	    break;
	case R.id.iv_upload_company_server:
	    doPickPhotoAction(12, 22);
	    break;
	case R.id.iv_upload_net_pictures:
	    doPickPhotoAction(13, 23);
	    break;
	case R.id.tv_company_card_show:
	    // All three example links open the preview with the same drawable resource, using a
	    // zoom-in enter animation and no exit animation.
	    PicturePreviewActivity.startPicPreAct(ActivityCertifyByPeople.this, R.drawable.ico_cetify_online);
	    overridePendingTransition(R.anim.zoom_in, 0);
	    break;
	case R.id.tv_company_server_show:
	    PicturePreviewActivity.startPicPreAct(ActivityCertifyByPeople.this, R.drawable.ico_cetify_online);
	    overridePendingTransition(R.anim.zoom_in, 0);
	    break;
	case R.id.tv_net_pictures_show:
	    PicturePreviewActivity.startPicPreAct(ActivityCertifyByPeople.this, R.drawable.ico_cetify_online);
	    overridePendingTransition(R.anim.zoom_in, 0);
	    break;
	case R.id.tv_people_certify:
	    // Submits everything gathered so far. The submit button holds no state of its own.
	    presenter.submitPeopleCertify();
	    break;
	}
    }
    
    /**
     * The codes are final so that the anonymous dialog callback can capture them.
     */
    public void doPickPhotoAction(final int localRequestCode,  final int cameraRequestCode) {
	CharSequence[] items = { "本地图片", "拍照", "取消" };
	MaterialDialog.Builder builder = new MaterialDialog.Builder(this).title("图片来源")
		.cancelable(true).items(items)
		.itemsCallback(new MaterialDialog.ListCallback() {
		    @Override
		    public void onSelection(MaterialDialog dialog, View itemView, int which,
			    CharSequence text) {
			// Item 0 is the local picture and item 1 the camera. Index 2, the cancel entry,
			// matches no case, so nothing is started.
			switch (which) {
			case 0:
			    presenter.startPhoto(localRequestCode);
			    break;
			case 1:
			    presenter.startCamera(cameraRequestCode);
			    break;
			}
		    }
		});
	// Showing a dialog on an activity that is finishing can fail with a window error, so the
	// dialog is skipped in that case.
	if (!isFinishing()) {
	    builder.show();
	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Every result is forwarded, whatever its request or result code, so the presenter must filter
	// out codes it did not issue.
	presenter.onActivityResult(requestCode, resultCode, data);
    }

}
