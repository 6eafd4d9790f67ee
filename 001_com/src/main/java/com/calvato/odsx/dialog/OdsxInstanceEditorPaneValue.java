/*
 * Builds the attribute table for an ODS editor pane, from either an instance element (its current
 * values) or an application element (typed default values). Either `initialize` overload fills
 * three parallel structures: `arr` keeps attribute names in discovery order, `attrs` maps each
 * name to its value, and `editable` maps each name to a Boolean. Attributes whose base attribute
 * is named id or password, compared case-insensitively, are left out or marked not editable.
 * Lookup failures are swallowed per attribute, so a failing attribute is dropped rather than
 * aborting the build. `getProperties` walks `arr` and yields only editable names.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.dialog.FwkDialogPaneValue;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxRelationEditorInterface;
import com.calvato.odsx.OdsxHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.AttrType;
import org.cytavex.ods.BaseAttribute;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.DataType;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;

public class OdsxInstanceEditorPaneValue extends FwkDialogPaneValue
{
/**
 * When true, only attributes that map to base-element attributes are collected; changing it
 * through `setBaseAttributesOnly` rebuilds all three structures.
 */
protected boolean baseAttrsOnly=false;
/**
 * Only one of `ie` and `ae` is set by construction, and `initialize()` uses that to pick the
 * rebuild path.
 */
protected InstanceElement ie=null;
protected ApplicationElement ae=null;
protected HashMap attrs;
protected HashMap editable;
/**
 * Ordered attribute names; this order, not the map's, decides the iteration order of
 * `getProperties`.
 */
protected Vector arr;
/**
 * Applied in array order by `applyRelationEditorsSettings`; the first exception propagates and
 * stops the remaining editors.
 */
protected OdsxRelationEditorInterface [] relationEditors=null;


public OdsxInstanceEditorPaneValue(OdsxPresentableElementInterface elem)
{
this(null,elem);
}

public OdsxInstanceEditorPaneValue(String ident, OdsxPresentableElementInterface elem)
{
this(ident,elem,false);
}

/**
 * The element's value object must be an `InstanceElement` or an `ApplicationElement`; anything
 * else fails the cast.
 */
public OdsxInstanceEditorPaneValue(String ident, OdsxPresentableElementInterface elem, boolean baseAttrsOnly)
{
super(ident);
this.baseAttrsOnly=baseAttrsOnly;
Object object=elem.getValueAsObject();
if(object instanceof InstanceElement)
	initialize(ident,(InstanceElement)object);
else
	initialize(ident,(ApplicationElement)object);
}

public OdsxInstanceEditorPaneValue(InstanceElement ie)
{
this(null,ie);
}

public OdsxInstanceEditorPaneValue(String ident, InstanceElement ie)
{
this(ident,ie,false);
}

public OdsxInstanceEditorPaneValue(String ident, InstanceElement ie, boolean baseAttrsOnly)
{
super(ident);
this.baseAttrsOnly=baseAttrsOnly;
initialize(ident,ie);
}

public OdsxInstanceEditorPaneValue(ApplicationElement ae)
{
this(null,ae);
}


public OdsxInstanceEditorPaneValue(String ident, ApplicationElement ae)
{
this(ident,ae,false);
}

public OdsxInstanceEditorPaneValue(String ident, ApplicationElement ae, boolean baseAttrsOnly)
{
super(ident);
this.baseAttrsOnly=baseAttrsOnly;
initialize(ident,ae);
}

protected void initialize(String ident, InstanceElement ie)
{
this.ie=ie;
setIdent(ident);
attrs=new HashMap();
editable=new HashMap();
arr=new Vector();
try
	{
	// Starts empty so a failed listing leaves the loop below with nothing to add.
	String [] names=new String [0];
	ApplicationElement ae=ie.getApplicationElement();
	
	if(!baseAttrsOnly)
	 	{
	 	try{names=ie.listAttributes("*",AttrType.ALL);}catch(Throwable t){}
	 	}
	else
	 	{
	 	Vector namVec=new Vector();
	 	int size;
	 	try 
	 		{
	 		BaseElement beObj=ae.getBaseElement();
	 		String [] ba=beObj.listAttributes("*");
	 		size=ba.length;
	 		for(int i=0;i<size;i++)
	 		{
	 		// Base names id and password are skipped case-insensitively, so "ID" is skipped too.
	 		if(ba[i].compareToIgnoreCase("id")==0 || ba[i].compareToIgnoreCase("password")==0)
	 		continue;
	 		// Maps the base name to the application's own attribute name; if that lookup throws,
	 		// the attribute is skipped.
	 		try{namVec.add(ae.getAttributeByBaseName(ba[i]).getName());}catch(Throwable tAA){}
	 		}	 		 			
	 		}catch(Throwable t){}
		size=namVec.size();	 		
 		names=new String [size];
 		names=(String [])namVec.toArray(names);
	 	}
	int size=names.length;	 	
	boolean isEditable=false;
	for(int i=0;i<size;i++)
		{
		try{
		// If the attribute has no resolvable base attribute, the catch treats it as editable.
		String baName=ae.getAttributeByName(names[i]).getBaseAttribute().getName();
		isEditable=(baName.compareToIgnoreCase("id")!=0 && baName.compareToIgnoreCase("password")!=0);
		}catch(Throwable t){isEditable=true;}
		try
			{
			// Non-editable attributes are not stored at all here, unlike the application-element
			// path, which stores them with a false flag.
			if(isEditable)
				{
				attrs.put(names[i],ie.getValue(names[i]));
				editable.put(names[i],new Boolean(true));
				arr.add(names[i]);
				}
			}catch(Throwable tValue){}
		}
	}catch(Throwable t){} 
}


