/*
 * Server-side skeleton for QueryConstants. _this narrows the servant's reference through
 * QueryConstantsHelper. _invoke looks each operation name up in a table that holds no entries.
 */
package org.cytavex.ods;

public abstract class QueryConstantsPOA extends org.omg.PortableServer.Servant
 implements QueryConstantsOperations, org.omg.CORBA.portable.InvokeHandler
{
  public QueryConstants _this()
  {
    return QueryConstantsHelper.narrow(_this_object());
  }

  /**
   * Binds the servant to the given ORB before obtaining and narrowing its reference.
   */
  public QueryConstants _this(org.omg.CORBA.ORB orb)
  {
    return QueryConstantsHelper.narrow(_this_object(orb));
  }

  // The interface has no operations, so the table stays empty
  private static java.util.Hashtable _methods = new java.util.Hashtable ();

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    Integer __method = (Integer)_methods.get ($method);
    // The table never receives an entry, so every request reaching _invoke is answered with
    // BAD_OPERATION.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

     return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/QueryConstants:1.0"};

  /**
   * Returns a copy so callers cannot alter the static id array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }


} // class QueryConstantsPOA
