/*
 * Public holder for a NameValueSeqUnitId value and a NameValueUnitIdIterator named rest.
 */
package com.calvato.ods.athos;

public final class AttrResultSet {
    public NameValueSeqUnitId attrValues;
    public NameValueUnitIdIterator rest;
}
