/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

/**
 * A data item whose elements are addressed by coordinates.
 */
public interface ArrayAccess {
    int[] getDimensions();

    Object getItemByCoordinates(int[] coordinates);

    void setItemByCoordinates(int[] coordinates, Object newItem) throws InvalidDataException;

    ArrayAccess subdivide(int[] startCoordinates, int[] endCoordinates);
}
