/*
 * Swing panel that builds one editable row per attribute held in an OdsxAttributeEditorPaneValue,
 * then turns the edited text back into typed attribute values. setSelectedValue stores a clone as
 * initialValue, createPane rebuilds the rows and records each input field by attribute name in
 * widgets, and resetInputs fills those fields with the initial values as text. getSelectedValue
 * calls readInputs, which parses every field by its attribute's original data type into
 * currentValue. Obligatory and unique attributes, and data types with no case in the switch, get
 * no row and so never appear in the returned value.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.odsx.OdsxHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.cytavex.ods.DataType;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.TS_Value;

/**
 * Editor- bzw. Properties-Panel fuer ODS-Instanzen und -Applikations-Elemente. Die Attribute sollen
 * bearbeitet werden.
 */
public class OdsxAttributeEditorPane extends FwkDialogPane
{
	public static final String version = "$Revision: 1.3 $";

	@Override
    public String getVersion()
	{
		return version;
	}

	/**
	 * Clone of the value last passed to setSelectedValue; it supplies names, data types and units
	 * both for building the rows and for parsing the input.
	 */
	OdsxAttributeEditorPaneValue initialValue = new OdsxAttributeEditorPaneValue();
	/**
	 * Result of the last readInputs; getSelectedValue returns this same object each time, so every
	 * call overwrites what an earlier caller received.
	 */
	OdsxAttributeEditorPaneValue currentValue = new OdsxAttributeEditorPaneValue();
	/**
	 * Maps attribute name to its JTextComponent; only attributes that got a row are here, and both
	 * resetInputs and readInputs walk these keys.
	 */
	HashMap widgets = new HashMap();
	
	/**
	 * Creates a new instance of this class.
	 */
	public OdsxAttributeEditorPane()
	{
		this(null);
	}
	
	
	/**
	 * Creates a new instance of this class.
	 */
	public OdsxAttributeEditorPane(String title)
	{
		super(title);
		// Here initialValue is still the empty object from the field initializer, so createPane
		// only clears the panel and sets the layout before returning at size zero.
		createPane();
	}

