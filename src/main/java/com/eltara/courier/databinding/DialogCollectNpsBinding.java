/*
 * Creates a holder for the dialog_collect_nps layout with its LinearLayout root and four children:
 * a QMUIRoundButton, an EditText, a RecyclerView and a TextView. Inflation goes through bind,
 * which checks each id in turn and calls the private constructor only when none is absent;
 * otherwise it throws with the missing id's name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogCollectNpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton dialogBtCommit;

  @NonNull
  public final EditText dialogEtSuggest;

  @NonNull
  public final RecyclerView dialogRvScore;

  @NonNull
  public final TextView dialogTvClose;

  private DialogCollectNpsBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton dialogBtCommit, @NonNull EditText dialogEtSuggest,
      @NonNull RecyclerView dialogRvScore, @NonNull TextView dialogTvClose) {
    this.rootView = rootView;
    this.dialogBtCommit = dialogBtCommit;
    this.dialogEtSuggest = dialogEtSuggest;
    this.dialogRvScore = dialogRvScore;
    this.dialogTvClose = dialogTvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectNpsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so it happens after inflation; a null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.dialog_collect_nps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectNpsBinding bind(@NonNull View rootView) {
    int id;
    // Order only affects which id the error names: with the EditText and RecyclerView both absent,
    // the break happens at dialog_et_suggest and the RecyclerView id is never checked.
    missingId: {
      id = R.id.dialog_bt_commit;
      QMUIRoundButton dialogBtCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtCommit == null) {
        break missingId;
      }

      id = R.id.dialog_et_suggest;
      EditText dialogEtSuggest = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtSuggest == null) {
        break missingId;
      }

      id = R.id.dialog_rv_score;
      RecyclerView dialogRvScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogRvScore == null) {
        break missingId;
      }

      id = R.id.dialog_tv_close;
      TextView dialogTvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvClose == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other class makes the cast throw ClassCastException.
      return new DialogCollectNpsBinding((LinearLayout) rootView, dialogBtCommit, dialogEtSuggest,
          dialogRvScore, dialogTvClose);
    }
    // id still holds the failed lookup, and getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