protected void initialize(String ident, ApplicationElement ae)
{
this.ae=ae;
setIdent(ident);
attrs=new HashMap();
arr=new Vector();
editable=new HashMap();
ApplicationAttribute [] aaObj=null; 
if(!baseAttrsOnly)
 	{
 	try{
 	// Keeps attributes without a base attribute and drops those based on id or password; e.g. 5
 	// attributes with one based on "id" give count 4, and the array is trimmed to 4.
 	ApplicationAttribute [] tmp=ae.getAttributes("*");   
 	int size=tmp.length;
 	aaObj=new ApplicationAttribute [size];
 	int count=0;
 	for(int i=0;i<size;i++)
 		{
 		BaseAttribute baObj=tmp[i].getBaseAttribute();
 		if(baObj!=null)
 			{
			String baName=baObj.getName();
			if(baName.compareToIgnoreCase("id")!=0 && baName.compareToIgnoreCase("password")!=0) 			
	 		aaObj[count++]=tmp[i];
 			} 		else aaObj[count++]=tmp[i];
 		}
 	if(count!=size)
 		{
 		tmp=new ApplicationAttribute [count];
 		System.arraycopy(aaObj,0,tmp,0,count);
 		aaObj=tmp;
 		}
 	
 	}catch(Throwable t){}
 	}
else
		{
		try 
			{
	 		BaseElement beObj=ae.getBaseElement();
	 		String [] ba=beObj.listAttributes("*");
	 		int size=ba.length;
	 		int count=0;
	 		aaObj=new ApplicationAttribute[size];
	 		for(int i=0;i<size;i++)
	 		{
	 		if(ba[i].compareToIgnoreCase("id")==0 || ba[i].compareToIgnoreCase("password")==0)
	 		continue;
	 		try
				{
				aaObj[count]=ae.getAttributeByBaseName(ba[i]);
				count++;
				}catch(Throwable tAA){}
	 		}
	 		// Trims the slots left empty by skipped or failed lookups.
	 		if(aaObj.length!=count)
	 			{
				ApplicationAttribute [] tmp=new ApplicationAttribute[count];
				System.arraycopy(aaObj, 0, tmp,0, count);
				aaObj=tmp;
				}	 			 			
	 		}catch(Throwable t){}
		}
		 				     
// An empty or failed lookup leaves the table empty, so `size()` is 0.
if(aaObj==null || aaObj.length==0)
	return;
	
int size=aaObj.length;
NameValueUnit nvu;
for(int i=0;i<size;i++)
	{
	try
		{
		TS_Union u = new TS_Union();     
		// default value per ODS data type code
 		switch (aaObj[i].getDataType().value())
	 			{
    			case DataType._DT_STRING:                   
       			u.stringVal("");
       			break;
    			case DataType._DT_SHORT:
       			u.shortVal((short)0);
       			break;
    			case DataType._DT_FLOAT:
       			u.floatVal((float)0.0);
       			break;
    			case DataType._DT_BOOLEAN:
       			u.booleanVal(false);
       			break;
    			case DataType._DT_BYTE:
				u.byteVal ((byte)0);
	   			break;
    			case DataType._DT_LONG:
		   		u.longVal(0);
		   		break;						       	
    			case DataType._DT_DOUBLE:
		   		u.doubleVal(0.0);
		   		break;						         		
    			case DataType._DT_DATE:
       			// The date is whatever `OdsxHelper.getOdsDate` returns for null.
       			u.dateVal(OdsxHelper.getOdsDate(null));
       			break;
    			case DataType._DT_BYTESTR:
       			u.bytestrVal(new byte [] {0});
       			break;
    			case DataType._DS_STRING:                   
       			u.stringSeq(new String [] {""});
       			break;
    			case DataType._DS_SHORT:
       			u.shortSeq(new short [] {0});
       			break;
    			case DataType._DS_FLOAT:
       			u.floatSeq(new float [] {0.0f});
       			break;
    			case DataType._DS_BOOLEAN:
       			u.booleanSeq(new boolean [] {false});
       			break;
    			case DataType._DS_BYTE:
				u.byteSeq (new byte [] {0});
	   			break;
    			case DataType._DS_LONG:
		   		u.longSeq(new int [] {0});
		   		break;						       	
    			case DataType._DS_DOUBLE:
		   		u.doubleSeq(new double [] {0.0});
		   		break;						         		
    			case DataType._DS_DATE:
       			u.dateSeq(new String [] { OdsxHelper.getOdsDate(null)});
       			break;
	 			}				 
		TS_Value value=new TS_Value();
  		value.u=u;
  		// all four value flag bits set
  		value.flag=15;
		nvu=new NameValueUnit();
		nvu.valName=aaObj[i].getName();
		nvu.value=value;
  		nvu.unit="";
  		// Names are appended before the editable flag is decided, so every built attribute appears
  		// in `arr` even if later marked read-only.
  		arr.add(nvu.valName);
  		attrs.put(nvu.valName,nvu);
  		try
  			{
	 		String baName=aaObj[i].getBaseAttribute().getName();	  			
	  		editable.put(nvu.valName,new Boolean(baName.compareToIgnoreCase("id")!=0 && baName.compareToIgnoreCase("password")!=0));  			
	  		}catch(Throwable t)
	  			{
		  		editable.put(nvu.valName,new Boolean(true));
		  		}
		}catch(Throwable t)
			{}	
	}		
}

