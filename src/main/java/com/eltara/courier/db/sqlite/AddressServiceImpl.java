/*
 * Implements the address book store over the SQLite addressbook table from the DBHelper singleton,
 * and every query maps its rows through getAddressBook. Listing and search skip rows whose
 * isDelete is set and share one ordering, while the sync methods see deleted rows too.
 * getModifiedAddressBooks hands out flagged rows, and updateModifiedAddressBooks clears the flag
 * only where lastModify is unchanged. Each method catches its own exceptions and prints them,
 * returning null, false, an empty or partial list, or 0 instead of throwing, and each opened
 * cursor is closed in a finally block.
 */
package com.eltara.courier.db.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltara.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressServiceImpl implements AddressService {
    /**
     * Favorites come first, with the newest favoriteTime first among them. Non-favorites all score
     * 0 in the second key and so fall back to rowid desc, newest insert first. Example: A
     * favorited at 200, B favorited at 100, and unfavorited rows with rowid 5 and 9 come out as A,
     * B, 9, 5.
     */
    private static final String FAVORITE_ORDER_BY =
            " order by isFavorite desc, case when isFavorite = 1 then favoriteTime else 0 end desc, rowid desc";

    @Override
    public AddressBook getAddressBookByGuid(String guid) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from addressbook where guid = ?",
                    new String[]{guid});
            // Only the first matching row is mapped; when none matches or the query throws,
            // control falls through to return null.
            if (cursor.moveToFirst()) {
                return getAddressBook(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public boolean isExist(String guid) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        Cursor cursor = null;
        boolean bRet = false;
        try {
            cursor = db.rawQuery("select guid from addressbook where guid = ?",
                    new String[]{guid});
            // Counts rows regardless of isDelete, so a soft-deleted guid still reports true.
            if (null != cursor && cursor.getCount() > 0) {
                bRet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return bRet;
    }

    @Override
    public boolean createOrUpdateAddressBook(AddressBook addressBook) {
        // Because isExist also sees soft-deleted rows, a guid marked deleted is updated in place
        // with the given object's fields rather than inserted again.
        if (isExist(addressBook.getGuid())) {
            return update(addressBook);
        } else {
            return insert(addressBook);
        }
    }

    @Override
    public AddressBook getAddressBook(Cursor cursor) {
        // Maps only the row the cursor is already on; it neither moves nor closes the cursor, so
        // callers position it first and close it themselves.
        if (null == cursor) {
            return null;
        }

        AddressBook addressBook = new AddressBook();
        // The guid column is required and looked up with getColumnIndexOrThrow, so a cursor
        // without it throws IllegalArgumentException; the other columns use getColumnIndex.
        addressBook.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("guid")));
        addressBook.setName(cursor.getString(cursor.getColumnIndex("name")));
        addressBook.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        addressBook.setFixedPhone(cursor.getString(cursor.getColumnIndex("fixedPhone")));
        addressBook.setXzqName(cursor.getString(cursor.getColumnIndex("xzqName")));
        addressBook.setXzqNumber(cursor.getString(cursor.getColumnIndex("xzqNumber")));
        addressBook.setDefault(cursor.getInt(cursor.getColumnIndex("isDefault")));
        addressBook.setLastModify(cursor.getLong(cursor.getColumnIndex("lastModify")));
        addressBook.setModified(cursor.getInt(cursor.getColumnIndex("lastModify")));
        addressBook.setDelete(cursor.getInt(cursor.getColumnIndex("isDelete")));
        addressBook.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        addressBook.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        addressBook.setTag(cursor.getString(cursor.getColumnIndex("tag")));
        addressBook.setModified(cursor.getInt(cursor.getColumnIndex("isModified")));
        // isFavorite and favoriteTime are checked against -1, so a cursor lacking these columns
        // still maps, with both defaulting to 0.
        int isFavoriteIndex = cursor.getColumnIndex("isFavorite");
        if (isFavoriteIndex >= 0) {
            addressBook.setFavorite(cursor.getInt(isFavoriteIndex));
        } else {
            addressBook.setFavorite(0);
        }
        int favoriteTimeIndex = cursor.getColumnIndex("favoriteTime");
        if (favoriteTimeIndex >= 0) {
            addressBook.setFavoriteTime(cursor.getLong(favoriteTimeIndex));
        } else {
            addressBook.setFavoriteTime(0L);
        }
        addressBook.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        return addressBook;
    }

    @Override
    public List<AddressBook> getAllAddressBook() {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        List<AddressBook> lis = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Returns every live row at once in favorite order; a failure midway returns the rows
            // read so far.
            cursor = db.rawQuery("select * from addressbook where isDelete = 0" + FAVORITE_ORDER_BY, null);
            while (cursor.moveToNext()) {
                lis.add(getAddressBook(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return lis;
    }

    @Override
    public List<AddressBook> getAddressBookList(int limit, int offset) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        List<AddressBook> lis = new ArrayList<>();
        Cursor cursor = null;
        try {
            // limit and offset are bound as strings; limit 20 with offset 40 returns rows 41 to 60
            // of the favorite ordering, the third page of 20.
            cursor = db.rawQuery("select * from addressbook where isDelete = 0"
                    + FAVORITE_ORDER_BY + " limit ? offset ?", new String[]{String.valueOf(limit), String.valueOf(offset)});
            while (cursor.moveToNext()) {
                lis.add(getAddressBook(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return lis;
    }

    @Override
    public List<AddressBook> search(String keyword) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        List<AddressBook> lis = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The same %keyword% pattern is bound for name, phone and fixedPhone, so a row matches
            // if any of the three contains it; a % or _ inside the keyword acts as a LIKE
            // wildcard.
            cursor = db.rawQuery("select * from addressbook where isDelete = ? " +
                    "and ( name like ? or phone like ? or fixedPhone like ? )" + FAVORITE_ORDER_BY, new String[]{"0", "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%"});
            while (cursor.moveToNext()) {
                lis.add(getAddressBook(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return lis;
    }

    @Override
    public List<AddressBook> getModifiedAddressBooks(int limited) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        List<AddressBook> lis = new ArrayList<>();
        Cursor cursor = null;
        try {
            // There is no isDelete filter, so soft-deleted rows are handed out for upload too;
            // with no order by, which flagged rows fill the limit is left to SQLite.
            cursor = db.rawQuery("select * from addressbook where isModified = 1 limit " + limited, null);
            while (cursor.moveToNext()) {
                lis.add(getAddressBook(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the list queries, a failure here returns null rather than a partial list, so
            // callers must check for null before uploading.
            return null;
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return lis;
    }


    /**
     * Clears isModified on the given rows only, each while its lastModify is still the one read, so
     * rows beyond the limit and rows edited since getModifiedAddressBooks stay flagged.
     */
    @Override
    public void updateModifiedAddressBooks(List<AddressBook> addressBooks) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("isModified", 0);
            // Each update runs alone with no transaction; an exception stops the loop, leaving
            // earlier rows cleared and the rest still flagged for the next upload.
            for (AddressBook addressBook : addressBooks) {
                db.update("addressbook", cv, "guid = ? and lastModify = ?",
                        new String[]{addressBook.guid, String.valueOf(addressBook.lastModify)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getMaxUpdateTime() {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        Cursor cursor = null;
        try {
            // 查询列
            cursor = db.rawQuery("select MAX(lastModify) from addressbook", null);
            // Takes MAX over the whole table, soft-deleted rows included; 0 is returned when the
            // query fails or yields no row.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return 0;
    }

    @Override
    public void delAddressBookByUUID(String id) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        try {
            // Removes the row outright, unlike the isDelete flag that listing filters on, so the
            // row no longer appears in getModifiedAddressBooks either.
            db.delete("addressbook", "guid = ?", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean insert(AddressBook addressBook) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        boolean bRet = false;
        try {
            ContentValues cv = new ContentValues();
            // Every column is written, including guid and both favorite fields, so the object must
            // be complete before the call.
            cv.put("guid", addressBook.guid);
            cv.put("name", addressBook.name);
            cv.put("phone", addressBook.phone);
            cv.put("fixedPhone", addressBook.fixedPhone);
            cv.put("xzqName", addressBook.xzqName);
            cv.put("address", addressBook.address);
            cv.put("xzqNumber", addressBook.xzqNumber);
            cv.put("latitude", addressBook.latitude);
            cv.put("longitude", addressBook.longitude);
            cv.put("isDefault", addressBook.isDefault);
            cv.put("isModified", addressBook.isModified);
            cv.put("isDelete", addressBook.isDelete);
            cv.put("lastModify", addressBook.lastModify);
            cv.put("tag", addressBook.tag);
            cv.put("isFavorite", addressBook.isFavorite);
            cv.put("favoriteTime", addressBook.favoriteTime);
            // SQLiteDatabase.insert reports failure as -1 rather than throwing, and that is turned
            // into false here.
            long iResult = db.insert("addressbook", null, cv);
            if (iResult != -1) {
                bRet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bRet;
    }

    @Override
    public boolean update(AddressBook addressBook) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        boolean bRet = false;
        try {
            ContentValues cv = new ContentValues();
            // guid is left out of the values and used only in the where clause, so a row's key
            // never changes. isModified and lastModify are copied from the object as given, so the
            // caller decides whether the row is flagged for upload.
            cv.put("name", addressBook.name);
            cv.put("phone", addressBook.phone);
            cv.put("fixedPhone", addressBook.fixedPhone);
            cv.put("xzqName", addressBook.xzqName);
            cv.put("address", addressBook.address);
            cv.put("xzqNumber", addressBook.xzqNumber);
            cv.put("latitude", addressBook.latitude);
            cv.put("longitude", addressBook.longitude);
            cv.put("isDefault", addressBook.isDefault);
            cv.put("isModified", addressBook.isModified);
            cv.put("isDelete", addressBook.isDelete);
            cv.put("lastModify", addressBook.lastModify);
            cv.put("tag", addressBook.tag);
            cv.put("isFavorite", addressBook.isFavorite);
            cv.put("favoriteTime", addressBook.favoriteTime);
            long iResult = db.update("addressbook", cv, "guid = ? ", new String[]{
                    addressBook.guid});
            if (iResult != -1) {
                bRet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bRet;
    }
}
