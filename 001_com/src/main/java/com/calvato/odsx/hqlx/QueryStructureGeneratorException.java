package com.calvato.odsx.hqlx;

/**
 Thrown when an ODS query object cannot be generated from or converted to XML.*/
public class QueryStructureGeneratorException extends Exception{
	public QueryStructureGeneratorException (String s) {
		super (s);
	}

	public QueryStructureGeneratorException (Throwable t) {
		super (t);
	}

	public QueryStructureGeneratorException (String s, Throwable t) {
		super (s, t);
	}
}
