package com.calvato.odsx.factory;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.dialog.FwkAuthenticationDialogPane;
import com.calvato.fwk.dialog.FwkFileChooserDialogPane;
import com.calvato.fwk.dialog.FwkFileChooserDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.odsx.OdsxChangeListenerInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.ods.AoService;
import com.calvato.ods.AoServiceFactory;
import com.calvato.ods.corba.Tools;
import com.calvato.odsx.OdsxChangeEvent;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.OdsxRelChangeEvent;

import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.swing.event.EventListenerList;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoFactory;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.InstanceElement;
import org.omg.CORBA.SystemException;

public class OdsxSessionFactory extends FwkDescription {
    /**
     * Preferences key of the last used ATF file.
     */
    protected static final String PREFS_LASTATFFILE = "atfdir";

    /**
     * Preferences key of the last used XML ATF file.
     */
    protected static final String PREFS_LASTXMLATFFILE = "xmlatfdir";

    public static final String version = "$Revision: 1.29 $";

    /*
     * (non-Javadoc)
     *
     * @see com.calvato.fwk.FwkDescription#getVersion()
     */
    @Override
    public String getVersion() {
        return version;
    }

    HashMap plumMap = new HashMap();
    HashMap serviceMap = new HashMap();
    HashMap sessionMap = new HashMap();
    HashMap observerMap = new HashMap();

    EventListenerList listeners;
    HashMap listenerMap = new HashMap();

    HashMap dialogParentMap = new HashMap();

    /**
     * Singleton instance.
     */
    protected static OdsxSessionFactory instance;

    /**
     * Constructor. Made private for Singleton.
     */
    private OdsxSessionFactory() {
        listeners = new EventListenerList();
    }

    /**
     * Gets the instance
     *
     * @return
     */
    protected static OdsxSessionFactory getInstance() {
        // Lazy creation without synchronization; concurrent first calls could create two
        // instances.
        if (instance == null)
            instance = new OdsxSessionFactory();
        return instance;
    }

    protected HashMap getAuthMap(AoFactory factory) {
        HashMap ret = null;
        Iterator it = sessionMap.keySet().iterator();
        while ((ret == null) && it.hasNext()) {
            Object key = it.next();
            if ((key != null) && key.equals(factory))
                ret = (HashMap) sessionMap.get(key);
        }
        return ret;

    }

    /**
     * Closes a session.
     *
     * @param observer The observer.
     * @throws AoException
     */
    public static void close(OdsxSessionInterface observer) throws AoException {
        getInstance().closeImpl(observer);
    }

