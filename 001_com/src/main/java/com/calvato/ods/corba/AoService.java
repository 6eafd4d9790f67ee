/*
 * Looks up ODS factory objects through a CORBA naming service. The constructor parses
 * comma-separated key=value options into a Properties object, which both lookups hand to Tools to
 * build the ORB arguments and ORB properties, and which may name the naming service. listServices
 * starts an ORB, resolves the naming service, walks every naming context recursively to collect
 * object names, destroys the ORB whether or not the walk succeeds, and returns the names sorted.
 * newFactory starts its own ORB, descends a slash-separated path of naming contexts, then resolves
 * the last element with two fallback forms. On success it keeps its ORB alive, and on a runtime
 * failure it destroys it.
 */
package com.calvato.ods.corba;

import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;

import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import org.cytavex.ods.AoFactory;
import org.cytavex.ods.AoFactoryHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

public class AoService implements com.calvato.ods.AoService {
	/**
	 * Kept exactly as passed in; all lookups read the parsed form in properties instead.
	 */
	protected  String serviceOptions = null; 
	/**
	 * Filled only in the constructor and only read afterwards, by listServices and newFactory.
	 */
	private Properties properties = null;
	
    /**
     * Constructor with no service options.
     *
     */
	public AoService() {
		// With null options the properties stay empty, so the naming service name later falls back
		// to FwkPropertyBus.
		this(null);
	}


    /**
     * Constructor with the service options.
     * 
     * @param serviceOptions . <br>
     *            Comma separated <code>key=value</code> options for this service.
     * 
     */
	public AoService(String  serviceOptions) {
		// Invalid entries are reported on stderr and skipped, so construction never fails because
		// of a bad option.
		this.serviceOptions = serviceOptions;
		properties = new Properties();

		// A null or empty option string skips parsing and leaves properties empty.
		if ((serviceOptions != null) && (serviceOptions.length() > 0)) {
			String[] arr = serviceOptions.split(",");
			for (int i = 0; i < arr.length; i++) {
				// An entry is used only if it splits into exactly two parts. "NameServiceName =
				// NS" becomes key "NameServiceName" with value "NS". "a=b=c" gives three parts and
				// is rejected. "a=" gives one part, because split drops trailing empty strings,
				// and is rejected too.
				String[] pair = arr[i].split("=");
				if (pair.length == 2) {
					// If a key appears twice, the later entry overwrites the earlier one.
					properties.setProperty(pair[0].trim(), pair[1].trim());
				} else {
					System.err.println("ERROR " + getClass().getName() + ".<init>: parsing property <"+arr[i] +">.");
				}
			}
		}		
		
	}

    /**
     * Prints the specified binding list.
     * 
     * @param bl BindingListHolder object
     */
	protected void print_binding_list(BindingListHolder bl) {
		Binding[] list = bl.value;

		// Only the first name component of each binding is printed, so the rest of a
		// multi-component name is not shown.
		for (int i = 0; i < list.length; i++) {
			System.out.println(bl.value[i].binding_name[0].id);

			if (bl.value[i].binding_name[0].kind != null)
				System.out.println("("+bl.value[i].binding_name[0].kind+")");

			if (bl.value[i].binding_type == BindingType.ncontext)
				System.out.println(": naming context");
			else
				System.out.println(": object reference");
		}
	}
	
