package com.calvato.p2d;

import com.calvato.fwk.FwkIcon;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DImageModelInterface;

import java.awt.Image;
import java.net.URL;

/**
$RCSfile: P2DImageModel.java,v $
@see com.calvato.p2d.P2DComponent
@see com.calvato.fwk.FwkStyleable
@see com.calvato.fwk.FwkDataFlavored
@see com.calvato.fwk.FwkMenuProvider
@see com.calvato.fwk.FwkCommandProvider
@see com.calvato.fwk.FwkArtefact
@see com.calvato.fwk.FwkOwner
@see com.calvato.fwk.FwkModel
@version $Revision: 1.2 $
 */
public class P2DImageModel extends P2DComponentModel implements P2DImageModelInterface {
	/**
	 * The source file revision
	 */
	static public final String version =
			"$Revision: 1.2 $";

	protected Image image;
	protected String resource;
	/**
	 * Held as a flag: a transparency above 0.5 counts as transparent.
	 */
	protected boolean transparency;

	/**
	 *  Inititializes the object to a valid empty state
	 */
	public void initialize() {
		super.initialize();
		setRatioFix(null, true);
		this.transparency = true;
		this.resource = null;
		this.image = null;
	}

	/**
	 * Sets the URL
	 */
	public void setImageByURL(P2DComponentInterface component, URL url) {
		try {
			// The resource is set before loading; if loading throws, both resource and image are
			// cleared.
			resource = url.toString();
			setImage(component, new FwkIcon(url).getImage());
		} catch (Throwable t) {
			resource = null;
			image = null;
		}
	}

	/**
	 * Gets the URL
	 */
	public URL getImageByURL(P2DComponentInterface component) {
		URL ret = null;
		// Returns null when no resource is set or when the stored string does not parse as a URL.
		if (this.resource != null) try {
			ret = new URL(resource);
		} catch (Throwable t) {
		}
		return ret;
	}

	/**
	 * Sets the name of a resource
	 */
	public void setImageByResource(P2DComponentInterface component, String resource) {
		// The icon is loaded through the class loader of System, which may be null for the
		// bootstrap loader.
		ClassLoader loader = (systemClass == null ? systemClass = classForName("java.lang.System") : systemClass).getClassLoader();
		FwkIconInterface icon = FwkIconFile.getIcon(loader, resource);
		// If no icon is found, the previous resource and image are kept unchanged.
		if (icon != null) {
			this.resource = resource;
			setImage(component, icon.getImage());
		}
	}

	/**
	 * Gets the name of a resource
	 */
	public String getImageByResource(P2DComponentInterface component) {
		return resource;
	}

	/**
	 * Sets the Image
	 */
	public void setImage(P2DComponentInterface component, Image image) {
		this.image = image;
	}

	/**
	 * Gets the Image
	 */
	public Image getImage(P2DComponentInterface component) {
		return image;
	}

	/**
	 * Sets the transparency
	 */
	public void setTransparency(float t) {
		// Example: 0.6 stores true and reads back as 1.0; 0.5 stores false and reads back as 0.0.
		transparency = (t > 0.5f);
	}

	/**
	 * Get thetransparency
	 */
	public float getTransparency() {
		return transparency ? 1.f : 0.f;
	}

	/**
	 * Returns the FwkCommands of this <code>P2DImageInterface</code>
	 */
	public FwkCommandInterface[] getCommands(P2DComponentInterface component) {
		// the commands have to be adjusted
		if (!commandsAvailable()) {
			// Builds the inherited command list once, then removes the Color command, which has no
			// meaning for an image.
			super.getCommands(component);
			removeCommand(getCommand("Color"));
		}
		return super.getCommands();
	}

	static Class systemClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
