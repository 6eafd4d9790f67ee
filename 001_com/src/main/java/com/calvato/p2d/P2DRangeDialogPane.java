package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkKeyListenerInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;

import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The class <code>P2DRangeDialogPane</code> is a
 * FwkDialogPane for setting two doubles. These doubles define a range
 * (a lower and an upper value).
 *
 */
public class P2DRangeDialogPane extends FwkDialogPane
{

public static final String version = "$Revision: 1.3 $";

/**
 *  Returns the revison of the P2DRangeDialogPane component.
 *  @return the revison of the P2DRangeDialogPane component
 */
public String getVersion()
{
return("$Revision: 1.3 $");
}

/**
 * The TextField to enter the upper value of the range.
 */
JTextField upperText;

/**
 * The TextField to enter the lower value of the range.
 */
JTextField lowerText;

/**
 * The initial range.
 */
P2DRange1DInterface initialRange;

/**
 * Contructor taking nothing.
 *
 */
public P2DRangeDialogPane()
{
// Delegates with a null title and a null range; setInitialRange turns the null range into a
// default P2DRange1D.
this(null, null);
}

/**
 * Contructor taking a title
 *
 * @param title the title of the pane.
 * @param lower the initial lower value.
 * @param upper the initial upper value.
 */
public P2DRangeDialogPane(String title, double lower, double upper)
{
this(title, new P2DRange1D(lower, upper));
}

/**
 * Contructor taking a title
 *
 * @param title the title of the pane.
 * @param range the initial range.
 */
public P2DRangeDialogPane(String title, P2DRange1DInterface range)
{
super();
// Runs after super() because it adds components to this pane and fills the text fields it creates.
createPane(title, range);
}

/**
 * Creates the pane.
 *
 */
protected void createPane(String title, P2DRange1DInterface range)
{
// A null or empty title leaves the pane's current title unchanged.
if((title != null) && (title.length() != 0))
  setTitle(title);
// The ident is passed into every value built by getSelectedValue.
setIdent(null);
// One listener instance serves both text fields.
KeyboardListener keyListener = new KeyboardListener();


setLayout(new FlowLayout());
JLabel lab = new JLabel(FwkPropertyBus.getProperty("P2D.Text.From")+":");
add(lab);
lowerText = new JTextField((15));
lowerText.addKeyListener(keyListener);
JScrollPane scroll = new JScrollPane(lowerText);
add(scroll);

lab = new JLabel(FwkPropertyBus.getProperty("P2D.Text.To")+":");
add(lab);
upperText = new JTextField((15));
upperText.addKeyListener(keyListener);
scroll = new JScrollPane(upperText);
add(scroll);

// Must come after both text fields exist, because setInitialRange writes into them.
setInitialRange(range);
}

/**
 * Sets the intial range from the outside.
 * @param range the initial range.
 */
public void setInitialRange(P2DRange1DInterface range)
{
// A null range falls back to a default-constructed P2DRange1D; otherwise a new P2DRange1D is built
// from the argument.
if(range == null)
  initialRange = new P2DRange1D();
else
  initialRange = new P2DRange1D(range);
// The fields show the values as string concatenation prints them, e.g. 10.0 becomes "10.0".
lowerText.setText(""+initialRange.getLower());
upperText.setText(""+initialRange.getUpper());
}

/**
 * A convenience method for setting the initial range
 * from the outside.
 * @param lower the lower value.
 * @param upper the upper value.
 */
public void setInitialRange(double lower, double upper)
{
setInitialRange(new P2DRange1D(lower, upper));
}

/**
 * Gets the initial range set from the outside.
 * @return the initial range.
 */
public P2DRange1DInterface getInitialRange()
{
return(initialRange);
}

/**
 * Returns the selected values.
 * @return the selected value.
 */
public FwkDialogPaneValueInterface getSelectedValue()
{
double lower;
try
{
  // Any failure, including empty or non-numeric text, shows a warning and is rethrown as
  // FwkException, so no value is returned. The lower value is parsed first, so a bad lower value
  // stops before the upper one is read.
  lower = new Double(lowerText.getText()).doubleValue();
}
catch(Throwable t)
{
  JOptionPane.showMessageDialog(this,
    t.getMessage(),
    FwkPropertyBus.getProperty("P2DRangeDialogPanel.Text.FormatError"),
    JOptionPane.WARNING_MESSAGE);
  throw new FwkException(-1073676289, "$RCSfile: P2DRangeDialogPane.java,v $",
    "$Revision: 1.3 $", "AH 2000-04-28 09:26",
    "wrong range format of the lower value: "+t.getMessage(), this, t);
}

double upper;
try
{
  upper = new Double(upperText.getText()).doubleValue();
}
catch(Throwable t)
{
  JOptionPane.showMessageDialog(this,
    t.getMessage(),
    FwkPropertyBus.getProperty("P2DRangeDialogPanel.Text.FormatError"),
    JOptionPane.WARNING_MESSAGE);
  throw new FwkException(-1073676289, "$RCSfile: P2DRangeDialogPane.java,v $",
    "$Revision: 1.3 $", "AH 2000-04-28 09:28",
    "wrong range format of the upper value: "+t.getMessage(), this, t);
}

// The value carries the pane's ident so the receiver can tell which pane produced it.
return new P2DRangeDialogPaneValue(getIdent(), new P2DRange1D(lower, upper));
}

/**
 * Sets the selected range.
 * @param value the selected value.
 */
public void setSelectedValue(FwkDialogPaneValueInterface value)
{
try
{
  // Reads the "Range" property. A null value, a missing property or a wrong type is swallowed, and
  // the fields keep their current text.
  P2DRange1DInterface range = (P2DRange1DInterface)value.getProperty("Range");
  if(range != null)
  {
    lowerText.setText(""+range.getLower());
    upperText.setText(""+range.getUpper());
  }
}
catch(Throwable t)
{
}
}

/**
 * Adds the KeyListener. If other components are added to this pane
 * override this method and set the KeyListener also for these
 * components.
 */
public void addKeyListener(FwkKeyListenerInterface l)
{
// The listener goes onto the text fields rather than the pane, since key events reach the focused
// field.
lowerText.addKeyListener(l);
upperText.addKeyListener(l);
}

/**
 * Contains the key listener for the text fields of the pane.
 */
public class KeyboardListener extends KeyAdapter implements FwkKeyListenerInterface
{

/**
 * Discard any keystrokes that have any of the CTRL, Alt-Graphics or
 * Meta modifiers on them.
 */
public void keyPressed(KeyEvent e)
{
// Consuming here runs before the field's key bindings, so shortcuts such as Ctrl+V paste do not
// act.
if(e.isAltGraphDown() || e.isControlDown() || e.isMetaDown())
  {
  e.consume();
  return;
  }

}

/**
 * Discard any keystrokes that have any of the CTRL, Alt-Graphics or
 * Meta modifiers on them.
 */
public void keyReleased(KeyEvent e)
{
// Release events with the same modifiers are consumed as well, matching keyPressed.
if(e.isAltGraphDown() || e.isControlDown() || e.isMetaDown())
  {
  e.consume();
  return;
  }
}

} // end keyboard listener class

/*
* Test driver: shows the pane in a dialog and prints the returned values.
*/
static Class p2dClass;
public static void main(String[] args)
{
FwkContainer.initialize(args);
// Loads the P2D component properties so the "P2D.Text.*" labels resolve; the class is looked up
// once and cached in p2dClass.
FwkContainer.addComponentProperties((p2dClass == null) ? (p2dClass = loadClass("com.calvato.p2d.P2D")) : p2dClass);

P2DRangeDialogPane pane = new P2DRangeDialogPane("junk", 10.0, 20.0);
FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "P2DRangeDialogDialogPane - Test", "", pane);
// A null result means the dialog returned no value.
if(val != null)
  {
  Iterator it = val.getProperties();
  System.out.println("FwkDialogPaneValueSupport Properties:");
  while(it.hasNext())
    {
    Object o = it.next();
    System.out.println("Key: "+o+" / value:"+val.getProperty(o.toString()));
    }
  } // end if
else
  {
  System.out.println("No value returned from P2DRangeDialogPane.");
  }
}
/**
 * Turns a missing class into NoClassDefFoundError, keeping the ClassNotFoundException as its
 * cause.
 */
static Class loadClass(String name) {try {return Class.forName(name);} catch(java.lang.ClassNotFoundException ex) {throw (java.lang.NoClassDefFoundError)new java.lang.NoClassDefFoundError().initCause(ex);}}
}
