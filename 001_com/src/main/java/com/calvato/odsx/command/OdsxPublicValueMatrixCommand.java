package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.odsx.OdsxColumnProducer;

import java.util.EventObject;

import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.InstanceElement;

/**
 * This class forwards the value matrix's related instance element to its
 * associated column producer class <code>OdsxColumnProducer</code> and 
 * instructs it to make the related value matrix available for external 
 * application control.<br>
 * 
 * @see com.calvato.odsx.OdsxColumnProducer
 */


public class OdsxPublicValueMatrixCommand extends FwkCommand
{
	public final static String version = "$Revision: 1.4 $";

	/**
	 * Returns a <code>String</code> with the version of this class.<br>
	 *
	 * @return a <code>String</code> with the version of this class.
	 */
	public String getVersion()
	{
		return version;
	}

	//=========================================
	// Konstruktor
	//=========================================
	/**
	 * This constructor calls <code>FwkCommand()</code> with its argument. It then configures
	 * this command's text key, command name and icon key.
	 *
	 * @param controller an implementation of the interface <code>FwkControllerInterface</code>.
	 *
	 * @see com.calvato.interfaces.fwk.FwkControllerInterface
	 */
	public OdsxPublicValueMatrixCommand(FwkControllerInterface controller)
	{
		super(controller);

		setTextKey("Text.Public_ValueMatrix");
		setCommandName("Public_ValueMatrix");
		setIconKey("Icon.Public_ValueMatrix");
	}

	//=========================================
	// Ausführung
	//=========================================
	/**
	 * This method gets the controller of this command and converts it into an <code>OdsxInstanceElementInterface</code>.
	 * It gets the related instance element and the base type of its application element.
	 * If the instance element holds a measurement, it is added to the value matrix column producer <code>OdsxColumnProducer</code>
	 * to get available for external application's control. Is the instance element a submatrix, it is added
	 * as well. It returns <code>true</code> if this operation succeeds, otherwise <code>false</code>.<br>
	 *
	 * @param event is an <code>EventObject</code> that has been fired by some GUI component that
	 * can perform a command.
	 * @return <code>true</code> if the command was executed correctly, <code>false</code> else.
	 *
	 * @see com.calvato.odsx.OdsxColumnProducer
	 * @see com.calvato.interfaces.odsx.OdsxInstanceElementInterface
	 */
	public boolean execute(EventObject event)
	{
		OdsxInstanceElementInterface instance = null;

		try
		{
			// A controller that is not an instance element makes this command return false.
			instance = (OdsxInstanceElementInterface)getController();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			return false;
		}

		try
		{
			InstanceElement ie = instance.getInstanceElement();
			ApplicationElement ae = ie.getApplicationElement();
			BaseElement be = ae.getBaseElement();

			// Base type names are compared without case, so "aomeasurement" matches too.
			if (be.getType().compareToIgnoreCase("AoMeasurement") == 0)
			{
				// The measurement is handed to the shared column producer, which makes its value
				// matrix available to other applications.
				OdsxColumnProducer.getInstance().add(ie.upcastMeasurement());
				return true;
			}
			else if (be.getType().compareToIgnoreCase("AoSubMatrix") == 0)
			{
				// Submatrices are published the same way as measurements.
				OdsxColumnProducer.getInstance().add(ie.upcastSubMatrix());
				return true;
			}
        

			// Instances of any other base type are not published and give false.
			return false;
		}
		catch (Throwable t)
		{
			// Server or cast failures are printed and give false.
			t.printStackTrace();
		}

		return false;
	}

}
