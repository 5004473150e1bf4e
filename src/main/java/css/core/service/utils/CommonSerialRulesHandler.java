package css.core.service.utils;

import css.core.service.MessageIfc;

/**
 * Interface definition for a callback to be invoked when result to a CommonSerialRules completes.
 * 
 */
public interface CommonSerialRulesHandler {
    /**
     * Callback method to handle the OpenSerialPort results
     * @param nReturnCodeFromService
     * @param messageFromService
     */
    public void OpenSerialPortHandler(int nReturnCodeFromService, MessageIfc messageFromService);

    /**
     * Callback method to handle the GetSerialProtocolVersion results
     * @param nReturnCodeFromService
     * @param messageFromService
     */
    public void GetSerialProtocolVersionHandler(int nReturnCodeFromService, MessageIfc messageFromService);

    /**
     * Callback method to handle the GetHardwareType results
     * @param nReturnCodeFromService
     * @param messageFromService
     */
    public void GetHardwareTypeHandler(int nReturnCodeFromService, MessageIfc messageFromService);

    /**
     * Callback method to handle the GetApplicationType results
     * @param nReturnCodeFromService
     * @param messageFromService
     */
    public void GetApplicationTypeHandler(int nReturnCodeFromService, MessageIfc messageFromService);

    /**
     * Callback method to handle the CloseSerialPort results
     * @param nReturnCodeFromService
     * @param messageFromService
     */
    public void CloseSerialPortHandler(int nReturnCodeFromService, MessageIfc messageFromService);
}
