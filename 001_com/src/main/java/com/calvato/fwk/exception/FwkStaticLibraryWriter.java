/*
 * Loads the native library err once, when the class is initialized, and exposes its functions as
 * static native methods. A load failure is printed, kept for getException and leaves isAlive
 * false. Callers check isAlive first, since a native method called without the loaded library
 * throws UnsatisfiedLinkError.
 */
package com.calvato.fwk.exception;

import com.calvato.fwk.Fwk;
import com.calvato.interfaces.fwk.FwkInterface;

/**
 * Native bindings of the exception writer library.
 */
public class FwkStaticLibraryWriter extends Fwk implements FwkInterface
{
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() { return version; }
    
    protected static final String loadLibName = "err";

    private static boolean alive = false;

    private static Throwable exception = null;

    static
    {
        alive = false;
        try
        {
            // System.loadLibrary maps the name to the platform's file name, for example liberr.so
            // or err.dll, searched on the library path.
            System.loadLibrary(loadLibName);
            alive = true;
        }
        catch (Throwable t)
        {
            System.err.println("Cannot load library <"+loadLibName+"> !");
            exception = t;
            t.printStackTrace();
        }
    }

    /**
     * Private, since only the static members are used.
     */
    private FwkStaticLibraryWriter()
    {
    }

    public static boolean isAlive()
    {
        return alive;
    }

    public static Throwable getException()
    {
        return exception;
    }

    public native static void Init(String program, String version, String[] args);

    public native static void PutParams(int code, String fileName, String version,
                                        String lineIdent, String parameter);

    public native static void Close();

    public native static boolean isError(int code);

    public native static boolean isWarning(int code);

    public native static boolean isInformation(int code);

    public native static boolean isOccured();

    public native static void Reset();
}
