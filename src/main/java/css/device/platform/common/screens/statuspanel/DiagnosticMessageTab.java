/*
 * Shows diagnostic messages taken from real-time data as date-time and text rows in a table. While
 * capturing is on, it also appends each message to a log file the user picks. The capturing flag
 * and fileLogger are shared by updateRealTimeData, Capture_Rule, closeLogging and closeLogIfCan.
 * The flag becomes true only after Capture_Rule has made a logger whose startLogging succeeded, so
 * a logger exists whenever the flag is set. In conventional BR service mode the type combo is
 * turned off and the generic listener, which registerAllRules ties to the disable rule, is
 * notified.
 */
package css.device.platform.common.screens.statuspanel;

import css.core.service.Convert;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;
import css.core.util.DateAndTimeConversion;
import css.core.util.component.CSSComboItem;
import css.core.util.component.GenericListener;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.WarningPopup;
import css.device.common.util.FileLogger;

import java.io.File;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import pnm.util.path.PathConstants;

/**
 * Tab that displays diagnostic messages and can capture them to a log file.
 */
public class DiagnosticMessageTab extends DiagnosticMessagePanel
{
    /** A reference to the classes logging facility. */
    private static final CssLogger LOG = CssLogger.getCssLogger(DiagnosticMessageTab.class);
    
    /**
     * Queried for application kind and service mode before each batch of real-time data.
     */
    private BrStatusPanelScreen m_statusPanelScreen;
    
    /** A GenericListener to act as an artificial generator of ComponentEvent events */
    public GenericListener m_oGenericListener = new GenericListener();
    
    private static final long serialVersionUID = -4172284787275287178L;
    
    /**
     * Replaced by each successful file choice in Capture_Rule and non-null whenever capturing is
     * true. This lets updateRealTimeData use it without a null check.
     */
    private FileLogger fileLogger = null;
    private boolean capturing = false;
    
    /** Popup for displaying error messages. */
    protected ErrorPopup m_errorPopup = new ErrorPopup();
    protected WarningPopup m_warningPopup = new WarningPopup();
    
    /** data model for diagnostic types list */
    private static DefaultComboBoxModel typeModel = null;
    
    /**
     * The static model holds the items that each tab instance copies into its own model. The item
     * codes 0–2 are sent as the diagnostic type byte, and code 0 at index 0 is what the disable
     * rule relies on.
     */
    static
    {
        typeModel = new DefaultComboBoxModel();        
        typeModel.addElement(new CSSComboItem(0, "DISABLED"));
        typeModel.addElement(new CSSComboItem(1, "TRC decodes"));
        typeModel.addElement(new CSSComboItem(2, "Repeater access decodes"));
    }
    
    /**
     * Clears the flag without stopping any open logger, then makes the same setStartCapturing call
     * Capture_Rule makes after stopping.
     */
    protected void initialize()
    {
        capturing = false;
        setStartCapturing();
    }
    
    /**
     * Closes log file.
     *
     * @return true if log file was not opened or was successfully closed, false in case of error.
     */
    public boolean closeLogIfCan()
    {
        LOG.enter("isLogClosed");
    	
        boolean status = true;
    	
        if (capturing) 
        {
            ConfirmationPopup popup = new ConfirmationPopup();
            popup.display("Diagnostic messages log file needs to be closed.\nClose diagnostic messages log file?");
            // The user's answer is both the test and the return value. Declining leaves the file
            // open and capturing true, and the method returns false.
            if (true == (status = popup.getStatus()))
            {
                closeLogging();
                // Cleared only after closeLogging, because closeLogging stops the logger only
                // while capturing is still true. The flag is cleared whatever stopLogging
                // returned.
                capturing = false;
            }
        }

        LOG.exit("isLogClosed", Boolean.valueOf(status));
        return status;
    }
    
