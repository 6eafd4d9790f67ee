/*
 * Holds one of two alternatives, a SelValueExt or a SelOperator, with a SelType discriminator that
 * says which one is set. Each setter switches the discriminator and marks the union initialized;
 * each getter throws BAD_OPERATION until a setter has run, or when the other alternative is
 * active.
 */
package org.cytavex.ods;

/**
 * IDL union <tt>SelItem</tt>, discriminated by SelType.
 */
public final class SelItem implements org.omg.CORBA.portable.IDLEntity
{
  private org.cytavex.ods.SelValueExt ___value;
  private org.cytavex.ods.SelOperator ___operator;
  private org.cytavex.ods.SelType __discriminator;
  /**
   * Starts true so that reading a freshly constructed union fails instead of returning null.
   */
  private boolean __uninitialized = true;

  public SelItem ()
  {
  }

  public org.cytavex.ods.SelType discriminator ()
  {
    if (__uninitialized)
      throw new org.omg.CORBA.BAD_OPERATION ();
    return __discriminator;
  }

  public org.cytavex.ods.SelValueExt value ()
  {
    if (__uninitialized)
      throw new org.omg.CORBA.BAD_OPERATION ();
    verifyvalue (__discriminator);
    return ___value;
  }

  public void value (org.cytavex.ods.SelValueExt value)
  {
    __discriminator = org.cytavex.ods.SelType.SEL_VALUE_TYPE;
    ___value = value;
    __uninitialized = false;
  }

  private void verifyvalue (org.cytavex.ods.SelType discriminator)
  {
    if (discriminator != org.cytavex.ods.SelType.SEL_VALUE_TYPE)
      throw new org.omg.CORBA.BAD_OPERATION ();
  }

  public org.cytavex.ods.SelOperator _operator ()
  {
    if (__uninitialized)
      throw new org.omg.CORBA.BAD_OPERATION ();
    verifyoperator (__discriminator);
    return ___operator;
  }

  public void _operator (org.cytavex.ods.SelOperator value)
  {
    // The previous value branch keeps its reference, but value() now throws because the
    // discriminator no longer matches.
    __discriminator = org.cytavex.ods.SelType.SEL_OPERATOR_TYPE;
    ___operator = value;
    __uninitialized = false;
  }

  private void verifyoperator (org.cytavex.ods.SelType discriminator)
  {
    if (discriminator != org.cytavex.ods.SelType.SEL_OPERATOR_TYPE)
      throw new org.omg.CORBA.BAD_OPERATION ();
  }

} // class SelItem
