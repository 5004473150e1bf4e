package css.core.util.lock;

import css.core.util.CssLogger;

/**
 * This factory allows to provide a specific instance locker.
 *
 * It uses system property to get the implementation of InstanceLocker interface
 * to use.
 *
 *
 */
public class InstanceLockerFactory {

    private static final CssLogger LOG = CssLogger.getCssLogger(InstanceLockerFactory.class);
    private static final String CSS_INSTANCE_LOCKER = "css.InstanceLocker";
    /**
     * The locker is created once and cached. The check-then-set in getLocker is not synchronized.
     */
    private static InstanceLocker c_oInstanceLocker = null;

    /**
     * Returns an implementation of the InstanceLocker interface. It uses system
     * property to resolve implementation class.
     *
     * @return
     */
    public static InstanceLocker getLocker() {
        LOG.enter("getLocker");

        if (null == c_oInstanceLocker) {
            String sInstanceLockerProperty = System.getProperty(CSS_INSTANCE_LOCKER);
            if (null == sInstanceLockerProperty) {
                sInstanceLockerProperty = "css.core.util.lock.FileInstanceLocker";
            }
            try {
                // The type is checked before instantiation, so a class that is not an
                // InstanceLocker falls into the catch below and the file locker is used.
                if (true != InstanceLocker.class.isAssignableFrom(Class.forName(sInstanceLockerProperty))) {
                    throw new ClassCastException("Following name: " + sInstanceLockerProperty + " is not type inherited from css.core.util.lock.InstanceLocker");
                }
                // This needs a public no-argument constructor. Any failure, including a bad
                // property value, silently falls back to FileInstanceLocker after logging.
                c_oInstanceLocker = (InstanceLocker) Class.forName(sInstanceLockerProperty).newInstance();
            } catch (Exception exc) {
                LOG.error("getLocker - creation of locker instance failed!", exc);
                /**
                 * Set default locker
                 */
                c_oInstanceLocker = new FileInstanceLocker();
            }
        }
        LOG.exit("getLocker", c_oInstanceLocker);
        return c_oInstanceLocker;
    }
}
