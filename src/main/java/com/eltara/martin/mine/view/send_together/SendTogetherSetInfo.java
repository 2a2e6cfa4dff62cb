/*
 * Plain data holder for the settings state, with its get points and order count; isOpen reads the
 * status flag.
 */
package com.eltara.martin.mine.view.send_together;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置信息
 */
public class SendTogetherSetInfo {
    public int status;                  //0为开启
    public int off;
    public List<GetPointInfo> getPoints = new ArrayList<>();
    public int orderNum;

    public boolean isOpen() {
        return status == 0;
    }
}
