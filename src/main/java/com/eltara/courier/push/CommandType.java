/*
 * UpsCommandMessage and its Builder carry one of these as commandType.
 */
package com.eltara.courier.push;

/**
 * Kind of a push command result reported by a channel SDK.
 */
public enum CommandType {
    REGISTER,
    UNREGISTER,
    SUBALIAS,
    UNSUBALIAS,
    ERROR
}
