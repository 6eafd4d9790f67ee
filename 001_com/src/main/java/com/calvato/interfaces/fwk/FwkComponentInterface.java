/*
 * A marker interface with no members; implementing it only tags a type.
 */
package com.calvato.interfaces.fwk;

public interface FwkComponentInterface
{
}
