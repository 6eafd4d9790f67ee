/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A named bus on which producers offer data items and consumers find them. There is one bus per
 * name. Data controllers, asked in order of priority (highest first), may take over a fire or find
 * call by returning true; if none does, the bus does the work itself with all its members.
 */
public final class InfoBus {
    private static final Map<String, InfoBus> BUSES = new HashMap<>();

    private final String name;
    private final List<InfoBusDataProducer> producers = new ArrayList<>();
    private final List<InfoBusDataConsumer> consumers = new ArrayList<>();
    private final List<InfoBusDataController> controllers = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();

    private InfoBus(String name) {
        this.name = name;
    }

    /** Returns the bus of this name, made on first use. */
    public static InfoBus get(String name) {
        synchronized (BUSES) {
            InfoBus bus = BUSES.get(name);
            if (bus == null) {
                bus = new InfoBus(name);
                BUSES.put(name, bus);
            }
            return bus;
        }
    }

    public String getName() {
        return name;
    }

    // ------------------------------------------------------------------ members

    /** Adds a producer (once) and tells the controllers. */
    public void addDataProducer(InfoBusDataProducer producer) {
        synchronized (this) {
            if (producers.contains(producer)) {
                return;
            }
            producers.add(producer);
        }
        for (InfoBusDataController c : controllers()) {
            c.addDataProducer(producer);
        }
    }

    public void removeDataProducer(InfoBusDataProducer producer) {
        synchronized (this) {
            if (!producers.remove(producer)) {
                return;
            }
        }
        for (InfoBusDataController c : controllers()) {
            c.removeDataProducer(producer);
        }
    }

    /** Adds a consumer (once) and tells the controllers. */
    public void addDataConsumer(InfoBusDataConsumer consumer) {
        synchronized (this) {
            if (consumers.contains(consumer)) {
                return;
            }
            consumers.add(consumer);
        }
        for (InfoBusDataController c : controllers()) {
            c.addDataConsumer(consumer);
        }
    }

    public void removeDataConsumer(InfoBusDataConsumer consumer) {
        synchronized (this) {
            if (!consumers.remove(consumer)) {
                return;
            }
        }
        for (InfoBusDataController c : controllers()) {
            c.removeDataConsumer(consumer);
        }
    }

    /**
     * Adds a controller at the given priority (after those of the same priority) and hands it the
     * producers and consumers already on the bus. A controller already on the bus is left as it is.
     */
    public void addDataController(InfoBusDataController controller, int priority) {
        synchronized (this) {
            if (controllers.contains(controller)) {
                return;
            }
            int i = 0;
            while (i < priorities.size() && priorities.get(i) >= priority) {
                i++;
            }
            controllers.add(i, controller);
            priorities.add(i, priority);
        }
        controller.setProducerList(new Vector(Arrays.asList(producers())));
        controller.setConsumerList(new Vector(Arrays.asList(consumers())));
    }

    public synchronized void removeDataController(InfoBusDataController controller) {
        int i = controllers.indexOf(controller);
        if (i >= 0) {
            controllers.remove(i);
            priorities.remove(i);
        }
    }

    private synchronized InfoBusDataProducer[] producers() {
        return producers.toArray(new InfoBusDataProducer[0]);
    }

    private synchronized InfoBusDataConsumer[] consumers() {
        return consumers.toArray(new InfoBusDataConsumer[0]);
    }

    private synchronized InfoBusDataController[] controllers() {
        return controllers.toArray(new InfoBusDataController[0]);
    }

    // ------------------------------------------------------------------ announcing

    /** Tells every consumer (unless a controller handles it) that the producer offers the item. */
    public void fireItemAvailable(String dataItemName, DataFlavor[] flavors, InfoBusDataProducer producer) {
        for (InfoBusDataController c : controllers()) {
            if (c.fireItemAvailable(dataItemName, flavors, producer)) {
                return;
            }
        }
        fireItemAvailable(dataItemName, flavors, producer, consumers());
    }

    /** Tells only the consumers in targets; used by controllers. */
    public void fireItemAvailable(String dataItemName, DataFlavor[] flavors, InfoBusDataProducer producer, Vector targets) {
        fireItemAvailable(dataItemName, flavors, producer, targets.toArray());
    }

    private void fireItemAvailable(String dataItemName, DataFlavor[] flavors, InfoBusDataProducer producer, Object[] targets) {
        InfoBusItemAvailableEvent event = new InfoBusItemAvailableEvent(producer, dataItemName, flavors);
        for (Object consumer : targets) {
            ((InfoBusDataConsumer) consumer).dataItemAvailable(event);
        }
    }

    /** Tells every consumer (unless a controller handles it) that the item is withdrawn. */
    public void fireItemRevoked(String dataItemName, InfoBusDataProducer producer) {
        for (InfoBusDataController c : controllers()) {
            if (c.fireItemRevoked(dataItemName, producer)) {
                return;
            }
        }
        fireItemRevoked(dataItemName, producer, consumers());
    }

    /** Tells only the consumers in targets; used by controllers. */
    public void fireItemRevoked(String dataItemName, InfoBusDataProducer producer, Vector targets) {
        fireItemRevoked(dataItemName, producer, targets.toArray());
    }

    private void fireItemRevoked(String dataItemName, InfoBusDataProducer producer, Object[] targets) {
        InfoBusItemRevokedEvent event = new InfoBusItemRevokedEvent(producer, dataItemName);
        for (Object consumer : targets) {
            ((InfoBusDataConsumer) consumer).dataItemRevoked(event);
        }
    }

    // ------------------------------------------------------------------ finding

    /**
     * Asks the producers in turn (unless a controller handles it) until one gives the item.
     *
     * @return the item, or null if no producer has it
     */
    public Object findDataItem(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer) {
        for (InfoBusDataController c : controllers()) {
            Vector found = new Vector();
            if (c.findDataItem(dataItemName, flavors, consumer, found)) {
                return found.isEmpty() ? null : found.get(0);
            }
        }
        return findDataItem(dataItemName, flavors, consumer, producers());
    }

    /** Asks only the given producer; used by controllers. */
    public Object findDataItem(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer, InfoBusDataProducer target) {
        return findDataItem(dataItemName, flavors, consumer, new Object[] { target });
    }

    /** Asks only the producers in targets, in turn; used by controllers. */
    public Object findDataItem(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer, Vector targets) {
        return findDataItem(dataItemName, flavors, consumer, targets.toArray());
    }

    private Object findDataItem(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer, Object[] targets) {
        InfoBusItemRequestedEvent event = new InfoBusItemRequestedEvent(consumer, dataItemName, flavors);
        for (Object producer : targets) {
            ((InfoBusDataProducer) producer).dataItemRequested(event);
            if (event.getDataItem() != null) {
                return event.getDataItem();
            }
        }
        return null;
    }

    /**
     * Asks every producer (unless a controller handles it) and collects what they give.
     *
     * @return the items, or null if no producer gave one
     */
    public Object[] findMultipleDataItems(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer) {
        for (InfoBusDataController c : controllers()) {
            Vector found = new Vector();
            if (c.findMultipleDataItems(dataItemName, flavors, consumer, found)) {
                return found.isEmpty() ? null : found.toArray();
            }
        }
        List<Object> found = new ArrayList<>();
        for (InfoBusDataProducer producer : producers()) {
            InfoBusItemRequestedEvent event = new InfoBusItemRequestedEvent(consumer, dataItemName, flavors);
            producer.dataItemRequested(event);
            if (event.getDataItem() != null) {
                found.add(event.getDataItem());
            }
        }
        return found.isEmpty() ? null : found.toArray();
    }
}
