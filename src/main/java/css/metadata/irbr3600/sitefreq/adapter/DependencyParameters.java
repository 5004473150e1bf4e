/*
 * Carries one field change from the runner's queue to the dependency manager: the new value, the
 * field name, the row and three flags for where the change came from. The constructor fixes these,
 * while the trigger field set and trigger row are filled in later through their setters.
 */
package css.metadata.irbr3600.sitefreq.adapter;

import java.util.HashSet;
import java.util.Set;

/**
 * This class holds the Parameters passed to the Dependencymanager via the DependencyManagerRunner.
 *
 */
class DependencyParameters
{
    private Set<String> _setFldsInTrigger;
    private String _sValue;
    private String _sName;
    private boolean _isFromError;
    private boolean _isWindowPopulated;
    private int _nDisplayNum;
    /**
     * Stays -3 until setCurrentDependencyTriggerRow is called.
     */
    private int m_currentDependencyTriggerRow = -3;
    private boolean _isFromUserChange = false;


    public Set<String> getFieldsInTrigger()
    {
        // Returns a fresh copy; setFieldsInTrigger must run first, because copying a null set
        // throws NullPointerException.
        return new HashSet<String>(_setFldsInTrigger);
    }


    public void setCurrentDependencyTriggerRow( int m_currentDependencyTriggerRow )
    {
        this.m_currentDependencyTriggerRow = m_currentDependencyTriggerRow;
    }


    public int getCurrentDependencyTriggerRow() { return m_currentDependencyTriggerRow; }



    /**
     * Copies the given set, so later changes to the caller's set do not reach this object.
     */
    public void setFieldsInTrigger( Set<String> fields ) { _setFldsInTrigger = new HashSet<String>(fields); }
    
    public String getChangedValue() { return _sValue; }

    public String getChangedFieldName() { return _sName; }

    public boolean isFromError() { return _isFromError; }

    public boolean isFromUserChange() { return _isFromUserChange; }

    public boolean isChangeFromWindowPopulation() { return _isWindowPopulated; }


    public DependencyParameters( String sNewVal, String fldName, int displayNum, boolean isFromError, boolean isWindowPopulated, boolean isChangeFromUser)
    {
        _sValue = sNewVal;
        _sName = fldName;   
        _isFromError = isFromError;
        _isWindowPopulated = isWindowPopulated;
        _nDisplayNum = displayNum;
        _isFromUserChange = isChangeFromUser;
    }


    /**
     * Element id of the changed table row, or PARAM_NOT_APPL (-2) for a non-table field.
     */
    public int getDisplayNum() { return _nDisplayNum; }

}
