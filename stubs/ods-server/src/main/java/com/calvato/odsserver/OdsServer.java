/* Stand-in for an ASAM ODS server (stubs/ods-server), written for this project from the calls of its ODS client. */
package com.calvato.odsserver;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ErrorCode;
import org.cytavex.ods.SeverityFlag;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantLocator;
import org.omg.PortableServer.ServantLocatorPackage.CookieHolder;
import org.omg.PortableServer.ServantRetentionPolicyValue;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

/**
 * Stand-in for an ASAM ODS server. It starts an ORB with a transient naming service on a loopback
 * port and binds one AoFactory per service of its data file(s), e.g. "ODS/DEMO" as context "ODS",
 * id "DEMO", kind "ASAM-ODS". Clients connect with the service options
 * "NameServiceHost=127.0.0.1, NameServicePort=&lt;port&gt;".
 * <p>
 * Start: <code>java -Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true
 * com.calvato.odsserver.OdsServer [-NameServicePort &lt;port&gt;] data.xml [more.xml]</code>; the port may also
 * be given as system property NameServicePort, 0 takes a free one. In a test:
 * <code>OdsServer s = OdsServer.start(0, file); ... s.getPort() ... s.stop();</code>
 * <p>
 * Every object reference names its object by an id (service, session, kind, keys); a servant locator
 * makes the servant for each request from the id, so references stay valid while the data changes
 * (transactions put back a copy of the model on abort). Requests are served one at a time.
 */
public final class OdsServer {

    /** A served service: its data, sessions and the model the sessions work on. */
    static final class Service {
        final int index;
        final DataFile.Service data;
        Model model;
        final Map<Integer, Session> sessions = new LinkedHashMap<>();
        int nextSession = 1;

        Service(int index, DataFile.Service data) {
            this.index = index;
            this.data = data;
            this.model = data.model;
        }
    }

    /** A session: its context variables, transaction copy and open iterators. */
    static final class Session {
        final Service service;
        final int id;
        final Map<String, String> context = new LinkedHashMap<>();
        /** The model as it was at startTransaction, or null outside a transaction. */
        Model saved;
        final Map<Integer, List<?>> iterators = new LinkedHashMap<>();
        final Map<Integer, Integer> positions = new LinkedHashMap<>();
        int nextIterator = 1;

        Session(Service service, int id) {
            this.service = service;
            this.id = id;
        }

        Model model() { return service.model; }

        /** Keeps a list for an iterator; the iterator reference carries the returned number. */
        int iterator(List<?> items) {
            iterators.put(nextIterator, items);
            positions.put(nextIterator, 0);
            return nextIterator++;
        }
    }

    private final ORB orb;
    private final POA poa;
    private final int port;
    private final List<Service> services = new ArrayList<>();
    private final ReentrantLock lock = new ReentrantLock();

