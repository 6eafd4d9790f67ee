/*
 * Contract for a framework exception that carries a number, an ident and a parameter, details of
 * where it came from, and the throwable or object that caused it, and that can write itself out.
 */
package com.calvato.interfaces.fwk;

/**
 * Defines the minimum functionality for a fwk exception.
 * 
 */
public interface FwkExceptionInterface extends FwkPresentationInterface {
	/**
	 * Equals 1073741824, which is bit 30 set.
	 */
	public static final int INFORMATIONAL = (1 << 30);

	/**
	 * Shifting 1 left by 31 wraps in int arithmetic, so this equals Integer.MIN_VALUE,
	 * -2147483648.
	 */
	public static final int WARNING = (1 << 31);

	/**
	 * Equals -1073741824.
	 */
	public static final int ERROR = -(1 << 30);

	public String getClassName();

	public String getCodeVersion();

	public String getFilename();

	public String getIdent();

	public int getNumber();

	public String getParameter();

	public Throwable getSourceThrowable();

	public Object getSourceObject();

	public void setClassName(String className);

	public void setCodeVersion(String codeVersion);

	public void setFilename(String filename);

	public void setIdent(String ident);

	public void setNumber(int number);

	public void setParameter(String parameter);

	public void setSourceObject(Object sourceObject);

	public void setSourceThrowable(Throwable sourceThrowable);

	public void write();
}
