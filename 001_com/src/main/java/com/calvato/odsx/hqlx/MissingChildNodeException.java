package com.calvato.odsx.hqlx;

/**
 Thrown when an obligatory child element is missing.*/
public class MissingChildNodeException extends Exception{
	public MissingChildNodeException (String s) {
		super (s);
	}
}
