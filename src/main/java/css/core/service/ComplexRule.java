/*
 * Combines rules with a short-circuit AND: process runs each rule in order and stops at the first
 * one that returns false.
 */
package css.core.service;

import css.core.util.CssLogger;

public class ComplexRule implements RuleIfc {
    private static final CssLogger LOG = CssLogger.getCssLogger(ComplexRule.class);

    private RuleIfc[]       m_tabRules = null;

    public ComplexRule(RuleIfc ... rules) {
        LOG.enter("ComplexRule", new Object[]{rules});
        m_tabRules = rules;
        LOG.exit("ComplexRule");
    }

    @Override
    public boolean process(SessionIfc session) {
        LOG.enter("process", new Object[]{session});
        // With no rules the loop never runs, so the result is false.
        boolean result = false;
        for ( RuleIfc rule : m_tabRules ) {
            result = rule.process(session);
            if ( false == result ) {
                break;
            }
        }
        LOG.exit("process", result);
        return result;
    }
}
