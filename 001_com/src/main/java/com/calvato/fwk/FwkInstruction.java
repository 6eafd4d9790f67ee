package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkInstructionInterface;

import java.util.Arrays;
import java.util.HashMap;

/*********************************************************************************************
*
*  Instruction holding a list of commands and named groups of command names.
*
*********************************************************************************************/

public class FwkInstruction extends FwkPresentation implements FwkInstructionInterface
{

/**
 * Version string taken from the revision keyword.
 */
public static final String version="$Revision: 1.2 $";

public String getVersion()
{ return version;
}

/**
 * Created lazily by addCommand; null means no commands.
 */
protected FwkArrayInterface commands;

/**
 * Maps a group identifier to a list of command names rather than command objects, so group members
 * are looked up by name when read.
 */
protected HashMap groups;

/*************************************************************************************
*
*  template array used for the conversion to command arrays
*
*************************************************************************************/
protected static FwkCommandInterface[] fwkCommandTemplate=new FwkCommand[0];

public void release()
{ // commands
  // The list is cleared before the reference is dropped, so other holders of the same list also
  // see it empty.
  if (commands!=null) commands.clear();
  commands=null;
  // groups
  if (groups!=null) groups.clear();
  // Group lists are dropped the same way as the commands.
  groups=null;
  // call super class
  super.release();
}


/*************************************************************************************
*
*  add command to the instruction
*
*  inputs: command to add
*  output: none
*
*************************************************************************************/
public void addCommand(FwkCommandInterface command)
{ // a) command array has been initialised
  // Null commands are ignored, but the list is still created.
  if (commands==null) commands=new FwkArray();
  // b) add callback to array
  if (command!=null) commands.add(command);
}

/*************************************************************************************
*
*  add command at index to the instruction
*
*************************************************************************************/
public void addCommand(int index,FwkCommandInterface command)
{ // a) command array has been initialised
  // An index at or past the size appends and a negative index prepends, so no index is ever out of
  // range.
  if (commands==null) commands=new FwkArray();
  // b) add callback to array
  if (command!=null)
  { // index is ok for insert
    // An index equal to the size falls through to an append.
    if (index>=0 && index<commands.size())
    commands.add(index,command);
    else
    // runs out of array: put it in front or end
    if (index<0)
    commands.add(0,command);
    else
    addCommand(command);
  }
}

/*************************************************************************************
*
*  get command with a certain name
*
*  inputs: name of the command to search
*  output: pointer to the command if found, null otherwise
*
*************************************************************************************/
public FwkCommandInterface getCommand(String commandName)
{ // init return value
  // Depth-first search; the first match wins, including matches found inside nested commands.
  FwkCommandInterface ret=null;
  // a) are commands available
  if (commands!=null)
  { // b) prepare for loop
    // The size is read once, so this is not guarded against concurrent changes to the list.
    int i=0,size=commands.size();
    FwkCommandInterface cmd=null;
    // c) parse the commands
    for (;ret==null && i<size;)
    { cmd=(FwkCommandInterface) commands.get(i++);
      // d) recursive approach
      if (cmd!=null)
      { String name=cmd.getCommandName();
        // e) command found
        if (name!=null && name.compareTo(commandName)==0)
        ret=cmd;
        else
        ret=cmd.getCommand(commandName);
      }
    }
  }
  // Null if there are no commands or no match; a null commandName is passed on to the nested
  // lookups.
  return(ret);
}

/*************************************************************************************
*
*  Get the array of all commands belonging to this instruction. Return null if not
*  available
*
*************************************************************************************/
public FwkCommandInterface[] getCommands()
{ return((commands!=null)?(FwkCommandInterface[]) commands.toArray(fwkCommandTemplate):null);
}

/*************************************************************************************
*
*  remove the command from the object
*
*************************************************************************************/
public synchronized void removeCommand(FwkCommandInterface command)
{ if (commands!=null) commands.remove(command);
}

/*************************************************************************************
*
*  Set the array of all command for this instruction
*
*************************************************************************************/
public void setCommands(FwkCommandInterface[] commandArray)
{ if (commandArray!=null)
  commands=new FwkArray(Arrays.asList(commandArray));
  else
  commands=null;
}

/*************************************************************************************
*
*  Check if commands to execute are available
*
*************************************************************************************/
public boolean commandsAvailable()
{ return(commands!=null && commands.size()!=0);
}

/*************************************************************************************
*
*  Clear all commands and groups
*
*************************************************************************************/
public void clearCommands()
{ if (commandsAvailable())
  {  commands.clear();
     // Groups are cleared only when commands exist, so groups survive if the command list is
     // empty.
     if (groups!=null) groups.clear();
  }
}

/*************************************************************************************
*
*  Add a command to a certain group at a given index
*
*  inputs: index which should be used
*          identifier used for the group
*          name of the command to add
*
*************************************************************************************/
public void addToGroup(int index,String groupIdent,String commandName)
{ // initialise map if necessary
  // A null groupIdent is allowed as a HashMap key.
  if (groups==null) groups=new HashMap();
  // access group
  FwkArray group=(FwkArray) groups.get(groupIdent);
  if (group==null)
  { // create new group if not available
    group=new FwkArray();
    groups.put(groupIdent,group);
  }
  // add command to group
  if (index>=0 && index<group.size())
  group.add(index,commandName);
  else if (index<0)
  group.add(0,commandName);
  else
  group.add(commandName);
}

/*************************************************************************************
*
*  Add a command to a certain group
*
*  inputs: identifier used for the group
*          name of the command to add
*
*************************************************************************************/
public void addToGroup(String groupIdent,String commandName)
{ // initialise map if necessary
  // The same command name may be added more than once; duplicates are kept.
  if (groups==null) groups=new HashMap();
  // access group
  FwkArray group=(FwkArray) groups.get(groupIdent);
  if (group==null)
  { // create new group if not available
    group=new FwkArray();
    groups.put(groupIdent,group);
  }
  // add command to group
  group.add(commandName);
}

/*************************************************************************************
*
*  removes command from the specified group. Only the first found index will be removed.
*
*************************************************************************************/
public void removeFromGroup(String groupIdent,String commandName)
{ // assure that something really exists
  if (groups!=null)
  { // access group
    FwkArray group=(FwkArray) groups.get(groupIdent);
    // Only the first equal name is removed.
    if (group!=null) group.remove(commandName);
  }
}

/*************************************************************************************
*
*  delete the entire group
*
*************************************************************************************/
public void deleteGroup(String groupIdent)
{ if (groups!=null) groups.remove(groupIdent);
}

/*************************************************************************************
*
*  Return the array of all commands belonging to the given group. Returns null if not
*  available
*
*************************************************************************************/
public FwkCommandInterface[] getGroup(String groupIdent)
{ // init return value
  // Names that no longer resolve to a command are skipped rather than failing.
  FwkArrayInterface ret=null;
  // assure that something really exists
  if (groups!=null)
  { // access group
    FwkArray group=(FwkArray) groups.get(groupIdent);
    if (group!=null)
    { // a) initialise array
      ret=new FwkArray();
      // b) put the group into the array
      int size=group.size();
      for (int i=0;i<size;i++)
      { // retrieve command name
        String commandName=(String) group.get(i);
        // retrieve command
        FwkCommandInterface cmd=getCommand(commandName);
        // add command if available
        if (cmd!=null) ret.add(cmd);
      }
      // nullify if array is empty
      if (ret.size()==0) ret=null;
    }
  }
  // set return value to null if not available
  return(ret!=null?(FwkCommandInterface[]) ret.toArray(fwkCommandTemplate):null);
}

/*************************************************************************************
*
*  Check whether the group exists or not
*
*************************************************************************************/
public boolean groupExists(String groupIdent)
{ return(groups!=null && groups.get(groupIdent)!=null);
}

}
