package com.calvato.interfaces.odsx;

/**
 * Connects to organizational nodes to and from a service or session to interested consumers
 */
public interface OdsxSessionConnectInterface {
  /**
   * Returns the via the OdsxSession Connect interface attached to OdsxSessionConnectInterface consumer
   *
   * @return FwkInfoBusConsumerInterface consumer with the type Odsx with nodes to be connected
   */
  com.calvato.interfaces.fwk.FwkInfoBusConsumerInterface getSessionConsumer();

  /**
   * Returns the via the OdsxSession Connect interface attached to OdsxSessionConnectInterface producer
   *
   * @return FwkInfoBusProducerInterface producer with the type Odsx with nodes to be connected
   */
  com.calvato.interfaces.fwk.FwkInfoBusProducerInterface getSessionProducer();

  /**
   * Returns array of the OdsxSessionInterface elements of the SessionConnect
   *
   * @return Array of the OdsxSessionInterface elements of the SessionConnect
   */
  OdsxSessionInterface[] listSessions();

  /**
   * Connects the given OdsxSessionInterface to the network (doesn\B4t login)
   *
   * @param aSession OdsxSessionInterface to be connect (not to login)
   */
  void connectToSession(OdsxSessionInterface aSession);

  /**
   * Disconnects the given OdsxSessionInterface from the network (doesn\B4t logout)
   *
   * @param aSession OdsxSessionInterface to be disconnected from the network (not logout)
   */
  void disconnectFromSession(OdsxSessionInterface aSession);

  /**
   * Returns the Name of the Session related with the connection
   *
   * @return Name of the Session
   */
  java.lang.String getSessionOptionString();

  /**
   * Returns odsclient ServiceName related with the connection
   *
   * @return Sevice Name related with the connect
   */
  java.lang.String getServiceOptionString();

}
