package com.calvato.ods.athos;

/**
 * Internal Struct for Application Element ID, Attribute's name and values to be inserted into ASAM-ODS server
 *
 */
public final class AIDNameValueSeqUnitId
{
    /**
     * Application element ID and attribute name
     * 
     * @see com.calvato.ods.athos.AIDName
     */
    public AIDName attr;
    
    /**
     * Sequence of values
     * 
     * @see com.calvato.ods.athos.TS_ValueSeq
     */
    public TS_ValueSeq values;

    /**
     * Unit ID
     * 
     * @see com.calvato.ods.athos.T_LONGLONG
     */
    public T_LONGLONG unitId;
}
