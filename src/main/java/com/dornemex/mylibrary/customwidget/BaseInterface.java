/*
 * Empty marker interface with no methods; DialogCallBackImp extends it.
 */
package com.dornemex.mylibrary.customwidget;

public interface BaseInterface {
}
