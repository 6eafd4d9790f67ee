package com.calvato.interfaces.fwk;

/**
 * Declares this object is allowed to have an output stream.
 */
public interface FwkHasOutputStreamInterface extends FwkInterface
{
}