/**
 * `ae` takes precedence; in instance mode the `ae` field stays null because the instance overload
 * only uses a local variable.
 */
protected void initialize()
{
if(ae!=null)
	initialize(ident,ae);
else initialize(ident,ie);
}

public InstanceElement getInstanceElement()
	{return(ie);}

public void setRelationEditors(OdsxRelationEditorInterface [] relationEditors)
	{this.relationEditors=relationEditors;}	

public void applyRelationEditorsSettings() throws Exception
{
if(relationEditors!=null)
	{
	int size=relationEditors.length;
	for(int i=0;i<size;i++)
		relationEditors[i].applySettings();
	}
}

public boolean isInstanceElement()
	{return(ie!=null);}

public ApplicationElement getApplicationElement()
	{return(ae);}
	
public boolean isApplicationElement()
	{return(ae!=null);}

/**
 * A real change rebuilds from the element, discarding values and flags set through `setProperty`
 * or `setEditable`.
 */
public void setBaseAttributesOnly(boolean flag)
{
	if(flag==baseAttrsOnly)
		return;
	baseAttrsOnly=flag;
	initialize();
}

public boolean getBaseAttributesOnly()
	{return(baseAttrsOnly);}

 /**
  * Counts every stored attribute, including non-editable ones that iteration skips.
  */
 public int size ()
 {
  return (attrs.size());
 }

public boolean isEditable (String propertyName)
{
Boolean ret=(Boolean)editable.get(propertyName);
// Unknown names count as not editable.
if(ret==null)
	ret=new Boolean(false);
return(ret.booleanValue());
}

public void setEditable (String propertyName,boolean flag)
	{
  	editable.put(propertyName,new Boolean(flag));
	}

/**
 * Only `NameValueUnit` values are accepted; other types throw `ClassCastException`. A new name is
 * stored but not added to `arr`, so iteration never yields it.
 */
public void setProperty (String propertyName, Object propertyValue)
	{
  	attrs.put(propertyName, (NameValueUnit)propertyValue);
	}

public Iterator getProperties ()
	{
	return (new Iterator()
 			{
 				int count=0;

		        public boolean hasNext ()
		        {
		        // Skipping happens only here, so `hasNext` must be called before each `next`;
		        // otherwise `next` can return a read-only name or run past the end.
		        while(count<arr.size() && !isEditable((String)arr.get(count)))
		        	count++;
		        return (count<arr.size ());
		        }
 
		        public Object next ()
		        {
		        return (arr.get (count++));
		        }
		        
		        // Removal is ignored; the table is unchanged.
		        public void remove ()
		        {
		        }
        	}
        );
 }


public Object getProperty (String propertyName)
{
return(attrs.get(propertyName));
}

/**
 * A null application element makes the attribute lookup throw inside the caught block, so the
 * table is empty and only the heading is printed.
 */
public static void main(String args[])
{
OdsxInstanceEditorPaneValue s=new OdsxInstanceEditorPaneValue((ApplicationElement)null);
Iterator iterator=s.getProperties();
Object key;
System.out.println("FwkDialogPaneValueSupport Properties:");
while(iterator.hasNext())
	{
	key=iterator.next();
 	System.out.println("Key: " + key + " / value:" + s.getProperty(key.toString()));	
	}
}
}
