package com.calvato.ods;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoFactory;

/**
 * The interface used to register implementations of the ASAM ODS service.
 * Default mechanisms to use this interface are defined by the
 * instances of the <code>AoServiceFactory</code> class. The
 * <code>AoServiceFactory</code> defines which types of
 * <code>AoService</code> to instantiate and how to instantiate them.
 *
 */

public interface AoService
{

/**
 * Returns a list of available ASAM ODS release specific servers
 * reachable via the given hostname.
 *
 * @param hostname The hostname of the server to be probed.
 */

  String[] listServices(String hostname) throws AoException;

/**
 * Returns a new <code>AoFactory</code> for the service located via the
 * given name and options.
 *
 * @param serviceName The name of the service to be located.
 * @param serviceOptions The options for locating the given service (often an URL or
 *                such).
 */

  AoFactory newFactory(String serviceName,String serviceOptions)
      throws AoException;


}
