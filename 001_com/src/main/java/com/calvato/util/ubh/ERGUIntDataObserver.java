package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.IntBuffer;

/**
 * Data observer for unsigned 32 bit values.
 *
 */
public class ERGUIntDataObserver extends ERGDataObserver  {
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
  public ERGUIntDataObserver(UBHInterface ubh,int signalNo, String fileSpec) throws FileNotFoundException, IOException {
    super(ubh,signalNo,fileSpec);
  }

  /**
   * returns the data size in bytes
   */
  public int getDataSizeInByte() { return 4; }

  /**
   * returns the value at the specified index
   * @param i value index
   * @return value at the index
   */
  public double getValueAt(int i) throws RuntimeException{
    // Locking on the shared ubh keeps file mapping, seeking and release from interleaving with
    // other observers of the same file.
    synchronized (ubh) {
      double ret;
      try {
        initializeFile();
        int pos = seek(i);

        // The int view sign-extends, so a stored value of 0xFFFFFFFF reads back as -1 and is
        // mapped here to 4294967295.
        long raw = ((IntBuffer) buffer).get(pos);
        if (raw < 0)
          ret = (0xFFFFFFFFL+raw+1L)&0xFFFFFFFFL;
        else
          ret = raw;
      } catch (Throwable t) {
        // Any failure, including a bad index, comes back as an unchecked exception naming the
        // file.
        throw new RuntimeException(t.getClass().getName()+": "+this.fileSpec+" "+t.getMessage(),t);
      }
      // Reading the last index releases the mapped file; the next read maps it again through
      // initializeFile.
      if (i == this.getCount()-1) {
        releaseFile();
      }
      return ret;
    }
  }

  /**
   * returns the value at the specified index
   * @param i value index
   * @return value at the index
   */
  public long getNativeValueAt(int i) throws RuntimeException{
    synchronized (ubh) {
      long ret;
      try {
        initializeFile();
        int pos = seek(i);

        long raw = ((IntBuffer) buffer).get(pos);
        if (raw < 0)
          ret = (0xFFFFFFFFL+raw+1L)&0xFFFFFFFFL;
        else
          ret = raw;
      } catch (Throwable t) {
        throw new RuntimeException(t.getClass().getName()+": "+this.fileSpec+" "+t.getMessage(),t);
      }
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
        // The value is rounded and then truncated to 32 bits, so 4294967295.0 is stored as the bit
        // pattern of -1, which reads back unsigned.
        long pos = seek(no);
        ((IntBuffer) this.buffer).put((int) pos,(int) Math.round(val));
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

  /**
   * Values above the int range need a long to stay unsigned.
   */
  public Class getNativeDatatype() { return Long.TYPE; }

  public Object getNativeValues() {
    long[] ret = new long[this.getCount()];
    int size = ret.length;
    for (int i=0; i<size; i++)
      ret[i] = getNativeValueAt(i);
    return ret;
  }

  public Object getNativeValues(int from,int to) {
    // Both bounds are inclusive, so from=2 and to=4 return three values; to below from fails on
    // the array size.
    long[] ret = new long[to-from+1];
    int size = ret.length;
    for (int i=0; i<size; i++)
      ret[i] = getNativeValueAt(from+i);
    return ret;
  }

}
