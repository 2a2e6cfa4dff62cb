/*
 * Empty type with no fields or methods; instances carry only their class identity.
 */
package com.eltara.courier.mine.view.getcash;

public class PayWayChangeEvent {
}
