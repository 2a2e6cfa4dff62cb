/*
 * Validates the unpaid-order form before an order is taken, reading state from the presenter and
 * fields from the view and stopping at the first rule that fails. The caller says where the check
 * came from. The quick-menu path checks only the fee account, the volume and the insured-value
 * picture. The bottom-button path first requires company, service type, tracking number, weight
 * and price, then repeats those three checks. A failure shows a toast, or for insured value asks
 * the presenter for a picture dialog, and returns false; an unrecognised source skips every rule
 * and returns true.
 */
package com.eltara.courier.order_detail.presenter;

import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.StringUtils;

public class GetOrderValueChecker {
    public static final int FROM_GET_QUICK_MENU = 0;
    public static final int FROM_BOTTOM_BUTTON = 1;

    /**
     * Returns true only when every rule for the given source passes; the first failing rule gives
     * the user its feedback and returns false, so later rules are never reached.
     */
    public static boolean checkValue(int from, UnPayOrderDetailPresenter presenter , UnPayOrderDetailViewInterface view)
    {
        switch(from)
        {
            case FROM_GET_QUICK_MENU:
                // A non-private order paid monthly must have a fee account chosen before it can
                // continue.
                if (!presenter.isPrivate && presenter.payWayChooseMenu.isChooseMonth()
                        && StringUtils.noValue(presenter.payAccountId))
                {
                    view.toast("请选择费用账号");
                    return false;
                }
                else if (LoginData.isJDSEND()&&presenter.comcode.equals("jd")&&StringUtils.noValue(view.getVolume()))
                {
                    view.toast("请输入体积");
                    return false;
                }
                else if (presenter.isPlatformValins&&getDoubleValue(view.getValinsInPage())>1000&&(presenter.picUrls==null||presenter.picUrls.length()==0))
                {
                    // Insured value above 1000 needs uploaded pictures; for example "1500" with
                    // empty picUrls opens the dialog, while unparseable text counts as 0 and never
                    // triggers it.
                    presenter.showNeedValinsPicDialog();
                    return false;
                }
                // Falling out of the switch means every quick-menu rule passed, so the method
                // returns true below.
                break;
            case FROM_BOTTOM_BUTTON:

                // Company and service type are checked first because the later messages assume
                // they are already chosen.
                if (StringUtils.noValue(view.getCompany())
                        || StringUtils.noValue(view.getServiceType()))
                {
                    view.toast("请选择公司或业务类型");
                    return false;
                }
                //已执行绑子单，这里就拿不到唯一单号，此时可不判断单号
                else if (!presenter.bindStampSuccess&&StringUtils.noValue(view.getExpressNumber()))
                {
                    view.toast("单号不能为空");
                    return false;
                }
                else if (StringUtils.noValue(view.getWeight()))
                {
                    view.toast("重量不能为空");
                    return false;
                }
                else if (StringUtils.noValue(presenter.price))
                {
                    view.toast("价格不能为空");
                    return false;
                }
                else if (!presenter.isPrivate&&presenter.payWayChooseMenu.isChooseMonth()&&StringUtils.noValue(presenter.payAccountId))
                {
                    view.toast("请选择费用账号");
                    return false;

                }
                else if (LoginData.isJDSEND()&&presenter.comcode.equals("jd")&&StringUtils.noValue(view.getVolume()))
                {
                    view.toast("请输入体积");
                    return false;
                }
                else if (presenter.isPlatformValins&&getDoubleValue(view.getValinsInPage())>1000&&(presenter.picUrls==null||presenter.picUrls.length()==0))
                {
                    presenter.showNeedValinsPicDialog();
                    return false;
                }
        }

        return true;
    }

    /**
     * Parses the insured-value text and falls back to 0 on any exception, including null or
     * non-numeric input, so an invalid entry never asks for pictures.
     */
    private static double getDoubleValue(String valinsInPage) {
        double result=0d;
        try {
            result=Double.parseDouble(valinsInPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
