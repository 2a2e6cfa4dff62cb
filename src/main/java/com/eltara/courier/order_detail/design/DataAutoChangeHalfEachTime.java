/*
 * Steps a numeric text value up or down along a 0.5 grid for plus and minus buttons. A value
 * already on the grid moves by 0.5; a value between grid points snaps to the nearest grid point in
 * the pressed direction. Blank input counts as 0.0, and unparseable input returns "0.0".
 */
package com.eltara.courier.order_detail.design;

import com.eltara.util.StringUtils;

/**
 * description: 数据变化以 0.5 的倍数变化
 */

public class DataAutoChangeHalfEachTime implements DataAutoChanger {
    @Override
    public String changeByIncreaseButton(String srcData) {
        return changeInput(srcData, 0.5f);
    }

    @Override
    public String changeByDecreaseButton(String srcData) {
        return changeInput(srcData, -0.5f);
    }

    private String changeInput(String srcData, float step) {
        if (StringUtils.noValue(srcData)) {
            srcData = "0.0";
        }

        try {
            double d = Double.parseDouble(srcData);
            double dFloor = Math.floor(d);
            if (isPerStepTimes(d, dFloor)) {
                // Only an exact 0.0 is held from going lower: "0.5" minus gives "0.0", and "0.0"
                // minus stays "0.0".
                if (d == 0.0f && step < 0) {
                    return "0.0";
                } else {
                    return "" + (d + step);
                }
            } else {
                // Off-grid values snap. For "1.3" the floor is 1.0 and half is 1.5, so plus gives
                // "1.5" and minus "1.0"; for "1.7" plus gives "2.0" and minus "1.5". A value equal
                // to half never reaches here, because isPerStepTimes has already matched it.
                double half = dFloor + 0.5d;
                if (d > half) {
                    if (step > 0) {
                        return "" + (dFloor + 1.0d);
                    } else {
                        return "" + half;
                    }
                } else {
                    if (step > 0) {
                        return "" + half;
                    } else {
                        return "" + dFloor;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }

    }

    private boolean isPerStepTimes(double d, double dFloor) {
        return d == dFloor || d == dFloor + 0.5d;
    }
}
