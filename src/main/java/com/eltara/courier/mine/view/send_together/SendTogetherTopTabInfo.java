/*
 * One tab's fields; Serializable so the pager can put it into a fragment's argument Bundle.
 */
package com.eltara.courier.mine.view.send_together;

import java.io.Serializable;

public class SendTogetherTopTabInfo implements Serializable {

    public String id;
    public String signName;
    public String time;
    public String curCount;
    public String offCount;
}
