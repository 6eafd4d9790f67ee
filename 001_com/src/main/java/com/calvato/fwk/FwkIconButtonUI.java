package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Implements the widget behaviors to support the FwkIconButton UI.
 *
 * @see BasicButtonUI
 */
public class FwkIconButtonUI extends BasicButtonUI implements FwkInterface {
    
	public static final String version = "$Revision: 1.4 $";
	public String getVersion() { return version; }
	
	/**
	 * The interface class is looked up once and cached in a static field; concurrent first calls
	 * may each look it up.
	 */
	public FwkArrayInterface getFwkMimeTypes() { return FwkContainer.getFwkMimeTypes(fwkInterfaceClass == null ? fwkInterfaceClass = classForName("com.calvato.interfaces.fwk.FwkInterface") : fwkInterfaceClass); }
	
	static Class fwkInterfaceClass;

	public void release() { }

    /**
     * The single shared instance of this class.
     */
    private static final FwkIconButtonUI buttonUI = new FwkIconButtonUI();
    
    /**
     * Creates the ComponentUI implementation for FwkIconButton.
     *
     * @return The ComponentUI implementation for FwkIconButton.
     */
    public static ComponentUI createUI(JComponent c) { return buttonUI; }
    
    /**
     * Returns the maximum size for the FwkIconButton.
     *  @param c The given JComponent.
     */
    public Dimension getMaximumSize(JComponent c) { return getMinimumSize(c); }
    
    /**
     * Returns the minimum size for the FwkIconButton.
     * @param c The given JComponent.
     * @return The minimum size for the FwkIconButton.
     */
    public Dimension getMinimumSize(JComponent c) { FwkIconButton ibb = (FwkIconButton)c; return ibb.getMinimumSize(); }
    
	public String getParams() { return ""; }
    public void setDefaults() {}
    public String toString() { return getClass().getName()+"[" + getParams() + "]"; }

	/**
	 * A missing class surfaces as NoClassDefFoundError wrapping the ClassNotFoundException.
	 */
	static Class classForName(java.lang.String className) { try { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(e)); } } catch (Throwable t) { throw rethrow(t); } }

	/**
	 * Generic trick that rethrows any Throwable, checked or not, without declaring it; the return
	 * type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T)thrown; }

}
