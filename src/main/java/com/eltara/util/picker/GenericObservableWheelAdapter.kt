package com.eltara.util.picker

/**
 * 泛型可观察的卷轴适配器基类.
 *
 * @param T 数据项类型
 */
abstract class GenericObservableWheelAdapter<T> : ObservableWheelAdapter(), IGenericWheelAdapter<T>
