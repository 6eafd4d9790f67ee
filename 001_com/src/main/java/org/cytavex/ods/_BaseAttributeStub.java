/*
 * Client-side proxy that turns each BaseAttribute query into a remote CORBA call on the object
 * this stub is bound to. Each method follows the same sequence: it opens a request by operation
 * name with a reply expected, sends it with _invoke, decodes the reply with the helper for its
 * return type, and hands the reply stream back in finally. A user exception raised by the server
 * arrives as ApplicationException and is mapped by its repository id. A RemarshalException makes
 * the method issue the whole call again.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>BaseAttribute</tt>.
 */
public class _BaseAttributeStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.BaseAttribute
{

  /**
   * Takes no arguments, so nothing is written after the request header, and DataTypeHelper decodes
   * the single result from the reply stream.
   */
  public org.cytavex.ods.DataType getDataType () throws org.cytavex.ods.AoException
  {
    // Starts as null so the finally block has a value to pass to _releaseReply even when the call
    // fails before any reply stream is obtained.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The operation name must match the server's operation exactly, because the request is
      // dispatched by this string. The true flag makes the call two-way, so _invoke waits for a
      // reply or an exception.
      org.omg.CORBA.portable.OutputStream $out = _request ("getDataType", true);
      $in = _invoke ($out);
      org.cytavex.ods.DataType $result = org.cytavex.ods.DataTypeHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // The stream carrying the exception body replaces $in, so finally releases it just like a
      // normal reply.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // AoException is the only user exception recognised here. Its body is read from the stream
      // and rethrown. Any other id becomes a MARSHAL whose message is that id.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The ORB has asked for the request to be sent again, so the method calls itself. That
      // builds a completely new request and returns whatever the new call yields.
      return getDataType ();
    } finally {
      // Runs on success, on either exception path and on retry, so each reply stream taken from
      // the ORB is handed back once.
      _releaseReply ($in);
    }
  } // getDataType

  /**
   * Same call pattern as getDataType; NameHelper reads the string result.
   */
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
   * Same call pattern; the reply is one boolean read with T_BOOLEANHelper.
   */
  public boolean isObligatory () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("isObligatory", true);
      $in = _invoke ($out);
      boolean $result = org.cytavex.ods.T_BOOLEANHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return isObligatory ();
    } finally {
      _releaseReply ($in);
    }
  } // isObligatory

  /**
   * Identical in shape to isObligatory and differs only in the operation name sent.
   */
  public boolean isUnique () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("isUnique", true);
      $in = _invoke ($out);
      boolean $result = org.cytavex.ods.T_BOOLEANHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return isUnique ();
    } finally {
      _releaseReply ($in);
    }
  } // isUnique

  /**
   * The reply holds a BaseElement decoded by BaseElementHelper, which links an attribute back to
   * the element it belongs to.
   */
  public org.cytavex.ods.BaseElement getBaseElement () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getBaseElement", true);
      $in = _invoke ($out);
      org.cytavex.ods.BaseElement $result = org.cytavex.ods.BaseElementHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getBaseElement ();
    } finally {
      _releaseReply ($in);
    }
  } // getBaseElement

  /**
   * Same call pattern; EnumerationDefinitionHelper decodes the reply.
   */
  public org.cytavex.ods.EnumerationDefinition getEnumerationDefinition () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getEnumerationDefinition", true);
      $in = _invoke ($out);
      org.cytavex.ods.EnumerationDefinition $result = org.cytavex.ods.EnumerationDefinitionHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getEnumerationDefinition ();
    } finally {
      _releaseReply ($in);
    }
  } // getEnumerationDefinition

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/BaseAttribute:1.0"};

  /**
   * Returns a copy of __ids so that callers cannot change the shared static array listing the
   * repository ids this stub supports.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _BaseAttributeStub
