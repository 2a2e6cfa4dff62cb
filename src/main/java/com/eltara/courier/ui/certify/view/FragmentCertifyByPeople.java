/*
 * Runs the courier certification screen: three image-upload slots, three sample-picture previews
 * and a submit button, all dispatched from one click handler to a presenter. onCreateView creates
 * the presenter and caches the status views, so it must run before any click, activity result or
 * upload callback. The presenter reports uploads through the three upload*Success callbacks, which
 * swap a slot's image for a status line. Clicks and three lifecycle methods pass through lazily
 * built AndroidAopJoinPoint objects, while each $$AndroidAOP method holds the real body. A camera
 * pick crosses two callbacks, the chooser and the permission grant, which share cameraRequestCode.
 */
package com.eltara.courier.ui.certify.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.PermissionNeed;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.ui.PicturePreviewActivity;
import com.eltara.courier.ui.certify.presenter.CourierCertifyByPeoplePresenter;
import com.eltara.courier.ui.certify.presenter.CourierCertifyByPerpleImpl;
import com.eltara.courier.ui.template.MyFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 快递员个人认证
 */
public class FragmentCertifyByPeople extends MyFragment implements CourierCertifyByPeopleView {
  private static final int REQUEST_CODE_PERMISSION_CAMERA = 1;
  CourierCertifyByPeoplePresenter presenter = null;

  /**
   * Status lines and tap targets for the three slots. They stay null until onCreateView looks them
   * up, and the upload callbacks write to them.
   */
  private TextView tv_upload_state, tv_upload_state_company_server, tv_upload_state_net_pictures;
  private ImageView iv_upload_company_card_pic, iv_upload_company_server, iv_upload_net_pictures;
  /**
   * Camera request code for the pending pick. The chooser callback writes it and the permission
   * callback reads it later, so a newer camera choice overwrites an older one.
   */
  private int cameraRequestCode;

  // Join points built lazily by the AOP wrappers below
  private volatile AndroidAopJoinPoint onClick$$7cfcc60223a0fb269ccfe39bf968f83b$$AndroidAOPField;
  /**
   * These fields are volatile so that a join point published by one thread during double-checked
   * initialisation is seen fully built by another thread.
   */
  private volatile AndroidAopJoinPoint onHiddenChanged$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField;
  private volatile AndroidAopJoinPoint onResume$$a4dbf2b375d308ac52fec3f1f266d500$$AndroidAOPField;
  private volatile AndroidAopJoinPoint setUserVisibleHint$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField;

  @Nullable
  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to container
    // itself.
    View view = inflater.inflate(R.layout.activity_certify_by_people, container, false);

    initTitleBar(view, "快递员认证");

    // The presenter is created here and not at construction, so it is null until the view exists,
    // and every handler below depends on it.
    presenter = new CourierCertifyByPerpleImpl(this);

    // Each listener is this, meaning the public onClick, so every tap passes through the join
    // point before it reaches the dispatch switch.
    view.findViewById(R.id.iv_upload_company_card_pic).setOnClickListener(this);
    view.findViewById(R.id.iv_upload_company_server).setOnClickListener(this);
    view.findViewById(R.id.iv_upload_net_pictures).setOnClickListener(this);
    view.findViewById(R.id.tv_people_certify).setOnClickListener(this);

    view.findViewById(R.id.tv_company_card_show).setOnClickListener(this);
    view.findViewById(R.id.tv_company_server_show).setOnClickListener(this);
    view.findViewById(R.id.tv_net_pictures_show).setOnClickListener(this);

    tv_upload_state = (TextView) view.findViewById(R.id.tv_upload_state);
    tv_upload_state_company_server = (TextView) view.findViewById(R.id.tv_upload_state_company_server);
    tv_upload_state_net_pictures = (TextView) view.findViewById(R.id.tv_upload_state_net_pictures);

    iv_upload_company_card_pic = (ImageView) view.findViewById(R.id.iv_upload_company_card_pic);
    iv_upload_company_server = (ImageView) view.findViewById(R.id.iv_upload_company_server);
    iv_upload_net_pictures = (ImageView) view.findViewById(R.id.iv_upload_net_pictures);

