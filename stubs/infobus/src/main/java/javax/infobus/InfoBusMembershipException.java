/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

/**
 * Thrown when a member joins a bus while already on one, or leaves while on none.
 */
public class InfoBusMembershipException extends Exception {
    public InfoBusMembershipException(String message) {
        super(message);
    }
}
