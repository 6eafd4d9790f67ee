package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.IntBuffer;

/**
 * Data observer for unsigned 64 bit values.
 *
 */
public class ERGULongDataObserver extends ERGDataObserver  {

  /**
  * Revision string
  * @hidden
  */
  public static final String version = "$Revision: 1.7 $";

  /**
  * Returns the revision number of this class.
  * @hidden
  */
  public String getVersion() { return version; }

  /**
   * constructor
   */
  public ERGULongDataObserver(UBHInterface ubh,int signalNo, String fileSpec) throws FileNotFoundException, IOException{
    super(ubh,signalNo,fileSpec);
  }

  /**
   * returns the data size in bytes
   */
  public int getDataSizeInByte() { return 8; }

  /**
   * returns the value at the specified index
   * @param i value index
   * @return value at the index
   */
  public double getValueAt(int i) throws RuntimeException {
    // The double return loses precision once the value needs more than 53 bits.
    return getNativeValueAt(i);
  }


  /**
   * returns the value at the specified index
   * @param i value index
   * @return value at the index
   */
  public long getNativeValueAt(int i) throws RuntimeException {
    synchronized (ubh) {
      long ret;
      try {
        initializeFile();
        int pos = seek(i);

        // each value is stored as two ints, high word first
        long high = ((IntBuffer) buffer).get(2 * pos);
        long low = ((IntBuffer) buffer).get(2 * pos + 1);
        // Masking the low word stops its sign extension from overwriting the high word; high -1
        // and low 0 give 0xFFFFFFFF00000000.
        ret = (low & 0xFFFFFFFFL) | (high << 32);
      } catch (Throwable t) {
        throw new RuntimeException(t.getClass().getName()+": "+this.fileSpec+" "+t.getMessage(),t);
      }
      // Reading the last index releases the mapped file until the next access maps it again.
      if (i == this.getCount()-1) {
        releaseFile();
      }
      return ret;
    }
  }

  /**
   * put a value at the specified index
   * @param no value index
   * @param val data to set
   */
  public void setValueAt(int no,double val) throws RuntimeException{
    synchronized (ubh) {
      initializeFile();
      try {
        // Index pos covers ints 2*pos and 2*pos+1, so the int view holds twice as many entries as
        // values.
        int pos = seek(no);
        // Doubles at or above 2^63 round to Long.MAX_VALUE, so the top of the unsigned range
        // cannot be written through this method.
        long value = Math.round(val);
        ((IntBuffer) this.buffer).put(2 * pos,(int) (value >>> 32));
        ((IntBuffer) this.buffer).put(2 * pos + 1,(int) value);
      } catch (Throwable t) {
        throw new RuntimeException(t.getClass().getName()+" "+t.getMessage(),t);
      }
    }
  }

  /**
   * creates an int view on the mapped file
   */
  protected void createBuffer() {
    this.buffer = this.mappedByteBuffer.asIntBuffer();
  }

  public Class getNativeDatatype() { return Long.TYPE; }

  public Object getNativeValues() {
    long[] ret = new long[this.getCount()];
    int size = ret.length;
    for (int i=0; i<size; i++)
      ret[i] = getNativeValueAt(i);
    return ret;
  }

  public Object getNativeValues(int from,int to) {
    // Both bounds are inclusive, giving to-from+1 values.
    long[] ret = new long[to-from+1];
    int size = ret.length;
    for (int i=0; i<size; i++)
      ret[i] = getNativeValueAt(from+i);
    return ret;
  }

}
