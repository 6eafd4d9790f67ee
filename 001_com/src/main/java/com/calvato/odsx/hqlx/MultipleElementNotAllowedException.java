package com.calvato.odsx.hqlx;

/**
 Thrown when a child element that may occur only once is defined more than once.*/
public class MultipleElementNotAllowedException extends Exception{
	public MultipleElementNotAllowedException (String s) {
		super (s);
	}
}
