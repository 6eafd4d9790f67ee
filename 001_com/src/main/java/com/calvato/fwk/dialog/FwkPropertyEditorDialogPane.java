package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.fwk.FwkPropertyEditorDialogPaneValueInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The FwkPropertyEditorDialogPane class implements a FwkDialogPane which shows
 * several input fields based on the properties and their attributes stored in a
 * FwkPropertyEditorDialogPaneValue instance. The method <code>getSelectedValue()</code>
 * returns the current property value.
 * <p>
 * To use special attributes of this pane the property value passed to the
 * constructor should to implement 
 * <code>FwkPropertyEditorDialogPaneValueInterface</code> or must be derived from
 * <code>FwkPropertyEditorDialogPaneValue</code>. The method
 * <code>getPropertyAttributes(String name)</code>
 * then returns the attribute-key-value-pairs stored for the given property.
 *
 * The following keys of the attributes (HashMap) of property values are used:
 * <ul><li><tt>LabelName</tt>: key-name of the descriptive label (String)
 *         <li><tt>LabelWidget</tt>: reference on the descriptive label (JLabel)
 *         <li><tt>TextFieldWidget</tt>: reference on the text field (JTextField)
 *         <li><tt>TextFieldEditable</tt>: flag if the text field is editable (Boolean)
 *         <li><tt>Unit</tt>: optional unit for the value (String)
 *         <li><tt>SelectButtonLabel</tt>: optional button name (String)
 *         <li><tt>SelectList</tt>: names of the values the user can choose (String[])
 *         <li><tt>SelectedIndex</tt>: current selected value in the dialog list (Integer)
 *         <li><tt>SelectedName</tt>: current selected value in the dialog list (String)
 *         <li><tt>VisibleRowCount</tt>: number of visible entries in the list dialog (Integer)
 * </ul>
 * @see FwkPropertyEditorDialogPaneValue
 * @see FwkPropertyEditorDialogPaneValueInterface
 */
