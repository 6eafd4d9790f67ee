package com.calvato.interfaces.fwk;

/**
 * An application runs through init(), then its thread's run(), and exit() decides whether it
 * terminates. It must be registered at a port, either local or remote, before it can reach a
 * service.
 */
public interface FwkApplicationInterface
    extends FwkInfoBusMemberInterface,
        FwkDOMHandlerInterface,
        FwkControlledByInterface,
        FwkPrintableInterface,
        FwkThreadInterface {

  /**
   *
   * All code to be executed before run() man be put there into init()
   *
   */
  public abstract void init();

  /**
   *
   * Dependant on result of init() the application will terminate on call.
   *
   */
  public boolean exit();

  /**
   * The port this application is registered at. Check hasFwkPort() first, because that method
   * reports whether a valid port is present.
   */
  public FwkPortInterface getFwkPort();

  /**
   *
   * returned to application from registry so that it does not need to ask for it.
   *
   */
  public FwkPanelInterface getPanel();

  /**
   *
   * returned to application from registry so that it does not need to ask for it.
   *
   */
  public void setPanel(FwkPanelInterface thePanel);

  /**
   *
   * returned to application from registry so that it does not need to ask for it.
   *
   */
  public FwkPanelInterface getStatusPanel();

  /**
   *
   * The application must be registered at a port. This can usually be a local port (e.g. within Workbench)
   * but can occur as an remote port within other environments (such as servlet oder JSP) via internet.
   * The port has to provide a valid fwkService. If this is the case true is returned.
   *
   */
  public boolean hasFwkPort();

  /**
   * Returns true if registered to a FwkService.
   */
  public boolean isRegistered();

  /**
   *
   * Submit registration
   */
  public void register()
    throws RuntimeException;
  /**
   * Registers with an explicit list of the services the application needs.
   */
  public void register(FwkArrayInterface theFwkServices)
    throws RuntimeException;
  /**
   * Registers with command-line style arguments.
   */
  public void register(String[] theArgs)
    throws RuntimeException;

  /**
   * Set command line arguments.
   */
  public void setArguments(
                            String[] argArgs);

  /**
   * Returns true iff application is/should be running in an eternal thread.
   */
  public boolean isEternal();

  /**
   * Sets application as being execute from/in an eternal thread.
   * @param argIsEternal  boolean
   *
   */
  public void setEternal(
                          boolean argIsEternal);

  /**
   * Assigns the manager that controls this application's services.
   */
  public void setServiceControlManager(FwkServiceControlManagerInterface theFwkPort);
   
  /**
   * Submit de-registration
   */
  public void unregister();

  /**
   * Add a listener.
   *
   * @param argExecuteStateListener FwkExecuteStateListener
   */
  public void addExecuteStateListener(
                                       FwkExecuteStateListenerInterface argExecuteStateListener);

  /**
   * Removes a listener.
   *
   * @param argExecuteStateListener FwkExecuteStateListener
   */
  public void removeExecuteStateListener(
                                          FwkExecuteStateListenerInterface argExecuteStateListener);

  /**
   * Fire a FwkExecuteStateEvent.
   *
   * @param argEvent <code>FwkExecuteStateEvent</code>
   */
  public void fireExecuteStateEvent(
                                     FwkExecuteStateEventInterface argEvent);
}
