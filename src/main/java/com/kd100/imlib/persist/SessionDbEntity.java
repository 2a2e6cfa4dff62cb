package com.kd100.imlib.persist;

/**
 * Entity of the "session" table named in IMDatabase; a row is a RecentContactImpl.
 */
public class SessionDbEntity extends RecentContactImpl {
}
