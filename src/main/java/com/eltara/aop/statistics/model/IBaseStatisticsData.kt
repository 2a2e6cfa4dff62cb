/*
 * Marker interface that makes the statistics models Java-serializable.
 */
package com.eltara.aop.statistics.model

import java.io.Serializable

interface IBaseStatisticsData : Serializable
