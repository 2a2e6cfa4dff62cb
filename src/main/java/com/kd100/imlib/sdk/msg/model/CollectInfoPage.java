/*
 * Read-only view of one page of collected items, pairing the page's list with a separate overall
 * total.
 */
package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;
import java.util.ArrayList;

public interface CollectInfoPage extends Serializable {
    /**
     * 获取个人收藏列表
     *
     * @return
     */
    ArrayList<CollectInfo> getCollectList();

    /**
     * 获取收藏总数
     *
     * @return
     */
    long getTotal();

}
