/*
 * Declares a point with double coordinates, the distance and location methods of Point2D, and a
 * boolean flag; clone is redeclared so callers can copy a point.
 */
package com.calvato.interfaces.p2d;

import java.awt.geom.Point2D;

/**
 * Plot2D Framework Point Interface.
 *
 */

public interface P2DPointInterface extends Cloneable
{
	Object		clone();
	double	distance(double x, double y);
	double distance(Point2D pt);
	double	distanceSq(double x, double y);
	double distanceSq(Point2D pt);
	boolean	equals(Object obj);
	double getX();
	double	getY();
	void	setLocation(double x, double y);
	void setLocation(Point2D p);
	public boolean getFlag();
	public void setFlag(boolean flag);
}
