package org.cytavex.ods;

/**
	   * <pre class="code"><span class="comment">// usage:
	   * // <span class="code"></span><BR>
	   * // same as NameValueUnitId, only value is a sequence</span> <span class="green">struct</span> NameValueSeqUnitId
	   * {
	   *     <span class="green">Name</span> valName;
	   *     <span class="darkblue">TS_ValueSeq</span><span class="indian"></span><span class="blue">  value</span>;
	   *     <span class="green">T_LONGLONG</span><span class="indian"></span><span class="blue">  unitId</span>;
	   * };
	   * </pre><BR>
	   */
public final class NameValueSeqUnitId implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * All three fields start as null; the helper writes them with no null check, so each must be
     * set before the struct is sent.
     */
    public String valName = null;
    public org.cytavex.ods.TS_ValueSeq value = null;
    public org.cytavex.ods.T_LONGLONG unitId = null;

    public NameValueSeqUnitId ()
{
    } // ctor

    public NameValueSeqUnitId (String _valName, org.cytavex.ods.TS_ValueSeq _value, org.cytavex.ods.T_LONGLONG _unitId)
{
        valName = _valName;
        value = _value;
        unitId = _unitId;
    } // ctor

} // class NameValueSeqUnitId
