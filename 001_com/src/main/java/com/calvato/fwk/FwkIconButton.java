package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Button that draws only a 3D border around its icon; without an icon it is painted as a two-tone
 * separator line and tracks a toolbar's orientation.
 */
public class FwkIconButton extends AbstractButton implements FwkInterface, ContainerListener, PropertyChangeListener, Accessible {
	
	public static final String version = "$Revision: 1.6 $";
	public String getVersion() { return version; }

	public FwkArrayInterface getFwkMimeTypes() { return FwkContainer.getFwkMimeTypes(this); }

	/**
	 * @see javax.swing.plaf.ComponentUI      
	 */
	private static final String uiClassID = "FwkIconButtonUI";
	
	/** 
	 * Margin
	 */
	protected static final int MARGIN = 5;

	/** 
	 * Min. size
	 */
	protected static final int MIN_SIZE = 20;

	/** 
	 * Button orientation
	 */
	int orientation = SwingConstants.HORIZONTAL;

	/**
	 * Creates a FwkIconButton without icon.
	 */
	public FwkIconButton() { this(null);}
	
	/**
	 * Creates a FwkIconButton from the given Icon.
	 *
	 * @param icon icon used as the button's icon
	 */
	public FwkIconButton(FwkIconInterface icon) {
		super();
		try {
			// The model is also the mouse listener, so rollover and selection toggling come from
			// the model, not from the UI delegate.
			FwkIconButtonModel m = new FwkIconButtonModel();
			setModel(m);
			addMouseListener(m);
		
			setRolloverEnabled(true);
			// Rollover must be enabled before init so the model receives rollover changes from the
			// first paint.
			init(null, icon);
		
			setMargin(new Insets(MARGIN, MARGIN, MARGIN, MARGIN));
			// Preferred size is the icon plus MARGIN on each side, e.g. a 16x16 icon gives 26x26;
			// without an icon a thin 4x24 separator is used.
			if (icon != null) setPreferredSize(new Dimension(icon.getIconWidth()+10, icon.getIconHeight()+10));
			else setPreferredSize(new Dimension(4,24));
		} catch (Throwable t) { System.err.println("There is UI for FwkIconButton."); }
	}		


	public void release() {
	}	

	/** 
	 * Sets the select enabled property, which must be true to enable selection.       
	 * @param flag  Sets the select enabled    
	 *          
	 * @see #getSelectEnabled
	 */
	public void setSelectEnabled(boolean flag) {
		boolean oldValue = isSelectEnabled();
		((FwkIconButtonModel)model).setSelectEnabled(flag);
	        // The event is fired even when the value is unchanged; only the repaint is skipped
	        // then.
	        firePropertyChange("selectEnabled", oldValue, flag);
        	if(flag != oldValue) repaint();
	}
        
	public boolean getSelectEnabled() { return ((FwkIconButtonModel)model).getSelectEnabled(); }

        
	/**
	 * Returns the background color of the button
	 * depending if it's selectable or not.
	 *
	 * @see BasicButtonUI
	 */        
	public Color getBackground() {
		// A selected button with selection enabled gets its green channel raised by 30, capped at
		// 255, e.g. (200,240,200) becomes (200,255,200).
		if(getSelectEnabled()) {
			Color ret = super.getBackground();
			if( model.isSelected()) {
				int green = ret.getGreen()+30;
				return new Color(ret.getRed(), (green>255) ? 255 : green , ret.getBlue());
			} else return super.getBackground();
		} else return super.getBackground();
	}
	

	public boolean isSelectEnabled() { return ((FwkIconButtonModel)model).isSelectEnabled(); }

	public void setEnabled(boolean flag) { 
		// Rollover is cleared so a disabled button does not keep a raised border from a mouse that
		// entered before.
		super.setEnabled(flag);
		model.setRollover(false);
	}

	/**
	 * Any value other than HORIZONTAL is treated as vertical; the separator is then 24 wide and 4
	 * high.
	 */
	protected void setOrientation(int val) {
		if ( val != SwingConstants.HORIZONTAL ) {
			setPreferredSize(new Dimension(24,4));
			orientation = SwingConstants.VERTICAL;
		} else {
			setPreferredSize(new Dimension(4,24));
			orientation = SwingConstants.HORIZONTAL;
		}
	}
	public boolean hasIcon() { return (getIcon() != null); }

