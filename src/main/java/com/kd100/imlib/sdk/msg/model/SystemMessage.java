package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;

/**
 * A system message delivered to SystemMessageObserver (the server sends none yet).
 */
public class SystemMessage implements Serializable {
}
