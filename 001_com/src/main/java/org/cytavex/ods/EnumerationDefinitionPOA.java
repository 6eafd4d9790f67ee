/*
 * Server-side skeleton for EnumerationDefinition. The ORB calls `_invoke` with an operation name,
 * the static table maps that name to a case number, and the case decodes the arguments from `in`
 * and calls the abstract operation that a subclass implements. It then writes either the result or
 * the thrown AoException into a reply obtained from the response handler. `_this` turns the
 * servant into a typed reference through the helper's `narrow`.
 */
package org.cytavex.ods;

/**
* org/cytavex/ods/EnumerationDefinitionPOA.java .
* IDL to Java Portability Mapping 
*/

public abstract class EnumerationDefinitionPOA extends org.omg.PortableServer.Servant
 implements org.cytavex.ods.EnumerationDefinitionOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Keys are the operation names as they arrive in `_invoke`, and each number must match a switch
   * case; for example "getItem" maps to 1, whose case reads one string and replies with a long.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("listItemNames", new java.lang.Integer (0));
    _methods.put ("getItem", new java.lang.Integer (1));
    _methods.put ("getItemName", new java.lang.Integer (2));
    _methods.put ("addItem", new java.lang.Integer (3));
    _methods.put ("renameItem", new java.lang.Integer (4));
    _methods.put ("getName", new java.lang.Integer (5));
    _methods.put ("setName", new java.lang.Integer (6));
    _methods.put ("getIndex", new java.lang.Integer (7));
  }

  /**
   * Returns the reply stream built by the chosen case. Only AoException is turned into an
   * exception reply, so other exceptions from an operation propagate to the ORB.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method, 
                                org.omg.CORBA.portable.InputStream in,
   
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Lookup is by exact name, so an unlisted or differently cased name yields null and
    // BAD_OPERATION.
    java.lang.Integer __method = (java.lang.Integer) _methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // ods/EnumerationDefinition/listItemNames
       {
         try {
           java.lang.String $result[] = null;
           $result = this.listItemNames ();
           // The normal reply is created only after the operation returns, so a thrown AoException
           // leads to the exception reply alone.
           out = $rh.createReply();
           org.cytavex.ods.NameSequenceHelper.write (out, $result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // ods/EnumerationDefinition/getItem
       {
         try {
           // Arguments are read from `in` before the call, in the order the operation declares
           // them.
           java.lang.String itemName = org.cytavex.ods.T_STRINGHelper.read (in);
           int $result = (int)0;
           $result = this.getItem (itemName);
           out = $rh.createReply();
           out.write_long ($result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // ods/EnumerationDefinition/getItemName
       {
         try {
           // The item is read as a 32-bit IDL long, which matches the Java int parameter.
           int item = org.cytavex.ods.T_LONGHelper.read (in);
           java.lang.String $result = null;
           $result = this.getItemName (item);
           out = $rh.createReply();
           out.write_string ($result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // ods/EnumerationDefinition/addItem
       {
         try {
           java.lang.String itemName = org.cytavex.ods.T_STRINGHelper.read (in);
           this.addItem (itemName);
           // Void operations send a normal reply with an empty body.
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // ods/EnumerationDefinition/renameItem
       {
         try {
           // The old name is read before the new one; reading them in the other order would
           // reverse the rename.
           java.lang.String OldItemName = org.cytavex.ods.T_STRINGHelper.read (in);
           java.lang.String newitemname = org.cytavex.ods.T_STRINGHelper.read (in);
           this.renameItem (OldItemName, newitemname);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reached for the table key "getName", even though the case label comment says name.
       case 5:  // ods/EnumerationDefinition/name
       {
         try {
           java.lang.String $result = null;
           $result = this.getName ();
           out = $rh.createReply();
           out.write_string ($result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // ods/EnumerationDefinition/name
       {
         try {
           java.lang.String EnumName = org.cytavex.ods.T_STRINGHelper.read (in);
           this.setName (EnumName);
           out = $rh.createReply();
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // ods/EnumerationDefinition/index
       {
         try {
           int $result = (int)0;
           $result = this.getIndex ();
           out = $rh.createReply();
           out.write_long ($result);
         } catch (org.cytavex.ods.AoException $ex) {
           out = $rh.createExceptionReply ();
           org.cytavex.ods.AoExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if the table holds a number that has no case here.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/EnumerationDefinition:1.0"};

  /**
   * Returns a copy, so a caller cannot change the shared ID array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

  /**
   * Gets this servant's reference from the base class and narrows it, which yields the stub form
   * when the reference is not already the interface.
   */
  public EnumerationDefinition _this() 
  {
    return EnumerationDefinitionHelper.narrow(
    super._this_object());
  }

  public EnumerationDefinition _this(org.omg.CORBA.ORB orb) 
  {
    return EnumerationDefinitionHelper.narrow(
    super._this_object(orb));
  }


} // class EnumerationDefinitionPOA
