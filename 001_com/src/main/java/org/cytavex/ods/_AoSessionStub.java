/*
 * Acts as the client-side proxy for a remote AoSession. It covers transaction control, context
 * variables, structure access, creation of query evaluators, blobs and co-sessions, initial
 * rights, lock mode, password change and descriptive getters. Each method builds a two-way request
 * named after its operation, writes its arguments in declaration order with the helper for each
 * IDL type, sends it and, where a result is declared, decodes it with the matching helper. The
 * shared error path rethrows AoException when the reply's repository ID matches it, turns any
 * other user exception ID into MARSHAL, retries through a self-call on RemarshalException and
 * releases the reply stream in finally. The stub holds no fields apart from the static ID list, so
 * ordering between calls, such as starting a transaction before committing it, is not checked
 * here.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>AoSession</tt>.
 */
public class _AoSessionStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.AoSession
{

  /**
   * Sends a request with no arguments and reads nothing from the reply. Success is shown only by
   * _invoke returning without an exception.
   */
  public void abortTransaction () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The operation name string is the only thing that tells the server which action to run. It
      // must match the IDL operation exactly, because the compiler does not check it.
      org.omg.CORBA.portable.OutputStream $out = _request ("abortTransaction", true);
      $in = _invoke ($out);
      // The reply body carries no result, so the method returns straight after _invoke. The
      // finally block still releases $in.
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // For a user exception the reply is read from the exception's own stream, which is
      // positioned at the exception body that AoExceptionHelper decodes.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Only the AoException repository ID is decoded. An unknown ID cannot be read from the
      // stream, so MARSHAL is thrown with the ID instead.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // Void methods retry without returning a value. After the nested call completes, this
      // frame's finally block runs with $in still null, since the failed _invoke never assigned
      // it.
      abortTransaction ();
    } finally {
      _releaseReply ($in);
    }
  } // abortTransaction

  /**
   * Sends the close operation with no arguments. The stub keeps no state marking itself closed, so
   * later calls on this proxy are still sent to the remote object.
   */
  public void close () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("close", true);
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
      close ();
    } finally {
      _releaseReply ($in);
    }
  } // close

  /**
   * Has the same request shape as abortTransaction and startTransaction. Only the operation name
   * string distinguishes commit from the other transaction calls.
   */
  public void commitTransaction () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("commitTransaction", true);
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
      commitTransaction ();
    } finally {
      _releaseReply ($in);
    }
  } // commitTransaction

  /**
   * Sends no arguments and returns whatever ApplicationStructureHelper decodes from the reply.
   */
  public org.cytavex.ods.ApplicationStructure getApplicationStructure () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getApplicationStructure", true);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationStructure $result = org.cytavex.ods.ApplicationStructureHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getApplicationStructure ();
    } finally {
      _releaseReply ($in);
    }
  } // getApplicationStructure

  /**
   * Decodes the reply as an ApplicationStructureValue, not the ApplicationStructure returned by
   * getApplicationStructure. The two results use different helpers, and swapping the helpers would
   * misread the reply.
   */
  public org.cytavex.ods.ApplicationStructureValue getApplicationStructureValue () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getApplicationStructureValue", true);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationStructureValue $result = org.cytavex.ods.ApplicationStructureValueHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getApplicationStructureValue ();
    } finally {
      _releaseReply ($in);
    }
  } // getApplicationStructureValue

  /**
   * Uses the same pattern with no arguments and decodes the result with BaseStructureHelper.
   */
  public org.cytavex.ods.BaseStructure getBaseStructure () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getBaseStructure", true);
      $in = _invoke ($out);
      org.cytavex.ods.BaseStructure $result = org.cytavex.ods.BaseStructureHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getBaseStructure ();
    } finally {
      _releaseReply ($in);
    }
  } // getBaseStructure

  /**
   * Marshals varPattern with PatternHelper, not NameHelper, and decodes the reply as a
   * NameValueIterator rather than a single value.
   */
  public org.cytavex.ods.NameValueIterator getContext (String varPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getContext", true);
      org.cytavex.ods.PatternHelper.write ($out, varPattern);
      // The argument must be written before _invoke, because the request stream is sent as it
      // stands at that moment and nothing written later reaches the server.
      $in = _invoke ($out);
      org.cytavex.ods.NameValueIterator $result = org.cytavex.ods.NameValueIteratorHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getContext (varPattern);
    } finally {
      _releaseReply ($in);
    }
  } // getContext

  /**
   * Takes one variable name marshalled with NameHelper and decodes a single NameValue. This
   * differs from getContext, which takes a pattern and returns an iterator.
   */
  public org.cytavex.ods.NameValue getContextByName (String varName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getContextByName", true);
      org.cytavex.ods.NameHelper.write ($out, varName);
      $in = _invoke ($out);
      org.cytavex.ods.NameValue $result = org.cytavex.ods.NameValueHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getContextByName (varName);
    } finally {
      _releaseReply ($in);
    }
  } // getContextByName

  /**
   * Sends the same Pattern argument as getContext but decodes a NameIterator instead of a
   * NameValueIterator.
   */
  public org.cytavex.ods.NameIterator listContext (String varPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listContext", true);
      org.cytavex.ods.PatternHelper.write ($out, varPattern);
      $in = _invoke ($out);
      org.cytavex.ods.NameIterator $result = org.cytavex.ods.NameIteratorHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listContext (varPattern);
    } finally {
      _releaseReply ($in);
    }
  } // listContext

  /**
   * Sends a pattern rather than a single name and expects no result. A failure arrives only as
   * AoException or MARSHAL.
   */
  public void removeContext (String varPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeContext", true);
      org.cytavex.ods.PatternHelper.write ($out, varPattern);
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
      removeContext (varPattern);
    } finally {
      _releaseReply ($in);
    }
  } // removeContext

  /**
   * Marshals the whole NameValue with NameValueHelper as the sole argument, so name and value
   * travel together in one structure.
   */
  public void setContext (org.cytavex.ods.NameValue contextVariable) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setContext", true);
      org.cytavex.ods.NameValueHelper.write ($out, contextVariable);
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
      setContext (contextVariable);
    } finally {
      _releaseReply ($in);
    }
  } // setContext

  /**
   * Writes varName first, then value. The server reads them in the same order, so swapping the two
   * write calls would swap name and value on the wire.
   */
  public void setContextString (String varName, String value) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setContextString", true);
      org.cytavex.ods.NameHelper.write ($out, varName);
      org.cytavex.ods.T_STRINGHelper.write ($out, value);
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
      setContextString (varName, value);
    } finally {
      _releaseReply ($in);
    }
  } // setContextString

  /**
   * Sends a request with no arguments. As with the other transaction calls, the outcome is known
   * only from whether _invoke throws.
   */
  public void startTransaction () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("startTransaction", true);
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
      startTransaction ();
    } finally {
      _releaseReply ($in);
    }
  } // startTransaction

  /**
   * Sends the flush operation with no arguments and expects no result. The stub buffers nothing
   * itself, so the call only forwards the request.
   */
  public void flush () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("flush", true);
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
      flush ();
    } finally {
      _releaseReply ($in);
    }
  } // flush

  /**
   * Writes the InitialRight array as one sequence with InitialRightSequenceHelper, followed by the
   * set flag as a T_BOOLEAN. The server decodes the arguments in that order.
   */
  public void setCurrentInitialRights (org.cytavex.ods.InitialRight[] irlEntries, boolean set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setCurrentInitialRights", true);
      org.cytavex.ods.InitialRightSequenceHelper.write ($out, irlEntries);
      org.cytavex.ods.T_BOOLEANHelper.write ($out, set);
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
      // Retries with the same array reference and flag, so the array is marshalled again from its
      // current contents.
      setCurrentInitialRights (irlEntries, set);
    } finally {
      _releaseReply ($in);
    }
  } // setCurrentInitialRights

  /**
   * Decodes the lock mode as a T_SHORT. The stub does not interpret the number, so its meaning is
   * fixed by the remote side.
   */
  public short getLockMode () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getLockMode", true);
      $in = _invoke ($out);
      short $result = org.cytavex.ods.T_SHORTHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getLockMode ();
    } finally {
      _releaseReply ($in);
    }
  } // getLockMode

  /**
   * Sends lockMode unchecked as a T_SHORT, so any short value reaches the server, and only the
   * server can reject it with AoException.
   */
  public void setLockMode (short lockMode) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setLockMode", true);
      org.cytavex.ods.T_SHORTHelper.write ($out, lockMode);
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
      setLockMode (lockMode);
    } finally {
      _releaseReply ($in);
    }
  } // setLockMode

  /**
   * Sends no arguments and decodes the reply with ApplElemAccessHelper.
   */
  public org.cytavex.ods.ApplElemAccess getApplElemAccess () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getApplElemAccess", true);
      $in = _invoke ($out);
      org.cytavex.ods.ApplElemAccess $result = org.cytavex.ods.ApplElemAccessHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getApplElemAccess ();
    } finally {
      _releaseReply ($in);
    }
  } // getApplElemAccess

  /**
   * Writes username, oldPassword and newPassword as three T_STRING arguments in exactly that
   * order. The strings go into the request body as given, with no transformation in this method.
   */
  public void setPassword (String username, String oldPassword, String newPassword) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setPassword", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, username);
      org.cytavex.ods.T_STRINGHelper.write ($out, oldPassword);
      org.cytavex.ods.T_STRINGHelper.write ($out, newPassword);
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
      setPassword (username, oldPassword, newPassword);
    } finally {
      _releaseReply ($in);
    }
  } // setPassword

  /**
   * Reads the description with T_STRINGHelper, the same decoding the factory stub uses for its own
   * getDescription.
   */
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

  /**
   * Decodes the reply with NameHelper, while the factory's getName uses T_STRINGHelper. Each
   * helper must match the IDL type declared for that result.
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
   * Decodes the type as a plain T_STRING with no arguments sent.
   */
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

  /**
   * Sends no arguments and decodes the returned evaluator with QueryEvaluatorHelper.
   */
  public org.cytavex.ods.QueryEvaluator createQueryEvaluator () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("createQueryEvaluator", true);
      $in = _invoke ($out);
      org.cytavex.ods.QueryEvaluator $result = org.cytavex.ods.QueryEvaluatorHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return createQueryEvaluator ();
    } finally {
      _releaseReply ($in);
    }
  } // createQueryEvaluator

  /**
   * Sends no arguments and decodes the new Blob with BlobHelper.
   */
  public org.cytavex.ods.Blob createBlob () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("createBlob", true);
      $in = _invoke ($out);
      org.cytavex.ods.Blob $result = org.cytavex.ods.BlobHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return createBlob ();
    } finally {
      _releaseReply ($in);
    }
  } // createBlob

  /**
   * Returns another AoSession decoded with AoSessionHelper, the same helper that
   * AoFactory.newSession uses. Unlike newSession, this call sends no session name.
   */
  public org.cytavex.ods.AoSession createCoSession () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("createCoSession", true);
      $in = _invoke ($out);
      org.cytavex.ods.AoSession $result = org.cytavex.ods.AoSessionHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return createCoSession ();
    } finally {
      _releaseReply ($in);
    }
  } // createCoSession

  /**
   * Sends no arguments and decodes the result as an InstanceElement with InstanceElementHelper.
   */
  public org.cytavex.ods.InstanceElement getUser () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getUser", true);
      $in = _invoke ($out);
      org.cytavex.ods.InstanceElement $result = org.cytavex.ods.InstanceElementHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getUser ();
    } finally {
      _releaseReply ($in);
    }
  } // getUser

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/AoSession:1.0"};

  /**
   * Returns a copy of the repository IDs, so edits by a caller cannot change the static array
   * shared by all instances.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _AoSessionStub
