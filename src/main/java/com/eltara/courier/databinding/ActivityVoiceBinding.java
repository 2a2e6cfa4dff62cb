/*
 * Holds typed references to four views of the activity_voice layout, whose root must be a
 * RelativeLayout rather than the LinearLayout used by the neighboring bindings. inflate builds the
 * tree and passes it to bind. bind resolves two ImageViews, a QMUILoadingView and a TextView in a
 * fixed order and throws on the first one that is missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ActivityVoiceBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView voiceDoing;

  @NonNull
  public final ImageView voiceLoading;

  @NonNull
  public final QMUILoadingView voiceLoadingView;

  @NonNull
  public final TextView voiceTextTips;

  private ActivityVoiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView voiceDoing,
      @NonNull ImageView voiceLoading, @NonNull QMUILoadingView voiceLoadingView,
      @NonNull TextView voiceTextTips) {
    this.rootView = rootView;
    this.voiceDoing = voiceDoing;
    this.voiceLoading = voiceLoading;
    this.voiceLoadingView = voiceLoadingView;
    this.voiceTextTips = voiceTextTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The root is inflated unattached and then
   * added with addView, so the binding still wraps the layout root.
   */
  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // For example, when voice_loading_view is absent the block exits after the third lookup with
    // id equal to R.id.voice_loading_view, and voice_text_tips is never searched.
    missingId: {
      id = R.id.voice_doing;
      ImageView voiceDoing = ViewBindings.findChildViewById(rootView, id);
      if (voiceDoing == null) {
        break missingId;
      }

      id = R.id.voice_loading;
      ImageView voiceLoading = ViewBindings.findChildViewById(rootView, id);
      if (voiceLoading == null) {
        break missingId;
      }

      id = R.id.voice_loading_view;
      QMUILoadingView voiceLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceLoadingView == null) {
        break missingId;
      }

      id = R.id.voice_text_tips;
      TextView voiceTextTips = ViewBindings.findChildViewById(rootView, id);
      if (voiceTextTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout,
      // even when all four ids were found.
      return new ActivityVoiceBinding((RelativeLayout) rootView, voiceDoing, voiceLoading,
          voiceLoadingView, voiceTextTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
