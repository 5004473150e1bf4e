package css.device.platform.common.screens.channelnumber;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.device.common.screens.ChannelNumber;
import css.device.common.util.DeviceErrorCodes;

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.ui.PnmField;

public class BrChannelNumber extends ChannelNumber implements CssConstants, DeviceErrorCodes
{   
    private static final long serialVersionUID = 1L;
    private static final CssLogger LOG = CssLogger.getCssLogger(BrChannelNumber.class);
    /**
     * Static, so the mode check is shared by every instance of this class; it starts true, so OK
     * works before any mode callback.
     */
    private static boolean m_validMode =  true;

    /**
     * This is a callback which passes the device mode as parameter.
     * As the channel number can only be changed in service mode, only if the device 
     * is in service mode, channel number will be changed.
     *
     * @param   errorCode      indicates the success of the call.
     * @param   deviceMode  current device mode 
     * @param   instanceId  instance of the data
     */
    public void getDeviceMode(int errorCode, Integer[] deviceMode, Integer[] instanceId )
    {
        LOG.enter( "getDeviceMode", new Object [] {errorCode, deviceMode, instanceId });
        
        if (errorCode == 0)
        {
            // 5 is the service mode
            if(deviceMode[0] == 5)
            {
                m_validMode = true;
            }
            else
            {
                m_validMode = false;
            }
        }
        else
        {
            // If the mode cannot be read, the change is allowed rather than blocked.
            m_validMode = true;
            LOG.warn ( "Unable to get device mode");
        }
        LOG.exit( "getDeviceMode");
    }

    /**
     * This is the user request event handler for OK button
     * This function validates the channel number before 
     * send to device.
     *
     * @return true if the data is valid, false otherwise
     */
    @Override
    public boolean userRequest()
    {
        LOG.enter( "userRequest");
        boolean yes = false;
        boolean isValid = false;
        
        // Outside service mode the number is not validated and an error popup is shown instead;
        // userRequest then returns false.
        if(m_validMode)
        {
            isValid = validateChannelNumber();
            if(isValid)
            {
                m_confirmPopup.display(-524341);
                yes = m_confirmPopup.getStatus();
            }
        }
        else
        {
            m_errorPopup.display(-524345);
        }
          
        LOG.exit( "userRequest", Boolean.valueOf(yes));
        return yes;
    }

   /**
     * This is a callback which passes the error status 
     * if the call was sucessful
     *
     * @param   errorCode      indicates the success of the call.
     */
    @Override
    public void updateChannelNumber(int errorCode, Integer channelNumber )
    {
        LOG.enter( "updateChannelNumber", new Object [] { errorCode, channelNumber });
        Enumeration fields;
        
        // Any non-zero error code shows an error popup; otherwise the success branch copies the text
        // field into the config fields and label.
        if(errorCode!=0)
        {
            LOG.warn ( "Unable to set channel Number");
            m_errorPopup.display(-524339);
        }
        else
        {
            fields = XField.getInstances();
            XField field;
            
            while ( fields.hasMoreElements() ) 
            {
                field = (XField) fields.nextElement();
                // Every XField named "brChannelNum", ignoring case, gets the new value, not just
                // the first one.
                if ( (field.get_field_name()).equalsIgnoreCase("brChannelNum") ) 
                {       
                    PnmField.setValue(field.get_field_id(), m_channelNumberTFld.getText() );
                }
            }
            
            m_channelNumberLbl.setText(m_channelNumberTFld.getText());
        }
        // The window is unlocked on both paths.
        m_window.unlockWindow();
        LOG.exit( "enclosing_method");
    }
    /**
     * This method validates the channel number for BR sites
     *
     * @return true if the data is valid, false otherwise
     */
    @Override
    public boolean validateChannelNumber()
    {
        LOG.enter( "validateChannelNumber");
            
        boolean ret = true;
        String deviceAndHwType = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
        
        try
        {
            // Non-numeric or empty text throws NumberFormatException and is rejected with its own
            // error code.
            int tmp = new Integer(m_channelNumberTFld.getText() ).intValue();
            
            // "ISR" is checked before "HPDBR", so the first matching substring decides the range:
            // ISR 1 to 28, HPDBR 1 to 5.
            if(deviceAndHwType.indexOf("ISR") >= 0)
            {
                if(tmp < 1 || tmp > 28)
                {
                    m_errorPopup.display(-524343);
                    m_channelNumberTFld.requestFocus();
                    ret = false;       
                }
            }
            else if (deviceAndHwType.indexOf("HPDBR") >= 0)
            {
                if(tmp < 1 || tmp > 5)
                {
                    m_errorPopup.display(-524346);
                    m_channelNumberTFld.requestFocus();
                    ret = false;       
                }
                
            }
            else 
            {
                // Any other type allows 1 to 30, or 1 to 200 when "CONVBR" is present, each with
                // its own error code.
                int maxChannleNumber = 30;
                int errorCode = -524344;
                
                if(deviceAndHwType.indexOf("CONVBR") != -1)
                {
                    maxChannleNumber = 200;
                    errorCode = -524347; 
                }
                if(tmp < 1 || tmp > maxChannleNumber)
                {
                    m_errorPopup.display(errorCode);
                    m_channelNumberTFld.requestFocus();
                    ret = false;       
                }
            }
        }
        catch( NumberFormatException nfe )
        {
            ret = false;
            m_errorPopup.display(-524340);
            LOG.error ( "validateChannelNumber - exception", nfe);
        }
          
        LOG.exit( "validateChannelNumber", Boolean.valueOf(ret ));
        return ret;
    }
}
