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

/**
 * Binds activity_cooperation. The root must be a LinearLayout or the cast on return throws
 * ClassCastException.
 */
public final class ActivityCooperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cooperationBuyPaper;

  @NonNull
  public final RecyclerView cooperationCompanies;

  private ActivityCooperationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cooperationBuyPaper, @NonNull RecyclerView cooperationCompanies) {
    this.rootView = rootView;
    this.cooperationBuyPaper = cooperationBuyPaper;
    this.cooperationCompanies = cooperationCompanies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCooperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCooperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so parent still supplies layout params. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_cooperation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCooperationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and id keeps the one being tried, so the exception names the first
    // missing view.
    missingId: {
      id = R.id.cooperation_buy_paper;
      TextView cooperationBuyPaper = ViewBindings.findChildViewById(rootView, id);
      if (cooperationBuyPaper == null) {
        break missingId;
      }

      id = R.id.cooperation_companies;
      RecyclerView cooperationCompanies = ViewBindings.findChildViewById(rootView, id);
      if (cooperationCompanies == null) {
        break missingId;
      }

      return new ActivityCooperationBinding((LinearLayout) rootView, cooperationBuyPaper,
          cooperationCompanies);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
