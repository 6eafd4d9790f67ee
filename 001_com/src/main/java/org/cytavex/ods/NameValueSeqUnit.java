package org.cytavex.ods;

/**
	   * <pre class="code"><span class="comment">// usage:
	   * // <span class="code"></span><BR>
	   * // same as NameValueUnit, only value is a sequence</span> <span class="green">struct</span> NameValueSeqUnit
	   * {
	   *     <span class="green">Name</span> valName;
	   *     <span class="darkblue">TS_ValueSeq</span><span class="indian"></span><span class="blue">  value</span>;
	   *     <span class="green">T_STRING</span><span class="indian"></span><span class="blue">  unit</span>;
	   * };
	   * </pre><BR>
	   */
public final class NameValueSeqUnit implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * All three fields start as null, and the helper writes them with no null check, so each must
     * be set before the struct is sent.
     */
    public String valName = null;
    public org.cytavex.ods.TS_ValueSeq value = null;
    public String unit = null;

    public NameValueSeqUnit ()
{
    } // ctor

    public NameValueSeqUnit (String _valName, org.cytavex.ods.TS_ValueSeq _value, String _unit)
{
        valName = _valName;
        value = _value;
        unit = _unit;
    } // ctor

} // class NameValueSeqUnit
