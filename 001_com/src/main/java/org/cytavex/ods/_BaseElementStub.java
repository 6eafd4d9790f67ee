/*
 * Client-side proxy for BaseElement that sends each query as a remote CORBA request and decodes
 * the reply. Methods that take an argument write it into the request stream after the operation
 * name and before _invoke, using the helper for its IDL type. The results come back either as
 * object sequences (relations, attributes, related elements) or as string sequences of names and
 * types. The "list" variants return only names, while the "get" variants return the objects
 * themselves. Exceptions and retries are handled the same way in each method: AoException is
 * decoded by id, any other user exception becomes MARSHAL, and RemarshalException repeats the
 * call.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>BaseElement</tt>.
 */
public class _BaseElementStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.BaseElement
{

  /**
   * Takes no arguments. The reply is a sequence read by BaseRelationSequenceHelper, so the caller
   * receives an array that may be empty when the server reports no relations.
   */
  public org.cytavex.ods.BaseRelation[] getAllRelations () throws org.cytavex.ods.AoException
  {
    // Null until a reply or exception stream exists, so finally always has a value to release.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The true flag asks for a reply, which makes _invoke wait for the server's answer or
      // exception.
      org.omg.CORBA.portable.OutputStream $out = _request ("getAllRelations", true);
      $in = _invoke ($out);
      org.cytavex.ods.BaseRelation[] $result = org.cytavex.ods.BaseRelationSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Only AoException's repository id is decoded into a typed exception. Any other id ends up
      // as MARSHAL carrying that id as its message.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // A RemarshalException means the ORB wants the request rebuilt and resent, so the method
      // starts over from _request.
      return getAllRelations ();
    } finally {
      _releaseReply ($in);
    }
  } // getAllRelations

  /**
   * Sends baPattern and returns the matching attributes as an array decoded by
   * BaseAttributeSequenceHelper.
   */
  public org.cytavex.ods.BaseAttribute[] getAttributes (String baPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAttributes", true);
      // The argument must be written after _request and before _invoke. The server reads arguments
      // in declaration order, so writing here, between the header and the send, keeps the request
      // well-formed.
      org.cytavex.ods.PatternHelper.write ($out, baPattern);
      $in = _invoke ($out);
      org.cytavex.ods.BaseAttribute[] $result = org.cytavex.ods.BaseAttributeSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry passes the same baPattern, so the rebuilt request carries an identical argument.
      return getAttributes (baPattern);
    } finally {
      _releaseReply ($in);
    }
  } // getAttributes

  /**
   * Writes the Relationship value and decodes the reply as an array of BaseElement, one for each
   * element the server reports under that relationship.
   */
  public org.cytavex.ods.BaseElement[] getRelatedElementsByRelationship (org.cytavex.ods.Relationship brRelationship) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelatedElementsByRelationship", true);
      org.cytavex.ods.RelationshipHelper.write ($out, brRelationship);
      $in = _invoke ($out);
      org.cytavex.ods.BaseElement[] $result = org.cytavex.ods.BaseElementSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getRelatedElementsByRelationship (brRelationship);
    } finally {
      _releaseReply ($in);
    }
  } // getRelatedElementsByRelationship

  /**
   * Like getRelatedElementsByRelationship, but it filters by RelationType and returns relations
   * rather than elements.
   */
  public org.cytavex.ods.BaseRelation[] getRelationsByType (org.cytavex.ods.RelationType brRelationType) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelationsByType", true);
      org.cytavex.ods.RelationTypeHelper.write ($out, brRelationType);
      $in = _invoke ($out);
      org.cytavex.ods.BaseRelation[] $result = org.cytavex.ods.BaseRelationSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getRelationsByType (brRelationType);
    } finally {
      _releaseReply ($in);
    }
  } // getRelationsByType

  /**
   * BaseTypeHelper reads the type as a plain String, which is the same string form that
   * listRelatedElementsByRelationship returns in sequence.
   */
  public String getType () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getType", true);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.BaseTypeHelper.read ($in);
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
   * Same call pattern; T_BOOLEANHelper reads the single boolean reply.
   */
  public boolean isTopLevel () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("isTopLevel", true);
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
      return isTopLevel ();
    } finally {
      _releaseReply ($in);
    }
  } // isTopLevel

  /**
   * Name-only counterpart of getAttributes. It sends the same pattern, but NameSequenceHelper
   * decodes the reply into a String array instead of attribute references.
   */
  public String[] listAttributes (String baPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listAttributes", true);
      org.cytavex.ods.PatternHelper.write ($out, baPattern);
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
      return listAttributes (baPattern);
    } finally {
      _releaseReply ($in);
    }
  } // listAttributes

  /**
   * Name-only counterpart of getRelatedElementsByRelationship. It returns the element types as
   * Strings read by BaseTypeSequenceHelper.
   */
  public String[] listRelatedElementsByRelationship (org.cytavex.ods.Relationship brRelationship) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listRelatedElementsByRelationship", true);
      org.cytavex.ods.RelationshipHelper.write ($out, brRelationship);
      $in = _invoke ($out);
      String[] $result = org.cytavex.ods.BaseTypeSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listRelatedElementsByRelationship (brRelationship);
    } finally {
      _releaseReply ($in);
    }
  } // listRelatedElementsByRelationship

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/BaseElement:1.0"};

  /**
   * Returns a copy so that the static __ids array that other instances read cannot be modified
   * through the result.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _BaseElementStub
