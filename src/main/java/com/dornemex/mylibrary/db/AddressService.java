/*
 * Declares the storage operations for address book entries keyed by guid: lookup by guid or from a
 * cursor row, insert, update or upsert, listing, batch reading and clearing of modified entries,
 * the newest modification time, and deletion.
 */
package com.dornemex.mylibrary.db;

import android.database.Cursor;

import com.eltara.courier.db.sqlite.AddressBook;

import java.util.List;

public interface AddressService {
    boolean createOrUpdateAddressBook(AddressBook addressBook);
    void createOrUpdate(AddressBook addressBook);
    boolean isExist(String guid);
    AddressBook getAddressBook(Cursor cursor);
    List<AddressBook> getAllAddressBook();
    List<AddressBook> getModifiedAddressBooks(int limit);
    void updateModifiedAddressBooks(List<AddressBook> addressBooks);
    long getMaxUpdateTime();
    void delAddressBookByUUID(String uuid);
    AddressBook getAddressBookByGuid(String guid);
    boolean insert(AddressBook addressBook);
    boolean update(AddressBook addressBook);
    boolean deleteFromDb();
}
