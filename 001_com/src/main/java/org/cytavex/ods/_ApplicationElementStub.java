/*
 * Client proxy for ApplicationElement that forwards each method to a remote object as a two-way
 * CORBA request. Each method opens a request named after the operation, writes its arguments with
 * the matching helpers in parameter order, calls _invoke and decodes the result from the reply
 * stream. An AoException raised by the server is rebuilt from the reply and rethrown, any other
 * user exception id turns into a MARSHAL, and a RemarshalException reruns the same method with the
 * same arguments. The reply stream is handed back in a finally block on every path. Calls share no
 * state beyond the inherited ORB delegate and the static repository id list returned by _ids.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>ApplicationElement</tt>.
 */
public class _ApplicationElementStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.ApplicationElement
{

  /**
   * Takes no arguments, so the request carries only the operation name; the reply holds the
   * ApplicationAttribute decoded by ApplicationAttributeHelper.
   */
  public org.cytavex.ods.ApplicationAttribute createAttribute () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // Nothing is written between _request and _invoke because the operation has no parameters.
      org.omg.CORBA.portable.OutputStream $out = _request ("createAttribute", true);
      $in = _invoke ($out);
      // The decoded value is returned from inside the try, and the finally block still runs before
      // the caller receives it.
      org.cytavex.ods.ApplicationAttribute $result = org.cytavex.ods.ApplicationAttributeHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // On a user exception the stream to read is the one carried by the ApplicationException, so
      // it replaces $in before decoding and release.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Only AoException is recognised: its helper reads the exception body from $in and the
      // result is thrown, while an unknown id is turned into a MARSHAL named after that id.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // Retries by calling itself, which opens a brand-new request; a remarshal during the retry
      // nests one more call.
      return createAttribute ();
    } finally {
      // Hands the reply back to the ORB after the result or exception has been read; when the
      // failure came before any reply, $in is still null here.
      _releaseReply ($in);
    }
  } // createAttribute

  /**
   * Writes ieName with NameHelper and returns the InstanceElement decoded from the reply.
   */
  public org.cytavex.ods.InstanceElement createInstance (String ieName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("createInstance", true);
      // ieName is the only argument, so the request body holds just this encoded name.
      org.cytavex.ods.NameHelper.write ($out, ieName);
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
      return createInstance (ieName);
    } finally {
      _releaseReply ($in);
    }
  } // createInstance

  /**
   * Parameterless query returning the ApplicationElement array read by
   * ApplicationElementSequenceHelper.
   */
  public org.cytavex.ods.ApplicationElement[] getAllRelatedElements () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAllRelatedElements", true);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationElement[] $result = org.cytavex.ods.ApplicationElementSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getAllRelatedElements ();
    } finally {
      _releaseReply ($in);
    }
  } // getAllRelatedElements

  /**
   * Returns the ApplicationRelation array. The same sequence helper decodes the replies of
   * getRelationsByType, getInitialRightRelations and getRelationsByBaseName.
   */
  public org.cytavex.ods.ApplicationRelation[] getAllRelations () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAllRelations", true);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationRelation[] $result = org.cytavex.ods.ApplicationRelationSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getAllRelations ();
    } finally {
      _releaseReply ($in);
    }
  } // getAllRelations

  /**
   * Looks up by baName, written with NameHelper, and decodes one ApplicationAttribute;
   * getAttributeByName differs only in operation name and argument name.
   */
  public org.cytavex.ods.ApplicationAttribute getAttributeByBaseName (String baName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAttributeByBaseName", true);
      // Written with NameHelper, which here encodes a plain Java String.
      org.cytavex.ods.NameHelper.write ($out, baName);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationAttribute $result = org.cytavex.ods.ApplicationAttributeHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getAttributeByBaseName (baName);
    } finally {
      _releaseReply ($in);
    }
  } // getAttributeByBaseName

  public org.cytavex.ods.ApplicationAttribute getAttributeByName (String aaName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAttributeByName", true);
      org.cytavex.ods.NameHelper.write ($out, aaName);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationAttribute $result = org.cytavex.ods.ApplicationAttributeHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getAttributeByName (aaName);
    } finally {
      _releaseReply ($in);
    }
  } // getAttributeByName

  /**
   * aaPattern goes through PatternHelper rather than NameHelper, and the reply is an array of
   * ApplicationAttribute instead of a single one.
   */
  public org.cytavex.ods.ApplicationAttribute[] getAttributes (String aaPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAttributes", true);
      // A pattern has its own helper, PatternHelper, though its Java type is still String; the
      // pattern is sent as given and matched by the server.
      org.cytavex.ods.PatternHelper.write ($out, aaPattern);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationAttribute[] $result = org.cytavex.ods.ApplicationAttributeSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getAttributes (aaPattern);
    } finally {
      _releaseReply ($in);
    }
  } // getAttributes

  /**
   * Returns the BaseElement decoded by BaseElementHelper; setBaseElement writes the same type with
   * the same helper.
   */
  public org.cytavex.ods.BaseElement getBaseElement () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getBaseElement", true);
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
      return getBaseElement ();
    } finally {
      _releaseReply ($in);
    }
  } // getBaseElement

  /**
   * Decodes a single T_LONGLONG with T_LONGLONGHelper, the same helper used to send ids to
   * getInstanceById and removeInstance.
   */
  public org.cytavex.ods.T_LONGLONG getId () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getId", true);
      $in = _invoke ($out);
      // getId takes no arguments, so the only data on the wire is this decoded T_LONGLONG.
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
   * Sends ieId as a T_LONGLONG and decodes one InstanceElement.
   */
  public org.cytavex.ods.InstanceElement getInstanceById (org.cytavex.ods.T_LONGLONG ieId) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInstanceById", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, ieId);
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
      return getInstanceById (ieId);
    } finally {
      _releaseReply ($in);
    }
  } // getInstanceById

  /**
   * Same reply type as getInstanceById, but the instance is named by ieName through NameHelper.
   */
  public org.cytavex.ods.InstanceElement getInstanceByName (String ieName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInstanceByName", true);
      org.cytavex.ods.NameHelper.write ($out, ieName);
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
      return getInstanceByName (ieName);
    } finally {
      _releaseReply ($in);
    }
  } // getInstanceByName

  /**
   * ApplElemAccess also has an operation named getInstances, but a CORBA operation name is
   * resolved against the target object's interface, so the two do not clash. Here the reply is
   * decoded as an InstanceElementIterator rather than an array.
   */
  public org.cytavex.ods.InstanceElementIterator getInstances (String iePattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInstances", true);
      // The reply is decoded with InstanceElementIteratorHelper, so the caller receives one object
      // instead of an array.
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
      return getInstances (iePattern);
    } finally {
      _releaseReply ($in);
    }
  } // getInstances

  /**
   * Returns the String read by NameHelper; setName writes with the same helper.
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
   * aeRelationship is written with RelationshipHelper and the reply is decoded as
   * ApplicationElement objects; listRelatedElementsByRelationship sends the same argument but gets
   * back names only.
   */
  public org.cytavex.ods.ApplicationElement[] getRelatedElementsByRelationship (org.cytavex.ods.Relationship aeRelationship) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelatedElementsByRelationship", true);
      org.cytavex.ods.RelationshipHelper.write ($out, aeRelationship);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationElement[] $result = org.cytavex.ods.ApplicationElementSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getRelatedElementsByRelationship (aeRelationship);
    } finally {
      _releaseReply ($in);
    }
  } // getRelatedElementsByRelationship

  /**
   * Filters relations by aeRelationType, encoded by RelationTypeHelper, and returns the decoded
   * ApplicationRelation array.
   */
  public org.cytavex.ods.ApplicationRelation[] getRelationsByType (org.cytavex.ods.RelationType aeRelationType) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelationsByType", true);
      org.cytavex.ods.RelationTypeHelper.write ($out, aeRelationType);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationRelation[] $result = org.cytavex.ods.ApplicationRelationSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getRelationsByType (aeRelationType);
    } finally {
      _releaseReply ($in);
    }
  } // getRelationsByType

  /**
   * Names-only counterpart of getAllRelatedElements: the reply is decoded with NameSequenceHelper
   * into a String array.
   */
  public String[] listAllRelatedElements () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listAllRelatedElements", true);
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
      return listAllRelatedElements ();
    } finally {
      _releaseReply ($in);
    }
  } // listAllRelatedElements

  /**
   * Sends aaPattern through PatternHelper and returns names only, where getAttributes returns
   * ApplicationAttribute objects for the same argument type.
   */
  public String[] listAttributes (String aaPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listAttributes", true);
      org.cytavex.ods.PatternHelper.write ($out, aaPattern);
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
      return listAttributes (aaPattern);
    } finally {
      _releaseReply ($in);
    }
  } // listAttributes

  /**
   * Writes aaPattern with PatternHelper and decodes a NameIterator from the reply, rather than a
   * String array as listAttributes does.
   */
  public org.cytavex.ods.NameIterator listInstances (String aaPattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listInstances", true);
      org.cytavex.ods.PatternHelper.write ($out, aaPattern);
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
      return listInstances (aaPattern);
    } finally {
      _releaseReply ($in);
    }
  } // listInstances

  /**
   * Writes aeRelationship with RelationshipHelper and decodes a String array of names.
   */
  public String[] listRelatedElementsByRelationship (org.cytavex.ods.Relationship aeRelationship) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listRelatedElementsByRelationship", true);
      org.cytavex.ods.RelationshipHelper.write ($out, aeRelationship);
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
      return listRelatedElementsByRelationship (aeRelationship);
    } finally {
      _releaseReply ($in);
    }
  } // listRelatedElementsByRelationship

  /**
   * applAttr is marshalled with ApplicationAttributeHelper, the same helper that decodes the
   * results of createAttribute and getAttributeByName, so a value from those calls can be passed
   * straight in.
   */
  public void removeAttribute (org.cytavex.ods.ApplicationAttribute applAttr) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeAttribute", true);
      org.cytavex.ods.ApplicationAttributeHelper.write ($out, applAttr);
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
      removeAttribute (applAttr);
    } finally {
      _releaseReply ($in);
    }
  } // removeAttribute

  /**
   * ieId and recursive go out in that order, the flag through T_BOOLEANHelper; there is no result
   * to read.
   */
  public void removeInstance (org.cytavex.ods.T_LONGLONG ieId, boolean recursive) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeInstance", true);
      org.cytavex.ods.T_LONGLONGHelper.write ($out, ieId);
      // The boolean must follow ieId because the server reads by position, so reordering these
      // writes would corrupt both values.
      org.cytavex.ods.T_BOOLEANHelper.write ($out, recursive);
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
      // The retry's outcome is this call's outcome: on success, control falls through the finally
      // block, and an exception from the retry propagates unchanged.
      removeInstance (ieId, recursive);
    } finally {
      _releaseReply ($in);
    }
  } // removeInstance

  /**
   * Writes baseElem with BaseElementHelper; no value comes back.
   */
  public void setBaseElement (org.cytavex.ods.BaseElement baseElem) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setBaseElement", true);
      org.cytavex.ods.BaseElementHelper.write ($out, baseElem);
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
      // A retry that succeeds ends this call normally, since the void method has nothing to return
      // after it.
      setBaseElement (baseElem);
    } finally {
      _releaseReply ($in);
    }
  } // setBaseElement

  /**
   * Sends aeName with NameHelper; the empty reply is stored in $in only so that the finally block
   * can release it.
   */
  public void setName (String aeName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setName", true);
      org.cytavex.ods.NameHelper.write ($out, aeName);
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
      setName (aeName);
    } finally {
      _releaseReply ($in);
    }
  } // setName

  /**
   * Unlike the rights methods of ApplElemAccess, the user group is passed here as an
   * InstanceElement written with InstanceElementHelper, followed by rights as an IDL long and then
   * set.
   */
  public void setRights (org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setRights", true);
      org.cytavex.ods.InstanceElementHelper.write ($out, usergroup);
      // rights is a Java int written as an IDL long, so the whole 32-bit value is sent unchanged.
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
      // Retries with the same usergroup, rights and set; nothing from the failed attempt is kept.
      setRights (usergroup, rights, set);
    } finally {
      _releaseReply ($in);
    }
  } // setRights

  /**
   * Returns the ACL array read by ACLSequenceHelper, the same reply type as the rights getters of
   * ApplElemAccess. Here the target is the element this stub refers to, so no id is sent.
   */
  public org.cytavex.ods.ACL[] getRights () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRights", true);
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
      return getRights ();
    } finally {
      _releaseReply ($in);
    }
  } // getRights

  /**
   * Decodes an InitialRight array with InitialRightSequenceHelper; as with getRights, no arguments
   * are sent because the target is the element this stub refers to.
   */
  public org.cytavex.ods.InitialRight[] getInitialRights () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInitialRights", true);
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
      return getInitialRights ();
    } finally {
      _releaseReply ($in);
    }
  } // getInitialRights

  /**
   * Four values in order usergroup, rights, refAid, set, matching the IDL parameter list.
   */
  public void setInitialRights (org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.T_LONGLONG refAid, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setInitialRights", true);
      org.cytavex.ods.InstanceElementHelper.write ($out, usergroup);
      org.cytavex.ods.T_LONGHelper.write ($out, rights);
      // refAid is written after rights and before set, the third of the four values.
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

  /**
   * applRel is written with ApplicationRelationHelper, and set, a Java boolean, through
   * T_BOOLEANHelper; here set is a flag, unlike the RightsSet value of the other setters.
   */
  public void setInitialRightRelation (org.cytavex.ods.ApplicationRelation applRel, boolean set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setInitialRightRelation", true);
      org.cytavex.ods.ApplicationRelationHelper.write ($out, applRel);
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
      setInitialRightRelation (applRel, set);
    } finally {
      _releaseReply ($in);
    }
  } // setInitialRightRelation

  /**
   * Parameterless; returns the ApplicationRelation array decoded by
   * ApplicationRelationSequenceHelper.
   */
  public org.cytavex.ods.ApplicationRelation[] getInitialRightRelations () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getInitialRightRelations", true);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationRelation[] $result = org.cytavex.ods.ApplicationRelationSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getInitialRightRelations ();
    } finally {
      _releaseReply ($in);
    }
  } // getInitialRightRelations

  /**
   * The reply is an IDL long, read into a Java int with T_LONGHelper.
   */
  public int getSecurityLevel () throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getSecurityLevel", true);
      $in = _invoke ($out);
      // If _invoke signals a remarshal, this line is not reached for that attempt, and the value
      // returned comes from the recursive call instead.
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
      return getSecurityLevel ();
    } finally {
      _releaseReply ($in);
    }
  } // getSecurityLevel

  /**
   * secLevel is sent as an IDL long, then set through RightsSetHelper.
   */
  public void setSecurityLevel (int secLevel, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setSecurityLevel", true);
      org.cytavex.ods.T_LONGHelper.write ($out, secLevel);
      // set follows secLevel, and the server reads both by position.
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
      setSecurityLevel (secLevel, set);
    } finally {
      _releaseReply ($in);
    }
  } // setSecurityLevel

  /**
   * Returns the ApplicationStructure decoded by ApplicationStructureHelper; the request carries no
   * arguments.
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
   * Sends two arrays in one request, attributes and then relatedInstances, and returns the
   * InstanceElement array decoded from the reply.
   */
  public org.cytavex.ods.InstanceElement[] createInstances (org.cytavex.ods.NameValueSeqUnit[] attributes, org.cytavex.ods.ApplicationRelationInstanceElementSeq[] relatedInstances) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("createInstances", true);
      // attributes must precede relatedInstances on the wire; both are whole arrays, each written
      // by its own sequence helper.
      org.cytavex.ods.NameValueSeqUnitSequenceHelper.write ($out, attributes);
      org.cytavex.ods.ApplicationRelationInstanceElementSeqSequenceHelper.write ($out, relatedInstances);
      $in = _invoke ($out);
      // The reply is one InstanceElement array for the whole batch, decoded by
      // InstanceElementSequenceHelper.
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
      // The same two arrays are passed to the retry, so it marshals whatever they hold at that
      // moment.
      return createInstances (attributes, relatedInstances);
    } finally {
      _releaseReply ($in);
    }
  } // createInstances

  /**
   * Sends baseRelName through NameHelper and decodes the ApplicationRelation array, as
   * getRelationsByType does for a RelationType.
   */
  public org.cytavex.ods.ApplicationRelation[] getRelationsByBaseName (String baseRelName) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelationsByBaseName", true);
      org.cytavex.ods.NameHelper.write ($out, baseRelName);
      $in = _invoke ($out);
      org.cytavex.ods.ApplicationRelation[] $result = org.cytavex.ods.ApplicationRelationSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getRelationsByBaseName (baseRelName);
    } finally {
      _releaseReply ($in);
    }
  } // getRelationsByBaseName

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/ApplicationElement:1.0"};

  /**
   * Hands out a clone so the static __ids array, shared by every stub of this type, cannot be
   * changed through the returned value.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _ApplicationElementStub
