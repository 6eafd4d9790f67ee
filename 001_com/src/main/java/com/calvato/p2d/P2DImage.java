package com.calvato.p2d;

import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DImageInterface;
import com.calvato.interfaces.p2d.P2DImageModelInterface;

import java.awt.Image;
import java.io.File;
import java.net.URL;

/**
The class P2DImage provides an image component.
<br>
$RCSfile: P2DImage.java,v $
@version $Revision: 1.3 $
@see com.calvato.interfaces.p2d.P2DImageInterface
 */
public class P2DImage extends P2DComponent implements P2DImageInterface {
	/**
	 * The source file revision
	 */
	static public final String version =
			"$Revision: 1.3 $";

	/**
	 * Returns the source file's CVS revision
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * The FwkDescription
	 */
	static protected final FwkDescriptionInterface descriptor = new FwkDescription();
	/**
	 * Cached class reference, filled the first time it is needed.
	 */
	static Class p2dImageClass;

	static {
		descriptor.setAuthor("Max Mustermann");
		descriptor.setBuild("$Revision: 1.3 $");
		descriptor.setDescription("The image component of the p2d package");
		descriptor.setTitleName("P2DImage.Text.Title");
		// The registered name is the class name taken from the loaded class.
		descriptor.setName((p2dImageClass == null ? p2dImageClass = classForName("com.calvato.p2d.P2DImage") : p2dImageClass).getName());
		descriptor.setIconKey("Icon.P2DImage");
		descriptor.setCreationDate("$Date: 2007/06/28 06:50:41 $", null);
	}


	/**
	 * Returns the FwkDescriptionInterface of this object's class
	 */
	public static FwkDescriptionInterface getDescriptor() {
		// Passes the cached class and the static descriptor to the factory.
		return FwkDescriptionFactory.getDescriptor((p2dImageClass == null ? p2dImageClass = classForName("com.calvato.p2d.P2DImage") : p2dImageClass), descriptor);
	}
	// *******************************************************************************
	// Constructors
	// *******************************************************************************

	/**
	 * Creates a ImageComponent
	 */
	public P2DImage(String name) {
		super();
		// The descriptor and the three class ids are set before the update calls, which depend on
		// them to build model, view and control.
		setDescriptor(descriptor);
		setProperty("ModelClassId", "P2DImageModelId");
		setProperty("ViewClassId", "P2DImageViewId");
		setProperty("ControlClassId", "P2DImageControlId");
		try {
			updateModel();
			updateView();
			updateControl();
			// determine the member name of the P2DComponentInterface
			if (name == null || name.length() == 0) name = getDescriptor().getName() + "[" + this.hashCode() + "]@" + P2D.BUSNAME;
			setMemberName(name);
			setRatioFix(true);
			// Sets full transparency through the model, which stores it as a flag.
			setTransparency(1.f);
			register(FwkContainer.getDataFlavors(this.getClass()));
		} catch (Throwable t) {
			// Any failure while building the parts is rethrown as an FwkException carrying the
			// cause.
			throw new FwkException(-1073676289, "$RCSfile: P2DImage.java,v $", getVersion(), "MM 1999-04-06 13:51", "Cannot set layout defaults", this, t);
		}
	}

	/**
	 * returns the tilte of this <code>P2DImage</code>
	 */
	public String getTitle() {
		return super.getTitle() + " " + getShortName();
	}

	/**
	 * Sets the url of the image to be used
	 */
	public void setImageByFile(String filename) {
		try {
			File file = new File(filename);
			// Backslashes become forward slashes so a Windows canonical path forms a valid file
			// URL.
			setImageByURL(new URL("file:" + file.getCanonicalPath().replace('\\', '/')));
		} catch (Throwable t) {
			// Every failure, including a missing file or bad path, becomes an FwkException; the
			// cause is not attached.
			throw new FwkException(-1073676289, "$RCSfile: P2DImage.java,v $", version, "MM 2000-11-20 14:49", "Cannot create url form file <" + filename + ">", this, null);
		}
	}

	/**
	 * Sets the url of the image to be used
	 */
	public void setImageByURL(URL url) {
		// Old and new resource names are read from the model so the change event reports what the
		// model actually stored.
		String old = ((P2DImageModelInterface) model).getImageByResource(this);
		((P2DImageModelInterface) model).setImageByURL(this, url);
		String newRes = ((P2DImageModelInterface) model).getImageByResource(this);
		// The new value is read back from the model rather than taken from the url, since the
		// model may clear it on failure.
		firePropertyChange("ImageByResource", old, newRes);
		FwkChangeRegistry.register(this, "ImageByResource");
	}

	/**
	 * Sets the resource name of the image to be used
	 */
	public void setImageByResource(String resource) {
		String old = ((P2DImageModelInterface) model).getImageByResource(this);
		((P2DImageModelInterface) model).setImageByResource(this, resource);
		// Here the requested name is reported even if the model rejected the resource and kept the
		// old one.
		firePropertyChange("ImageByResource", old, resource);
		FwkChangeRegistry.register(this, "ImageByResource");
	}

	/**
	 * Gets the resource name of the current image to be used
	 */
	public String getImageByResource() {
		return ((P2DImageModelInterface) model).getImageByResource(this);
	}

	/**
	 * Gets the url of the current image to be used
	 */
	public URL getImageByURL() {
		return ((P2DImageModelInterface) model).getImageByURL(this);
	}

	/**
	 * Set the image to be used
	 */
	public void setImage(Image image) {
		Image old = ((P2DImageModelInterface) model).getImage(this);
		((P2DImageModelInterface) model).setImage(this, image);
		firePropertyChange("Image", old, image);
	}

	/**
	 * Returns the image
	 */
	public Image getImage() {
		return ((P2DImageModelInterface) model).getImage(this);
	}

	/**
	 * Sets the transparency for this <code>P2DImageInterface</code>
	 */
	public void setTransparency(float transparency) {
		// The old value is read before the model changes it so the event carries both.
		Float old = new Float(((P2DImageModelInterface) model).getTransparency());
		((P2DImageModelInterface) model).setTransparency(transparency);
		firePropertyChange("Transparency", old, new Float(transparency));

	}

	/**
	 * Returns the transparency for this <code>P2DImageInterface</code>
	 */
	public float getTransparency() {
		return ((P2DImageModelInterface) model).getTransparency();
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is turned into an error that carries the original exception as its
			// cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
