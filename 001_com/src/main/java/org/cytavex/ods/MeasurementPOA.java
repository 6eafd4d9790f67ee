/*
 * Dispatches incoming Measurement requests to an implementation supplied by a subclass, which
 * provides the MeasurementOperations methods. The ORB calls _invoke with an operation name. A
 * static table turns that name into a case number. The case reads the arguments from the request
 * stream, calls the matching method, and writes either the result or an AoException into a reply
 * stream taken from the ResponseHandler. _all_interfaces reports the repository ids this servant
 * supports, and the _this overloads turn the servant into a Measurement reference through
 * MeasurementHelper.narrow.
 */
package org.cytavex.ods;

/**
 * Server skeleton for the IDL interface <tt>Measurement</tt>.
 */
public abstract class MeasurementPOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.MeasurementOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Shared by all instances and filled once in the static initializer; afterwards the shown code
   * only reads it, and Hashtable's synchronized get lets concurrent requests look up operations
   * without extra locking.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  /**
   * Numbers 32 to 35 are the four operations declared in MeasurementOperations itself; the others
   * come through its parent interface. Every number must match a case label in _invoke, so adding
   * or renaming an operation means changing both places. Keys are exact IDL operation names, and
   * lookup is case-sensitive.
   */
  static
  {
    _methods.put ("addInstanceAttribute", new java.lang.Integer (0));
    _methods.put ("createRelation", new java.lang.Integer (1));
    _methods.put ("getApplicationElement", new java.lang.Integer (2));
    _methods.put ("getAsamPath", new java.lang.Integer (3));
    _methods.put ("getId", new java.lang.Integer (4));
    _methods.put ("getName", new java.lang.Integer (5));
    _methods.put ("getRelatedInstances", new java.lang.Integer (6));
    _methods.put ("getRelatedInstancesByRelationship", new java.lang.Integer (7));
    _methods.put ("getValue", new java.lang.Integer (8));
    _methods.put ("getValueByBaseName", new java.lang.Integer (9));
    _methods.put ("listAttributes", new java.lang.Integer (10));
    _methods.put ("listRelatedInstances", new java.lang.Integer (11));
    _methods.put ("listRelatedInstancesByRelationship", new java.lang.Integer (12));
    _methods.put ("removeInstanceAttribute", new java.lang.Integer (13));
    _methods.put ("removeRelation", new java.lang.Integer (14));
    _methods.put ("renameInstanceAttribute", new java.lang.Integer (15));
    _methods.put ("setName", new java.lang.Integer (16));
    _methods.put ("setValue", new java.lang.Integer (17));
    _methods.put ("upcastMeasurement", new java.lang.Integer (18));
    _methods.put ("upcastSubMatrix", new java.lang.Integer (19));
    _methods.put ("getValueInUnit", new java.lang.Integer (20));
    _methods.put ("setValueSeq", new java.lang.Integer (21));
    _methods.put ("setRights", new java.lang.Integer (22));
    _methods.put ("getRights", new java.lang.Integer (23));
    _methods.put ("getInitialRights", new java.lang.Integer (24));
    _methods.put ("setInitialRights", new java.lang.Integer (25));
    _methods.put ("shallowCopy", new java.lang.Integer (26));
    _methods.put ("deepCopy", new java.lang.Integer (27));
    _methods.put ("getValueSeq", new java.lang.Integer (28));
    _methods.put ("destroy", new java.lang.Integer (29));
    _methods.put ("compare", new java.lang.Integer (30));
    _methods.put ("createRelatedInstances", new java.lang.Integer (31));
    _methods.put ("createSMatLink", new java.lang.Integer (32));
    _methods.put ("getSMatLinks", new java.lang.Integer (33));
    _methods.put ("getValueMatrix", new java.lang.Integer (34));
    _methods.put ("removeSMatLink", new java.lang.Integer (35));
  }

  /**
   * $method is the operation name from the request, and in is positioned at its marshalled
   * arguments. The returned stream is the reply the ORB sends back. Only AoException is turned
   * into an exception reply; any other exception thrown by an implementation method propagates to
   * the ORB unchanged.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Every case assigns this, either to a normal reply or to an exception reply, before its
    // break.
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unknown name, for example a misspelled "getNames", maps to null and is rejected with
    // BAD_OPERATION before any argument is read; COMPLETED_MAYBE leaves the client unsure whether
    // anything ran.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each case keeps the same order: read all arguments, call the operation, then create the
    // reply and write any result into it. The result can only be written once createReply has
    // supplied the stream.
    switch (__method.intValue ())
    {
       case 0:  // org/cytavex/ods/Measurement/addInstanceAttribute
       {
         try {
           // A single struct argument is read whole by its helper before the implementation sees
           // it.
           org.cytavex.ods.NameValueUnit instAttr = org.cytavex.ods.NameValueUnitHelper.read (in);
           this.addInstanceAttribute (instAttr);
           // A void operation writes nothing after createReply; the empty reply alone signals
           // success.
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           // createReply runs only after the operation returns, so an AoException always produces
           // a fresh exception reply holding just the marshalled exception, never a half-written
           // normal reply.
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // org/cytavex/ods/Measurement/createRelation
       {
         try {
           // Arguments must be read in IDL parameter order: the relation first, then the instance.
           // Swapping the two reads would decode the stream's bytes as the wrong types.
           org.cytavex.ods.ApplicationRelation relation = org.cytavex.ods.ApplicationRelationHelper.read (in);
           org.cytavex.ods.InstanceElement instElem = org.cytavex.ods.InstanceElementHelper.read (in);
           this.createRelation (relation, instElem);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // org/cytavex/ods/Measurement/getApplicationElement
       {
         try {
           // Starts as null and is then assigned. If getApplicationElement throws, the code skips
           // both createReply and the result write.
           org.cytavex.ods.ApplicationElement $result = null;
           $result = this.getApplicationElement ();
           out = $rh.createReply();
           org.cytavex.ods.ApplicationElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // org/cytavex/ods/Measurement/getAsamPath
       {
         try {
           String $result = null;
           $result = this.getAsamPath ();
           out = $rh.createReply();
           // The path is sent through NameHelper, which writes it as a plain CORBA string.
           org.cytavex.ods.NameHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // org/cytavex/ods/Measurement/getId
       {
         try {
           org.cytavex.ods.T_LONGLONG $result = null;
           $result = this.getId ();
           out = $rh.createReply();
           org.cytavex.ods.T_LONGLONGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // org/cytavex/ods/Measurement/getName
       {
         try {
           String $result = null;
           $result = this.getName ();
           out = $rh.createReply();
           org.cytavex.ods.NameHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // org/cytavex/ods/Measurement/getRelatedInstances
       {
         try {
           org.cytavex.ods.ApplicationRelation applRel = org.cytavex.ods.ApplicationRelationHelper.read (in);
           // The pattern arrives as a plain string through PatternHelper; any matching happens in
           // the implementation, not here.
           String iePattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.InstanceElementIterator $result = null;
           $result = this.getRelatedInstances (applRel, iePattern);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementIteratorHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // org/cytavex/ods/Measurement/getRelatedInstancesByRelationship
       {
         try {
           // This variant reads a Relationship value where case 6 reads an ApplicationRelation;
           // the pattern follows in both cases.
           org.cytavex.ods.Relationship ieRelationship = org.cytavex.ods.RelationshipHelper.read (in);
           String iePattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.InstanceElementIterator $result = null;
           $result = this.getRelatedInstancesByRelationship (ieRelationship, iePattern);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementIteratorHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // org/cytavex/ods/Measurement/getValue
       {
         try {
           String attrName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.NameValueUnit $result = null;
           // The attribute name is the only argument; the NameValueUnit returned goes back through
           // its helper.
           $result = this.getValue (attrName);
           out = $rh.createReply();
           org.cytavex.ods.NameValueUnitHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // org/cytavex/ods/Measurement/getValueByBaseName
       {
         try {
           String baseAttrName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.NameValueUnit $result = null;
           $result = this.getValueByBaseName (baseAttrName);
           out = $rh.createReply();
           org.cytavex.ods.NameValueUnitHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // org/cytavex/ods/Measurement/listAttributes
       {
         try {
           String iaPattern = org.cytavex.ods.PatternHelper.read (in);
           // The attribute-type enum is read after the pattern, matching the order in which the
           // caller wrote them.
           org.cytavex.ods.AttrType aType = org.cytavex.ods.AttrTypeHelper.read (in);
           String[] $result = null;
           $result = this.listAttributes (iaPattern, aType);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // org/cytavex/ods/Measurement/listRelatedInstances
       {
         try {
           org.cytavex.ods.ApplicationRelation ieRelation = org.cytavex.ods.ApplicationRelationHelper.read (in);
           String iePattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.NameIterator $result = null;
           $result = this.listRelatedInstances (ieRelation, iePattern);
           out = $rh.createReply();
           // NameIteratorHelper.write sends an object reference, so the client gets a remote
           // iterator to page through names rather than the names themselves.
           org.cytavex.ods.NameIteratorHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // org/cytavex/ods/Measurement/listRelatedInstancesByRelationship
       {
         try {
           org.cytavex.ods.Relationship ieRelationship = org.cytavex.ods.RelationshipHelper.read (in);
           String iePattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.NameIterator $result = null;
           $result = this.listRelatedInstancesByRelationship (ieRelationship, iePattern);
           out = $rh.createReply();
           org.cytavex.ods.NameIteratorHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // org/cytavex/ods/Measurement/removeInstanceAttribute
       {
         try {
           String attrName = org.cytavex.ods.NameHelper.read (in);
           // A lone Name string is read; the reply is empty unless removeInstanceAttribute throws
           // AoException.
           this.removeInstanceAttribute (attrName);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // org/cytavex/ods/Measurement/removeRelation
       {
         try {
           org.cytavex.ods.ApplicationRelation applRel = org.cytavex.ods.ApplicationRelationHelper.read (in);
           // The same two-argument order as createRelation: the relation first, then the instance.
           org.cytavex.ods.InstanceElement instElem_nm = org.cytavex.ods.InstanceElementHelper.read (in);
           this.removeRelation (applRel, instElem_nm);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // org/cytavex/ods/Measurement/renameInstanceAttribute
       {
         try {
           String oldName = org.cytavex.ods.NameHelper.read (in);
           // oldName is read before newName, and both are Name strings, so swapping the reads
           // would rename in the opposite direction, for example turning "b" into "a" instead of
           // "a" into "b".
           String newName = org.cytavex.ods.NameHelper.read (in);
           this.renameInstanceAttribute (oldName, newName);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // org/cytavex/ods/Measurement/setName
       {
         try {
           String iaName = org.cytavex.ods.NameHelper.read (in);
           // setName reads a single Name string and returns nothing.
           this.setName (iaName);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 17:  // org/cytavex/ods/Measurement/setValue
       {
         try {
           org.cytavex.ods.NameValueUnit value = org.cytavex.ods.NameValueUnitHelper.read (in);
           this.setValue (value);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // org/cytavex/ods/Measurement/upcastMeasurement
       {
         try {
           org.cytavex.ods.Measurement $result = null;
           // Takes no arguments; the result is sent by MeasurementHelper.write as an object
           // reference through write_Object.
           $result = this.upcastMeasurement ();
           out = $rh.createReply();
           org.cytavex.ods.MeasurementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // org/cytavex/ods/Measurement/upcastSubMatrix
       {
         try {
           org.cytavex.ods.SubMatrix $result = null;
           $result = this.upcastSubMatrix ();
           out = $rh.createReply();
           org.cytavex.ods.SubMatrixHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // org/cytavex/ods/Measurement/getValueInUnit
       {
         try {
           // A single NameUnit argument selects the attribute and target unit; the converted value
           // returns as a NameValueUnit.
           org.cytavex.ods.NameUnit attr = org.cytavex.ods.NameUnitHelper.read (in);
           org.cytavex.ods.NameValueUnit $result = null;
           $result = this.getValueInUnit (attr);
           out = $rh.createReply();
           org.cytavex.ods.NameValueUnitHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // org/cytavex/ods/Measurement/setValueSeq
       {
         try {
           org.cytavex.ods.NameValueUnit[] values = org.cytavex.ods.NameValueUnitSequenceHelper.read (in);
           this.setValueSeq (values);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 22:  // org/cytavex/ods/Measurement/setRights
       {
         try {
           org.cytavex.ods.InstanceElement usergroup = org.cytavex.ods.InstanceElementHelper.read (in);
           // The three arguments are read in this order: usergroup as an object reference, rights
           // as an int through T_LONGHelper, then the RightsSet.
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

       case 23:  // org/cytavex/ods/Measurement/getRights
       {
         try {
           org.cytavex.ods.ACL[] $result = null;
           $result = this.getRights ();
           out = $rh.createReply();
           // The ACL array returns through ACLSequenceHelper; no arguments are read.
           org.cytavex.ods.ACLSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 24:  // org/cytavex/ods/Measurement/getInitialRights
       {
         try {
           org.cytavex.ods.InitialRight[] $result = null;
           $result = this.getInitialRights ();
           out = $rh.createReply();
           org.cytavex.ods.InitialRightSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 25:  // org/cytavex/ods/Measurement/setInitialRights
       {
         try {
           org.cytavex.ods.InstanceElement usergroup = org.cytavex.ods.InstanceElementHelper.read (in);
           int rights = org.cytavex.ods.T_LONGHelper.read (in);
           // setInitialRights differs from setRights only by the refAid read between rights and
           // set, so all four reads must stay in this order.
           org.cytavex.ods.T_LONGLONG refAid = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read (in);
           this.setInitialRights (usergroup, rights, refAid, set);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 26:  // org/cytavex/ods/Measurement/shallowCopy
       {
         try {
           // shallowCopy and deepCopy read the same two T_STRING arguments, name then version, and
           // write the same result type; only the called method differs.
           String newName = org.cytavex.ods.T_STRINGHelper.read (in);
           String newVersion = org.cytavex.ods.T_STRINGHelper.read (in);
           org.cytavex.ods.InstanceElement $result = null;
           $result = this.shallowCopy (newName, newVersion);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 27:  // org/cytavex/ods/Measurement/deepCopy
       {
         try {
           String newName = org.cytavex.ods.T_STRINGHelper.read (in);
           String newVersion = org.cytavex.ods.T_STRINGHelper.read (in);
           org.cytavex.ods.InstanceElement $result = null;
           $result = this.deepCopy (newName, newVersion);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 28:  // org/cytavex/ods/Measurement/getValueSeq
       {
         try {
           // A sequence of attribute names comes in, and a sequence of NameValueUnit values goes
           // out.
           String[] attrNames = org.cytavex.ods.NameSequenceHelper.read (in);
           org.cytavex.ods.NameValueUnit[] $result = null;
           $result = this.getValueSeq (attrNames);
           out = $rh.createReply();
           org.cytavex.ods.NameValueUnitSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 29:  // org/cytavex/ods/Measurement/destroy
       {
         try {
           // No arguments are read and no result is written, so success is an empty reply.
           this.destroy ();
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 30:  // org/cytavex/ods/Measurement/compare
       {
         try {
           org.cytavex.ods.InstanceElement compIeObj = org.cytavex.ods.InstanceElementHelper.read (in);
           org.cytavex.ods.T_LONGLONG $result = null;
           // The instance to compare with is read as an object reference; the comparison result
           // returns through T_LONGLONGHelper.
           $result = this.compare (compIeObj);
           out = $rh.createReply();
           org.cytavex.ods.T_LONGLONGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 31:  // org/cytavex/ods/Measurement/createRelatedInstances
       {
         try {
           org.cytavex.ods.ApplicationRelation applRel = org.cytavex.ods.ApplicationRelationHelper.read (in);
           org.cytavex.ods.NameValueSeqUnit[] attributes = org.cytavex.ods.NameValueSeqUnitSequenceHelper.read (in);
           // The relation, the attribute value sequences and the related-instance groups are read
           // in turn. The created instances go back through InstanceElementSequenceHelper, which
           // writes a count followed by each element.
           org.cytavex.ods.ApplicationRelationInstanceElementSeq[] relatedInstances = org.cytavex.ods.ApplicationRelationInstanceElementSeqSequenceHelper.read (in);
           org.cytavex.ods.InstanceElement[] $result = null;
           $result = this.createRelatedInstances (applRel, attributes, relatedInstances);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 32:  // org/cytavex/ods/Measurement/createSMatLink
       {
         try {
           org.cytavex.ods.SMatLink $result = null;
           // Cases 32 to 35 cover the Measurement-specific operations; this one takes no arguments
           // and returns the new link.
           $result = this.createSMatLink ();
           out = $rh.createReply();
           org.cytavex.ods.SMatLinkHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 33:  // org/cytavex/ods/Measurement/getSMatLinks
       {
         try {
           org.cytavex.ods.SMatLink[] $result = null;
           $result = this.getSMatLinks ();
           out = $rh.createReply();
           // The array of links is written as a sequence through SMatLinkSequenceHelper.
           org.cytavex.ods.SMatLinkSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 34:  // org/cytavex/ods/Measurement/getValueMatrix
       {
         try {
           org.cytavex.ods.ValueMatrix $result = null;
           // No arguments; the ValueMatrix result is marshalled by its own helper.
           $result = this.getValueMatrix ();
           out = $rh.createReply();
           org.cytavex.ods.ValueMatrixHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 35:  // org/cytavex/ods/Measurement/removeSMatLink
       {
         try {
           // The link to remove is read by SMatLinkHelper before removeSMatLink is called; the
           // reply carries no result.
           org.cytavex.ods.SMatLink smLink = org.cytavex.ods.SMatLinkHelper.read (in);
           this.removeSMatLink (smLink);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Every number in the table has a case label, so this only runs if the table and switch
       // fall out of step; it raises the same BAD_OPERATION as an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // The ORB sends this stream back as either a normal reply or an exception reply.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/Measurement:1.0",
    "IDL:org/cytavex/ods/InstanceElement:1.0"};

  /**
   * Ignores both arguments and returns a copy of the id list, Measurement first and then
   * InstanceElement, so callers cannot alter the shared static array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

  /**
   * Gets a reference for this servant from the ORB it is already attached to. narrow then checks
   * it against the Measurement id and wraps it in a Measurement stub.
   */
  public Measurement _this() 
  {
    return MeasurementHelper.narrow(
    super._this_object());
  }

  /**
   * Like _this(), but passes the given ORB to _this_object, which ties the servant to that ORB
   * before the reference is produced.
   */
  public Measurement _this(org.omg.CORBA.ORB orb) 
  {
    return MeasurementHelper.narrow(
    super._this_object(orb));
  }


} // class MeasurementPOA
