/*
 * Pairs a first batch of ElemResultSetExt elements with an iterator over the remaining ones, as a
 * plain struct whose public fields start as null.
 */
package org.cytavex.ods;

public final class ResultSetExt
        implements org.omg.CORBA.portable.IDLEntity {
  public ElemResultSetExt[] firstElems = null;
  public ElemResultSetExtSeqIterator restElems = null;

  public ResultSetExt() {
  } // ctor

  public ResultSetExt(ElemResultSetExt[] _firstElems, ElemResultSetExtSeqIterator _restElems) {
    firstElems = _firstElems;
    restElems = _restElems;
  } // ctor

} // class ResultSetExt
