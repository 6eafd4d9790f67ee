/*
 * Client-side proxy for a remote enumeration definition: a named list of items that can be looked
 * up by number or by name, extended with addItem and renamed through renameItem and setName. Each
 * method is one blocking two-way request; arguments are written in parameter order, the reply is
 * decoded with the helper for the declared type, AoException from the server is rethrown, other
 * user exception IDs become MARSHAL, and a resend request repeats the call. Nothing is cached
 * locally, so every lookup costs a round trip.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>EnumerationDefinition</tt>.
 */
public class _EnumerationDefinitionStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.EnumerationDefinition
{

  /**
   * The whole name list comes back in one reply through NameSequenceHelper, decoded into a String
   * array whose length the reply determines.
   */
  public String[] listItemNames () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listItemNames", true);
      $in = _invoke ($out);
      String[] $result = org.cytavex.ods.NameSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listItemNames ();
    } finally {
      _releaseReply ($in);
    }
  } // listItemNames

  public String getItemName (int item) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getItemName", true);
      // The item number is sent as a T_LONG; getItem performs the reverse lookup from name to
      // number.
      org.cytavex.ods.T_LONGHelper.write ($out, item);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.NameHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getItemName (item);
    } finally {
      _releaseReply ($in);
    }
  } // getItemName

  public int getItem (String itemName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getItem", true);
      // Item names are written with T_STRINGHelper here and in addItem and renameItem, while
      // returned names are read with NameHelper.
      org.cytavex.ods.T_STRINGHelper.write ($out, itemName);
      $in = _invoke ($out);
      int $result = org.cytavex.ods.T_LONGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getItem (itemName);
    } finally {
      _releaseReply ($in);
    }
  } // getItem

  /**
   * Only the name is sent, so the number the new item gets is not set by this call; getItem can
   * report it afterwards.
   */
  public void addItem (String itemName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("addItem", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, itemName);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      addItem (itemName);
    } finally {
      _releaseReply ($in);
    }
  } // addItem

  public void renameItem (String oldItemName, String newItemName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("renameItem", true);
      // The old name must be written before the new one; the server reads the arguments in
      // declaration order, so swapping these two lines would rename in the wrong direction.
      org.cytavex.ods.T_STRINGHelper.write ($out, oldItemName);
      org.cytavex.ods.T_STRINGHelper.write ($out, newItemName);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      renameItem (oldItemName, newItemName);
    } finally {
      _releaseReply ($in);
    }
  } // renameItem

  public String getName () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getName", true);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.NameHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getName ();
    } finally {
      _releaseReply ($in);
    }
  } // getName

  /**
   * The new name is sent with T_STRINGHelper, while getName reads names back with NameHelper.
   */
  public void setName (String enumName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setName", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, enumName);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      setName (enumName);
    } finally {
      _releaseReply ($in);
    }
  } // setName

  /**
   * Returns an int read as T_LONG; unlike getItem it takes no argument, so the value concerns the
   * definition itself rather than one item.
   */
  public int getIndex () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getIndex", true);
      $in = _invoke ($out);
      int $result = org.cytavex.ods.T_LONGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getIndex ();
    } finally {
      _releaseReply ($in);
    }
  } // getIndex

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/EnumerationDefinition:1.0"};

  /**
   * Hands out a copy of the static ID list naming EnumerationDefinition, leaving the shared array
   * unchanged.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _EnumerationDefinitionStub
