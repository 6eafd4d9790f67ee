/*
 * Receives remote calls for ApplElemAccess and forwards them to the abstract operations in
 * ApplElemAccessOperations, which a subclass implements. A static table turns each of the twenty
 * operation names into a switch index. The matching case in _invoke unmarshals the arguments in
 * parameter order through their helpers and invokes the operation. It then asks the
 * ResponseHandler for a reply stream and marshals the result into it. An AoException from the
 * operation is written into an exception reply instead.
 */
package org.cytavex.ods;

/**
 * Server skeleton for the IDL interface <tt>ApplElemAccess</tt>.
 */
public abstract class ApplElemAccessPOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.ApplElemAccessOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name to a case index, 0 through 19. It is built once in the static block
   * and only read afterwards, so adding an operation means adding both an entry here and a case
   * with the same number.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("getInstances", new java.lang.Integer (0));
    _methods.put ("getRelInst", new java.lang.Integer (1));
    _methods.put ("setRelInst", new java.lang.Integer (2));
    _methods.put ("insertInstances", new java.lang.Integer (3));
    _methods.put ("updateInstances", new java.lang.Integer (4));
    _methods.put ("deleteInstances", new java.lang.Integer (5));
    _methods.put ("getValueMatrix", new java.lang.Integer (6));
    _methods.put ("setAttributeRights", new java.lang.Integer (7));
    _methods.put ("setElementRights", new java.lang.Integer (8));
    _methods.put ("setInstanceRights", new java.lang.Integer (9));
    _methods.put ("getAttributeRights", new java.lang.Integer (10));
    _methods.put ("getElementRights", new java.lang.Integer (11));
    _methods.put ("getInstanceRights", new java.lang.Integer (12));
    _methods.put ("setElementInitialRights", new java.lang.Integer (13));
    _methods.put ("setInstanceInitialRights", new java.lang.Integer (14));
    _methods.put ("setInitialRightReference", new java.lang.Integer (15));
    _methods.put ("getInitialRightReference", new java.lang.Integer (16));
    _methods.put ("getElementInitialRights", new java.lang.Integer (17));
    _methods.put ("getInstanceInitialRights", new java.lang.Integer (18));
    _methods.put ("getInstancesExt", new java.lang.Integer (19));
  }

  /**
   * Called by the ORB for each request on this servant. $method is the operation name, in holds
   * the arguments, and $rh supplies the reply stream that is returned.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // The lookup uses the exact operation name; an unknown name ends the call with BAD_OPERATION,
    // minor code 0, before anything is read from in.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each case declares its locals inside its own braces, so names such as aid or elem can repeat
    // across cases.
    switch (__method.intValue ())
    {
       // Reads the query structure, then the count as a 32-bit T_LONG, and returns the result sets
       // as an ElemResultSet sequence.
       case 0:  // org/cytavex/ods/ApplElemAccess/getInstances
       {
         try {
           // Arguments must be read in the same order the client wrote them, because the stream
           // carries no field names.
           org.cytavex.ods.QueryStructure aoq = org.cytavex.ods.QueryStructureHelper.read (in);
           int how_many = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.ElemResultSet[] $result = null;
           $result = this.getInstances (aoq, how_many);
           // The reply is requested only after the call returns, so if getInstances throws, the
           // catch can still create an exception reply.
           out = $rh.createReply();
           org.cytavex.ods.ElemResultSetSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // relName is read through NameHelper; the related ids come back as an S_LONGLONG sequence
       // of T_LONGLONG values.
       case 1:  // org/cytavex/ods/ApplElemAccess/getRelInst
       {
         try {
           org.cytavex.ods.ElemId elem = org.cytavex.ods.ElemIdHelper.read (in);
           String relName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.T_LONGLONG[] $result = null;
           $result = this.getRelInst (elem, relName);
           out = $rh.createReply();
           org.cytavex.ods.S_LONGLONGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reads four arguments, ending with the SetType. There is no result, so a successful call
       // sends an empty reply.
       case 2:  // org/cytavex/ods/ApplElemAccess/setRelInst
       {
         try {
           org.cytavex.ods.ElemId elem = org.cytavex.ods.ElemIdHelper.read (in);
           String relName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.T_LONGLONG[] instIds = org.cytavex.ods.S_LONGLONGHelper.read (in);
           org.cytavex.ods.SetType type = org.cytavex.ods.SetTypeHelper.read (in);
           this.setRelInst (elem, relName, instIds, type);
           // createReply is still called although there is no result to write, so _invoke returns
           // a reply stream for the void operation.
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The whole batch of AIDNameValueSeqUnitId entries arrives as one sequence, and the
       // returned ElemId array is sent back as one sequence.
       case 3:  // org/cytavex/ods/ApplElemAccess/insertInstances
       {
         try {
           org.cytavex.ods.AIDNameValueSeqUnitId[] val = org.cytavex.ods.AIDNameValueSeqUnitIdSequenceHelper.read (in);
           org.cytavex.ods.ElemId[] $result = null;
           $result = this.insertInstances (val);
           out = $rh.createReply();
           org.cytavex.ods.ElemIdSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reads the same input sequence as insertInstances, but nothing is written after
       // createReply because updateInstances returns nothing.
       case 4:  // org/cytavex/ods/ApplElemAccess/updateInstances
       {
         try {
           org.cytavex.ods.AIDNameValueSeqUnitId[] val = org.cytavex.ods.AIDNameValueSeqUnitIdSequenceHelper.read (in);
           this.updateInstances (val);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reads aid, then the instIds sequence; the reply carries no body.
       case 5:  // org/cytavex/ods/ApplElemAccess/deleteInstances
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG[] instIds = org.cytavex.ods.S_LONGLONGHelper.read (in);
           this.deleteInstances (aid, instIds);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Takes a single ElemId and returns one ValueMatrix, written by ValueMatrixHelper.
       case 6:  // org/cytavex/ods/ApplElemAccess/getValueMatrix
       {
         try {
           org.cytavex.ods.ElemId elem = org.cytavex.ods.ElemIdHelper.read (in);
           org.cytavex.ods.ValueMatrix $result = null;
           $result = this.getValueMatrix (elem);
           out = $rh.createReply();
           org.cytavex.ods.ValueMatrixHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reads aid, attrName, usergroupId, rights as a 32-bit T_LONG, and then the RightsSet. Case
       // 8 drops attrName, and case 9 puts the instIds sequence in its place.
       case 7:  // org/cytavex/ods/ApplElemAccess/setAttributeRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           String attrName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.T_LONGLONG usergroupId = org.cytavex.ods.T_LONGLONGHelper.read (in);
           // rights is read with T_LONGHelper and reaches the operation as a plain Java int.
           int rights = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read (in);
           this.setAttributeRights (aid, attrName, usergroupId, rights, set);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // org/cytavex/ods/ApplElemAccess/setElementRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG usergroupId = org.cytavex.ods.T_LONGLONGHelper.read (in);
           int rights = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read (in);
           this.setElementRights (aid, usergroupId, rights, set);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // org/cytavex/ods/ApplElemAccess/setInstanceRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG[] instIds = org.cytavex.ods.S_LONGLONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG usergroupId = org.cytavex.ods.T_LONGLONGHelper.read (in);
           int rights = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read (in);
           this.setInstanceRights (aid, instIds, usergroupId, rights, set);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The three rights getters, cases 10 to 12, all answer with an ACL sequence. They differ
       // only in the arguments read: aid with attrName, aid alone, or aid with iid.
       case 10:  // org/cytavex/ods/ApplElemAccess/getAttributeRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           String attrName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.ACL[] $result = null;
           $result = this.getAttributeRights (aid, attrName);
           out = $rh.createReply();
           org.cytavex.ods.ACLSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // org/cytavex/ods/ApplElemAccess/getElementRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.ACL[] $result = null;
           $result = this.getElementRights (aid);
           out = $rh.createReply();
           org.cytavex.ods.ACLSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // org/cytavex/ods/ApplElemAccess/getInstanceRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           // iid is a single T_LONGLONG, unlike the instIds sequence read by the instance setters.
           org.cytavex.ods.T_LONGLONG iid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.ACL[] $result = null;
           $result = this.getInstanceRights (aid, iid);
           out = $rh.createReply();
           org.cytavex.ods.ACLSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The initial-rights setters read refAid between rights and set; case 14 also reads the
       // instIds sequence after aid, as case 9 does.
       case 13:  // org/cytavex/ods/ApplElemAccess/setElementInitialRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG usergroupId = org.cytavex.ods.T_LONGLONGHelper.read (in);
           int rights = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG refAid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read (in);
           this.setElementInitialRights (aid, usergroupId, rights, refAid, set);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // org/cytavex/ods/ApplElemAccess/setInstanceInitialRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           // instIds goes through S_LONGLONGHelper, the same helper that reads or writes id
           // sequences in cases 1, 2, 5 and 9.
           org.cytavex.ods.T_LONGLONG[] instIds = org.cytavex.ods.S_LONGLONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG usergroupId = org.cytavex.ods.T_LONGLONGHelper.read (in);
           int rights = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG refAid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read (in);
           this.setInstanceInitialRights (aid, instIds, usergroupId, rights, refAid, set);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // refName is read through NameHelper and sits between aid and the RightsSet; nothing is
       // returned.
       case 15:  // org/cytavex/ods/ApplElemAccess/setInitialRightReference
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           String refName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read (in);
           this.setInitialRightReference (aid, refName, set);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Returns a string array that NameSequenceHelper writes as a sequence of names.
       case 16:  // org/cytavex/ods/ApplElemAccess/getInitialRightReference
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           String[] $result = null;
           $result = this.getInitialRightReference (aid);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Cases 17 and 18 both answer with an InitialRight sequence; case 18 also reads iid after
       // aid.
       case 17:  // org/cytavex/ods/ApplElemAccess/getElementInitialRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.InitialRight[] $result = null;
           $result = this.getElementInitialRights (aid);
           out = $rh.createReply();
           org.cytavex.ods.InitialRightSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // org/cytavex/ods/ApplElemAccess/getInstanceInitialRights
       {
         try {
           org.cytavex.ods.T_LONGLONG aid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.T_LONGLONG iid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.InitialRight[] $result = null;
           $result = this.getInstanceInitialRights (aid, iid);
           out = $rh.createReply();
           org.cytavex.ods.InitialRightSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Extended counterpart of case 0: the count is the same 32-bit value, but the query and the
       // result sets use the Ext structures and their helpers.
       case 19:  // org/cytavex/ods/ApplElemAccess/getInstancesExt
       {
         try {
           org.cytavex.ods.QueryStructureExt aoq = org.cytavex.ods.QueryStructureExtHelper.read (in);
           int how_many = org.cytavex.ods.T_LONGHelper.read (in);
           org.cytavex.ods.ResultSetExt[] $result = null;
           $result = this.getInstancesExt (aoq, how_many);
           out = $rh.createReply();
           org.cytavex.ods.ResultSetExtSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // For each handled case, out holds the stream from either createReply or createExceptionReply.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/ApplElemAccess:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // A copy is returned so callers cannot change the shared id array.
    return (String[])__ids.clone ();
  }

  /**
   * Narrows the generic reference from _this_object to the typed ApplElemAccess interface.
   */
  public ApplElemAccess _this() 
  {
    return ApplElemAccessHelper.narrow(
    super._this_object());
  }

  /**
   * Same narrowing, but the given ORB is passed to _this_object.
   */
  public ApplElemAccess _this(org.omg.CORBA.ORB orb) 
  {
    return ApplElemAccessHelper.narrow(
    super._this_object(orb));
  }


} // class ApplElemAccessPOA
