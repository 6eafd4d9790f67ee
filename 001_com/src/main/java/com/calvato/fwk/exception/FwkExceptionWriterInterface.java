/*
 * Contract shared by FwkExceptionWriter and its delegates: isAlive tells whether output can be
 * accepted, init starts a session, the put overloads record one entry, the is methods classify
 * codes, and isOccured with reset track recorded entries.
 */
package com.calvato.fwk.exception;

import com.calvato.interfaces.fwk.FwkExceptionInterface;
import com.calvato.interfaces.fwk.FwkInterface;

/**
 * Common interface of all exception writers.
 */
public interface FwkExceptionWriterInterface extends FwkInterface
{
    public boolean isAlive();
    
    public Throwable getException();
    
    public void init(String program, String version, String[] args);
    
    public void put(int code, String className, String fileName, String version, String lineIdent, String parameter);

    public void put(FwkExceptionInterface exception);

    public void close();

    public boolean isError(int code);

    public boolean isWarning(int code);

    public boolean isInformation(int code);

    public boolean isOccured();

    public void reset();
}
