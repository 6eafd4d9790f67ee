package com.calvato.interfaces.fwk;

/**
 * An interface to a service control manager which controls the life-time of a Windows NT service.
 * This methods in this interface can be called by a Java application via the fwklib.dll to notify
 * the service control manager of the status of the Java application's service. A service should
 * report its status to the service control manager frequently.
 * A Java application can be started and stopped as a Windows NT service. For this to work, each
 * service must provide a unique name, a display name and a class name. Three kinds of services can
 * be distinguished:
 * <ul>
 *   <li> Console applications. A console application is simply a Java class with a static method
 *        <code>main</code>. The application is forked off (as a non-service) if the command
 *        <code>serviceStart = &lt;serviceName&gt;</code> is specified in the start-up file. An
 *        instance of this class will manage the service.</li>
 *   <li> Native application. An application that implements the service loop on its own.
 *        The service control manager is notified via this native application class.</li>
 *   <li> Java application. An application with a suitable start and stop method. An instance of
 *        this class will manage the service.</li>
 * </ul>
 *
 */

public interface FwkServiceControlManagerInterface extends FwkApplicationInterface
{

/**
 * Flag to stop the service.
 */

  static final int SERVICE_CONTROL_STOP = 1;

/**
 * Flag to pause the service.
 */

  static final int SERVICE_CONTROL_PAUSE = 2;

/**
 * Flag to continue the service.
 */

  static final int SERVICE_CONTROL_CONTINUE = 3;

/**
 * Flag to report the service's status. This command should always be handled,
 * even if the service has been paused or is pending.
 */

  static final int SERVICE_CONTROL_INTERROGATE = 4;

/**
 * Flag to indicate that the operating system is shutting down. The service
 * can perform cleanup tasks, but after it has finished, it cannot call any
 * system functions that have to do with service control functions. It can
 * still call other system functions such as CreateFile and WriteFile.
 */

  static final int SERVICE_CONTROL_SHUTDOWN = 5;

/**
 * Status indicating that the service is shutting down.
 */

  static final int SERVICE_SHUTTING_DOWN = -1;

/**
 * Status indicating that the service has not been initialized.
 */

  static final int SERVICE_NOT_INITIALIZED = 0;

/**
 * Status indicating that the service is not running.
 */

  static final int SERVICE_STOPPED = 1;

/**
 * Status indicating that the service is starting.
 */

  static final int SERVICE_START_PENDING = 2;

/**
 * Status indicating that the service is stopping.
 */

  static final int SERVICE_STOP_PENDING = 3;

/**
 * Status indicating that the service is running.
 */

  static final int SERVICE_RUNNING = 4;

/**
 * Status indicating that the service continue is pending.
 */

  static final int SERVICE_CONTINUE_PENDING = 5;

/**
 * Status indicating that the service pause is pending.
 */

  static final int SERVICE_PAUSE_PENDING = 6;

/**
 * Status indicating that the service is paused.
 */

  static final int SERVICE_PAUSED = 7;

/**
 * Code indicating that no error occured when returning from a stop command.
 */

  static final int NO_ERROR = 0;

/**
 * Getter.
 */

  public FwkApplicationInterface getApplication();

/**
 * Getter.
 */

  public int getCheckPoint();

/**
 * Getter, returns the service's current state.
 */

  public int getState();

/**
 * Increments the check point.
 */

  public void incrementCheckPoint();

/**
 * Getter.
 */

  public boolean isPauseRequested();

/**
 * Getter.
 */

  public boolean isShutdownRequested();

/**
 * Getter.
 */

  public boolean isContinueRequested();

/**
 * Getter.
 */

  public boolean isStopRequested();

/**
 * Reports the service's status to the service control manager.
 */

  public boolean reportStatus(int state,int exitCode,int waitHint,int checkPoint);

  /**
 * Handles the service control commands from the service control manager for both native and
 * non-native services.
 */

  public void serviceCtrlHandler(int what);

/**
 * Setter.
 */

  public void setApplication(FwkApplicationInterface aValue);

/**
 * Setter.
 */

  public void setNativeMode(boolean onOff);

/**
 * Setter.
 */

  public void setState(int aValue);

/**
 * Setter.
 */

  public void setWaitHint(int waitHint);

}
