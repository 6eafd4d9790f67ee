/*
 * Client-side proxy for a remote iterator that yields ElemResultSetExt values. getCount, nextOne,
 * nextN, reset and destroy each become one blocking request with the same error handling:
 * AoException is rethrown, other user exception IDs become MARSHAL, and a resend request repeats
 * the call. The stub keeps no position of its own, so any cursor lives in the remote object.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>ElemResultSetExtSeqIterator</tt>.
 */
public class _ElemResultSetExtSeqIteratorStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.ElemResultSetExtSeqIterator
{

  /**
   * Sends destroy with no arguments; the stub stays usable as a reference afterwards, and later
   * calls are still forwarded.
   */
  public void destroy () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("destroy", true);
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
      destroy ();
    } finally {
      _releaseReply ($in);
    }
  } // destroy

  /**
   * The count is a T_LONG read into a Java int and is fetched fresh on each call rather than
   * remembered.
   */
  public int getCount () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getCount", true);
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
      return getCount ();
    } finally {
      _releaseReply ($in);
    }
  } // getCount

  public org.cytavex.ods.ElemResultSetExt[] nextN (int how_many) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("nextN", true);
      // how_many goes out as a T_LONG; the returned array's length is taken from the reply, not
      // from how_many, so code using the result must go by the array's length.
      org.cytavex.ods.T_LONGHelper.write ($out, how_many);
      $in = _invoke ($out);
      org.cytavex.ods.ElemResultSetExt[] $result = org.cytavex.ods.ElemResultSetExtSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return nextN (how_many);
    } finally {
      _releaseReply ($in);
    }
  } // nextN

  /**
   * Fetches one element per round trip; nextN moves several in one reply.
   */
  public org.cytavex.ods.ElemResultSetExt nextOne () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("nextOne", true);
      $in = _invoke ($out);
      org.cytavex.ods.ElemResultSetExt $result = org.cytavex.ods.ElemResultSetExtHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return nextOne ();
    } finally {
      _releaseReply ($in);
    }
  } // nextOne

  /**
   * reset carries no arguments and returns nothing; its only effect is whatever the server applies
   * to its cursor.
   */
  public void reset () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("reset", true);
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
      reset ();
    } finally {
      _releaseReply ($in);
    }
  } // reset

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/ElemResultSetExtSeqIterator:1.0"};

  /**
   * Returns a copy of the single-entry ID list so the shared static array cannot be altered
   * through it.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _ElemResultSetExtSeqIteratorStub
