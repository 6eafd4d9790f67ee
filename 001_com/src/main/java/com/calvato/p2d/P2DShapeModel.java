package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DShapeModelInterface;

import java.awt.Shape;

/**
 * The class <code>P2DShapeModel</code> is the model part of the component.
 * It is a part of the MVC pattern.
 *
 */
public class P2DShapeModel extends P2DComponentModel
  implements P2DShapeModelInterface
{

public static final String version = "$Revision: 1.2 $";

/**
 * A single shape per model instance; the component argument of setShape and getShape is not used.
 */
protected Shape shape = null;

public void setShape(P2DComponentInterface p2dComponent,
  Shape shape)
{
this.shape = shape;
}

public Shape getShape(P2DComponentInterface p2dComponent)
{
return(shape);
}

}
