package com.calvato.p2d;

import com.calvato.fwk.FwkAppearance;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.p2d.P2DBackgroundInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
The P2DBackground class represents a 2D background.
 */
public
class P2DBackground implements P2DBackgroundInterface
{
	/**
	The revision string of this class.
	 */
	public static final String version="$Revision: 1.3 $";

	/**
	 * Returns the revision string.
	 */
	public String getVersion(){return version;}

	Shape shape;
	P2DBoundingBoxInterface boundingBox;
	FwkAppearanceInterface appearance;

	/**
	 * A null appearance falls back to a default appearance in the main constructor.
	 */
	public P2DBackground(){this((FwkAppearance)null);}

	public P2DBackground(Color c)
	{
		this(new FwkAppearance(c));
	}

	public P2DBackground(FwkAppearanceInterface ap)
	{
		super();
		if(ap!=null)
		{
			appearance=ap;
		}
		else
		{
			appearance=new FwkAppearance();
		}
		// Defaults to the unit box from (0,0) to (1,1).
		boundingBox=
			new P2DBoundingBox(new Point2D.Double(0.,0.),new Point2D.Double(1.,1.));
		updateGeometry();
	}

	public void release(){}

	public
	void paint(Graphics2D g2)
	{
		if(appearance.isVisible())
		{
			Graphics2D g=(Graphics2D)g2.create();

			appearance.configure(g);

			// The shape is built in updateGeometry; the constructor always calls it before paint
			// can run.
			g.fill(shape);
			g.dispose();
		}
	}

	public FwkAppearanceInterface getAppearance(){return appearance;}

	public void setAppearance(FwkAppearanceInterface ap){appearance=ap;}

	/**
	 * Returns a copy, so callers cannot change the stored box.
	 */
	public P2DBoundingBoxInterface getBoundingBox()
	{
		return new P2DBoundingBox(boundingBox);
	}

	public
	void setBoundingBox(P2DBoundingBoxInterface bb)
	{
		// Stores a copy and rebuilds the shape. Changing the box after this call has no effect
		// here.
		boundingBox=new P2DBoundingBox(bb);
		updateGeometry();
	}

	/**
	Rebuilds the background shape from the bounding box.
	 */
	private void updateGeometry()
	{
		Point2D.Double lower=new Point2D.Double();
		Point2D.Double upper=new Point2D.Double();

		boundingBox.getScaledLower(lower);
		boundingBox.getScaledUpper(upper);

		// Rectangle2D takes a width and height, so the lower corner is subtracted from the upper.
		shape=new Rectangle2D.Double(lower.x,lower.y,upper.x-lower.x,upper.y-lower.y);
	}

	/**
	Specify if this element is visible.
	 */
	public
	boolean isVisible(){return appearance.isVisible();}

	public
	void setVisible(boolean flag){appearance.setVisible(flag);}

	public
	boolean getVisible(){return appearance.isVisible();}

	/**
	Specify the color of the component.
	 */
	public
	void setColor(Color c){appearance.setColor(c);}

	/**
	Specify the color of the component.
	 */
	public
	Color getColor(){return appearance.getColor();}

	/**
	Specify the component transparency value.
	 */
	public
	void setTransparency(float t){appearance.setTransparency(t);}

	/**
	Specify the component transparency value.
	 */
	public
	float getTransparency(){return appearance.getTransparency();}
}
