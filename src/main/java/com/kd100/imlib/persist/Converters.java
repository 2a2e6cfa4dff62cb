/*
 * Room type converters that store a string list as a JSON text column and each message enum as its
 * int value. Reading back uses Gson for the list and each enum's own lookup method. Room also
 * applies them to DAO query parameters, so a SessionTypeEnum argument is bound as its int.
 */
package com.kd100.imlib.persist;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kd100.imlib.sdk.msg.constant.MsgDirectionEnum;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 持久层字段类型转换类
 */
public class Converters {

    @TypeConverter
    public static ArrayList<String> stringToList(String value) {
        // The TypeToken keeps the generic element type, so Gson rebuilds an ArrayList<String>
        // rather than a raw list.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String listToString(List<String> value) {
        return new Gson().toJson(value);
    }

    @TypeConverter
    public static SessionTypeEnum toSessionType(int value) {
        return SessionTypeEnum.typeOfValue(value);
    }

    @TypeConverter
    public static int fromSessionType(SessionTypeEnum value) {
        // Null enums are written as defaults instead of failing on getValue: P2P here, then
        // sending, undef and Out in the converters below. A null field therefore reads back as
        // that default.
        if (value == null) {
            value = SessionTypeEnum.P2P;
        }
        return value.getValue();
    }

    @TypeConverter
    public static MsgStatusEnum toMsgStatus(int value) {
        return MsgStatusEnum.statusOfValue(value);
    }

    @TypeConverter
    public static int fromMsgStatus(MsgStatusEnum value) {
        if (value == null) {
            value = MsgStatusEnum.sending;
        }
        return value.getValue();
    }

    @TypeConverter
    public static MsgTypeEnum toMsgType(int value) {
        return MsgTypeEnum.typeOfValue(value);
    }

    @TypeConverter
    public static int fromMsgType(MsgTypeEnum value) {
        if (value == null) {
            value = MsgTypeEnum.undef;
        }
        return value.getValue();
    }

    @TypeConverter
    public static MsgDirectionEnum toMsgDirection(int value) {
        return MsgDirectionEnum.directionOfValue(value);
    }

    @TypeConverter
    public static int fromMsgDirection(MsgDirectionEnum value) {
        if (value == null) {
            value = MsgDirectionEnum.Out;
        }
        return value.getValue();
    }

}
