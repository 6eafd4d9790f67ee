package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DImageModelInterface;
import com.calvato.interfaces.p2d.P2DImageViewInterface;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

/**
$RCSfile: P2DImageView.java,v $
@see com.calvato.p2d.P2DComponentView
@see com.calvato.fwk.FwkContainerView
@see com.calvato.fwk.FwkArtefactView
@see com.calvato.fwk.FwkView
@version $Revision: 1.3 $
 */
public class P2DImageView extends P2DComponentView implements P2DImageViewInterface {

	/**
	 * The source file revision
	 */
	static public final String version =
			"$Revision: 1.3 $";

	/**
	 * Draw the image scaled to the component's bounding box
	 *
	 * @see com.calvato.fwk.FwkArtefactView
	 */
	public void draw(P2DComponentInterface component, P2DContainerInterface container, Graphics2D g2) {
		P2DImageModelInterface model = (P2DImageModelInterface) component.getModel();
		Image img = model.getImage(component);
		// Nothing is drawn while no image is set.
		if (img != null) {
			Graphics2D g = (Graphics2D) g2.create();
			AffineTransform at = new AffineTransform();
			P2DBoundingBoxInterface bb = component.getBoundingBox();
			// The scale maps the image's pixel size onto the box, e.g. a 200 by 100 image in a 50
			// by 50 box is scaled by 0.25 and 0.5; a width or height not yet known is reported as
			// -1 and gives a negative scale.
			at.scale(bb.getWidth() / img.getWidth(null), bb.getHeight() / img.getHeight(null));
			// The null observer means an image still loading is drawn only as far as it is
			// available.
			g.drawImage(img, at, null);
			g.dispose();
		}
	}

}
