package com.calvato.interfaces.fwk;

import java.util.List;

/*
 *  FwkArrayInterface Interface representing lists/arrays of FwkInterface's
 * <b> NOTE:</b> This interface represents all the ability of my own two Vectors and List-Interface
 * If descendants should be encouraged to implement their native specific Interfaces you would have to do so
 * explicitely.
 * E.g. to implement ListInterface by Method 'get' that already is given by an
 * 'ArrayList' you can simply do this manually by
 * <code>public Object get(int i){
 *
 *       return((ArrayList)myInternalArray).get((int)i);
 *
 * }      </code>
 *
 */
public interface FwkArrayInterface extends FwkPresentationInterface, List {

}
