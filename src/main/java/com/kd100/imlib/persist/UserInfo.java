package com.kd100.imlib.persist;

import com.kd100.imlib.impl.KimUserInfoImpl;

/**
 * Entity of the "uinfo" table named in IMDatabase; a row is a KimUserInfoImpl.
 */
public class UserInfo extends KimUserInfoImpl {
}
