/*
 * Base class for ResultType servants: _invoke looks the operation name up in _methods,
 * _all_interfaces reports the one repository id, and _this narrows the servant's object reference
 * to ResultType.
 */
package org.cytavex.ods;

    public abstract class ResultTypePOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler,ResultTypeOperations
  {
    /**
     * No entries are put into this table, so every lookup in _invoke misses.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable ();
  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _th)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer) _methods.get (method);
    // An unknown name throws BAD_OPERATION with COMPLETED_MAYBE, and since every name misses, out
    // is never assigned.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    return out;
  }

  private static String[] __ids = {
    "IDL:org/cytavex/ods/ResultType:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy so callers cannot alter the shared id array.
    return (String[]) __ids.clone ();
  }

  public ResultType _this() 
  {
    return ResultTypeHelper.narrow(super._this_object());
  }

  public ResultType _this(org.omg.CORBA.ORB orb) 
  {
    // Same as _this but gets the reference through the given ORB.
    return ResultTypeHelper.narrow(super._this_object(orb));
  }

} // class ResultTypePOA
