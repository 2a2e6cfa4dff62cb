/*
 * Describes one image to upload: expid, image type, file path and operation.
 */
package com.eltara.bean;

public class UploadFileInfo {
    public String expid;
    /**
     * 图片类型ORDER（面单）、SIGN（签单）、PACKAGE（快递整体）
     */
    public String type;
    /**
     * 图片文件目录
     */
    public String path;
    /**
     * 图片操作类型：ADD、EDIT（修改）、DELETE
     */
    public String opt;
}
