package com.kd100.im.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限申请成功回调（带有该注解的方法将在{@code @NeedsPermission }注解的方法申请权限成功时被调用）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionGranted {
    // 与 @NeedsMPermission 的 value 和 requestCode 对应
    int value();
}
