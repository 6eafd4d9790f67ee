/*
 * Client-side proxy for BaseRelation that maps each getter onto a remote CORBA operation with no
 * arguments. Each relation exposes both directions: elem1 and elem2 at its two ends, and for each
 * direction a name, a Relationship and a RelationRange, plus a single RelationType. Every method
 * opens a two-way request, invokes it, decodes the reply with the helper matching its return type,
 * and releases the reply stream in finally. An AoException from the server is rethrown as its
 * typed exception, and any other user exception surfaces as MARSHAL. On RemarshalException the
 * method issues the call again.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>BaseRelation</tt>.
 */
public class _BaseRelationStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.BaseRelation
{

  /**
   * Returns the element at the first end of the relation, decoded from the reply by
   * BaseElementHelper.
   */
  public org.cytavex.ods.BaseElement getElem1 () throws org.cytavex.ods.AoException
  {
    // Stays null if the call fails before a reply or exception stream exists. Finally passes
    // whatever value it holds to _releaseReply.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // No arguments follow the header, so the request is sent as soon as it is opened.
      org.omg.CORBA.portable.OutputStream $out = _request ("getElem1", true);
      $in = _invoke ($out);
      org.cytavex.ods.BaseElement $result = org.cytavex.ods.BaseElementHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // The repository id is compared as an exact string, version suffix included. A server id
      // with a different version would therefore not match and would become MARSHAL.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry is a fresh full call rather than a resend of the old stream, so a new request
      // header is built.
      return getElem1 ();
    } finally {
      _releaseReply ($in);
    }
  } // getElem1

  /**
   * Mirrors getElem1 for the second end of the relation, differing only in the operation name.
   */
  public org.cytavex.ods.BaseElement getElem2 () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getElem2", true);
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
      return getElem2 ();
    } finally {
      _releaseReply ($in);
    }
  } // getElem2

  /**
   * Returns the range of the inverse direction, decoded by RelationRangeHelper. getRelationRange
   * returns the forward one.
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
   * Inverse counterpart of getRelationship; both decode their reply with RelationshipHelper.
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
      // On retry the method reissues itself, and the ORB decides where the new request goes.
      return getInverseRelationship ();
    } finally {
      _releaseReply ($in);
    }
  } // getInverseRelationship

  /**
   * NameHelper reads the forward relation name. getInverseRelationName uses the same helper for
   * the reverse name.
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
   * Same helper and call pattern as getInverseRelationRange, but it sends the operation for the
   * forward direction.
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
   * RelationshipHelper decodes the forward Relationship. Its value has the same type that
   * BaseElement methods accept as an argument.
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
   * Returns the relation's RelationType, the same type that BaseElement.getRelationsByType filters
   * on.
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
   * Sends the getInverseRelationName operation; the reply is a single string read by NameHelper.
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
      // Runs on every exit path, including the recursive retry, whose own finally releases its own
      // stream.
      _releaseReply ($in);
    }
  } // getInverseRelationName

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/BaseRelation:1.0"};

  /**
   * Returns a copy of __ids so that callers cannot alter the shared repository-id list.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _BaseRelationStub
