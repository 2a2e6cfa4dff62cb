/*
 * Holds a status, an order count, an off value and a list of GetPointInfo; status 0 counts as
 * open.
 */
package com.eltara.courier.mine.view.send_together;

import java.util.ArrayList;
import java.util.List;

public class SendTogetherSetInfo {

    public int status;
    public int orderNum;
    public int off;
    public List<GetPointInfo> getPoints = new ArrayList<>();

    public boolean isOpen() {
        return status == 0;
    }

}