	/**
	 * 
	 * @param nsContext Name Service Context
	 * @param serviceNameVector Vector which will contain all the ods services.
	 * @param root Prefix prepended to the service names of this context.
	 */
	private void retrieveAllService(NamingContextExt nsContext, Vector serviceNameVector, String root) {
		// Adds the names of object bindings found in nsContext and in all contexts below it to
		// serviceNameVector, each prefixed with root. serviceName holds the name being built so
		// that error messages can show it; it is still null if the first list call fails.
		String serviceName = null;
		try {
			// The first list call returns at most 100 bindings in bl; any remaining bindings are
			// fetched through the iterator in bi.
			int how_many=100;
		    BindingListHolder bl = new BindingListHolder();
		    BindingIteratorHolder bi = new BindingIteratorHolder();

		    nsContext.list(how_many, bl, bi);

			do {
				for (int i = 0; i < bl.value.length; i++) {
					// A one-component name becomes root + id, plus "." + kind when kind is not
					// empty. Root "Ctx/", id "Ods" and kind "ASAM-ODS" give "Ctx/Ods.ASAM-ODS".
					// newFactory splits path elements on "/" and "." to rebuild the same id and
					// kind.
					if (bl.value[i].binding_name.length == 1) {
						StringBuffer sb = new StringBuffer();
						sb.append(root);
						sb.append(bl.value[i].binding_name[0].id);

						if (bl.value[i].binding_name[0].kind
								.compareTo("") != 0) {
							sb.append(".");
							sb.append(bl.value[i].binding_name[0].kind);
						}
						serviceName = sb.toString();
					} else {
						// A multi-component name is the ids joined by "/"; root and kinds are left
						// out of it.
						StringBuffer sb = new StringBuffer();
						for (int j = 0; j < bl.value[i].binding_name.length; j++) {
							if (j > 0) {
								sb.append("/");
							}
							sb.append(bl.value[i].binding_name[j].id);
						}
						serviceName = sb.toString();
					}
					// Object references are recorded, while naming contexts are not listed
					// themselves but are descended into.
					if (bl.value[i].binding_type != BindingType.ncontext) {
						serviceNameVector.add(serviceName);
					} else {
						// The child context is resolved by its first name component only. Its
						// built name plus "/" becomes the prefix for everything inside it, so
						// nested names form paths.
						NameComponent nameComp[] = 
							new NameComponent[1];
						
						nameComp[0] = 
							new NameComponent(
								bl.value[i].binding_name[0].id,
								bl.value[i].binding_name[0].kind);
					
						NamingContextExt nsContextCh=null;
						nsContextCh= 
							NamingContextExtHelper.
								narrow(nsContext.resolve(nameComp));
					
						retrieveAllService(nsContextCh, serviceNameVector, serviceName+"/");
					}
				}
			} while (bi.value != null && bi.value.next_n(how_many, bl));
		} catch (SystemException re) {
			throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
				"QZ 2005-07-20 10:30", 
				"Unable to establish the connection to service <"+serviceName+">\n" +
				Tools.describe(re,Tools.getOrbArguments(properties), Tools.getOrbProperties(properties)),
				 null, re);

				
		} catch (org.omg.CosNaming.NamingContextPackage.InvalidName tInvalidNameServiceHost) {
			throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
					"QZ 2005-07-20 10:20", 
					tInvalidNameServiceHost.getClass().getName()+ "\n" +
					"Invalid service name <"+serviceName+">", 
					null, tInvalidNameServiceHost);
		} catch (org.omg.CosNaming.NamingContextPackage.CannotProceed tCannotProceed) {
			throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
					"QZ 2005-07-20 10:21", 
					tCannotProceed.getClass().getName()+ "\n" +
					"Invalid service name <"+serviceName+">, the implementation has given up for some reason.", 
					null, tCannotProceed);
		} catch (org.omg.CosNaming.NamingContextPackage.NotFound tNotFound) {
			throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
					"QZ 2005-07-20 10:22", 
					tNotFound.getClass().getName()+ "\n" +
					"Invalid service name <"+serviceName+">.", 
					null, tNotFound);
		}		
	}
	
	/**
	 * @see com.calvato.ods.AoService#listServices
	 */
	public String[] listServices(String pattern) {
		// serviceNameVector collects names from every level of the recursion. The ORB is created
		// outside the try, so if orbInit itself throws there is no ORB to destroy.
		Vector serviceNameVector = new Vector();
		ORB orb = null;
		NamingContextExt nsContext = null;
		String nameServiceName = null;
		
		orb = Tools.orbInit(
				Tools.getOrbArguments(properties),
				Tools.getOrbProperties(properties));

		
		// Get the naming service name. 
		// First we check nameservice name from the serviceOptions.
		// If nameservice name is not set, we take the name given from the properties.
		nameServiceName = properties.getProperty("NameServiceName"); 
		// A NameServiceName given in the service options takes precedence. If it is absent or
		// empty, FwkPropertyBus is asked, with "NameService" as the default.
		if ((nameServiceName==null) || (nameServiceName.length()==0)) {
			nameServiceName = FwkPropertyBus.getProperty("NameServiceName", "NameService"); 
		}
		
		try {
			// establish the connection to the nameservice
			try {
				// A SystemException here usually means the naming service could not be reached,
				// which is why the message names the port, the host and ORBD.
				nsContext= NamingContextExtHelper.narrow(
						orb.resolve_initial_references(nameServiceName));
			} catch (SystemException re) {
				throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
						"QZ 2005-07-20 10:30", 
						"Unable to establish the connection to nameservice <"+nameServiceName+">\n" +
						"It seems that the NameServicePort or the NameServiceHost is wrong or the ORBD is not running!"+
						Tools.describe(re,Tools.getOrbArguments(properties), Tools.getOrbProperties(properties)),
						 null, re);
			} catch (org.omg.CORBA.ORBPackage.InvalidName tInvalidNameServiceHost) {
				throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
						"QZ 2005-07-20 10:30", 
						"Invalid nameservice name <"+nameServiceName+">\n" +
						Tools.toString(Tools.getOrbArguments(properties),Tools.getOrbProperties(properties)), 
						null, tInvalidNameServiceHost);
			}

			// The top level uses an empty prefix, so its names carry no leading path.
			retrieveAllService(nsContext,serviceNameVector, "");
		} finally {
			// The ORB is only needed for the listing, so it is destroyed whether the listing succeeds
			// or fails. Errors while destroying it are ignored.
			if (orb != null) {
				try {
					orb.destroy();	
				} catch (Throwable th) { 
					// nothing todo.	
				}
			}
		}
		int nNames = serviceNameVector.size();
		String[] serviceNames = new String[nNames];
		serviceNames = (String[]) serviceNameVector.toArray(serviceNames);
		// The names are sorted by natural String order, so the result does not depend on the order
		// in which the naming service returned them.
		Arrays.sort(serviceNames);
		return serviceNames;
	}
	
	
