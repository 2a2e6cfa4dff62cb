/*
 * Three vehicle kinds, in the same order as ExpressIconMap's icon triples.
 */
package com.eltara.delivery.utils

enum class CarState {
    Car, Moto, LittleCar
}
