package com.calvato.p2d;

import com.calvato.fwk.dialog.FwkDialogPaneValue;
import com.calvato.interfaces.p2d.P2DRange1DInterface;

import java.util.Iterator;

/**
 * The <code>P2DRangeDialogPaneValue</code> is a value transfer object
 * for the P2DRangeDialogPane.
 *
 */
public class P2DRangeDialogPaneValue extends FwkDialogPaneValue
{

/**
 * The selected range.
 */
P2DRange1DInterface range = null;

/**
 * Contructor taking nothing.
 *
 */
public P2DRangeDialogPaneValue()
{
super();
}

/**
 * Constructor taking an ident and a range
 *
 * @param ident the identification string of the P2DRangeDialogPane.
 * @param range the range.
 */
public P2DRangeDialogPaneValue(String ident, P2DRange1DInterface range)
{
// this() runs first so superclass initialisation happens before the ident and range are set.
this();
setIdent(ident);
setRange(range);
}

/**
 * Constructor taking an ident and a range
 *
 * @param ident the identification string of the P2DRangeDialogPane.
 * @param lower the lower value of the range.
 * @param upper the upper value of the range.
 */
public P2DRangeDialogPaneValue(String ident, double lower, double upper)
{
this();
setIdent(ident);
setRange(new P2DRange1D(lower, upper));
}

/**
 * Gets the selected range value.
 * @return the selected P2DRange1DInterface
 */
public P2DRange1DInterface getRange()
{
// Returns the stored instance itself, so changes made by a caller act on this value.
return(range);
}

/**
 * Sets the selected range value.
 * <b>Notice:</b> The method takes a copy of the supplied range.
 * @param range the selected P2DRange1DInterface
 */
public void setRange(P2DRange1DInterface range)
{
// Stores a new P2DRange1D built from the argument rather than the argument itself.
this.range = new P2DRange1D(range);
}

/**
 * Sets the selected range value. The lower and upper
 * values are set.
 * @param lower the selected lower value.
 * @param upper the selected upper value.
 */
public void setRange(double lower, double upper)
{
this.range = new P2DRange1D(lower, upper);
}

/**
 * Test driver printing the properties of a value object.
 */
public static void main(String[] args)
{
FwkDialogPaneValue s = new P2DRangeDialogPaneValue();
// The key "Range" must match the key read by P2DRangeDialogPane.setSelectedValue.
s.setProperty("Range", new P2DRange1D(10.0, 20.0));

Iterator it = s.getProperties();
System.out.println("FwkDialogPaneValueSupport Properties:");
while(it.hasNext())
  {
  Object o = it.next();
  System.out.println("Key: "+o+" / value:"+s.getProperty(o.toString()));
  }

}

}
