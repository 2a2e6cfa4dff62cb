/*
 * String keys naming the default IM, default profile, security-prefix and system NOS scenes.
 */
package com.kd100.imlib;

public class NimNosSceneKeyConstant {
    public static final String NIM_DEFAULT_IM = "nim_default_im";
    public static final String NIM_DEFAULT_PROFILE = "nim_default_profile";
    public static final String NIM_SECURITY_PREFIX = "nim_security_prefix";
    public static final String NIM_SYSTEM_NOS_SCENE = "nim_system_nos_scene";
}
