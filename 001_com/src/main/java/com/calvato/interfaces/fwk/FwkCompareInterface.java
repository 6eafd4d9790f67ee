/*
 * Combines the description contract with Comparable and adds no members.
 */
package com.calvato.interfaces.fwk;

public interface FwkCompareInterface extends FwkDescriptionInterface, Comparable {

}
