/*
 * Plain data holder for a query description made of five public arrays. The constructor stores the
 * given arrays by reference, without copying or checking them.
 */
package org.cytavex.ods;

public final class QueryStructureExt
    implements org.omg.CORBA.portable.IDLEntity
{
    
    /* constructors */
    public QueryStructureExt()
    {
        // The no-argument constructor leaves every array null, and callers then set the public
        // fields directly.
        anuSeq = null;
        condSeq = null;
        joinSeq = null;
        orderBy = null;
        groupBy = null;
    } // ctor
    
    public QueryStructureExt(SelAIDNameUnitId[] _anuSeq, SelItem[] _condSeq, JoinDef[] _joinSeq, SelOrder[] _orderBy, AIDName[] _groupBy)
    {
        anuSeq = _anuSeq;
        condSeq = _condSeq;
        joinSeq = _joinSeq;
        orderBy = _orderBy;
        groupBy = _groupBy;
    } // ctor
    
    /* public read/write fields */
    public SelAIDNameUnitId[] anuSeq;
    public SelItem[] condSeq;
    public JoinDef[] joinSeq;
    public SelOrder[] orderBy;
    public AIDName[] groupBy;

} // class QueryStructureExt
