/*
 * Client-side proxy for BaseStructure that forwards each lookup to a remote CORBA object and
 * decodes the reply. Most methods write one string argument, either a pattern or an element type,
 * into the request before invoking it. getRelation writes two element references, one after the
 * other. The results come back as version text, single elements, element arrays, a relation, or
 * String arrays of element types. Every call shares the same error path: AoException is decoded by
 * repository id, any other user exception becomes MARSHAL, a RemarshalException repeats the call,
 * and finally releases the reply stream.
 */
package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>BaseStructure</tt>.
 */
public class _BaseStructureStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.BaseStructure
{

  /**
   * Takes no arguments; T_STRINGHelper reads the version string from the reply.
   */
  public String getVersion () throws org.cytavex.ods.AoException
  {
    // Null until a reply or exception stream is assigned, which lets finally run even when _invoke
    // throws a system exception first.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The true flag requests a reply, so the call waits for the server's result or exception.
      org.omg.CORBA.portable.OutputStream $out = _request ("getVersion", true);
      $in = _invoke ($out);
      String $result = org.cytavex.ods.T_STRINGHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Only AoException is decoded into a typed exception. Any other id, such as one for a
      // different user exception, becomes MARSHAL carrying that id.
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The ORB signalled that the request must be sent again, so the method calls itself and
      // builds a new request.
      return getVersion ();
    } finally {
      _releaseReply ($in);
    }
  } // getVersion

  /**
   * Sends bePattern and decodes an array of BaseElement from the reply. An empty array is a valid
   * result when nothing matches.
   */
  public org.cytavex.ods.BaseElement[] getElements (String bePattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getElements", true);
      org.cytavex.ods.PatternHelper.write ($out, bePattern);
      $in = _invoke ($out);
      org.cytavex.ods.BaseElement[] $result = org.cytavex.ods.BaseElementSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getElements (bePattern);
    } finally {
      _releaseReply ($in);
    }
  } // getElements

  /**
   * Writes beType with BaseTypeHelper, the same string form that listElements returns, and decodes
   * one BaseElement from the reply.
   */
  public org.cytavex.ods.BaseElement getElementByType (String beType) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getElementByType", true);
      org.cytavex.ods.BaseTypeHelper.write ($out, beType);
      $in = _invoke ($out);
      org.cytavex.ods.BaseElement $result = org.cytavex.ods.BaseElementHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getElementByType (beType);
    } finally {
      _releaseReply ($in);
    }
  } // getElementByType

  /**
   * Looks up the relation between two elements. The argument order matters, because the server
   * reads elem1 and then elem2 from the stream.
   */
  public org.cytavex.ods.BaseRelation getRelation (org.cytavex.ods.BaseElement elem1, org.cytavex.ods.BaseElement elem2) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRelation", true);
      // Writing elem1 first matches the declared parameter order. Swapping these two lines would
      // make the server receive the elements reversed.
      org.cytavex.ods.BaseElementHelper.write ($out, elem1);
      org.cytavex.ods.BaseElementHelper.write ($out, elem2);
      $in = _invoke ($out);
      org.cytavex.ods.BaseRelation $result = org.cytavex.ods.BaseRelationHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry passes elem1 and elem2 in the same order, so the rebuilt request is identical.
      return getRelation (elem1, elem2);
    } finally {
      _releaseReply ($in);
    }
  } // getRelation

  /**
   * Same call pattern as getElements but with a different operation name, so the server chooses
   * which elements to return.
   */
  public org.cytavex.ods.BaseElement[] getTopLevelElements (String bePattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getTopLevelElements", true);
      org.cytavex.ods.PatternHelper.write ($out, bePattern);
      $in = _invoke ($out);
      org.cytavex.ods.BaseElement[] $result = org.cytavex.ods.BaseElementSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getTopLevelElements (bePattern);
    } finally {
      _releaseReply ($in);
    }
  } // getTopLevelElements

  /**
   * Name-only counterpart of getElements. BaseTypeSequenceHelper decodes the element types as a
   * String array rather than object references.
   */
  public String[] listElements (String bePattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listElements", true);
      org.cytavex.ods.PatternHelper.write ($out, bePattern);
      $in = _invoke ($out);
      String[] $result = org.cytavex.ods.BaseTypeSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listElements (bePattern);
    } finally {
      _releaseReply ($in);
    }
  } // listElements

  /**
   * Name-only counterpart of getTopLevelElements, with the same pattern argument and the same
   * String-array decoding.
   */
  public String[] listTopLevelElements (String bePattern) throws org.cytavex.ods.AoException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("listTopLevelElements", true);
      org.cytavex.ods.PatternHelper.write ($out, bePattern);
      $in = _invoke ($out);
      String[] $result = org.cytavex.ods.BaseTypeSequenceHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:org/cytavex/ods/AoException:1.0"))
        throw org.cytavex.ods.AoExceptionHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return listTopLevelElements (bePattern);
    } finally {
      // Releases the stream on every exit path, including after the recursive retry returns.
      _releaseReply ($in);
    }
  } // listTopLevelElements

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/BaseStructure:1.0"};

  /**
   * Returns a copy of __ids, so that no caller can change the shared static repository-id array.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _BaseStructureStub
