/*
 * Declares a formatter that turns a value into an FwkArrayInterface for a given component. There
 * is one format overload per value type, so primitive values need no boxing. Each overload also
 * receives an existing array and an appearance, and returns an array.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkInterface;

public interface P2DAttributorInterface extends FwkInterface
{
  /**
   * The Object overload accepts any reference type that the String overload does not match. Java
   * picks the String form for a String argument because it is the more specific signature.
   */
  public FwkArrayInterface format(P2DComponentInterface ci, FwkArrayInterface ai, Object object, FwkAppearanceInterface appearance);
  public FwkArrayInterface format(P2DComponentInterface ci, FwkArrayInterface ai, String string, FwkAppearanceInterface appearance);
  public FwkArrayInterface format(P2DComponentInterface ci, FwkArrayInterface ai, int i, FwkAppearanceInterface appearance);
  public FwkArrayInterface format(P2DComponentInterface ci, FwkArrayInterface ai, boolean b, FwkAppearanceInterface appearance);
  public FwkArrayInterface format(P2DComponentInterface ci, FwkArrayInterface ai, char c, FwkAppearanceInterface appearance);
  public FwkArrayInterface format(P2DComponentInterface ci, FwkArrayInterface ai, long l, FwkAppearanceInterface appearance);
  public FwkArrayInterface format(P2DComponentInterface ci, FwkArrayInterface ai, float f, FwkAppearanceInterface appearance);
  public FwkArrayInterface format(P2DComponentInterface ci, FwkArrayInterface ai, double d, FwkAppearanceInterface appearance);
}