    return view;
  }

  /**
   * Presenter callback for the first slot. colorId is a color resource id resolved against
   * mParent, not a color value. The drawable goes at the text's left edge, and the image is hidden
   * so the status line takes the place of the tap target.
   */
  @Override public void uploadCompanyCardSuccess(String msg, int colorId, Drawable drawable) {
    tv_upload_state.setText(msg);
    tv_upload_state.setVisibility(View.VISIBLE);
    tv_upload_state.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    tv_upload_state.setTextColor(ContextCompat.getColor(mParent,colorId));
    iv_upload_company_card_pic.setVisibility(View.GONE);
  }

  /**
   * Same as uploadCompanyCardSuccess, applied to the second slot's views.
   */
  @Override public void uploadCompanyServerSuccess(String msg, int colorId, Drawable drawable) {
    tv_upload_state_company_server.setText(msg);
    tv_upload_state_company_server.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    tv_upload_state_company_server.setVisibility(View.VISIBLE);
    tv_upload_state_company_server.setTextColor(ContextCompat.getColor(mParent,colorId));
    iv_upload_company_server.setVisibility(View.GONE);
  }

  /**
   * Same pattern, applied to the third slot's views.
   */
  @Override public void uploadNetPicSuccess(String msg, int colorId, Drawable drawable) {
    tv_upload_state_net_pictures.setText(msg);
    tv_upload_state_net_pictures.setVisibility(View.VISIBLE);
    tv_upload_state_net_pictures.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    tv_upload_state_net_pictures.setTextColor(ContextCompat.getColor(mParent,colorId));
    iv_upload_net_pictures.setVisibility(View.GONE);
  }

  /**
   * Real click body, reached through the join point's invoker. Each upload slot passes its own
   * pair of request codes, local first and camera second; for example, the second slot passes 12
   * and 22.
   */
  @AopKeep
  public final void onClick$$7cfcc60223a0fb269ccfe39bf968f83b$$AndroidAOP(View v) {
    switch (v.getId()) {
      case R.id.iv_upload_company_card_pic:
        doPickPhotoAction(11, 21);

        break;
      case R.id.iv_upload_company_server:
        doPickPhotoAction(12, 22);
        break;
      case R.id.iv_upload_net_pictures:
        doPickPhotoAction(13, 23);
        break;
      // Preview taps open a sample picture by drawable id. The transition call follows the launch
      // so zoom_in animates the entering screen, and 0 gives the leaving screen no animation.
      case R.id.tv_company_card_show:
        PicturePreviewActivity.startPicPreAct(mParent, R.drawable.company_card);
        mParent.overridePendingTransition(R.anim.zoom_in, 0);
        break;
      case R.id.tv_company_server_show:
        PicturePreviewActivity.startPicPreAct(mParent, R.drawable.company_server);
        mParent.overridePendingTransition(R.anim.zoom_in, 0);
        break;
      case R.id.tv_net_pictures_show:
        PicturePreviewActivity.startPicPreAct(mParent, R.drawable.net_pictures);
        mParent.overridePendingTransition(R.anim.zoom_in, 0);
        break;
      case R.id.tv_people_certify:
        presenter.submitPeopleCertify();
        break;
      // Any other id does nothing.
      default:
        break;
    }
  }

  /**
   * Shows a three-item source chooser unless the host activity is finishing. Index 0 asks the
   * presenter for a local pick with localRequestCode. Index 1 stores cameraRequestCode and starts
   * the permission check. Index 2, or any other index, does nothing.
   */
  public void doPickPhotoAction(final int localRequestCode, final int cameraRequestCode) {
    if (mParent.isFinishing()) return;
    String[] items = {"本地图片", "拍照", "取消"};
    UIExtKt.showSingleSelectDialog(mParent, "图片来源", items, (integer, sequence) -> {
      switch (integer) {
        case 0:
          presenter.startPhoto(localRequestCode);
          break;
        case 1:
          // The field must be set, not just the parameter, because the permission callback runs
          // later and reads this.cameraRequestCode. For example, choosing the camera on the second
          // slot stores 22, so startCamera(22) follows a grant.
          this.cameraRequestCode = cameraRequestCode;
          checkPermission();
          break;

        default:
          break;
      }
      // The callback has an object return type, so the lambda returns null.
      return null;
    });
  }

  /**
   * Asks PermissionTools for the camera permission set and passes a callback that starts the
   * camera with cameraRequestCode. The code is read when the callback runs, not when it is
   * created.
   */
  private void checkPermission() {
    PermissionTools.Companion.request(this, PermissionNeed.PERMISSIONS_CAMERA, new Function0<Unit>() {
      @Override
      public Unit invoke() {
        presenter.startCamera(cameraRequestCode);
          // Returning null satisfies the Unit return type from Java.
          return null;
      }
    });
  }

  /**
   * Every result is forwarded after super, whatever its request code, so the presenter has to tell
   * its own codes apart.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    presenter.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * The first call builds the join point under double-checked locking on this, and later calls
   * reuse it. Each call passes v to joinPointExecute as a one-element array.
   */
  @Override
  @AopKeep
  public void onClick(View v) {
    try {
      if (onClick$$7cfcc60223a0fb269ccfe39bf968f83b$$AndroidAOPField == null) {
        synchronized (this) {
          if (onClick$$7cfcc60223a0fb269ccfe39bf968f83b$$AndroidAOPField == null) {
            // The point is fully configured before it is assigned to the volatile field, so no
            // thread sees it half built. The first argument is the invoker's qualified name with
            // dots replaced by underscores, and the fourth names the method that holds the real
            // body.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentCertifyByPeople$Invokec2898108c5008a7c567e6bb2fb8914af",
                FragmentCertifyByPeople.class, "onClick",
                "onClick$$7cfcc60223a0fb269ccfe39bf968f83b$$AndroidAOP", false, this);
            // Click calls use a click matcher class, while the three lifecycle wrappers share one
            // lifecycle matcher class.
            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setInvokeMethod(new FragmentCertifyByPeople$Invokec2898108c5008a7c567e6bb2fb8914af(), false);
            onClick$$7cfcc60223a0fb269ccfe39bf968f83b$$AndroidAOPField = point;
          }
        }
      }
      onClick$$7cfcc60223a0fb269ccfe39bf968f83b$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
    } catch (Throwable undeclared$) {
      // Any throwable, checked ones included, leaves unchanged through rethrow$.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Same lazy join-point pattern for onHiddenChanged. Conversions.booleanObject boxes the flag
   * here, and its invoker unboxes it again.
   */
  @Override
  @AopKeep
  public void onHiddenChanged(boolean hidden) {
    try {
      if (onHiddenChanged$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField == null) {
        synchronized (this) {
          if (onHiddenChanged$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField == null) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentCertifyByPeople$Invokeb5fb616b0396da3d70742527acd2837a",
                FragmentCertifyByPeople.class, "onHiddenChanged",
                "onHiddenChanged$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOP", false, this);
            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
            point.setArgClasses(new Class[]{boolean.class});
            point.setParamNames(new String[]{"hidden"});
            point.setReturnClass(void.class);
            point.setInvokeMethod(new FragmentCertifyByPeople$Invokeb5fb616b0396da3d70742527acd2837a(), false);
            onHiddenChanged$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField = point;
          }
        }
      }
      onHiddenChanged$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)}, null);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Real body, reached through the invoker; it only forwards to super.onHiddenChanged.
   */
  @AopKeep
  public final void onHiddenChanged$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOP(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  /**
   * Same pattern for onResume. With no parameters, the arg-class and name arrays are empty and
   * joinPointExecute receives null arguments.
   */
  @Override
  @AopKeep
  public void onResume() {
    try {
      if (onResume$$a4dbf2b375d308ac52fec3f1f266d500$$AndroidAOPField == null) {
        synchronized (this) {
          if (onResume$$a4dbf2b375d308ac52fec3f1f266d500$$AndroidAOPField == null) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentCertifyByPeople$Invoke93dfbe91e4bcbfd9772fb6e9c2bc097a",
                FragmentCertifyByPeople.class, "onResume",
                "onResume$$a4dbf2b375d308ac52fec3f1f266d500$$AndroidAOP", false, this);
            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
            point.setArgClasses(new Class[0]);
            point.setParamNames(new String[0]);
            point.setReturnClass(void.class);
            point.setInvokeMethod(new FragmentCertifyByPeople$Invoke93dfbe91e4bcbfd9772fb6e9c2bc097a(), false);
            onResume$$a4dbf2b375d308ac52fec3f1f266d500$$AndroidAOPField = point;
          }
        }
      }
      onResume$$a4dbf2b375d308ac52fec3f1f266d500$$AndroidAOPField.joinPointExecute(null, null);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Real body, reached through the invoker; it only calls super.onResume.
   */
  @AopKeep
  public final void onResume$$a4dbf2b375d308ac52fec3f1f266d500$$AndroidAOP() {
    super.onResume();
  }

  /**
   * Same pattern for setUserVisibleHint, boxing the visibility flag before execution.
   */
  @Override
  @AopKeep
  public void setUserVisibleHint(boolean isVisibleToUser) {
    try {
      if (setUserVisibleHint$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField == null) {
        synchronized (this) {
          if (setUserVisibleHint$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField == null) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_view_FragmentCertifyByPeople$Invokee57bcf29e655456e16b2251d44287c1e",
                FragmentCertifyByPeople.class, "setUserVisibleHint",
                "setUserVisibleHint$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOP", false, this);
            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
            point.setArgClasses(new Class[]{boolean.class});
            point.setParamNames(new String[]{"isVisibleToUser"});
            point.setReturnClass(void.class);
            point.setInvokeMethod(new FragmentCertifyByPeople$Invokee57bcf29e655456e16b2251d44287c1e(), false);
            setUserVisibleHint$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField = point;
          }
        }
      }
      setUserVisibleHint$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)}, null);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Real body, forwarding the flag unchanged to the superclass.
   */
  @AopKeep
  public final void setUserVisibleHint$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOP(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  // Rethrows any throwable unchecked
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is unchecked, so thrown leaves as it is. At the call sites T is inferred as
    // RuntimeException, which lets them write throw rethrow$(...) without declaring checked
    // exceptions. The method never returns a value.
    throw (T) thrown;
  }
}
