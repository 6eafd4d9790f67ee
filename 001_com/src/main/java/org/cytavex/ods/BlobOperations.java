package org.cytavex.ods;

/**
*This object represents a BLOB on the CORBA level .
*/

public interface BlobOperations
{
  /***
  *append at the end of the blob.
  */
  void append(byte[] src) throws org.cytavex.ods.AoException;

  /***
  *compares two Blobs.
  *@param other the other Blob to compare against
  */
  boolean compare(Blob other) throws org.cytavex.ods.AoException;

  /***
  *Get a part or all of the Blob.
  *@param offset where to start.
  *@param length how many bytes to read.
  */
  byte[] get(int offset, int length) throws org.cytavex.ods.AoException;

  /***
  *Get the blob header.
  *@return the blob header.
  */
  String getHeader() throws org.cytavex.ods.AoException;

  /***
  *Get the length of the Blob.
  */
  int getLength() throws org.cytavex.ods.AoException;

  /***
  *Set the Blob.
  */
  void set(byte[] src) throws org.cytavex.ods.AoException;

  /***
  *Sets the blob header.
  *@param hdr the blob header to set.
  */
  void setHeader(String hdr) throws org.cytavex.ods.AoException;

  /***
  *Destroy the Blob.
  */
  void destroy() throws org.cytavex.ods.AoException;
}
