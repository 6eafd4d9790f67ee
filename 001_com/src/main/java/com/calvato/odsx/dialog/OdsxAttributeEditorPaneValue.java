/*
 * Holds dialog attributes as NameValueUnit values keyed by attribute name, with separate name sets
 * that mark obligatory and unique attributes. It can be filled from an application element,
 * building each entry with OdsxHelper.createNameValueUnit plus a looked-up unit name, or from an
 * instance element using that instance's own values. Both fill paths replace any earlier content
 * and drop attributes whose base name is ID or NUMBER_OF_ROWS. clone, setProperty and getProperty
 * pass values through OdsxHelper.clone, and the editor pane calls clone to get its own object.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.dialog.FwkDialogPaneValue;
import com.calvato.odsx.OdsxHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.AttrType;
import org.cytavex.ods.DataType;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;

/**
 * Datencontainer fuer den Dialog.
 */
public class OdsxAttributeEditorPaneValue extends FwkDialogPaneValue implements Cloneable
{
	/////////////////////////////////////////////////
	// Verwaltung von Laufzeit-Informationen.
	/////////////////////////////////////////////////
	protected static final Object OBLIGATORY = new Object();
	/**
	 * Marker objects stored as map values; only whether an entry is present matters, so the maps
	 * act as sets of names.
	 */
	protected static final Object UNIQUE = new Object();
	protected static final Object NOT_EDITABLE = new Object();
	
	/**
	 * Shared by all instances: upper-case base attribute names whose attributes are never offered
	 * for editing.
	 */
	protected static HashMap not_editable = new HashMap();
	
	
	/////////////////////////////////////////////////
	// Verwaltung der Komponenten und ihrer Inhalte.
	/////////////////////////////////////////////////
	HashMap attrs = new HashMap();
	/**
	 * Each holds an entry only for names flagged true; setting a flag to false removes that entry.
	 */
	HashMap obligatory = new HashMap();
	HashMap unique = new HashMap();
	
	
	/////////////////////////////////////////////////
	// static initializer block.
	/////////////////////////////////////////////////
	
	static
	{
		not_editable.put("ID",NOT_EDITABLE);
		not_editable.put("NUMBER_OF_ROWS", NOT_EDITABLE);
	}
	
	
	public OdsxAttributeEditorPaneValue()
	{
		this( (String) null );
	}
	
	public OdsxAttributeEditorPaneValue(String ident)
	{
		super(ident);
	}
	
	public OdsxAttributeEditorPaneValue(ApplicationElement ae) throws AoException
	{
		this( null, ae );
	}
	
	public OdsxAttributeEditorPaneValue(String ident, ApplicationElement ae) throws AoException
	{
		this(ident);
		fillFrom(ae);
	}

	public OdsxAttributeEditorPaneValue(InstanceElement ie) throws AoException
	{
		this( null, ie );
	}
	
	public OdsxAttributeEditorPaneValue(String ident, InstanceElement ie) throws AoException
	{
		this(ident);
		fillFrom(ie);
	}
	
	/**
	 * Liefert die Anzahl der enthaltenen Attribute.
	 * 
	 */
	public int size()
	{
		return attrs.size();
	}
	
	public void setObligatory(String name, boolean flag)
	{
		if (flag)
			obligatory.put(name, OBLIGATORY);
		else
			obligatory.remove(name);
	}
	
	public boolean isObligatory(String name)
	{
		return (obligatory.get(name) != null);
	}

	public void setUnique(String name, boolean flag)
	{
		if (flag)
			unique.put(name, UNIQUE);
		else
			unique.remove(name);
	}
	
	public boolean isUnique(String name)
	{
		return (unique.get(name) != null);
	}

	public static boolean isEditable(String name)
	{
		return (not_editable.get(name) == null);
	}
	
	public static boolean isEditable(ApplicationAttribute aa)
	{
		boolean ret = true;
		try
		{
			// The base attribute's name is upper-cased before the check, so a base name of id is
			// excluded too. If the base attribute cannot be read, the attribute counts as
			// editable.
			ret = isEditable(aa.getBaseAttribute().getName().toUpperCase());
		}
		catch (Throwable tba)
		{
			ret = true;
		}
		
		return ret;
	}

	/**
	 * Fuegt Attribut hinzu.
	 * 
	 */
	public void add(NameValueUnit nvu)
	{
		// A later value with the same valName replaces the earlier one; the obligatory and unique
		// flags are left as they are.
		attrs.put(nvu.valName, nvu);
	}
	
	/**
	 * Fuegt Attribut hinzu.
	 * 
	 */
	public void add(ApplicationAttribute aa) throws AoException
	{
		if (isEditable(aa))
		{
			ApplicationStructure as = aa.getApplicationElement().getApplicationStructure();
			String unit = "";
			try
			{
				// The unit name comes from the instance of the first AoUnit element whose id
				// equals the attribute's unit id. Any failure, such as a missing instance, leaves
				// the unit empty.
				ApplicationElement[] elem = as.getElementsByBaseType("AoUnit");
				if (elem != null  &&  elem.length != 0)
				{
					InstanceElement ie = elem[0].getInstanceById(aa.getUnit());
					unit = ie.getName();
				}
			}
			catch (Throwable t)
			{
			}
			
			NameValueUnit nvu = OdsxHelper.createNameValueUnit(aa.getName(), aa.getDataType(), unit);
			attrs.put(nvu.valName, nvu);
			setObligatory(nvu.valName, aa.isObligatory());
			setUnique(nvu.valName, aa.isUnique());
		}
	}
	
