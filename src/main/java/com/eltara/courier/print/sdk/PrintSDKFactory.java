/*
 * Picks and builds a printer driver from a manufacturer and model. A static map, keyed by the
 * manufacturer and model names joined together, holds the known types. findSDKType tries the exact
 * model first and then the manufacturer alone, and createPrinter turns the type it finds into a
 * driver instance.
 */
package com.eltara.courier.print.sdk;

import android.text.TextUtils;

import com.eltara.courier.print.sdk.yundaprint.YunDaPrinter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class PrintSDKFactory {
	private static final Map<String, Integer> SDK_MATCHER_MAP = new HashMap<>();

	/**
	 * With source-only retention, the annotation serves compile-time checks on int type values and
	 * is not kept in class files.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface SDKType {
		// 新北洋
		int SNBC = 0;
		// 汉印等
		int HM = 1;
		// 汉印 D45、N41BT
		int HMBIG = 2;
		// 启锐 368BT 等
		int KMBIG = 3;
		// 韵达
		int YUNDA = 4;
		// 启锐
		int QIRUI = 5;
		// 济强
		int JIQIANG = 6;
		// 捷昕
		int JIEXING = 7;
		// 芝柯
		int ZHIKE = 8;
		// 通用蓝牙
		int GENERAL = 9;
		// 不支持的打印机
		int UNDEFINE = -1;
	}

	static {
		SDK_MATCHER_MAP.put(makeKey("打印猿", "PDD-150BT"), SDKType.QIRUI);

		SDK_MATCHER_MAP.put(makeKey("启锐", "QR386Y（邮政定制）"), SDKType.HM);
		SDK_MATCHER_MAP.put(makeKey("启锐", "368BT"), SDKType.KMBIG);
		SDK_MATCHER_MAP.put(makeKey("启锐", "486BT"), SDKType.KMBIG);
		SDK_MATCHER_MAP.put(makeKey("启锐", "488BT"), SDKType.KMBIG);
		// A null model gives a manufacturer-only key, which is the fallback used when no
		// model-specific entry matches.
		SDK_MATCHER_MAP.put(makeKey("启锐", null), SDKType.QIRUI);

		SDK_MATCHER_MAP.put(makeKey("汉印（HPRT）", "D45"), SDKType.HMBIG);
		SDK_MATCHER_MAP.put(makeKey("汉印（HPRT）", "N41BT"), SDKType.HMBIG);
		SDK_MATCHER_MAP.put(makeKey("汉印（HPRT）", null), SDKType.HM);

		SDK_MATCHER_MAP.put(makeKey("快麦", "202BT"), SDKType.KMBIG);
		SDK_MATCHER_MAP.put(makeKey("快麦", null), SDKType.HM);

		SDK_MATCHER_MAP.put(makeKey("实达", null), SDKType.HM);

		SDK_MATCHER_MAP.put(makeKey("浩顺", null), SDKType.YUNDA);

		SDK_MATCHER_MAP.put(makeKey("济强", null), SDKType.JIQIANG);

		SDK_MATCHER_MAP.put(makeKey("芝柯", null), SDKType.ZHIKE);

		SDK_MATCHER_MAP.put(makeKey("捷昕", null), SDKType.JIEXING);

		SDK_MATCHER_MAP.put(makeKey("新北洋", null), SDKType.SNBC);
	}

	/**
	 * Empty or null parts are skipped, so makeKey(m, null), makeKey(m, "") and m are the same key.
	 */
	private static String makeKey(String manufacturer, String model) {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(manufacturer)) {
			builder.append(manufacturer);
		}
		if (!TextUtils.isEmpty(model)) {
			builder.append(model);
		}
		return builder.toString();
	}

	public static @SDKType
	int findSDKType(String manufacturer, String model) {
		// For a manufacturer with both a model entry and a null-model entry, the listed model
		// returns its own type, any other model returns the manufacturer's type, and an unlisted
		// manufacturer returns UNDEFINE.
		Integer sdkType = SDK_MATCHER_MAP.get(makeKey(manufacturer, model));
		if (sdkType != null) {
			return sdkType;
		} else {
			sdkType = SDK_MATCHER_MAP.get(makeKey(manufacturer, null));
			if (sdkType != null) {
				return sdkType;
			} else {
				return SDKType.UNDEFINE;
			}
		}
	}

	public static IPrinterSDK createPrinter(String manufacturer, String model) {
		@SDKType
		int sdkType = findSDKType(manufacturer, model);
		return createPrinter(manufacturer, model, sdkType);
	}

	/**
	 * GENERAL has no map entry, so it is reached only when a caller passes that type here
	 * directly. UNDEFINE or any unknown value throws IllegalArgumentException.
	 */
	public static IPrinterSDK createPrinter(String manufacturer, String model, int sdkType) {
		switch (sdkType) {
			case SDKType.SNBC:
				return new SNBCPrintSDK(manufacturer, model);
			case SDKType.HM:
				return new HMPrinterSDK(manufacturer, model);
			case SDKType.HMBIG:
				return new HMBigPrintSDK(manufacturer, model);
			case SDKType.KMBIG:
				return new KMBigPrintSDK(manufacturer, model);
			case SDKType.QIRUI:
				return new QiRuiPrintSDK(manufacturer, model);
			case SDKType.JIQIANG:
				return new JiQiangPrintSDK(manufacturer, model);
			case SDKType.JIEXING:
				return new JieXinPrintSDKNew(manufacturer, model);
			case SDKType.YUNDA:
				return new YunDaPrinter(manufacturer, model);
			case SDKType.ZHIKE:
				return new ZhiKePrintSDK(manufacturer,model);
			case SDKType.GENERAL:
				return new GeneralBTPrintSDK(manufacturer,model);
			default:
				throw new IllegalArgumentException("该品牌型号暂不支持");
		}
	}
}
