package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.imageio.ImageIO;

public class FwkIcon implements FwkIconInterface {
    public static final String version="$Revision: 1.5 $";
    /**
     * return the current version of the icon
     */
    public String getVersion() {
      return	version;
    }
    /**
     * Return the mime types registered for FwkIconInterface
     */
       public FwkArrayInterface getFwkMimeTypes() {
      return	FwkContainer.getMimeTypes(FwkIconInterface.class);
    }

    /**
     * The icon as <CODE>Image</CODE> object.
     */
    protected Image image;
	
	  /**
	   * The icon as <CODE>Image</CODE> object with change of color range.
	   */
	protected FwkIconInterface greyImage;

    /**
     * Description of the icon.
     */
    protected String description;

    /**
     * constructor creating empty icon
     */
     public FwkIcon() {
      image		= null;
      description	= "";
    }
	  
    /**
     * constructor to construct the icon from image with separate declaration labeling
     */
    public FwkIcon(Image image, String description) {
      this.image	= image;
      this.description	= description;
    }  
	  
    /**
     * constructor to construct the icon from image, without separate labeling
     */
    public FwkIcon(Image image) {
      this(image, "");
    }

    /**
     * constructor to construct the icon from byte array
     * e.g: FwkRes.getBytes("line.gif"), FinalResources)
     */
    public FwkIcon(byte[] imageData, String description) {
    	this();
    	// Any failure here, including a headless toolkit, is swallowed. The icon then keeps a null
    	// image, and its description stays empty rather than taking the one passed in.
    	try {
    		// to solve problem: java.awt.HeadlessException
    		Toolkit kit = Toolkit.getDefaultToolkit();
    		if ( kit != null ) {
    			image		= kit.createImage(imageData);
    		}
    		this.description = description;
    	}catch(Throwable t) {
    	}
    }    

    /**
     * constructor to construct the icon from byte array,
     * with empty labeling 
     * e.g: FwkRes.getBytes("line.gif"), FinalResources)
     */
    public FwkIcon(byte[] imageData) {
      this(imageData, "");
    }      

    /**
     * constructor to construct the icon from image as URL,
     * with separated labeling 
     */
    public FwkIcon(URL location, String description) {
      this();
      try {
        // If reading fails, the image stays null and the description is still set. ImageIO.read
        // also returns null for formats it cannot decode.
        image = ImageIO.read(location);
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
      this.description = description;
    }

    /**
     * constructor to construct the icon from image as URL,
     * labeled with the URL
     */
    public FwkIcon(URL location) {
      // A null location throws here, before any reading is attempted.
      this(location, location.toExternalForm());
    }
    
    /**
     * constructor to construct the icon from image file,
     * with separated labeling 
     */
    public FwkIcon(String filename, String description) {
      this();
      try {
        image = ImageIO.read(new File(filename));
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
      this.description = description;
    }

    /**
     * constructor to construct the icon from image file,
     * labeled with the file name
     */
    public FwkIcon(String filename) {
      this(filename, filename);
    }

	/**
	 * Return a grey scaled copy of the icon, created on first call.
	 */
	public FwkIconInterface scaleGrey() {
		// The grey copy is built only once. After that, the cached icon is returned, or null if
		// there is no image or it has no size.
		if (getImage()!=null && greyImage==null) {
			Image img = getImage();
			// Image.getWidth and getHeight with no observer return -1 while the image is still
			// loading. In that case nothing is cached, and a later call tries again.
			int w = getImage().getWidth(null);
			int h = getImage().getHeight(null);
			// The lock is on the image field itself. Two threads can still both pass the null
			// check above and each build a grey copy.
			synchronized(image) {
				if (w > 0 && h > 0) {
					// An ABGR buffer keeps the alpha channel, so transparent pixels stay
					// transparent after conversion.
					BufferedImage ret = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
					Graphics g = ret.getGraphics();
					g.drawImage(img,0,0,null);
					g.dispose();

					for (int x = 0; x < w; x++)
						for (int y = 0; y < h; y++) {
							int rgb = ret.getRGB(x,y);
							// The grey value is the plain average of red, green and blue. For
							// example, the pixel 0xFF_C8_64_00 gives (200+100+0)/3 = 100.
							int grey = ((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) / 3;
							// Alpha is kept as it was and the grey value is written into all three
							// color bytes. In the example above, the result is 0xFF646464.
							grey = (rgb&0xFF000000) + (grey << 16) + (grey << 8) + (grey);
							ret.setRGB(x,y,grey);
					}
					
					greyImage = new FwkIcon(ret, description + "[grey scaled]");
				}
			}
		}
		return greyImage;
	}
    /**
     * Implement String toString() method.
     * @return String that represents this icon
     */
    public String toString() {
      return new StringBuffer().append("FwkIcon[").append(hashCode())
                               .append("] ").append(description)
                               .append(": ").append(image)
                               .toString();
    }

    /**
     * Provide the image object of the graphics.
     * @return Method returns the image.
     */
    public Image getImage() {
      return image;
    }

    /**
     * Paint a FwkIcon into a component. The destination component can
     * inspect the icon size by calling <TT>getIconWidth</TT> and
     * <TT>getIconHeight</TT>.
     * @param c    Component used for observer
     * @param g    Graphical context
     * @param x	 Destination x
     * @param y	 Destination y
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
      if (image != null)
        g.drawImage(image, x, y, c);
    }

    /**
     * Interface method implementation of Iconinterface.
     * This method returns the proposed rendering height for this icon.
     * @return Returns int value in pixel.
     */
    public int getIconHeight() {
      // An absent image gives a size of 0. An image that is still loading gives -1.
      if (image != null)
      return (image.getHeight(null));
      else
      return(0);
    }

    /**
     * Interface method implementation of Iconinterface.
     * This method returns the proposed rendering width for this icon.
     * @return Returns int value in pixel.
     */
    public int getIconWidth() {
      if (image != null)
      return (image.getWidth(null));
      else
      return(0);
    }

    /**
     * Implement FwkRelesable.
     * Default cleanup implementation is an empty method.
     */
     public void release() {

     }

    /**
     * Implement FwkPresentationInterface.
     * @return the class name and revision of the icon
     */
    public String getPresentationString(Locale locale) {
      return this.getClass().getName() 
             + " [Revision: " 
             + FwkContainer.getNiceVersion(version) 
             + "]";
    }

    /**
     * Implement FwkPresentationInterface.
     * @return the class name and revision of the icon
     */
    public String getPresentationString() {
    	return getPresentationString(FwkContainer.getLocale());
    }
}
