package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;

/**
 * One collected (favourited) item of a CollectInfoPage.
 */
public interface CollectInfo extends Serializable {
}
