/*
 * Runs one runtime permission request for either an Activity or a Fragment and turns the system's
 * answer into a success or failure callback. The host calls requestPermission, then forwards its
 * onRequestPermissionsResult to permissionRequestResult. That method compares the stored request
 * code and reports through the PermissionInterface. The permissions and code kept from the last
 * request also feed the settings dialog, so the dialogs must follow a requestPermission call. The
 * dialog's text comes from PermissionUtil.
 */
package com.eltara.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

@Deprecated
public class PermissionRequestHelper {

    /**
     * 请求权限的Activity
     */
    private Activity activity;
    /**
     * 权限回调
     */
    private final PermissionInterface permissionInterface;
    /**
     * 请求权限返回码
     */
    private int requestCode;

    /**
     * Lets the caller react when the user dismisses the settings dialog with the negative button.
     */
    public interface CallBack {
        /**
         * dialog点击取消之后 可以做一些处理
         */
        void cancelClick();
    }

    /**
     * Holds the array from the last requestPermission call on API 23 and above. It stays null
     * until then, and the dialog text is built from it.
     */
    private String[] requestPermissions;

    /**
     * Only one constructor runs, so exactly one of activity and fragment is set and the other
     * stays null.
     */
    private Fragment fragment;

    /**
     * 构造方法
     *
     * @param activity         上下文信息
     * @param permissionInterface 权限回调
     */
    public PermissionRequestHelper(Activity activity, PermissionInterface permissionInterface) {
        this.activity = activity;
        this.permissionInterface = permissionInterface;
    }

    /**
     * 构造方法
     *
     * @param fragment         上下文信息
     * @param permissionInterface 权限回调
     */
    public PermissionRequestHelper(Fragment fragment, PermissionInterface permissionInterface) {
        this.fragment = fragment;
        this.permissionInterface = permissionInterface;
    }

    /**
     * 去请求权限
     *
     * @param permissions 权限
     * @param requestCode 返回码
     */
    public void requestPermission(String[] permissions, int requestCode) {
        // Below API 23 nothing is requested or stored, and no callback fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions = permissions;
            if (activity != null) {
                this.requestCode = requestCode;
                activity.requestPermissions(permissions, requestCode);
            } else if (fragment != null) {
                this.requestCode = requestCode;
                fragment.requestPermissions(permissions, requestCode);
            }
        }

    }

    /**
     * 回调
     * 在Activity中重写onRequestPermissionsResult方法，调用该方法
     */
    public boolean permissionRequestResult(int requestCode, String permissions[], int[] grantResults) {
        //请求码吻合时才回调权限结果
        if (this.requestCode == requestCode) {
            // An empty grantResults array, as when the request is interrupted, starts as false and
            // so counts as failure. For example, results of granted then denied stop the loop at
            // the second entry and report requestFail.
            boolean requestSuc = grantResults.length > 0;
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    //有一个拒绝了则就视为失败
                    requestSuc = false;
                    break;
                }
            }
            if (requestSuc) {
                permissionInterface.requestSuc(requestCode);
            } else {
                permissionInterface.requestFail(requestCode);
            }
            // Returning true tells the host that this helper consumed the result. False means the
            // code belonged to a different request.
            return true;
        }
        return false;
    }

    /**
     * dialog提示要开启权限
     *
     * @param context  上下文
     * @param hintText 提示内容
     */
    private void permissionDialog(Context context, String hintText) {
        // Shows the dialog on the helper's own host if it has one. It uses the Activity first,
        // then the Fragment's Activity, and falls back to the passed context only when neither is
        // set.
        if (activity != null) {
            permissionDialog(activity, hintText, null);
        } else if (fragment != null) {
            permissionDialog(fragment.getActivity(), hintText, null);
        } else {
            permissionDialog(context, hintText, null);
        }
    }

    /**
     * dialog提示要开启权限
     *
     * @param context  上下文
     * @param hintText 提示内容
     */
    private void permissionDialog(final Context context, String hintText, final CallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be dismissed by back press or an outside tap, so the user must pick
        // one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage(hintText);
        builder.setNegativeButton("算了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) callBack.cancelClick();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system's app details page for this package, where the user can grant
                // the denied permissions by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Needs an earlier requestPermission call so that requestPermissions is not null. No cancel
     * callback is attached.
     */
    public void defaultPermissionDialog(Context context) {
        permissionDialog(context, PermissionUtil.getNeedPermissionText(requestPermissions));
    }
    /**
     * Unlike defaultPermissionDialog, this builds the dialog on the passed context directly, not
     * on the helper's host.
     */
    public void dialogWithCallBack(Context context, CallBack cb) {
        permissionDialog(context, PermissionUtil.getNeedPermissionText(requestPermissions), cb);
    }
}
