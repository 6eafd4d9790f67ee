/*
 * Server-side CORBA skeleton for InstanceElement. The ORB hands each incoming request to _invoke,
 * which maps the operation name to a number through the static methods table. It then unmarshals
 * the arguments from the request stream in their declared order, calls the matching abstract
 * operation that a concrete subclass supplies, and marshals either the result or an AoException
 * into the reply. The methods table and the ids array are static, so every servant instance shares
 * them, and this class only reads them after class initialization. _this returns the object
 * reference for this servant, and _all_interfaces reports the single repository id the servant
 * supports.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Abstract because every operation of InstanceElementOperations is left to a subclass; extending
 * Servant and implementing InvokeHandler lets a POA route requests for this object into _invoke.
 */
public abstract class InstanceElementPOA extends Servant implements InstanceElementOperations, InvokeHandler
{
    // Hashtable of method names. 

    private static java.util.Hashtable methods = new java.util.Hashtable(); 

    /**
     * Fills the name-to-index table once, when the class loads. Each index here must equal the
     * case label in _invoke that handles that operation, so adding an operation means adding both
     * an entry and a case with the same number.
     */
    static 
    {
        methods.put ("addInstanceAttribute", new Integer(0)); 
        methods.put ("createRelation", new Integer(1)); 
        methods.put ("getApplicationElement", new Integer(2)); 
        methods.put ("getAsamPath", new Integer(3)); 
        methods.put ("getId", new Integer(4)); 
        methods.put ("getName", new Integer(5)); 
        methods.put ("getRelatedInstances", new Integer(6)); 
        methods.put ("getRelatedInstancesByRelationship", new Integer(7)); 
        methods.put ("getValue", new Integer(8)); 
        methods.put ("getValueByBaseName", new Integer(9)); 
        methods.put ("listAttributes", new Integer(10)); 
        methods.put ("listRelatedInstances", new Integer(11)); 
        methods.put ("listRelatedInstancesByRelationship", new Integer(12)); 
        methods.put ("removeInstanceAttribute", new Integer(13)); 
        methods.put ("removeRelation", new Integer(14)); 
        methods.put ("renameInstanceAttribute", new Integer(15)); 
        methods.put ("setName", new Integer(16)); 
        methods.put ("setValue", new Integer(17)); 
        methods.put ("upcastMeasurement", new Integer(18)); 
        methods.put ("upcastSubMatrix", new Integer(19)); 
        methods.put ("getValueInUnit", new Integer(20)); 
        methods.put ("setValueSeq", new Integer(21)); 
        methods.put ("setRights", new Integer(22)); 
        methods.put ("getRights", new Integer(23)); 
        methods.put ("getInitialRights", new Integer(24)); 
        methods.put ("setInitialRights", new Integer(25)); 
        methods.put ("shallowCopy", new Integer(26)); 
        methods.put ("deepCopy", new Integer(27)); 
        methods.put ("getValueSeq", new Integer(28)); 
        methods.put ("destroy", new Integer(29)); 
        methods.put ("compare", new Integer(30)); 
        methods.put ("createRelatedInstances", new Integer(31)); 
    }

