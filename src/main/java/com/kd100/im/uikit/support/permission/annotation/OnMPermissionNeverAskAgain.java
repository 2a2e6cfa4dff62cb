package com.kd100.im.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 权限申请失败返回，并且选中{@code {@link android.app.AlertDialog}的} [不再提示]。</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionNeverAskAgain {
    // 与 @NeedsMPermission 的 value 和 requestCode 对应
    int value();
}