    /**
     * Closes diagnostic messages log file.
     * 
     * @return true if successfully closed or log file was not opened; false in other cases.
     */
    public boolean closeLogging()
    {
        LOG.enter("closeLogging");
        boolean status = true;
        // With nothing captured the result is true. Otherwise it is the logger's stopLogging
        // status. capturing is not cleared here, so callers do that.
        if (capturing && null != fileLogger)
        {
            status = fileLogger.stopLogging();
        }
        LOG.exit("closeLogging", Boolean.valueOf(status));
        return status;
    }
    
    public DiagnosticMessageTab(BrStatusPanelScreen statusPanelScreen)
    {
        this.m_statusPanelScreen = statusPanelScreen;
    }
    
    /**
     * @return a model for types combo box
     */
    public ComboBoxModel getTypesModel()
    {
        // Builds a new model over the same item objects, so each combo keeps its own selection
        // instead of sharing one through the static model.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (int i = 0; i < typeModel.getSize(); i++)
        {
            model.addElement(typeModel.getElementAt(i));
        }
        return model;
    }
    
    /**
     * 
     * @return a table model
     */
    public TableModel getTableModel()
    {
        return m_table.getModel();
    }
    
    /**
     * @param sDate date
     * @param sTime time
     * @param sDiagnosticMessage message
     */
    private void addRow(String sDate, String sTime, String sDiagnosticMessage)
    {
        LOG.enter("addRow", new Object[] {sDate, sTime, sDiagnosticMessage});
        ((DefaultTableModel)m_table.getModel()).addRow(new Object[] { sDate + " " + sTime, sDiagnosticMessage });
        LOG.exit("updateRealTimeData");
    }
    
    /**
     * @param oParams parameters
     * @return false if a parameter could not be found, true otherwise
     */
    public boolean updateRealTimeData(Object oParams)
    {
        boolean bStatus = true;
        byte[] bMessage = null;
        // An argument that is not a RealTimeDataObject fails here with ClassCastException, which
        // the catch below does not cover.
        RealTimeDataObject realTimeDataObject = (RealTimeDataObject)oParams;
        byte[] bTime = new byte[4];
        LOG.enter("updateRealTimeData", new Object[] {oParams});
        
        try
        {
            // Runs before the parameters are read, so the type combo follows service mode on every
            // update, even one with no diagnostic data.
            setDecoderMessageTypeDisabledInServiceMode();
            for (int i = 0; i < realTimeDataObject.getSize(); i++)
            {
                String sParmName = realTimeDataObject.getName(i);
                if (sParmName.equalsIgnoreCase("DiagnosticMessage"))
                {
                    bMessage = (byte[])realTimeDataObject.getValue(sParmName);
                    // up to 50 message characters, followed by a 4-byte timestamp
                    int nCount = 0;
                    StringBuffer sDiagnosticMessage = new StringBuffer();
                    // Text ends at the first zero byte or after 50 bytes, one char per byte. Bytes
                    // 'O','K',0 give "OK" with nCount 2. The timestamp is still read from offsets
                    // 50–53, so the array needs at least 54 bytes.
                    while (nCount < 50 && bMessage[nCount] != 0)
                    {
                        sDiagnosticMessage.append((char)bMessage[nCount++]);
                    }
                    
                    for (int j = 0; j < bTime.length; j++)
                    {
                        bTime[j] = bMessage[50 + j];
                    }

                    int nTime = Convert.toInteger(bTime);
                    String sDate = DateAndTimeConversion.getDate(nTime);
                    String sTime = DateAndTimeConversion.getTime(nTime);
                    
                    addRow(sDate, sTime, sDiagnosticMessage.toString());
                    if (true == capturing)
                    {
                        String sLogString = "" + sDate + " " + sTime + "::" + sDiagnosticMessage.toString() + "\n";
                        // A failed append only shows the logger's status message. Capturing stays
                        // on, so every later message tries again.
                        if (false == fileLogger.appendString(sLogString))
                        {
                            m_errorPopup.display(fileLogger.getStatusMessage());
                        }
                    }
                }
            }
        }
        catch (NotFoundException e)
        {
            // Ends the loop; rows already added stay in the table and false is returned.
            bStatus = false;
            LOG.error("updateRealTimeData - exception ", e);
        }
        LOG.exit("updateRealTimeData", Boolean.valueOf(bStatus));
        return bStatus;
    }
    
