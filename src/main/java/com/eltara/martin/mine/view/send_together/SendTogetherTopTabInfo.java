/*
 * Serializable so that one tab's data can travel in the fragment's argument Bundle.
 */
package com.eltara.martin.mine.view.send_together;

import java.io.Serializable;

/**
 * 顶部tab信息
 */
public class SendTogetherTopTabInfo implements Serializable {
    public String signName;
    public String curCount;
    public String offCount;
    public String time;
    public String id;               //tab的id
}
