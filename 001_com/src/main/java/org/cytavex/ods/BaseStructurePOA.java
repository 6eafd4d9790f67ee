/*
 * Server-side dispatcher for BaseStructure. The ORB calls _invoke with an operation name, and a
 * static table maps that name to a case index. The case unmarshals the arguments from the request
 * stream in IDL order, runs the subclass's operation, and marshals either its result or an
 * AoException into the reply. Subclasses supply only the BaseStructureOperations methods; _this
 * turns the servant into a typed reference through BaseStructureHelper.
 */
package org.cytavex.ods;

/**
 * Server skeleton for the IDL interface <tt>BaseStructure</tt>.
 */
public abstract class BaseStructurePOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.BaseStructureOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name to its switch case. The numbers must match the case labels in
   * _invoke, or a request will run the wrong operation. The table is filled once in the static
   * block and only read afterwards.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("getVersion", new java.lang.Integer (0));
    _methods.put ("getElements", new java.lang.Integer (1));
    _methods.put ("getElementByType", new java.lang.Integer (2));
    _methods.put ("getRelation", new java.lang.Integer (3));
    _methods.put ("getTopLevelElements", new java.lang.Integer (4));
    _methods.put ("listElements", new java.lang.Integer (5));
    _methods.put ("listTopLevelElements", new java.lang.Integer (6));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An operation name that is not in the table raises BAD_OPERATION with completion status
    // COMPLETED_MAYBE, before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // org/cytavex/ods/BaseStructure/getVersion
       {
         try {
           String $result = null;
           $result = this.getVersion ();
           // The reply stream is created only after the operation returns. If AoException is
           // thrown, no normal reply has been started, and the handler can open an exception reply
           // instead.
           out = $rh.createReply();
           org.cytavex.ods.T_STRINGHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           // Only AoException becomes an exception reply here; any other exception leaves _invoke
           // and is handled by the ORB.
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // org/cytavex/ods/BaseStructure/getElements
       {
         try {
           String bePattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.BaseElement[] $result = null;
           $result = this.getElements (bePattern);
           out = $rh.createReply();
           org.cytavex.ods.BaseElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // org/cytavex/ods/BaseStructure/getElementByType
       {
         try {
           String beType = org.cytavex.ods.BaseTypeHelper.read (in);
           org.cytavex.ods.BaseElement $result = null;
           $result = this.getElementByType (beType);
           out = $rh.createReply();
           org.cytavex.ods.BaseElementHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // org/cytavex/ods/BaseStructure/getRelation
       {
         try {
           // The two elements are read as elem1 then elem2, which must match the order in which
           // they were marshalled.
           org.cytavex.ods.BaseElement elem1 = org.cytavex.ods.BaseElementHelper.read (in);
           org.cytavex.ods.BaseElement elem2 = org.cytavex.ods.BaseElementHelper.read (in);
           org.cytavex.ods.BaseRelation $result = null;
           $result = this.getRelation (elem1, elem2);
           out = $rh.createReply();
           org.cytavex.ods.BaseRelationHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // org/cytavex/ods/BaseStructure/getTopLevelElements
       {
         try {
           String bePattern = org.cytavex.ods.PatternHelper.read (in);
           org.cytavex.ods.BaseElement[] $result = null;
           $result = this.getTopLevelElements (bePattern);
           out = $rh.createReply();
           org.cytavex.ods.BaseElementSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // org/cytavex/ods/BaseStructure/listElements
       {
         try {
           String bePattern = org.cytavex.ods.PatternHelper.read (in);
           String[] $result = null;
           // The listing operations return strings, marshalled as a BaseTypeSequence (a count,
           // then the strings) instead of as a sequence of element references.
           $result = this.listElements (bePattern);
           out = $rh.createReply();
           org.cytavex.ods.BaseTypeSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // org/cytavex/ods/BaseStructure/listTopLevelElements
       {
         try {
           String bePattern = org.cytavex.ods.PatternHelper.read (in);
           String[] $result = null;
           $result = this.listTopLevelElements (bePattern);
           out = $rh.createReply();
           org.cytavex.ods.BaseTypeSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         // Reachable only if the table holds an index that has no case label here.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is never null at this point: every case either created a normal or exception reply, or
    // threw.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/BaseStructure:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so callers cannot alter the shared repository id list.
    return (String[])__ids.clone ();
  }

  public BaseStructure _this() 
  {
    // Gets this servant's object reference through Servant._this_object and narrows it to
    // BaseStructure via the helper.
    return BaseStructureHelper.narrow(
    super._this_object());
  }

  public BaseStructure _this(org.omg.CORBA.ORB orb) 
  {
    // Same as above, but passes the ORB explicitly to _this_object.
    return BaseStructureHelper.narrow(
    super._this_object(orb));
  }


} // class BaseStructurePOA
