package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkInfoBusMemberInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusMemberSupport;
import javax.infobus.InfoBusMembershipException;

/*********************************************************************************************
*
* InfoBus member which delegates the InfoBus handling to an InfoBusMemberSupport.
*
*********************************************************************************************/

public class FwkInfoBusMember extends FwkItem implements FwkInfoBusMemberInterface
{

public static final String version="$Revision: 1.3 $";

protected InfoBusMemberSupport infoBusMemberSupport;

/*************************************************************************************
*
*  return the version string
*
*  inputs: none
*  output: version
*
*************************************************************************************/
public String getVersion()
{ return(version);
}


protected void finalize() throws Throwable
{ // leave infobus
  // Leaving the bus on collection keeps the bus from holding a member that is being discarded.
  infoBusMemberSupport.leaveInfoBus();
  // call finalize of super class as clean up
  super.finalize();
}

public FwkInfoBusMember()
{ this("");
}

public FwkInfoBusMember(String memberName)
{ // a) InfoBus member has not been set
  // The check guards against a support object already set during super construction, for example
  // via an overridden method.
  if (infoBusMemberSupport==null) infoBusMemberSupport=new InfoBusMemberSupport();
  // b) member name has been set
  if (memberName!=null && memberName.length()!=0) setMemberName(memberName);
}

/*************************************************************************************
*
*  return member name (which is the name string oint to the InfoBus)
*
*  inputs: none
*  output: member name consisting of memberName@InfoBusName
*          returns memberName@<none> if not connected to a InfoBus
*
*************************************************************************************/
public String getMemberName()
{ InfoBus ib=getInfoBus();
  // Returns the name as "name@bus", for example "sensor@main".
  if (ib!=null) return(getName()+"@"+ib.getName());
  return(getName()+"@<none>");
}

/*************************************************************************************
*
*  This method sets the member name. If the string contains an InfoBus name
*  (name@infobus) the object joins that InfoBus. An exception will be thrown if the
*  name is empty or the joining to the InfoBus fails.
*
*  inputs: member name, optionally followed by @infobus
*  output: none
*
*************************************************************************************/
public synchronized void setMemberName(String dataItemName) throws FwkException
{ String old=getMemberName();
  // check parameters
  fireVetoableChange("MemberName",old,dataItemName);
  // format is name@infobus
  int idx=dataItemName.lastIndexOf('@');
  // Both parts stay at their defaults unless a usable '@' is found, so a plain "name" sets only
  // the member name and joins no InfoBus.
  String infoBusName="";
  String name=dataItemName;
  // The '@' must not be first and must leave at least two characters after it, so "a@b" is taken
  // whole as a name while "a@bc" splits into name "a" and bus "bc".
  if (idx>0 && idx<(dataItemName.length()-2)) // at should not at position length-1
  { // a) infobusname
    infoBusName=dataItemName.substring(idx+1).trim();
    // b) member name
    name=dataItemName.substring(0,idx).trim();
  }
  // join infobus if specified
  if (infoBusName.length()!=0 && name.length()!=0)
  { // 1) set name
    // The name is set before joining so that the "MemberName" events fired by setInfoBusName
    // already carry the new name.
    setName(name);
    // 2) join an infobus
    try
    { // correct name and try to join InfoBus
      setInfoBusName(infoBusName);
    }
    catch (Throwable t)
    { // join of InfoBus failed
      // The trace is printed here and the cause is also wrapped into the FwkException, so callers
      // still get the original Throwable.
      t.printStackTrace();
      // add information to exception and throw it
      throw(new FwkException(-2147460648,"FwkInfoBusMember.java",getVersion()
                             ,"QZ 1999-12-04 16:32",infoBusName,this,t));
    }
  }
  // set name if specified
  if (name.length()!=0)
  { setName(name);
    // This fires a second "MemberName" change after the one setName already fired, with old taken
    // before any change, so listeners see the overall before and after.
    firePropertyChange("MemberName",old,getMemberName());
  }
  else
  throw(new FwkException(-2147462348,"FwkInfoBusMember.java",getVersion()
                         ,"QZ 1999-12-04 16:26",dataItemName,this,null));
}

/*************************************************************************************
*
*  This method joins the object to the InfoBus identified by this string. An exception
*  will be thrown if the joining to the InfoBus fails.
*
*  inputs: name of the infobus to join.
*          If this string is valid a connection to the infobus will be established. Exception
*          will be thrown otherwise.
*          Also special infobus name "<none>" is allowed here: A possible existing connection
*          will be disconnected without any problems.
*
*  output: none
*
*************************************************************************************/
public void joinInfoBus(String infoBusName) throws FwkException
{ // set infobus name to none, if parameter invalid
  if (infoBusName==null || infoBusName.length()==0) infoBusName="<none>";
  // leave previous infobus
  try
  { // 01) leave from possible already joined infobus
    // Leaving always comes first, so a failed join below leaves the member with no bus rather than
    // the old one.
    infoBusMemberSupport.leaveInfoBus();
  }
  catch (PropertyVetoException pve)
  { // throw an exception
    // A veto on leaving aborts before any join is tried; getInfoBus() is still the old bus here
    // because the leave was refused.
    throw(new FwkException(-2147460645,"$RCSfile: FwkInfoBusMember.java,v $",getVersion()
                           ,"QZ 1999-14-04 11:30",getInfoBus().getName(),this,pve));
  }
  catch (InfoBusMembershipException ime)
  { // can be ignored: we will leave a non existing name
  }
  // join new infobus
  if (infoBusName.compareTo("<none>")!=0)
  { try
    { // 02) join to new infobus
      // Any failure is wrapped, including joining a bus of the same name again.
      infoBusMemberSupport.joinInfoBus(infoBusName);
    }
    catch (Throwable t)
    { // add information to exception and throw it
      throw(new FwkException(-2147460648,"$RCSfile: FwkInfoBusMember.java,v $",getVersion()
                             ,"QZ 1999-12-04 16:24",infoBusName,this,t));
    }
  }
}

public boolean isConnected()
{ return(getInfoBus()!=null);
}

/*************************************************************************************
*
*  return name of InfoBus
*
*  inputs: none
*  output: name of the InfoBus, "<none>" if not connected
*
*************************************************************************************/
public String getInfoBusName()
{ // 0) not initialised
  // Creates the support object lazily so this can be called before the constructor body has run,
  // for example from an overriding setMemberName in a subclass.
  if (infoBusMemberSupport==null) infoBusMemberSupport=new InfoBusMemberSupport();
  // 1) get InfoBus
  InfoBus ib=infoBusMemberSupport.getInfoBus();
  // 1) get name of InfoBus
  if (ib!=null) return(ib.getName());
  // 2) no InfoBus available or no name
  return("<none>");
}

/*************************************************************************************
*
*  join the infobus
*
*  inputs: new name/string for the InfoBus
*          see comments at joinInfoBus
*
*************************************************************************************/
public void setInfoBusName(String newName)
{ String old=getInfoBusName();
  // The old member name is captured before joining because getMemberName includes the bus name and
  // changes with it.
  String oldMemberName=getMemberName();
  // A listener may veto here by throwing, which stops the change before the bus is left.
  fireVetoableChange("InfoBusName",old,newName);
  joinInfoBus(newName);
  firePropertyChange("InfoBusName",old,newName);
  // The member name embeds the bus name, so changing the bus also changes the member name.
  firePropertyChange("MemberName",oldMemberName,getMemberName());
}

/*************************************************************************************
*
*  extend setName method in order to fire "MemberName"
*
*  Inputs: new name of the item
*
*************************************************************************************/
public void setName(String newName)
{ String oldMemberName=getMemberName();
  // The old member name is read before the change so the event carries the correct before value.
  super.setName(newName);
  firePropertyChange("MemberName",oldMemberName,getMemberName());
}

/*************************************************************************************
*
*  add property change listener
*
*************************************************************************************/
public void addInfoBusPropertyListener(PropertyChangeListener pcl)
{ infoBusMemberSupport.addInfoBusPropertyListener(pcl);
}

/*************************************************************************************
*
*  add vetoalbe property change listener
*
*************************************************************************************/
public void addInfoBusVetoableListener(VetoableChangeListener vcl)
{ infoBusMemberSupport.addInfoBusVetoableListener(vcl);
}

/*************************************************************************************
*
*  return selected InfoBus
*
*************************************************************************************/
public InfoBus getInfoBus()
{ if (infoBusMemberSupport!=null)
  return(infoBusMemberSupport.getInfoBus());
  else
  return(null);
}

/*************************************************************************************
*
*  remove property change listener
*
*************************************************************************************/
public void removeInfoBusPropertyListener(PropertyChangeListener pcl)
{ infoBusMemberSupport.removeInfoBusPropertyListener(pcl);
}

/*************************************************************************************
*
*  remove vetoalbe property change listener
*
*************************************************************************************/
public void removeInfoBusVetoableListener(VetoableChangeListener vcl)
{ infoBusMemberSupport.removeInfoBusVetoableListener(vcl);
}

/*************************************************************************************
*
*  set the infobus
*
*************************************************************************************/
public void setInfoBus(InfoBus newInfoBus) throws PropertyVetoException
{ infoBusMemberSupport.setInfoBus(newInfoBus);
}

}
