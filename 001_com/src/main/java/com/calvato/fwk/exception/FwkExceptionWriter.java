/*
 * Routes exception reports from the whole program to one shared writer chosen at init time: a
 * class named by the system property ExceptionWriter.Class, else FwkLibraryWriter, else
 * FwkFileWriter. The static write methods reach the lazily created singleton, whose put methods
 * and queries forward to that writer only while it reports itself alive. Until init has selected a
 * live writer, nothing is written, the boolean queries answer false and getException returns null.
 * Because writer is static, a later init call replaces the delegate for all callers.
 */
package com.calvato.fwk.exception;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkExceptionInterface;
import com.calvato.interfaces.fwk.FwkInterface;

/**
 * Singleton that forwards exceptions to an external writer, the native
 * library writer or, as a fallback, the file writer.
 */
public class FwkExceptionWriter extends Fwk implements FwkExceptionWriterInterface,
                                                        FwkInterface
{
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() { return version; }

    /**
     * Created on the first getInstance call; the constructor is private, so this is the only
     * instance.
     */
    static FwkExceptionWriter instance = null;
    /**
     * Shared delegate; null until init finds a live writer, and null again when none of the three
     * candidates is alive.
     */
    static FwkExceptionWriterInterface writer = null;

    /**
     * Set only when init falls back to FwkFileWriter.
     */
    boolean writeToFile = false;

    private FwkExceptionWriter()
    {
    }
    
    public static FwkExceptionWriter getInstance()
    {
        if (instance == null)
        {
            instance = new FwkExceptionWriter();
        }
        return instance;
    }

    public boolean isAlive()
    {
        // Needs both a chosen writer and that writer's own liveness, so a writer that stops being
        // alive after init also stops receiving calls.
        return writer != null && writer.isAlive();
    }

    public Throwable getException()
    {
        if (isAlive()) return writer.getException();
        else return null;
    }

    /**
     * A null program falls back to this class's name and a null version to an empty string before
     * both reach the chosen writer's init.
     */
    public void init(String program, String version, String[] args)
    {
        Throwable externWriterProblem = null;

        if (program == null)
        {
            program = getClass().getName();
        }

        if (version == null)
        {
            version = "";
        }

        // an external writer class may be configured via system property
        String className = System.getProperty("ExceptionWriter.Class");

        if (className != null)
        {
            try
            {
                // The class needs a no-argument constructor and must implement
                // FwkExceptionWriterInterface; any failure, a ClassCastException included, is
                // caught and kept so the fallback chain still runs.
                Class clazz = Class.forName(className);
                writer = (FwkExceptionWriterInterface)clazz.newInstance();
                // An external writer that is created but not alive is dropped without recording a
                // problem.
                if (!writer.isAlive())
                {
                    writer = null;
                }
            }
            catch (Throwable t)
            {
                externWriterProblem = t;
                writer = null;
            }
        }

        // The assignment inside the condition installs FwkLibraryWriter and tests it in one step;
        // the file writer is tried only when the library writer is not alive.
        if (writer == null
            && (writer = new FwkLibraryWriter()).isAlive() == false)
        {
            if ((writer = new FwkFileWriter()).isAlive())
            {
                writeToFile = true;
            }
            else
            {
                System.err.println(getClass().getName()+": Cannot initialize the Exception writer!");
                writer = null;
            }
        }

        if (writer != null)
        {
            // Only the writer left after selection is initialized.
            writer.init(program, version, args);
        }

        if (externWriterProblem != null)
        {
            // Created only after the fallback writer has been initialized, with the configured
            // class name in its text and the caught throwable passed along.
            new FwkException(-1073676289,
                             "$RCSfile: FwkExceptionWriter.java,v $",
                             "$Revision: 1.3 $",
                             "ZQ 2000-10-20 10:11",
                             "Cannot create an instance of the type <"
                             +className+">.",
                             null, externWriterProblem);
        }
    }

    public static void write(int code, String className,
                             String fileName, String version,
                             String lineIdent, String parameter)
    {
        // Works through the singleton, so it has an effect only after init on that instance has
        // found a live writer.
        getInstance().put(code, className, fileName, version,
                          lineIdent, parameter);
    }

    public void put(int code, String className,
                    String fileName, String version,
                    String lineIdent, String parameter)
    {
        if (isAlive())
        {
            writer.put(code, className, fileName, version,
                       lineIdent, parameter);
        }
    }

    public static void write(FwkExceptionInterface exception)
    {
        getInstance().put(exception);
    }

    public void put(FwkExceptionInterface exception)
    {
        if (isAlive())
        {
            writer.put(exception);
        }
    }

    public void close()
    {
        if (isAlive())
        {
            writer.close();
        }
    }

    public boolean isError(int code)
    {
        if (isAlive())
        {
            return writer.isError(code);
        }
        else return false;
    }

    public boolean isWarning(int code)
    {
        if (isAlive())
        {
            return writer.isWarning(code);
        }
        else return false;
    }

    public boolean isInformation(int code)
    {
        if (isAlive())
        {
            return writer.isInformation(code);
        }
        else return false;
    }

    public boolean isOccured()
    {
        if (isAlive())
        {
            return writer.isOccured();
        }
        else return false;
    }

    public void reset()
    {
        if (isAlive())
        {
            writer.reset();
        }
    }

    public String getParams()
    {
        // Delegates to the writer's toString, so the result nests that writer's own description.
        return (isAlive()
                ? writer.toString()
                : "writer not alive."
                );
    }

    public String toString()
    {
        return getClass().getName()
               +"["+getParams()+"]";
    }
}
