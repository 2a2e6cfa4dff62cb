/*
 * Callback contract between a web page and native image picking.
 */
package com.eltara.courier.web;

public interface H5SelectImage {
    void selectImage();
    void getAppImgUrl(String appImgUrl);
}
