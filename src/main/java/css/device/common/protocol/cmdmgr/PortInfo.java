/*
 * Holds one port number with its inbound and outbound port handles and a protocol count that
 * starts at one, writing an Audit entry on construction and on each access except the port-number
 * read.
 */
package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;

import pnm.util.Audit;

class PortInfo implements CssConstants, DeviceConstants {

    private InPort m_inPortHandle;
    private OutPort m_outPortHandle;
    private int m_portNumber;
    /**
     * Changed after construction only through setCount; no range is enforced on it here.
     */
    private int m_protocolCount;

    /**
     * Constructor
     */
    public PortInfo(int portNumber, InPort inPort, OutPort outPort) {

        Audit.audit(
            1011,
            this.toString(),
            "Enter PortInfo Constructor."
        );

        m_portNumber = portNumber;
        m_inPortHandle = inPort;
        m_outPortHandle = outPort;
        // Starts at one rather than zero, so a freshly built record already counts one.
        m_protocolCount = 1;

        Audit.audit(
            1012,
            this.toString(),
            "Exit PortInfo Constructor"
        );
    }

    /**
     * Returns without an Audit entry, unlike the other accessors.
     */
    public int getPortNumber() {

        return m_portNumber;
    }

    public InPort getInPortHandle() {

        Audit.audit(
            1011,
            this.toString(),
            "Enter PortInfo.getInPortHandle."
        );

        return m_inPortHandle;
    }

    public OutPort getOutPortHandle() {

        Audit.audit(
            1011,
            this.toString(),
            "Enter PortInfo.getOutPortHandle."
        );

        return m_outPortHandle;
    }

    public int getCount() {

        Audit.audit(
            1011,
            this.toString(),
            "Enter PortInfo.getCount. Count=" + m_protocolCount
        );

        return m_protocolCount;
    }

    /**
     * Stores the value as given; callers must work out the new count themselves, since no
     * increment or decrement exists here.
     */
    public synchronized void setCount(int count) {

        Audit.audit(
            1011,
            this.toString(),
            "Enter PortInfo.setCount. Count=" + count
        );

        m_protocolCount = count;
    }
}

// EOF
