/*
 * Binds the fragment_backup_photo_dialog layout, rooted at a QMUIRoundLinearLayout, to eleven
 * typed fields: two divider views, an EditText, two RecyclerViews and six TextViews. Callers
 * inflate it fresh or pass an existing root to bind. Either way bind resolves all eleven children
 * by id in declaration order and builds the binding only when every one is found. The first
 * missing child ends the search and is reported by resource name, and a root of another type fails
 * at the cast.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class FragmentBackupPhotoDialogBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * divider and divider2 are typed as plain View, so any view class in the layout can fill them
   * without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etCargoName;

  @NonNull
  public final RecyclerView rvCargo;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCargoInfo;

  @NonNull
  public final TextView tvCargoName;

  @NonNull
  public final TextView tvCargoPhotos;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPhotoTip;

  /**
   * Parameters follow the same order as the lookups in bind, which runs alphabetically by id from
   * divider to tv_photo_tip.
   */
  private FragmentBackupPhotoDialogBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull View divider, @NonNull View divider2, @NonNull EditText etCargoName,
      @NonNull RecyclerView rvCargo, @NonNull RecyclerView rvPhotos, @NonNull TextView tvCancel,
      @NonNull TextView tvCargoInfo, @NonNull TextView tvCargoName, @NonNull TextView tvCargoPhotos,
      @NonNull TextView tvOk, @NonNull TextView tvPhotoTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.etCargoName = etCargoName;
    this.rvCargo = rvCargo;
    this.rvPhotos = rvPhotos;
    this.tvCancel = tvCancel;
    this.tvCargoInfo = tvCargoInfo;
    this.tvCargoName = tvCargoName;
    this.tvCargoPhotos = tvCargoPhotos;
    this.tvOk = tvOk;
    this.tvPhotoTip = tvPhotoTip;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. Attaching happens on the next
    // lines so that bind always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_backup_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupPhotoDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      // This is the first check, so if neither divider exists the error names divider, not
      // divider2.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_cargo_name;
      EditText etCargoName = ViewBindings.findChildViewById(rootView, id);
      if (etCargoName == null) {
        break missingId;
      }

      id = R.id.rv_cargo;
      RecyclerView rvCargo = ViewBindings.findChildViewById(rootView, id);
      if (rvCargo == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cargo_info;
      TextView tvCargoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoInfo == null) {
        break missingId;
      }

      // tv_cargo_name and et_cargo_name are separate ids, one for a TextView and one for the
      // EditText, and each must be present.
      id = R.id.tv_cargo_name;
      TextView tvCargoName = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoName == null) {
        break missingId;
      }

      id = R.id.tv_cargo_photos;
      TextView tvCargoPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoPhotos == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_photo_tip;
      TextView tvPhotoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentBackupPhotoDialogBinding((QMUIRoundLinearLayout) rootView, divider,
          divider2, etCargoName, rvCargo, rvPhotos, tvCancel, tvCargoInfo, tvCargoName,
          tvCargoPhotos, tvOk, tvPhotoTip);
    }
    // Example: with every view present except tv_ok, id is R.id.tv_ok here. The message then reads
    // "Missing required view with ID: " followed by the package name and :id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
