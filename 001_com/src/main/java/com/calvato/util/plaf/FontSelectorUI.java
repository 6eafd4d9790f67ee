/*
 * Empty abstract Swing ComponentUI subclass that declares no members of its own.
 */
package com.calvato.util.plaf;

import javax.swing.plaf.ComponentUI;

public abstract class FontSelectorUI extends ComponentUI
{
}
