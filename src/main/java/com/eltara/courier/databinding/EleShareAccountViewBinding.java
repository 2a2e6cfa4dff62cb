/*
 * Gives typed access to three text views of a layout whose views are placed straight into a
 * caller-supplied parent. inflate adds the layout's views to that parent and then binds the parent
 * itself, so getRoot returns the parent rather than a newly created view. bind looks up each
 * required view by ID and throws on the first one it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class EleShareAccountViewBinding implements ViewBinding {
  private final View rootView;

  public final TextView tvShareAcctName;

  public final TextView tvShareModifyRecord;

  public final TextView tvShareRemainCount;

  private EleShareAccountViewBinding(View rootView, TextView tvShareAcctName,
      TextView tvShareModifyRecord, TextView tvShareRemainCount) {
    this.rootView = rootView;
    this.tvShareAcctName = tvShareAcctName;
    this.tvShareModifyRecord = tvShareModifyRecord;
    this.tvShareRemainCount = tvShareRemainCount;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent throws before anything is inflated, because the layout's views can only be added
   * directly into a parent; the resulting binding's root is that parent.
   */
  public static EleShareAccountViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ele_share_account_view, parent);
    return bind(parent);
  }

  /**
   * Lookups run in field order, so if several views are missing the exception names the first one,
   * e.g. tv_share_acct_name before the other two.
   */
  public static EleShareAccountViewBinding bind(View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_share_acct_name;
      TextView tvShareAcctName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAcctName == null) {
        break missingId;
      }

      id = R.id.tv_share_modify_record;
      TextView tvShareModifyRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvShareModifyRecord == null) {
        break missingId;
      }

      id = R.id.tv_share_remain_count;
      TextView tvShareRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRemainCount == null) {
        break missingId;
      }

      return new EleShareAccountViewBinding(rootView, tvShareAcctName, tvShareModifyRecord,
          tvShareRemainCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
