package com.calvato.interfaces.odsx;

import com.calvato.interfaces.fwk.FwkCompareInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateEventInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface;
import com.calvato.ods.AoService;

import java.awt.datatransfer.Transferable;

import javax.infobus.DataItem;
import javax.infobus.DataItemChangeManager;
import javax.infobus.ImmediateAccess;

import org.cytavex.ods.AoSession;

/**
 * ODS SESSION INTERFACE.
 */
public interface OdsxSessionInterface
   extends FwkCompareInterface,
           DataItem,
           ImmediateAccess,
           DataItemChangeManager,
           Transferable,
           FwkControllerInterface {


   /** Closes the old ODS session
    */
   void close() throws RuntimeException;


   /** Gets the authentication
    *
    * @return Authentication
    */
   String getAuthentication();


   /** Gets the name
    *
    * @return Name
    */
   String getName();


   /** Gets the session options
    *
    * @return Session Options
    */
   String getOptions();


   /** Gets the session options
    *
    * @return Session Options
    */
   String getSessionOptions();


   /** Gets the service options
    *
    * @return Service Options
    */
   String getServiceOptions();


   /** Gets the plumname
    *
    * @return Plumname
    */
   String getPlumName();


   /** Gets the ODS Service
    *
    * @return ODS Service
    */
   AoService getService()
      throws RuntimeException;


   /** Gets the ServiceName
    *
    * @return ODS ServiceName
    */
   String getServiceName();


   /** Gets the ODS session
    *
    * @return ODS Session
    */
   AoSession getSession()
      throws RuntimeException;


   /**
    * Gets the checked session. The returned session is ensured to be valid.
    * Invalid sessions are automatically closed.
    *
    * @return the checked ODS Session
    */
   AoSession getCheckedSession()
      throws RuntimeException;


   /** Gets the ods session name
    *
    * @return ODS SessionName
    */
   String getSessionName();


   /** Sets the authentication string
    *
    * @param authentication The new authentication of the session
    */
   void setAuthentication(String authentication);


   /** Checks if the session is valid
    *
    * @return
    * <CODE>
    * true
    * </CODE>
    * if the session is valid
    */
   boolean isValid();


   /** Checks if session may do anything
    *
    * @return
    * <CODE>
    * true
    * </CODE>
    * if the session may do anything
    */
   boolean hasPermissions();


   /** Sets the name of this session configuration
    *
    * @param name The new name of the session configuration
    */
   void setName(String name);


   /** Sets the session options
    *
    * @param sessionOptions The session options
    */
   void setSessionOptions(String sessionOptions);


   /** Sets the session and service options
    *
    * @param sessionOptions The session options
    * @param serviceOptions The service options
    */
   void setSessionOptions(
      String sessionOptions,
      String serviceOptions);


   /** Sets the service options
    *
    * @param serviceOptions The service options
    */
   void setServiceOptions(String serviceOptions);


   /** Sets the plumname
    *
    * @param plumName The new plumname
    */
   void setPlumName(String plumName);


   /** Sets the ServiceName
    *
    * @param serviceName The new serviceName
    */
   void setServiceName(String serviceName);


   /** Sets the ods session name
    *
    * @param sessionName The new sessionName
    */
   void setSessionName(String sessionName);


   /** Adds an ExecuteStateListener to the Listener list
    * @param elem to add to the list
    */
   void addExecuteStateListener(FwkExecuteStateListenerInterface elem);


   /** Removes an ExecuteStateListener from the Listener list
    * @param elem to remove from the list
    */
   void removeExecuteStateListener(FwkExecuteStateListenerInterface elem);


   /** Fires an execute state event to all Listeners
    * @param evt the ExecuteStateEvent to fire
    */
   void fireExecuteStateEvent(FwkExecuteStateEventInterface evt);


   /** Compares this session with given session
    *
    * @param session the session to compare
    * @return true if the session of this element is the same as given
    */
   boolean isTheSame(
      AoSession session);


   /** Returns whether a model load was cancelled.
    *
    * @return boolean
    */
   boolean wasCancelled();

}
