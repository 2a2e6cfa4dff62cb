/*
 * Shows the account page: it finds the avatar and name views, creates an AccountInfoPresenter with
 * this activity as its view and asks it to load data. It then wires the change-avatar row to a
 * photo-source chooser and the logout row to a confirmation dialog. The presenter writes back
 * through the AccountInfoView methods implemented here. Activity results are handed straight to
 * the presenter, so picker and camera results come back to the presenter that started them.
 */
package com.eltara.martin.mine.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.presenter.AccountInfoPresenter;
import com.eltara.util.ToastUtil;

/**
 * 账户信息页面
 */
public class AccountInfoActivity extends BaseFragmentActivity implements AccountInfoView {


    // 页面初始化用到的控件
    ImageView iv_mine_logo;
    TextView mName;

    //presenter
    AccountInfoPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_account_info);
        initTitleBar("账户信息");
        // Both views must be looked up before the presenter is built and initData runs, because
        // the presenter may call showName or getLogoView at once.
        iv_mine_logo = (ImageView) findViewById(R.id.account_info_user_avatar);
        mName = (TextView) findViewById(R.id.account_info_user_name);
        presenter = new AccountInfoPresenter(this);
        presenter.initData();

        RelativeLayout changeAvatar = (RelativeLayout) findViewById(R.id.account_info_change_avatar);
        RelativeLayout rv_loginout = (RelativeLayout) findViewById(R.id.rv_loginout);
        changeAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPickPhotoAction();
            }
        });
        rv_loginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the presenter without checking the request code, so the
        // presenter decides which requests belong to photo picking or the camera.
        presenter.result(requestCode, resultCode, data);
    }

    /**
     * 注销
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(getAct()).setMessage("是否要注销登录").setPositiveButton(
                "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Confirming sets result code 3000 and closes the page; the activity that
                        // opened this page can read that code in its own onActivityResult to end
                        // the session.
                        System.out.println("点击了退出");
                        // 结束当前账号登录
                        setResult(3000); //注销
                        finish();

                    }
                }).setNegativeButton("取消", null).show();
    }


    /**
     * @see AccountInfoView
     */
    public ImageView getLogoView() {
        // Gives the presenter the avatar view so it can load or set the head picture itself.
        return iv_mine_logo;
    }

    public void showName(String name) {
        mName.setText(name);
    }

    public void showProgressBar(String mgs) {
        progressShow(mgs);
    }

    public void hideProgressBar() {
        progressHide();
    }

    public void showToast(String mgs) {
        ToastUtil.show(this, mgs);
    }

    /**
     * Restores the bundled placeholder, for example after the presenter clears the head picture.
     */
    public void setEmptyHead() {
        iv_mine_logo.setImageResource(R.drawable.ico_photo);
    }



    public void doPickPhotoAction() {
        // Skips the chooser when the activity is already closing, so no dialog is attached to a
        // window that is going away.
        if (isFinishing()) {
            return;
        }
        UIExtKt.showSingleSelectDialog(this, "图片来源",
                new CharSequence[]{"本地图片", "拍照", "清除头像", "取消"}, (integer, sequence) -> {
                    // The index follows the option array: 0 local image, 1 camera, 2 clear avatar.
                    // Index 3 (cancel) has no case and does nothing.
                    switch (integer) {
                        case 0:
                            presenter.startPhoto();
                            break;
                        case 1:
                            presenter.startCamera();
                            break;
                        case 2:
                            presenter.clearHeadPic();
                            break;
                    }
                    // The callback has to return a value, and null is returned here.
                    return null;
                });
    }

    @Override
    public Activity getAct() {
        return this;
    }
}
