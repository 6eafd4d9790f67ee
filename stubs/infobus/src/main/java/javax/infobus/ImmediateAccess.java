/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.util.Locale;

/**
 * A data item whose value can be read and set directly.
 */
public interface ImmediateAccess {
    String getValueAsString();

    Object getValueAsObject();

    String getPresentationString(Locale locale);

    void setValue(Object newValue) throws InvalidDataException;
}
