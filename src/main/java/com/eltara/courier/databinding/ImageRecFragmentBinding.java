/*
 * Binds R.layout.image_rec_fragment, a LinearLayout root with a Button, a RecyclerView and a
 * TextView, to final fields. Both inflate overloads lead into bind, which checks the three ids in
 * order and builds the binding only if all of them are found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ImageRecFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartRec;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvTip;

  private ImageRecFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartRec,
      @NonNull RecyclerView rvImage, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnStartRec = btnStartRec;
    this.rvImage = rvImage;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRecFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, parent still shapes the root's layout params,
   * but adding the view is left to the caller.
   */
  @NonNull
  public static ImageRecFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_rec_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRecFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is btn_start_rec, rv_image, tv_tip; if rv_image is the first absent one, id equals
    // R.id.rv_image when the block is left, and the exception names it.
    missingId: {
      id = R.id.btn_start_rec;
      Button btnStartRec = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRec == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ImageRecFragmentBinding((LinearLayout) rootView, btnStartRec, rvImage, tvTip);
    }
    // Runs only after a break from the block above, and resolves the failing integer id to its
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
