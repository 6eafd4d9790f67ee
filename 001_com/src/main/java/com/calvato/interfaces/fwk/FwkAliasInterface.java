package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;

/**
 * An alias stands in for a member that lives under another name, possibly on another bus. The
 * source bus and member names stay readable even when that original member is absent. Only the
 * flavor queries depend on the original being present.
 */
public interface FwkAliasInterface extends FwkInfoBusMemberInterface {

    /**
     * Returns the DataFlavors represented by this DataItem thru this alias. If the original
     * producer
     * is not present or the representing DataItem does not represent an DataItemInterface
     * null
     * is returned.
     *
     * @return DataFlavor array or null
     */
    public DataFlavor[] getDataFlavors();

    /**
     * Checks if the original member assignable, i.e. any of its DataFlavors is assignable to
     * the
     * array of arguments. Returns <code>true</code> if this is possible, <code>false</code>
     * otherwise.
     *
     * @param argFlavors an array of DataFlavor to check for assignability
     * @return <code>true</code> if member is assignable, <code>false</code> otherwise
     */
    public boolean isAssignable(DataFlavor[] argFlavors);

    /**
     * Returns the original member name for this FwkAlias, regardless whether or not it is
     * present.
     *
     * @return the original member name
     */
    public String unalias();

    /**
     * Returns the original bus name for this FwkAlias, regardless whether or not it is present.
     *
     * @return the original bus name
     */
    public String getSourceBusName();

    /**
     * Returns the original member name for this FwkAlias, regardless whether or not it is
     * present.
     *
     * @return the original member name
     */
    public String getSourceMemberName();
}
