package com.calvato.odsx.gui;

/**
 Thrown when a relation cannot be handled by the relation editor.*/
public class UnhandledRelationException extends Exception{
	/**
	 * Used for relation types and relationships that no selector handles.
	 */
	public UnhandledRelationException() {
	}

	public UnhandledRelationException (String s) {
		super (s);
	}
}
