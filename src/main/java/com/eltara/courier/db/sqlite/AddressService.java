/*
 * Declares the operations on the local addressbook table, whose rows are keyed by guid. They cover
 * mapping a cursor row, lookup, insert-or-update, and paged and keyword listing. A sync pair
 * fetches rows flagged as modified for upload and then clears the flag, and another call gives the
 * newest lastModify for fetching later changes.
 */
package com.eltara.courier.db.sqlite;

import android.database.Cursor;

import java.util.List;

public interface AddressService {

    /**
     * 通过Cursor 获取 AddressBook
     */
    AddressBook getAddressBook(Cursor cursor);

    /**
     * Returns the row with this guid, or null when none matches.
     */
    AddressBook getAddressBookByGuid(String guid);

    /**
     * 判断是否存在该地址簿
     */
    boolean isExist(String guid);


    /**
     * 更新或者插入地址簿
     */
    boolean createOrUpdateAddressBook(AddressBook addressBook);


    /**
     * 获取所有地址簿
     */
    List<AddressBook> getAllAddressBook();

    /**
     * 查询数据库地址簿
     */
    List<AddressBook> search(String keyword);

    /**
     * 已修改的地址
     */
    List<AddressBook> getModifiedAddressBooks(int limited);

    /**
     * 分页获取地址簿
     */
    List<AddressBook> getAddressBookList(int limit, int offset);

    /**
     * 更新已上传的地址为未修改
     */
    void updateModifiedAddressBooks(List<AddressBook> addressBooks);

    /**
     * 地址簿修改时间最大值
     */
    long getMaxUpdateTime();

    /**
     * 删除地址簿
     */
    void delAddressBookByUUID(String id);

    /**
     * 插入地址簿
     */
    boolean insert(AddressBook addressBook);

    /**
     * 更新地址簿
     */
    boolean update(AddressBook addressBook);
}
