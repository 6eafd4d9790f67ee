package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ShortBuffer;

/**
 * Data observer for unsigned 16 bit values.
 *
 */
public class ERGUShortDataObserver extends ERGDataObserver  {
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
  public ERGUShortDataObserver(UBHInterface ubh,int signalNo, String fileSpec) throws FileNotFoundException, IOException {
    super(ubh,signalNo,fileSpec);
  }

  /**
   * returns the data size in bytes
   */
  public int getDataSizeInByte() { return 2; }

  /**
   * returns the value at the specified index
   * @param i value index
   * @return value at the index
   */
  public double getValueAt(int i) throws RuntimeException {
    return getNativeValueAt(i);
  }


  /**
   * returns the value at the specified index
   * @param i value index
   * @return value at the index
   */
  public int getNativeValueAt(int i) throws RuntimeException{
    synchronized (ubh) {
      int ret;
      try {
        initializeFile();
        int pos = seek(i);

        // The short view sign-extends, so 0xFFFF reads as -1 and becomes 65535 below.
        int raw = ((ShortBuffer) buffer).get(pos);
        if (raw < 0)
          ret = 0xFFFF + raw + 1;
        else
          ret = raw;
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
			  long pos = seek(no);
  			 ((ShortBuffer) this.buffer).put((int) pos,(short) Math.round(val));
      } catch (Throwable t) {
        throw new RuntimeException(t.getClass().getName()+" "+t.getMessage(),t);
      }
    }
  }

  /**
   * creates a short view on the mapped file
   */
  protected void createBuffer() {
    this.buffer = this.mappedByteBuffer.asShortBuffer();
  }

  /**
   * An int holds the full range 0 to 65535 that a short cannot.
   */
  public Class getNativeDatatype() { return Integer.TYPE; }

  public Object getNativeValues() {
    int[] ret = new int[this.getCount()];
    int size = ret.length;
    for (int i=0; i<size; i++)
      ret[i] = getNativeValueAt(i);
    return ret;
  }

  public Object getNativeValues(int from,int to) {
    // Both bounds are inclusive, giving to-from+1 values.
    int[] ret = new int[to-from+1];
    int size = ret.length;
    for (int i=0; i<size; i++)
      ret[i] = getNativeValueAt(from+i);
    return ret;
  }

}
