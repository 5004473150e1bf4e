package css.metadata.common_br.wildcard.model;

/**
 * StateIndicatorHandler provides functionality to calculate indicators for GuiComponents
 *      (<code>JList</code> or <code>JComboBox</code>) that shows WildCard States.
 *
 * The value is 0 or 1 and shows whether some item or corresponding value of WildCard State
 *      changes between current WildCard table and reference WildCard table.
 */
public class StateIndicatorHandler {

    /**
     * Set to 1 when the state value differs from the reference table, including when the state
     * code itself changed and the new state carries a value.
     */
    private int m_nValueInd = 0;

    /**
     * Set to 1 when the state code at this position differs from the reference table.
     */
    private int m_nItemInd = 0;

    public int getValueInd()
    {
        return m_nValueInd;
    }

    public int getStateInd()
    {
        return m_nItemInd;
    }

    /**
      * Sets values for Indicators depending on comparison of
      *   WcStates listed in <code>wcTable</code>
      *   and its reference WcTable
      *
      */
    public void calculateIndicators(WildCardTable wcTable, int nStatePos)
    {
        // Both indicators are reset first, so an unchanged state always reports 0 and 0.
        m_nItemInd  = 0;
        m_nValueInd = 0 ;

        WildCardTable refTable = wcTable.getRefTable();

        // createType returns null for a code outside the initialised state set. In that case
        // st.hasValue() below throws.
        StateType st = StateType.createType(wcTable.getStateCode(nStatePos));

        // Codes are compared as primitive ints. Values are compared only when the codes match,
        // because a changed code already marks the value as changed.
        if (refTable.getStateCode(nStatePos) != wcTable.getStateCode(nStatePos))
        {
            // WILDCARD table does not match reference one, so ...
            // set item indicator
            m_nItemInd = 1;
            if (st.hasValue())
                m_nValueInd = 1;
        }
        else
        {
            if (st.hasValue())
            {
                // if State type has the Value
                // then compare values
                if (refTable.getStateValue(nStatePos) != wcTable.getStateValue(nStatePos))
                    m_nValueInd = 1;
            }
        }
    }
}
