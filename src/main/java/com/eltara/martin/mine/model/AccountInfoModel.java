/*
 * Contract for reading the logged-in account's logo URL and nickname, and for storing a new head
 * picture URL.
 */
package com.eltara.martin.mine.model;

public interface AccountInfoModel {
    /**
     * 获取logo的链接
     * @return 如果没有，需要返回null
     */
    String getLogoUrl();

    /**
     * 获取登录用户的昵称
     */
    String getName();

    void saveHeadPic(String url);
}
