package com.kd100.imlib.impl;

/**
 * One unit of service work, run by calling start.
 */
interface IServiceTask {

    void start();

}
