/*
 * Abstract receiver for the outcome of a third-party sign-in: exactly one of success, error or
 * cancel is implemented for each platform and SDK action code.
 */
package com.eltara.courier.jiguang;

import java.util.Map;

/**
 * Result of a third-party sign-in authorization (JLoginUtil): the platform name, the action code
 * the SDK reports, and on success the platform's answer as a map (unionid, openid, name, ...).
 */
public abstract class LoginAuthCallback {

    public abstract void onSuccess(String platform, int action, Map<String, String> data);

    public abstract void onError(String platform, int action, Throwable error);

    public abstract void onCancel(String platform, int action);
}
