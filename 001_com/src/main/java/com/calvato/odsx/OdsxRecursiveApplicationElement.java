package com.calvato.odsx;

import java.util.Vector;

import org.cytavex.ods.ApplicationElement;

/**
 * The OdsxRecursiveApplicationElement class represents a cycle in the hierarchy of the ApplicationElements.
 * The short name is "-^". The class is used to stop the endless recursion that can 
 * occur when creating an OdsxApplicationElement. The getElements method returns an empty vector, because there 
 * is no recursion anymore. 
 */
public class OdsxRecursiveApplicationElement extends OdsxApplicationElement {
   
    /** The static recursion symbol. */
	public static final String RECURSIVE_NAME = "-^";

	/** Constructs an instance of the OdsxRecursiveApplicationElement class 
     * for the specified ApplicationElement.
     * @param elem is the corresponding ApplicationElement
     */
    public OdsxRecursiveApplicationElement(ApplicationElement elem) {
      	// The recursion is stopped only by the getElements override; the element itself is wrapped
      	// like any other.
      	super(elem);
   	}


    /** @return the static recursion symbol. */
    public String getShortName() { return RECURSIVE_NAME; }

    /** @return an empty vector. Once a cycle is detected, there is no recursion anymore. */
    public Vector getElements() { return new Vector(); }

}
