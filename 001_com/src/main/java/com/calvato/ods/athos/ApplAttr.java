package com.calvato.ods.athos;

import org.cytavex.ods.DataType;

/**
 * Internal Struct for holding Application Attribute's information
 * of an attribute to create
 *
 */
public final class ApplAttr
{
    /**
     * Application attribute Name
     */
    public String aaName;

    /**
     * Base attribute name
     */
    public String baName;

    /**
     * Data type of the attribute
     * 
     * @see org.cytavex.ods.DataType
     */
    public DataType dType;

    /**
     * Attribute length, passed on as given with the data type.
     */
    public int length;

    /**
     * Whether a value is required for this attribute.
     */
    public boolean isObligatory;

    /**
     * Indicates if the value of the attribute has to be unique.
     */
    public boolean isUnique;
    
    /**
     * Unit ID
     * 
     * @see com.calvato.ods.athos.T_LONGLONG
     */
    public T_LONGLONG unitId;
}
