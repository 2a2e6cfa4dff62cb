/*
 * Event type with no fields, used to signal a change of pay way.
 */
package com.eltara.martin.mine.view.getcash;

public class PayWayChangeEvent {
}
