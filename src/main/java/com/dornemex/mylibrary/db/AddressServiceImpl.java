/*
 * Stores AddressBook entries in the addressbook SQLite table, reaching the database through the
 * DBHelper singleton on every call. Reads map rows back through getAddressBook.
 * createOrUpdateAddressBook picks update or insert by first checking the guid with isExist. Sync
 * works in pairs: getModifiedAddressBooks hands out a batch of rows flagged isModified = 1,
 * updateModifiedAddressBooks later clears the flag for that batch, and getMaxUpdateTime gives the
 * newest lastModify. Rows carry an isDelete flag, which getAllAddressBook filters out and
 * deleteFromDb purges. Most methods catch exceptions, print them and return a fallback such as
 * null, false, 0 or an empty list instead of throwing.
 */
package com.dornemex.mylibrary.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornemex.mylibrary.util.ContextUtils;
import com.eltara.courier.db.sqlite.AddressBook;

import java.util.ArrayList;
import java.util.List;

public class AddressServiceImpl implements AddressService{

    @Override
    public AddressBook getAddressBookByGuid(String guid) {
        SQLiteDatabase database=DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        Cursor cursor=null;
        try{
            cursor=database.rawQuery("select * from addressbook where guid = ?",new String[]{guid});
            // Only the first matching row is mapped. With no match, or if the query throws,
            // control falls through to null. The finally block still closes the cursor when the
            // method returns from inside the try.
            if(cursor.moveToFirst()){
                return getAddressBook(cursor);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null&&!cursor.isClosed()){
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public boolean isExist(String guid){
        SQLiteDatabase database=DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        Cursor cursor=null;
        try{
            cursor=database.rawQuery("select guid from addressbook where guid = ?",new String[]{guid});
            // Only the row count matters, so selecting the guid column alone is enough. A query
            // with no matching rows still returns a cursor, which gives false here.
            return cursor!=null&&cursor.getCount()>0 ;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null&&!cursor.isClosed()){
                cursor.close();
            }
        }
        return false ;
    }

    @Override
    public void createOrUpdate(AddressBook addressBook){
        SQLiteDatabase database=DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        try{
            // Wraps the upsert so that any exception, including a NullPointerException from a null
            // book, is printed instead of reaching the caller; the boolean outcome is discarded.
            createOrUpdateAddressBook(addressBook);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean createOrUpdateAddressBook(AddressBook book) {
        // When the guid is already stored, update overwrites every column except guid; otherwise
        // insert writes the full row, guid included. This method has no catch, so an exception
        // here, such as one from a null book, reaches the caller.
        if(isExist(book.getGuid())){
           return update(book);
        }else {
            return insert(book);
        }
    }

    @Override
    public AddressBook getAddressBook(Cursor cursor){
        if (cursor == null){
            return null;
        }
        // Maps the cursor's current row without moving the cursor, so the caller must position it
        // first. Every column named below has to be in the result, as it is with select *. Flag
        // columns such as isDefault and isDelete are read as ints.
        AddressBook addressBook = new AddressBook();
        addressBook.setGuid(cursor.getString(cursor.getColumnIndex("guid")));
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
        addressBook.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        return addressBook;
    }

    @Override
    public List<AddressBook> getAllAddressBook() {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();

        Cursor cs = null;
        List<AddressBook> addressBooks = new ArrayList<>();
        try {
            // Rows whose isDelete is not 0 are left out. If an exception stops the loop partway,
            // the rows mapped so far are still returned. The result is empty, never null, when
            // nothing is read.
            cs = db.rawQuery("select * from addressbook where isDelete = 0", null);
            while (cs.moveToNext()) {
                addressBooks.add(getAddressBook(cs));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cs != null && !cs.isClosed()) {
                cs.close();
            }
        }
        return addressBooks;
    }

    @Override
    public List<AddressBook> getModifiedAddressBooks(int count) {

        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();

        Cursor cs = null;
        List<AddressBook> addressBooks = new ArrayList<>();
        try {
            // The int count is concatenated into the SQL, so a count of 20 gives "limit 20";
            // SQLite treats a negative limit as no limit. On error this returns null rather than
            // an empty list, unlike getAllAddressBook.
            cs = db.rawQuery("select * from addressbook where isModified = 1 limit "+count, null);
            while (cs.moveToNext()) {
                addressBooks.add(getAddressBook(cs));
            }
            return addressBooks;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cs != null && !cs.isClosed()) {
                cs.close();
            }
        }
        return null;
    }


    @Override
    public void updateModifiedAddressBooks(List<AddressBook> addressBooks) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();

        try {
            // One ContentValues that sets only isModified is reused for every row. A null list, or
            // any update that throws, ends the loop in the catch, and the remaining entries stay
            // flagged.
            ContentValues contentValues = new ContentValues();
            contentValues.put("isModified",0);
            // Clears the flag only on the batch that getModifiedAddressBooks returned, and only
            // while a row's lastModify is unchanged, so a row edited meanwhile stays modified.
            for (AddressBook addressBook : addressBooks) {
                db.update("addressbook",contentValues,"guid = ? and lastModify = ?",new String[]{addressBook.guid,String.valueOf(addressBook.lastModify)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getMaxUpdateTime(){
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        Cursor cs = null;
        try {
            // Covers every row, deleted ones included. On an empty table MAX yields a single NULL
            // row, which the SQLite cursor reads as 0, the same value as the fallback used when
            // the query fails.
            cs = db.rawQuery("select MAX(lastModify) from addressbook",null);
            if (cs!=null&&cs.moveToFirst()){
                return cs.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cs != null && !cs.isClosed()) {
                cs.close();
            }
        }
        return 0;
    }

    @Override
    public void delAddressBookByUUID(String uuid) {
        SQLiteDatabase db = DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        try {
            // Removes the row itself whatever its isDelete flag. An unknown uuid removes nothing.
            db.delete("addressbook", "guid = ?", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean insert(AddressBook addressBook) {
        SQLiteDatabase database=DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        try{
            // Writes all fourteen columns, guid included. insert returns -1 when the row can't be
            // written, for example on a constraint conflict, and that becomes false.
            ContentValues values=new ContentValues();
            values.put("guid",addressBook.guid);
            values.put("name",addressBook.name);
            values.put("phone",addressBook.phone);
            values.put("fixedPhone",addressBook.fixedPhone);
            values.put("xzqName",addressBook.xzqName);
            values.put("address",addressBook.address);
            values.put("xzqNumber",addressBook.xzqNumber);
            values.put("latitude",addressBook.latitude);
            values.put("longitude",addressBook.longitude);
            values.put("isDefault",addressBook.isDefault);
            values.put("isModified",addressBook.isModified);
            values.put("isDelete",addressBook.isDelete);
            values.put("lastModify",addressBook.lastModify);
            values.put("tag",addressBook.tag);
            return database.insert("addressbook",null,values)!=-1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false ;
    }

    @Override
    public boolean update(AddressBook addressBook){
        SQLiteDatabase database=DBHelper.getInstance(ContextUtils.getContext()).getReadableDatabase();
        try{
            // Writes the same columns as insert except guid, which only selects the row in the
            // where clause. isModified and lastModify are written exactly as the caller set them.
            ContentValues values=new ContentValues();
            values.put("name",addressBook.name);
            values.put("phone",addressBook.phone);
            values.put("fixedPhone",addressBook.fixedPhone);
            values.put("xzqName",addressBook.xzqName);
            values.put("address",addressBook.address);
            values.put("xzqNumber",addressBook.xzqNumber);
            values.put("latitude",addressBook.latitude);
            values.put("longitude",addressBook.longitude);
            values.put("isDefault",addressBook.isDefault);
            values.put("isModified",addressBook.isModified);
            values.put("isDelete",addressBook.isDelete);
            values.put("lastModify",addressBook.lastModify);
            values.put("tag",addressBook.tag);
            return database.update("addressbook",values,"guid = ? ",new String[]{addressBook.guid})!=-1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean deleteFromDb(){
        SQLiteDatabase database= DBHelper.getInstance(ContextUtils.getContext()).getWritableDatabase();
        try{
            // Purges only rows flagged isDelete = 1, the ones getAllAddressBook already hides.
            // This is the one method here that asks for the writable database.
            return database.delete("addressbook","isDelete = ? ",new String[]{"1"})!=-1;
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
