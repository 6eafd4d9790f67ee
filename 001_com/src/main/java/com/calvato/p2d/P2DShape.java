package com.calvato.p2d;

import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DShapeInterface;
import com.calvato.interfaces.p2d.P2DShapeModelInterface;

import java.awt.Shape;

/**
 * The P2DShape is a basic 2D geometric shape which is drawn on the surface.
 *
 */
public class P2DShape extends P2DComponent implements P2DShapeInterface
{

public static final String version = "$Revision: 1.2 $";

/**
 *  Returns the revison of this component.
 *  @return the revison of the this component
 */
public String getVersion()
{
return("$Revision: 1.2 $");
}

static Class shapeClass;

/**
 * The descriptor of this class.
 */
protected final static FwkDescriptionInterface descriptor = new FwkDescription();
/**
 * Runs once per class load; every instance shares this descriptor.
 */
static
{
descriptor.setAuthor("Jane Example");
descriptor.setBuild("$Revision: 1.2 $");
descriptor.setDescription("The shape component of the p2d package");
descriptor.setTitleName("P2DShape.Text.Title");
// The name is the fully qualified class name, "com.calvato.p2d.P2DShape".
descriptor.setName(((shapeClass == null) ? (shapeClass = loadClass("com.calvato.p2d.P2DShape")) : shapeClass).getName());
descriptor.setIconKey("Icon.P2DShape");
descriptor.setCreationDate("$Date: 2005/01/04 08:10:24 $", null);
} // end static

/**
 * Returns the descriptor of this component.
 * @return the descriptor of the this component
 */
public static FwkDescriptionInterface getDescriptor()
{
// The class is looked up on first use and cached in shapeClass.
return(FwkDescriptionFactory.getDescriptor((shapeClass == null) ? (shapeClass = loadClass("com.calvato.p2d.P2DShape")) : shapeClass, descriptor));
}

/**
 * Constructor taking the name of the component.
 * @param name the name of the component.
 */
public P2DShape(String name)
{
super();
// set the descriptor
setDescriptor(getDescriptor());

// These ids are set before updateModel, updateView and updateControl run.
setProperty("ModelClassId", "P2DShapeModelId");
setProperty("ViewClassId", "P2DShapeViewId");
setProperty("ControlClassId", "P2DShapeControlId");
try
{
// Any failure while updating, naming or registering is wrapped in an FwkException, so construction
// never completes half done.
updateModel();
updateView();
updateControl();
// build a default name if none was given
if((name == null) || (name.length() == 0))
  {
  // Example default name: "com.calvato.p2d.P2DShape[12345]@" followed by P2D.BUSNAME, where 12345
  // is this object's hash code.
  name = getDescriptor().
    getName() + "[" + hashCode() + "]@" + P2D.BUSNAME;
  }
// The member name is set before the component registers at the bus.
setMemberName(name);
// register the component at the bus
register(FwkContainer.getDataFlavors(this.getClass()));
}
catch(Throwable t)
{
throw new FwkException(-1073676289, "$RCSfile: P2DShape.java,v $",
  getVersion(), "AH 1999-04-06 13:51",
  "Cannot set layout defaults", this, t);
}
} // end constructor

/**
 * Returns the title of the this component.
 * @return the title of this object.
 */
public String getTitle()
{
// The title is the superclass title, a space, then the short name.
return(super.getTitle()+" "+getShortName());
}

public void setShape(Shape shape)
{
// The old shape is read before the model changes so listeners receive both values.
Shape old = ((P2DShapeModelInterface)model).getShape(this);
((P2DShapeModelInterface)model).setShape(this, shape);
firePropertyChange("Shape", old, shape);
// The change is recorded in FwkChangeRegistry after listeners have been notified.
FwkChangeRegistry.register(this, "Shape");
}

public Shape getShape()
{
// Requires the model to implement P2DShapeModelInterface; otherwise the cast throws
// ClassCastException.
return(((P2DShapeModelInterface)model).getShape(this));
}

static Class loadClass(String name)
{
try
{
return(Class.forName(name));
}
catch(ClassNotFoundException ex)
{
throw (NoClassDefFoundError)
     new NoClassDefFoundError().initCause(ex);
}
}
}
