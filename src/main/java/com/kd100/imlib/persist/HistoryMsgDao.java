/*
 * Room queries over history_message rows for one session: the newest message, its time, and pages
 * by time anchor. selectBefore returns rows strictly older than the anchor, newest first, and
 * selectBehind returns rows strictly newer, oldest first. Each page therefore starts next to the
 * anchor, and its last row's time can serve as the next anchor, though rows sharing the anchor's
 * exact time are excluded. getLastMsg filters by sessionId alone, while the other session queries
 * also match sessionType. insert replaces a conflicting row and returns its row id.
 */
package com.kd100.imlib.persist;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

/**
 * 消息dao
 */
@Dao
public interface HistoryMsgDao {

    /**
     * 从数据库获取最新的消息（根据sessionId）
     */
    @Query("SELECT * FROM history_message WHERE sessionId = :sessionId ORDER BY time DESC LIMIT 1")
    IMMessageImpl getLastMsg(String sessionId);

    /**
     * 获取最后消息时间点
     */
    @Query("SELECT time FROM history_message WHERE sessionId = :sessionId " +
            "AND sessionType = :sessionType ORDER BY time DESC LIMIT 1")
    long getLastMsgTime(String sessionId, SessionTypeEnum sessionType);

    /**
     * 从数据库获取最新message列表（根据sessionId、time、limit）
     */
    @Query("SELECT * FROM history_message WHERE sessionId = :sessionId " +
            "AND sessionType = :sessionType ORDER BY time DESC LIMIT :limit")
    List<IMMessageImpl> selectLastMessages(String sessionId, SessionTypeEnum sessionType, int limit);

    /**
     * 获取指定时间点之前的消息（不包含：anchor）
     */
    @Query("SELECT * FROM history_message WHERE sessionId = :sessionId AND sessionType = :sessionType " +
            "AND time < :anchor ORDER BY time DESC LIMIT :limit")
    List<IMMessageImpl> selectBefore(String sessionId, SessionTypeEnum sessionType, long anchor,
                                     int limit);

    /**
     * 获取指定时间点之后的消息（不包含：anchor）
     */
    @Query("SELECT * FROM history_message WHERE sessionId = :sessionId AND sessionType = :sessionType " +
            "AND time > :anchor ORDER BY time ASC LIMIT :limit")
    List<IMMessageImpl> selectBehind(String sessionId, SessionTypeEnum sessionType, long anchor,
                                     int limit);

    /**
     * 根据id，获取消息message
     */
    @Query("SELECT * FROM history_message WHERE id = :id")
    IMMessageImpl selectById(Long id);

    /**
     * 根据uuid，获取消息message
     */
    @Query("SELECT * FROM history_message WHERE uuid = :uuid")
    IMMessageImpl selectByUUID(String uuid);

    /**
     * 根据服务器id，获取消息message
     */
    @Query("SELECT * FROM history_message WHERE serverId = :serverId")
    IMMessageImpl selectByServerId(String serverId);

    /**
     * 插入message
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(IMMessageImpl message);

    /**
     * Room matches the row by primary key; an entity whose key has no row changes nothing.
     */
    @Update
    void update(IMMessageImpl message);

    /**
     * Removes the row whose primary key matches the given entity.
     */
    @Delete
    void delete(IMMessageImpl message);

}
