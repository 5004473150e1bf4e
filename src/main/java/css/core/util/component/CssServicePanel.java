package css.core.util.component;

/**
 * This service interface delivers common used functionality for all Panels.
 * This includes things like setting the data or getting the data.
 */
public interface CssServicePanel
{
    /**
     * This method sets the String configuration displayed in the panel.
     * 
     * @param inString String representing the configuration of the panel
     */
    public void setValue(String inString);

    /**
     * This method is used to get the String representation of the data in this panel
     * 
     * @return Returns the string representation of the panel configuration
     */
    public String getValue();

}
