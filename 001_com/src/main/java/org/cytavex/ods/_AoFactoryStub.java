/*
 * Acts as the client-side proxy for a remote AoFactory object. Every method turns a Java call into
 * a two-way CORBA request named after the operation, writes any argument onto the request stream,
 * sends it through the inherited ObjectImpl delegate and decodes the reply with the matching
 * helper. All methods share one error path. A user exception whose repository ID matches
 * AoException is read back and rethrown, any other ID becomes a MARSHAL system exception, and a
 * RemarshalException makes the method call itself again with the same arguments. The reply stream
 * is released in a finally block on every exit.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>AoFactory</tt>.
 */
public class _AoFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.AoFactory
{

  /**
   * Sends sessionName as the only argument, marshalled as a T_STRING, and decodes the reply with
   * AoSessionHelper into the session returned to the caller.
   */
  public org.cytavex.ods.AoSession newSession (String sessionName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The true flag marks the request as two-way, so _invoke waits for a reply or an exception
      // instead of returning at once.
      org.omg.CORBA.portable.OutputStream $out = _request ("newSession", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, sessionName);
      // $in is assigned only after _invoke returns. If the call fails before a reply arrives, $in
      // is still null when the finally block passes it to _releaseReply.
      $in = _invoke ($out);
      org.cytavex.ods.AoSession $result = org.cytavex.ods.AoSessionHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Compares the reply's repository ID with the one declared for AoException. Any other ID has
      // no decoder here, so it is reported as MARSHAL carrying that ID as its message.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // A RemarshalException asks the client to resend, so the whole request is rebuilt by calling
      // this method again with the same argument.
      return newSession (sessionName);
    } finally {
      _releaseReply ($in);
    }
  } // newSession

  public String getName () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getName", true);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.T_STRINGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry returns the nested call's result. This frame's finally block still runs
      // afterwards with $in null, because the failed _invoke never assigned it.
      return getName ();
    } finally {
      _releaseReply ($in);
    }
  } // getName

  public String getDescription () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getDescription", true);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.T_STRINGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getDescription ();
    } finally {
      _releaseReply ($in);
    }
  } // getDescription

  public String getType () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getType", true);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.T_STRINGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getType ();
    } finally {
      _releaseReply ($in);
    }
  } // getType

  public String getInterfaceVersion () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInterfaceVersion", true);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.T_STRINGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getInterfaceVersion ();
    } finally {
      _releaseReply ($in);
    }
  } // getInterfaceVersion

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/AoFactory:1.0"};

  /**
   * Returns a copy of the repository IDs, so a caller that edits the returned array cannot change
   * the static list shared by every instance.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _AoFactoryStub
