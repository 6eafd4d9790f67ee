/*
 * Wraps an ASAM-ODS ApplicationElement as a node that can be shown in a tree. The constructor
 * stores the element as the node's value, which also picks a children selector, and then derives
 * the base type for the icon and a bracketed path for the display name. getElements builds child
 * nodes either from that selector or from CHILD relationships plus the element's instances.
 * getRelatedElements wraps every related element, and both methods pass this node's filter on to
 * the new nodes. getCommands fills the command list from menu services, or else from a built-in
 * View submenu plus customizers, and getPresentationString writes a text report of the element and
 * its attributes.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkServiceProvider;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.odsx.OdsxApplElemChildrenSelectorInterface;
import com.calvato.interfaces.odsx.OdsxApplElemCustomizerInterface;
import com.calvato.interfaces.odsx.OdsxApplElemMenuInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.odsx.command.AddNewInstanceElementCommand;
import com.calvato.odsx.command.OdsxEnablePresentableCommand;
import com.calvato.odsx.command.OdsxTranslatePresentableCommand;
import com.calvato.odsx.command.OdsxVisiblePresentableCommand;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.infobus.InvalidDataException;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.BaseAttribute;
import org.cytavex.ods.DataType;
import org.cytavex.ods.EnumerationDefinition;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.T_LONGLONG;

public class OdsxApplicationElement extends OdsxPresentableElement implements OdsxApplicationElementInterface
{
	/**
	 * The version of this class: $Revision: 1.19 $
	 */
	public static final String version                     = "$Revision: 1.19 $";
	/**
	 * Chosen in setValueAsObject from the first registered selector service, or the default one
	 * when none is registered. It is set back to null when the selector reports itself not
	 * useable, and getElements then does its own lookup.
	 */
	protected OdsxApplElemChildrenSelectorInterface
						 childrenSelector                  = null;
	/**
	 * Returned by getIdentificationString when non-null; while it is null, that method rebuilds
	 * the path on every call.
	 */
	protected String	 ident                             = null;
	/**
	 * Filled with the element's own name as a side effect of getIdentificationString, which
	 * getShortName calls to fill it.
	 */
	protected String	 shortName                         = null;
	/**
	 * Id of the wrapped element; stays null when getId fails in the constructor, and
	 * getApplicationElementId retries the lookup later.
	 */
	protected T_LONGLONG aeId;
	/**
	 * Value returned by hasSelfReference, which recomputes it through OdsxHelper whenever
	 * hasSelfRefInitialized is false.
	 */
	protected boolean	 hasSelfRef                        = false;
	protected boolean	 hasSelfRefInitialized             = false;

	/**
	 * Shared by all instances; filled once in the static block and attached to each node by the
	 * protected constructor.
	 */
	protected static final FwkDescriptionInterface descriptor = new FwkDescription();

	static Class applicationElementClass;

	static
	{
		descriptor.setAuthor("Jan Beispiel");
		descriptor.setBuild(version);
		descriptor.setDescription("An ASAM-ODS Application Element");
		descriptor.setTitleName("OdsxApplicationElement");
		// The name comes from the Class loaded on first use, so it is the fully qualified class
		// name passed to loadClass.
		descriptor.setName((applicationElementClass == null ?
							(applicationElementClass = OdsxApplicationElement.loadClass("com.calvato.odsx.OdsxApplicationElement")) :
							applicationElementClass).getName());
		descriptor.setCreationDate("$Date: 2007/06/28 06:50:09 $",null);
	}

	public String getVersion()
	{
		return version;
	}

	public static FwkDescriptionInterface getDescriptor()
	{
		return descriptor;
	}

	/**
	 * Attaches the shared descriptor and marks the node as not top level; aeId stays null until
	 * the public constructor or getApplicationElementId sets it.
	 */
	protected OdsxApplicationElement()
	{
		super();
		setDescriptor(descriptor);
		isTopLevelElement = false;
		aeId = null;
	}

	public OdsxApplicationElement(ApplicationElement ae)
	{
		this();

		// The id is read first and any failure is swallowed, so aeId may still be null afterwards.
		try
		{
			aeId = ae.getId();
		}
		catch(Throwable t)
		{}
		// Must run before getIdentificationString, which reads the element back through
		// getApplicationElement; it also chooses childrenSelector. A null ae fails here with
		// FwkException, outside the try below.
		setValueAsObject(ae);
		baseName = null;
		try
		{
			// "???" remains as base name and display name when the base element or path lookup
			// throws, and the icon is then looked up for "???".
			baseName = "???";
			String name = "???";
			try
			{
				baseName = ae.getBaseElement().getType();
				name = getIdentificationString();
			}
			catch(Throwable tBE)
			{}

			setName(name);
			setIcon(com.calvato.fwk.images.FwkIconFile.getIcon(baseName));
		}
		catch(Throwable t)
		{
			// Failures from setName or the icon lookup are wrapped in FwkException with the text
			// "ODS Error".
			throw new com.calvato.fwk.FwkException(-1073676289,"$RCSfile: OdsxApplicationElement.java,v $",getVersion(),
							"JB 2000-05-24 16:48","ODS Error",this,t);
		}

	}

	/**
	 * Checks whether the ApplicationElement is still valid.
	 *
	 * @return true if the application element is valid
	 */
	public boolean isValid()
	{
		boolean           ret   = false;
		ApplicationElement aeObj = null;

		try
		{
			// Probes the remote object by calling getName; any exception yields false, as does a
			// null value.
			aeObj = (ApplicationElement)getValueAsObject();
			if(aeObj != null)
			{
				aeObj.getName();
				ret = true;
			}
		}
		catch(Throwable t)
		{}
		return ret;
	}

	public boolean isTheSame(ApplicationElement aeElem)
	{
		boolean           ret      = false;

		// Matching runs in three steps: the low word of the ids when aeId is known, then equals,
		// then a name comparison when both objects are CORBA objects.
		if(this.aeId != null)
		{
			try
			{
				// Only the low 32 bits are compared, so ids with equal low parts match whatever
				// their high parts are.
				ret = this.aeId.low == aeElem.getId().low;
			}
			catch(Throwable t)
			{}
		}
		if(!ret)
		{
			ApplicationElement aeObj   = getApplicationElement();

			ret = aeObj.equals(aeElem);
			if(!ret)
			{
				// The name comparison runs only when both sides are CORBA objects; an exception
				// from getName leaves the result false.
				if(aeElem instanceof org.omg.CORBA.Object)
				{
					if(aeObj instanceof org.omg.CORBA.Object)
					{
						try
						{
							String thisName = aeObj.getName();
							String elemName = aeElem.getName();
							ret = thisName.compareTo(elemName) == 0;
						}
						catch(Throwable tNoName)
						{}
					}
				}
			}
		}
		return ret;
	}

	public boolean isTheSame(OdsxPresentableElementInterface elem)
	{
		// Two nodes match only if both wrap application elements of the same base type and the
		// wrapped elements match under isTheSame above.
		boolean ret = elem instanceof OdsxApplicationElementInterface;

		if(ret)
		{
			ret = this.baseName.compareTo( ((OdsxApplicationElementInterface)elem).getBaseName()) == 0;
			if(ret)
			{
				ret = this.isTheSame( ((OdsxApplicationElementInterface)elem).getApplicationElement() );
			}
		}
		return ret;
	}

	public T_LONGLONG getApplicationElementId()
	{
		// Fetched lazily; the method returns null when the element or the remote call fails.
		if(aeId == null)
		{
			try
			{
				aeId = getApplicationElement().getId();
			}
			catch(Throwable t)
			{}
		}
		return aeId;
	}

	public FwkCommandInterface [] getCommands()
	{
		// Commands are built only while commandsAvailable reports none; otherwise the stored list
		// is returned.
		if(commandsAvailable() == false)
		{
			Object [] menu = FwkServiceProvider.getInstance().lookup((applElemMenuInterfaceClass == null ?
									 (applElemMenuInterfaceClass = OdsxApplicationElement.loadClass("com.calvato.interfaces.odsx.OdsxApplElemMenuInterface")) :
									  applElemMenuInterfaceClass));

			// When any menu service is registered, only its commands are used, and the View
			// submenu, customizers, add-instance command and children selector are all skipped.
			if( menu != null && menu.length > 0 )
			{
				int size = menu.length;
				if( size > 0 )
				{
					for(int i = 0; i < size; i++)
					{
						OdsxApplElemMenuInterface m = (OdsxApplElemMenuInterface) menu[i];
						// Each service is bound to this node before it is asked for its commands.
						m.setApplicationElement(this);
						FwkCommandInterface [] cmds = m.getCommands();
						int c = cmds.length;

						for(int j=0;j < c; j++)
						{
							addCommand(cmds[j]);
						}
					}
				}
			}
			else
			{
				// The inherited commands are built first so that getCommand can find an existing
				// View entry.
				super.getCommands();
				FwkCommandInterface parent = getCommand("View");
				FwkCommandInterface cmd    = null;

				// A View parent is created and placed first only when no View entry was inherited.
				if(parent == null)
				{
					parent = new FwkCommand();
					parent.setTextKey("Text.View");
					parent.setCommandName("View");
					parent.setIconKey("Icon.View");
					addCommand(0,parent);
				}
				// Each command is inserted at index 0, so the final order under View is Translate,
				// Enable, Visible.
				cmd = new OdsxVisiblePresentableCommand(this);
				parent.addCommand(0,cmd);
				cmd = new OdsxEnablePresentableCommand(this);
				parent.addCommand(0,cmd);
				cmd = new OdsxTranslatePresentableCommand(this);
				parent.addCommand(0,cmd);
				Object [] customizer = FwkServiceProvider.getInstance().lookup((applElemCustomizerInterfaceClass == null ?
										(applElemCustomizerInterfaceClass = OdsxApplicationElement.loadClass("com.calvato.interfaces.odsx.OdsxApplElemCustomizerInterface")) :
										 applElemCustomizerInterfaceClass));

				if((customizer != null) && (customizer.length > 0))
				{
					int size = customizer.length;

					for(int i = 0; i < size; i++)
					{
						OdsxApplElemCustomizerInterface c = (OdsxApplElemCustomizerInterface) customizer[i];
						c.setApplicationElement(this);
						// Customizers that report themselves not useable are left out.
						if(c.isUseable())
						{
							addCommand(c);
						}
					}
				}
				// Every base type except AoEnvironment, compared case-insensitively, gets a
				// command to add a new instance.
				if(getBaseName().compareToIgnoreCase("aoenvironment") != 0)
				{
					addCommand(new AddNewInstanceElementCommand(this));
				}
				// The selector is itself a command and is added only when it is executable.
				if(childrenSelector != null && childrenSelector.isExecutable())
				{
					addCommand(childrenSelector);
				}
			}
		}
		return super.getCommands();
	}

	public boolean hasSelfReference() throws AoException
	{
		if(hasSelfRefInitialized == false)
		{
			// Delegates to OdsxHelper on the wrapped element; any AoException reaches the caller.
			hasSelfRef = com.calvato.odsx.OdsxHelper.hasSelfReference(getApplicationElement());
		}
		return hasSelfRef;
	}


	public ApplicationElement getApplicationElement()
	{
		ApplicationElement ret = (ApplicationElement) getValueAsObject();

		return ret;
	}

	public String getBaseName()
	{
		// When the lookup fails, "AoAny" is returned without being stored, so the next call tries
		// again.
		if(baseName == null)
		{
			try
			{
				ApplicationElement ae = getApplicationElement();
				baseName = ae.getBaseElement().getType();
			}
			catch(Throwable t)
			{
				return "AoAny";
			}
		}
		return baseName;
	}

	public void setItemByCoordinates(int [] coord, Object item) throws FwkException
	{
		// Rejects any item that is not an ApplicationElement, null included, before the superclass
		// stores it.
		if( ! (item instanceof ApplicationElement) )
		{
			throw new com.calvato.fwk.FwkException(-1073676289,"$RCSfile: OdsxApplicationElement.java,v $",getVersion(),
							"JB 2000-05-24 16:48","Class cast exception", this,
							new InvalidDataException("Item is not of the type ApplicationElement."));
		}
		super.setItemByCoordinates(coord,item);
	}

	public void setValueAsObject(Object item) throws FwkException
	{
		if( ! (item instanceof ApplicationElement) )
		{
			throw new com.calvato.fwk.FwkException(-1073676289,"$RCSfile: OdsxApplicationElement.java,v $",getVersion(),
							"JB 2000-05-24 16:48","Class cast exception", this,
							new InvalidDataException("Item is not of the type ApplicationElement."));
		}
		super.setValueAsObject(item);
		// After the value is stored, a children selector is chosen. Only the first registered
		// service is used, and the default selector serves when none is registered.
		Object [] selector = FwkServiceProvider.getInstance().lookup((applElemChildrenSelectorInterfaceClass == null ?
								 (applElemChildrenSelectorInterfaceClass = OdsxApplicationElement.loadClass("com.calvato.interfaces.odsx.OdsxApplElemChildrenSelectorInterface")) :
							 	  applElemChildrenSelectorInterfaceClass));

		if(selector == null || selector.length == 0)
		{
			selector = new Object [] { new OdsxApplElemDefaultChildrenSelector() };
		}
		if( selector.length > 0 )
		{
			childrenSelector = (OdsxApplElemChildrenSelectorInterface) selector[0];
			childrenSelector.setApplicationElement(this);
			// An unusable selector is dropped, so getElements falls back to its own lookup of
			// children and instances.
			if(childrenSelector.isUseable() == false)
			{
				childrenSelector = null;
			}
		}
	}

	public void getPresentationString(Writer w, String spec, Locale l,OdsxFilterInterface f) throws IOException
	{
		try
		{
			// When spec is exactly "Header only", all is false and the header block is skipped, so
			// only the attribute lines are written; null or any other spec writes both.
			boolean all       = spec == null || spec.compareTo("Header only") != 0;
			Locale locale     = l != null ? l : com.calvato.fwk.FwkContainer.getLocale();
			// A null locale falls back to the container locale, and a German language picks the
			// German labels.
			boolean deLang    = locale.getLanguage().compareTo("de") == 0;
			ApplicationElement ae = getApplicationElement();

			try
			{
				if(ae != null)
				{
					if(all == true)
					{
						// With a filter, the header adds a translated user-defined name and
						// translates the base type; without one, raw names are written.
						if(f != null)
						{
							String aeName = ae.getName();
							String beType = getBaseName();

							if(deLang)
							{
								w.write("Applikationselement:\t"+aeName+" ("+com.calvato.odsx.OdsxHelper.t_longlongToString(ae.getId())+")\n");
								w.write("benutzerdefiniert:  \t"+f.getTranslatedKey(aeName,aeName)+"\n");
								w.write("Basiselement:       \t"+f.getTranslatedKey(beType,beType)+"\n");
								w.write("Asam-Pfad:          \t"+getIdentificationString());
								w.write("\n==================================================================================\n");

							}
							else
							{
								w.write("Application Element:\t"+aeName+" ("+com.calvato.odsx.OdsxHelper.t_longlongToString(ae.getId())+")\n");
								w.write("User defined:       \t"+f.getTranslatedKey(aeName,aeName)+"\n");
								w.write("Base Element:       \t"+f.getTranslatedKey(beType,beType)+"\n");
								w.write("AsamPath:           \t"+getIdentificationString());
								w.write("\n==================================================================================\n");
							}
						}
						else
						{
							if(deLang)
							{
								w.write("Applikationselement:\t"+ae.getName()+" ("+com.calvato.odsx.OdsxHelper.t_longlongToString(ae.getId())+")\n");
								w.write("Basiselement:       \t"+getBaseName()+"\n");
								w.write("Asam-Pfad:          \t"+getIdentificationString());
								w.write("\n==================================================================================\n");
							}
							else
							{
								w.write("Application Element:\t"+ae.getName()+" ("+com.calvato.odsx.OdsxHelper.t_longlongToString(ae.getId())+")\n");
								w.write("Base Element:       \t"+getBaseName()+"\n");
								w.write("AsamPath:           \t"+getIdentificationString());
								w.write("\n==================================================================================\n");
							}
						}
					}
					ApplicationAttribute attrList[] = ae.getAttributes("*");
					int size = attrList.length;

					for(int i = 0; i < size; i++)
					{
						ApplicationAttribute aa = attrList[i];
						String aaName = aa.getName();
						int    length;

						try
						{
							// -1 is printed as the length when the server cannot report one.
							length = aa.getLength();
						}
						catch (Throwable tLength)
						{
							length = -1;
						}
						boolean visible = true;

						// With a filter, hidden attributes write nothing at all; without a filter
						// every attribute is listed.
						if(f != null)
						{
							visible = f.isVisible(aaName,visible);
							if(visible)
							{
								// "%-30.30s" pads the name to 30 characters and cuts anything
								// longer, so a 35-character name loses its last 5.
								w.write("\n"+com.calvato.util.StringFormat.printf("%-30.30s",f.getTranslatedKey(aaName,aaName)));
							}
						}
						else
						{
							w.write("\n"+com.calvato.util.StringFormat.printf("%-30.30s",aaName));
						}
						if(visible)
						{
							try
							{
								BaseAttribute ba = aa.getBaseAttribute();
								String baName;
								if(ba != null)
								{
									baName = ba.getName();
								}
								else
								{
									baName = "";
								}
								DataType dt = aa.getDataType();
								char[] attrFlags = new char[3];

								Arrays.fill(attrFlags,' ');
								if(aa.isAutogenerated() == true) attrFlags[0] = 'a';
								if(aa.isObligatory()    == true) attrFlags[1] = 'o';
								if(aa.isUnique()        == true) attrFlags[2] = 'u';
								if(f != null)
								{
									// The base attribute name is right-aligned in 17 characters
									// inside brackets, then the length in 6, the flags, and the
									// data type in 12.
									w.write("\t"+com.calvato.util.StringFormat.printf("[%17.17s]",f.getTranslatedKey(baName,baName))+
												com.calvato.util.StringFormat.printf(" (%6.6s) ",length+"")+
												(new String(attrFlags))+
												com.calvato.util.StringFormat.printf(" %12.12s",com.calvato.odsx.OdsxHelper.datatypeToString(dt)));
								}
								else
								{
									w.write("\t"+com.calvato.util.StringFormat.printf("[%17.17s]",baName)+
												com.calvato.util.StringFormat.printf(" (%6.6s) ",length+"")+
												(new String(attrFlags))+
												com.calvato.util.StringFormat.printf(" %12.12s",com.calvato.odsx.OdsxHelper.datatypeToString(dt)));
								}
								// Enumeration attributes also print the enumeration's name; a
								// failure there is printed and the line stays without it.
								if(dt.value() == DataType._DT_ENUM)
								{
									try
									{
										EnumerationDefinition enumDef = aa.getEnumerationDefinition();
										w.write(" ("+enumDef.getName()+")");
									}
									catch (Throwable t)
									{
										t.printStackTrace();
									}
								}
							}
							catch(Throwable t)
							{}
						}
					}
				}
			}
			catch (java.io.IOException iox)
			{
				throw iox;
			}
			catch (Throwable ox)
			{
				com.calvato.fwk.FwkContainer.showErrorMessage(com.calvato.odsx.factory.OdsxSessionFactory.getDialogParent(getSession()),null,null,ox);
			}
		}
		catch (java.io.IOException iox)
		{
			throw iox;
		}
		catch (Throwable ox)
		{
			com.calvato.fwk.FwkContainer.showErrorMessage(com.calvato.odsx.factory.OdsxSessionFactory.getDialogParent(getSession()),null,null,ox);
		}
	}

	public Vector getElements()
	{
		Vector ret = null;
		// A useable selector fully replaces the lookup below.
		if(childrenSelector != null && childrenSelector.isUseable())
		{
			ret = childrenSelector.getElements();
		}
		else
		{
			ret = new Vector();
			try
			{
				ApplicationElement ae = getApplicationElement();
				if(ae != null)
				{
					OdsxPresentableElementInterface elem = null;
					ApplicationElement [] aeArray = ae.getRelatedElementsByRelationship(Relationship.CHILD);
					if(aeArray != null)
					{
						int size = aeArray.length;
						// With recursive application structure enabled in the filter, each child
						// is wrapped plainly. Otherwise a child equal to this element, a
						// self-reference, becomes an OdsxRecursiveApplicationElement.
						if((odsFilter != null) && (odsFilter.getRecursiveApplStructEnabled()) == true)
						{
							for(int j=0;j < size; j++)
							{
								elem = new OdsxApplicationElement(aeArray[j]);
								elem.setOdsxFilter(odsFilter);
								ret.add(elem);
							}
						}
						else
						{
							for(int j=0;j < size; j++)
							{
								if(aeArray[j].equals(ae))
								{
									elem = new OdsxRecursiveApplicationElement(aeArray[j]);
								}
								else
								{
									elem = new OdsxApplicationElement(aeArray[j]);
								}
								elem.setOdsxFilter(odsFilter);
								ret.add(elem);
							}
						}
					}
					boolean loadInstances = true;

					// Instances are loaded unless a filter turns instance elements off.
					if((odsFilter != null) && (odsFilter.getEnableInstanceElements() == false))
					{
						loadInstances = false;
					}
					if(loadInstances)
					{
						OdsxSelectHelper.NameId [] arr = null;
						String    type = getBaseName();
						AoSession aoSession = getSession();
						T_LONGLONG aeId = getApplicationElementId();
						try
						{
							// The fast path reads ids and names through OdsxSelectHelper;
							// AoLocalColumn instances become OdsxColumn nodes, all others
							// OdsxInstanceElement.
							arr = OdsxSelectHelper.getInstanceIds(ae,"*");
							if((arr != null) && ((arr.length) > 0))
							{
								int count     = arr.length;
								if(type.compareTo("AoLocalColumn") == 0)
								{
									for(int j=0;j<count;j++)
									{
										elem = new OdsxColumn(arr[j].id, arr[j].name, aoSession, ae, aeId, type, arr[j].version);
										elem.setOdsxFilter(odsFilter);
										ret.add(elem);
									}
								}
								else
								{
									for(int j=0;j<count;j++)
									{
										elem = new OdsxInstanceElement(arr[j].id, arr[j].name, aoSession, ae, aeId, type, arr[j].version);
										elem.setOdsxFilter(odsFilter);
										ret.add(elem);
									}
								}
							}
						}
						catch(Throwable tJunk)
						{
							InstanceElementIterator children = ae.getInstances("*");

							if(children != null)
							{
								int count     = children.getCount();
								if(count > 0 && type.compareTo("AoLocalColumn") == 0)
								{
									for(int j=0;j<count;j++)
									{
										elem = new OdsxColumn(children.nextOne());
										elem.setOdsxFilter(odsFilter);
										ret.add(elem);
									}
								}
								else
								{
									for(int j=0;j<count;j++)
									{
										InstanceElement ieObj = children.nextOne();
										elem = new OdsxInstanceElement(ieObj, ae, type, com.calvato.odsx.OdsxHelper.getVersion(ieObj) );
										elem.setOdsxFilter(odsFilter);
										ret.add(elem);
									}
								}
							}
							// The server-side iterator is released once the instances have been
							// read.
							children.destroy();
						}
					}
				}
			}
			catch(AoException aoException)
			{
				// Only AoException is wrapped here, in a FwkException naming this node.
				throw new com.calvato.fwk.FwkException(-1073676289,"$RCSfile: OdsxApplicationElement.java,v $",getVersion(),
								"JB 2000-05-24 16:48","Failed to load children of <" + getName() + ">.",this,aoException);
			}
		}
		// An empty list is returned as null, the selector's result included, so callers test for
		// null rather than for size.
		return (ret != null && ret.size() <= 0 ? null : ret);
	}

	/**
	 * Set to false by the constructor and changed only through setTopLevelElement.
	 */
	boolean isTopLevelElement;

	public void setTopLevelElement(boolean flag)
	{
		isTopLevelElement = flag;
	}

	public boolean getTopLevelElement()
	{
		return isTopLevelElement;
	}

	public Vector getRelatedElements()
	{
		Vector ret = new Vector();
		try
		{
			OdsxPresentableElementInterface elem = null;
			ApplicationElement ae = getApplicationElement();
			// Takes every related element whatever the relationship; with a filter, only those the
			// filter shows as visible are kept.
			ApplicationElement [] aeArray = ae.getAllRelatedElements();
			if(aeArray != null)
			{
				int size = aeArray.length;
				for(int j=0;j < size; j++)
				{
					elem = new OdsxApplicationElement(aeArray[j]);
					if(odsFilter != null)
					{
						elem.setOdsxFilter(odsFilter);
						if(odsFilter.isVisible(elem))
						{
							ret.add(elem);
						}
					}
					else
					{
						ret.add(elem);
					}
				}
			}
		}
		catch(AoException aoException)
		{
			throw new com.calvato.fwk.FwkException(-1073676289,"$RCSfile: OdsxApplicationElement.java,v $",getVersion(),
							"JB 2000-05-24 16:48","Failed to load children of <" + getName() + ">.",this,aoException);
		}
		// As in getElements, no results give null instead of an empty Vector.
		return (ret.size() > 0 ? ret : null);
	}

	/**
	 * Set by the constructor from the base element type, or "???" when that failed; getBaseName
	 * fills it while it is null.
	 */
	String baseName;

	public String getShortName()
	{
		if(shortName == null)
		{
			// Called only for its side effect of setting shortName.
			getIdentificationString();
		}
		return shortName;
	}

	public String getIdentificationString()
	{
		ApplicationElement ae = null;

		// Builds "[session]/[root]/.../[this]" by walking FATHER relationships upward. For
		// example, Meas under Test under Project in session S gives "[S]/[Project]/[Test]/[Meas]".
		if(ident == null)
		{
			HashMap cache  = new HashMap();
			String  asamPath = "";
			try
			{
				ae = getApplicationElement();
				String aeName = ae.getName();
				shortName = aeName;
				// Names already seen stop the walk at the first repeat, which ends cycles such as
				// an element that is its own father.
				cache.put(aeName,aeName);
				asamPath = "["+aeName+"]";
				boolean stop = false;

				while((ae != null) && (stop == false))
				{
					try
					{
						// Only the first father is followed; an empty array raises the index
						// exception, and that ends the walk at the root.
						ae = (ae.getRelatedElementsByRelationship(Relationship.FATHER))[0];
					}
					catch(ArrayIndexOutOfBoundsException aiob)
					{
						ae = null;
					}
					catch(Throwable t)
					{
						t.printStackTrace();
						ae = null;
					}
					if(ae != null)
					{
						aeName = ae.getName();
						if(cache.get(aeName) == null)
						{
							asamPath = "["+aeName+"]"+"/"+asamPath;
							cache.put(aeName,aeName);
						}
						else
						{
							stop = true;
						}
					}
				}
			}
			catch(Throwable t)
			{
				t.printStackTrace();
			}
			String envName = null;
			try
			{
				// Falls back to the prefix "[Environment]/" when the session name cannot be read.
				envName = "["+getApplicationElement().getApplicationStructure().getSession().getName()+"]/";
			}
			catch(Throwable tName)
			{
				envName = "[Environment]/";
			}
			return envName+asamPath;
		}
		return ident;
	}

	static Class applElemMenuInterfaceClass;

	static Class applElemCustomizerInterfaceClass;

	static Class applElemChildrenSelectorInterfaceClass;

	/**
	 * Loads the Class objects kept in the static fields; a missing class becomes a
	 * NoClassDefFoundError that carries the original exception as its cause.
	 */
	static Class loadClass(String className)
	 {
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	 }

}
