package com.calvato.ods;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;

import java.lang.reflect.Constructor;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoFactory;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ErrorCode;
import org.cytavex.ods.SeverityFlag;

/**
 * The factory used to instantiate specific instances of the ASAM ODS release specific
 * service provider interface (spi) implementations. This handling of this service
 * provider interface is defined by multiple constants defined in here. This mechanism
 * allows implementing the ASAM ODS service in a plug-able way. The release specific
 * <code>AoService</code> classes can be instantiated using the
 * <code>newService</code> methods.
 *
 */

public class AoServiceFactory
{

/**
 * Index of the CORBA <code>AoService</code> in the list of plugable components.
 */

  public static final int CORBA = 0;

/**
 * Index of the Athos <code>AoService</code> in the list of plugable components.
 */

  public static final int ATHOS = 1;

  /**
   * Order must match the CORBA and ATHOS index constants, which are used directly as positions in
   * this array.
   */
  private static final String[] plugableComponents = {
          "com.calvato.ods.corba.AoService",   // CORBA
          "com.calvato.ods.athos.AoService",   // ATHOS
  };

/**
 * @return The list of plugable services.
 */

  public static String[] listPlugableComponents()
      throws AoException
  {
    // Returns the array itself, so callers see the same entries that newService uses.
    return plugableComponents;
  }

/**
 * Instantiates a new <code>AoService</code> of the given plugable component.
 *
 * @param plugableComponent The class name of the <code>AoService</code>
 *                to be instantiated; the Athos service if <code>null</code>.
 * @param serviceOptions The options for locating the desired <code>AoService</code>,
 *                passed to the constructor of the service if not empty.
 */

  public static AoService newService(
      final String plugableComponent,
      final String serviceOptions)
      throws AoException
  {
    AoService aoService = null;

    String s = plugableComponent;
    // A null component selects the Athos service by default.
    if (plugableComponent == null)
        s = plugableComponents[ATHOS];

    Class c = null;
    try
    {
      // Any failure while loading the class, not just a missing class, is turned into an
      // AoException below.
      c = Class.forName(s);
    }
    catch(Throwable t)
    {
      // This FwkException is constructed but not thrown; the AoException below carries the failure
      // to the caller.
      new FwkException(
          -2147461546,
          "$RCSfile: AoServiceFactory.java,v $",
          "$Revision: 1.10 $",
          "KLM 2001-03-13 17:51",
          s,
          null,
          t);

      throw new AoException(
          t.toString(),
          ErrorCode.AO_IMPLEMENTATION_PROBLEM,
          SeverityFlag.ERROR,
          -2147461546,
          "AoServiceFactory.newService, class not found: "+
          s);
    }

    if (c != null)
    {
      // With no options, or an empty string, the public no-argument constructor is used. Otherwise
      // the class must declare a public constructor that takes one String.
      if (serviceOptions == null || serviceOptions.length() == 0)
        try
        {
          aoService = (AoService)(c.newInstance());
        }
        catch(Throwable t)
        {
          new FwkException(
              -2147461547,
              "$RCSfile: AoServiceFactory.java,v $",
              "$Revision: 1.10 $",
              "RS 2004-05-19 11:52",
              s,
              null,
              t);

          throw new AoException(
              t.toString(),
              ErrorCode.AO_IMPLEMENTATION_PROBLEM,
              SeverityFlag.ERROR,
              -2147461547,
              "AoServiceFactory.newService, instantiation failed: "+
              s);
        }
      else
      {
        try
        {
          Class[] parameterTypes = new Class[1];
          // serviceOptions is known to be non-null here, so its class is String and getConstructor
          // looks up the (String) constructor.
          parameterTypes[0] = serviceOptions.getClass();
          // getConstructor throws rather than returning null when no match exists, so a missing
          // (String) constructor ends in the catch below.
          Constructor constructor = c.getConstructor(parameterTypes);
          if (constructor != null)
          {
            Object[] initargs = new Object[1];
            initargs[0] = serviceOptions;
            // Any exception the constructor throws arrives here wrapped and is reported as an
            // AoException with the options in its message.
            aoService = (AoService)(constructor.newInstance(initargs));
            // Built on the success path with no cause, unlike the failure cases.
            new FwkException(
                1073763825,
                "$RCSfile: AoServiceFactory.java,v $",
                "$Revision: 1.10 $",
                "RS 2004-0519 11:53",
                s,
                null,
                null);
          }
        }
        catch(Throwable t)
        {
          new FwkException(
              -2147461547,
              "$RCSfile: AoServiceFactory.java,v $",
              "$Revision: 1.10 $",
              "RS 2004-05-19 11:54",
              s,
              null,
              t);

          throw new AoException(
              t.toString(),
              ErrorCode.AO_IMPLEMENTATION_PROBLEM,
              SeverityFlag.ERROR,
              -2147461547,
              "AoServiceFactory.newService, instantiation failed: "+
              s+" with option \""+serviceOptions+"\".");
        }
      }
    }

    // Non-null on every path that reaches here, since each failure throws.
    return aoService;
  }


/**
 * Test entry point: creates a CORBA service, a factory and a session
 * and prints the session.
 */

  public static void main(String args[])
  {
    FwkContainer.initialize(args);
    try
    {
			// Selects CORBA by its index and passes name service options, so the (String)
			// constructor path is taken.
			AoService aoService = AoServiceFactory.newService(
					AoServiceFactory.plugableComponents[
                AoServiceFactory.CORBA],
					"NameServiceHost = odshost.example, NameServicePort = 900");

      // An empty options string is passed through to the service's newFactory unchanged.
      AoFactory aoFactory = aoService.newFactory("ZEUS/DB", "");
      AoSession aoSession = aoFactory.newSession("USER=<user>, PASSWORD=<password>");
      System.out.println(aoSession);

    }
    catch(Throwable t)
    {
      t.printStackTrace();
    }
  }

} // class AoServiceFactory