    private OdsServer(int port, List<String> dataFiles) throws Exception {
        for (String f : dataFiles)
            for (DataFile.Service s : DataFile.read(f)) services.add(new Service(services.size(), s));
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                port = s.getLocalPort();
            }
        }
        this.port = port;
        Properties p = new Properties();
        p.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        p.put("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
        p.put("com.sun.corba.ee.POA.ORBPersistentServerPort", String.valueOf(port));
        p.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        p.put("org.omg.CORBA.ORBServerId", "1000000");
        orb = ORB.init(new String[0], p);
        NamingContextExt root = NamingContextExtHelper.narrow(new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb).initialNamingContext());
        POA rootPoa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa = rootPoa.create_POA("ODS", rootPoa.the_POAManager(), new org.omg.CORBA.Policy[] {
            rootPoa.create_request_processing_policy(RequestProcessingPolicyValue.USE_SERVANT_MANAGER),
            rootPoa.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN),
            rootPoa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID) });
        poa.set_servant_manager(new Locator());
        rootPoa.the_POAManager().activate();
        for (Service s : services) bind(root, s);
    }

    /** Binds the factory of a service under its path ("Ctx/Id"), creating the naming contexts. */
    private void bind(NamingContextExt root, Service s) throws Exception {
        String[] path = s.data.name.split("/");
        NamingContext ctx = root;
        for (int i = 0; i < path.length - 1; i++) {
            NameComponent[] n = { new NameComponent(path[i], "") };
            try {
                ctx = NamingContextExtHelper.narrow(ctx.resolve(n));
            } catch (org.omg.CosNaming.NamingContextPackage.NotFound e) {
                ctx = ctx.bind_new_context(n);
            }
        }
        ctx.rebind(new NameComponent[] { new NameComponent(path[path.length - 1], s.data.kind) },
            reference("AoFactory", s.index, 0, "F"));
    }

    /**
     * Starts the server on the given loopback port (0: a free one) with the services of the data
     * files. The caller stops it with {@link #stop()}.
     */
    public static OdsServer start(int port, File... dataFiles) throws Exception {
        List<String> uris = new ArrayList<>();
        for (File f : dataFiles) uris.add(f.toURI().toString());
        return new OdsServer(port, uris);
    }

    private static OdsServer shared;

    /**
     * The server of this JVM for tests: started once on a free port with the sample file
     * (ods-demo.xml, a resource of this module) and never stopped. Its services: ODS/DEMO (read
     * only, please), ODS/DEMO2 (DEMO with a few differences), ODS/EDIT (a copy of DEMO to change)
     * and ODS/EMPTY (no application elements).
     */
    public static synchronized OdsServer shared() throws Exception {
        if (shared == null) shared = new OdsServer(0, List.of(OdsServer.class.getResource("/ods-demo.xml").toString()));
        return shared;
    }

    /** The port of the naming service. */
    public int getPort() { return port; }

    /** The naming paths of the services, e.g. "ODS/DEMO". */
    public List<String> getServiceNames() {
        List<String> ret = new ArrayList<>();
        for (Service s : services) ret.add(s.data.name);
        return ret;
    }

    public void stop() {
        orb.shutdown(true);
        orb.destroy();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("NameServicePort", "0"));
        List<File> files = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-NameServicePort") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else files.add(new File(args[i]));
        }
        if (files.isEmpty()) {
            System.err.println("usage: OdsServer [-NameServicePort <port>] <data.xml> [more.xml ...]");
            System.exit(2);
        }
        OdsServer server = start(port, files.toArray(new File[0]));
        System.out.println("ODS stand-in server: naming service on 127.0.0.1:" + server.getPort() + ", services "
            + String.join(", ", server.getServiceNames()));
        System.out.println("connect with \"NameServiceHost=127.0.0.1, NameServicePort=" + server.getPort() + "\"");
        server.orb.run();
    }

    // ---- object references --------------------------------------------------------------------

    /** A reference of the given IDL interface to the object named by the keys. */
    private org.omg.CORBA.Object reference(String iface, Object... keys) {
        StringBuilder sb = new StringBuilder();
        for (Object k : keys) sb.append(sb.length() == 0 ? "" : "\t").append(k);
        return poa.create_reference_with_id(sb.toString().getBytes(StandardCharsets.UTF_8), "IDL:org/cytavex/ods/" + iface + ":1.0");
    }

    /**
     * A typed reference (a client stub of the interface) to the object of the session named by
     * kind and keys.
     */
    <T> T ref(Class<T> type, Session s, String kind, Object... keys) {
        Object[] all = new Object[keys.length + 3];
        all[0] = s.service.index;
        all[1] = s.id;
        all[2] = kind;
        System.arraycopy(keys, 0, all, 3, keys.length);
        org.omg.CORBA.Object o = reference(type.getSimpleName(), all);
        try {
            ObjectImpl stub = (ObjectImpl) Class.forName(type.getPackageName() + "._" + type.getSimpleName() + "Stub").getDeclaredConstructor().newInstance();
            stub._set_delegate(((ObjectImpl) o)._get_delegate());
            return type.cast(stub);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The keys of an object of this server that a client passed back (without service, session and
     * kind); null for a nil reference or an object of another server.
     */
    String[] keys(org.omg.CORBA.Object ref) {
        if (ref == null) return null;
        try {
            String[] k = new String(poa.reference_to_id(ref), StandardCharsets.UTF_8).split("\t");
            return java.util.Arrays.copyOfRange(k, 2, k.length);
        } catch (org.omg.PortableServer.POAPackage.WrongAdapter | org.omg.PortableServer.POAPackage.WrongPolicy e) {
            return null;
        }
    }

    /** An AoException with severity ERROR. */
    static AoException error(ErrorCode code, String reason) {
        return new AoException(code, SeverityFlag.ERROR, 0, reason);
    }

    Session newSession(Service s) {
        Session session = new Session(s, s.nextSession++);
        for (String[] c : s.data.context) session.context.put(c[0], c[1]);
        s.sessions.put(session.id, session);
        return session;
    }

    /** Makes the servant for each request from the object id; one request at a time. */
    private final class Locator extends LocalObject implements ServantLocator {
        @Override
        public Servant preinvoke(byte[] oid, POA adapter, String operation, CookieHolder cookie) throws ForwardRequest {
            String[] k = new String(oid, StandardCharsets.UTF_8).split("\t");
            lock.lock();
            try {
                Service svc = services.get(Integer.parseInt(k[0]));
                if (k[2].equals("F")) return new Servants.Factory(OdsServer.this, svc);
                Session s = svc.sessions.get(Integer.parseInt(k[1]));
                if (s == null) throw new org.omg.CORBA.OBJECT_NOT_EXIST("session closed");
                Servant ret = Servants.create(OdsServer.this, s, k[2], java.util.Arrays.copyOfRange(k, 3, k.length));
                if (ret == null) throw new org.omg.CORBA.OBJECT_NOT_EXIST("no object " + String.join("/", k));
                return ret;
            } catch (RuntimeException e) {
                lock.unlock();
                throw e;
            }
        }

        @Override
        public void postinvoke(byte[] oid, POA adapter, String operation, Object cookie, Servant servant) {
            lock.unlock();
        }
    }
}
