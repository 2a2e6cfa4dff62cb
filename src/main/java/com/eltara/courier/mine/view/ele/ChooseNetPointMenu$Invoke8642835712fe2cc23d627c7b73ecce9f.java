/*
 * Adapts the menu's real click handler to the InvokeMethod interface: invoke casts the target to
 * ChooseNetPointMenu and its first argument to View, calls the handler, and returns null.
 */
package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChooseNetPointMenu$Invoke8642835712fe2cc23d627c7b73ecce9f implements InvokeMethod { public ChooseNetPointMenu$Invoke8642835712fe2cc23d627c7b73ecce9f(){} 

					@Override
					public Object invoke(Object obj,Object[] args){  
						((ChooseNetPointMenu)obj).onClick$$30edf32c2ed4b5f77274e2b778fc7b2f$$AndroidAOP((View)	args[0]); 
						return null;
					}

				}
