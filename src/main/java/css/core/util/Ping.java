package css.core.util;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * This class pings a network device
 */
public class Ping implements CssConstants {
    private static final CssLogger LOG = CssLogger.getCssLogger(Ping.class);

    // Socket port
    private static final int ECHO_PORT = 22;

    // Thread state constants
    private static final int TIMEDOUT = 0;
    private static final int CONNECTED = 1;
    private static final int CANCELLED = 2;

    // Thread timeout constant (milliseconds)
    private static final int TIMEOUT_PERIOD = 5 * 1000;

    private boolean m_error = false;

    // Associated thread
    private SocketThread m_socketThread = null;

    // Socket connection
    private Socket socket = null;

    // Round Trip Time
    private long rtt = 0;

    /**
     * Ping function
     *
     * @return the round trip time, or -99 if the host could not be reached
     */
    public int ping(String hostname, long maxtrys) {
        LOG.enter("ping", new Object[]{ hostname, Long.toString(maxtrys) });

        int result = 0;

        // The long count is narrowed to int; values above Integer.MAX_VALUE wrap around.
        boolean ping = ping(hostname, (int)maxtrys);

        LOG.exit("ping");

        // rtt is the value left by the last attempt, including the waiting time of failed attempts
        // before a success.
        return ping ? (int)rtt : -99;
    }

    /**
     * Ping function - makes a socket connection to the host
     */
    public boolean ping(String hostname, int maxTries) {
        LOG.enter("ping", new Object[]{ hostname, Integer.toString(maxTries) });

        boolean result = false;
        int tries = 0;
        int pingResult;

        // Stops at the first success or on cancellation; a timeout only counts as one failed try.
        while (tries < maxTries && !result) {
            pingResult = doPing(hostname);
            if (pingResult == CONNECTED) {
                // The ping was successful - ip address reachable
                result = true;
            }
            else if (pingResult == CANCELLED) {
                // The ping was cancelled - interrupt thread
                break;
            }
            // A zero or negative maxTries makes no attempt and returns false.
            tries++;
        }

        LOG.exit("ping", Boolean.valueOf(result));

        return result;
    }

    /**
     * Stop
     */
    private void stop() {
        LOG.enter("stop");

        if (socket != null) {
            try {
                socket.close();
            }
            catch (IOException e) {
                LOG.error("stop - input/output exception", e);
            }
        }

        // Clearing the reference ends the wait loop in doPing; the connecting thread itself is not
        // interrupted and only stops once the socket call returns.
        m_socketThread = null;

        LOG.exit("stop");
    }

    /**
     * Ping function - makes a single socket connection attempt to the host
     */
    private int doPing(String hostname) {
        LOG.enter("doPing", new Object[]{ hostname });

        // A thread that ends on ConnectException without setting m_error still leaves this as
        // CONNECTED.
        int result = CONNECTED;

        // Reset any previous errors
        m_error = false;

        // Reset the rtt
        rtt = 0;

        // Create a new thread to make a socket connection
        m_socketThread = new SocketThread(hostname);
        m_socketThread.start();

        /* Wait for m_socketThread to finish but check
           periodically if a timeout has happened as sometimes the
           m_socketThread will not finish!!!  If a timeout has
           happened the kill the m_socketThread. */
        long timeOut = System.currentTimeMillis();

        // Polls every 100 ms, so the timeout can be exceeded by up to one sleep interval.
        while ((m_socketThread != null) && (m_socketThread.isAlive())) {
            try {
                Thread.sleep(100);
                if (System.currentTimeMillis() > timeOut + TIMEOUT_PERIOD) {
                    stop();
                    result = TIMEDOUT;
                    break;
                }
            }
            catch (InterruptedException e) {
                stop();
                result = CANCELLED;
                break;
            }
        }

        // An error reported by the thread overrides both a connect and a timeout result, and ends
        // the retry loop in ping.
        if (m_error) {
            result = CANCELLED;
        }

        // Set the rtt (Round Trip Time)
        rtt = (System.currentTimeMillis() - timeOut) / 3;

        LOG.exit("doPing", Integer.toString(result));

        return result;
    }

    /**
     * Socket thread class used for connection attempt
     *
     */
    class SocketThread extends Thread {
        String m_hostname;

        /**
         * Constructor
         */
        SocketThread(String hostname) {
            m_hostname = hostname;
        }

        void setHostName(String s_hostname) {
            m_hostname = s_hostname;
        }

        /**
         * Attempt a socket connection to the host
         */
        public void run() {
            LOG.enter("run");

            try {
                // The socket is stored in the outer field so stop() can close it from the waiting
                // thread.
                socket = new Socket(m_hostname, ECHO_PORT);
                socket.close();
            }
            catch (ConnectException cex) {
                // No error - just return - let socketthread close
            }
            catch (UnknownHostException uhe) {
                // Assume ip address not reachable
                // This error should not be displayed to the user!!!
                m_error = true;
            }
            catch (IOException e) {
                LOG.error("run - input/output exception", e);
                m_error = true;
            }

            LOG.exit("run");
        }
    }
}
