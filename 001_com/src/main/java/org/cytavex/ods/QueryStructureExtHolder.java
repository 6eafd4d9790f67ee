/*
 * Mutable Streamable box for one QueryStructureExt. Reading, writing and the type code all go
 * through QueryStructureExtHelper.
 */
package org.cytavex.ods;

public final class QueryStructureExtHolder
        implements org.omg.CORBA.portable.Streamable
{
    public QueryStructureExt value = null;

    public QueryStructureExtHolder()
    {
    }

    public QueryStructureExtHolder (final QueryStructureExt initialValue)
    {
        this.value = initialValue;
    }

    @Override
    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        // Replaces the reference held in value with the one the helper returns; the previous
        // object is not modified here.
        this.value = QueryStructureExtHelper.read (in);
    }

    @Override
    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        QueryStructureExtHelper.write (out, this.value);
    }

    @Override
    public org.omg.CORBA.TypeCode _type()
    {
        return QueryStructureExtHelper.type();
    }

} // class QueryStructureExtHolder
