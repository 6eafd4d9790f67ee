package com.calvato.ods.athos;

/**
 * 
 * Internal struct for holding Application Element's ID, Attribute's name and Value of those to be inserted into ASAM-ODS server
 *
 */
public final class AIDNameValueUnitId
{
    /**
     * Application Element ID and Attribute Name
     * 
     * @see com.calvato.ods.athos.AIDName
     */
    public AIDName attr;

    /**
     * Attribute value
     * 
     * @see com.calvato.ods.athos.TS_Value
     */
    public TS_Value values;
    
    /**
     * Unit ID
     * 
     * @see com.calvato.ods.athos.T_LONGLONG
     */
    public T_LONGLONG unitId;
}
