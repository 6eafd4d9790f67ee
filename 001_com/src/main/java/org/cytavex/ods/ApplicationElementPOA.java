/*
 * Dispatches incoming requests for the ApplicationElement interface to a servant. A static table
 * turns each operation name into a case number. _invoke reads that operation's arguments from the
 * request stream, calls the matching operation method, and marshals either the result or an
 * AoException into the reply. The class is abstract and a concrete subclass supplies the operation
 * bodies. _all_interfaces reports the single repository id, and the _this variants turn the
 * servant into a narrowed ApplicationElement reference through ApplicationElementHelper.
 */
package org.cytavex.ods;



/**
 * Extends Servant so a POA can host it, and implements InvokeHandler so the ORB hands every
 * request to _invoke.
 */
public abstract class ApplicationElementPOA extends org.omg.PortableServer.Servant
 implements ApplicationElementOperations, org.omg.CORBA.portable.InvokeHandler
{


  /**
   * One table is shared by every servant of this class and is written only during class
   * initialization, so concurrent requests only read it. Keys are IDL operation names exactly as
   * they arrive in requests, so renaming a key breaks dispatch for that operation.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    // Each number must match a case label in _invoke. Adding an operation means adding both an
    // entry here and a case with the same number. A name missing from the table fails the null
    // check, and a number without a case reaches the default branch; both end in BAD_OPERATION.
    _methods.put ("createAttribute", new java.lang.Integer (0));
    _methods.put ("createInstance", new java.lang.Integer (1));
    _methods.put ("getAllRelatedElements", new java.lang.Integer (2));
    _methods.put ("getAllRelations", new java.lang.Integer (3));
    _methods.put ("getAttributeByBaseName", new java.lang.Integer (4));
    _methods.put ("getAttributeByName", new java.lang.Integer (5));
    _methods.put ("getAttributes", new java.lang.Integer (6));
    _methods.put ("getBaseElement", new java.lang.Integer (7));
    _methods.put ("getId", new java.lang.Integer (8));
    _methods.put ("getInstanceById", new java.lang.Integer (9));
    _methods.put ("getInstanceByName", new java.lang.Integer (10));
    _methods.put ("getInstances", new java.lang.Integer (11));
    _methods.put ("getName", new java.lang.Integer (12));
    _methods.put ("getRelatedElementsByRelationship", new java.lang.Integer (13));
    _methods.put ("getRelationsByType", new java.lang.Integer (14));
    _methods.put ("listAllRelatedElements", new java.lang.Integer (15));
    _methods.put ("listAttributes", new java.lang.Integer (16));
    _methods.put ("listInstances", new java.lang.Integer (17));
    _methods.put ("listRelatedElementsByRelationship", new java.lang.Integer (18));
    _methods.put ("removeAttribute", new java.lang.Integer (19));
    _methods.put ("removeInstance", new java.lang.Integer (20));
    _methods.put ("setBaseElement", new java.lang.Integer (21));
    _methods.put ("setName", new java.lang.Integer (22));
    // Numbers 0 to 22 follow the names in alphabetical order, and the entries from here on do not.
    // Numbers only need to be unique and to match their case labels.
    _methods.put ("setRights", new java.lang.Integer (23));
    _methods.put ("getRights", new java.lang.Integer (24));
    _methods.put ("getInitialRights", new java.lang.Integer (25));
    _methods.put ("setInitialRights", new java.lang.Integer (26));
    _methods.put ("setInitialRightRelation", new java.lang.Integer (27));
    _methods.put ("getInitialRightRelations", new java.lang.Integer (28));
    _methods.put ("getSecurityLevel", new java.lang.Integer (29));
    _methods.put ("setSecurityLevel", new java.lang.Integer (30));
    _methods.put ("getApplicationStructure", new java.lang.Integer (31));
    _methods.put ("createInstances", new java.lang.Integer (32));
    _methods.put ("getRelationsByBaseName", new java.lang.Integer (33));
  }

  /**
   * $method is the operation name taken from the request, in is positioned at its first argument,
   * and $rh builds the reply stream. The returned stream holds either the normal reply or the user
   * exception reply.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Every case assigns this through $rh before its break, either in the try or in the catch. So
    // on a normal path the final return never sees null.
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An operation name that is not in the table is rejected before any servant code runs, with
    // minor code 0 and completion status COMPLETED_MAYBE.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       // Takes no arguments: createAttribute is called and its ApplicationAttribute reference is
       // written with its helper. The reply stream is created only after the call returns, so an
       // AoException raised by the operation can still produce an exception reply. The same order
       // is used in every case below.
       case 0:
       {
         // Only AoException is caught and written as a user exception reply. Any other exception
         // thrown while reading arguments or running the operation leaves _invoke for the ORB to
         // handle.
         try {
           org.cytavex.ods.ApplicationAttribute $result = null;
           $result = this.createAttribute ();
           out = $rh.createReply();
           org.cytavex.ods.ApplicationAttributeHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:
       {
         try {
           // The single argument is read with NameHelper before the call. Arguments must be read
           // in the order and with the types the client wrote them, so each helper here has to
           // match the IDL parameter type.
           String ieName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.InstanceElement $result = null;
           $result = this.createInstance (ieName);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:
       {
         try {
           // The whole returned array of element references goes out as one sequence through
           // ApplicationElementSequenceHelper.
           org.cytavex.ods.ApplicationElement $result[] = null;
           $result = this.getAllRelatedElements ();
           out = $rh.createReply();
           org.cytavex.ods.ApplicationElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:
       {
         try {
           // Same shape as case 2, but for ApplicationRelation references, written with
           // ApplicationRelationSequenceHelper.
           org.cytavex.ods.ApplicationRelation $result[] = null;
           $result = this.getAllRelations ();
           out = $rh.createReply();
           org.cytavex.ods.ApplicationRelationSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:
       {
         try {
           // Cases 4 and 5 both read one name with NameHelper and both reply with a single
           // ApplicationAttribute. They differ only in which lookup method receives the name.
           String baName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.ApplicationAttribute $result = null;
           $result = this.getAttributeByBaseName (baName);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationAttributeHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:
       {
         try {
           String aaName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.ApplicationAttribute $result = null;
           $result = this.getAttributeByName (aaName);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationAttributeHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:
       {
         try {
           // The argument is read as a pattern with PatternHelper rather than NameHelper. Matching
           // is left to getAttributes, and every attribute it returns goes back as one sequence.
           String aaPattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.ApplicationAttribute $result[] = null;
           $result = this.getAttributes (aaPattern);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationAttributeSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:
       {
         try {
           org.cytavex.ods.BaseElement $result = null;
           // BaseElement is returned as an object reference through BaseElementHelper, the same
           // helper that case 21 uses to read one.
           $result = this.getBaseElement ();
           out = $rh.createReply();
           org.cytavex.ods.BaseElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:
       {
         try {
           org.cytavex.ods.T_LONGLONG $result = null;
           // For example, the name "getId" maps to 8 in the table and lands here. The reply
           // carries only the T_LONGLONG value that its helper writes.
           $result = this.getId ();
           out = $rh.createReply();
           org.cytavex.ods.T_LONGLONGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:
       {
         try {
           // The id is unmarshalled into a T_LONGLONG before the lookup; case 20 reads the same
           // type first for removeInstance.
           org.cytavex.ods.T_LONGLONG ieId = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.InstanceElement $result = null;
           $result = this.getInstanceById (ieId);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 10:
       {
         try {
           String ieName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.InstanceElement $result = null;
           // Same argument and reply as case 1, but it looks up an existing instance by name
           // instead of creating one.
           $result = this.getInstanceByName (ieName);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 11:
       {
         try {
           String iePattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.InstanceElementIterator $result = null;
           // The reply carries only the InstanceElementIterator object reference, not the
           // instances themselves; the client reaches them through calls on that iterator.
           $result = this.getInstances (iePattern);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementIteratorHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 12:
       {
         try {
           String $result = null;
           // The result is written with write_string directly instead of through a helper, because
           // the return type is a plain IDL string.
           $result = this.getName ();
           out = $rh.createReply();
           out.write_string ($result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 13:
       {
         try {
           org.cytavex.ods.Relationship aeRelationship = org.cytavex.ods.RelationshipHelper.read (in);
           org.cytavex.ods.ApplicationElement $result[] = null;
           // Reads one Relationship and replies with element references. Case 18 takes the same
           // argument type but replies with names only.
           $result = this.getRelatedElementsByRelationship (aeRelationship);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 14:
       {
         try {
           // The RelationType argument is read with its helper, and the matching relations go back
           // as one ApplicationRelation sequence.
           org.cytavex.ods.RelationType aeRelationType = org.cytavex.ods.RelationTypeHelper.read (in);
           org.cytavex.ods.ApplicationRelation $result[] = null;
           $result = this.getRelationsByType (aeRelationType);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationRelationSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 15:
       {
         try {
           String $result[] = null;
           // Takes no arguments; the related elements come back as a name sequence rather than as
           // object references, in contrast to case 2.
           $result = this.listAllRelatedElements ();
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 16:
       {
         try {
           String aaPattern = org.cytavex.ods.PatternHelper.read (in);
           String $result[] = null;
           // Same pattern argument as case 6, but the reply holds only attribute names, written
           // with NameSequenceHelper.
           $result = this.listAttributes (aaPattern);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 17:
       {
         try {
           String aaPattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.NameIterator $result = null;
           // Like case 11, the reply holds a NameIterator reference rather than the names
           // themselves.
           $result = this.listInstances (aaPattern);
           out = $rh.createReply();
           org.cytavex.ods.NameIteratorHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 18:
       {
         try {
           org.cytavex.ods.Relationship aeRelationship = org.cytavex.ods.RelationshipHelper.read (in);
           String $result[] = null;
           // Same argument as case 13, but the reply is a sequence of names.
           $result = this.listRelatedElementsByRelationship (aeRelationship);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 19:
       {
         try {
           // removeAttribute returns nothing, so a reply is created with no body. The client
           // learns only that the call succeeded, or gets the AoException. Cases 20 to 23, 26, 27
           // and 30 follow the same empty-reply shape.
           org.cytavex.ods.ApplicationAttribute applAttr = org.cytavex.ods.ApplicationAttributeHelper.read (in);
           this.removeAttribute (applAttr);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 20:
       {
         try {
           // Two arguments are read in order, the id and then the recursive flag. Swapping these
           // reads would misinterpret the stream, because a T_LONGLONG and a boolean have
           // different encodings.
           org.cytavex.ods.T_LONGLONG ieId = org.cytavex.ods.T_LONGLONGHelper.read (in);
           boolean recursive = org.cytavex.ods.T_BOOLEANHelper.read (in);
           this.removeInstance (ieId, recursive);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 21:
       {
         try {
           // The base element arrives as an object reference and is passed on as is; no reply body
           // follows.
           org.cytavex.ods.BaseElement baseElem = org.cytavex.ods.BaseElementHelper.read (in);
           this.setBaseElement (baseElem);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 22:
       {
         try {
           // The new name is read with NameHelper, the same helper used for the name lookups
           // above.
           String aeName = org.cytavex.ods.NameHelper.read (in);
           this.setName (aeName);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 23:
       {
         try {
           // Three arguments in order: the user group as an InstanceElement reference, the rights
           // as a T_LONG read into an int, and a RightsSet.
           org.cytavex.ods.InstanceElement usergroup = org.cytavex.ods.InstanceElementHelper.read (in);
           int rights = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read (in);
           this.setRights (usergroup, rights, set);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 24:
       {
         try {
           org.cytavex.ods.ACL $result[] = null;
           // Takes no arguments; the ACL entries go back as one sequence through
           // ACLSequenceHelper.
           $result = this.getRights ();
           out = $rh.createReply();
           org.cytavex.ods.ACLSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 25:
       {
         try {
           org.cytavex.ods.InitialRight $result[] = null;
           // Takes no arguments; the InitialRight entries go back as one sequence through
           // InitialRightSequenceHelper.
           $result = this.getInitialRights ();
           out = $rh.createReply();
           org.cytavex.ods.InitialRightSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 26:
       {
         try {
           // Four arguments in order: the user group reference, int rights, a T_LONGLONG refAid,
           // and a RightsSet. They are passed to setInitialRights in the same order.
           org.cytavex.ods.InstanceElement usergroup = org.cytavex.ods.InstanceElementHelper.read (in);
           int rights = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG refAid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.RightsSet rset = org.cytavex.ods.RightsSetHelper.read (in);
           this.setInitialRights (usergroup, rights, refAid, rset);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 27:
       {
         try {
           // Reads an ApplicationRelation reference and then a boolean, and passes both to
           // setInitialRightRelation.
           org.cytavex.ods.ApplicationRelation applRel = org.cytavex.ods.ApplicationRelationHelper.read (in);
           boolean set = org.cytavex.ods.T_BOOLEANHelper.read (in);
           this.setInitialRightRelation (applRel, set);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 28:
       {
         try {
           org.cytavex.ods.ApplicationRelation $result[] = null;
           // Takes no arguments; the relations come back through the same sequence helper as cases
           // 3, 14 and 33.
           $result = this.getInitialRightRelations ();
           out = $rh.createReply();
           org.cytavex.ods.ApplicationRelationSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 29:
       {
         try {
           // The int result starts at 0 and is overwritten by the call. It is written with
           // write_long, which carries a 32-bit IDL long matching the Java int.
           int $result = (int)0;
           $result = this.getSecurityLevel ();
           out = $rh.createReply();
           out.write_long ($result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 30:
       {
         try {
           // The int security level is read before the RightsSet, in the same order
           // setSecurityLevel takes them.
           int secLevel = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.RightsSet rset = org.cytavex.ods.RightsSetHelper.read (in);
           this.setSecurityLevel (secLevel, rset);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 31:
       {
         try {
           org.cytavex.ods.ApplicationStructure $result = null;
           // Takes no arguments; the reply holds the ApplicationStructure written with its helper.
           $result = this.getApplicationStructure ();
           out = $rh.createReply();
           org.cytavex.ods.ApplicationStructureHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 32:
       {
         try {
           // Reads two sequence arguments in order: NameValueSeqUnit entries, then
           // ApplicationRelationInstanceElementSeq entries. The InstanceElement references that
           // createInstances returns go back as one sequence.
           org.cytavex.ods.NameValueSeqUnit attributes[] = org.cytavex.ods.NameValueSeqUnitSequenceHelper.read (in);
           org.cytavex.ods.ApplicationRelationInstanceElementSeq relatedInstances[] = org.cytavex.ods.ApplicationRelationInstanceElementSeqSequenceHelper.read (in);
           org.cytavex.ods.InstanceElement $result[] = null;
           $result = this.createInstances (attributes, relatedInstances);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 33:
       {
         try {
           // A single name is read with NameHelper, and the matching relations go back as an
           // ApplicationRelation sequence.
           String baseRelName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.ApplicationRelation $result[] = null;
           $result = this.getRelationsByBaseName (baseRelName);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationRelationSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reached only by a table number that has no case here, and it throws the same exception as
       // an unknown operation name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // The stream returned here is either the normal reply or the exception reply built inside the
    // case that ran.
    return out;
  }

  /**
   * Holds one repository id, the same string as ApplicationElementHelper's id, so servants of this
   * class report exactly one interface.
   */
  private static final String _type_ids[] = {
    "IDL:org/cytavex/ods/ApplicationElement:1.0"
  };

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // A clone is returned so a caller cannot change the shared static array. poa and objectId are
    // not consulted, because every servant of this class supports the same interface.
    return (String[])_type_ids.clone ();
  }

  /**
   * Asks the POA machinery for this servant's object reference through _this_object, then narrows
   * it to ApplicationElement, either by cast or by wrapping it in a new stub.
   */
  public ApplicationElement _this() 
  {
    return ApplicationElementHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this() but with an explicit ORB, for a servant that is not yet associated with one;
   * _this_object(orb) binds the servant to that ORB before producing the reference.
   */
  public ApplicationElement _this(org.omg.CORBA.ORB orb) 
  {
    return ApplicationElementHelper.narrow(
    super._this_object(orb));
  }


}