public class FwkPropertyEditorDialogPane extends
		FwkDialogPane implements
		ActionListener,
		KeyListener,
		FwkPropertyChangeListenerInterface {


	public static final String version = "$Revision: 1.5 $";
	public String getVersion() { return version; }

	public static final String LABEL = "PropertyEditorDialog.Text.Label";
	public static final String DEFAULT_PREFIX = "Fwk";

	protected int           textfieldSize = 20;
	
	protected String                    prefix = DEFAULT_PREFIX;
	protected FwkDialogPaneValueInterface         value;
	protected Hashtable                 textfieldHash = new Hashtable();

	/**
	 * Creates an empty instance.
	 */
	public FwkPropertyEditorDialogPane() {
	}

	/**
	 * Creates an instance from the given properties.
	 * @param value	properties to showed
	 */
	public FwkPropertyEditorDialogPane(String prefix, FwkDialogPaneValueInterface value) {
		// Delegates with a null title, so the pane is built immediately from the given value.
		this(prefix, null, value);
	}

	/**
	 * Creates an instance with the given prefix, title and properties.
	 */
	public FwkPropertyEditorDialogPane(String prefix, String title, FwkDialogPaneValueInterface value) {
		super(title);
		// A null prefix falls back to DEFAULT_PREFIX; the prefix is put in front of LABEL to form
		// the bus key of the optional description text.
		if (prefix != null) {
			this.prefix = prefix;
		}
		else {
			this.prefix = DEFAULT_PREFIX;
		}

		// The value must be non-null here: createPane registers this pane as its listener and
		// iterates its properties.
		createPane(value);
	}

	/**
	 * Creates the pane layout.
	 * @param value	properties to showed
	 */
	public void createPane(FwkDialogPaneValueInterface value) {

		// Must run first, because getPropertyAttribute and setPropertyAttribute below read the
		// field value rather than the parameter.
		setSelectedValue(value);

		JPanel descrPanel = new JPanel();
		
		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(descrPanel, BorderLayout.WEST);

		setLayout(new BorderLayout());
		add(northPanel, BorderLayout.NORTH);

		GridBagLayout       gridbag = new GridBagLayout();

		descrPanel.setLayout(gridbag);
		GridBagConstraints  constraints = new GridBagConstraints();

		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridy = 0;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;

		// add the optional labels
		String panelLabel = prefix+LABEL;
		String panelLabelText = FwkPropertyBus.getProperty(panelLabel);
		// The description rows are only added when the bus returns something other than the key
		// itself. Each line of the text becomes its own label spanning two columns.
		if (panelLabel.compareTo(panelLabelText) != 0) {
			StringTokenizer st = new StringTokenizer(panelLabelText, "\n");
			constraints.insets = new Insets(5, 5, 0, 5);
			constraints.gridx = 0;
			while (st.hasMoreTokens()) {
				JLabel label = new JLabel(st.nextToken());
				constraints.gridwidth = 2;
				gridbag.setConstraints(label, constraints);
				descrPanel.add(label);
				// Only the first description line gets a top inset of 5; the following lines sit
				// directly below it.
				constraints.insets = new Insets(0, 5, 0, 5);
				constraints.gridy++;
			}
		}

		// iterate over the properties
		Iterator it = value.getProperties();
		if (it != null) {
			while (it.hasNext()) {

				// create the attribute label
				String propertyName = (String) it.next();
				// Each property takes one grid row: label in column 0, text field in column 1, and
				// unit or select button in column 2.
				String labelName = (String) getPropertyAttribute(propertyName, "LabelName");
				JLabel label = null;
				if (labelName != null) {
					label = new JLabel(FwkPropertyBus.getProperty(labelName));
				}
				else {
					label = new JLabel();
				}
				// The label and the text field are stored back as attributes, so propertyChange
				// can later find the field by property name.
				setPropertyAttribute(propertyName, "LabelWidget", label);
				constraints.insets = new Insets(10, 5, 0, 0);
				constraints.gridx = 0;
				constraints.gridy++;
				constraints.gridwidth = 1;
				gridbag.setConstraints(label, constraints);
				descrPanel.add(label);


				// create the attribute value
				Object propertyValue = value.getProperty(propertyName);
				// The property value is cast to String, so a non-String value throws
				// ClassCastException. A null or disabled value gives an empty field.
				JTextField field = new JTextField((String) propertyValue, textfieldSize);
				field.addKeyListener(this);
				// keyReleased uses this map to find the property name from the field that raised
				// the event.
				textfieldHash.put(field, propertyName);
				setPropertyAttribute(propertyName, "TextFieldWidget", field);
				constraints.insets = new Insets(10, 5, 0, 5);
				constraints.gridx = 1;

				boolean editable = true;
				// get the attribute for "editable" or null --> true
				Object editObj = getPropertyAttribute(propertyName, "TextFieldEditable");
				// A missing or non-Boolean attribute leaves the field editable.
				if (editObj != null && editObj instanceof Boolean) {
					editable = ((Boolean)editObj).booleanValue();
				}

				field.setEditable(editable);

				// for not editable fields use almost the same background as the panel
				if (editable == false) {
					field.setBackground(getBackground());
					// hide the visible selection
					field.setSelectionColor(getBackground());
				}

				gridbag.setConstraints(field, constraints);
				descrPanel.add(field);
				
				// get the attribute "Unit" and add the value unit
				String unitName = (String) getPropertyAttribute(propertyName, "Unit");
				JLabel unitLabel = null;
				if (unitName != null) {
					unitLabel = new JLabel(unitName);
					// An inset of 14 instead of 10 lines the unit text up vertically with the text
					// field.
					constraints.insets = new Insets(14, 0, 0, 0);
					constraints.gridx = 2;
					gridbag.setConstraints(unitLabel, constraints);
					descrPanel.add(unitLabel);
				}			
						

				// get the attribute "SelectButtonLabel" and add an optional
				// button for selecting the value from a list
				Object buttonObj = getPropertyAttribute(propertyName, "SelectButtonLabel");
				// The unit label and the select button both use column 2 of the same row; when
				// both attributes are set they overlap.
				if (buttonObj != null && buttonObj instanceof String) {
					JButton selectButton = new JButton((String)buttonObj);
					Dimension prefSize = selectButton.getPreferredSize();
					// The button is made 20 pixels narrower than its preferred width and given the
					// text field's height so the row stays aligned.
					prefSize.width -= 20;
					prefSize.height = field.getPreferredSize().height;
					selectButton.setPreferredSize(prefSize);
					selectButton.addActionListener(this);
					// The property name is used as the action command, so actionPerformed can tell
					// which property's button was pressed.
					selectButton.setActionCommand(propertyName);
					constraints.insets = new Insets(10, 0, 0, 0);
					constraints.gridx = 2;
					gridbag.setConstraints(selectButton, constraints);
					descrPanel.add(selectButton);
				}			

			}
		}
	}
	
	private Object getPropertyAttribute(String propertyName, String attrName) {
		Object obj = null;
		// Attributes only exist for values implementing FwkPropertyEditorDialogPaneValueInterface;
		// for any other value this returns null.
		if (value instanceof FwkPropertyEditorDialogPaneValueInterface) {
			obj = ((FwkPropertyEditorDialogPaneValueInterface) value).getPropertyAttribute(propertyName, attrName);
		}
		return obj;
	}
	
	private void setPropertyAttribute(String propertyName, String attrName, Object attrValue) {
		// For a plain value the call is silently ignored, so no widgets are recorded.
		if (value instanceof FwkPropertyEditorDialogPaneValueInterface) {
			((FwkPropertyEditorDialogPaneValueInterface) value).setPropertyAttribute(propertyName, attrName, attrValue);
		}
	}

	/**
	 * Gets the current property value.
	 * @return	property value
	 * @see		#setSelectedValue(FwkDialogPaneValueInterface)
 	 */
	public FwkDialogPaneValueInterface getSelectedValue() {
		return value;
	}

	/**
	 * Sets the property value.
	 * @param value	property value
	 * @see		#getSelectedValue()
	 */
	public void setSelectedValue(FwkDialogPaneValueInterface value) {
		this.value = value;
		// The pane registers itself as a listener on every value passed in, and is never removed
		// from an earlier value.
		value.addPropertyChangeListener(this);
	}

	/**
	 * The Event-Handler implementation of the java.awt.event.ActionListener.
	 * The method is called for button events.
	 * @param ev The EventObject which is sent by the button
	 * @see java.awt.event.ActionListener
	 */
	public void actionPerformed(ActionEvent ev) {
		// get the internal attribute name
		String propertyName = ev.getActionCommand();

		// get the required selection values
		String[] selectList = (String []) getPropertyAttribute(propertyName, "SelectList");
		// Without a non-empty SelectList the button does nothing.
		if (selectList != null && selectList.length  > 0) {
			Integer visibleRowCount = (Integer) getPropertyAttribute(propertyName, "VisibleRowCount");
			Integer selectedIndex = (Integer) getPropertyAttribute(propertyName, "SelectedIndex");
			String selectedName = (String) getPropertyAttribute(propertyName, "SelectedName");
			String labelName = (String) getPropertyAttribute(propertyName, "LabelName");
			String labelText = null;
			if (labelName != null) {
				labelText = FwkPropertyBus.getProperty(labelName);
			}
			
			// show a list dialog
			FwkListDialogPaneValue val = new FwkListDialogPaneValue(null);
			val.setSelectList(selectList);
			// SelectedIndex takes precedence over SelectedName when both are set.
			if (selectedIndex != null) {
				val.setSelectedIndex(selectedIndex);
			}
			else if (selectedName != null) {
				val.setSelectedName(selectedName);
			}
			if (visibleRowCount != null) {
				val.setVisibleRowCount(visibleRowCount);
			}
			else {
				// show 4 rows per default
				val.setVisibleRowCount(new Integer(4));
			}
			FwkListDialogPane pane = new FwkListDialogPane(prefix, val);
			// showDialog returns null when the dialog is cancelled, and the attributes are then
			// left unchanged.
			val = (FwkListDialogPaneValue) FwkDialogFactory.showDialog(null, labelText, "", pane);

			if (val != null) {
				// set the selected name as value of the property and of the attached textfield
				value.setProperty(propertyName, val.getSelectedName());
				setPropertyAttribute(propertyName, "SelectedName", val.getSelectedName());
				// Writing SelectedName fires "SelectedName@property", which propertyChange below
				// turns into new text for the field.
				setPropertyAttribute(propertyName, "SelectedIndex", val.getProperty("SelectedIndex"));
			}
		
		}


	}

	/**
	 * Ignored event method
	 */
	public void keyPressed(KeyEvent ev) {
	}

	/**
	 * The Event-Handler implementation of the java.awt.event.KeyListener.
	 * The method is called for textfield events.
	 * @param ev The EventObject which is sent by the textfield
	 * @see java.awt.event.KeyListener
	 */
	public void keyReleased(KeyEvent ev) {
		JTextField field = (JTextField) ev.getSource();
		String propertyName = (String) textfieldHash.get(field);

		if (propertyName != null) {
			// Every key release writes the whole field text back to the value, so the value
			// follows typing immediately. Events from fields not created here are ignored.
			value.setProperty(propertyName, field.getText());
		}
	}

	/**
	 * Ignored event method
	 */
	public void keyTyped(KeyEvent ev) {
	}

	/**
	 * Processes the propertyChanged event and updates the GUI.
	 * @param ev	property change event
	 */
	public void propertyChange(PropertyChangeEvent ev) {

		String propertyName = ev.getPropertyName();
		Object newValue = ev.getNewValue();
		if (propertyName != null) {
			
			// extract an optional attribute name
			String attrName = null;
			// Attribute events arrive named "attr@property", for example "SelectedName@Unit";
			// plain property names have no '@'.
			int atPos = propertyName.indexOf('@');
			if (atPos >= 0) {
				attrName = propertyName.substring(0, atPos);
				propertyName = propertyName.substring(atPos + 1);
			}

			// check only changed "SelectedName" and "SelectedIndex" attributes
			if (attrName != null &&
					(attrName.compareTo("SelectedName") == 0 || attrName.compareTo("SelectedIndex") == 0)) {
				
				// get the text field widget and check if the current property value need to be set 
				JTextField field = (JTextField) getPropertyAttribute(propertyName, "TextFieldWidget");
				if (field != null) {
					String curValue = field.getText();
					if (attrName.compareTo("SelectedName") == 0) {
						// A null SelectedName clears the field. The field is only written when the
						// text actually differs, which avoids needless updates.
						if (newValue == null) {
							field.setText("");
						}
						else if (newValue instanceof String && curValue.compareTo(newValue.toString()) != 0) {
							field.setText((String)newValue);
						}
					}
					else if (newValue instanceof Integer) {
						String[] selectList = (String []) getPropertyAttribute(propertyName, "SelectList");
						int pos = (Integer) newValue;
						// ignore indices outside of the list
						if (pos >= 0 && pos < selectList.length && selectList[pos].compareTo(curValue) != 0) {
							field.setText(selectList[pos]);
						}
						
					}

				}				
				
			}
				
		}
		
		
	}

}
