/*
 * Binds LoginActivity's four view fields to views found in the given source by resource id,
 * casting each to the field's type, and clears them again on unbind.
 */
package com.eltara.martin.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends com.eltara.martin.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.baidu.ocr.ui.R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, com.baidu.ocr.ui.R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, com.eltara.courier.R.id.btn_counter, "field 'btnCounter'");
    target.btnCounter = finder.castView(view, com.eltara.courier.R.id.btn_counter, "field 'btnCounter'");
    view = finder.findRequiredView(source, com.eltara.courier.R.id.et_login_code, "field 'etLoginCode'");
    target.etLoginCode = finder.castView(view, com.eltara.courier.R.id.et_login_code, "field 'etLoginCode'");
    view = finder.findRequiredView(source, com.eltara.courier.R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, com.eltara.courier.R.id.bt_login, "field 'btLogin'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the four fields bind sets, so the activity stops referencing those views once
    // it is unbound.
    target.etPhone = null;
    target.btnCounter = null;
    target.etLoginCode = null;
    target.btLogin = null;
  }
}
