/*
 * Holds typed references to the views of the dialog_platform_rules layout, whose root is a
 * ScrollView. Callers get an instance from one of the two inflate methods, or from bind on a view
 * they already inflated, and both inflate paths end in bind. bind looks up each required child by
 * id and either builds the object with all four references or throws, so a returned instance never
 * has a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/** A view binding class for the view {@code R.layout.dialog_platform_rules}. */
public final class DialogPlatformRulesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * ScrollView, so the layout root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogPlatformRulesCompleted;

  @NonNull
  public final LinearLayout dialogPlatformRulesContainer;

  @NonNull
  public final TextView dialogPlatformRulesOpen;

  @NonNull
  public final ImageView dialogPlatformRusesClose;

  private DialogPlatformRulesBinding(@NonNull ScrollView rootView,
      @NonNull TextView dialogPlatformRulesCompleted,
      @NonNull LinearLayout dialogPlatformRulesContainer,
      @NonNull TextView dialogPlatformRulesOpen,
      @NonNull ImageView dialogPlatformRusesClose) {
    this.rootView = rootView;
    this.dialogPlatformRulesCompleted = dialogPlatformRulesCompleted;
    this.dialogPlatformRulesContainer = dialogPlatformRulesContainer;
    this.dialogPlatformRulesOpen = dialogPlatformRulesOpen;
    this.dialogPlatformRusesClose = dialogPlatformRusesClose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatformRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes are not turned into layout params
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // rather than parent, while parent still supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_platform_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_platform_rules_completed;
      TextView dialogPlatformRulesCompleted = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformRulesCompleted == null) {
        break missingId;
      }

      id = R.id.dialog_platform_rules_container;
      LinearLayout dialogPlatformRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformRulesContainer == null) {
        break missingId;
      }

      id = R.id.dialog_platform_rules_open;
      TextView dialogPlatformRulesOpen = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformRulesOpen == null) {
        break missingId;
      }

      id = R.id.dialog_platform_ruses_close;
      ImageView dialogPlatformRusesClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformRusesClose == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a ScrollView
      // surfaces here as ClassCastException.
      return new DialogPlatformRulesBinding((ScrollView) rootView, dialogPlatformRulesCompleted,
          dialogPlatformRulesContainer, dialogPlatformRulesOpen, dialogPlatformRusesClose);
    }
    // getResourceName turns the int id into its full package:id/name form, so the message ends
    // with id/dialog_platform_rules_open when that view was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
