/*
 * Receives remote calls on an ApplicationStructure servant and turns each one into a call of the
 * matching abstract operation, which a concrete subclass supplies. The ORB hands _invoke the
 * operation name, an input stream holding the marshalled arguments, and a response handler.
 * _invoke looks the name up in a static table, unmarshals the arguments in declaration order and
 * calls the operation. It then marshals either the result or an AoException into the reply stream
 * it returns. The remaining methods report the single repository id this servant supports and
 * obtain a typed object reference for it.
 */
package org.cytavex.ods;

/**
 * Server skeleton for the IDL interface <tt>ApplicationStructure</tt>.
 */
public abstract class ApplicationStructurePOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.ApplicationStructureOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name the ORB can deliver to the case number used by the switch in _invoke.
   * It is filled once by the static block below and only read afterwards, so the numbers 0 to 21
   * stored here must match the switch labels exactly.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  /**
   * Runs once when the class loads, before any request can reach _invoke. A name added here
   * without a matching case falls to the default branch and is rejected. A name left out here is
   * rejected before the switch runs.
   */
  static
  {
    _methods.put ("check", new java.lang.Integer (0));
    _methods.put ("createElement", new java.lang.Integer (1));
    _methods.put ("createRelation", new java.lang.Integer (2));
    _methods.put ("getElementById", new java.lang.Integer (3));
    _methods.put ("getElementByName", new java.lang.Integer (4));
    _methods.put ("getElements", new java.lang.Integer (5));
    _methods.put ("getElementsByBaseType", new java.lang.Integer (6));
    _methods.put ("getInstanceByAsamPath", new java.lang.Integer (7));
    _methods.put ("getRelations", new java.lang.Integer (8));
    _methods.put ("getTopLevelElements", new java.lang.Integer (9));
    _methods.put ("listElements", new java.lang.Integer (10));
    _methods.put ("listElementsByBaseType", new java.lang.Integer (11));
    _methods.put ("listTopLevelElements", new java.lang.Integer (12));
    _methods.put ("removeElement", new java.lang.Integer (13));
    _methods.put ("removeRelation", new java.lang.Integer (14));
    _methods.put ("getInstancesById", new java.lang.Integer (15));
    _methods.put ("getSession", new java.lang.Integer (16));
    _methods.put ("createEnumerationDefinition", new java.lang.Integer (17));
    _methods.put ("removeEnumerationDefinition", new java.lang.Integer (18));
    _methods.put ("listEnumerations", new java.lang.Integer (19));
    _methods.put ("getEnumerationDefinition", new java.lang.Integer (20));
    _methods.put ("createInstanceRelations", new java.lang.Integer (21));
  }

  /**
   * Dispatch entry point that the ORB calls for each request on this servant. The return value is
   * the reply stream, holding either a normal reply or an exception reply. Any exception other
   * than AoException, for example a runtime exception from the operation, is not caught here and
   * leaves _invoke.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Stays null only until a case assigns it. Each case that completes assigns either a normal or
    // an exception reply before its break.
    org.omg.CORBA.portable.OutputStream out = null;
    // Example: the name "getElementByName" yields 4, so case 4 reads one Name string and calls
    // getElementByName with it. The lookup matches the exact string, including case.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unknown operation name is refused with BAD_OPERATION and status COMPLETED_MAYBE, before
    // any argument is read from the stream.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Every case follows the same order: read all arguments, call the operation, and only then
    // create the reply. Because no normal reply has been started when the operation runs, an
    // AoException it throws can still produce an exception reply instead.
    switch (__method.intValue ())
    {
       case 0:  // org/cytavex/ods/ApplicationStructure/check
       {
         try {
           // Takes no arguments and returns nothing, so a successful call produces a normal reply
           // with an empty body.
           this.check ();
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           // The exception reply carries the AoException as a user exception. These same two steps
           // recur in every case below.
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // org/cytavex/ods/ApplicationStructure/createElement
       {
         try {
           // The argument is an object reference that BaseElementHelper reads and narrows. A
           // reference that does not support BaseElement fails inside the helper with BAD_PARAM,
           // before createElement is called.
           org.cytavex.ods.BaseElement baseElem = org.cytavex.ods.BaseElementHelper.read (in);
           org.cytavex.ods.ApplicationElement $result = null;
           $result = this.createElement (baseElem);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // org/cytavex/ods/ApplicationStructure/createRelation
       {
         try {
           org.cytavex.ods.ApplicationRelation $result = null;
           // createRelation takes no argument, so nothing is read from the input stream before the
           // call.
           $result = this.createRelation ();
           out = $rh.createReply();
           org.cytavex.ods.ApplicationRelationHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // org/cytavex/ods/ApplicationStructure/getElementById
       {
         try {
           // The element id arrives as a T_LONGLONG value read by its own helper, not as a Java
           // long.
           org.cytavex.ods.T_LONGLONG aeId = org.cytavex.ods.T_LONGLONGHelper.read (in);
           org.cytavex.ods.ApplicationElement $result = null;
           $result = this.getElementById (aeId);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // org/cytavex/ods/ApplicationStructure/getElementByName
       {
         try {
           // The name is read through NameHelper. The reply is a single element, unlike
           // getElements, which replies with a sequence.
           String aeName = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.ApplicationElement $result = null;
           $result = this.getElementByName (aeName);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // org/cytavex/ods/ApplicationStructure/getElements
       {
         try {
           // The pattern string is passed to getElements unchanged; any matching of the pattern is
           // left to the implementing subclass.
           String aePattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.ApplicationElement[] $result = null;
           $result = this.getElements (aePattern);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // org/cytavex/ods/ApplicationStructure/getElementsByBaseType
       {
         try {
           String aeType = org.cytavex.ods.BaseTypeHelper.read (in);
           org.cytavex.ods.ApplicationElement[] $result = null;
           $result = this.getElementsByBaseType (aeType);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // org/cytavex/ods/ApplicationStructure/getInstanceByAsamPath
       {
         try {
           // The path is read with NameHelper, the same reader used for element names, so it
           // travels as a plain string.
           String asamPath = org.cytavex.ods.NameHelper.read (in);
           org.cytavex.ods.InstanceElement $result = null;
           $result = this.getInstanceByAsamPath (asamPath);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // org/cytavex/ods/ApplicationStructure/getRelations
       {
         try {
           // The two element references are read in the order the caller wrote them. Swapping
           // these two reads would pass applElem1 and applElem2 to getRelations in reversed order.
           org.cytavex.ods.ApplicationElement applElem1 = org.cytavex.ods.ApplicationElementHelper.read (in);
           org.cytavex.ods.ApplicationElement applElem2 = org.cytavex.ods.ApplicationElementHelper.read (in);
           org.cytavex.ods.ApplicationRelation[] $result = null;
           $result = this.getRelations (applElem1, applElem2);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationRelationSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // org/cytavex/ods/ApplicationStructure/getTopLevelElements
       {
         try {
           // Although the operation concerns top-level elements, its argument is a base type read
           // by BaseTypeHelper, the same reader used by getElementsByBaseType.
           String aeType = org.cytavex.ods.BaseTypeHelper.read (in);
           org.cytavex.ods.ApplicationElement[] $result = null;
           $result = this.getTopLevelElements (aeType);
           out = $rh.createReply();
           org.cytavex.ods.ApplicationElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // org/cytavex/ods/ApplicationStructure/listElements
       {
         try {
           String aePattern = org.cytavex.ods.PatternHelper.read (in);
           String[] $result = null;
           // Unlike getElements, the list operations reply with names only, written by
           // NameSequenceHelper.
           $result = this.listElements (aePattern);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // org/cytavex/ods/ApplicationStructure/listElementsByBaseType
       {
         try {
           String aeType = org.cytavex.ods.BaseTypeHelper.read (in);
           String[] $result = null;
           $result = this.listElementsByBaseType (aeType);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // org/cytavex/ods/ApplicationStructure/listTopLevelElements
       {
         try {
           String aeType = org.cytavex.ods.BaseTypeHelper.read (in);
           String[] $result = null;
           $result = this.listTopLevelElements (aeType);
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // org/cytavex/ods/ApplicationStructure/removeElement
       {
         try {
           org.cytavex.ods.ApplicationElement applElem = org.cytavex.ods.ApplicationElementHelper.read (in);
           // This is a void operation, so a successful call leaves the reply body empty.
           this.removeElement (applElem);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // org/cytavex/ods/ApplicationStructure/removeRelation
       {
         try {
           org.cytavex.ods.ApplicationRelation applRel = org.cytavex.ods.ApplicationRelationHelper.read (in);
           this.removeRelation (applRel);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // org/cytavex/ods/ApplicationStructure/getInstancesById
       {
         try {
           // The whole array of ElemId values is read as one sequence argument. The reply is a
           // sequence of InstanceElement references.
           org.cytavex.ods.ElemId[] ieIds = org.cytavex.ods.ElemIdSequenceHelper.read (in);
           org.cytavex.ods.InstanceElement[] $result = null;
           $result = this.getInstancesById (ieIds);
           out = $rh.createReply();
           org.cytavex.ods.InstanceElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // org/cytavex/ods/ApplicationStructure/getSession
       {
         try {
           org.cytavex.ods.AoSession $result = null;
           $result = this.getSession ();
           out = $rh.createReply();
           org.cytavex.ods.AoSessionHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 17:  // org/cytavex/ods/ApplicationStructure/createEnumerationDefinition
       {
         try {
           // The enumeration operations read their name with T_STRINGHelper rather than
           // NameHelper.
           String enumName = org.cytavex.ods.T_STRINGHelper.read (in);
           org.cytavex.ods.EnumerationDefinition $result = null;
           $result = this.createEnumerationDefinition (enumName);
           out = $rh.createReply();
           org.cytavex.ods.EnumerationDefinitionHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // org/cytavex/ods/ApplicationStructure/removeEnumerationDefinition
       {
         try {
           String enumName = org.cytavex.ods.T_STRINGHelper.read (in);
           this.removeEnumerationDefinition (enumName);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // org/cytavex/ods/ApplicationStructure/listEnumerations
       {
         try {
           String[] $result = null;
           // This operation has no argument, and the enumeration names come back as a Name
           // sequence.
           $result = this.listEnumerations ();
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // org/cytavex/ods/ApplicationStructure/getEnumerationDefinition
       {
         try {
           String enumName = org.cytavex.ods.T_STRINGHelper.read (in);
           org.cytavex.ods.EnumerationDefinition $result = null;
           $result = this.getEnumerationDefinition (enumName);
           out = $rh.createReply();
           org.cytavex.ods.EnumerationDefinitionHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // org/cytavex/ods/ApplicationStructure/createInstanceRelations
       {
         try {
           // The three arguments are read strictly in order: first the relation, then the first
           // instance list, then the second. Each list is a separate sequence with its own length
           // prefix.
           org.cytavex.ods.ApplicationRelation applRel = org.cytavex.ods.ApplicationRelationHelper.read (in);
           org.cytavex.ods.InstanceElement[] elemList1 = org.cytavex.ods.InstanceElementSequenceHelper.read (in);
           org.cytavex.ods.InstanceElement[] elemList2 = org.cytavex.ods.InstanceElementSequenceHelper.read (in);
           this.createInstanceRelations (applRel, elemList1, elemList2);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Unreachable while the table and the switch agree, because every value from 0 to 21 in the
       // table has a case above. It catches a number that was added to the table without a
       // matching case.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Returns the reply stream that the chosen case filled, for the ORB to send back to the
    // caller.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/ApplicationStructure:1.0"};

  /**
   * Lists the repository ids this servant implements. The POA and object id arguments are ignored,
   * so every object served by this class gives the same answer.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so a caller that changes the array cannot alter the shared static list.
    return (String[])__ids.clone ();
  }

  /**
   * Returns a typed reference to this servant by narrowing the generic reference from _this_object
   * through ApplicationStructureHelper.
   */
  public ApplicationStructure _this() 
  {
    return ApplicationStructureHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this(), except that the given ORB is passed to _this_object.
   */
  public ApplicationStructure _this(org.omg.CORBA.ORB orb) 
  {
    return ApplicationStructureHelper.narrow(
    super._this_object(orb));
  }


} // class ApplicationStructurePOA
