/*
 * Holds one public, mutable string field named time, with no methods or checks.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean;

public class SubmitInfo {

    public String time;
    
}
