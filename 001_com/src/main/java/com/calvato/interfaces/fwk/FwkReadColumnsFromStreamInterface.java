package com.calvato.interfaces.fwk;

import java.io.InputStream;

/**
 * Defines a column reader from a stream.
 */
public interface FwkReadColumnsFromStreamInterface extends FwkFileFilterInterface
{
	/**
	 * Extends the file filter, so accept can decide whether this reader takes a file or URL.
	 */
	public FwkColumnAccessInterface[] read(String filenameOrDescription, InputStream inputStream) throws java.lang.RuntimeException;
}
