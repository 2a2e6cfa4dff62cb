/*
 * Keeps the order number and item position for put-in-code template printing in an in-memory map,
 * owned by one lazily created shared instance, with the two KEY_ constants as the intended keys;
 * nothing is persisted.
 */
package com.eltara.martin.print;

import java.util.HashMap;

/**
 * 寄出码模板打印中，保存订单号和物品摆放位置
 */

public class PutInCodePrintDataSaver {
	private HashMap<String, String> datas;
	private static PutInCodePrintDataSaver instance;

	public static final String KEY_THINGS_POSITION = "thingsPosition";// 存物品摆放位置
	public static final String KEY_EXPRESS_NUMBER = "expressNumber";// 存订单号

	private PutInCodePrintDataSaver() {
		datas = new HashMap<String, String>();
	}

	public static PutInCodePrintDataSaver getInstance() {
		if (instance == null) {
			synchronized (PutInCodePrintDataSaver.class) {
				if (instance == null) {
					instance = new PutInCodePrintDataSaver();
				}
			}
		}
		return instance;
	}

	public void saveData(String key, String value) {
		datas.put(key, value);
	}

	/**
	 * Returns null for a key that was never saved.
	 */
	public String getData(String key) {
		return datas.get(key);
	}
}
