/*
 * Picks and creates the vendor push factory to use on the current phone. Each vendor class is
 * loaded by name through reflection, so a build without a vendor module still compiles, and a
 * missing class only prints a stack trace. One overload chooses by a ROM name string. The other
 * tries vendors in order through isSupport and falls back to the MIUI factory. Either overload can
 * return null if the chosen class cannot be loaded or built.
 */
package com.eltara.pushsdk.push;

import com.eltara.pushsdk.push.base.PushFactory;
import com.eltara.pushsdk.push.utils.PushLogUtils;

public class RegisterPushFactory {
    private static final String TAG = "RegisterPushFactory";


    /**
     *构建推送方法
     */
    public static PushFactory createPushFactory(String rom) {
        // Stays null when the reflective load fails, and that null is what gets returned.
        PushFactory baseFactory = null;
        // Switching on a String calls rom.hashCode(), so a null rom throws NullPointerException
        // before any case is tried.
        switch (rom) {
            case "huawei":
                try {
                    // Class.forName plus newInstance needs a public no-arg constructor. The cast
                    // assumes the class implements PushFactory; if it does not, the
                    // ClassCastException is not caught and escapes to the caller.
                    baseFactory = (PushFactory) Class.forName("com.eltara.pushsdk.push.huawei.HuaweiPushFactory").newInstance();
                    PushLogUtils.e("createPushFactory: huawei");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case "vivo":
                try {
                    baseFactory = (PushFactory) Class.forName("com.eltara.pushsdk.push.vivo.VivoPushFactory").newInstance();
                    PushLogUtils.e("createPushFactory: vivo");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case "oppo":
                try {
                    baseFactory = (PushFactory) Class.forName("com.eltara.pushsdk.push.oppo.OppoPushFactory").newInstance();
                    PushLogUtils.e("createPushFactory: oppo");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;

            case "miui":
                try {
                    baseFactory = (PushFactory) Class.forName("com.eltara.pushsdk.push.miui.MiuiPushFactory").newInstance();
                    PushLogUtils.e("createPushFactory: miui");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            // Any unrecognized ROM name, for example "samsung", gets the MIUI factory, the same as
            // the miui case but without a log line.
            default:
                try {
                    baseFactory = (PushFactory) Class.forName("com.eltara.pushsdk.push.miui.MiuiPushFactory").newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
        }

        // The result is not checked with isSupport here; the caller's ROM name alone decides which
        // factory is returned.
        return baseFactory;
    }

    /**
     * 适用于无法获取Rom 的情况
     */
    public static PushFactory createPushFactory() {
        // Reassigned by each probe, so a candidate that loads but reports unsupported is replaced
        // by the next one.
        PushFactory baseFactory = null;


        // Order matters: oppo, then vivo, then huawei are each built and returned only if
        // isSupport is true, so the first vendor that claims the device wins.
        try {
            baseFactory = (PushFactory) Class.forName("com.eltara.pushsdk.push.oppo.OppoPushFactory").newInstance();
            if (baseFactory.isSupport()) {
                PushLogUtils.e("createPushFactory: oppo");
                return baseFactory;
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }


        try {
            baseFactory = (PushFactory) Class.forName("com.eltara.pushsdk.push.vivo.VivoPushFactory").newInstance();
            if (baseFactory.isSupport()) {
                PushLogUtils.e("createPushFactory: vivo");

                return baseFactory;

            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }


        try {
            baseFactory = (PushFactory) Class.forName("com.eltara.pushsdk.push.huawei.HuaweiPushFactory").newInstance();
            if (baseFactory.isSupport()) {
                PushLogUtils.e("createPushFactory: huawei");
                return baseFactory;

            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Final fallback: MIUI is loaded without asking isSupport, so it is returned even on a
        // phone it cannot serve. If this class is missing, the last unsupported candidate from
        // above, or null if none loaded, is returned instead.
        try {
            baseFactory = (PushFactory) Class.forName("com.eltara.pushsdk.push.miui.MiuiPushFactory").newInstance();
            PushLogUtils.e("createPushFactory: miui");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return baseFactory;
    }

}
