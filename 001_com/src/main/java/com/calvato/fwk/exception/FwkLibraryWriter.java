/*
 * Adapts the native functions of FwkStaticLibraryWriter to FwkExceptionWriterInterface. Liveness
 * combines a static flag, set at class load when the native library loaded, with the library's own
 * state. init clears the flag for the rest of the run when the native Init cannot be linked, and
 * every other method does nothing or answers false while not alive.
 */
package com.calvato.fwk.exception;

import com.calvato.fwk.Fwk;
import com.calvato.interfaces.fwk.FwkExceptionInterface;
import com.calvato.interfaces.fwk.FwkInterface;

/**
 * library writer 
 */
public class FwkLibraryWriter extends Fwk implements FwkExceptionWriterInterface,
                                                     FwkInterface
{
    public static final String version = "$Revision: 1.4 $";

    public String getVersion() { return version; }

    /**
     * Static, so one failed init turns off every instance.
     */
    private static boolean alive = false;

    protected static Throwable exception = null;

    static
    {
        if (FwkStaticLibraryWriter.isAlive()) alive = true;
    }
    
    public boolean isAlive()
    {
        return alive && FwkStaticLibraryWriter.isAlive();
    }

    public Throwable getException()
    {
        // Reports the load error held by FwkStaticLibraryWriter.
        return FwkStaticLibraryWriter.getException();
    }

    public void init(String program, String version, String[] args)
    {
        if (isAlive())
        {
            try
            {
                // A loaded library can still lack this native function, which shows up here as
                // UnsatisfiedLinkError.
                FwkStaticLibraryWriter.Init(program, version, args);
                alive = true;
            }
            catch (UnsatisfiedLinkError uex)
            {
                exception = uex;
                alive = false;
            }
        }
    }

    public void put(int code, String className, String fileName,
                    String version, String lineIdent, String parameter)
    {
        if (isAlive())
        {
            // The native call has no slot for className, so it is not passed on.
            FwkStaticLibraryWriter.PutParams(code, fileName, version, lineIdent, parameter);
        }
    }

    public void put(FwkExceptionInterface exception)
    {
        if (isAlive())
        {
            // The exception's string form is passed as the parameter, and its class name is not
            // passed.
            FwkStaticLibraryWriter.PutParams(exception.getNumber(),
                                             exception.getFilename(),
                                             exception.getCodeVersion(),
                                             exception.getIdent(),
                                             exception.toString());
        }
    }

    public void close()
    {
        if (isAlive())
        {
            FwkStaticLibraryWriter.Close();
        }
    }

    public boolean isError(int code)
    {
        if (isAlive())
        {
            return FwkStaticLibraryWriter.isError(code);
        }
        else return false;
    }

    public boolean isWarning(int code)
    {
        if (isAlive())
        {
            return FwkStaticLibraryWriter.isWarning(code);
        }
        else return false;
    }

    public boolean isInformation(int code)
    {
        if (isAlive())
        {
            return FwkStaticLibraryWriter.isInformation(code);
        }
        else return false;
    }

    public boolean isOccured()
    {
        if (isAlive())
        {
            return FwkStaticLibraryWriter.isOccured();
        }
        else return false;
    }

    public void reset()
    {
        if (isAlive())
        {
            FwkStaticLibraryWriter.Reset();
        }
    }

    public String getParams()
    {
        if (isAlive())
        {
            // Shows the version string of the native binding class.
            return "FwkStaticLibraryWriter="+FwkStaticLibraryWriter.version;
        }
        else return "FwkStaticLibraryWriter=isn't alive";
    }

    public String toString()
    {
        return getClass().getName()
               +"["+getParams()+"]";
    }
	
	/**
	 * Legt die Standardwerte neu fest.
	 * @see #reset
	 */
	public void setDefaults()
	{
        reset();
    }
}
