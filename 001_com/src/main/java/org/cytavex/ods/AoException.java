/*
 * Carries an error as a CORBA user exception with four public fields: errCode, sevFlag, minorCode
 * and reason.
 */
package org.cytavex.ods;

/**
* This exception is raised if any problem occurs.
*/
public final class AoException
	extends org.omg.CORBA.UserException {
	public ErrorCode	errCode = null;
	public SeverityFlag	sevFlag = null;
	public int	minorCode = 0;
	public String	reason = null;

	public AoException () {
		super(AoExceptionHelper.id());
	}

	public AoException (ErrorCode _errCode, SeverityFlag _sevFlag, int _minorCode, String _reason) {
		super(AoExceptionHelper.id());
		this.errCode = _errCode;
		this.sevFlag = _sevFlag;
		this.minorCode = _minorCode;
		this.reason = _reason;
	}


	/**
	 * The exception message becomes the repository id, two spaces, then $reason, while the reason
	 * field comes from _reason, so the two can differ.
	 */
	public AoException (String $reason, ErrorCode _errCode, SeverityFlag _sevFlag, int _minorCode, String _reason) {
		super(AoExceptionHelper.id() + "  " + $reason);
		this.errCode = _errCode;
		this.sevFlag = _sevFlag;
		this.minorCode = _minorCode;
		this.reason = _reason;
	}


}
