/*
 * Lets the user pick a color and a transparency for a controller property named by a command. The
 * method name from the command or the action event goes to selectColor. It reads the current
 * values through reflective getters, presets them in an FwkColorDialogPane and shows it through
 * FwkDialogFactory. It then writes the chosen values back through matching setters. Reflection
 * failures are reported by FwkContainer.showErrorMessage and do not stop the later steps.
 */
package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.dialog.FwkColorDialogPane;
import com.calvato.fwk.dialog.FwkColorDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JComponent;

public class FwkColorActionListener
    extends FwkListener
    implements FwkCommandActionInterface,
	       ActionListener
{
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    private static FwkColorActionListener singleInstance = null;

    private FwkColorActionListener()
    {
    }

    /**
     * Creates the one instance on the first call.
     */
    public static FwkColorActionListener getInstance()
    {
	if (singleInstance == null) singleInstance = new FwkColorActionListener();

	return singleInstance;
    }

    public void actionPerformed(FwkCommandInterface cmd)
    {
	selectColor(cmd.getController(), cmd.getCommandName());
    }

    public void actionPerformed(ActionEvent ev)
    {
	// The action command names the property: "BackgroundColor" leads to getBackgroundColor and
	// setBackgroundColor.
	selectColor(FwkContainer.getController((JComponent)ev.getSource()), ev.getActionCommand());
    }

    public void selectColor(Object controller, String methodName)
    {
	Color initialColor = null;
	Float initialTransparency = new Float(0);

	Class clazz = controller.getClass();
	Object[] o = new Object[1];
	Method method;

	// get initial color and transparency
	String transparencyMethod = "Transparency";
	// Replaces the first "Color" with "Transparency" only when it is not at the start.
	// "BackgroundColor" becomes "BackgroundTransparency", while "Color" itself (index 0), or a
	// name without "Color", keeps plain "Transparency".
	int index = methodName.indexOf("Color");
	if (index > 0) transparencyMethod = methodName.substring(0, index)
	    +"Transparency"+methodName.substring(index+5);

	try
	{
	    method = clazz.getMethod("get"+methodName, null);
	    o[0] = method.invoke(controller, null);

	    // A getter returning null or a non-Color leaves initialColor null, so the pane opens
	    // without a preset value.
	    if (o[0] instanceof Color)
	    {
		initialColor = (Color)o[0];
	    }
	}
	catch (Throwable t)
	{
	    FwkContainer.showErrorMessage(null, null, t);
	}

	try
	{
	    method = clazz.getMethod("get"+transparencyMethod, null);
	    o[0] = method.invoke(controller, null);

	    if (o[0] instanceof Float)
	    {
		// Without a Float from the getter, the transparency stays at zero.
		initialTransparency = (Float)o[0];
	    }
	}
	catch (Throwable t)
	{
	    FwkContainer.showErrorMessage(null, null, t);
	}

	FwkColorDialogPane pane = new FwkColorDialogPane();

	if (initialColor != null)
	{
	    FwkColorDialogPaneValue cVal = new FwkColorDialogPaneValue();
	    cVal.setColor(initialColor);
	    cVal.setTransparency(initialTransparency);

	    pane.setSelectedValue(cVal);
	}

	FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "FwkColorActionListener.Text.DialogTitle", "", pane);

	// A null result from the dialog skips both setters.
	if (val != null)
	{
	    FwkColorDialogPaneValue cVal = (FwkColorDialogPaneValue)val;
	    Color color = cVal.getColor();
	    Float transparency = cVal.getTransparency();

	    try
	    {
		method = clazz.getMethod("set"+methodName, new Class[] { Color.class });
		o[0] = color;
		method.invoke(controller, o);
	    }
	    catch (Throwable t)
	    {
		FwkContainer.showErrorMessage(null, null, t);
	    }

	    try
	    {
		// The setter takes a primitive float, and invoke unboxes the Float in o[0]. Each setter is
		// tried separately, so a failing color setter still lets the transparency be set.
		method = clazz.getMethod("set"+transparencyMethod, new Class[] { float.class });
		o[0] = transparency;
		method.invoke(controller, o);
	    }
	    catch (Throwable t)
	    {
		FwkContainer.showErrorMessage(null, null, t);
	    }
	}
    }

}
