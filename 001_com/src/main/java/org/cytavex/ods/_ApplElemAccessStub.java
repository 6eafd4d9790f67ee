/*
 * Client proxy for ApplElemAccess that carries each call to a remote object over CORBA. Every
 * method follows the same sequence: open a request with _request, naming the operation and asking
 * for a reply; write the arguments into the output stream with the matching helpers in parameter
 * order; send it with _invoke; then read the typed result from the reply stream. A user exception
 * whose repository id is the AoException one is unmarshalled and rethrown, and any other id
 * becomes a CORBA MARSHAL carrying that id. A RemarshalException makes the method call itself
 * again with the same arguments, and the finally block hands the reply stream back to the ORB. The
 * only state is the delegate inherited from ObjectImpl and the static repository id list.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>ApplElemAccess</tt>.
 */
public class _ApplElemAccessStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.ApplElemAccess
{

  /**
   * Sends the query aoq followed by how_many and returns the ElemResultSet array decoded from the
   * reply. how_many goes out as an IDL long through T_LONGHelper with no checking here, so any
   * limit or special value is interpreted only by the server.
   */
  public org.cytavex.ods.ElemResultSet[] getInstances (org.cytavex.ods.QueryStructure aoq, int how_many) throws org.cytavex.ods.AoException
  {
    // Declared outside the try so the finally block sees whichever stream ends up here: the normal
    // reply, the exception reply, or still null if the call failed before any reply existed.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The string must equal the IDL operation name exactly, and true asks for a two-way call,
      // which is why _invoke later hands back a reply stream.
      org.omg.CORBA.portable.OutputStream $out = _request ("getInstances", true);
      org.cytavex.ods.QueryStructureHelper.write ($out, aoq);
      // Arguments are marshalled in IDL parameter order and the server reads them back by
      // position, so swapping these two writes would make it decode the stream into the wrong
      // fields.
      org.cytavex.ods.T_LONGHelper.write ($out, how_many);
      // _invoke returns the normal reply stream. It throws ApplicationException when the server
      // raised a declared user exception, or RemarshalException when the same request must be
      // built and sent again.
      $in = _invoke ($out);
      // The result is decoded inside the try, before the finally block hands the reply stream back
      // to the ORB.
      org.cytavex.ods.ElemResultSet[] $result = org.cytavex.ods.ElemResultSetSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // For a user exception the reply body holds the exception, so $in is repointed at that
      // stream, and the finally block then releases it in place of a normal reply.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // AoException is the only user exception this operation recognises: its helper rebuilds the
      // object from the stream and it is thrown to the caller. Any other repository id is reported
      // as a MARSHAL whose message is that id.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // Starts the whole call over with the original arguments, which builds a fresh request; each
      // remarshal adds one level of recursion until an attempt returns or throws.
      return getInstances (aoq, how_many);
    } finally {
      // Runs on every exit, after the result is read or the exception decoded; if _invoke threw
      // before assigning $in, the value passed here is still null.
      _releaseReply ($in);
    }
  } // getInstances

  /**
   * Writes elem and then relName, the name going through NameHelper, and returns the T_LONGLONG
   * array decoded by S_LONGLONGHelper; the retry below passes the same two arguments back in.
   */
  public org.cytavex.ods.T_LONGLONG[] getRelInst (org.cytavex.ods.ElemId elem, String relName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelInst", true);
      org.cytavex.ods.ElemIdHelper.write ($out, elem);
      org.cytavex.ods.NameHelper.write ($out, relName);
      $in = _invoke ($out);
      org.cytavex.ods.T_LONGLONG[] $result = org.cytavex.ods.S_LONGLONGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getRelInst (elem, relName);
    } finally {
      _releaseReply ($in);
    }
  } // getRelInst

  /**
   * A void operation sending four values in the order elem, relName, instIds, type; the reply has
   * no body to read, so nothing follows _invoke but the return.
   */
  public void setRelInst (org.cytavex.ods.ElemId elem, String relName, org.cytavex.ods.T_LONGLONG[] instIds, org.cytavex.ods.SetType type) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setRelInst", true);
      org.cytavex.ods.ElemIdHelper.write ($out, elem);
      org.cytavex.ods.NameHelper.write ($out, relName);
      org.cytavex.ods.S_LONGLONGHelper.write ($out, instIds);
      org.cytavex.ods.SetTypeHelper.write ($out, type);
      // The reply is still kept in $in, even though it carries no value, so the finally block can
      // release it.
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
      // The retry returns nothing, so once it completes, control passes through this call's
      // finally block and leaves normally; an exception raised by the retry propagates unchanged.
      setRelInst (elem, relName, instIds, type);
    } finally {
      _releaseReply ($in);
    }
  } // setRelInst

  /**
   * Sends every entry of val in one request through a single sequence helper and returns the
   * ElemId array the server sends back.
   */
  public org.cytavex.ods.ElemId[] insertInstances (org.cytavex.ods.AIDNameValueSeqUnitId[] val) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("insertInstances", true);
      org.cytavex.ods.AIDNameValueSeqUnitIdSequenceHelper.write ($out, val);
      $in = _invoke ($out);
      org.cytavex.ods.ElemId[] $result = org.cytavex.ods.ElemIdSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return insertInstances (val);
    } finally {
      _releaseReply ($in);
    }
  } // insertInstances

  /**
   * Uses the same request layout as insertInstances, one sequence of AIDNameValueSeqUnitId, but
   * the reply has no result to decode.
   */
  public void updateInstances (org.cytavex.ods.AIDNameValueSeqUnitId[] val) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("updateInstances", true);
      org.cytavex.ods.AIDNameValueSeqUnitIdSequenceHelper.write ($out, val);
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
      updateInstances (val);
    } finally {
      _releaseReply ($in);
    }
  } // updateInstances

  /**
   * aid is written as a single T_LONGLONG with T_LONGLONGHelper and instIds as an array with
   * S_LONGLONGHelper, so one value and a list of values use different encoders though their
   * elements share a type.
   */
  public void deleteInstances (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG[] instIds) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("deleteInstances", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.S_LONGLONGHelper.write ($out, instIds);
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
      // Retries with the same aid and instIds; the array is passed by reference, so the second
      // attempt marshals whatever it holds at that moment.
      deleteInstances (aid, instIds);
    } finally {
      _releaseReply ($in);
    }
  } // deleteInstances

  /**
   * Sends only elem and returns whatever ValueMatrixHelper decodes from the reply; the stub keeps
   * no copy, so every call makes a new round trip.
   */
  public org.cytavex.ods.ValueMatrix getValueMatrix (org.cytavex.ods.ElemId elem) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getValueMatrix", true);
      org.cytavex.ods.ElemIdHelper.write ($out, elem);
      $in = _invoke ($out);
      org.cytavex.ods.ValueMatrix $result = org.cytavex.ods.ValueMatrixHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getValueMatrix (elem);
    } finally {
      _releaseReply ($in);
    }
  } // getValueMatrix

  /**
   * Five values in fixed order: aid, attrName, usergroupId, rights, set. rights is a Java int sent
   * as an IDL long, and set is encoded by RightsSetHelper.
   */
  public void setAttributeRights (org.cytavex.ods.T_LONGLONG aid, String attrName, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setAttributeRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.NameHelper.write ($out, attrName);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, usergroupId);
      org.cytavex.ods.T_LONGHelper.write ($out, rights);
      org.cytavex.ods.RightsSetHelper.write ($out, set);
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
      setAttributeRights (aid, attrName, usergroupId, rights, set);
    } finally {
      _releaseReply ($in);
    }
  } // setAttributeRights

  /**
   * Same layout as setAttributeRights without the attribute name, so the stream carries aid,
   * usergroupId, rights, set.
   */
  public void setElementRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setElementRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, usergroupId);
      org.cytavex.ods.T_LONGHelper.write ($out, rights);
      org.cytavex.ods.RightsSetHelper.write ($out, set);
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
      setElementRights (aid, usergroupId, rights, set);
    } finally {
      _releaseReply ($in);
    }
  } // setElementRights

  /**
   * Same as setElementRights except that instIds is written right after aid, making five values in
   * all.
   */
  public void setInstanceRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG[] instIds, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setInstanceRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.S_LONGLONGHelper.write ($out, instIds);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, usergroupId);
      org.cytavex.ods.T_LONGHelper.write ($out, rights);
      org.cytavex.ods.RightsSetHelper.write ($out, set);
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
      setInstanceRights (aid, instIds, usergroupId, rights, set);
    } finally {
      _releaseReply ($in);
    }
  } // setInstanceRights

  /**
   * The three rights getters decode their reply with ACLSequenceHelper and differ only in what
   * names the target: aid with attrName here, aid alone in getElementRights, and aid with iid in
   * getInstanceRights.
   */
  public org.cytavex.ods.ACL[] getAttributeRights (org.cytavex.ods.T_LONGLONG aid, String attrName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAttributeRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.NameHelper.write ($out, attrName);
      $in = _invoke ($out);
      org.cytavex.ods.ACL[] $result = org.cytavex.ods.ACLSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getAttributeRights (aid, attrName);
    } finally {
      _releaseReply ($in);
    }
  } // getAttributeRights

  public org.cytavex.ods.ACL[] getElementRights (org.cytavex.ods.T_LONGLONG aid) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getElementRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      $in = _invoke ($out);
      org.cytavex.ods.ACL[] $result = org.cytavex.ods.ACLSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getElementRights (aid);
    } finally {
      _releaseReply ($in);
    }
  } // getElementRights

  /**
   * aid and iid are both written with T_LONGLONGHelper, so their order is the only thing that
   * tells them apart on the wire.
   */
  public org.cytavex.ods.ACL[] getInstanceRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG iid) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInstanceRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, iid);
      $in = _invoke ($out);
      org.cytavex.ods.ACL[] $result = org.cytavex.ods.ACLSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getInstanceRights (aid, iid);
    } finally {
      _releaseReply ($in);
    }
  } // getInstanceRights

  /**
   * refAid sits between rights and set; the order follows the IDL parameter list, and changing it
   * on one side without the other would misalign every later value.
   */
  public void setElementInitialRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.T_LONGLONG refAid, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setElementInitialRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, usergroupId);
      org.cytavex.ods.T_LONGHelper.write ($out, rights);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, refAid);
      org.cytavex.ods.RightsSetHelper.write ($out, set);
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
      setElementInitialRights (aid, usergroupId, rights, refAid, set);
    } finally {
      _releaseReply ($in);
    }
  } // setElementInitialRights

  /**
   * Six values: the instIds sequence of setInstanceRights combined with the refAid of
   * setElementInitialRights, in the order written below.
   */
  public void setInstanceInitialRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG[] instIds, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.T_LONGLONG refAid, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setInstanceInitialRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.S_LONGLONGHelper.write ($out, instIds);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, usergroupId);
      org.cytavex.ods.T_LONGHelper.write ($out, rights);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, refAid);
      org.cytavex.ods.RightsSetHelper.write ($out, set);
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
      setInstanceInitialRights (aid, instIds, usergroupId, rights, refAid, set);
    } finally {
      _releaseReply ($in);
    }
  } // setInstanceInitialRights

  /**
   * Sends aid, then refName through NameHelper, then set; there is no result to read.
   */
  public void setInitialRightReference (org.cytavex.ods.T_LONGLONG aid, String refName, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setInitialRightReference", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.NameHelper.write ($out, refName);
      org.cytavex.ods.RightsSetHelper.write ($out, set);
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
      setInitialRightReference (aid, refName, set);
    } finally {
      _releaseReply ($in);
    }
  } // setInitialRightReference

  /**
   * Returns the names decoded by NameSequenceHelper as a String array.
   */
  public String[] getInitialRightReference (org.cytavex.ods.T_LONGLONG aid) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInitialRightReference", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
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
      return getInitialRightReference (aid);
    } finally {
      _releaseReply ($in);
    }
  } // getInitialRightReference

  /**
   * Sends aid alone and decodes the reply with InitialRightSequenceHelper.
   */
  public org.cytavex.ods.InitialRight[] getElementInitialRights (org.cytavex.ods.T_LONGLONG aid) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getElementInitialRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      $in = _invoke ($out);
      org.cytavex.ods.InitialRight[] $result = org.cytavex.ods.InitialRightSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getElementInitialRights (aid);
    } finally {
      _releaseReply ($in);
    }
  } // getElementInitialRights

  /**
   * Identifies the target by aid and iid, both T_LONGLONG, and decodes InitialRight elements the
   * same way as getElementInitialRights.
   */
  public org.cytavex.ods.InitialRight[] getInstanceInitialRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG iid) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInstanceInitialRights", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, aid);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, iid);
      $in = _invoke ($out);
      org.cytavex.ods.InitialRight[] $result = org.cytavex.ods.InitialRightSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getInstanceInitialRights (aid, iid);
    } finally {
      _releaseReply ($in);
    }
  } // getInstanceInitialRights

  /**
   * Follows the same control flow as getInstances but under its own operation name. It writes aoq
   * with QueryStructureExtHelper and decodes ResultSetExt elements, so the two methods cannot
   * share a request.
   */
  public org.cytavex.ods.ResultSetExt[] getInstancesExt (org.cytavex.ods.QueryStructureExt aoq, int how_many) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInstancesExt", true);
      org.cytavex.ods.QueryStructureExtHelper.write ($out, aoq);
      org.cytavex.ods.T_LONGHelper.write ($out, how_many);
      $in = _invoke ($out);
      org.cytavex.ods.ResultSetExt[] $result = org.cytavex.ods.ResultSetExtSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getInstancesExt (aoq, how_many);
    } finally {
      _releaseReply ($in);
    }
  } // getInstancesExt

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/ApplElemAccess:1.0"};

  /**
   * Returns a clone of the static __ids list, so a caller that changes the returned array cannot
   * alter the ids seen by every other stub of this type.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _ApplElemAccessStub