/**
 * 
 * @see com.calvato.ods.AoService#newFactory(java.lang.String, java.lang.String)
 */
	public AoFactory newFactory (String serviceName, String factoryOptions) {
		// Returns the factory bound under serviceName. serviceName may be a plain name, "id.kind",
		// or a "/"-separated path of contexts ending in such a name.
		AoFactory aoFactory = null;
		ORB orb = null;
		NamingContextExt nsContext = null;
		// The same naming service rule as in listServices applies: a non-empty option wins,
		// otherwise FwkPropertyBus with "NameService" as the default.
		String nameServiceName = properties.getProperty("NameServiceName");
		if ((nameServiceName==null) || (nameServiceName.length()==0)) {
			nameServiceName = FwkPropertyBus.getProperty("NameServiceName", "NameService"); 
		} 
		
		try {
			try {
				// The ORB is created inside the outer try, so the RuntimeException handler below
				// can destroy it if resolving the naming service fails.
				orb = Tools.orbInit(
					Tools.getOrbArguments(properties),
					Tools.getOrbProperties(properties));
				nsContext = NamingContextExtHelper.
					narrow(orb.resolve_initial_references(nameServiceName));
			} catch (SystemException re) {
				throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
						"QZ 2005-07-20 10:30", 
						"Unable to establish the connection to nameservice name <"+nameServiceName+">\n" +
						Tools.describe(re,Tools.getOrbArguments(properties), Tools.getOrbProperties(properties)),
						 null, re);
			} catch (org.omg.CORBA.ORBPackage.InvalidName tInvalidNameServiceHost) {
				throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
						"QZ 2005-07-20 10:10", 
						"Invalid nameservice name <"+nameServiceName+">\n" +
						Tools.toString(Tools.getOrbArguments(properties),Tools.getOrbProperties(properties)), 
						null, tInvalidNameServiceHost);
			}
			// If narrowing yields null, no lookup is done and null is returned.
			if (nsContext != null) {
				// For example, "Ctx.kind/Ods.ASAM-ODS" splits into ["Ctx.kind", "Ods.ASAM-ODS"],
				// and "Ods" gives a single element, so the loop below does not run.
				String[] arr = serviceName.split("\\/");	
			
				try {
					// check if serviceName alternatively has the form 
					// serviceName of form serviceName/intermediateCtx/...
					// in this case retrieve the namingcontexts first and than
					// set serviceName to the last element of this array.
					if (arr != null) {

						// resolve every element except the last one as a naming context.
						for (int i=0; i<arr.length -1; i++) {
							// An element with exactly one "." yields an id and a kind. Any other
							// element uses the text before the first "." as the id with an empty
							// kind. "a.b.c" gives id "a" and kind "".
							String[] typeKind = arr[i].split("\\."); 
							if (typeKind.length==2) {
								NameComponent nameComp[] = new NameComponent[1];
								nameComp[0]=new NameComponent(typeKind[0], typeKind[1]);					
								NamingContextExt nsContextCh=null;
								nsContextCh= NamingContextExtHelper.narrow(nsContext.resolve(nameComp));
								// Each element is resolved relative to the context found for the
								// element before it.
								nsContext = nsContextCh;
							} else {
								NameComponent nameComp[] = 
									new NameComponent[1];
								nameComp[0]= 							
									new NameComponent(typeKind[0], "");
								NamingContextExt nsContextCh=null;
								nsContextCh= 
									NamingContextExtHelper.narrow(nsContext.resolve(nameComp));				
								nsContext = nsContextCh;
							}
						}
						// From here on, serviceName holds only the last path element, both for the
						// lookup and for error messages.
						serviceName = arr[arr.length-1];
					}
					// The final element is split into id and kind by the same rule as the
					// intermediate ones.
					String[] typeKind = serviceName.split("\\."); 
					if (typeKind.length==2) {
						NameComponent nameComp[] = 
							new NameComponent[1];
						nameComp[0]= 							
							new NameComponent(typeKind[0], typeKind[1]);
						aoFactory = AoFactoryHelper.
							narrow(nsContext.resolve(nameComp));
					} else {
						NameComponent nameComp[] = 
							new NameComponent[1];
						nameComp[0]= 							
							new NameComponent(typeKind[0], "");
						aoFactory = AoFactoryHelper.
							narrow(nsContext.resolve(nameComp));
					}
				
				} catch (SystemException re) {
					throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
							"QZ 2005-07-20 10:30", 
							"Unable to establish the connection to service name <"+serviceName+">\n" +
							Tools.describe(re,Tools.getOrbArguments(properties), Tools.getOrbProperties(properties)),
							 null, re);
				} catch (org.omg.CosNaming.NamingContextPackage.InvalidName tInvalidNameServiceHost) {
					throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
							"QZ 2005-07-20 10:11", 
							tInvalidNameServiceHost.getClass().getName()+ "\n" +
							"Invalid service name <"+serviceName+">\n" +
							Tools.toString(Tools.getOrbArguments(properties),Tools.getOrbProperties(properties)), 
							null, tInvalidNameServiceHost);
				} catch (org.omg.CosNaming.NamingContextPackage.CannotProceed tCannotProceed) {
					throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
							"QZ 2005-07-20 10:12", 
							tCannotProceed.getClass().getName()+ "\n" +
							"Invalid service name <"+serviceName+">, the implementation has given up for some reason.\n" +
							Tools.toString(Tools.getOrbArguments(properties),Tools.getOrbProperties(properties)), 
							null, tCannotProceed);
				} catch (org.omg.CosNaming.NamingContextPackage.NotFound tNotFound) {
					// Retry resolving serviceName as a single name in the current naming context.
					String[] typeKind = serviceName.split("\\.");
					// If the NotFound came from an intermediate context, serviceName still holds
					// the whole input and nsContext is the deepest context reached. If it came
					// from the final lookup, the same id and kind are tried again.
					try {
						if (typeKind.length==2) {
							NameComponent nameComp[] = 
								new NameComponent[1];
							nameComp[0]= 							
								new NameComponent(typeKind[0], typeKind[1]);
							aoFactory = AoFactoryHelper.
								narrow(nsContext.resolve(nameComp));
						} else {
							NameComponent nameComp[] = 
								new NameComponent[1];
							nameComp[0]= 							
								new NameComponent(typeKind[0], "");
							aoFactory = AoFactoryHelper.
								narrow(nsContext.resolve(nameComp));
						}
					
					} catch (SystemException re) {
						throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
								"QZ 2005-07-20 10:30", 
								"Unable to establish the connection to service name <"+serviceName+">\n" +
								Tools.describe(re,Tools.getOrbArguments(properties), Tools.getOrbProperties(properties)),
								 null, re);
					} catch (org.omg.CosNaming.NamingContextPackage.InvalidName ttInvalidNameServiceHost) {
						throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
								"QZ 2005-07-20 10:13", 
								ttInvalidNameServiceHost.getClass().getName()+ "\n" +
								"Invalid service name <"+serviceName+">\n" +
								Tools.toString(Tools.getOrbArguments(properties),Tools.getOrbProperties(properties)), 
								null, ttInvalidNameServiceHost);
					} catch (org.omg.CosNaming.NamingContextPackage.CannotProceed ttCannotProceed) {
						throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
								"QZ 2005-07-20 10:14", 
								ttCannotProceed.getClass().getName()+ "\n" +
								"Invalid service name <"+serviceName+">, the implementation has given up for some reason.\n" +
								Tools.toString(Tools.getOrbArguments(properties),Tools.getOrbProperties(properties)), 
								null, ttCannotProceed);
					} catch (org.omg.CosNaming.NamingContextPackage.NotFound ttNotFound) {
						// As a last resort resolve the whole serviceName as id with kind ASAM-ODS.
						NameComponent nameComp[] = 
							new NameComponent[1];
						// For example, "Ods" becomes id "Ods" with kind "ASAM-ODS", so a caller
						// may leave out the kind. The whole serviceName is used as the id, dots
						// included.
						nameComp[0]= new NameComponent(serviceName, "ASAM-ODS");
						try {
							aoFactory = AoFactoryHelper.
								narrow(nsContext.resolve(nameComp));	
						} catch (SystemException re) {
							throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
									"QZ 2005-07-20 10:30", 
									"Unable to establish the connection to service name <"+serviceName+">\n" +
									Tools.describe(re,Tools.getOrbArguments(properties), Tools.getOrbProperties(properties)),
									 null, re);
						} catch (org.omg.CosNaming.NamingContextPackage.InvalidName tttInvalidNameServiceHost) {
							throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
									"QZ 2005-07-20 10:15", 
									tttInvalidNameServiceHost.getClass().getName()+ "\n" +
									"Invalid service name <"+serviceName+">\n" +
									Tools.toString(Tools.getOrbArguments(properties),Tools.getOrbProperties(properties)), 
									null, tttInvalidNameServiceHost);
						} catch (org.omg.CosNaming.NamingContextPackage.CannotProceed tttCannotProceed) {
							throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
									"QZ 2005-07-20 10:16", 
									tttCannotProceed.getClass().getName()+ "\n" +
									"Invalid service name <"+serviceName+">, the implementation has given up for some reason.\n" +
									Tools.toString(Tools.getOrbArguments(properties),Tools.getOrbProperties(properties)), 
									null, tttCannotProceed);
						} catch (org.omg.CosNaming.NamingContextPackage.NotFound tttNotFound) {
							// Only when all three forms fail is NotFound reported to the caller,
							// naming serviceName.
							throw new FwkException(-1073741820, "$RCSfile: AoService.java,v $", "$Revision: 1.10 $", 
									"QZ 2005-07-20 10:17", 
									tttNotFound.getClass().getName()+ "\n" +
									"Invalid service name <"+serviceName+">.", 
									null, tttNotFound);						
						}
					}
				}
			}
		} catch (RuntimeException re) {
			// A failed lookup destroys the ORB it created; on success the factory keeps it. Errors
			// while destroying it are ignored, so the lookup's own error is thrown.
			if (orb != null) {
				try {
					orb.destroy();
				} catch (Throwable th) {
					// nothing todo.
				}
			}
			// Rethrowing the caught exception keeps the original failure and its cause for the
			// caller.
			throw re;
		}
		// The value is null only if the naming service reference narrowed to null; otherwise a
		// failed lookup has thrown before reaching this line.
		return aoFactory;
	}
};
