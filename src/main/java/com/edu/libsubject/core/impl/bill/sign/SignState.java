/*
 * Lists four named stages, INIT, WAITING, DRAGGING and SIGNING, in declared order.
 */
package com.edu.libsubject.core.impl.bill.sign;

public enum SignState {
    INIT,
    WAITING,
    DRAGGING,
    SIGNING
}
