/*
 * Looks up command rules in a table whose rows hold a key, parameter names, parameter types and a
 * protocol key, in columns 0 to 3. getIndex maps a key to a row index, which the other getters
 * then read.
 */
package css.core.service;

import css.core.util.CssLogger;

@Deprecated
public class CmdHandlerRules {
    private static final CssLogger LOG = CssLogger.getCssLogger(CmdHandlerRules.class);

    private Object[][]      m_cmdHandlerRulesTable;

    public CmdHandlerRules(Object[][] table) {
        LOG.enter("CmdHandlerRules", new Object[]{table});
        m_cmdHandlerRulesTable = table;
        LOG.exit("CmdHandlerRules");
    }

    /**
     * Scans every row without stopping, so when a key appears twice the last row wins; a missing
     * key throws NotFoundException instead of returning -1.
     */
    public int getIndex(int key) throws NotFoundException {
        LOG.enter("getIndex", new Object[]{key});
        int index = -1;
        // Search for requested key in table.
        for(int i = 0; i < m_cmdHandlerRulesTable.length; i++) {
            if (key == ((Integer)m_cmdHandlerRulesTable[i][0]).intValue()) {
                index = i;
            }
        }
        if (index == -1) {
            throw new NotFoundException();
        }
        LOG.exit("getIndex", index);
        return index;
    }

    public String[] getParamNames(int index) {
        LOG.enter("getParamNames", new Object[]{index});
        // May return null, which CmdHandler treats as a command without parameters.
        String[] result = (String[])m_cmdHandlerRulesTable[index][1];
        LOG.exit("getParamNames", result);
        return result;
    }

    public String[] getParamTypes(int index) {
        LOG.enter("getParamTypes", new Object[]{index});
        String[] result = (String[])m_cmdHandlerRulesTable[index][2];
        LOG.exit("getParamTypes", result);
        return result;
    }

    public int getProtocolKey(int index) {
        LOG.enter("getProtocolKey", new Object[]{index});
        int result = ((Integer)m_cmdHandlerRulesTable[index][3]).intValue();
        LOG.exit("getProtocolKey", result);
        return result;
    }
}
