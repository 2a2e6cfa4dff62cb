/*
 * Declares an empty class whose instances carry no fields or behavior.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean;

public class CloseInfo {

}