    /**
     * Closes a session.
     *
     * @param observer
     * @throws AoException
     */
    @SuppressWarnings("unchecked")
    protected void closeImpl(OdsxSessionInterface observer) throws AoException {
        // remove the session from the local hash
        AoSession aoSession = (AoSession) observerMap.remove(observer);
        if (aoSession != null) {
            boolean found = false;
            Object key = null;
            Iterator it = observerMap.keySet().iterator();
            while (!found && it.hasNext()) {
                // Stops at the first other observer holding an equal session; in that case the
                // session stays open.
                found = observerMap.get(it.next()).equals(aoSession);
            }

            // if no other observer still uses the same ao session ...
            if (!found) {
                // ... remove it
                String observerIdent = getObserverIdent(observer);
                dialogParentMap.remove(observerIdent);

                AoFactory factory = getFactoryImpl(observer);

                HashMap authMap = getAuthMap(factory);
                if (authMap != null) {
                    // The session is looked up again via factory and authentication, so the one
                    // closed here is the one stored under this observer's current authentication.
                    aoSession = (AoSession) authMap.get(observer.getAuthentication());
                    if (aoSession != null) {
                        // we need to inform the observers that a session is
                        // about to close
                        fireOdsxChange(aoSession, OdsxChangeEvent.DBWillClose);

                        // Listener lists are removed both directly and by an equals scan, since
                        // map lookup and equals on the remote reference may disagree.
                        listenerMap.remove(aoSession);
                        it = listenerMap.keySet().iterator();
                        Object list = null;
                        while (it.hasNext() && (list == null)) {
                            key = it.next();
                            if (aoSession.equals(key)) {
                                list = listenerMap.get(key);
                            }
                        }

                        if (list != null) {
                            listenerMap.remove(key);
                        }

                        authMap.remove(observer.getAuthentication());
                        aoSession.close();

                        // if there is no authentication left for the
                        // factory ...
                        if (authMap.size() == 0) {
                            // ... remove it
                            found = false;
                            it = sessionMap.keySet().iterator();
                            key = null;
                            while (!found && it.hasNext()) {
                                key = it.next();
                                if (factory.equals(key)) {
                                    found = true;
                                }
                            }
                            if (found && (key != null)) {
                                sessionMap.remove(key);
                            }

                            // The service map is keyed by plum name and service name, then by
                            // session options, matching getFactoryImpl.
                            HashMap optionMap = (HashMap) serviceMap.get(observerIdent);
                            if (optionMap != null) {
                                optionMap.remove(observer.getSessionOptions());

                                if (optionMap.size() == 0) {
                                    serviceMap.remove(observerIdent);
                                }
                            }

                            // currently, we do not remove the services
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets the service object for a given session observer.
     *
     * @param observer The observer.
     * @return The service object
     * @throws AoException
     */
    public static AoService getService(OdsxSessionInterface observer) throws AoException {
        return getInstance().getServiceImpl(observer);
    }

    /**
     * Gets the service object for a given session observer.
     *
     * @param observer The observer.
     * @return The service object
     * @throws AoException
     */
    protected AoService getServiceImpl(OdsxSessionInterface observer) throws AoException {
        // Services are cached per plum name and then per service options, so observers differing
        // only in session options share one service.
        HashMap optionMap = (HashMap) plumMap.get(observer.getPlumName());
        if (optionMap == null) {
            optionMap = new HashMap();
            plumMap.put(observer.getPlumName(), optionMap);
        }

        AoService service = (AoService) optionMap.get(observer.getServiceOptions());
        if (service == null) {
            service = AoServiceFactory.newService(observer.getPlumName(), observer.getServiceOptions());
            // A null service is not cached, so the next call tries to create it again.
            if (service != null) {
                optionMap.put(observer.getServiceOptions(), service);
            }
        }

        return service;
    }

    /**
     * Gets the factory object for a given session observer.
     *
     * @param observer The observer.
     * @return The factory object
     * @throws AoException
     */
    public static AoFactory getFactory(OdsxSessionInterface observer) throws AoException {
        return getInstance().getFactoryImpl(observer);
    }

    /**
     * Gets the factory object for a given session observer.
     *
     * @param observer The observer.
     * @return The factory object
     * @throws AoException
     */
    protected AoFactory getFactoryImpl(OdsxSessionInterface observer) throws AoException {
        // Factories are cached per plum name plus service name and then per session options.
        HashMap optionMap = (HashMap) serviceMap.get(getObserverIdent(observer));
        if (optionMap == null) {
            optionMap = new HashMap();
            serviceMap.put(getObserverIdent(observer), optionMap);
        }

        AoFactory aoFactory = (AoFactory) optionMap.get(observer.getSessionOptions());
        if (aoFactory == null) {
            try {
                AoService aoService = getService(observer);
                aoFactory = aoService.newFactory(observer.getServiceName(), observer.getSessionOptions());
                // A remote call that fails early if the reference is stale, before the factory is
                // cached.
                aoFactory.getType();
                optionMap.put(observer.getSessionOptions(), aoFactory);
            } catch (FwkException fwke) {
                // Framework exceptions are rethrown unchanged so they do not get wrapped in the
                // CORBA message below.
                throw fwke;
            } catch (SystemException re) {
                StringBuffer param = new StringBuffer();

                param.append("\n************************************************************\n");

                param.append("This error may be throws by two known problems:\n");
                param.append("1.) ASAM ODS server _was_ already registered at the Name Service.\n");
                param.append("    But it seems that the Name Service is running and the server is down.\n");
                param.append("    Problem: The Name Service returns an invalid CORBA reference to the client.\n");
                param.append("    Solution: Reset the ORB and restart the ASAM ODS server.\n");
                param.append("2.) Avalon handles service names case blind. It registers the name \n");
                param.append("    of the service given at startup via the ServiceName parameter at the Name Service.\n");
                param.append("    It is an indicator for that kind of problem, if you are able to connect the service using the AsamCommander.\n");
                param.append("    Problem: The request of the client for a factory is case sensitive.\n");
                param.append("    Solution: Be sure that the ASAM ODS server register the same case sensitive name\n");
                param.append("              at the Name Service as the client is reuqested.\n");

                param.append(new StringBuffer("plum name:       \n    ").append(observer.getPlumName()).toString()).append("\n");
                param.append(new StringBuffer("service name:    \n    ").append(observer.getServiceName()).toString()).append("\n");
                param.append(new StringBuffer("service options: \n    ").append(observer.getServiceOptions()).toString()).append("\n");
                param.append(new StringBuffer("session options: \n    ").append(observer.getSessionOptions()).toString()).append("\n");
                param.append(new StringBuffer("authentication:  \n    ").append(observer.getAuthentication()).toString()).append("\n");
                param.append(Tools.describe(re));
                param.append("**************************************************************\n");

                throw new FwkException(-1073741820, "$RCSfile: OdsxSessionFactory.java,v $", "$Revision: 1.29 $", "AH 2005-07-20 13:34",
                        param.toString(), getInstance(), re);
            } catch (AoException aoe) {
                StringBuffer param = new StringBuffer("\n************************************************************\n");
                param.append(new StringBuffer("plum name:       \n    ").append(observer.getPlumName()).toString()).append("\n");
                param.append(new StringBuffer("service name:    \n    ").append(observer.getServiceName()).toString()).append("\n");
                param.append(new StringBuffer("service options: \n    ").append(observer.getServiceOptions()).toString()).append("\n");
                param.append(new StringBuffer("session options: \n    ").append(observer.getSessionOptions()).toString()).append("\n");
                param.append(new StringBuffer("authentication:  \n    ").append(observer.getAuthentication()).toString()).append("\n");
                param.append(OdsxHelper.aoExceptionToString(aoe));
                param.append("************************************************************").append("\n");

                // This exception is only constructed and never thrown; the original AoException is
                // rethrown after cleanup.
                new FwkException(-1073741820, "$RCSfile: OdsxSessionFactory.java,v $", "$Revision: 1.29 $", "AH 2003-01-13 16:24",
                        param.toString(), getInstance(), aoe);

                // remove the session from all lists
                close(observer);
                aoe.printStackTrace();

                throw aoe;
            }
        }

        return aoFactory;
    }

    /**
     * Gets the observer for a given session.
     *
     * @param session The session.
     * @return The session observer.
     */
    public static OdsxSessionInterface getSessionObserver(AoSession session) {
        return getInstance().getSessionObserverImpl(session);
    }

    /**
     * Gets the observer for a given session.
     *
     * @param session
     * @return
     */
    protected OdsxSessionInterface getSessionObserverImpl(AoSession session) {
        OdsxSessionInterface ret = null;
        // Reverse lookup by scanning all observers; when several share the session, the first in
        // HashMap order wins.
        if ((session != null) && (observerMap != null) && (observerMap.size() > 0)) {
            Iterator it = observerMap.keySet().iterator();
            Object key = null;
            while ((ret == null) && it.hasNext()) {
                key = it.next();
                if ((key != null) && observerMap.get(key).equals(session)) {
                    ret = (OdsxSessionInterface) key;
                }
            }
        }
        return ret;
    }

    /**
     * Returns a session for a session observer. In contrast to getSesion it
     * checks with a remote call that the session is valid.
     *
     * @param observer The session observer.
     * @return The session object.
     * @throws AoException
     */
    public static AoSession getCheckedSession(OdsxSessionInterface observer) throws AoException {
        return getInstance().getCheckedSessionImpl(observer);
    }

    /**
     * Returns a session for a session observer. In contrast to getSesion it
     * checks with a remote call that the session is valid.
     *
     * @param observer The session observer.
     * @return The session object.
     * @throws AoException
     */
    protected AoSession getCheckedSessionImpl(OdsxSessionInterface observer) throws AoException {
        AoSession aoSession = getSessionImpl(observer);
        if (aoSession != null) {
            AoFactory factory = getFactoryImpl(observer);
            if (factory != null) {
                try {
                    // A remote call used only to check that the session still responds.
                    aoSession.getType();
                } catch (Throwable t) {

                    HashMap authMap = getAuthMap(factory);

                    // Dropping the stale entries makes the following getSessionImpl create a new
                    // session.
                    authMap.remove(observer.getAuthentication());
                    observerMap.remove(observer);
                    aoSession = getSessionImpl(observer);
                }
            }
        }
        return aoSession;
    }

    /**
     * Returns a session for a session observer.
     *
     * @param observer The session observer.
     * @return The session object.
     * @throws AoException
     */
    public static AoSession getSession(OdsxSessionInterface observer) throws AoException {
        return getInstance().getSessionImpl(observer);
    }

    /**
     * Returns a session for a session observer.
     *
     * @param observer The session observer.
     * @return The session object.
     * @throws AoException
     */
    protected AoSession getSessionImpl(OdsxSessionInterface observer) throws AoException {
        AoSession aoSession = (AoSession) observerMap.get(observer);
        // A session already bound to this observer is returned without any remote call.
        if (aoSession == null) {
            AoFactory factory = getFactoryImpl(observer);

            if (factory != null) {
                HashMap authMap = getAuthMap(factory);
                if (authMap == null) {
                    authMap = new HashMap();
                    // The factory object itself is the key, and getAuthMap looks it up with equals
                    // by scanning the keys.
                    sessionMap.put(factory, authMap);
                }

                aoSession = (AoSession) authMap.get(observer.getAuthentication());
                if (aoSession != null) {
                    // remember the aoSession with the same observer
                    observerMap.put(observer, aoSession);
                }
                if (aoSession == null) {
                    String type = factory.getType();
                    boolean askForPassword = askForPassword(authMap, observer, type);

                    if (askForPassword) {
                        // try to get the session
                        aoSession = (AoSession) authMap.get(observer.getAuthentication());
                        if (aoSession != null) {
                            // remember the aoSession with the same observer
                            observerMap.put(observer, aoSession);
                        }
                        if (aoSession == null) {
                            // File based services get the file name from a dialog in interactive
                            // mode only; in batch mode they fall through to the plain newSession
                            // call.
                            if (type.toUpperCase().startsWith("ATF-") && !FwkContainer.isBatchMode()) {
                                String filename = getATFFilename(getDialogParent(observer));
                                if (filename != null) {
                                    // The chosen file is prepended as FILENAME, and the combined
                                    // string becomes both the observer's authentication and the
                                    // authentication map key.
                                    String option = "FILENAME=" + filename + ", " + observer.getAuthentication();
                                    aoSession = factory.newSession(prepareOption(option));
                                    if (aoSession != null) {
                                        observer.setAuthentication(option);
                                        File f = new File(filename);
                                        observer.setSessionName(f.getName());
                                        authMap.put(option, aoSession);
                                    }

                                } else
                                    throw new UserAbortSelectionException();
                            } else if (type.toUpperCase().startsWith("XATF-") && !FwkContainer.isBatchMode()) {
                                String filename = getXATFFilename(getDialogParent(observer));
                                if (filename != null) {
                                    String option = "FILENAME=" + filename + ", " + observer.getAuthentication();
                                    aoSession = factory.newSession(prepareOption(option));
                                    if (aoSession != null) {
                                        observer.setAuthentication(option);
                                        File f = new File(filename);
                                        observer.setSessionName(f.getName());
                                        authMap.put(option, aoSession);
                                    }

                                } else
                                    throw new UserAbortSelectionException();
                            } else {
                                aoSession = factory.newSession(prepareOption(observer.getAuthentication()));
                                if (aoSession != null) {
                                    authMap.put(observer.getAuthentication(), aoSession);
                                }
                            }
                            // An observer is only recorded after a session was actually created,
                            // so closeImpl finds nothing for observers whose attempt failed.
                            if (aoSession != null) {
                                // remember the aoSession with the same observer
                                observerMap.put(observer, aoSession);

                                // inform all observers that a new session was
                                // opened
                                fireOdsxChange(aoSession, OdsxChangeEvent.DBWasOpened);
                            }
                        }
                    }

                }
            }
        }
        // The password value is masked up to the next comma before the authentication is printed.
        if (FwkContainer.getDebugLevel() > 0) {
            // the password is masked before printing
            System.out.println("Authentication "
                    + String.valueOf(observer.getAuthentication()).replaceAll("(?i)(PASSWORD\\s*=)[^,]*", "$1***"));
            System.out.println("ServiceOptions " + observer.getServiceOptions());
            System.out.println("SessionOptions " + observer.getSessionOptions());
        }
        return aoSession;
    }

    protected String prepareOption(String option) {
        StringBuffer ret = new StringBuffer();

        // Splits on ',' into key=value pairs; a piece without '=' continues the previous value,
        // and only the first '=' of a pair separates key and value; e.g.
        // "USER=a, PASSWORD=\"x y\"" is rebuilt as "USER=a, PASSWORD=x y".
        String[] arr = option.split(",");
        ArrayList pairs = new ArrayList();
        for (int i = 0; i < arr.length; i++) {
            if ((arr[i].indexOf('=') > 0) || pairs.isEmpty()) {
                pairs.add(arr[i]);
            } else {
                pairs.set(pairs.size() - 1, pairs.get(pairs.size() - 1) + "," + arr[i]);
            }
        }
        for (int i = 0; i < pairs.size(); i++) {
            String pair = (String) pairs.get(i);
            int idx = pair.indexOf('=');
            if (i > 0) {
                ret.append(", ");
            }
            if (idx < 0) {
                ret.append(pair.trim());
            } else {
                ret.append(pair.substring(0, idx).trim());
                String value = pair.substring(idx + 1).trim();
                // Only values longer than two characters that start with a quote lose their
                // first and last character; a value like "" of length two keeps its quotes.
                if (value.length() > 2) {
                    if (value.charAt(0) == '"') {
                        value = value.substring(1, value.length() - 1);
                    }
                }
                ret.append("=").append(value);
            }
        }

        return ret.toString();
    }

    /**
     * Asks for password(s) and returns whether the "Check-Button" was pressed.
     *
     * @return boolean
     */
    protected boolean askForPassword(HashMap authMap, OdsxSessionInterface observer, String serviceType) {
        String username = null;
        String password = null;
        boolean ret = false;

        serviceType = serviceType.toUpperCase();

        // all ATF-XX services are file bases, so there is no need to ask for a
        // password
        boolean isATF = serviceType.matches(".*ATF.*");
        boolean askForPassword = !(isATF) && FwkPropertyBus.getProperty("Odsx.NewSession.AskForPassword", true) && !FwkContainer.isBatchMode();
        HashMap entries = new HashMap();
        FwkSortedArray arr = new FwkSortedArray();

        if (askForPassword) {
            arr = getOptionMap(observer.getAuthentication(), entries);
            // The dialog is only needed when USER or PASSWORD is missing from the observer's own
            // authentication string.
            askForPassword = (entries.get("PASSWORD") == null) || (entries.get("USER") == null);
            if (askForPassword) {
                // Reuses the credentials of the first authentication already open on this factory,
                // so a second session on the same server does not ask again; HashMap order decides
                // which one is taken.
                Iterator it = authMap.keySet().iterator();
                if (it.hasNext()) {
                    HashMap otherEntries = new HashMap();
                    getOptionMap((String) it.next(), otherEntries);
                    if ((otherEntries.get("PASSWORD") != null) && (otherEntries.get("USER") != null)) {
                        arr.add("PASSWORD");
                        entries.put("PASSWORD", otherEntries.get("PASSWORD"));
                        arr.add("USER");
                        entries.put("USER", otherEntries.get("USER"));
                        askForPassword = false;
                        // Returns true here as well, but execution continues below and rebuilds
                        // the authentication string from entries a second time.
                        observer.setAuthentication(normalizeOptionString(arr, entries));
                        ret = true;
                    }
                }

            }

            // Both an explicit batch run and already known credentials take the values from the
            // option string; missing ones become empty strings rather than null.
            if (FwkContainer.isBatchMode() || !askForPassword) {
                password = (String) entries.get("PASSWORD");
                username = (String) entries.get("USER");

                if (username == null) {
                    username = "";
                }

                if (password == null) {
                    password = "";
                }

                ret = true;
            } else {
                FwkAuthenticationDialogPane pane = new FwkAuthenticationDialogPane("Fwk", FwkPropertyBus.getProperty(
                        "Odsx.NewSession.Username", FwkContainer.getUserName()), FwkPropertyBus.getProperty("Odsx.NewSession.Password", ""));
                FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(getDialogParent(observer), FwkPropertyBus
                        .getProperty("Odsx.NewSession.AuthenticationDialog.Text.Title")
                        + " " + observer.getServiceName(), "FwkAuthenticationDialog.Icon", pane);

                // A cancelled dialog returns false, which makes getSessionImpl return null without
                // opening a session.
                if (val == null) {
                    return false;
                }

                username = (String) val.getProperty("Username");
                password = (String) val.getProperty("Password");
            }

            // USER and PASSWORD are removed first so that the values chosen above replace any
            // older ones.
            entries.remove("USER");
            entries.remove("PASSWORD");

            if (username == null) {
                username = FwkPropertyBus.getProperty("Odsx.NewSession.Username", (String) null);
            }
            if (password == null) {
                password = FwkPropertyBus.getProperty("Odsx.NewSession.Password", (String) null);
            }

            // Only when both values are known are they stored, and empty strings are left out
            // entirely.
            if (((username != null)) && (password != null)) {
                if ((username != null) && (username.length() != 0)) {
                    entries.put("USER", username);
                }
                if ((password != null) && (password.length() != 0)) {
                    entries.put("PASSWORD", password);
                }
            }
            Iterator it = entries.keySet().iterator();
            StringBuffer buf = new StringBuffer();
            int count = 0;
            while (it.hasNext()) {
                String key = (String) it.next();
                if (count > 0) {
                    buf.append(", ");
                }
                String value = (String) entries.get(key);
                // Values containing whitespace are quoted here; prepareOption strips these quotes
                // again before the string reaches newSession.
                if (value.matches(".*\\s.*")) {
                    value = "\"" + value + "\"";
                }
                buf.append(key).append("=").append(value);
                count++;
            }
            // The rebuilt string is normalized so keys are upper case and in sorted order, which
            // keeps it comparable as a key of the authentication map.
            observer.setAuthentication(normalizeOptionString(buf.toString()));
            ret = true;
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Adds a listener to this session.
     *
     * @param listener The listener.
     */
    public static void addOdsxChangeListener(OdsxChangeListenerInterface listener) {
        getInstance().addOdsxChangeListenerImpl(listener);
    }

    /**
     * Adds a listener to this session.
     *
     * @param listener The listener.
     */
    protected void addOdsxChangeListenerImpl(OdsxChangeListenerInterface listener) {
        if (listener != null) {
            listeners.add(com.calvato.interfaces.odsx.OdsxChangeListenerInterface.class, listener);
        }
    }

    /**
     * Adds a listener to this session.
     *
     * @param aoSession
     * @param listener The listener.
     */
    public static void addOdsxChangeListener(AoSession aoSession, OdsxChangeListenerInterface listener) {
        getInstance().addOdsxChangeListenerImpl(aoSession, listener);
    }

    /**
     * Adds a listener to this session.
     *
     * @param aoSession
     * @param listener The listener.
     */
    protected void addOdsxChangeListenerImpl(AoSession aoSession, OdsxChangeListenerInterface listener) {
        if (listener != null) {
            if (aoSession != null) {
                Iterator it = listenerMap.keySet().iterator();
                EventListenerList list = null;
                while (it.hasNext() && (list == null)) {
                    Object key = it.next();
                    if (aoSession.equals(key)) {
                        list = (EventListenerList) listenerMap.get(key);
                    }
                }

                if (list == null) {
                    list = new EventListenerList();
                    listenerMap.put(aoSession, list);
                }

                list.add(com.calvato.interfaces.odsx.OdsxChangeListenerInterface.class, listener);
            } else {
                listeners.add(com.calvato.interfaces.odsx.OdsxChangeListenerInterface.class, listener);
            }
        }
    }

    /**
     * Removes a listener to this session.
     *
     * @param listener The listener.
     */
    public static void removeOdsxChangeListener(OdsxChangeListenerInterface listener) {
        getInstance().removeOdsxChangeListenerImpl(listener);
    }

    /**
     * Removes a listener to this session.
     *
     * @param listener The listener.
     */
    protected void removeOdsxChangeListenerImpl(OdsxChangeListenerInterface listener) {
        listeners.remove(com.calvato.interfaces.odsx.OdsxChangeListenerInterface.class, listener);
    }

    /**
     * Removes a listener to this session.
     *
     * @param listener The listener.
     */
    public static void removeOdsxChangeListener(AoSession aoSession, OdsxChangeListenerInterface listener) {
        getInstance().removeOdsxChangeListenerImpl(aoSession, listener);
    }

    /**
     * Removes a listener to this session.
     *
     * @param listener The listener.
     */
    protected void removeOdsxChangeListenerImpl(AoSession aoSession, OdsxChangeListenerInterface listener) {
        if ((aoSession != null) && (listener != null)) {
            Iterator it = listenerMap.keySet().iterator();
            EventListenerList list = null;
            Object key = null;
            while (it.hasNext() && (list == null)) {
                key = it.next();
                if (aoSession.equals(key)) {
                    list = (EventListenerList) listenerMap.get(key);
                }
            }

            if (list != null) {
                // The last listener is removed by dropping the whole list for the session rather
                // than calling remove on it.
                if (list.getListenerCount(com.calvato.interfaces.odsx.OdsxChangeListenerInterface.class) > 1) {
                    list.remove(com.calvato.interfaces.odsx.OdsxChangeListenerInterface.class, listener);
                } else if (key != null) {
                    listenerMap.remove(key);
                }
            }
        }
    }

    /**
     * Fires a change event.
     *
     * @param aoSession
     * @param ev The change event.
     */
    public static void fireOdsxChange(AoSession aoSession, OdsxChangeEvent ev) {
        getInstance().fireOdsxChangeImpl(aoSession, ev);
    }

    /**
     * Notifies all listener that an ODS event has occured
     *
     * @param ev Event occured.
     */
    protected void fireOdsxChangeImpl(AoSession aoSession, OdsxChangeEvent ev) {
        // Global listeners are notified first, then those registered for the given session; a
        // failing listener only prints its trace and does not stop the others.
        Object[] arr = listeners.getListeners(com.calvato.interfaces.odsx.OdsxChangeListenerInterface.class);
        if ((arr != null) && (arr.length != 0)) {
            for (int i = 0, size = arr.length; i < size; i++) {
                try {
                    ((OdsxChangeListenerInterface) arr[i]).odsChanged(ev);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        Iterator it = listenerMap.keySet().iterator();
        EventListenerList list = null;
        while (it.hasNext() && (list == null)) {
            Object key = it.next();
            // aoSession must not be null here, otherwise this throws once any session listener is
            // registered.
            if (aoSession.equals(key)) {
                list = (EventListenerList) listenerMap.get(key);
            }
        }

        if (list != null) {

            arr = list.getListeners(com.calvato.interfaces.odsx.OdsxChangeListenerInterface.class);
            if ((arr != null) && (arr.length != 0)) {
                for (int i = 0, size = arr.length; i < size; i++) {
                    try {
                        ((OdsxChangeListenerInterface) arr[i]).odsChanged(ev);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fires a change event.
     *
     * @param modifier The event modifier.
     */
    public static void fireOdsxChange(AoSession aoSession, OdsxChangeEvent.OdsxDBEventModifier modifier) {
        getInstance().fireOdsxChangeImpl(aoSession, new OdsxChangeEvent(aoSession, modifier));
    }

    /**
     * Fires a change event.
     *
     * @param instanceElement
     * @param modifier The event modifier.
     */
    public static void fireOdsxChange(InstanceElement instanceElement, OdsxChangeEvent.OdsxIEEventModifier modifier) {
        // Any failure while resolving the session, for example on an element that is no longer
        // valid, silently suppresses the event.
        try {
            AoSession aoSession = instanceElement.getApplicationElement().getApplicationStructure().getSession();
            fireOdsxChange(aoSession, new OdsxChangeEvent(instanceElement, modifier));
        } catch (Throwable t) {
            // might be an invalid application element.
            // we catch the error and do not fire it, because the session item
            // cannot be find anymore.
        }
    }

    /**
     * Fires a change event.
     *
     * @param applicationStructure
     * @param modifier The event modifier.
     */
    public static void fireOdsxChange(ApplicationStructure applicationStructure, OdsxChangeEvent.OdsxASEventModifier modifier) {
        try {
            AoSession aoSession = applicationStructure.getSession();
            fireOdsxChange(aoSession, new OdsxChangeEvent(applicationStructure, modifier));
        } catch (Throwable t) {
            // might be an invalid application structure.
            // we catch the error and do not fire it, because the session item
            // cannot be find anymore.
        }
    }

    /**
     * Fires a change event.
     *
     * @param applicationElement
     * @param modifier The event modifier.
     */
    public static void fireOdsxChange(ApplicationElement applicationElement, OdsxChangeEvent.OdsxAEEventModifier modifier) {
        try {
            AoSession aoSession = applicationElement.getApplicationStructure().getSession();
            fireOdsxChange(aoSession, new OdsxChangeEvent(applicationElement, modifier));
        } catch (Throwable t) {
            // might be an invalid application element.
            // we catch the error and do not fire it, because the session item
            // cannot be find anymore.
        }
    }

    /**
     * Fires a change message to all registered listeners.
     *
     * @param instElem1
     * @param instElem2
     * @param modifier
     */
    public static void fireOdsxChange(InstanceElement instElem1, InstanceElement instElem2, OdsxChangeEvent.OdsxRelEventModifier modifier) {
        try {
            AoSession aoSession = instElem1.getApplicationElement().getApplicationStructure().getSession();
            fireOdsxChange(aoSession, new OdsxRelChangeEvent(instElem1, instElem2, modifier));
        } catch (Throwable t) {
            // might be an invalid application element.
            // we catch the error and do not fire it, because the session item
            // cannot be find anymore.
        }
    }

    /**
     * Extract all entries of an option map into a map.
     *
     * @param options
     * @param entries
     * @return
     */
    public static FwkSortedArray getOptionMap(String options, HashMap entries) {
        return getOptionMap(options, entries, true);
    }

    /**
     * Extract all entries of an option map into a map.
     *
     * @param options
     * @param entries
     * @return
     */
    public static FwkSortedArray getOptionMap(String options, HashMap entries, boolean upper) {

        FwkSortedArray ret = new FwkSortedArray();
        // An empty option string yields an empty array and leaves entries untouched.
        if (options.length() > 0) {
            String lastKey = null;
            String lastValue = null;

            int idx;
            // Splitting on ',' alone means a value containing a comma arrives in several pieces;
            // pieces without '=' are glued back onto the previous key's value.
            String[] arr = options.split(",");

            for (int i = 0, size = arr.length; i < size; i++) {
                idx = arr[i].indexOf('=');
                // idx > 0 requires a non-empty key before '='; a piece starting with '=' is
                // treated like a continuation of the previous value.
                if (idx > 0) {
                    String key = arr[i].substring(0, idx).trim();
                    if (upper)
                        key = key.toUpperCase();
                    // The value is kept untrimmed, so normalizeOptionString reproduces any spaces
                    // that followed '='.
                    String value = arr[i].substring(idx + 1);
                    entries.put(key, value);
                    ret.add(key);
                    lastKey = key;
                    lastValue = value;
                } else {
                    // A leading piece without '=' has no previous key to attach to, so the whole
                    // option string is rejected.
                    if (lastKey == null)
                        throw new RuntimeException("Keywords must not contain any colon ','");
                    else {
                        String key = lastKey;
                        String value = lastValue + "," + arr[i];
                        entries.put(key, value);
                        lastKey = key;
                        lastValue = value;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns a normalized string of an option string.
     *
     * @param options
     * @return
     */
    public static String normalizeOptionString(String options) {
        return normalizeOptionString(options, true);
    }

    /**
     * Returns a normalized string of an option string.
     *
     * @param options
     * @return
     */
    public static String normalizeOptionString(String options, boolean upper) {
        HashMap entries = new HashMap();
        FwkSortedArray arr = getOptionMap(options, entries, upper);
        return normalizeOptionString(arr, entries);
    }

    /**
     * Returns a normalized string of an options.
     *
     * @param arr
     * @param entries
     * @return
     */
    public static String normalizeOptionString(FwkSortedArray arr, HashMap entries) {
        int size = arr.size();
        String ret = "";
        // Keys are written in the order of the sorted array, so the same entries always give the
        // same string, e.g. "PASSWORD=x, USER=a".
        for (int i = 0; i < size; i++) {
            if (i == 0)
                ret = arr.get(i) + "=" + entries.get(arr.get(i));
            else
                ret += ", " + arr.get(i) + "=" + entries.get(arr.get(i));
        }
        return ret;
    }

    /**
     * File chooser pane for ATF files.
     */
    static FwkFileChooserDialogPane atfFilePane = null;

    /**
     * File chooser pane for XML ATF files.
     */
    static FwkFileChooserDialogPane xatfFilePane = null;

    /**
     * Asks for an ATF filename.
     *
     * @return
     */
    protected String getATFFilename(Container root) {
        // The chooser pane is built once and kept static, so its filters and start directory are
        // set only on the first call.
        if (atfFilePane == null) {
            FwkFileFilter atfFileFilter = new FwkFileFilter();
            atfFileFilter.addExtension("atf");
            atfFileFilter.setDescription("ATF Files");

            FwkFileFilter allFileFilter = new FwkFileFilter();
            allFileFilter.setPattern(".*");
            allFileFilter.setDescription("All Files");

            FwkFileChooserDialogPaneValue atfFileDialogValue = new FwkFileChooserDialogPaneValue();
            atfFileDialogValue.setFileFilter(allFileFilter);
            // The ATF filter is set last, presumably making it the active one over the all-files
            // filter.
            atfFileDialogValue.setFileFilter(atfFileFilter);

            // try to get the last used ATF file
            String path = null;
            // Preference access may fail in restricted environments; the failure just leaves the
            // path unset.
            try {
                Preferences prefs = Preferences.userNodeForPackage(getClass());
                path = prefs.get(PREFS_LASTATFFILE, (String) null);
                if (path != null)
                    atfFileDialogValue.setSelectedPath(path);
            } catch (Throwable t) {

            }

            // if there was no last ATF file, try to get the user directory's
            if (path == null) {
                // Used only when no last file is stored; the property can override the user
                // directory.
                path = FwkPropertyBus.getProperty("OdsxSessionFactory.ATF.Directory", FwkContainer.getUserDirectory());
                if ((path != null) && (path.length() != 0)) {
                    atfFileDialogValue.setCurrentDirectory(path);
                }
            }

            atfFilePane = new FwkFileChooserDialogPane(null, atfFileDialogValue);
        }
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(root, FwkPropertyBus.getProperty("Odsx.Title.ATFFileOpenDialog"), "", atfFilePane);

        String ret = null;
        if (val != null) {
            ret = (String) val.getProperty("SelectedPath");

            // The chosen path is stored so the next first opening of the dialog starts there.
            try {
                if (ret != null) {
                    // store the path now
                    Preferences prefs = Preferences.userNodeForPackage(getClass());
                    prefs.put(PREFS_LASTATFFILE, ret);
                }
            } catch (Throwable prefT) {}
        }

        return ret;
    }

    /**
     * Asks for an XML ATF filename.
     *
     * @return
     */
    protected String getXATFFilename(Container root) {
        if (xatfFilePane == null) {
            FwkFileFilter atfFileFilter = new FwkFileFilter();
            atfFileFilter.addExtension("xml");
            atfFileFilter.addExtension("xatf");
            atfFileFilter.addExtension("atfx");
            atfFileFilter.setDescription("XML ATF Files");

            FwkFileFilter allFileFilter = new FwkFileFilter();
            allFileFilter.setPattern(".*");
            allFileFilter.setDescription("All Files");

            FwkFileChooserDialogPaneValue atfFileDialogValue = new FwkFileChooserDialogPaneValue();
            atfFileDialogValue.setFileFilter(allFileFilter);
            atfFileDialogValue.setFileFilter(atfFileFilter);

            // try to get the last used ATF file
            String path = null;
            try {
                Preferences prefs = Preferences.userNodeForPackage(getClass());
                path = prefs.get(PREFS_LASTXMLATFFILE, (String) null);
                if (path != null)
                    atfFileDialogValue.setSelectedPath(path);
            } catch (Throwable t) {

            }

            // if there was no last ATF file, try to get the user directory's
            if (path == null) {
                path = FwkPropertyBus.getProperty("OdsxSessionFactory.XATF.Directory", FwkContainer.getUserDirectory());
                if ((path != null) && (path.length() != 0)) {
                    atfFileDialogValue.setCurrentDirectory(path);
                }
            }

            xatfFilePane = new FwkFileChooserDialogPane(null, atfFileDialogValue);
        }
        FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(root, FwkPropertyBus.getProperty("Odsx.Title.XATFFileOpenDialog"), "", xatfFilePane);

        String ret = null;
        if (val != null) {
            ret = (String) val.getProperty("SelectedPath");

            try {
                if (ret != null) {
                    // store the path now
                    Preferences prefs = Preferences.userNodeForPackage(getClass());
                    prefs.put(PREFS_LASTXMLATFFILE, ret);
                }
            } catch (Throwable prefT) {}
        }

        return ret;
    }

    /**
     * Gets the identification of an observer.
     *
     * @param observer
     * @return
     */
    public static String getObserverIdent(OdsxSessionInterface observer) {
        // Observers with the same plum name and service name share one identifier, e.g.
        // "plum[service]", and hence one dialog parent and one factory cache entry.
        String ret = null;

        if (observer != null)
            ret = observer.getPlumName() + "[" + observer.getServiceName() + "]";
        else
            ret = "" + observer;

        return ret;
    }

    /**
     * Gets the parent container (or null) for a given session. This parent
     * container is typically another frame for the session.
     *
     * @param session
     * @return a Container or null.
     */
    public static Container getDialogParent(AoSession session) {
        return getInstance().getDialogParentImpl(session);
    }

    /**
     * Gets the parent container (or null) for a given session. This parent
     * container is typically another frame for the session.
     *
     * @param session
     * @return a Container or null.
     */
    public Container getDialogParentImpl(AoSession session) {
        return getDialogParentImpl(getSessionObserverImpl(session));
    }

    /**
     * Gets the parent container (or null) for a given observer. This parent
     * container is typically another frame for the session.
     *
     * @param observer
     * @return a Container or null.
     */
    public static Container getDialogParent(OdsxSessionInterface observer) {
        return getInstance().getDialogParentImpl(observer);
    }

    /**
     * Gets the parent container (or null) for a given observer. This parent
     * container is typically another frame for the session.
     *
     * @param observer
     * @return a Container or null.
     */
    public Container getDialogParentImpl(OdsxSessionInterface observer) {
        return (Container) dialogParentMap.get(getObserverIdent(observer));
    }

    /**
     * Set a new parent container for a given session This parent container is
     * typically another frame for the session.
     *
     * @param observer
     */
    public static void setDialogParent(OdsxSessionInterface observer, Container dialogParent) {
        getInstance().setDialogParentImpl(observer, dialogParent);
    }

    /**
     * Set a new parent container for a given session. This parent container is
     * typically another frame for the session.
     *
     * @param observer
     * @return the old parent container or null.
     */
    public Container setDialogParentImpl(OdsxSessionInterface observer, Container dialogParent) {
        return (Container) dialogParentMap.put(getObserverIdent(observer), dialogParent);
    }

    /**
     * Runs the class directly as a java application.
     *
     * @param args
     */
    public static void main(String[] args) {
        // initialize the standard container
        FwkContainer.initialize(args);
        // open the AsamCommander frame
        FwkContainer.openFrame("com.calvato.asamcommander.AsamCommander");
    }

}
