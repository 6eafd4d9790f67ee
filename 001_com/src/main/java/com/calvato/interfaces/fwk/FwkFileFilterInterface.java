package com.calvato.interfaces.fwk;

import java.io.File;
import java.net.URL;

/**
 * Defines an object which filters a file.
 */
public interface FwkFileFilterInterface
{
	/**
	 * A call accept(null) does not compile without a cast, because File and URL are unrelated
	 * types.
	 */
	public boolean accept(File f);

	public boolean accept(URL f);

	public String getDescription();
}
