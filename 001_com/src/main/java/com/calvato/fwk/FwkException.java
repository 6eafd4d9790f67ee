package com.calvato.fwk;

import com.calvato.fwk.exception.ErrorNumber;
import com.calvato.fwk.exception.FwkExceptionWriter;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkExceptionInterface;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

/**
 * This class provides an application framework
 * for exceptions.
 */
public class FwkException extends RuntimeException
                           implements FwkExceptionInterface
{

	
    
    public final static String version = "$Revision: 1.3 $";
    
    public String getVersion() {
        return version;
    } // getVersion

	private int               number;
    private String            className;
    private String            filename;
    private String            codeVersion;
    private String            ident;
    private String            parameter;
    private Object            sourceObject;
    private Throwable         sourceThrowable;


	
    /** Standard-Exception creates members as empty (but not <code>null</code> !)
     */
    protected FwkException()
    {
        // Fields start as empty strings, not null, so getParams and getMessage never print "null"
        // for them; filename is the exception and stays null here.
        number      = 0;
        className   = "";
        codeVersion = "";
        ident       = "HJB 2000-03-06 21:05";
        parameter   = "";
        setSourceObject(null);
        setSourceThrowable(null);
	} // FwkException()

	/**
	 * Construction has a side effect: the exception is written through FwkExceptionWriter at once,
	 * even if it is never thrown.
	 */
	public FwkException(int number, String filename, String codeVersion,
    	                String ident, String parameter, Object obj, Throwable thr)
    {
        this.setNumber(number);
        this.setFilename(filename);
        // The class name is taken from the source object's runtime class; without an object it
        // stays unset.
        if(obj != null)
	        this.setClassName(obj.getClass().getName());
        this.setCodeVersion(codeVersion);
        this.setIdent(ident);
        this.setParameter(parameter);
        this.setSourceObject(obj);
        this.setSourceThrowable(thr);
        write();
	} // FwkException()

	
	public void release()
	{
	} // release()
	
   /**
	 * returns an array of supported mime-types of this class.
	 *
     * <P>
     * <DT><B>Specified by:</B></DT>
     * <DD>  com.calvato.interfaces.fwk.FwkInterface.getFwkMimeTypes() </DD>
     * </DL>
	 * @return FwkArrayInterface the array of mime-types
	 */
	public FwkArrayInterface getFwkMimeTypes()
	{
		return FwkContainer.getFwkMimeTypes(this);
	} // getFwkMimeTypes()

	/**
	 * returns a string containing the parameters of this exception.
	 * 
     * <P>
     * <DT><B>Specified by:</B></DT>
     * <DD>  com.calvato.interfaces.fwk.FwkInterface.getPresentationString(Locale l) </DD>
     * </DL>
     *
	 * @param l a Locale for the string
	 * @return String the String of the exception
	 * @see	#getPresentationString()
     */
    public String getPresentationString(Locale l)
	{
		return getParams();
    } // getPresentationString(Locale)

	/**
	 * returns a string containing this exception for the container's locale.
     *
     * <P>
     * <DT><B>Specified by:</B></DT>
     * <DD>  com.calvato.interfaces.fwk.FwkInterface.getPresentationString() </DD>
     * <DT><B>Using:</B></DT>
     * <DD>  com.calvato.fwk.FwkException.getPresentationString(Locale) </DD>
     * </DL>
	 *
	 * @return String the String of the exception
	 * @see	#getPresentationString(Locale)
     */
    public String getPresentationString()
	{
		return getPresentationString(FwkContainer.getLocale());
	} // getPresentationString()


    /**
     * writes this exception via the FwkExceptionWriter.
     *
     * <P>
     * <DT><B>Specified by:</B></DT>
     * <DD>  com.calvato.interfaces.fwk.FwkExceptionInterface.write() </DD>
     * </DL>
     */
    public void write()
    {
        FwkExceptionWriter.write(this);
    } // write()

    public void setIdent(String ident)
    {
        this.ident = (ident != null) ? ident : "";
    }
    public String getIdent()
    {
        return this.ident;
    }
    public void setFilename(String filename)
    {
        this.filename = (filename != null) ? filename : "";
    }
    public String getFilename()
    {
        return this.filename;
    }
    public void setNumber(int number)
    {
        // bare severity values are mapped to their general error numbers
        if(number == ERROR)
            this.number = -1073676289;
        else
        if(number == WARNING)
            this.number = -2147418113;
        else
        if(number == INFORMATIONAL)
            this.number = 1073807359;
        else
            this.number = number;
    }
    public int getNumber()
    {
        return this.number;
    }
    public void setClassName(String className)
    {
        this.className = (className != null) ? className : "";
    }

    public String getClassName()
    {
        return this.className;
    }

    /**
     * @param codeVersion to be used for init; ignored if <code>null</code> or ""
     */
    public void setCodeVersion(String codeVersion)
    {
        // This compares references, so only the literal "" constant is skipped; an empty string
        // built at run time is still stored.
        if(codeVersion != null && codeVersion != "")
            this.codeVersion = codeVersion;
    }
    
    public String getCodeVersion()
    {
        return this.codeVersion;
    }
    public void setParameter(String parameter)
    {
        this.parameter = (parameter != null) ? parameter : "";
    }
    public String getParameter()
    {
        return this.parameter;
    }
    public void setSourceObject(Object sourceObject)
    {
        this.sourceObject = sourceObject;
    }
    public Object getSourceObject()
    {
        return sourceObject;
    }
    public void setSourceThrowable(Throwable sourceThrowable)
    {
        this.sourceThrowable = sourceThrowable;
    }
    public Throwable getSourceThrowable()
    {
        return sourceThrowable;
    }
    /**
     * returns the string of the sourceThrowable, with its stack trace
     * if it is a regular Java-Exception
     */
    public String sourceThrowableToString()
    {
        String ret = "null";    
        if(sourceThrowable != null) {
            // A nested FwkException is printed with toString only, not its stack trace, so chained
            // framework exceptions do not repeat one another's full parameters.
            if(sourceThrowable instanceof FwkException) // let's avoid gigantic recursion of exceptions
                ret = this.sourceThrowable.toString();
            else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                this.sourceThrowable.printStackTrace(ps);
                // The stack trace is captured into a string through an in-memory stream instead of
                // being printed to the console.
                ret = "Stack trace:\n\t" + baos.toString();
            }
        }
        return ret;
    }

    /**
     *  returns the String of all parameters
     */
    public String getParams()
    {
        // Only the low 30 bits of the number are shown, so the top two severity bits are masked
        // off; 0x40000005 prints as 5.
        return 
                  "\n   Number         \t"
                 + (number & ErrorNumber.VALUE_MASK)
                 + "\n   Code           \t"
                 + ErrorNumber.getMessage(number)
                 + "\n   ClassName      \t"
                 + className
                 + "\n   Filename       \t"
                 + filename
                 + "\n   CodeVersion    \t"
                 + codeVersion
                 + "\n   Ident          \t"
                 + ident
                 + "\n   Parameter      \t"
                 + parameter
                 + "\n   SourceObject   \t"
                 + sourceObject
                 + "\n   SourceThrowable\t"
                 + sourceThrowableToString();
    }

	/**
     * To get the message
     * @see java.lang.Throwable#getMessage()
     */
    public String getMessage()
	{
		return "Code: "
			+ ErrorNumber.getMessage(number)
			+ " Id: "
			+ ident
			+ " "
			+ parameter;
	} // getMessage()

	/* Standard toString Method for logging purposes 
	 */ 
	public String toString()
	{
	    // The full parameter dump, including any source stack trace, is wrapped in the class name,
	    // so log lines can get long.
	    return getClass().getName() + "[" + getParams() + "]";
	}

} // FwkException
