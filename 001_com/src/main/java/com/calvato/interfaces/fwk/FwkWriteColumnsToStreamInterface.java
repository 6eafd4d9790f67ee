package com.calvato.interfaces.fwk;

import java.io.OutputStream;

/**
 *  The interface of a stream writer which is designed to write the
 *  content found in the passed array of Columns to an external
 *  column-format.
 *
 *
 */

public interface FwkWriteColumnsToStreamInterface extends
    FwkFileFilterInterface
{
/**
 * Writes the content of the given columns in the given format to the
 * given output stream.
 */

  void write(String format,OutputStream outputStream,
      FwkColumnAccessInterface[] columns) throws RuntimeException;

}
