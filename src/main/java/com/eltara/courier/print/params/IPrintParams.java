/*
 * Contract for print parameters: copy count and orientation, with codes for front and for mirrored
 * back.
 */
package com.eltara.courier.print.params;

public interface IPrintParams {

    int ORIENTATION_FRONT = 11;  // 正面，打印正的
    int ORIENTATION_BACK = 12; // 反面，打印镜像的

    /**
     * 返回打印份数
     */
    int getPrintCount();

    /**
     * 返回打印朝向
     */
    int getPrintOrientation();
}
