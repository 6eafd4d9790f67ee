/*
 * Holds one AoException in a mutable field so it can be streamed as a Streamable, with _read,
 * _write and _type delegating to AoExceptionHelper.
 */
package org.cytavex.ods;

/**
* This exception is raised if any problem occurs.
*/
public final class AoExceptionHolder implements org.omg.CORBA.portable.Streamable {
	/**
	 * Stays null until a constructor or _read sets it.
	 */
	public AoException value = null;

	public AoExceptionHolder () {}

	public AoExceptionHolder (AoException initialValue) {
		this.value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream in) {
		this.value = AoExceptionHelper.read (in);
	}

	public void _write (org.omg.CORBA.portable.OutputStream out) {
		AoExceptionHelper.write (out, this.value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return AoExceptionHelper.type ();
	}
}
