/*
 * Proxy for a remote Query object: it links back to its evaluator, sends parameters to prepare or
 * execute the query, reports status, and hands back results in three forms. Every method is one
 * blocking two-way ORB call that writes its arguments, invokes, decodes the reply with a helper,
 * and always releases the reply stream in finally. Unlike QueryEvaluator's versions, the result
 * methods here take no query string or parameters, so the query text sent at creation travels with
 * the remote object. The stub has only the static id list as state. A server AoException is
 * rebuilt locally, and any other user exception becomes MARSHAL.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>Query</tt>.
 */
public class _QueryStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.Query
{

  public org.cytavex.ods.QueryEvaluator getQueryEvaluator () throws org.cytavex.ods.AoException
  {
    // Null until a reply or exception stream exists; finally releases it in every case.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getQueryEvaluator", true);
      $in = _invoke ($out);
      // The returned reference is decoded as a QueryEvaluator, whose calls go through
      // _QueryEvaluatorStub.
      org.cytavex.ods.QueryEvaluator $result = org.cytavex.ods.QueryEvaluatorHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Only AoException is decoded into a typed exception; other ids produce MARSHAL with the id
      // as message.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The ORB asked for a resend, so the call repeats.
      return getQueryEvaluator ();
    } finally {
      _releaseReply ($in);
    }
  } // getQueryEvaluator

  public void prepareQuery (org.cytavex.ods.NameValue[] params) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("prepareQuery", true);
      // The parameters are the only argument; the reply carries no result, so success shows only
      // as normal return.
      org.cytavex.ods.NameValueSequenceHelper.write ($out, params);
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
      // prepareQuery is resent with the same parameters; the void method then ends through
      // finally.
      prepareQuery (params);
    } finally {
      _releaseReply ($in);
    }
  } // prepareQuery

  public void executeQuery (org.cytavex.ods.NameValue[] params) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("executeQuery", true);
      // Same wire shape as prepareQuery: one NameValue sequence in, nothing out.
      org.cytavex.ods.NameValueSequenceHelper.write ($out, params);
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
      // Retries with the original parameters.
      executeQuery (params);
    } finally {
      _releaseReply ($in);
    }
  } // executeQuery

  public org.cytavex.ods.QueryStatus getStatus () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getStatus", true);
      $in = _invoke ($out);
      // QueryStatusHelper decodes the status value from the reply.
      org.cytavex.ods.QueryStatus $result = org.cytavex.ods.QueryStatusHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getStatus ();
    } finally {
      _releaseReply ($in);
    }
  } // getStatus

  public org.cytavex.ods.InstanceElementIterator getInstances () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // No arguments are written, unlike the two-argument getInstances on QueryEvaluator.
      org.omg.CORBA.portable.OutputStream $out = _request ("getInstances", true);
      $in = _invoke ($out);
      // The result is read as an InstanceElementIterator reference.
      org.cytavex.ods.InstanceElementIterator $result = org.cytavex.ods.InstanceElementIteratorHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getInstances ();
    } finally {
      _releaseReply ($in);
    }
  } // getInstances

  public org.cytavex.ods.NameValueUnitSequenceIterator getTableRows () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getTableRows", true);
      $in = _invoke ($out);
      // Decodes a row iterator, which _NameValueUnitSequenceIteratorStub serves.
      org.cytavex.ods.NameValueUnitSequenceIterator $result = org.cytavex.ods.NameValueUnitSequenceIteratorHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getTableRows ();
    } finally {
      _releaseReply ($in);
    }
  } // getTableRows

  public org.cytavex.ods.NameValueSeqUnit[] getTable () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getTable", true);
      $in = _invoke ($out);
      // The whole table is decoded at once into an array of NameValueSeqUnit, with a length chosen
      // by the server.
      org.cytavex.ods.NameValueSeqUnit[] $result = org.cytavex.ods.NameValueSeqUnitSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry result is returned directly.
      return getTable ();
    } finally {
      _releaseReply ($in);
    }
  } // getTable

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/Query:1.0"};

  public String[] _ids ()
  {
    // A clone is returned so the static repository id array stays unchanged.
    return (String[])__ids.clone ();
  }

} // class _QueryStub
