/*
 * Holds the ident, pluggable component name, service name and path string that configure an
 * instance selector dialog, set through constructors or setters.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.dialog.FwkDialogPaneValue;

import java.util.Iterator;

public class OdsxInstanceSelectorValue extends FwkDialogPaneValue
{
/**
 * All three default to null until set.
 */
String asamPath=null,plugableComponent=null,serviceName=null;

public OdsxInstanceSelectorValue()
{
}

public OdsxInstanceSelectorValue(String plugable,String service,String asamPath)
{
this();
setAsamPath(asamPath);
setPlugableComponent(plugable);
setServiceName(service);
}

/**
 * Same as the three-argument constructor, but also sets the ident.
 */
public OdsxInstanceSelectorValue(String ident,String plugable,String service,String asamPath)
{
this();
setIdent(ident);
setAsamPath(asamPath);
setPlugableComponent(plugable);
setServiceName(service);
}

public String getAsamPath()
	{return(asamPath);}
public void setAsamPath(String asamPath)
	{this.asamPath=asamPath;}
	
public String getPlugableComponent()
	{return(plugableComponent);}
public void setPlugableComponent(String plugable)
	{plugableComponent=plugable;}	
	
public String getServiceName()
	{return(serviceName);}
public void setServiceName(String service)
	{serviceName=service;}	

public static void main(String[] args)
{
// Sets three properties through the inherited `setProperty` and prints whatever `getProperties`
// yields; the null check covers a missing iterator, and `System.exit` ends the process.
FwkDialogPaneValue s=new OdsxInstanceSelectorValue();
s.setProperty("AsamPath","/AsamPfad");
s.setProperty("ServiceName","DemoService");
s.setProperty("PlugableComponent","com.calvato.ods.athos");
Object key;
System.out.println("OdsxInstanceSelectorValue Properties:");
Iterator it=s.getProperties();
if(it!=null)
	while(it.hasNext())
		{
		key=it.next();
	 	System.out.println("Key: " + key + " / value:" + s.getProperty(key.toString()));	
		}
System.exit(0);
}
}
