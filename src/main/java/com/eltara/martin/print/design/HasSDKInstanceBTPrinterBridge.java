/*
 * Holds an SDK object that subclasses reach through the protected sdkInstance field when they
 * forward interface calls.
 */
package com.eltara.martin.print.design;

/**
 * Describe: 有SDK实例的打印代理
 */
public abstract class HasSDKInstanceBTPrinterBridge<SDKInstanceType> implements BTPrinterBridge {
    protected SDKInstanceType sdkInstance;

    public HasSDKInstanceBTPrinterBridge(SDKInstanceType sdkInstance) {
        this.sdkInstance = sdkInstance;
    }
}
