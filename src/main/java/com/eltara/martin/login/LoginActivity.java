/*
 * Login screen that serves as the view for a LoginPresenter. onCreate inflates the layout, binds
 * the four widgets, builds the presenter around this activity and sends both button clicks through
 * onClick. The presenter reads the trimmed phone and code back through getMobilePhone and
 * getPassword. It reports back through the toast, loading-dialog and navigation callbacks.
 */
package com.eltara.martin.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornemex.mylibrary.base.BaseActivity;
import com.dornemex.mylibrary.util.ToastUtil;
import com.eltara.courier.R;
import com.eltara.martin.ActivityCourierHelperMain;
import com.eltara.martin.login.presenter.ILoginPresenter;
import com.eltara.martin.login.presenter.LoginPresenter;
import com.eltara.martin.login.view.LoginView;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {
    @Bind(com.baidu.ocr.ui.R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_counter)
    Button btnCounter;
    @Bind(R.id.et_login_code)
    EditText etLoginCode;
    @Bind(R.id.bt_login)
    Button btLogin;
    ILoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before the listeners below are attached, since the @Bind button fields are null
        // until binding fills them.
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter(this);
        btnCounter.setOnClickListener(this);
        btLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares views by identity, so only the two registered buttons reach the presenter; any
        // other view is ignored.
        if (btnCounter == v) {
            loginPresenter.getPassword();
        } else if (btLogin == v) {
            loginPresenter.login();
        }
    }

    @Override
    public String getMobilePhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etLoginCode.getText().toString().trim();
    }

    @Override
    public void onLoginResult(boolean isLoginSucess) {

    }

    @Override
    public void showLoading() {
        showProgressDialog("正在登录...",null);
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showToast(int stringId) {
        ToastUtil.show(this, stringId);
    }

    @Override
    public void startToMain() {
        Intent intent = new Intent(this, ActivityCourierHelperMain.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so pressing back on the main
        // screen does not return here.
        this.finish();
    }

    @Override
    public void loginFail() {

    }
}
