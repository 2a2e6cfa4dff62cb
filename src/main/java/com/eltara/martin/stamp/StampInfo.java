/*
 * Holds a stamp's identifiers and builds from them the URL that its QR code carries.
 */
package com.eltara.martin.stamp;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;

public class StampInfo {
    public String stampId;
    public String optor;
    public String feeId;

    public String getQRCodeContent(){
        // 二维码内容：订单详情页链接，带上登录信息中的签名，操作员和费用id有值时追加
        String result = "https://m.courier.example/order/detail.jsp?stampid="+
                stampId+"&sign="+LoginData.getInstance().getMktInfo().getSign();

        // Optional parameters are appended only when hasValue passes, so with optor empty and
        // feeId F2 the URL ends in sign=...&feeid=F2.
        if(StringUtils.hasValue(optor)){
            result+="&optor="+optor;
        }

        if(StringUtils.hasValue(feeId)){
            result+="&feeid="+feeId;
        }

        return result;
    }
}
