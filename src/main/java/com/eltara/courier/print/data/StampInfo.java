/*
 * Builds the text of a stamp's QR code: an order-detail link with the stamp id and the sign read
 * from LoginData at call time, plus optor and feeid only when StringExtKt.isNotEmptyStrict accepts
 * them.
 */
package com.eltara.courier.print.data;

import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.pojo.login.LoginData;

public class StampInfo {
    //邮票Id
    public String stampId;
    public String optor;
    public String feeId;

    public String getQRCodeContent() {
        String content = "https://m.courier-site.example/order/detail.jsp?stampid=" + stampId + "&sign=" + LoginData.getInstance().getMktInfo().getSign();
        if (StringExtKt.isNotEmptyStrict(optor)) {
            content += ("&optor=" + optor);
        }
        if (StringExtKt.isNotEmptyStrict(feeId)) {
            content += ("&feeid=" + feeId);
        }
        return content;
    }

}
