package org.cytavex.ods;

/**
 * This is a discriminated union held as one field per member plus a discriminator. Only the member
 * named by the discriminator is readable. Switching members never clears the others, so a
 * previously stored array or object stays referenced until it is overwritten.
 */
public final class TS_Union implements org.omg.CORBA.portable.IDLEntity
{
  // union member data
  private String  ___stringVal;
  private short  ___shortVal;
  private float  ___floatVal;
  private byte  ___byteVal;
  private boolean  ___booleanVal;
  private int   ___longVal;
  private double  ___doubleVal;
  private T_LONGLONG  ___longlongVal;
  private T_COMPLEX  ___complexVal;
  private T_DCOMPLEX  ___dcomplexVal;
  private String  ___dateVal;
  /**
   * The array is stored by reference, not copied; later changes by the caller show through the
   * union. The same holds for every array and object member below.
   */
  private byte[]  ___bytestrVal;
  private Blob  ___blobVal;
  private String [] ___stringSeq;
  private short [] ___shortSeq;
  private float [] ___floatSeq;
  private byte [] ___byteSeq;
  private boolean [] ___booleanSeq;
  private int  [] ___longSeq;
  private double [] ___doubleSeq;
  private T_LONGLONG [] ___longlongSeq;
  private T_COMPLEX [] ___complexSeq;
  private T_DCOMPLEX [] ___dcomplexSeq;
  private String [] ___dateSeq;
  private byte [][] ___bytestrSeq;
  private T_ExternalReference  ___extRefVal;
  private T_ExternalReference [] ___extRefSeq;
  /**
   * The enum members hold raw int values. Nothing in this class checks their range.
   */
  private int ___enumVal;
  private int [] ___enumSeq;

  //discriminator, stating the actual datatype valid for this union
  private DataType __discriminator;

  /**
   * This starts true, so every getter and discriminator() throws BAD_OPERATION until some setter
   * or _default has run. Once cleared, no shown method sets it back to true.
   */
  private boolean __uninitialized = true;

  public TS_Union ()
  {
  }

  /**
   * return the enum value (DataType) indicating
   * the data type entry that was set for this union
   *
   * @return datatype of the value
   */
  public DataType discriminator ()
  {
    // This is checked before returning because __discriminator is still null until the first
    // setter runs.
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    return __discriminator;
  }

  // methods to read and write the union entries
  // reading fails with BAD_OPERATION unless the union was set and the
  // discriminator matches the requested type
  /**
   * Obtain a string value from the union
   *
   * @return the string if the discriminator is DT_STRING
   */
  public String  stringVal(){
    // The uninitialized check must come first. Every getter follows the same order: state check,
    // then discriminator check, then return.
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    // A union that holds any other member throws BAD_OPERATION here; the value is never converted
    // from another type.
    verifystringVal( __discriminator );
    return ___stringVal;
    }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_STRING and sets the value as a string (String)
   *
   * @param val string value
   */
  public void stringVal( String  val ){
    // The one-argument setter always forces the discriminator, so it cannot fail. It accepts null
    // and stores it, and the getter then returns null.
    __discriminator = DataType.DT_STRING;
    this.___stringVal = val;
    __uninitialized = false;
    }

  /**
   * define the union content accordingly
   * requires the correct enum value to specify
   * the valid type of data, and sets the value as a string (String)
   *
   * @param discr to define the type of data
   * @param val string value
   */
  public void stringVal( DataType discr, String  val ){
    // Verification runs before assignment, so a wrong discr throws and leaves the discriminator
    // and value unchanged. A null discr is also rejected, because null never equals DT_STRING.
    verifystringVal( discr );
    // The stored discriminator is always the one constant the verify method accepts, so this ends
    // up the same as the one-argument form.
    __discriminator = discr;
    this.___stringVal = val;
    __uninitialized = false;
    }

