/*
 * Receives remote calls on a BaseElement servant and forwards each to the matching abstract
 * operation, which a subclass supplies. _invoke maps the operation name to a case through a static
 * table and unmarshals the single argument that some operations take. It then calls the operation
 * and writes the result, or an AoException, into the reply stream it returns. The other methods
 * give the single supported repository id and a typed reference to the servant.
 */
package org.cytavex.ods;

/**
 * Server skeleton for the IDL interface <tt>BaseElement</tt>.
 */
public abstract class BaseElementPOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.BaseElementOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Name-to-case table for the eight operations. Its values 0 to 7 must match the switch labels in
   * _invoke, and it is only read after the static block has filled it.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("getAllRelations", new java.lang.Integer (0));
    _methods.put ("getAttributes", new java.lang.Integer (1));
    _methods.put ("getRelatedElementsByRelationship", new java.lang.Integer (2));
    _methods.put ("getRelationsByType", new java.lang.Integer (3));
    _methods.put ("getType", new java.lang.Integer (4));
    _methods.put ("isTopLevel", new java.lang.Integer (5));
    _methods.put ("listAttributes", new java.lang.Integer (6));
    _methods.put ("listRelatedElementsByRelationship", new java.lang.Integer (7));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown names are refused with BAD_OPERATION before anything is read from the input stream.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each case reads its argument, calls the operation and only then creates the reply, so an
    // AoException thrown by the operation can still become an exception reply.
    switch (__method.intValue ())
    {
       case 0:  // org/cytavex/ods/BaseElement/getAllRelations
       {
         try {
           org.cytavex.ods.BaseRelation[] $result = null;
           // getAllRelations takes no argument. Its result goes out through the BaseRelation
           // sequence writer, the same one that getRelationsByType uses.
           $result = this.getAllRelations ();
           out = $rh.createReply();
           org.cytavex.ods.BaseRelationSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // org/cytavex/ods/BaseElement/getAttributes
       {
         try {
           // The attribute pattern is read as a Pattern string and passed through unchanged.
           String baPattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.BaseAttribute[] $result = null;
           $result = this.getAttributes (baPattern);
           out = $rh.createReply();
           org.cytavex.ods.BaseAttributeSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // org/cytavex/ods/BaseElement/getRelatedElementsByRelationship
       {
         try {
           // getRelatedElementsByRelationship returns the related elements themselves, while case
           // 7 takes the same Relationship argument but returns only base type names.
           org.cytavex.ods.Relationship brRelationship = org.cytavex.ods.RelationshipHelper.read (in);
           org.cytavex.ods.BaseElement[] $result = null;
           $result = this.getRelatedElementsByRelationship (brRelationship);
           out = $rh.createReply();
           org.cytavex.ods.BaseElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // org/cytavex/ods/BaseElement/getRelationsByType
       {
         try {
           // The relation type arrives as the RelationType value its helper reads, rather than as
           // an int.
           org.cytavex.ods.RelationType brRelationType = org.cytavex.ods.RelationTypeHelper.read (in);
           org.cytavex.ods.BaseRelation[] $result = null;
           $result = this.getRelationsByType (brRelationType);
           out = $rh.createReply();
           org.cytavex.ods.BaseRelationSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // org/cytavex/ods/BaseElement/getType
       {
         try {
           String $result = null;
           $result = this.getType ();
           out = $rh.createReply();
           // The result is written by BaseTypeHelper, so callers receive the base type as a
           // string.
           org.cytavex.ods.BaseTypeHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // org/cytavex/ods/BaseElement/isTopLevel
       {
         try {
           // Starts as false only to satisfy definite assignment. It is overwritten before every
           // write, because an exception from isTopLevel skips the write.
           boolean $result = false;
           $result = this.isTopLevel ();
           out = $rh.createReply();
           org.cytavex.ods.T_BOOLEANHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // org/cytavex/ods/BaseElement/listAttributes
       {
         try {
           String baPattern = org.cytavex.ods.PatternHelper.read (in);
           String[] $result = null;
           $result = this.listAttributes (baPattern);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // org/cytavex/ods/BaseElement/listRelatedElementsByRelationship
       {
         try {
           org.cytavex.ods.Relationship brRelationship = org.cytavex.ods.RelationshipHelper.read (in);
           String[] $result = null;
           $result = this.listRelatedElementsByRelationship (brRelationship);
           out = $rh.createReply();
           // Written with BaseTypeSequenceHelper rather than NameSequenceHelper, so the reply uses
           // the BaseTypeSequence typedef.
           org.cytavex.ods.BaseTypeSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         // Reached only if the table holds a number with no case; every value from 0 to 7 has a
         // case above.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/BaseElement:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy of the one-entry id list so that callers cannot change the static array.
    return (String[])__ids.clone ();
  }

  public BaseElement _this() 
  {
    // Narrows the servant's generic reference through BaseElementHelper to give a
    // BaseElement-typed reference.
    return BaseElementHelper.narrow(
    super._this_object());
  }

  public BaseElement _this(org.omg.CORBA.ORB orb) 
  {
    // Same as _this(), except that the given ORB is passed to _this_object.
    return BaseElementHelper.narrow(
    super._this_object(orb));
  }


} // class BaseElementPOA
