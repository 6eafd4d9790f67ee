package org.cytavex.ods;

/**
 * Holds a min and max pair of short values; the default is 0 and 0. No ordering between them is
 * enforced.
 */
public final class RelationRange 
    implements org.omg.CORBA.portable.IDLEntity
{
    
    /* constructors */
    public RelationRange()
    {
        min = 0;
        max = 0;
    } // ctor
    
    public RelationRange(short _min, short _max)
    {
        min = _min;
        max = _max;
    } // ctor
    
    /* public read/write fields */
    public short min;
    public short max;

} // class RelationRange
