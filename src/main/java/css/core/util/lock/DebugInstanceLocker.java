/*
 * Implements InstanceLocker without taking any lock. Every lock and unlock call reports success
 * and no connection is ever reported locked. Each call only logs its entry and exit.
 */
package css.core.util.lock;

import css.core.util.CssLogger;

/**
 * This implementation of the InstanceLocker interface is used for debug
 * purposes only.
 *
 */
public class DebugInstanceLocker implements InstanceLocker {

    private static final CssLogger LOG = CssLogger.getCssLogger(DebugInstanceLocker.class);

    public DebugInstanceLocker() {
    }

    @Override
    public boolean lockInstance() {
        LOG.enter("lockInstance");

        LOG.exit("lockInstance");
        return true;
    }

    @Override
    public boolean lockConnection(ConnectionInterpreter ci) {
        LOG.enter("lockConnection", new Object[]{ci});

        LOG.exit("lockConnection");
        return true;
    }

    @Override
    public boolean unlockConnection(ConnectionInterpreter ci) {
        LOG.enter("unlockConnection");
        LOG.exit("unlockConnection");
        return true;
    }

    @Override
    public boolean isConnectionLocked(ConnectionInterpreter ci) {
        LOG.enter("isConnectionLocked");
        LOG.exit("isConnectionLocked");
        // This is always false, so even right after lockConnection a connection is not reported as
        // locked.
        return false;
    }
}