	/**
	 * Fuegt Attribute via ApplicationElement aus Daten-Modell hinzu.
	 * 
	 */
	public void fillFrom(ApplicationElement ae) throws AoException
	{
		// Clearing first makes fillFrom replace the content rather than merge into it.
		clear();
		ApplicationAttribute[] arr = ae.getAttributes("*");
		if (arr != null  &&  arr.length != 0)
		{
			int size = arr.length;
			for (int i=0; i<size; i++)
				add(arr[i]);
		}
	}
	
	/**
	 * Fuegt Attribute via InstanzElement aus Daten-Objekt hinzu.
	 * 
	 */
	public void fillFrom(InstanceElement ie) throws AoException
	{
		clear();
		String[] list = ie.listAttributes("*", AttrType.ALL);
		ApplicationElement ae = ie.getApplicationElement();
		if (list != null  &&  list.length != 0)
		{
			int size = list.length;
			for (int i=0; i<size; i++)
			{
				// This call is outside the try, so an exception here aborts the whole fill, while
				// a failed attribute lookup below only skips that one attribute.
				NameValueUnit nvu = ie.getValue (list[i]);
				ApplicationAttribute aa = null;
				
				try
				{
					aa = ae.getAttributeByName(list[i]);
					if ( isEditable(aa) )
					{
						// The key is the valName carried by the value, not the listed name.
						attrs.put(nvu.valName, nvu);
						setObligatory(nvu.valName, aa.isObligatory());
						setUnique(nvu.valName, aa.isUnique());
					}
				}
				catch (Throwable tt)
				{
				}
			}
		}
	}
	
	/**
	 * Liefert das benannte Attribut.
	 * 
	 */
	public NameValueUnit get(String name)
	{
		return (NameValueUnit) attrs.get(name);
	}

	/**
	 * Liefert das benannte Attribut als String.
	 * 
	 */
	public String getValueAsString(String name)
	{
		NameValueUnit nvu = (NameValueUnit) attrs.get(name);
		String ret = null;
		
		// An unknown name gives null rather than an exception.
		if (nvu != null)
			ret = OdsxHelper.ts_unionToString(nvu.value.u);
		
		return ret;
	}

	/**
	 * Liefert die Einheit zum benannten Attribut.
	 * 
	 */
	public String getUnit(String name)
	{
		NameValueUnit nvu = (NameValueUnit) attrs.get(name);
		String ret = null;
		
		if (nvu != null)
			ret = nvu.unit;
		
		return ret;
	}

	/**
	 * Entfernt das benannte Attribut.
	 * 
	 */
	public NameValueUnit remove (NameValueUnit nvu)
	{
		// Only the value is removed; the obligatory and unique flags for that name stay set.
		return (NameValueUnit) attrs.remove(nvu.valName);
	}
	
	/**
	 * Entfernt das benannte Attribut.
	 * 
	 */
	public NameValueUnit remove (String name)
	{
		return (NameValueUnit) attrs.remove(name);
	}
	
	/**
	 * Leert den Container vollstaendig.
	 * 
	 */
	public void clear()
	{
		attrs.clear();
		obligatory.clear();
		unique.clear();
	}

	/**
	 *	Clone-Methode.
	 */
	public Object clone()
	{
		// The clone keeps the ident. Each value goes through setProperty and so through
		// OdsxHelper.clone, and both flags are copied for each key.
		OdsxAttributeEditorPaneValue ret = new OdsxAttributeEditorPaneValue(getIdent());
		Iterator it = getProperties();
		
		while (it.hasNext())
		{
			String key = (String) it.next();
			ret.setProperty(key, attrs.get(key));
			ret.setObligatory(key, isObligatory(key));
			ret.setUnique(key, isUnique(key));
		}
		
		return (ret);
	}
	
	/**
	 *	Setzt den Wert zur vorgegebenen Eigenschaft.
	 */
	public void setProperty(String propertyName, Object propertyValue)
	{
		// Values that are not a NameValueUnit are ignored without error.
		if (propertyValue instanceof NameValueUnit)
			attrs.put(propertyName, OdsxHelper.clone((NameValueUnit) propertyValue));
	}

	
	/**
	 *	Liefert alle setzbaren Properties.
	 */
	public Iterator getProperties()
	{
		return attrs.keySet().iterator();
	}
	
	
	/**
	 *	Liefert den Wert zur vorgegebenen Eigenschaft.
	 */
	public Object getProperty(String propertyName)
	{
		// Returns the stored value passed through OdsxHelper.clone, not the stored object itself.
		return OdsxHelper.clone((NameValueUnit) attrs.get(propertyName));
	}
	
	
	/**
	 * Liefert einen lesbaren String, der den Zustand dieses Objektes repraesentiert.
	 * 
	 */
	public String toString()
	{
		// Puffer zum vorbereiten der Ausgabe.
		StringBuffer buf = new StringBuffer();
		
		// Ausgabestrings zusammen bauen.
		buf.append(getClass().getName() + ":\n");
		Iterator it = getProperties();
		while (it.hasNext())
		{
			String key = (String) it.next();
			NameValueUnit nvu = (NameValueUnit) attrs.get(key);
			// Writes one tab-indented line per attribute, as name: value [unit], in HashMap key
			// order.
			buf.append(
					"\t" +
					key + ": " +
					OdsxHelper.ts_unionToString(nvu.value.u) + " [" +
					nvu.unit + "]\n");
		}
		
		// Formatierten String liefern.
		return buf.toString();
	}
	
	/**
	 * Test.
	 * 
	 */
	public static void main(String[] args)
	{
		// Prints a container that holds a single date attribute.
		OdsxAttributeEditorPaneValue s = new OdsxAttributeEditorPaneValue();
		NameValueUnit nvu = OdsxHelper.createNameValueUnit("Datum", DataType.DT_DATE, "");
		s.add(nvu);
		System.out.println(s);
		System.exit(0);
	}
}
