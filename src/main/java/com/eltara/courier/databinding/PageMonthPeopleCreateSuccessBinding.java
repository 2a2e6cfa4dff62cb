/*
 * Inflates the page_month_people_create_success layout and binds its LinearLayout root to five
 * TextViews. These cover copying a URL, ignoring, going to prices, a WeChat binding action and
 * resending an activation SMS. Both inflate overloads pass the new view to bind, which looks the
 * five ids up in a fixed order. The first id that is not found stops the process with a
 * NullPointerException naming that id, so a binding never holds a partial set of views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageMonthPeopleCreateSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageMonthPeopleCreateCopyUrl;

  @NonNull
  public final TextView pageMonthPeopleCreateSuccessIgnore;

  @NonNull
  public final TextView pageMonthPeopleCreateSuccessToPrice;

  @NonNull
  public final TextView pageScanBindMonthWechat;

  @NonNull
  public final TextView resendActivationSms;

  private PageMonthPeopleCreateSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageMonthPeopleCreateCopyUrl,
      @NonNull TextView pageMonthPeopleCreateSuccessIgnore,
      @NonNull TextView pageMonthPeopleCreateSuccessToPrice,
      @NonNull TextView pageScanBindMonthWechat, @NonNull TextView resendActivationSms) {
    this.rootView = rootView;
    this.pageMonthPeopleCreateCopyUrl = pageMonthPeopleCreateCopyUrl;
    this.pageMonthPeopleCreateSuccessIgnore = pageMonthPeopleCreateSuccessIgnore;
    this.pageMonthPeopleCreateSuccessToPrice = pageMonthPeopleCreateSuccessToPrice;
    this.pageScanBindMonthWechat = pageScanBindMonthWechat;
    this.resendActivationSms = resendActivationSms;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMonthPeopleCreateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMonthPeopleCreateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so that root is the created view. parent, if given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.page_month_people_create_success, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, since addView is invoked on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMonthPeopleCreateSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks stop at the first missing view. If the copy-url view exists but
    // page_month_people_create_success_ignore does not, id is left at the ignore view and the
    // three later lookups never run.
    missingId: {
      id = R.id.page_month_people_create_copy_url;
      TextView pageMonthPeopleCreateCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleCreateCopyUrl == null) {
        break missingId;
      }

      id = R.id.page_month_people_create_success_ignore;
      TextView pageMonthPeopleCreateSuccessIgnore = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleCreateSuccessIgnore == null) {
        break missingId;
      }

      id = R.id.page_month_people_create_success_to_price;
      TextView pageMonthPeopleCreateSuccessToPrice = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleCreateSuccessToPrice == null) {
        break missingId;
      }

      // This id is named page_scan_bind_month_wechat, even though it is bound in the success
      // page's layout.
      id = R.id.page_scan_bind_month_wechat;
      TextView pageScanBindMonthWechat = ViewBindings.findChildViewById(rootView, id);
      if (pageScanBindMonthWechat == null) {
        break missingId;
      }

      id = R.id.resend_activation_sms;
      TextView resendActivationSms = ViewBindings.findChildViewById(rootView, id);
      if (resendActivationSms == null) {
        break missingId;
      }

      // Reaching this line means all five views were found. The cast requires the root of the
      // layout to be a LinearLayout.
      return new PageMonthPeopleCreateSuccessBinding((LinearLayout) rootView,
          pageMonthPeopleCreateCopyUrl, pageMonthPeopleCreateSuccessIgnore,
          pageMonthPeopleCreateSuccessToPrice, pageScanBindMonthWechat, resendActivationSms);
    }
    // The message is built from the id set by the last attempted lookup, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
