package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

/** An external reference consisting of description, mime-type and location. */
public final class T_ExternalReference  implements IDLEntity
{
   /** text describing the external reference */
   public String description = null;
   /** mime type */
   public String mimeType = null;
   /** location of the referenced data */
   public String location = null;

   /** The default constructor. */
   public T_ExternalReference () { }

   /** The constructor with given variables. */
   public T_ExternalReference (String _description, String _mimeType, String _location)
   {
      // All three strings may stay null here; whether null can be encoded depends on the helper
      // that writes them.
      description = _description;
      mimeType = _mimeType;
      location = _location;
   }
}
