/*
 * Holds one process-wide copy of the selection state that three list fragments keep in static
 * fields, so that state can be set aside and later put back. saveAndInitParams copies each
 * fragment's chosen flag, sender name, phone, company code and service type into this object, then
 * resets the statics to false and null; resumeParams writes the copies back. Calls must pair in
 * that order: a second save before a resume copies the already-cleared values, and the earlier
 * selection is lost. AlreadySendFragment contributes only its flag, name and company code.
 */
package com.eltara.util;

import com.eltara.martin.mainlist.AlreadySendFragment;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;

public class WebPrintParamSaver {

    // 实现单例模式
    private static WebPrintParamSaver instance;

    private WebPrintParamSaver() {};

    /**
     * Created on the first call; every later call returns the same instance, so saved values
     * outlive the screen that saved them.
     */
    public static WebPrintParamSaver getInstance() {
        if (instance == null) {
            instance = new WebPrintParamSaver();
        }
        return instance;
    }

    /**
     * The field groups mirror the three fragments: WaitPrint holds NoExpressNumberFragment's
     * values, WaitToGet holds HasExpressNumberFragment's, and AlreadySend holds
     * AlreadySendFragment's.
     */
    private boolean alreadlyChooseOneInWaitPrint;

    private String chooseSendNameInWaitPrint;

    private String chooseSendPhoneInWaitPrint;

    private String choosePrintComcodeInWaitPrint;

    private String chooseServiceTypeInWaitPrint;

    private boolean alreadlyChooseOneInWaitToGet;

    private String chooseSendNameInWaitToGet;

    private String chooseSendPhoneInWaitToGet;

    private String choosePrintComcodeInWaitToGet;

    private String chooseServiceTypeInWaitToGet;

    private boolean alreadlyChooseOneInAlreadySend;

    private String chooseSendNameInAlreadySend;

    private String choosePrintComcodeInAlreadySend;

    /**
     * 保存并初始化全局的参数
     */
    public void saveAndInitParams() {
        // 等待打印页面
        alreadlyChooseOneInWaitPrint = NoExpressNumberFragment.alreadlyChooseOne;
        chooseSendNameInWaitPrint = NoExpressNumberFragment.chooseSendName;
        chooseSendPhoneInWaitPrint = NoExpressNumberFragment.chooseSendPhone;
        choosePrintComcodeInWaitPrint = NoExpressNumberFragment.choosePrintComcode;
        chooseServiceTypeInWaitPrint = NoExpressNumberFragment.chooseServicetype;

        // Cleared right after copying, so the fragments show no selection until resumeParams
        // restores it.
        NoExpressNumberFragment.alreadlyChooseOne = false;
        NoExpressNumberFragment.chooseSendName = null;
        NoExpressNumberFragment.chooseSendPhone = null;
        NoExpressNumberFragment.choosePrintComcode = null;
        NoExpressNumberFragment.chooseServicetype = null;

        // 等待领取页面
        alreadlyChooseOneInWaitToGet = HasExpressNumberFragment.alreadyChooseOne;
        chooseSendNameInWaitToGet = HasExpressNumberFragment.chooseSendName;
        chooseSendPhoneInWaitToGet = HasExpressNumberFragment.chooseSendPhone;
        choosePrintComcodeInWaitToGet = HasExpressNumberFragment.chooseComcode;
        chooseServiceTypeInWaitToGet = HasExpressNumberFragment.chooseType;

        HasExpressNumberFragment.alreadyChooseOne = false;
        HasExpressNumberFragment.chooseSendName = null;
        HasExpressNumberFragment.chooseSendPhone = null;
        HasExpressNumberFragment.chooseComcode = null;
        HasExpressNumberFragment.chooseType = null;

        // 已经发件页面
        alreadlyChooseOneInAlreadySend = AlreadySendFragment.alreadlyChooseOne;
        chooseSendNameInAlreadySend = AlreadySendFragment.chooseSendName;
        choosePrintComcodeInAlreadySend = AlreadySendFragment.choosePrintComcode;

        AlreadySendFragment.alreadlyChooseOne = false;
        AlreadySendFragment.chooseSendName = null;
        AlreadySendFragment.choosePrintComcode = null;
    }

    /**
     * 恢复参数
     */
    public void resumeParams() {
        // 等待打印页面
        NoExpressNumberFragment.alreadlyChooseOne = alreadlyChooseOneInWaitPrint;
        NoExpressNumberFragment.chooseSendName = chooseSendNameInWaitPrint;
        NoExpressNumberFragment.chooseSendPhone = chooseSendPhoneInWaitPrint;
        NoExpressNumberFragment.choosePrintComcode = choosePrintComcodeInWaitPrint;
        NoExpressNumberFragment.chooseServicetype = chooseServiceTypeInWaitPrint;

        // 等待领取页面
        HasExpressNumberFragment.alreadyChooseOne = alreadlyChooseOneInWaitToGet;
        HasExpressNumberFragment.chooseSendName = chooseSendNameInWaitToGet;
        HasExpressNumberFragment.chooseSendPhone = chooseSendPhoneInWaitToGet;
        HasExpressNumberFragment.chooseComcode = choosePrintComcodeInWaitToGet;
        HasExpressNumberFragment.chooseType = chooseServiceTypeInWaitToGet;

        // 已经发件页面
        AlreadySendFragment.alreadlyChooseOne = alreadlyChooseOneInAlreadySend;
        AlreadySendFragment.chooseSendName = chooseSendNameInAlreadySend;
        AlreadySendFragment.choosePrintComcode = choosePrintComcodeInAlreadySend;
    }

}
