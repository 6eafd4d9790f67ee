package com.calvato.ods.athos;

/**
 * Attribute values of one instance, tagged with its application element id.
 */
public final class ElemResultSet {
    
    /**
     * the attribute values of the instance element.
     */
    public AttrResultSet[] attrValues;
    
    /**
    * the application element id.
    */
    public T_LONGLONG aid;

}
