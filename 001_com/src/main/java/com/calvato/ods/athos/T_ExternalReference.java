/*
 * Mutable external reference held as three strings: MIME type, location and description.
 */
package com.calvato.ods.athos;

public final class T_ExternalReference {
	public String mimeType;
	public String location;
	public String description;
}
