package com.calvato.ods.athos;

/**
 * Pairs an instance id with its application element id.
 */
public final class ElemId {
    
    /**
     * The element ID
     */
    public T_LONGLONG iid;

    /**
     * The application element id.
     */
    public T_LONGLONG aid;

}
