/*
 * Lists the decode types as int constants; the IntDef annotation, kept only in source, lets lint
 * flag ints outside this set wherever @DecodeType is applied.
 */
package com.eltara.courier.decoder;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        DecodeType.DECODE_TYPE_MOBILE,
        DecodeType.DECODE_TYPE_TELEPHONE,
        DecodeType.DECODE_TYPE_CODE,
        DecodeType.DECODE_TYPE_CODE_WITH_MOBILE,
})
@Retention(RetentionPolicy.SOURCE)
public @interface DecodeType {
    int DECODE_TYPE_MOBILE = 0;
    int DECODE_TYPE_TELEPHONE = 3;
    int DECODE_TYPE_CODE = 1;
    int DECODE_TYPE_CODE_WITH_MOBILE = 2;
}
