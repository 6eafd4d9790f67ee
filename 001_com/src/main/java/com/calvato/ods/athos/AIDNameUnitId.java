package com.calvato.ods.athos;

/**
 * Internal Struct for holding Application Element's ID, 
 * Attribute's name and Unit ID of a value to be inserted or updated.
 *
 */
public final class AIDNameUnitId
{
    /**
     * Application Element ID and Attribute Name
     * 
     * @see com.calvato.ods.athos.AIDName
     */
    public AIDName attr;

    /**
     * Unit ID
     * 
     * @see com.calvato.ods.athos.T_LONGLONG
     */
    public T_LONGLONG unitId;
}