	/**
	 * Fuellt das Panel neu.
	 * 
	 */
	protected void createPane()
	{
		// Clearing both the components and widgets lets setSelectedValue call this again and again
		// without leaving stale rows or stale map entries.
		removeAll();
		widgets.clear();
		
		// Layout vorbereiten.
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.insets = new Insets(5,5,5,5);
		
		// Layout setzen.
		setLayout(gbl);
		
		// Wenn kein Default-Wert da ist, dann hat das ja keinen Sinn.
		if (initialValue == null)
			return;
		
		// Anzahl der Attribute ermitteln.
		int size = initialValue.size();
		// No attributes gives an empty panel, with the layout already set.
		if ( size==0 )
			return;
		
		// Feldwerte initialisieren.
		JLabel[] labels = null;
		JLabel[] units = null;
		JLabel[] datatypes = null;
		JScrollPane[] scroll = null;
		JTextComponent[] inputs = null;
		if ( size>0 )
		{
			labels = new JLabel[size];
			units = new JLabel[size];
			datatypes = new JLabel[size];
			scroll = new JScrollPane[size];
			inputs = new JTextComponent[size];
		}
		
		// Felder bauen und sie selbst und Bedienelemente zeilenweise anordnen.
		Iterator it = initialValue.getProperties();
		// count is the attribute's position in the iteration; it indexes the arrays and becomes
		// the grid row, so it never exceeds size.
		int count=0;
		while (it.hasNext())
		{
			// Attribut-Name holen.
			String key = (String) it.next();
			
			// Widgets initialisieren.
			inputs[count] = null;
			scroll[count] = null;
			
			// Eindeutige und obligatorische ueberspringen.
			if ( ! initialValue.isObligatory(key)  &&
				 ! initialValue.isUnique(key)  )
			{
				// NVU-Struktur holen um den Datentyp zu analysieren.
				NameValueUnit nvu = initialValue.get(key);
				
				// Pro Datentyp ein passendes Eingabefeld bauen.
				switch(nvu.value.u.discriminator().value())
				{
					// Scalar types get a single-line JTextField. A discriminator with no case here
					// leaves inputs[count] null, so that attribute is left out of the panel and of
					// the result.
					case DataType._DT_STRING:
						inputs[count] = new JTextField();
						break;

					case DataType._DT_SHORT:
						inputs[count] = new JTextField();
						break;
						
					case DataType._DT_FLOAT:
						inputs[count] = new JTextField();
						break;
						
					case DataType._DT_BOOLEAN:
						inputs[count] = new JTextField();
						break;
						
					case DataType._DT_BYTE:
						inputs[count] = new JTextField();
						break;

					case DataType._DT_LONG:
						inputs[count] = new JTextField();
						break;

					case DataType._DT_DOUBLE:
						inputs[count] = new JTextField();
						break;

					case DataType._DT_LONGLONG:
						inputs[count] = new JTextField();
						break;

					case DataType._DT_DATE:
						inputs[count] = new JTextField();
						break;

					case DataType._DT_BYTESTR:
						inputs[count] = new JTextField();
						break;

					case DataType._DT_BLOB:
						inputs[count] = new JTextField();
						break;

					case DataType._DT_COMPLEX:
						inputs[count] = new JTextField();
						break;
						
					case DataType._DT_DCOMPLEX:
						inputs[count] = new JTextField();
						break;

					// Mehrzeilige Eingabe mit Scroll-Pane.
					case DataType._DS_STRING:
					{
						// Sequence types get a ten-row text area inside a scroll pane; the area
						// itself goes into inputs, so text is read and written the same way as for
						// scalar fields.
						JTextArea area = new JTextArea();
						area.setRows(10);
						scroll[count] = new JScrollPane(area);
						inputs[count] = area;
						break;
					}

					case DataType._DS_SHORT:
					{
						JTextArea area = new JTextArea();
						area.setRows(10);
						scroll[count] = new JScrollPane(area);
						inputs[count] = area;
						break;
					}

					case DataType._DS_FLOAT:
					{
						JTextArea area = new JTextArea();
						area.setRows(10);
						scroll[count] = new JScrollPane(area);
						inputs[count] = area;
						break;
					}
						
					case DataType._DS_BOOLEAN:
					{
						JTextArea area = new JTextArea();
						area.setRows(10);
						scroll[count] = new JScrollPane(area);
						inputs[count] = area;
						break;
					}
						
					case DataType._DS_BYTE:
					{
						JTextArea area = new JTextArea();
						area.setRows(10);
						scroll[count] = new JScrollPane(area);
						inputs[count] = area;
						break;
					}
						
					case DataType._DS_LONG:
					{
						JTextArea area = new JTextArea();
						area.setRows(10);
						scroll[count] = new JScrollPane(area);
						inputs[count] = area;
						break;
					}
						
					case DataType._DS_DOUBLE:
					{
						JTextArea area = new JTextArea();
						area.setRows(10);
						scroll[count] = new JScrollPane(area);
						inputs[count] = area;
						break;
					}
				}
				
				// Labels anlegen und eintragen.
				if ( inputs[count] != null )
				{
					labels[count] = new JLabel(nvu.valName+":");
					
					// A null or empty unit still gets an empty label, so every row has a component
					// in the unit column.
					if ( nvu.unit != null  &&  nvu.unit.length()!=0 )
						units[count] = new JLabel("[" + nvu.unit + "]");
					else
						units[count] = new JLabel("");
					
					datatypes[count] = new JLabel(OdsxHelper.datatypeToString(nvu.value.u.discriminator()));
				}
				
				// Dem Panel hinzufuegen.
				if ( inputs[count] != null )
				{
					// Merken.
					widgets.put(nvu.valName,inputs[count]);
					
					// Reihen-Weise Komponenten anordnen.
					gbc.gridx = 1;
					// Using count as gridy means skipped attributes leave empty rows, and
					// GridBagLayout gives rows without components no height.
					gbc.gridy = count;
					
					// Label
					gbc.gridwidth = 4;
					// The label spans grid columns 1 to 4 with no weight, so it keeps its
					// preferred size.
					gbc.weightx = 0.;
					gbc.weighty = 0;
					gbc.fill = gbc.NONE;
					gbc.anchor = gbc.WEST;
					add(labels[count],gbc);
					
					// Feld vergroessert sich in der Breite.
					gbc.gridx = 5;
					gbc.gridwidth = 4;
					// Only the input carries weight, so spare width and height go to the fields;
					// with every field at 100, rows share spare height evenly.
					gbc.weightx = 100.;
					gbc.weighty = 100.;
					gbc.fill = gbc.HORIZONTAL;
					gbc.anchor = gbc.CENTER;
					// Scroll-Pane gefunden, Komponente direkt oder per Scroll-Pane?
					if (scroll[count] == null)
						add(inputs[count],gbc);
					else
						add(scroll[count],gbc);
					
					// Einheit, rechts.
					gbc.gridx = 9;
					gbc.gridwidth = 1;
					gbc.fill = gbc.NONE;
					gbc.anchor = gbc.WEST;
					gbc.weightx = 0.;
					gbc.weighty = 0;
					add(units[count],gbc);
					
					// Datentyp, rechts.
					gbc.gridx = 10;
					// REMAINDER ends the row after the data type label.
					gbc.gridwidth = gbc.REMAINDER;
					gbc.fill = gbc.NONE;
					gbc.anchor = gbc.WEST;
					gbc.weightx = 0.;
					gbc.weighty = 0;
					add(datatypes[count],gbc);
				}
			}
			
			count++;
		}
	}
	
