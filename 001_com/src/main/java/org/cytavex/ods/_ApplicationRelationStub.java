/*
 * Client-side proxy that turns each ApplicationRelation operation into a remote CORBA request.
 * Each method follows the same sequence: open a request named after the operation, write any
 * argument with its type's Helper, call _invoke to send it and wait, then read the result with the
 * matching Helper. User exceptions tagged with the AoException repository id are decoded and
 * rethrown. Any other id becomes a MARSHAL system exception. A RemarshalException makes the method
 * call itself again with the same arguments, and every attempt releases its reply stream in a
 * finally block.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>ApplicationRelation</tt>.
 */
public class _ApplicationRelationStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.ApplicationRelation
{

  /**
   * Fetches the relation's BaseRelation from the remote object, decoded with BaseRelationHelper.
   * It is the pattern that every getter below repeats with a different operation name and Helper,
   * so a change to error handling here has to be copied into each of them.
   */
  public org.cytavex.ods.BaseRelation getBaseRelation () throws org.cytavex.ods.AoException
  {
    // Starts as null and is only set once a reply stream or an exception stream exists, so the
    // finally block always passes back whichever stream this attempt actually received.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The string must match the IDL operation name the server dispatches on, and true marks the
      // call as two-way, so _invoke waits for a reply.
      org.omg.CORBA.portable.OutputStream $out = _request ("getBaseRelation", true);
      // _invoke sends the request and blocks for the reply. It returns the reply body on normal
      // completion, throws ApplicationException when the server raised a user exception, and
      // throws RemarshalException when the ORB asks for the request to be sent again.
      $in = _invoke ($out);
      // The Helper reads the value in the wire order the server wrote it. Using the wrong Helper
      // for the declared result type would desynchronise the stream.
      org.cytavex.ods.BaseRelation $result = org.cytavex.ods.BaseRelationHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // The exception's stream is positioned at the user exception body. It is stored in $in so
      // the finally block releases it and not the null left over from the failed _invoke.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // AoException is the only user exception these operations declare. An unknown id cannot be
      // decoded, so it is surfaced as MARSHAL carrying that id rather than being silently dropped.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry is a full recursive call, so it builds a fresh request. This attempt's finally
      // block still runs first and releases its own $in, which is null here because no reply
      // stream was assigned.
      return getBaseRelation ();
    } finally {
      // Runs on success, on a thrown exception and on the remarshal path alike, returning the
      // reply stream to the ORB after the result or exception has been fully read from it.
      _releaseReply ($in);
    }
  } // getBaseRelation

  /**
   * Asks for the element at the first end of the relation. It works exactly like getElem2 except
   * for the operation name, and both decode an ApplicationElement reference.
   */
  public org.cytavex.ods.ApplicationElement getElem1 () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getElem1", true);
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
      return getElem1 ();
    } finally {
      _releaseReply ($in);
    }
  } // getElem1

  /**
   * Asks for the element at the second end of the relation. The sequence of request, invoke, read
   * and release matches getElem1 step for step.
   */
  public org.cytavex.ods.ApplicationElement getElem2 () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getElem2", true);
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
      return getElem2 ();
    } finally {
      _releaseReply ($in);
    }
  } // getElem2

  /**
   * Reads the inverse RelationRange, using the same RelationRangeHelper as getRelationRange. The
   * two differ only in the operation name sent to the server.
   */
  public org.cytavex.ods.RelationRange getInverseRelationRange () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInverseRelationRange", true);
      $in = _invoke ($out);
      org.cytavex.ods.RelationRange $result = org.cytavex.ods.RelationRangeHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getInverseRelationRange ();
    } finally {
      _releaseReply ($in);
    }
  } // getInverseRelationRange

  /**
   * Reads the Relationship of the inverse direction. It pairs with getRelationship, and both are
   * decoded with RelationshipHelper.
   */
  public org.cytavex.ods.Relationship getInverseRelationship () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInverseRelationship", true);
      $in = _invoke ($out);
      org.cytavex.ods.Relationship $result = org.cytavex.ods.RelationshipHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getInverseRelationship ();
    } finally {
      _releaseReply ($in);
    }
  } // getInverseRelationship

  /**
   * The result travels as the IDL Name type, so NameHelper, not a plain string read, decodes it
   * into a Java String.
   */
  public String getRelationName () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelationName", true);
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
      return getRelationName ();
    } finally {
      _releaseReply ($in);
    }
  } // getRelationName

  /**
   * Returns the range of this relation direction. This getter has no matching setter for the
   * inverse call; the range setter is further below.
   */
  public org.cytavex.ods.RelationRange getRelationRange () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelationRange", true);
      $in = _invoke ($out);
      org.cytavex.ods.RelationRange $result = org.cytavex.ods.RelationRangeHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getRelationRange ();
    } finally {
      _releaseReply ($in);
    }
  } // getRelationRange

  /**
   * Fetches this direction's Relationship. Only the operation name distinguishes it from
   * getInverseRelationship.
   */
  public org.cytavex.ods.Relationship getRelationship () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelationship", true);
      $in = _invoke ($out);
      org.cytavex.ods.Relationship $result = org.cytavex.ods.RelationshipHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getRelationship ();
    } finally {
      _releaseReply ($in);
    }
  } // getRelationship

  /**
   * Decodes the RelationType with its Helper. The matching setRelationType below writes the value
   * using the same Helper.
   */
  public org.cytavex.ods.RelationType getRelationType () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelationType", true);
      $in = _invoke ($out);
      org.cytavex.ods.RelationType $result = org.cytavex.ods.RelationTypeHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getRelationType ();
    } finally {
      _releaseReply ($in);
    }
  } // getRelationType

  /**
   * Setters follow the getter pattern, but they marshal an argument and read nothing back, because
   * the reply has no body.
   */
  public void setBaseRelation (org.cytavex.ods.BaseRelation baseRel) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setBaseRelation", true);
      // The argument has to be written after _request creates the stream and before _invoke sends
      // it. Anything written after _invoke would never reach the server.
      org.cytavex.ods.BaseRelationHelper.write ($out, baseRel);
      $in = _invoke ($out);
      // The reply carries no data, so the method returns straight away and the finally block
      // releases the empty reply stream.
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // Without a return value, the retry simply falls through to the finally block and then
      // leaves the method, after the nested call has completed or thrown.
      setBaseRelation (baseRel);
    } finally {
      _releaseReply ($in);
    }
  } // setBaseRelation

  /**
   * Sends the element for the first end of the relation, encoded with ApplicationElementHelper.
   */
  public void setElem1 (org.cytavex.ods.ApplicationElement applElem) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setElem1", true);
      org.cytavex.ods.ApplicationElementHelper.write ($out, applElem);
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
      setElem1 (applElem);
    } finally {
      _releaseReply ($in);
    }
  } // setElem1

  /**
   * Same as setElem1 but for the second end; the server tells them apart only by the operation
   * name.
   */
  public void setElem2 (org.cytavex.ods.ApplicationElement applElem) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setElem2", true);
      org.cytavex.ods.ApplicationElementHelper.write ($out, applElem);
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
      setElem2 (applElem);
    } finally {
      _releaseReply ($in);
    }
  } // setElem2

  /**
   * Sends a new inverse range, written with RelationRangeHelper just as setRelationRange does.
   */
  public void setInverseRelationRange (org.cytavex.ods.RelationRange arRelationRange) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setInverseRelationRange", true);
      org.cytavex.ods.RelationRangeHelper.write ($out, arRelationRange);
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
      setInverseRelationRange (arRelationRange);
    } finally {
      _releaseReply ($in);
    }
  } // setInverseRelationRange

  /**
   * The name is written as the IDL Name type through NameHelper, matching how getRelationName
   * reads it back.
   */
  public void setRelationName (String arName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setRelationName", true);
      org.cytavex.ods.NameHelper.write ($out, arName);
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
      setRelationName (arName);
    } finally {
      _releaseReply ($in);
    }
  } // setRelationName

  /**
   * Sends this direction's range. A remarshal resends the same arRelationRange object.
   */
  public void setRelationRange (org.cytavex.ods.RelationRange arRelationRange) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setRelationRange", true);
      org.cytavex.ods.RelationRangeHelper.write ($out, arRelationRange);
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
      setRelationRange (arRelationRange);
    } finally {
      _releaseReply ($in);
    }
  } // setRelationRange

  /**
   * The RelationType value is marshalled by its Helper before _invoke. A remarshal retry writes it
   * again into a new request.
   */
  public void setRelationType (org.cytavex.ods.RelationType arRelationType) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setRelationType", true);
      org.cytavex.ods.RelationTypeHelper.write ($out, arRelationType);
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
      setRelationType (arRelationType);
    } finally {
      _releaseReply ($in);
    }
  } // setRelationType

  /**
   * Reads the inverse direction's name through NameHelper, mirroring getRelationName.
   */
  public String getInverseRelationName () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInverseRelationName", true);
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
      return getInverseRelationName ();
    } finally {
      _releaseReply ($in);
    }
  } // getInverseRelationName

  /**
   * Writes the inverse name as an IDL Name; the reply body is empty, as with the other setters.
   */
  public void setInverseRelationName (String arInvName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setInverseRelationName", true);
      org.cytavex.ods.NameHelper.write ($out, arInvName);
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
      setInverseRelationName (arInvName);
    } finally {
      _releaseReply ($in);
    }
  } // setInverseRelationName

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/ApplicationRelation:1.0"};

  /**
   * Lists the repository ids this proxy claims to implement; ObjectImpl relies on _ids for the
   * object's type identity.
   */
  public String[] _ids ()
  {
    // A clone is returned so that callers cannot alter the shared static array that every instance
    // of this stub relies on.
    return (String[])__ids.clone ();
  }

} // class _ApplicationRelationStub
