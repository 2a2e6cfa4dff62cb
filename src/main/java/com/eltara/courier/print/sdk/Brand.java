/*
 * String constants for printer brand display names and model names, one nested class per brand,
 * some with a nested model class, plus the BIG_MACHINE_MODELS set. Set lookups and equals checks
 * against these values match exact text, including the full-width parentheses in some of them.
 */
package com.eltara.courier.print.sdk;

import java.util.HashSet;
import java.util.Set;

public class Brand {

    public static class ZK {
        public static final String NAME = "芝柯";
    }

    /**
     * 大机器
     */
    public static final Set<String> BIG_MACHINE_MODELS = new HashSet<String>() {{
        add(Brand.QR.Model.QR_488BT);
        add(Brand.QR.Model.QR_368BT);
        add(Brand.QR.Model.QR_486BT);
        add(Brand.KM.Model.KM_202BT);
        add(Brand.HM.Model.HM_D45);
        add(Brand.HM.Model.HM_N41BT);
    }};

    /**
     * 芯烨
     */
    public static class XY {
        public static final String NAME = "芯烨";
    }

    /**
     * 捷昕
     */
    public static class JX {
        public static final String NAME = "捷昕";
    }

    /**
     * 新北洋
     */
    public static class SNBC {
        public static final String NAME = "新北洋";
    }

    /**
     * 实达
     */
    public static class SD {
        public static final String NAME = "实达";
    }

    /**
     * 富士通
     */
    public static class FST {
        public static final String NAME = "富士通";
    }

    /**
     * 济强
     */
    public static class JQ {
        public static final String NAME = "济强";
    }

    /**
     * 浩顺
     */
    public static class HaoShun {
        public static final String NAME = "浩顺";
    }


    /**
     * 汉印
     */
    public static class HM {
        public static final String NAME = "汉印（HPRT）";

        /**
         * Of these models only HM_D45 and HM_N41BT are in BIG_MACHINE_MODELS.
         */
        public static class Model {
            /**
             * 蓝牙非大机
             */
            public static final String HM_A300 = "HM-A300";
            public static final String HM_A300S = "HM-A300S";
            public static final String HY_SD = "实达兼容";
            public static final String HM_A360 = "HM-A360";
            /**
             * 蓝牙大机
             */
            public static final String HM_D45 = "D45";
            public static final String HM_N41BT = "N41BT";
        }
    }

    /**
     * 打印猿
     */
    public static class PrintMan {
        public static final String NAME = "打印猿";

        public static class MODEL {
            public static final String PDD_150BT = "PDD-150BT";
        }
    }

    /**
     * 快麦
     */
    public static class KM {
        public static final String NAME = "快麦";

        public static class Model {
            public static final String KM_202BT = "202BT";
        }
    }

    /**
     * 启锐
     */
    public static class QR {
        public static final String NAME = "启锐";

        /**
         * Only the three BT models here are in BIG_MACHINE_MODELS; QR_386, QR_386Y and
         * QR_YD_CUSTOMIZATION are not.
         */
        public static class Model {
            public static final String QR_486BT = "486BT";
            public static final String QR_488BT = "488BT";
            public static final String QR_368BT = "368BT";
            public static final String QR_386 = "QR386";
            public static final String QR_386Y = "QR386Y（邮政定制）";
            /**
             * 韵达定制机器型号
             */
            public static final String QR_YD_CUSTOMIZATION = "韵达定制";
        }
    }
}