	/**
	 * Writes each initial value into its field as text. Only names that createPane put into
	 * widgets from this same initialValue are looked up.
	 */
	protected void resetInputs()
	{
		Iterator it = widgets.keySet().iterator();
		while (it.hasNext())
		{
			String name = (String) it.next();
			JTextComponent c = (JTextComponent) widgets.get(name);
			c.setText(OdsxHelper.ts_unionToString(initialValue.get(name).value.u,0,true,16));
		}
	}
	
	/**
	 * Each field's text is parsed with the data type of the matching initial attribute, then
	 * wrapped in a new NameValueUnit that keeps the attribute's name and unit.
	 */
	protected void readInputs()
	{
		Iterator it = widgets.keySet().iterator();
		// Cleared before the loop so entries from an earlier read do not remain; on a parse error,
		// the entries added so far stay in place.
		currentValue.clear();
		while (it.hasNext())
		{
			String name = (String) it.next();
			JTextComponent c = (JTextComponent) widgets.get(name);
			NameValueUnit nvu = (NameValueUnit) initialValue.getProperty(name);
			try
			{
				// Standardfall, dann zum ts_union wandeln und hinzu fuegen.
				nvu = new NameValueUnit(
						name,
						new TS_Value(
				    			OdsxHelper.parseTS_Union(nvu.value.u.discriminator(), c.getText()),
							(short) 15), 
						nvu.unit);
				
				currentValue.add(nvu);
			}
			catch (Throwable t)
			{
				// A parse failure is shown to the user with the attribute name, then rethrown as
				// FwkException, so getSelectedValue ends with that exception instead of returning.
				String message = "In Attribute: " + name + " \"" + t.getMessage() + "\"";
				JOptionPane.showMessageDialog(OdsxAttributeEditorPane.this, message, FwkPropertyBus.getProperty("OdsxAttributeEditorPane.Text.FormatError"), JOptionPane.ERROR_MESSAGE);
				
				throw new FwkException(
						-1073676289, 
						"$RCSfile: OdsxAttributeEditorPane.java,v $",
						"$Revision: 1.3 $",
						"AH 2000-08-02 09:06",
						"wrong format: " + t.getMessage(),
						this,
						t);
			}
		}
	}

	
	/**
	 * Liefert die eingegebenen Attributwerte des Dialoges.
	 * 
	 * @return Die eingelesenen Werte.
	 * 
	 */
	public FwkDialogPaneValueInterface getSelectedValue()
	{
		readInputs();
		return currentValue;
	}
	
	/**
	 * Called for each dialog button; OK and Reset get the listeners below, and a null button or
	 * any other id is ignored.
	 */
	public void buttonCreated(int id, JButton button)
	{
		if (button != null)
		{
			switch (id)
			{
				// OK-Button
				case FwkDialogInterface.OK_BUTTON:
					button.addActionListener(new OKButtonListener());
					break;

				// Reset-Button
				case FwkDialogInterface.RESET_BUTTON:
					button.addActionListener(new ResetButtonListener());
					break;

				default:
					break;
			}
		}
	}
	
	
	public class OKButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
		}
	}

	public class ResetButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
		}
	}

	
	/**
	 * Aktualisiert den Dialog mit neuen Werten.
	 * 
	 * @param value Neue anzuzeigende Werte des Dialoges.
	 * 
	 */
	public void setSelectedValue(FwkDialogPaneValueInterface value)
	{
		// Lokalen Wert merken.
		OdsxAttributeEditorPaneValue val = (OdsxAttributeEditorPaneValue) value;
		// initialValue becomes a separate object from the one the caller passed; the cast requires
		// an OdsxAttributeEditorPaneValue.
		initialValue = (OdsxAttributeEditorPaneValue) val.clone();
		
		// Panel neu zeichnen und Inhalte anpassen.
		createPane();
		// Must follow createPane, since resetInputs fills only the fields that createPane has just
		// put into widgets.
		resetInputs();
	}

	
	/**
	 * @param args Command-Line-Parameter.
	 */
	public static void main(String[] args)
	{
		// Container initialisieren.
		FwkContainer.initialize(args);
		
		// Manual test: a date attribute and a long attribute are shown in a dialog, and the
		// returned value is printed.
		OdsxAttributeEditorPaneValue initial = new OdsxAttributeEditorPaneValue();
		NameValueUnit nvu = OdsxHelper.createNameValueUnit("Datum", DataType.DT_DATE, "");
		initial.add(nvu);
		nvu = OdsxHelper.createNameValueUnit("LaufIndex", DataType.DT_LONG, "");
		initial.add(nvu);
		
		OdsxAttributeEditorPane pane = new OdsxAttributeEditorPane("title");

		pane.setSelectedValue(initial);
		FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "OdsxAttributeEditorPane - Test", "", pane);
		System.out.println(val);
		System.exit(0);
	}
}
