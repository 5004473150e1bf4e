package css.core.util.lock;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

/**
 *
 * This is the common interface for the CSS application instance locking. If the
 * lock is in success - return true, if it fails - return false.
 *
 *
 *
 */
public interface InstanceLocker {

    public boolean lockInstance();

    public boolean isConnectionLocked(ConnectionInterpreter ci);

    public boolean lockConnection(ConnectionInterpreter ci);

    public boolean unlockConnection(ConnectionInterpreter ci);

    /**
     * Classes implementing this interface are responsible for checking
     * provession of connection string, like and calling the connection strings
     * interpreters.
     */
    public static interface ConnectionInterpreter {

        /**
         * The returned string shall be connection descriptor, that will be used
         * by the locking mechanism to set a lock. If null or invalid string is
         * returned, locks will not be set at all.
         */
        public String getCommonConnectionString();
    }

    /**
     * This class provides support for serial connections.
     */
    public static class SerialConnectionInterpreter implements ConnectionInterpreter {

        private static final CssLogger LOG = CssLogger.getCssLogger(SerialConnectionInterpreter.class);

        @Override
        public String getCommonConnectionString() {
            LOG.enter("getCommonConnectionString");
            // The result is "_" followed by the port and is never null, so serial connections
            // always get a lock file named after the port.
            String sRet = "_" + ConnectionInfoObject.getPort();
            LOG.exit("getCommonConnectionString", sRet);
            return sRet;
        }
    }

    /**
     * This class provides support for Ethernet connections. Must be used by
     * locker if the connection parameters are referencing local connection
     * parameters.
     */
    public static class EthernetConnectionInterpreter implements ConnectionInterpreter {

        private static final CssLogger LOG = CssLogger.getCssLogger(EthernetConnectionInterpreter.class);

        @Override
        public String getCommonConnectionString() {
            LOG.enter("getCommonConnectionString");
            /**
             * Get host address
             */
            String sCommonConnectionString = ConnectionInfoObject.getIpAddress();
            // When no IP address is set, null is returned and no lock is taken.
            if (null != sCommonConnectionString) {
                sCommonConnectionString = CSSUtilities.getHostAddress(sCommonConnectionString);
            }
            LOG.exit("getCommonConnectionString", sCommonConnectionString);
            return sCommonConnectionString;
        }
    }

    /**
     * This class provides support for Ethernet connections. Allows to provide
     * custom connection string.
     */
    public static class StringEthernetInterpreter extends EthernetConnectionInterpreter {

        private static final CssLogger LOG = CssLogger.getCssLogger(StringEthernetInterpreter.class);
        protected String m_sConnectionString = null;

        /**
         * Default constructor taking connection string (manually provided IP
         * address).
         *
         * @param sConnectionString
         */
        public StringEthernetInterpreter(String sConnectionString) {
            LOG.enter("StringEthernetInterpreter", new Object[]{sConnectionString});
            m_sConnectionString = sConnectionString;
            LOG.exit("StringEthernetInterpreter");
        }

        @Override
        public String getCommonConnectionString() {
            LOG.enter("getCommonConnectionString");
            // Unlike the parent class, there is no null check here, so the behaviour with a null
            // string depends on CSSUtilities.getHostAddress.
            String sCommonConnectionString = CSSUtilities.getHostAddress(m_sConnectionString);
            LOG.exit("getCommonConnectionString", sCommonConnectionString);
            return sCommonConnectionString;
        }
    }
}