  /**
   * This is the single place that ties the string member to its discriminator. The getter and the
   * two-argument setter both depend on it, so changing the constant here changes both.
   */
  private void verifystringVal( DataType discr )
  {
    if ( discr != DataType.DT_STRING )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a short value from the union
   *
   * @return the short if the discriminator is DT_SHORT
   */
  public short shortVal(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifyshortVal( __discriminator );
    return ___shortVal;
    }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_SHORT and sets the value as a short
   *
   * @param val short value
   */
  public void shortVal( short val ){
    __discriminator = DataType.DT_SHORT;
    this.___shortVal = val;
    __uninitialized = false;
    }
  /**
   * define the union content accordingly
   * requires the correct enum value to specify
   * the valid type of data, and sets the value as a short
   *
   * @param discr to define the type of data
   * @param val short value
   */
  public void shortVal( DataType discr, short val ){
    verifyshortVal( discr );
    __discriminator = discr;
    this.___shortVal = val;
    __uninitialized = false;
    }

  private void verifyshortVal( DataType discr )
  {
    if ( discr != DataType.DT_SHORT )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a float value from the union
   *
   * @return the float if the discriminator is DT_FLOAT
   */
  public float floatVal(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifyfloatVal( __discriminator );
    return ___floatVal;
    }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_FLOAT and sets the value as a float
   *
   * @param val float value
   */
  public void floatVal( float val ){
    __discriminator = DataType.DT_FLOAT;
    this.___floatVal = val;
    __uninitialized = false;
    }
  /**
   * define the union content accordingly
   * requires the correct enum value to specify
   * the valid type of data, and sets the value as a float
   *
   * @param discr to define the type of data
   * @param val float value
   */
  public void floatVal( DataType discr, float val ){
    verifyfloatVal( discr );
    __discriminator = discr;
    this.___floatVal = val;
    __uninitialized = false;
    }

  private void verifyfloatVal( DataType discr )
  {
    if ( discr != DataType.DT_FLOAT )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a byte value from the union
   * @return  the byte if the discriminator is DT_BYTE
   */
  public byte byteVal(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifybyteVal( __discriminator );
    return ___byteVal;
    }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_BYTE and sets the value as a byte
   *
   * @param val byte value
   */
  public void byteVal( byte val ){
    __discriminator = DataType.DT_BYTE;
    this.___byteVal = val;
    __uninitialized = false;
    }
  /**
   * define the union content accordingly
   * requires the correct enum value to specify
   * the valid type of data, and sets the value as a byte
   *
   * @param discr to define the type of data
   * @param val byte value
   */
  public void byteVal( DataType discr, byte val ){
    verifybyteVal( discr );
    __discriminator = discr;
    this.___byteVal = val;
    __uninitialized = false;
    }

  private void verifybyteVal( DataType discr )
  {
    if ( discr != DataType.DT_BYTE )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a boolean value from the union
   * @return  the boolean if the discriminator is DT_BOOLEAN
   */
  public boolean booleanVal(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifybooleanVal( __discriminator );
    return ___booleanVal;
    }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_BOOLEAN and sets the value itself
   * @param val boolean value
   */
  public void booleanVal( boolean  val ){
    __discriminator = DataType.DT_BOOLEAN;
    this.___booleanVal = val;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val boolean value
   */
  public void booleanVal( DataType discr, boolean val ){
    verifybooleanVal( discr );
    __discriminator = discr;
    this.___booleanVal = val;
    __uninitialized = false;
    }

  private void verifybooleanVal( DataType discr )
  {
    if ( discr != DataType.DT_BOOLEAN )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain an int value from the union
   * @return  int if the discriminator is DT_LONG
   */
  public int longVal(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifylongVal( __discriminator );
    return ___longVal;
    }
  /**
   * define the union content accordingly
   * sets the discriminator to DT_LONG and sets the value itself
   * @param val an int
   */
  public void longVal( int val ){
    __discriminator = DataType.DT_LONG;
    this.___longVal = val;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val an int
   */
  public void longVal( DataType discr, int val ){
    verifylongVal( discr );
    __discriminator = discr;
    this.___longVal = val;
    __uninitialized = false;
    }

  private void verifylongVal( DataType discr )
  {
    if ( discr != DataType.DT_LONG )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a double value from the union
   * @return  double if the discriminator is DT_DOUBLE
   */
  public double doubleVal()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifydoubleVal( __discriminator );
    return ___doubleVal;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_DOUBLE and sets the value itself
   * @param val double
   */
  public void doubleVal( double val )
  {
    __discriminator = DataType.DT_DOUBLE;
    this.___doubleVal = val;
    __uninitialized = false;
  }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val a double
   */
  public void doubleVal( DataType discr, double val )
  {
    verifydoubleVal( discr );
    __discriminator = discr;
    this.___doubleVal = val;
    __uninitialized = false;
  }

  private void verifydoubleVal( DataType discr )
  {
    if( discr != DataType.DT_DOUBLE )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * The getter for T_LONGLONG follows the same rule: BAD_OPERATION unless the union was set and
   * the discriminator is DT_LONGLONG. It returns the stored object itself.
   */
  public T_LONGLONG longlongVal()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifylonglongVal( __discriminator );
    return ___longlongVal;
  }

  /**
   * Sets the discriminator to DT_LONGLONG and keeps a reference to val; null is stored as given.
   */
  public void longlongVal( T_LONGLONG val )
  {
    __discriminator = DataType.DT_LONGLONG;
    this.___longlongVal = val;
    __uninitialized = false;
  }

  /**
   * Throws BAD_OPERATION before touching any state unless discr is DT_LONGLONG.
   */
  public void longlongVal( DataType discr, T_LONGLONG val )
  {
    verifylonglongVal( discr );
    __discriminator = discr;
    this.___longlongVal = val;
    __uninitialized = false;
  }

  private void verifylonglongVal( DataType discr )
  {
    if( discr != DataType.DT_LONGLONG )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a complex value from the union
   * @return  complex if the discriminator is DT_COMPLEX
   */
  public T_COMPLEX complexVal() {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifycomplexVal( __discriminator );
      return ___complexVal;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_COMPLEX and sets the value itself
   * @param val complex
   */
  public void complexVal( T_COMPLEX val ) {
    __discriminator = DataType.DT_COMPLEX;
    this.___complexVal = val;
    __uninitialized = false;
  }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val complex object
   */
  public void complexVal( DataType discr, T_COMPLEX val )
  {
    verifycomplexVal( discr );
    __discriminator = discr;
    this.___complexVal = val;
    __uninitialized = false;
  }

  private void verifycomplexVal( DataType discr )
  {
    if( discr != DataType.DT_COMPLEX )
        throw new org.omg.CORBA.BAD_OPERATION () ;
   }

  /**
   * Obtain a dcomplex value from the union
   * @return  dcomplex if the discriminator is DT_DCOMPLEX
   */
  public T_DCOMPLEX dcomplexVal() {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifydcomplexVal( __discriminator );
      return 	this.___dcomplexVal;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_DCOMPLEX and sets the value itself
   * @param val dcomplex
   */
  public void dcomplexVal( T_DCOMPLEX val ) {
    __discriminator = DataType.DT_DCOMPLEX;
    this.___dcomplexVal = val;
    __uninitialized = false;
  }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val dcomplex object
   */
  public void dcomplexVal( DataType discr, T_DCOMPLEX val ) {
    verifydcomplexVal( discr );
    __discriminator = discr;
    this.___dcomplexVal = val;
    __uninitialized = false;
  }

  private void verifydcomplexVal( DataType discr )
  {
    if( discr != DataType.DT_DCOMPLEX )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a DATE value from the union
   * @return  String if the discriminator is DT_DATE
   */
  public String dateVal() {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifydateVal( __discriminator );
      return 	this.___dateVal;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_DATE and sets the value itself
   * @param val String
   */
  public void dateVal( String  val ) {
    __discriminator = DataType.DT_DATE;
    this.___dateVal = val;
    __uninitialized = false;
  }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val String
   */
  public void dateVal( DataType discr, String  val ) {
    verifydateVal( discr );
    __discriminator = discr;
    this.___dateVal = val;
    __uninitialized = false;
  }

  private void verifydateVal( DataType discr )
  {
    if( discr != DataType.DT_DATE )
	throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a BYTESTR value from the union
   * @return  byte[] if the discriminator is DT_BYTESTR
   */
  public byte [] bytestrVal() {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifybytestrVal( __discriminator );
    // This returns the internal array, so a caller's edits change the union's content.
    return 	this.___bytestrVal;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_BYTESTR and sets the value itself
   * @param val byte[]
   */
  public void bytestrVal( byte [] val ) {
    __discriminator = DataType.DT_BYTESTR;
    // The array is not copied here, so the caller keeps shared access to the stored bytes.
    this.___bytestrVal = val;
    __uninitialized = false;
  }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val byte[]
   */
  public void bytestrVal( DataType discr, byte [] val ) {
    verifybytestrVal( discr );
    __discriminator = discr;
    this.___bytestrVal = val;
    __uninitialized = false;
  }

  private void verifybytestrVal( DataType discr )
  {
    if( discr != DataType.DT_BYTESTR )
        throw new org.omg.CORBA.BAD_OPERATION () ;

  }

  /**
   * Obtain a Blob value from the union
   * @return  Blob if the discriminator is DT_BLOB
   */
  public Blob blobVal() {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifyblobVal( __discriminator );
    return 	this.___blobVal;
  }
  /**
   * define the union content accordingly
   * sets the discriminator to DT_BLOB and sets the value itself
   * @param val Blob
   */
  public void blobVal( Blob val ) {
    __discriminator = DataType.DT_BLOB;
    this.___blobVal = val;
    __uninitialized = false;
  }
  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val Blob
   */
  public void blobVal( DataType discr, Blob val ) {
    verifyblobVal( discr );
    __discriminator = discr;
    this.___blobVal = val;
    __uninitialized = false;
  }

  private void verifyblobVal( DataType discr )
  {
    if( discr != DataType.DT_BLOB )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a String array out of the union
   * @return String [] if the discriminator is DS_STRING
   */
  public String [] stringSeq()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifystringSeq( __discriminator );
      return ___stringSeq;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_STRING and sets the array itself
   * @param seq String array
   */
  public void stringSeq( String [] seq ){
    __discriminator = DataType.DS_STRING ;
    this.___stringSeq = seq;
     __uninitialized = false;
    }
  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq String array
   */
  public void stringSeq( DataType discr, String [] seq ) {
    verifystringSeq( discr );
    __discriminator = discr;
    this.___stringSeq = seq;
    __uninitialized = false;
    }

  private void verifystringSeq( DataType discr )
  {
    if ( discr != DataType.DS_STRING )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a short array out of the union
   * @return short [] if the discriminator is DS_SHORT
   */
  public short [] shortSeq()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifyshortSeq( __discriminator );
    return ___shortSeq;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_SHORT and sets the array itself
   * @param seq short array
   */
  public void shortSeq( short [] seq ) {
    __discriminator = DataType.DS_SHORT;
    this.___shortSeq = seq;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq short array
   */
  public void shortSeq( DataType discr, short [] seq ) {
    verifyshortSeq( discr );
    __discriminator = discr;
    this.___shortSeq = seq;
    __uninitialized = false;
    }

  private void verifyshortSeq( DataType discr )
  {
    if (discr != DataType.DS_SHORT)
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a float array out of the union
   * @return float [] if the discriminator is DS_FLOAT
   */
  public float [] floatSeq()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifyfloatSeq( __discriminator );
    return ___floatSeq;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_FLOAT and sets the array itself
   * @param seq float array
   */
  public void floatSeq( float [] seq ){
    __discriminator = DataType.DS_FLOAT;
    this.___floatSeq = seq;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq float array
   */
  public void floatSeq( DataType discr, float [] seq ){
    verifyfloatSeq( discr );
    __discriminator = discr;
    this.___floatSeq = seq;
    __uninitialized = false;
    }

  private void verifyfloatSeq( DataType discr )
  {
    if (discr != DataType.DS_FLOAT)
       throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a byte array out of the union
   * @return byte [] if the discriminator is DS_BYTE
   */
  public byte [] byteSeq()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifybyteSeq( __discriminator );
    return ___byteSeq;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_BYTE and sets the array itself
   * @param seq byte array
   */
  public void byteSeq( byte [] seq ){
    __discriminator = DataType.DS_BYTE;
    this.___byteSeq = seq;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq byte array
   */
  public void byteSeq( DataType discr, byte [] seq ){
    verifybyteSeq( discr );
    __discriminator = discr;
    this.___byteSeq = seq;
    __uninitialized = false;
    }

  private void verifybyteSeq( DataType discr )
  {
    if ( discr != DataType.DS_BYTE)
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a boolean array out of the union
   * @return  boolean [] if the discriminator is DS_BOOLEAN
   */
  public boolean [] booleanSeq(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifybooleanSeq( __discriminator );
    return 	this.___booleanSeq;
   }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_BOOLEAN and sets the array itself
   * @param seq boolean array
   */
  public void booleanSeq( boolean  [] seq ){
    __discriminator = DataType.DS_BOOLEAN;
    this.___booleanSeq = seq;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq boolean array
   */
  public void booleanSeq( DataType discr, boolean  [] seq ){
    verifybooleanSeq( discr );
    __discriminator = discr;
    this.___booleanSeq = seq;
    __uninitialized = false;
    }

  private void verifybooleanSeq( DataType discr )
  {
    if( discr != DataType.DS_BOOLEAN )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a int array out of the union
   * @return  int [] if the discriminator is DS_LONG
   */
  public int []  longSeq(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifylongSeq( __discriminator );
    return 	this.___longSeq;
   }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_LONG and sets the array itself
   * @param seq int array
   */
  public void longSeq( int   [] seq ){
    __discriminator = DataType.DS_LONG;
    this.___longSeq = seq;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq int array
   */
  public void longSeq( DataType discr, int   [] seq   ){
    verifylongSeq( discr );
    __discriminator = discr;
    this.___longSeq = seq;
    __uninitialized = false;
    }

  private void verifylongSeq( DataType discr )
  {
    if (discr != DataType.DS_LONG)
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a double array out of the union
   * @return double [] if the discriminator is DS_DOUBLE
   */
  public double [] doubleSeq()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifydoubleSeq( __discriminator );
    return 	this.___doubleSeq;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_DOUBLE and sets the array itself
   * @param seq double array
   */
  public void doubleSeq( double [] seq ){
    __discriminator = DataType.DS_DOUBLE;
    this.___doubleSeq = seq;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq double array
   */
  public void doubleSeq( DataType discr, double [] seq ){
    verifydoubleSeq( discr );
    __discriminator = discr;
    this.___doubleSeq = seq;
    __uninitialized = false;
    }

  private void verifydoubleSeq( DataType discr )
  {
    if ( discr != DataType.DS_DOUBLE )
       throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * The getter for T_LONGLONG sequences throws BAD_OPERATION unless the union was set and the
   * discriminator is DS_LONGLONG. It returns the stored array without copying it.
   */
  public T_LONGLONG  [] longlongSeq(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifylonglongSeq( __discriminator );
    return this.___longlongSeq;
   }
  /**
   * Sets the discriminator to DS_LONGLONG and stores the array reference; a null or empty array is
   * accepted.
   */
  public void longlongSeq( T_LONGLONG [] seq ){
    __discriminator = DataType.DS_LONGLONG;
    this.___longlongSeq = seq;
    __uninitialized = false;
    }
  /**
   * Throws BAD_OPERATION before any assignment unless discr is DS_LONGLONG.
   */
  public void longlongSeq( DataType discr, T_LONGLONG [] seq ) {
    verifylonglongSeq( discr );
    __discriminator = discr;
    this.___longlongSeq = seq;
    __uninitialized = false;
    }
  private void verifylonglongSeq( DataType discr )
  {
    if ( discr != DataType.DS_LONGLONG )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a complex array out of the union
   * @return complex [] if the discriminator is DS_COMPLEX
   */
  public T_COMPLEX [] complexSeq(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifycomplexSeq( __discriminator );
    return this.___complexSeq;
   }
  /**
   * define the union content accordingly
   * sets the discriminator to DS_COMPLEX and sets the array itself
   * @param seq complex array
   */
  public void complexSeq( T_COMPLEX [] seq )   {
    __discriminator = DataType.DS_COMPLEX   ;
    this.___complexSeq = seq;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq complex array
   */
  public void complexSeq( DataType discr, T_COMPLEX [] seq )   {
    verifycomplexSeq( discr );
    __discriminator = discr;
    this.___complexSeq = seq;
    __uninitialized = false;
    }

  private void verifycomplexSeq( DataType discr )
  {
    if( discr != DataType.DS_COMPLEX )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }
  /**
   * extract a dcomplex array out of the union
   * @return dcomplex [] if the discriminator is DS_DCOMPLEX
   */
  public T_DCOMPLEX [] dcomplexSeq(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
      verifydcomplexSeq( __discriminator );
    return this.___dcomplexSeq;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_DCOMPLEX and sets the array itself
   * @param seq dcomplex array
   */
  public void dcomplexSeq( T_DCOMPLEX [] seq )   {
    __discriminator = DataType.DS_DCOMPLEX  ;
    this.___dcomplexSeq = seq;
    __uninitialized = false;
    }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq dcomplex array
   */
  public void dcomplexSeq( DataType discr, T_DCOMPLEX [] seq )   {
    verifydcomplexSeq( discr );
    __discriminator = discr;
    this.___dcomplexSeq = seq;
    __uninitialized = false;
    }

  private void verifydcomplexSeq( DataType discr )
  {
    if ( discr != DataType.DS_DCOMPLEX )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }


  /**
   * Obtain a date array out of the union
   * @return String [] if the discriminator is DS_DATE
   */
  public String [] dateSeq()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifydateSeq( __discriminator );
    return ___dateSeq;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_DATE and sets the array itself
   * @param seq String array
   */
  public void dateSeq( String [] seq )   {
    __discriminator = DataType.DS_DATE    ;
    this.___dateSeq = seq;
    __uninitialized = false;
  }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq String array
   */
  public void dateSeq( DataType discr, String [] seq )   {
    verifydateSeq( discr );
    __discriminator = discr;
    this.___dateSeq = seq;
    __uninitialized = false;
  }

  private void verifydateSeq( DataType discr )
  {
    if (discr != DataType.DS_DATE)
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

    /**
   * Obtain a Array of bytestr Arrays
   * out of the union
   * @return bytestr [][] if the discriminator is DS_BYTESTR
   */
  public byte [][] bytestrSeq()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifybytestrSeq( __discriminator );
    // Only the outer array is returned as stored; the inner byte arrays are shared with whoever
    // set them.
    return ___bytestrSeq;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_BYTESTR and sets the array itself
   * @param seq Array of bytestr Arrays
   */
  public void bytestrSeq( byte [][] seq )   {
    __discriminator = DataType.DS_BYTESTR  ;
    this.___bytestrSeq = seq;
    __uninitialized = false;
  }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param seq Array of bytestr Arrays
   */
  public void bytestrSeq( DataType discr, byte [][] seq )   {
    verifybytestrSeq( discr );
    __discriminator = discr;
    this.___bytestrSeq = seq;
    __uninitialized = false;
  }

  private void verifybytestrSeq( DataType discr )
  {
    if ( discr != DataType.DS_BYTESTR )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a external reference out of the union
   * @return T_ExternalReference if the discriminator is DT_EXTERNALREFERENCE
   */
  public T_ExternalReference extRefVal()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifyextRefVal( __discriminator );
    return ___extRefVal;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DT_EXTERNALREFERENCE and sets the external reference itself
   * @param val external reference
   */
  public void extRefVal( T_ExternalReference  val )   {
    __discriminator = DataType.DT_EXTERNALREFERENCE  ;
    this.___extRefVal = val;
    __uninitialized = false;
  }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val T_ExternalReference
   */
  public void extRefVal( DataType discr, T_ExternalReference val )   {
    verifyextRefVal( discr );
    __discriminator = discr;
    this.___extRefVal = val;
    __uninitialized = false;
  }

  private void verifyextRefVal( DataType discr )
  {
    if ( discr != DataType.DT_EXTERNALREFERENCE )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain an external reference array out of the union
   * @return T_ExternalReference [] if the discriminator is DS_EXTERNALREFERENCE
   */
  public T_ExternalReference [] extRefSeq()
  {
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifyextRefSeq( __discriminator );
    return ___extRefSeq;
  }

  /**
   * define the union content accordingly
   * sets the discriminator to DS_EXTERNALREFERENCE and sets the array itself
   * @param val external reference Array
   */
  public void extRefSeq( T_ExternalReference []  val )   {
    __discriminator = DataType.DS_EXTERNALREFERENCE  ;
    this.___extRefSeq = val;
    __uninitialized = false;
  }

  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val T_ExternalReference Array
   */
  public void extRefSeq( DataType discr, T_ExternalReference [] val )   {
    verifyextRefSeq( discr );
    __discriminator = discr;
    this.___extRefSeq = val;
    __uninitialized = false;
  }

  private void verifyextRefSeq( DataType discr )
  {
    if ( discr != DataType.DS_EXTERNALREFERENCE )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Obtain a enum value out of the union
   * @return the enum value as int if the discriminator is DT_ENUM
   */
  public int enumVal(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifyenumVal( __discriminator );
    return 	this.___enumVal;
  }
  /**
   * define the union content accordingly
   * sets the discriminator to DT_ENUM and sets the enum value itself
   * @param val enum value
   */
  public void enumVal( int  val ){
    __discriminator = DataType.DT_ENUM;
    this.___enumVal = val;
    __uninitialized = false;
  }
  /**
   * define the union content according to the
   * discriminator specified
   * @param discr to define the type of data
   * @param val enum value
   */
  public void enumVal( DataType discr, int val ){
    verifyenumVal( discr );
    __discriminator = discr;
    this.___enumVal = val;
    __uninitialized = false;
  }

  private void verifyenumVal( DataType discr )
  {
    if( discr != DataType.DT_ENUM )
        throw new org.omg.CORBA.BAD_OPERATION () ;
   }
  /**
   * Obtain a enum value sequence out of the union
   * @return the enum values if the discriminator is DS_ENUM
   */
  public int [] enumSeq(){
    if ( __uninitialized )
      throw new org.omg.CORBA.BAD_OPERATION () ;
    verifyenumSeq( __discriminator );
    return 	this.___enumSeq;
   }
  /**
   * define the union content accordingly
   * sets the discriminator to DS_ENUM and sets the enum sequence itself
   * @param val enum sequence
   */
  public void enumSeq( int   [] val ){
    __discriminator = DataType.DS_ENUM;
    this.___enumSeq = val;
    __uninitialized = false;
  }

  /**
   * Throws BAD_OPERATION and leaves the union unchanged unless discr is DS_ENUM; the ints are
   * stored by reference.
   */
  public void enumSeq( DataType discr, int   [] val ){
    verifyenumSeq( discr );
    __discriminator = discr;
    this.___enumSeq = val;
    __uninitialized = false;
  }

  private void verifyenumSeq( DataType discr )
  {
    if( discr != DataType.DS_ENUM )
        throw new org.omg.CORBA.BAD_OPERATION () ;
  }

  /**
   * Marks the union as set without any member, using DT_UNKNOWN as the discriminator. This is the
   * only way to initialize the union with no value.
   */
  public void _default ()
  {
    // No member field is set or cleared here. After this call every getter throws BAD_OPERATION
    // unless some verify method accepts DT_UNKNOWN, and discriminator() returns DT_UNKNOWN.
    __discriminator = DataType.DT_UNKNOWN;
    __uninitialized = false;
  }

  /**
   * Sets an explicit non-member discriminator. The value fields are not touched, and only
   * discriminator() can read the result back.
   */
  public void _default ( DataType discr )
  {
    // The check runs before any field is written, so a rejected discriminator leaves the union
    // exactly as it was, including a still-uninitialized one.
    verifyDefault( discr );
    // The value fields are left as they were, so an earlier member value stays in memory. It can't
    // be read back while this discriminator is set.
    __discriminator = discr;
    __uninitialized = false;
  }

  // discriminator values that belong to an explicit union member are not allowed as default
  private void verifyDefault( DataType discr)
  {
    // Only the listed DataType.value() codes are rejected; 0, 9, 25 and any code above 31 pass and
    // become the discriminator. A null discr fails here with NullPointerException from
    // discr.value(), not with BAD_OPERATION. Because the switch works on int codes, it has to be
    // kept in step with the verify methods above whenever a member or DataType constant is added
    // or renumbered.
    switch( discr.value() )
    {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
          case 15:
          case 16:
          case 17:
          case 18:
          case 19:
          case 20:
          case 21:
          case 22:
          case 23:
          case 24:
          case 26:
          case 27:
          case 28:
          case 29:
          case 30:
          case 31:
              throw new org.omg.CORBA.BAD_OPERATION();
      default:
          return;
    }
  }

}
