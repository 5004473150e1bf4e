/*
 * Holds the ordered groups of rules that SessionThread.run processes one after another. The flag
 * tells the session to lock the screen before the first group and unlock it afterwards.
 */
package css.core.service.utils;

import css.core.util.CssLogger;

import java.util.ArrayList;

public class ActionRules extends ArrayList<RuleList> {
    private static final long serialVersionUID = 2L;
    private static final CssLogger LOG = CssLogger.getCssLogger(ActionRules.class);
    /**
     * Defaults to false, so the session leaves the screen alone unless this is set.
     */
    private boolean m_bAutoLockScreen = false;

    /**
     * @return the m_bAutoLockScreen
     */
    public boolean isAutoLockScreen() {
        LOG.enter("isAutoLockScreen");
        LOG.exit("isAutoLockScreen", this.m_bAutoLockScreen);
        return this.m_bAutoLockScreen;
    }
    /**
     * @param bAutoLockScreen the bAutoLockScreen to set
     */
    public void setAutoLockScreen(boolean bAutoLockScreen) {
        LOG.enter("setAutoLockScreen", bAutoLockScreen);
        this.m_bAutoLockScreen = bAutoLockScreen;
        LOG.exit("setAutoLockScreen");
    }
}
