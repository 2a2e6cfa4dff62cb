/*
 * Maps the four child views of the dialog_choose_system_template layout, under a
 * QMUIRoundLinearLayout root, to typed fields. The inflate overloads inflate the layout and pass
 * it to bind, which looks up each view by id. It constructs the binding only when all four are
 * found, and otherwise throws with the missing view's resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogChooseSystemTemplateBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final RelativeLayout dialogRlTitle;

  @NonNull
  public final RecyclerView systemTemplateList;

  @NonNull
  public final MultipleStatusView systemTemplateStatusView;

  /**
   * Private, so instances come only from bind, after all four views were found.
   */
  private DialogChooseSystemTemplateBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView dialogIvClose, @NonNull RelativeLayout dialogRlTitle,
      @NonNull RecyclerView systemTemplateList,
      @NonNull MultipleStatusView systemTemplateStatusView) {
    this.rootView = rootView;
    this.dialogIvClose = dialogIvClose;
    this.dialogRlTitle = dialogRlTitle;
    this.systemTemplateList = systemTemplateList;
    this.systemTemplateStatusView = systemTemplateStatusView;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSystemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSystemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the inflated root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_system_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSystemTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first absent view breaks out with id still set to its id; views after it are not
    // searched.
    missingId: {
      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_rl_title;
      RelativeLayout dialogRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlTitle == null) {
        break missingId;
      }

      id = R.id.system_template_list;
      RecyclerView systemTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (systemTemplateList == null) {
        break missingId;
      }

      id = R.id.system_template_statusView;
      MultipleStatusView systemTemplateStatusView = ViewBindings.findChildViewById(rootView, id);
      if (systemTemplateStatusView == null) {
        break missingId;
      }

      // Requires the layout's top element to be a QMUIRoundLinearLayout; any other root class
      // throws ClassCastException.
      return new DialogChooseSystemTemplateBinding((QMUIRoundLinearLayout) rootView, dialogIvClose,
          dialogRlTitle, systemTemplateList, systemTemplateStatusView);
    }
    // Only reached after a break. The name comes back as package:type/entry, such as one ending in
    // id/system_template_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
