/*
 * Holds one static method, autoFindViewById, whose body is empty.
 */
package com.eltara.martin.test;

public class Util {

    public static void autoFindViewById(String str){
	}
}
