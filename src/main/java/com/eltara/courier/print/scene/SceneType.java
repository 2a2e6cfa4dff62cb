/*
 * Source-retained int constants that PrintSceneFactory switches on; no constant has the value 4,
 * so that value falls to the factory's default branch.
 */
package com.eltara.courier.print.scene;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 打印场景，-1或0=默认电子面单，1=取件码，2=寄件码，3=揽件封面，5=打印拷贝，6=测试打印
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SceneType {
    int ORDER = -1;
    int STICKER = 0;
    int PICKUP_CODE = 1;
    int SEND_CODE = 2;
    int STAMP = 3;
    int PRINT_COPY = 5;
    int PRINT_TEST = 6;//测试打印
}