    public void setDecoderMessageTypeDisabledInServiceMode()
    {
        LOG.enter("setDecoderMessageTypeDisabledInServiceMode");
        if(m_statusPanelScreen.isConvBrApplication())
        {
            if (true == m_statusPanelScreen.isServiceMode())
            {
                // Notifying only while the combo is still enabled means the disable rule fires
                // once on entering service mode, not on every update, because the combo is
                // disabled right after.
                if (true == m_cmbTypes.isEnabled())
                {
                    m_oGenericListener.notifyGuiListener();
                }
                m_cmbTypes.setEnabled(false);
                jLabel1.setEnabled(false);
            }
            else
            {
                m_cmbTypes.setEnabled(true);
                jLabel1.setEnabled(true);
            }
        }
        LOG.exit("setDecoderMessageTypeDisabledInServiceMode");
    }
    
    
    /**
     * Starts or stops capture depending on the flag and always returns null.
     */
    public class Capture_Rule extends Rule
    {
        public MessageIfc getMessage(SessionIfc session)
        {
            if (false == capturing)
            {
                try
                {
                    JFileChooser fc = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());
                    int openReturnState = fc.showSaveDialog(m_window);
                    if (JFileChooser.APPROVE_OPTION == openReturnState)
                    {
                        File chosenFile = fc.getSelectedFile();
                        // The new logger replaces any earlier one. If startLogging fails,
                        // capturing stays false until the next attempt.
                        fileLogger = new FileLogger(chosenFile);
                        if (false == fileLogger.startLogging())
                        {
                            m_errorPopup.display(fileLogger.getStatusMessage()); 
                        }
                        else
                        {
                            capturing = true;
                            setStopCapturing();
                        }
                    }
                }
                catch (Exception e)
                {
                    m_errorPopup.display("Cannot start capturing diagnostic messages.");
                }
            }
            else
            {
                if (null != fileLogger)
                {
                    if (false == fileLogger.stopLogging())
                    {
                        m_errorPopup.display(fileLogger.getStatusMessage());
                    }
                    // Capture ends even when stopLogging reports failure, after its message is
                    // shown.
                    capturing = false;
                    setStartCapturing();
                }
            }
            return null;
        }        
    }
    
    /**
     * This rule sets the diagnostic type to the first (disabled) entry.
     */
    public class SetDiagnosticTypeToDisabled_Rule extends Rule
    {
        public MessageIfc getMessage(SessionIfc session)
        {   
            LOG.enter("getMessage");
            Message message = null;
            final String sDiagnosticType = "sDiagnosticType";
            
            // Always uses index 0, which the static model fills with code 0, "DISABLED". An empty
            // combo or a null code yields no message.
            CSSComboItem item = (CSSComboItem) m_cmbTypes.getItemAt(0);
            if (null != item)
            {
                Integer code = item.getCode();
                if (null != code)
                {
                    message = new Message();
                    // byteValue keeps only the low byte, which holds the codes 0–2 unchanged.
                    message.addParameter(sDiagnosticType, Byte.class, Byte.valueOf(code.byteValue()));
                    message.setProtocolKey(5405);
                }
            }
            return message;
        }
    }
    
    /**
     * This rule sets the diagnostic type selected in the types combo box.
     */
    public class SetDiagnosticType_Rule extends Rule
    {
        public MessageIfc getMessage(SessionIfc session)
        {   
            LOG.enter("getMessage");
            Message message = null;
            final String sDiagnosticType = "sDiagnosticType";
            
            // With no selection this is null and no message is built.
            CSSComboItem item = (CSSComboItem) m_cmbTypes.getSelectedItem();
            if (null != item)
            {
                Integer code = item.getCode();
                if (null != code)
                {
                    message = new Message();
                    message.addParameter(sDiagnosticType, Byte.class, Byte.valueOf(code.byteValue()));
                    message.setProtocolKey(5405);
                }
            }
            return message;
        }
    }
}
