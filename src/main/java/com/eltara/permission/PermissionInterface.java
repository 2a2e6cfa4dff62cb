package com.eltara.permission;

/**
 * 权限
 */
public interface PermissionInterface {
    /**
     * 权限获取成功后的方法
     */
    void requestSuc(int requestCode);

    /**
     * 权限获取失败后的方法
     */
    void requestFail(int requestCode);
}
