/*
 * Source-retained int constant holder; its values are inlined where used and the annotation is
 * gone at runtime.
 */
package com.eltara.courier.print.scene;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 打印方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PrintWay {
    int PARSE_TEMPLATE = 0;//直接查模板生成打印数据打印
    int CMD_BYTES = 1; //请求生成打印数据后再打印
}