    /**
     * Dispatches one request: $method is the operation name, in holds its marshalled arguments,
     * and $rh creates the reply stream. An AoException from an argument read or an operation
     * becomes an exception reply that carries it; any other exception is not caught and leaves
     * this method.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String $method,
                                org.omg.CORBA.portable.InputStream in,
                                 org.omg.CORBA.portable.ResponseHandler $rh)
    {
    	// Every case below assigns out on both its normal path and its AoException path, so out is
    	// set by the time the method returns.
    	org.omg.CORBA.portable.OutputStream out = null;
        Integer __method = (Integer)methods.get ($method);
        // An operation name that is not in the table, for example "getNames", ends here with
        // BAD_OPERATION, minor code 0 and COMPLETED_MAYBE.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        // Example: a request named "getName" maps to 5, runs getName(), and writes the returned
        // string into a normal reply with write_string.
        switch (__method.intValue ())
        {
          case 0: 
              {
                try {
                  // Arguments are read inside the try, so an AoException during the read or during
                  // the call both lead to the exception reply below.
                  org.cytavex.ods.NameValueUnit instAttr = org.cytavex.ods.NameValueUnitHelper.read(in);
                  addInstanceAttribute(instAttr);
// createReply is called only after the operation has returned normally, so on an AoException no
// normal reply has been opened and the exception reply is used instead.
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
// The exception reply carries only the marshalled AoException; nothing else is written after it.
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 1: 
              {
                try {
                // The stream holds arguments back to back with no names, so they must be read in
                // the operation's declared order: the relation first, then the instance.
                org.cytavex.ods.ApplicationRelation relation = org.cytavex.ods.ApplicationRelationHelper.read(in);
                org.cytavex.ods.InstanceElement instElem = org.cytavex.ods.InstanceElementHelper.read(in);
                createRelation(relation,instElem);
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 2: 
              {
                try {
                org.cytavex.ods.ApplicationElement $result = null;
                $result = getApplicationElement();
out = $rh.createReply();
                // The result is written after createReply, into the stream that createReply
                // returned; void operations such as case 0 write nothing after it.
                org.cytavex.ods.ApplicationElementHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 3: 
              {
                try {
                String $result = null;
                $result = getAsamPath();
out = $rh.createReply();
                out.write_string ($result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 4: 
              {
                try {
                org.cytavex.ods.T_LONGLONG $result = null;
                $result = getId();
out = $rh.createReply();
                org.cytavex.ods.T_LONGLONGHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 5: 
              {
                try {
                String $result = null;
                $result = getName();
out = $rh.createReply();
                out.write_string ($result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 6: 
              {
                try {
                org.cytavex.ods.ApplicationRelation applRel = org.cytavex.ods.ApplicationRelationHelper.read(in);
                // The pattern follows the relation on the stream, and the matching instances come
                // back through an InstanceElementIterator rather than as an array.
                String iePattern = org.cytavex.ods.PatternHelper.read(in);
                org.cytavex.ods.InstanceElementIterator $result = null;
                $result = getRelatedInstances(applRel,iePattern);
out = $rh.createReply();
                org.cytavex.ods.InstanceElementIteratorHelper.write (out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 7: 
              {
                try {
                // Same shape as case 6, but instances are selected by a Relationship value instead
                // of an ApplicationRelation object.
                org.cytavex.ods.Relationship ieRelationship = org.cytavex.ods.RelationshipHelper.read(in);
                String iePattern = org.cytavex.ods.PatternHelper.read(in);
                org.cytavex.ods.InstanceElementIterator $result = null;
                $result = getRelatedInstancesByRelationship(ieRelationship,iePattern);
out = $rh.createReply();
                org.cytavex.ods.InstanceElementIteratorHelper.write (out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 8: 
              {
                try {
                String attrName = org.cytavex.ods.NameHelper.read(in);
                org.cytavex.ods.NameValueUnit $result = null;
                $result = getValue(attrName);
out = $rh.createReply();
                org.cytavex.ods.NameValueUnitHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 9: 
              {
                try {
                String baseAttrName = org.cytavex.ods.NameHelper.read(in);
                org.cytavex.ods.NameValueUnit $result = null;
                $result = getValueByBaseName(baseAttrName);
out = $rh.createReply();
                org.cytavex.ods.NameValueUnitHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 10: 
              {
                try {
                // The pattern comes first, then the attribute type filter; the matching names are
                // returned as one string sequence.
                String iaPattern = org.cytavex.ods.PatternHelper.read(in);
                org.cytavex.ods.AttrType aType = org.cytavex.ods.AttrTypeHelper.read(in);
                String $result[] = null;
                $result = listAttributes(iaPattern,aType);
out = $rh.createReply();
                org.cytavex.ods.NameSequenceHelper.write (out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 11: 
              {
                try {
                org.cytavex.ods.ApplicationRelation ieRelation = org.cytavex.ods.ApplicationRelationHelper.read(in);
                String iePattern = org.cytavex.ods.PatternHelper.read(in);
                org.cytavex.ods.NameIterator $result = null;
                // Like case 6, but the result is a NameIterator over names instead of an iterator
                // over instance elements.
                $result = listRelatedInstances(ieRelation,iePattern);
out = $rh.createReply();
                org.cytavex.ods.NameIteratorHelper.write (out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 12: 
              {
                try {
                // Name-returning counterpart of case 7, selecting by Relationship.
                org.cytavex.ods.Relationship ieRelationship = org.cytavex.ods.RelationshipHelper.read(in);
                String iePattern = org.cytavex.ods.PatternHelper.read(in);
                org.cytavex.ods.NameIterator $result = null;
                $result = listRelatedInstancesByRelationship(ieRelationship,iePattern);
out = $rh.createReply();
                org.cytavex.ods.NameIteratorHelper.write (out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 13: 
              {
                try {
                String attrName = org.cytavex.ods.NameHelper.read(in);
                removeInstanceAttribute(attrName);
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 14: 
              {
                try {
                org.cytavex.ods.ApplicationRelation applRel = org.cytavex.ods.ApplicationRelationHelper.read(in);
                org.cytavex.ods.InstanceElement instElem_nm = org.cytavex.ods.InstanceElementHelper.read(in);
                removeRelation(applRel,instElem_nm);
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 15: 
              {
                try {
                // The old name is read before the new one; swapping these two reads would rename
                // in the wrong direction.
                String oldName = org.cytavex.ods.NameHelper.read(in);
                String newName = org.cytavex.ods.NameHelper.read(in);
                renameInstanceAttribute(oldName,newName);
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 16: 
              {
                try {
                String iaName = org.cytavex.ods.NameHelper.read(in);
                setName(iaName);
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 17: 
              {
                try {
                // Single-value form; case 21 passes a whole NameValueUnit sequence to setValueSeq
                // instead.
                org.cytavex.ods.NameValueUnit value = org.cytavex.ods.NameValueUnitHelper.read(in);
                setValue(value);
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 18: 
              {
                try {
                org.cytavex.ods.Measurement $result = null;
                $result = upcastMeasurement();
out = $rh.createReply();
                org.cytavex.ods.MeasurementHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 19: 
              {
                try {
                org.cytavex.ods.SubMatrix $result = null;
                $result = upcastSubMatrix();
out = $rh.createReply();
                org.cytavex.ods.SubMatrixHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 20: 
              {
                try {
                // The NameUnit argument pairs an attribute with the unit in which its value is
                // requested, and a NameValueUnit is returned as for getValue.
                org.cytavex.ods.NameUnit attr = org.cytavex.ods.NameUnitHelper.read(in);
                org.cytavex.ods.NameValueUnit $result = null;
                $result = getValueInUnit(attr);
out = $rh.createReply();
                org.cytavex.ods.NameValueUnitHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 21: 
              {
                try {
                org.cytavex.ods.NameValueUnit values[] = org.cytavex.ods.NameValueUnitSequenceHelper.read(in);
                setValueSeq(values);
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 22: 
              {
                try {
                org.cytavex.ods.InstanceElement usergroup = org.cytavex.ods.InstanceElementHelper.read(in);
                // T_LONGHelper yields a plain int, so rights sits between the user group and the
                // RightsSet on the stream.
                int rights = org.cytavex.ods.T_LONGHelper.read(in);
                org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read(in);
                setRights(usergroup,rights,set);
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 23: 
              {
                try {
                // Takes no arguments; the ACL entries come back as a single sequence.
                org.cytavex.ods.ACL $result[] = null;
                $result = getRights();
out = $rh.createReply();
                org.cytavex.ods.ACLSequenceHelper.write (out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 24: 
              {
                try {
                org.cytavex.ods.InitialRight $result[] = null;
                $result = getInitialRights();
out = $rh.createReply();
                org.cytavex.ods.InitialRightSequenceHelper.write (out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 25: 
              {
                try {
                org.cytavex.ods.InstanceElement usergroup = org.cytavex.ods.InstanceElementHelper.read(in);
                int rights = org.cytavex.ods.T_LONGHelper.read(in);
                // setInitialRights reads one more argument than setRights: a T_LONGLONG refAid
                // that sits between rights and set on the stream.
                org.cytavex.ods.T_LONGLONG refAid = org.cytavex.ods.T_LONGLONGHelper.read(in);
                org.cytavex.ods.RightsSet set = org.cytavex.ods.RightsSetHelper.read(in);
                setInitialRights(usergroup,rights,refAid,set);
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 26: 
              {
                try {
                // Copy names are read with T_STRINGHelper rather than NameHelper as in the other
                // cases; both give a String, and the order is name first, then version.
                String newName = org.cytavex.ods.T_STRINGHelper.read(in);
                String newVersion = org.cytavex.ods.T_STRINGHelper.read(in);
                org.cytavex.ods.InstanceElement $result = null;
                $result = shallowCopy(newName,newVersion);
out = $rh.createReply();
                org.cytavex.ods.InstanceElementHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 27: 
              {
                try {
                String newName = org.cytavex.ods.T_STRINGHelper.read(in);
                String newVersion = org.cytavex.ods.T_STRINGHelper.read(in);
                org.cytavex.ods.InstanceElement $result = null;
                // Same two arguments as case 26; only the operation that is called differs.
                $result = deepCopy(newName,newVersion);
out = $rh.createReply();
                org.cytavex.ods.InstanceElementHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 28: 
              {
                try {
                // Bulk form of case 8: a sequence of attribute names comes in and a sequence of
                // NameValueUnit goes back.
                String attrName[] = org.cytavex.ods.NameSequenceHelper.read(in);
                org.cytavex.ods.NameValueUnit $result[] = null;
                $result = getValueSeq(attrName);
out = $rh.createReply();
                org.cytavex.ods.NameValueUnitSequenceHelper.write (out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 29: 
              {
                try {
                // Takes no arguments and returns no result, so the reply only signals that the
                // operation completed.
                destroy();
out = $rh.createReply();
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 30: 
              {
                try {
                org.cytavex.ods.InstanceElement compIeObj = org.cytavex.ods.InstanceElementHelper.read(in);
                org.cytavex.ods.T_LONGLONG $result = null;
                // The comparison result is a T_LONGLONG, written with the same helper used for
                // getId's result.
                $result = compare(compIeObj);
out = $rh.createReply();
                org.cytavex.ods.T_LONGLONGHelper.write(out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }


          case 31: 
              {
                try {
                // Three arguments in order: the relation, a sequence of NameValueSeqUnit attribute
                // values, and a sequence of relation and instance groups; the created instances
                // come back as one sequence.
                org.cytavex.ods.ApplicationRelation applRel = org.cytavex.ods.ApplicationRelationHelper.read(in);
                org.cytavex.ods.NameValueSeqUnit attributes[] = org.cytavex.ods.NameValueSeqUnitSequenceHelper.read(in);
                org.cytavex.ods.ApplicationRelationInstanceElementSeq relatedInstances[] = org.cytavex.ods.ApplicationRelationInstanceElementSeqSequenceHelper.read(in);
                org.cytavex.ods.InstanceElement $result[] = null;
                $result = createRelatedInstances(applRel,attributes,relatedInstances);
out = $rh.createReply();
                org.cytavex.ods.InstanceElementSequenceHelper.write (out,$result);
                } catch (org.cytavex.ods.AoException ex) {
out = $rh.createExceptionReply();
                org.cytavex.ods.AoExceptionHelper.write(out,ex);
                 }
  					break;
                }

            // Reached only if the table holds an index that has no case; each of the 32 entries
            // above, 0 through 31, has one.
            default:
                throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
          }
        // Either a normal reply stream or an exception reply stream, returned to the caller of
        // _invoke.
        return out;
    } 

    /**
     * Repository ids of the interfaces this servant supports; here only the InstanceElement id.
     */
    private static String[] ids =
    {
        "IDL:org/cytavex/ods/InstanceElement:1.0"
    }; 
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
      // Returns a clone so that each caller gets its own array and cannot change the shared static
      // one.
      return (String[])ids.clone();
    } 

    public InstanceElement _this() 
    {
        // Obtains this servant's reference from the Servant base and narrows it to InstanceElement
        // through InstanceElementHelper.
        return InstanceElementHelper.narrow(super._this_object());
    } 

    public InstanceElement _this(org.omg.CORBA.ORB orb) 
    {
        // Same as _this(), except that the given ORB is used to obtain the reference.
        return InstanceElementHelper.narrow(super._this_object(orb));
    } 

}
