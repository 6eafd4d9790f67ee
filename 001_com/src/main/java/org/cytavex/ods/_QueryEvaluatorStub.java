/*
 * Client proxy for a remote query evaluator, offering four ways to run a query string with
 * NameValue parameters. Every operation writes the query string first and then the parameter
 * sequence, in the order the server reads them. The operations differ only in what the reply
 * holds: getInstances returns an InstanceElementIterator, getTableRows returns a row iterator
 * served by _NameValueUnitSequenceIteratorStub, getTable returns the whole table at once, and
 * createQuery returns a Query object served by _QueryStub. Failures follow the shared rule:
 * AoException is decoded, and other user exceptions become MARSHAL.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>QueryEvaluator</tt>.
 */
public class _QueryEvaluatorStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.QueryEvaluator
{

  public org.cytavex.ods.InstanceElementIterator getInstances (String queryStr, org.cytavex.ods.NameValue[] params) throws org.cytavex.ods.AoException
  {
    // Declared before the try so finally can release the reply or exception stream; it remains
    // null if none was received.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInstances", true);
      // The argument order matters: the string must precede the parameter sequence, because
      // unmarshalling is positional.
      org.cytavex.ods.T_STRINGHelper.write ($out, queryStr);
      org.cytavex.ods.NameValueSequenceHelper.write ($out, params);
      $in = _invoke ($out);
      // InstanceElementIteratorHelper decodes the returned InstanceElementIterator from the reply.
      org.cytavex.ods.InstanceElementIterator $result = org.cytavex.ods.InstanceElementIteratorHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // An AoException from the server is decoded, and any other id is raised as MARSHAL.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // On remarshal, the same query string and parameters are sent again.
      return getInstances (queryStr, params);
    } finally {
      _releaseReply ($in);
    }
  } // getInstances

  public org.cytavex.ods.NameValueUnitSequenceIterator getTableRows (String queryStr, org.cytavex.ods.NameValue[] params) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getTableRows", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, queryStr);
      org.cytavex.ods.NameValueSequenceHelper.write ($out, params);
      $in = _invoke ($out);
      // Returns an iterator that fetches rows in batches, instead of the full table.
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
      return getTableRows (queryStr, params);
    } finally {
      _releaseReply ($in);
    }
  } // getTableRows

  public org.cytavex.ods.NameValueSeqUnit[] getTable (String queryStr, org.cytavex.ods.NameValue[] params) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getTable", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, queryStr);
      org.cytavex.ods.NameValueSequenceHelper.write ($out, params);
      $in = _invoke ($out);
      // The full result comes back in one reply as an array of NameValueSeqUnit, matching the
      // items of the row iterator.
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
      return getTable (queryStr, params);
    } finally {
      _releaseReply ($in);
    }
  } // getTable

  public org.cytavex.ods.Query createQuery (String queryStr, org.cytavex.ods.NameValue[] params) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("createQuery", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, queryStr);
      org.cytavex.ods.NameValueSequenceHelper.write ($out, params);
      $in = _invoke ($out);
      // The reply holds a Query reference; its prepareQuery, executeQuery and result methods are
      // handled by _QueryStub.
      org.cytavex.ods.Query $result = org.cytavex.ods.QueryHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return createQuery (queryStr, params);
    } finally {
      _releaseReply ($in);
    }
  } // createQuery

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/QueryEvaluator:1.0"};

  public String[] _ids ()
  {
    // Returns a copy of the static id list so it cannot be altered.
    return (String[])__ids.clone ();
  }

} // class _QueryEvaluatorStub
