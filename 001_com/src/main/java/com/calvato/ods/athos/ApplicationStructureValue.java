/*
 * Public holder for one array of ApplElem and one of ApplRel.
 */
package com.calvato.ods.athos;

public final class ApplicationStructureValue {
    public ApplElem[] applElems;
    public ApplRel[] applRels;
}
