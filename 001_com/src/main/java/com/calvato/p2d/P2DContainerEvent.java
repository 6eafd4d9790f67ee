/*
 * Carries a container and one child container, set once by the constructor and handed back
 * unchanged by the two getters; the class itself never changes either field afterwards.
 */
package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DContainerEventInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;

public class P2DContainerEvent implements P2DContainerEventInterface {

  protected P2DContainerInterface container;
  protected P2DContainerInterface child;

  public P2DContainerEvent(P2DContainerInterface container, P2DContainerInterface child) {
    this.container = container;
    this.child = child;
  }
  
  public P2DContainerInterface getChild() {
    return child;
  }

  public P2DContainerInterface getContainer() {
    return container;
  }
  
}
