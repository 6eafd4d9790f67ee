package com.calvato.athosconfig;

import javax.swing.JComponent;

import org.w3c.dom.Element;

/**
* Abstraction of a variable from athos_variables.xml document.
* An instance corresponds to an XML-Element variable tag and all
* its contents in a Document.
* <p>Functionality is implemented to produce a GUI-variable-input
* in AthosConfig.
*/
public interface VariableIF
{
	public JComponent getLabel();

	public JComponent getInput();
	
	public JComponent getDefaultComponent();
		
	/**
	 * May return null. PanelFactory then skips the reset column and shifts the default component
	 * left.
	 */
	public JComponent getResetComponent();
	
	public Element getVariable();
	
	public String getCurrentValue();
	
	public String getDescription();
	
	public void setToDefault();
		
	public boolean isGlobal();
	
	public boolean isEnvironment();
	
	public boolean isIniFile();
	
	public boolean isObligatory();
	
	public boolean isKernel();
	
	// returns true if the variable has its default value
	public boolean isDefault();

	/**
	 * Can throw, for example when the value cannot be read; setElementValue writes it back to the
	 * element.
	 */
	public String getValue() throws Exception;
		
	public void setElementValue() throws Exception;
	
	public void setElementToDefault();
	
	public String getComment();

	/**
	* Sets the comment to supplied parameter.
	* @param str the comment to be set
	*/
	public void setComment(String str);
	
	public void removeComment();
	
	public void addAdoptListener(AdoptListener a_listener);
	
	public void removeAdoptListener(AdoptListener a_listener);
}
