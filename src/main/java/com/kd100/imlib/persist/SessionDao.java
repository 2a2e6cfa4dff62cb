/*
 * Declares storage for recent-contact sessions: insert, insert-or-replace, update, delete, load
 * all, and look up by account and session type.
 */
package com.kd100.imlib.persist;

import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

public interface SessionDao {
    long insert(RecentContactImpl session);

    void insertOrReplace(RecentContactImpl session);

    List<RecentContactImpl> selectAll();

    void update(RecentContactImpl session);

    void delete(RecentContactImpl session);

    RecentContactImpl selectBy(String account, SessionTypeEnum type);
}
