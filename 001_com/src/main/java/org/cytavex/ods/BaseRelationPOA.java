/*
 * Serves BaseRelation objects on the server side of a CORBA ORB. A static table maps each incoming
 * operation name to an index; _invoke looks the name up, calls the matching BaseRelationOperations
 * method that a concrete subclass supplies, and marshals either the result or an AoException into
 * the reply stream. The _this methods and _all_interfaces give the ORB the typed object reference
 * and repository id for this servant.
 */
package org.cytavex.ods;

import java.util.Hashtable;

import org.omg.CORBA.portable.InvokeHandler;

public abstract class BaseRelationPOA extends org.omg.PortableServer.Servant
                                      implements BaseRelationOperations, InvokeHandler
{

  // Maps operation names to their dispatch index in _invoke
  private static Hashtable _methods = new Hashtable();
  /**
   * Each index here must equal a case label in _invoke; adding an operation means adding both an
   * entry and a case, or calls to it end in BAD_OPERATION or run the wrong getter.
   */
  static
  {
    _methods.put("getElem1", new java.lang.Integer(0));
    _methods.put("getElem2", new java.lang.Integer(1));
    _methods.put("getInverseRelationRange", new java.lang.Integer(2));
    _methods.put("getInverseRelationship", new java.lang.Integer(3));
    _methods.put("getRelationName", new java.lang.Integer(4));
    _methods.put("getRelationRange", new java.lang.Integer(5));
    _methods.put("getRelationship", new java.lang.Integer(6));
    _methods.put("getRelationType", new java.lang.Integer(7));
    _methods.put("getInverseRelationName", new java.lang.Integer(8));
  }

  /**
   * Called by the ORB with the operation name and request stream; none of the nine operations
   * takes arguments, so in is never read. For example, "getRelationName" maps to 4, and case 4
   * calls getRelationName and writes the returned string into a normal reply.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String $method,
                                                     org.omg.CORBA.portable.InputStream in,
                                                     org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get($method);
    // An operation name missing from the table is rejected before any getter runs.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue())
    {

    case 0:
    {
      try
      {
        org.cytavex.ods.BaseElement $result = null;
        $result = this.getElem1();
        // The reply is created only after the getter returns, so an AoException thrown by the
        // getter yields an exception reply rather than a partly written normal one.
        out = $rh.createReply();
        org.cytavex.ods.BaseElementHelper.write(out, $result);
      }
      catch (org.cytavex.ods.AoException $ex)
      {
        // AoException is the only exception turned into a user exception reply; any other runtime
        // exception propagates out of _invoke to the ORB.
        out = $rh.createExceptionReply();
        org.cytavex.ods.AoExceptionHelper.write(out, $ex);
      }
      break;
    }

    case 1:
    {
      try
      {
        org.cytavex.ods.BaseElement $result = null;
        $result = this.getElem2();
        out = $rh.createReply();
        org.cytavex.ods.BaseElementHelper.write(out, $result);
      }
      catch (org.cytavex.ods.AoException $ex)
      {
        out = $rh.createExceptionReply();
        org.cytavex.ods.AoExceptionHelper.write(out, $ex);
      }
      break;
    }

    case 2:
    {
      try
      {
        org.cytavex.ods.RelationRange $result = null;
        $result = this.getInverseRelationRange();
        out = $rh.createReply();
        org.cytavex.ods.RelationRangeHelper.write(out, $result);
      }
      catch (org.cytavex.ods.AoException $ex)
      {
        out = $rh.createExceptionReply();
        org.cytavex.ods.AoExceptionHelper.write(out, $ex);
      }
      break;
    }

    case 3:
    {
      try
      {
        org.cytavex.ods.Relationship $result = null;
        $result = this.getInverseRelationship();
        out = $rh.createReply();
        org.cytavex.ods.RelationshipHelper.write(out, $result);
      }
      catch (org.cytavex.ods.AoException $ex)
      {
        out = $rh.createExceptionReply();
        org.cytavex.ods.AoExceptionHelper.write(out, $ex);
      }
      break;
    }

    case 4:
    {
      try
      {
        java.lang.String $result = null;
        $result = this.getRelationName();
        out = $rh.createReply();
        // Strings go straight into the stream with write_string instead of through a helper.
        out.write_string($result);
      }
      catch (org.cytavex.ods.AoException $ex)
      {
        out = $rh.createExceptionReply();
        org.cytavex.ods.AoExceptionHelper.write(out, $ex);
      }
      break;
    }

    case 5:
    {
      try
      {
        org.cytavex.ods.RelationRange $result = null;
        $result = this.getRelationRange();
        out = $rh.createReply();
        org.cytavex.ods.RelationRangeHelper.write(out, $result);
      }
      catch (org.cytavex.ods.AoException $ex)
      {
        out = $rh.createExceptionReply();
        org.cytavex.ods.AoExceptionHelper.write(out, $ex);
      }
      break;
    }

    case 6:
    {
      try
      {
        org.cytavex.ods.Relationship $result = null;
        $result = this.getRelationship();
        out = $rh.createReply();
        org.cytavex.ods.RelationshipHelper.write(out, $result);
      }
      catch (org.cytavex.ods.AoException $ex)
      {
        out = $rh.createExceptionReply();
        org.cytavex.ods.AoExceptionHelper.write(out, $ex);
      }
      break;
    }

    case 7:
    {
      try
      {
        org.cytavex.ods.RelationType $result = null;
        $result = this.getRelationType();
        out = $rh.createReply();
        org.cytavex.ods.RelationTypeHelper.write(out, $result);
      }
      catch (org.cytavex.ods.AoException $ex)
      {
        out = $rh.createExceptionReply();
        org.cytavex.ods.AoExceptionHelper.write(out, $ex);
      }
      break;
    }

    case 8:
    {
      try
      {
        java.lang.String $result = null;
        $result = this.getInverseRelationName();
        out = $rh.createReply();
        out.write_string($result);
      }
      catch (org.cytavex.ods.AoException $ex)
      {
        out = $rh.createExceptionReply();
        org.cytavex.ods.AoExceptionHelper.write(out, $ex);
      }
      break;
    }

    // Reached only if the table holds an index with no case; the nine entries and cases currently
    // match.
    default:
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    } // switch

    // out is the normal or exception reply built by the case that ran.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = { "IDL:org/cytavex/ods/BaseRelation:1.0"};

  /**
   * Returns a copy so a caller that modifies the array cannot change the shared repository id
   * list.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[]) __ids.clone();
  }

  /**
   * Narrows the servant's own object reference to the typed BaseRelation interface.
   */
  public BaseRelation _this()
  {
    return BaseRelationHelper.narrow(super._this_object());
  }

  /**
   * Same as _this but passes the given ORB to _this_object.
   */
  public BaseRelation _this(org.omg.CORBA.ORB orb)
  {
    return BaseRelationHelper.narrow(super._this_object(orb));
  }

} // class BaseRelationPOA
