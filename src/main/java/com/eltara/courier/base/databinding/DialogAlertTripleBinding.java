/*
 * Binds a layout whose root is a QMUIRoundLinearLayout, exposing three QMUIRoundButton fields and
 * two text views. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * the five views by ID in declaration order and throws a NullPointerException naming the first one
 * not found, so a binding object exists only when every field is non-null.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogAlertTripleBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnFirst;

  @NonNull
  public final QMUIRoundButton btnSecond;

  @NonNull
  public final QMUIRoundButton btnThird;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogAlertTripleBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btnFirst, @NonNull QMUIRoundButton btnSecond,
      @NonNull QMUIRoundButton btnThird, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent, if any, only supplies layout params; attaching happens
    // via addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertTripleBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to its ID; if btn_second is absent,
    // btn_first is found, the next lookup fails, and the message ends in id/btn_second without
    // btn_third being searched.
    missingId: {
      id = R.id.btn_first;
      QMUIRoundButton btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      QMUIRoundButton btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.btn_third;
      QMUIRoundButton btnThird = ViewBindings.findChildViewById(rootView, id);
      if (btnThird == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException rather than a missing-ID error.
      return new DialogAlertTripleBinding((QMUIRoundLinearLayout) rootView, btnFirst, btnSecond,
          btnThird, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
