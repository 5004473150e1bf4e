package css.core.service;

/** MessageIfc is an interface for messages wrapping a data object.
 *  The message can be transformed into dataObject instance.<br>
 *  @see DataObject
 */
public interface MessageIfc 
{
    /** Obtain the data object, which is encapsulated in the message(within the object). 
    * @return DataObject
    */    
    public DataObject getDataObject ();
    
    /**
     * add fix parameter description
     *@param g_fixParamName Parameter name in FIX application context. 
     *@param g_fixParamType Parameter type.
    */
    public void addParameter (String g_fixParamName, Class<?> g_fixParamType);

    
    /**
     * Fill out type and name of fix parameter
     * @param g_fixParamName Parameter name in FIX application context. 
     * @param g_fixParamType Parameter type.
     * @param g_paramValue Parameter value.
     */ 
    public void addParameter (String g_fixParamName, Class<?> g_fixParamType, Object g_paramValue);
    
    
    /** Method allows obtain the type of an arbitrary parameter to be send or received in the 
    * message by object which inherits {@link MessageIfc}.
    * @param g_fixParamName name of the parameter whose type is to be fetched. 
    * @return Class of the type of the parameter which is specified in the argument name.
    */
    public Class<?> getParameterType (String g_fixParamName);
   
    
    /** Obtain value of the FIX parameter. Name of the parameter is a single argument for the method.
     * @param g_fixParamName name of the parameter whose value is being obtained.
     * @return value of the parameter;
     */
    
    public Object getParameterValue (String g_fixParamName); 


    /** Fill out value for  parameter of FIX buffer. 
     * @param g_fixParamName Parameter name in FIX application context. 
     * @param g_paramValue New value for parameter.
     */
    public void setParameterValue (String g_fixParamName, Object g_paramValue);
    

    /**  Get  FIX protocol key of the object which encapsulated by MessageIfc class.
    * @return FIX protocol key.
    */
    public int getProtocolKey ();
    
    /** Set a FIX protocol key for  the object, which is being encapsulated by MessageIfc class. 
    * @param g_fixProtKey New FIX protocol key.
    */
    public void setProtocolKey (int g_fixProtKey);

    /** Obtain the name of the FIX session. Return the name of the session from the data object, encapsulated by the message. 
     * @return present FIX session name.
     */
    public String getSessionName ();

    /** Set new name for FIX session related with the message. 
     * @param g_fixSessionName FIX session name.
     */
    public void setSessionName (String g_fixSessionName);
    

    
    /** Obtain  the error code of the data object.  
    * The method allows obtaining the error code, associated with this message.
    * @return Error code associated with this data.
    */
    public int getError ();
    

    
}
