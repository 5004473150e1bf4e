package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.adapter.IListItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StateItem provides specific realization of some general features of WildCard State
 * for the list item interface.
 * */
public class StateItem implements IListItem {
    /**
     * type of enumeration WILDCARD state.
     */
    private StateType m_stateType = null;
    /**
     * state value.
     */
    private int m_nStateValue = 0;

    /**
     * Slot of the state in its table, with -1 meaning no slot. processItemSelection accepts only 0
     * to 2.
     */
    private int m_statePositionIndex = -1;

    /**
     * link to parent element of WildCardtable tree
     */
    private WildCardTable m_table= null;

    /**
     * StateIndicatorHandler provides functionality to calculate indicators for GuiComponents
     */
    private StateIndicatorHandler m_IndHandler = new StateIndicatorHandler();


    /**
     * constructor of class
     * refTable - reference to parent WildCard table
     * stateType - type of the state
     * positionIndex - position of the state in the table
     */
    public StateItem(WildCardTable refTable, StateType stateType, int positionIndex){

        m_stateType          = stateType;
        m_statePositionIndex = positionIndex;
        m_table              = refTable;
    }


    /**
     *  Polymorphic method that may be executed when item was choosen with mouse in box or list
     */
    @Override
    public void processItemSelection(){
        // A table holds at most three states. Indices outside 0..2 are ignored and the table is
        // not touched.
        if (0 > getPositionIndex()  || getPositionIndex() >= 3)
            return;

        // The code is set before the value, and the value is written only for types that carry
        // one. The indicators are recomputed afterwards so they reflect the new table contents.
        m_table.setStateCode(getPositionIndex(), m_stateType.getCode());

        if (m_stateType.hasValue())
            m_table.setStateValue(getPositionIndex(), getValue() );

        refreshIndicators();
    }


    @Override
    public void refreshIndicators(){

      // Uses the current position index, which setPositionIndex may have changed since
      // construction.
      m_IndHandler.calculateIndicators(m_table,m_statePositionIndex);

    }


    @Override
    public int getValue(){
        return m_nStateValue;
    }

    @Override
    public boolean hasValue(){
        return m_stateType.hasValue();
    }

    @Override
    public String toString(){
        return m_stateType.getName();
    }

    @Override
    public void setValue(int nValue){
        m_nStateValue = nValue;
    }

    @Override
    public boolean isExpanded(){
        return m_stateType.isExpandedState();
    }

    @Override
    public int getPositionIndex(){
        return m_statePositionIndex;
    }

    @Override
    public void setPositionIndex(int index){
        m_statePositionIndex = index;
    }

    @Override
    public boolean equals(Object obj){
        boolean bResult = false;

        if (obj instanceof StateItem){
            StateItem itemToComare  = (StateItem)obj;
            if (getPositionIndex()        ==   itemToComare.getPositionIndex()       &&
                m_stateType.getCode()       ==   itemToComare.m_stateType.getCode()  &&
                m_stateType.getName().equals(itemToComare.m_stateType.getName())     &&
                m_table == itemToComare.m_table
                )
                bResult = true;
        }
        return bResult;

    }


    @Override
    public IListItem copyOfItem(){
        return null;
    }


    /**
     * Compares names; if both names end with a space and a number,
     * only the parts before the trailing number are compared.
     */
    public int compareTo2 (IListItem other) {

        // Example: "Input 3" and "Input 12" both match this pattern, so both reduce to "Input" and
        // compare as 0.
        String pat = "^.+ [0-9]+$";
        String thisString = this.toString();
        String otherString = other.toString();

        // This comparison is case-sensitive and ignores the trailing number. compareTo below is
        // case-insensitive and orders by the number.
        if (true == thisString.matches(pat) && true == otherString.matches(pat)){
            String[] thisSplitString = thisString.split(" [0-9]+$");
            String[] otherSplitString = otherString.split(" [0-9]+$");
            return thisSplitString[0].compareTo(otherSplitString[0]);
        }
        else{
            return thisString.compareTo(otherString);
        }
    }


    /**
     * Compares two items by their names.
     * There are two scenarios:
     * <ul>
     * <li>If both names match the regular expression
     * {@code (^.+) ([0-9]+$)}, then:
     *    <ul>
     *    <li> group 1 - the parts before the last space are compared ignoring case;</li>
     *    <li> group 2 - if equal, the trailing numbers are compared numerically.</li>
     *    </ul>
     * </li>
     * <li>Otherwise, both names are compared using {@link String#compareToIgnoreCase(String)}.</li>
     * </ul>
     */
    @Override
    public int compareTo (IListItem other) {
        String patternString = "(^.+) ([0-9]+$)";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(toString());
        Matcher matcherOther = pattern.matcher(other.toString());

        if (matcher.matches() && matcherOther.matches())
        {
            String thisGroup1 = matcher.group(1);
            String otherGroup1 = matcherOther.group(1);
            int group1Sort = thisGroup1.compareToIgnoreCase(otherGroup1);

            if (0 != group1Sort)
            {
                return group1Sort;
            }
            else
            {
                // Example: "Input 2" sorts before "Input 10" because 2 - 10 is negative. A plain
                // string comparison would put "10" first. A number too large for an int makes
                // parseInt throw.
                int thisGroup2 = Integer.parseInt(matcher.group(2));
                int otherGroup2 = Integer.parseInt(matcherOther.group(2));
                return thisGroup2 - otherGroup2;
            }
        }
        else
        {
            return toString().compareToIgnoreCase(other.toString());
        }
    }


    @Override
    public int getItemIndicator(){
        return m_IndHandler.getStateInd();
    }
    @Override
    public int getValueIndicator(){
        return m_IndHandler.getValueInd();
    }

    @Override
    public int getMaxValue(){
        return m_stateType.getMaxValue();
    }
    @Override
    public int getMinValue(){
        return m_stateType.getMinValue();
    }

    @Override
    public boolean isHexValue(){
        return m_stateType.hasHexValue();
    }
}