	protected void paintBorder(Graphics g) {
	    Graphics2D gr = (Graphics2D)g;
		gr.setColor(getBackground());
		if (hasIcon()) {
			if(model.isEnabled()) {
				if (model.isSelected()) {
					// A selected button is drawn raised while hovered and sunken otherwise.
					gr.draw3DRect(1,1,getWidth()-2, getHeight()-2, model.isRollover());
				} else if (model.isRollover()) {
					// An unselected button shows a border only on rollover, sunken while pressed
					// or armed.
					gr.draw3DRect(1,1,getWidth()-2, getHeight()-2, !(model.isPressed() || model.isArmed()));
				}
			}

		} else {
			// Without icon the button is drawn as a separator line
			Rectangle rec = new Rectangle();
		        // The separator is centred in the clip bounds, not the component bounds, so a
		        // partial repaint shifts the line to the middle of the clip.
		        g.getClipBounds(rec);
			int pos;
			if (orientation == SwingConstants.HORIZONTAL) {
				pos = rec.width / 2;
				gr.setColor(getBackground().darker());
				gr.drawLine(pos, rec.y, pos, rec.height);
				gr.setColor(getBackground().brighter());
				gr.drawLine(pos+1, rec.y, pos+1, rec.height);
			} else {
				pos = rec.height / 2;
				gr.setColor(getBackground().darker());
				gr.drawLine(rec.x, pos, rec.width, pos);
				gr.setColor(getBackground().brighter());
				gr.drawLine(rec.x, pos+1, rec.width, pos+1);
			}
		}
	}

	public Dimension getMinimumSize() {
	  Icon icon = getIcon();
	  if(icon == null) {
		  // Without an icon the minimum matches the separator size for the current orientation;
		  // with one it matches the preferred size.
		  if ( orientation == SwingConstants.HORIZONTAL ) return new Dimension(new Dimension(4,24));
		  else return new Dimension(new Dimension(24,4));
	  } else return new Dimension(10 + icon.getIconWidth(), 10 + icon.getIconHeight());
	}   
	
	public void updateUI() { 
		try {
			// A UI that is not a FwkIconButtonUI causes a ClassCastException that is caught and
			// logged, leaving the previous UI in place.
			setUI((FwkIconButtonUI)UIManager.getUI(this)); 
		} catch ( Throwable th ) {
			System.out.println("AHAHAH: FwkIconButton.updateUI, th = "+th);
		}
	}
	public String getUIClassID() {
		return uiClassID;
	}


	/**
	 *
	 * ACCESSIBILITY INFORMATION
         *
	 */

	///////////////
	// accessibility
	///////////////

	/**
	 * Gets the AccessibleContext associated with this FwkIconButton. For 
	 * FwkIconButtons, the AccessibleContext takes the form of an 
	 * AccessibleIconButton. 
	 * A new AccessibleIconButton instance is created if necessary.
	 *
	 * @return an AccessibleIconButton that serves as the 
	 *         AccessibleContext of this FwkIconButton
	 */
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleIconButton();
		}
		return accessibleContext;
	}
	
	/**
	 * This class implements accessibility support for the 
	 * <code>FwkIconButton</code> class.  It provides an implementation of the 
	 * Java Accessibility API appropriate to push button user-interface elements.
	 */
	protected class AccessibleIconButton extends AccessibleAbstractButton {	    

		protected AccessibleIconButton() {
			super();
      		}
	
		public AccessibleRole getAccessibleRole() {
	  	 	return AccessibleRole.PUSH_BUTTON;
		}
	}

	public void componentAdded(ContainerEvent e) {
		// Only an icon-less button listens for toolbar orientation changes, since only the
		// separator depends on orientation.
		if(equals(e.getChild()) && getIcon() == null && e.getContainer() instanceof JToolBar) {
			e.getContainer().addPropertyChangeListener("orientation", this);
		}
	}

	public void componentRemoved(ContainerEvent e) {
		if(equals(e.getChild()) && getIcon() == null && e.getContainer() instanceof JToolBar) {
			// Both listeners are dropped on removal so a detached separator stops following that
			// toolbar.
			e.getContainer().removePropertyChangeListener(this);
			e.getContainer().removeContainerListener(this);
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		if(e.getSource() instanceof JToolBar) 
			if(e.getPropertyName().compareTo("orientation") == 0) {
				// The toolbar's orientation is mapped through setOrientation, which updates the
				// preferred size too.
				setOrientation(((JToolBar)e.getSource()).getOrientation());	
			}
	}		

	public String getParams() { return ""; }                         
        public void setDefaults() {}                
	public String toString() { return getClass().getName()+"[" + getParams() + "]";}
}
