package com.calvato.ods.athos;

/**
 * Internal Struct for holding Application Element's information
 * of an element to create
 *
 */
public final class ApplElem
{
    /**
     * Application element id.
     * 
     * @see com.calvato.ods.athos.T_LONGLONG
     */
    public T_LONGLONG aid;

    /**
     * Application element base name
     */
    public String beName;

    /**
     * Application element name
     */
    public String aeName;

    /**
    * A list of application attribute information
    * 
    * @see com.calvato.ods.athos.ApplAttr 
    */
    public ApplAttr attributes[];
}
