/*
 * Wraps the views of the fragment_enterprise_dispatch layout, a LinearLayout root with seven
 * required children, in one object that has a typed final field per child. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or pass a root they
 * already inflated straight to bind. bind looks up each child by id in a fixed order. It throws a
 * NullPointerException naming the first id that is absent, so a binding object exists only when
 * every child was found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentEnterpriseDispatchBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView emptyViewTvText;

  /**
   * Holds the EnterpriseDispatchInputBinding that bind builds from the view found under
   * enterprise_dispatch_input_view, not that view itself.
   */
  @NonNull
  public final EnterpriseDispatchInputBinding enterpriseDispatchInputView;

  @NonNull
  public final RecyclerView enterpriseDispatchRvList;

  @NonNull
  public final LinearLayout enterpriseLlChoose;

  @NonNull
  public final TextView enterpriseTvChoose;

  @NonNull
  public final TextView enterpriseTvRecord;

  private FragmentEnterpriseDispatchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull TextView emptyViewTvText,
      @NonNull EnterpriseDispatchInputBinding enterpriseDispatchInputView,
      @NonNull RecyclerView enterpriseDispatchRvList, @NonNull LinearLayout enterpriseLlChoose,
      @NonNull TextView enterpriseTvChoose, @NonNull TextView enterpriseTvRecord) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyViewTvText = emptyViewTvText;
    this.enterpriseDispatchInputView = enterpriseDispatchInputView;
    this.enterpriseDispatchRvList = enterpriseDispatchRvList;
    this.enterpriseLlChoose = enterpriseLlChoose;
    this.enterpriseTvChoose = enterpriseTvChoose;
    this.enterpriseTvRecord = enterpriseTvRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create fitting layout params for the root.
    // Attaching is left to the explicit addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_enterprise_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseDispatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_view_tv_text;
      TextView emptyViewTvText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTvText == null) {
        break missingId;
      }

      id = R.id.enterprise_dispatch_input_view;
      View enterpriseDispatchInputView = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseDispatchInputView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view; its
      // result, not the raw view, goes to the constructor.
      EnterpriseDispatchInputBinding binding_enterpriseDispatchInputView = EnterpriseDispatchInputBinding.bind(enterpriseDispatchInputView);

      id = R.id.enterprise_dispatch_rv_list;
      RecyclerView enterpriseDispatchRvList = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseDispatchRvList == null) {
        break missingId;
      }

      id = R.id.enterprise_ll_choose;
      LinearLayout enterpriseLlChoose = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLlChoose == null) {
        break missingId;
      }

      id = R.id.enterprise_tv_choose;
      TextView enterpriseTvChoose = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseTvChoose == null) {
        break missingId;
      }

      id = R.id.enterprise_tv_record;
      TextView enterpriseTvRecord = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseTvRecord == null) {
        break missingId;
      }

      return new FragmentEnterpriseDispatchBinding((LinearLayout) rootView, contentView,
          emptyViewTvText, binding_enterpriseDispatchInputView, enterpriseDispatchRvList,
          enterpriseLlChoose, enterpriseTvChoose, enterpriseTvRecord);
    }
    // Reached only through a break, when id still holds the first lookup that returned null; later
    // ids are never checked. For example, if both empty_view_tv_text and enterprise_tv_record are
    // absent, the message names empty_view_tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
