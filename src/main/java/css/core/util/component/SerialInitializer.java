package css.core.util.component;

import css.core.util.CssLogger;
import css.core.util.InformationScreen;
import css.core.util.Snmpv3Utils;

import gnu.io.CommPortIdentifier;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds one list of COM ports, gathered once on a background thread so that slow port discovery
 * does not block whoever creates the instance.
 */
public class SerialInitializer {
    /**
     * The <code>CssLogger</code> for this class.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(SerialInitializer.class);

    /**
     * Message displayed during executing search of com ports.
     */
    private static final String CSS_IS_INITIATING_PORTS = "CSS is gathering info about available COM ports.\nIn case large number of ports is available it may take up to several seconds.";

    /**
     * Singleton instance of initializer.
     */
    private static SerialInitializer c_oInstance = null;

    /**
     * Lock used to synchronize updating ports list.
     */
    private final Object m_oLock = new Object();

    /**
     * List of available COM ports.
     */
    private Enumeration<CommPortIdentifier> m_listPorts = null;

    /**
     * Gathered COM ports, from which each caller gets its own enumeration.
     */
    private Vector<CommPortIdentifier> m_vecPorts = null;

    /**
     * Synchronized so that concurrent first calls still create only one instance and start only
     * one discovery thread.
     */
    public static synchronized SerialInitializer getInstance() {
        LOG.enter("getInstance");
        if (null == c_oInstance) {
            c_oInstance = new SerialInitializer();
        }
        LOG.exit("getInstance", c_oInstance);
        return c_oInstance;
    }

    private SerialInitializer() {
        LOG.enter("SerialInitializer");
        initiateComPorts();
        LOG.exit("SerialInitializer");
    }

    /**
     * Initiates settings for com ports.
     */
    private void initiateComPorts() {
        LOG.enter("initiateComPorts");
        new Thread() {
            @Override
            public void run() {
                LOG.enter("run");
                Enumeration<CommPortIdentifier> list = null;
                try {
                    // If port discovery fails with ClassCastException, an empty list is published
                    // and any caller already waiting in getPorts is still woken.
                    list = CommPortIdentifier.getPortIdentifiers();
                } catch (ClassCastException e) {
                    LOG.error("run - unsupported com port identifiers", e);
                }
                Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
                while (null != list && list.hasMoreElements()) {
                    ports.add(list.nextElement());
                }
                synchronized (m_oLock) {
                    // Setting the list and notifying under the same lock as the null check in
                    // getPorts means a waiter cannot miss the wakeup.
                    m_vecPorts = ports;
                    m_listPorts = ports.elements();
                    m_oLock.notifyAll();
                }
                LOG.exit("run");
            }
        }.start();
        LOG.exit("initiateComPorts");
    }

    /**
     * Method returns list of available ports. If necessary blocks current Thread
     * until com ports initiation is finished.
     * @return Enumeration with available ports
     */
    public Enumeration<CommPortIdentifier> getPorts() {
        LOG.enter("getPorts");
        Snmpv3Utils.InformationScreenThread thread = null;
        synchronized (m_oLock) {
            // An information popup is shown only when the list is not ready yet; the wait releases
            // the lock so the discovery thread can publish.
            if (null == m_listPorts) {
                final InformationScreen screen = new InformationScreen();
                screen.setShowInSwingThread(true);
                thread = new Snmpv3Utils.InformationScreenThread(2, screen, CSS_IS_INITIATING_PORTS);
                thread.start();
                try {
                    // A single wait with no loop: on interruption or a spurious wakeup the method
                    // can return null.
                    m_oLock.wait();
                } catch (InterruptedException e) {
                    LOG.error("getPorts - waiting for ports initiation failed", e);
                }
            }
        }
        // The popup is closed outside the lock so Swing work never runs while holding it.
        if (null != thread) {
            thread.closeInformationPopup();
        }
        Enumeration<CommPortIdentifier> ports = null == m_vecPorts ? m_listPorts : m_vecPorts.elements();
        LOG.exit("getPorts", ports);
        return ports;
    }

}
