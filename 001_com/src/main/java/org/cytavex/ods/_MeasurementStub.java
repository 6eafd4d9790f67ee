/*
 * Client-side proxy for a remote Measurement; alongside the measurement-specific calls it carries
 * a broad set of instance operations: attribute values by name, base name or unit, relations to
 * other instances, rights, copying, comparison and SMatLink handling. Every method is a single
 * blocking two-way request: arguments are marshalled in parameter order between _request and
 * _invoke, the reply is decoded with the helper for the declared return type, an AoException from
 * the server is rethrown, any other user exception ID becomes MARSHAL, and a resend request
 * repeats the call with the same arguments. Returned values and references are not cached, and the
 * stub keeps no state of its own.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>Measurement</tt>.
 */
public class _MeasurementStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.Measurement
{

  /**
   * The whole NameValueUnit struct is marshalled by its helper into the request; the reply carries
   * no value, only a possible AoException.
   */
  public void addInstanceAttribute (org.cytavex.ods.NameValueUnit instAttr) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("addInstanceAttribute", true);
      org.cytavex.ods.NameValueUnitHelper.write ($out, instAttr);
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
      // The retry marshals the same struct again from the object the caller passed.
      addInstanceAttribute (instAttr);
    } finally {
      _releaseReply ($in);
    }
  } // addInstanceAttribute

  public void createRelation (org.cytavex.ods.ApplicationRelation relation, org.cytavex.ods.InstanceElement instElem) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("createRelation", true);
      // The relation is written before the instance element, matching the parameter order the
      // server reads; the instance element travels as an object reference.
      org.cytavex.ods.ApplicationRelationHelper.write ($out, relation);
      org.cytavex.ods.InstanceElementHelper.write ($out, instElem);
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
      createRelation (relation, instElem);
    } finally {
      _releaseReply ($in);
    }
  } // createRelation

  /**
   * Returns the application element the server associates with this measurement, read through
   * ApplicationElementHelper; each call makes a new round trip.
   */
  public org.cytavex.ods.ApplicationElement getApplicationElement () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getApplicationElement", true);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationElement $result = org.cytavex.ods.ApplicationElementHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getApplicationElement ();
    } finally {
      _releaseReply ($in);
    }
  } // getApplicationElement

  /**
   * The path is read with NameHelper, like getName; the stub builds nothing locally.
   */
  public String getAsamPath () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAsamPath", true);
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
      return getAsamPath ();
    } finally {
      _releaseReply ($in);
    }
  } // getAsamPath

  /**
   * The identifier comes back as a T_LONGLONG object decoded by its helper rather than as a Java
   * long.
   */
  public org.cytavex.ods.T_LONGLONG getId () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getId", true);
      $in = _invoke ($out);
      org.cytavex.ods.T_LONGLONG $result = org.cytavex.ods.T_LONGLONGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getId ();
    } finally {
      _releaseReply ($in);
    }
  } // getId

  /**
   * The name is read fresh from the server on every call; setName changes it remotely.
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

  public org.cytavex.ods.InstanceElementIterator getRelatedInstances (org.cytavex.ods.ApplicationRelation applRel, String iePattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelatedInstances", true);
      org.cytavex.ods.ApplicationRelationHelper.write ($out, applRel);
      // The pattern is written after the relation through PatternHelper, in the order the
      // operation declares.
      org.cytavex.ods.PatternHelper.write ($out, iePattern);
      $in = _invoke ($out);
      // The result is an iterator reference; elements are pulled from it with calls like those in
      // _InstanceElementIteratorStub, each a further round trip.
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
      return getRelatedInstances (applRel, iePattern);
    } finally {
      _releaseReply ($in);
    }
  } // getRelatedInstances

  public org.cytavex.ods.InstanceElementIterator getRelatedInstancesByRelationship (org.cytavex.ods.Relationship ieRelationship, String iePattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelatedInstancesByRelationship", true);
      // Differs from getRelatedInstances only in the first argument, a Relationship written by
      // RelationshipHelper instead of an ApplicationRelation.
      org.cytavex.ods.RelationshipHelper.write ($out, ieRelationship);
      org.cytavex.ods.PatternHelper.write ($out, iePattern);
      $in = _invoke ($out);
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
      return getRelatedInstancesByRelationship (ieRelationship, iePattern);
    } finally {
      _releaseReply ($in);
    }
  } // getRelatedInstancesByRelationship

  public org.cytavex.ods.NameValueUnit getValue (String attrName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getValue", true);
      // The attribute name is written with NameHelper; the reply is a full NameValueUnit struct,
      // decoded in one piece.
      org.cytavex.ods.NameHelper.write ($out, attrName);
      $in = _invoke ($out);
      org.cytavex.ods.NameValueUnit $result = org.cytavex.ods.NameValueUnitHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getValue (attrName);
    } finally {
      _releaseReply ($in);
    }
  } // getValue

  /**
   * Same request and reply shape as getValue; only the operation name differs, so how a base name
   * is matched is decided by the server.
   */
  public org.cytavex.ods.NameValueUnit getValueByBaseName (String baseAttrName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getValueByBaseName", true);
      org.cytavex.ods.NameHelper.write ($out, baseAttrName);
      $in = _invoke ($out);
      org.cytavex.ods.NameValueUnit $result = org.cytavex.ods.NameValueUnitHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getValueByBaseName (baseAttrName);
    } finally {
      _releaseReply ($in);
    }
  } // getValueByBaseName

  public String[] listAttributes (String iaPattern, org.cytavex.ods.AttrType aType) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listAttributes", true);
      // The pattern and the attribute type are written in that order; the names come back as one
      // sequence whose length the reply sets.
      org.cytavex.ods.PatternHelper.write ($out, iaPattern);
      org.cytavex.ods.AttrTypeHelper.write ($out, aType);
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
      return listAttributes (iaPattern, aType);
    } finally {
      _releaseReply ($in);
    }
  } // listAttributes

  /**
   * Like getRelatedInstances, but the reply is a NameIterator reference, which hands out names
   * rather than instance references.
   */
  public org.cytavex.ods.NameIterator listRelatedInstances (org.cytavex.ods.ApplicationRelation ieRelation, String iePattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listRelatedInstances", true);
      org.cytavex.ods.ApplicationRelationHelper.write ($out, ieRelation);
      org.cytavex.ods.PatternHelper.write ($out, iePattern);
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
      return listRelatedInstances (ieRelation, iePattern);
    } finally {
      _releaseReply ($in);
    }
  } // listRelatedInstances

  /**
   * The Relationship-based counterpart of listRelatedInstances, sharing its pattern argument and
   * NameIterator result.
   */
  public org.cytavex.ods.NameIterator listRelatedInstancesByRelationship (org.cytavex.ods.Relationship ieRelationship, String iePattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listRelatedInstancesByRelationship", true);
      org.cytavex.ods.RelationshipHelper.write ($out, ieRelationship);
      org.cytavex.ods.PatternHelper.write ($out, iePattern);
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
      return listRelatedInstancesByRelationship (ieRelationship, iePattern);
    } finally {
      _releaseReply ($in);
    }
  } // listRelatedInstancesByRelationship

  /**
   * Only the attribute name is sent; addInstanceAttribute sends a whole NameValueUnit instead.
   */
  public void removeInstanceAttribute (String attrName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeInstanceAttribute", true);
      org.cytavex.ods.NameHelper.write ($out, attrName);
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
      removeInstanceAttribute (attrName);
    } finally {
      _releaseReply ($in);
    }
  } // removeInstanceAttribute

  /**
   * Mirrors createRelation: relation first, then the instance element, written with the same two
   * helpers.
   */
  public void removeRelation (org.cytavex.ods.ApplicationRelation applRel, org.cytavex.ods.InstanceElement instElem_nm) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeRelation", true);
      org.cytavex.ods.ApplicationRelationHelper.write ($out, applRel);
      org.cytavex.ods.InstanceElementHelper.write ($out, instElem_nm);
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
      removeRelation (applRel, instElem_nm);
    } finally {
      _releaseReply ($in);
    }
  } // removeRelation

  public void renameInstanceAttribute (String oldName, String newName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("renameInstanceAttribute", true);
      // The old name is written before the new name; swapping the two writes would reverse the
      // rename on the server.
      org.cytavex.ods.NameHelper.write ($out, oldName);
      org.cytavex.ods.NameHelper.write ($out, newName);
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
      renameInstanceAttribute (oldName, newName);
    } finally {
      _releaseReply ($in);
    }
  } // renameInstanceAttribute

  /**
   * The new name is written with NameHelper; the stub holds no copy, so a later getName asks the
   * server again.
   */
  public void setName (String iaName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setName", true);
      org.cytavex.ods.NameHelper.write ($out, iaName);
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
      setName (iaName);
    } finally {
      _releaseReply ($in);
    }
  } // setName

  /**
   * Sends a single NameValueUnit; setValueSeq sends many in one request.
   */
  public void setValue (org.cytavex.ods.NameValueUnit value) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setValue", true);
      org.cytavex.ods.NameValueUnitHelper.write ($out, value);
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
      setValue (value);
    } finally {
      _releaseReply ($in);
    }
  } // setValue

  /**
   * Although this stub already implements Measurement, the call still goes to the server and
   * returns the reference it sends back, decoded by MeasurementHelper; no local cast takes place.
   */
  public org.cytavex.ods.Measurement upcastMeasurement () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("upcastMeasurement", true);
      $in = _invoke ($out);
      org.cytavex.ods.Measurement $result = org.cytavex.ods.MeasurementHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return upcastMeasurement ();
    } finally {
      _releaseReply ($in);
    }
  } // upcastMeasurement

  /**
   * The stub sends this request without any local check; whether the object can be treated as a
   * SubMatrix is settled by the server, and any AoException it raises is rethrown.
   */
  public org.cytavex.ods.SubMatrix upcastSubMatrix () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("upcastSubMatrix", true);
      $in = _invoke ($out);
      org.cytavex.ods.SubMatrix $result = org.cytavex.ods.SubMatrixHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return upcastSubMatrix ();
    } finally {
      _releaseReply ($in);
    }
  } // upcastSubMatrix

  public org.cytavex.ods.NameValueUnit getValueInUnit (org.cytavex.ods.NameUnit attr) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getValueInUnit", true);
      // A NameUnit struct names both the attribute and the wanted unit; the reply is a
      // NameValueUnit like getValue's.
      org.cytavex.ods.NameUnitHelper.write ($out, attr);
      $in = _invoke ($out);
      org.cytavex.ods.NameValueUnit $result = org.cytavex.ods.NameValueUnitHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getValueInUnit (attr);
    } finally {
      _releaseReply ($in);
    }
  } // getValueInUnit

  public void setValueSeq (org.cytavex.ods.NameValueUnit[] values) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setValueSeq", true);
      // The array is marshalled as one sequence, so all values travel in a single request.
      org.cytavex.ods.NameValueUnitSequenceHelper.write ($out, values);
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
      setValueSeq (values);
    } finally {
      _releaseReply ($in);
    }
  } // setValueSeq

  public void setRights (org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setRights", true);
      // The user group reference, the rights as a T_LONG and the RightsSet value are written in
      // that order; the int is sent as given, so its bits are interpreted only on the server.
      org.cytavex.ods.InstanceElementHelper.write ($out, usergroup);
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
      // The retry writes all three arguments again from the values the caller passed.
      setRights (usergroup, rights, set);
    } finally {
      _releaseReply ($in);
    }
  } // setRights

  public org.cytavex.ods.ACL[] getRights () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRights", true);
      $in = _invoke ($out);
      // The rights list comes back as one ACL sequence sized by the reply.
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
      return getRights ();
    } finally {
      _releaseReply ($in);
    }
  } // getRights

  public org.cytavex.ods.InitialRight[] getInitialRights () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInitialRights", true);
      $in = _invoke ($out);
      // Read like getRights, but as a sequence of InitialRight values.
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
      return getInitialRights ();
    } finally {
      _releaseReply ($in);
    }
  } // getInitialRights

  public void setInitialRights (org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.T_LONGLONG refAid, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // Same as setRights with a T_LONGLONG written between the rights and the RightsSet; the four
      // writes must stay in this order to match the server's reading.
      org.omg.CORBA.portable.OutputStream $out = _request ("setInitialRights", true);
      org.cytavex.ods.InstanceElementHelper.write ($out, usergroup);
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
      setInitialRights (usergroup, rights, refAid, set);
    } finally {
      _releaseReply ($in);
    }
  } // setInitialRights

  public org.cytavex.ods.InstanceElement shallowCopy (String newName, String newVersion) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("shallowCopy", true);
      // The new name and version are written as two strings, name first; the result is read as a
      // plain InstanceElement reference rather than a Measurement.
      org.cytavex.ods.T_STRINGHelper.write ($out, newName);
      org.cytavex.ods.T_STRINGHelper.write ($out, newVersion);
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
      return shallowCopy (newName, newVersion);
    } finally {
      _releaseReply ($in);
    }
  } // shallowCopy

  public org.cytavex.ods.InstanceElement deepCopy (String newName, String newVersion) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // Sends exactly the same arguments as shallowCopy; the two differ only in the operation
      // name, so what gets copied is decided by the server.
      org.omg.CORBA.portable.OutputStream $out = _request ("deepCopy", true);
      org.cytavex.ods.T_STRINGHelper.write ($out, newName);
      org.cytavex.ods.T_STRINGHelper.write ($out, newVersion);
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
      return deepCopy (newName, newVersion);
    } finally {
      _releaseReply ($in);
    }
  } // deepCopy

  public org.cytavex.ods.NameValueUnit[] getValueSeq (String[] attrNames) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getValueSeq", true);
      // All requested names go out as one sequence and all values come back as one, so a single
      // round trip replaces one getValue call per name.
      org.cytavex.ods.NameSequenceHelper.write ($out, attrNames);
      $in = _invoke ($out);
      org.cytavex.ods.NameValueUnit[] $result = org.cytavex.ods.NameValueUnitSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getValueSeq (attrNames);
    } finally {
      _releaseReply ($in);
    }
  } // getValueSeq

  /**
   * The stub does not mark itself destroyed; later calls are still sent and their outcome is up to
   * the server.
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

  public org.cytavex.ods.T_LONGLONG compare (org.cytavex.ods.InstanceElement compIeObj) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("compare", true);
      // The other element travels as an object reference; the result is a T_LONGLONG read by its
      // helper, with no meaning assigned to it here.
      org.cytavex.ods.InstanceElementHelper.write ($out, compIeObj);
      $in = _invoke ($out);
      org.cytavex.ods.T_LONGLONG $result = org.cytavex.ods.T_LONGLONGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return compare (compIeObj);
    } finally {
      _releaseReply ($in);
    }
  } // compare

  public org.cytavex.ods.InstanceElement[] createRelatedInstances (org.cytavex.ods.ApplicationRelation applRel, org.cytavex.ods.NameValueSeqUnit[] attributes, org.cytavex.ods.ApplicationRelationInstanceElementSeq[] relatedInstances) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("createRelatedInstances", true);
      // Three arguments are written in declaration order: the relation, the attribute sequences,
      // then the relation-to-instance sequences; the reply is a sequence of InstanceElement
      // references sized by the server.
      org.cytavex.ods.ApplicationRelationHelper.write ($out, applRel);
      org.cytavex.ods.NameValueSeqUnitSequenceHelper.write ($out, attributes);
      org.cytavex.ods.ApplicationRelationInstanceElementSeqSequenceHelper.write ($out, relatedInstances);
      $in = _invoke ($out);
      org.cytavex.ods.InstanceElement[] $result = org.cytavex.ods.InstanceElementSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry resends all three sequences in full.
      return createRelatedInstances (applRel, attributes, relatedInstances);
    } finally {
      _releaseReply ($in);
    }
  } // createRelatedInstances

  public org.cytavex.ods.SMatLink createSMatLink () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("createSMatLink", true);
      $in = _invoke ($out);
      // Takes no arguments; the SMatLink comes back through SMatLinkHelper and is not stored by
      // the stub, so callers keep it themselves if they need it later, for example for
      // removeSMatLink.
      org.cytavex.ods.SMatLink $result = org.cytavex.ods.SMatLinkHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return createSMatLink ();
    } finally {
      _releaseReply ($in);
    }
  } // createSMatLink

  public org.cytavex.ods.SMatLink[] getSMatLinks () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getSMatLinks", true);
      $in = _invoke ($out);
      // The links are read as one sequence; its length comes from the reply.
      org.cytavex.ods.SMatLink[] $result = org.cytavex.ods.SMatLinkSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getSMatLinks ();
    } finally {
      _releaseReply ($in);
    }
  } // getSMatLinks

  public org.cytavex.ods.ValueMatrix getValueMatrix () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getValueMatrix", true);
      $in = _invoke ($out);
      // Returns a ValueMatrix decoded by ValueMatrixHelper; each call issues a new request rather
      // than reusing an earlier result.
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
      return getValueMatrix ();
    } finally {
      _releaseReply ($in);
    }
  } // getValueMatrix

  public void removeSMatLink (org.cytavex.ods.SMatLink smLink) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeSMatLink", true);
      // The link is written with SMatLinkHelper, the same helper createSMatLink reads it with.
      org.cytavex.ods.SMatLinkHelper.write ($out, smLink);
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
      removeSMatLink (smLink);
    } finally {
      _releaseReply ($in);
    }
  } // removeSMatLink

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/Measurement:1.0",
    "IDL:org/cytavex/ods/InstanceElement:1.0"};

  /**
   * Returns a copy of the static list, which names Measurement first and InstanceElement second,
   * so the reference reports both interfaces; editing the copy leaves the shared array untouched.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _MeasurementStub
