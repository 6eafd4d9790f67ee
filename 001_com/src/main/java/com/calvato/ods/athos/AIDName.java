package com.calvato.ods.athos;

/**
 * Internal Struct for holding Application Element's ID 
 * and an attribute's name
 *
 */
public final class AIDName
{
    /**
     * Application Element ID
     * 
     * @see com.calvato.ods.athos.T_LONGLONG
     */
    public T_LONGLONG aid;

    /**
     * Attribute Name
     */
    public String aaName;
}
