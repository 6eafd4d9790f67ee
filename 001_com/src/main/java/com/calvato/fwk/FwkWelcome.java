package com.calvato.fwk;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

/**
 * The class FwkWelcome.
 *
 * $Revision: 1.5 $
 *
 */
public class FwkWelcome {
	JPopupMenu pm;
	
	/**
	 * Creates a welcome image
	 * @param resource String*. The name of the image resource.
	 */
	public FwkWelcome(String resource) {
		// The resource is looked up through the system class loader. If it is not found, the URL
		// is null, and the URL constructor prints a message instead of showing anything.
		this(ClassLoader.getSystemResource(resource));
	}
	/**
	 * Creates a welcome image
	 * @param url java.net.URL. The URL to the image resource.
	 */
	public FwkWelcome(java.net.URL url) {
		if(url!=null) {
			Icon img = new FwkIcon(url);
			createPanel(img);
		} else {
			System.err.println(FwkWelcome.class.getName()+".<init> url not available.");
		}
	}
	/**
	 * Create a welcome panel based on an icon
	 * @param icon Icon*. The icon to be shown.
	 */
	public FwkWelcome(Icon icon) {
		createPanel(icon);
	}
	/**
	 * Create the JPopupMenu and add the label.
	 * @param icon Icon*. The icon to be shown.
	 */
	protected void createPanel(Icon icon) {
		if(icon!=null) {
			Dimension dim;
			Dimension pDim;
			
			pm = new JPopupMenu();
			
			JLabel label = new JLabel(icon, JLabel.CENTER);
			pm.add(label);
			
			dim = FwkContainer.getScreenSize();
			pDim = pm.getPreferredSize();
			pm.setBorderPainted(false);
			// The popup is centred on the screen. For example, a 1920x1080 screen and a 400x300
			// popup give a position of (760, 390). The null invoker places it in screen
			// coordinates.
			pm.show(null,(dim.width - pDim.width)/2, (dim.height - pDim.height)/2);
		}
	}
	
	/**
	 * Dispose welcome image.
	 */
	public void dispose() {
		// Calling dispose a second time does nothing, because pm is already null.
		if(pm!=null) {
			pm.setVisible(false);
			pm = null;
		}
	}
	
	public static void main(String[] args) {
		// The image stays on screen while initialize runs and is hidden afterwards.
		FwkWelcome wc = new FwkWelcome(ClassLoader.getSystemResource("images/Quasar.gif"));
		FwkContainer.initialize(args);
		wc.dispose();
		System.exit(0);
	}
	
}
