/*
 * Shows and changes a device's NTP server addresses and its registered managers through nested
 * Rule classes. Each rule builds a request message in getMessage, and some also gate it in
 * condition; update handles the reply and status code. Manager rules fill a table of at least 15
 * rows, plus parallel per-row lists and a row-keyed map, and DeregisterMgr later reads these back
 * to rebuild a request and shifts rows up on success. NTP rules write the two NTP rows with
 * setValueAt, and tableChanged uses a per-row flag to tell those writes from user edits,
 * validating only user edits. buildScreen must run first, since it stores the window popupError
 * needs, hooks tableChanged to the NTP model and calls initialize. GetExtMgrData only adds to the
 * map entries GetMgrData stored, and GetDeviceState decides whether SetNtpIpAddress and RemoveNtp
 * may send.
 */
package css.core.screens.tools;

import css.core.connection.ConnectionInfo;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.IpAddressValidater;
import css.core.util.Snmpv3Utils;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import pnm.ui.UIStatusBar;

/**
 * Acts as the NTP table's model listener, so every change to that model reaches tableChanged,
 * whether it is a user edit or one of this class's own setValueAt calls.
 */
public class ManagerNtpScreen extends ManagerNtpScreenGUI implements TableModelListener {

    private static final long serialVersionUID = 1L;

    private static final CssLogger LOG = CssLogger.getCssLogger(ManagerNtpScreen.class);

    // GUI values of ntp table columns
    protected final int NTP_IP_COLUMN = 0;

    // GUI value of ntp table rows
    protected final int NTP_PRIMARY_ROW = 0;
    protected final int NTP_SECONDARY_ROW = 1;

    /**
     * Shown in an NTP row after initialize and after a successful RemoveNtp; RemoveNtp also sends
     * it, converted by convIpHex, as the removal value.
     */
    protected final String NTP_DEFAULT_IP = "0.0.0.0";

    // GUI value of mgr table columns
    protected final int MGR_IP_COLUMN = 0;
    protected final int MGR_PORT_COLUMN = 1;
    protected final int MGR_TYPE_COLUMN = 2;
    protected final int MGR_NAME_COLUMN = 3;

    // Internal values of mgr table columns
    private final int MGR_IP_INDEX = 0;
    /**
     * Slots of the eight-element arrays that updateMgrData stores in m_mapMgrsParameters; these
     * are array positions, separate from the MGR_*_COLUMN table columns.
     */
    private final int MGR_PORT_INDEX = 1;
    private final int MGR_CMD_INDEX = 2;
    private final int MGR_TIME_INDEX = 4;
    private final int MGR_FILTER_INDEX = 4;
    private final int MGR_NAME_INDEX = 5;
    private final int MGR_SYNCFLAG_INDEX = 6;
    private final int MGR_VERSION_INDEX = 7;

    // Default number of rows in mgr table
    private final int MGR_MIN_ROWS = 15;

    // Command values of mgr's
    private final String MGR_REGISTER = "1";
    /**
     * MGR_DEREGISTER is the mgrCmd value DeregisterMgr sends. updateMgrData keeps only entries
     * whose mgrCmd equals MGR_REGISTER, and it shows a manager as Permanent only when its mgrTime
     * equals MGR_PERMANENT.
     */
    private final String MGR_DEREGISTER = "2";
    private final String MGR_PERMANENT = "0";

    // Texts of button purposes
    protected final String m_removeNtpBtn_statusBarInfo = "Click this button to remove IP address of NTP Server from the table.";
    protected final String m_deRegisterBtn_statusBarInfo = "Click this button to deregister specified manager from the device.";
    protected final String ntpTextField_statusBarInfo = "Each component of the IP address must be from 0 to 255. Leading zeros are not required.";
    protected final String m_exitBtn_statusBarInfo = "Click this button to close the screen.";

    /**
     * These hold the last NTP addresses read from or set on the device, indexed by NTP row.
     */
    private String[] m_ntpIpAddresses = {"",""};
    /**
     * Row of the last NTP model event, set by tableChanged; SetNtpIpAddress reads it to pick both
     * the row and the parameter name it sends.
     */
    private int m_ntpIpAddressesEventRow; //remember row which is edited
    // Per NTP row: false means the next table change is ignored (programmatic),
    // true means the next table change is validated as a user edit.
    private boolean[] m_ntpIpAdressesUserInitiated = {false,false};

    /**
     * m_filter holds mgrTrapFilter values and m_type holds mgrTime values, indexed by manager
     * table row. prepeareMgrTable sizes both to the row count, updateMgrTable removes one index
     * and fillMgrTableToMinSize appends one back, so both lists keep the table's length.
     */
    private ArrayList<String> m_filter = new ArrayList<String>();
    private ArrayList<String> m_type = new ArrayList<String>();

    /**
     * Maps a table row index to the raw values of the registered manager in that row;
     * DeregisterMgr reads mgrRegVersion from it, and updateMgrTable re-keys it when rows shift.
     */
    private Hashtable<Integer, String[]> m_mapMgrsParameters = new Hashtable<Integer, String[]>();

    /**
     * Set in buildScreen and used by popupError and closeScreen.
     */
    private Window m_window;

    private InfoPopup infoPopup = new InfoPopup();
    private boolean  m_deviceActive = true; // Cache of the device state
    protected ErrorPopup errPopup = new ErrorPopup();
    /**
     * Set true when updateMgrData stores a registered manager or when GetExtMgrData returns no
     * entries, and set false when GetExtMgrData returns entries; while it is false, DeregisterMgr
     * adds the mgrRegVersion parameters.
     */
    private boolean m_isLegacyDevice = false;

    /**
     * Stores the window before anything can reach popupError. It adds the NTP model listener
     * before initialize runs, so initialize's default values already pass through tableChanged,
     * and it attaches status-bar texts to the buttons and to the NTP cell editor.
     */
    public void buildScreen(Window window, UIStatusBar statusBar) {
        LOG.error("buildScreen - Enter buildScreen() arguments: g_window = ", window, ", g_statusBar = ", statusBar);
        this.m_window = window;

        m_MngrTable.setHeaderTooltip(MGR_IP_COLUMN, "IP Address");
        m_MngrTable.setHeaderTooltip(MGR_PORT_COLUMN, "Port Number");
        m_MngrTable.setHeaderTooltip(MGR_TYPE_COLUMN, "Type");
        m_MngrTable.setHeaderTooltip(MGR_NAME_COLUMN, "Name");

        m_NtpTable.setHeaderTooltip(NTP_IP_COLUMN, "IP Address");

        m_NtpTable.getModel().addTableModelListener(this);

        // The exit button only hides the window, through closeScreen.
        m_exitBtn.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                LOG.enter("actionPerformed");
                closeScreen();
                LOG.exit("actionPerformed");
            }
        });

        StatusBarListener statusBarListener = new StatusBarListener(statusBar);

        statusBarListener.registerComponent(m_removeNtpBtn, m_removeNtpBtn_statusBarInfo);
        statusBarListener.registerComponent(m_deRegisterBtn, m_deRegisterBtn_statusBarInfo);
        statusBarListener.registerComponent(m_exitBtn, m_exitBtn_statusBarInfo);

        // The cast needs the editor component of the secondary NTP cell to be a JTextField; the
        // status-bar text is attached to that component.
        JTextField ntpTextField = (JTextField) m_NtpTable.getCellEditor(NTP_SECONDARY_ROW, NTP_IP_COLUMN).getTableCellEditorComponent(m_NtpTable, null, true, NTP_SECONDARY_ROW, NTP_IP_COLUMN);
        statusBarListener.registerComponent(ntpTextField, ntpTextField_statusBarInfo);

        initialize();

        LOG.exit("buildScreen");
    }

    /**
     * Puts the screen in its starting state: the local host name and the connection's device
     * address are shown, the manager table gets 15 blank rows and both NTP rows get 0.0.0.0. If
     * the host name lookup fails, only an error is logged and the machine name is not set.
     */
    public void initialize() {
        LOG.enter("initialize");
        try {
            setMachineName(InetAddress.getLocalHost().getHostName());
        } catch (UnknownHostException e) {
            LOG.error("initialize - Could not get CSS Machine Name");
        }
        setDeviceIp(ConnectionInfo.getDeviceIpAddress());
        prepeareMgrTable(MGR_MIN_ROWS);

        m_deviceActive = true; //assumes true - not checked at initialization.
        // Clearing both flags first makes the two setValueAt events below count as programmatic:
        // each lands in tableChanged's else-if branch and only re-arms its row. m_ntpIpAddresses
        // is not touched here, so an invalid edit made before GetNtpData replies restores the
        // empty string.
        m_ntpIpAdressesUserInitiated[NTP_PRIMARY_ROW] = false;
        m_ntpIpAdressesUserInitiated[NTP_SECONDARY_ROW] = false;

        m_NtpTable.setValueAt(NTP_DEFAULT_IP, NTP_PRIMARY_ROW, NTP_IP_COLUMN);
        m_NtpTable.setValueAt(NTP_DEFAULT_IP, NTP_SECONDARY_ROW, NTP_IP_COLUMN);

        LOG.exit("initialize");
    }

    /**
     * Called before manager data is loaded, so any earlier rows and list entries are discarded;
     * the two lists are replaced by new objects rather than cleared.
     */
    private void prepeareMgrTable(int numberOfRows) {
        // The row count is at least MGR_MIN_ROWS. For example, a request for 3 rows clears rows
        // 0 to 14 and leaves 15 entries in each of m_filter and m_type, while a request for 20
        // rows grows the table to 20 rows and clears them.
        numberOfRows = Math.max(MGR_MIN_ROWS, numberOfRows);
        ((DefaultTableModel) m_MngrTable.getModel()).setRowCount(numberOfRows);
        m_filter = new ArrayList<String>();
        m_type = new ArrayList<String>();
        for (int i=0;i<numberOfRows; i++) {
            m_filter.add("");
            m_type.add("");
            for (int j=0; j<m_MngrTable.getColumnCount();j++) {
                m_MngrTable.setValueAt("", i, j);
            }
        }
    }

    private void fillMgrTableToMinSize(int startRow) {
        // The row count is read once before the loop, and the table itself is not resized here.
        int rows = m_MngrTable.getRowCount();
        LOG.enter("fillMgrTableToMinSize");

        // This appends one "" to each list per row, from startRow up to the table's row count.
        // After a removal, rows - 1 gives back the one entry the lists lost and blanks the last
        // table row.
        for(int i = startRow;i < rows;i++){
            m_filter.add("");
            m_type.add("");
            for(int j = 0; j < m_MngrTable.getColumnCount();j++){
                m_MngrTable.setValueAt("", i, j);
            }
        }
        LOG.exit("fillMgrTableToMinSize");
    }

    /*
     * Manager data
     */
    public class GetMgrData extends Rule {
        /**
         * Reads the manager registration columns as parallel String arrays under protocol key
         * 1006. update passes them to updateMgrData and returns its result, so a failed read
         * returns false.
         */
        public static final String mgrIp = "mgrIp";
        public static final String mgrPort = "mgrPort";
        public static final String mgrCmd = "mgrCmd";
        public static final String mgrTime = "mgrTime";
        public static final String mgrTrapFilter = "mgrTrapFilter";
        public static final String mgrRegName = "mgrRegName";

        @Override
        public MessageIfc getMessage(SessionIfc css_session) {
            LOG.enter("getMessage");
            MessageIfc requestMessage = new Message();

            requestMessage.addParameter(mgrIp, String[].class);
            requestMessage.addParameter(mgrPort, String[].class);

            requestMessage.addParameter(mgrCmd, String[].class);
            requestMessage.addParameter(mgrTime, String[].class);
            requestMessage.addParameter(mgrTrapFilter, String[].class);
            requestMessage.addParameter(mgrRegName, String[].class);
            requestMessage.setProtocolKey(1006);
            LOG.exit("getMessage");
            return requestMessage;
        }

        @Override
        public boolean update(SessionIfc css_session, int status_Code, MessageIfc css_message) {
            LOG.enter("update");

            // The mgrTime array becomes updateMgrData's type argument and the mgrTrapFilter array
            // becomes its filter argument.
            boolean updateResult = updateMgrData(status_Code,
                    (String[]) css_message.getParameterValue(mgrIp),
                    (String[]) css_message.getParameterValue(mgrPort),
                    (String[]) css_message.getParameterValue(mgrCmd),
                    (String[]) css_message.getParameterValue(mgrTime),
                    (String[]) css_message.getParameterValue(mgrTrapFilter),
                    (String[]) css_message.getParameterValue(mgrRegName));

            LOG.exit("update", updateResult);
            return updateResult;
        }
    }

    /**
     * On status 0 rebuilds the manager table from the arrays, using the array index as the table
     * row; every array that is not null must be at least as long as addressIp. Only entries whose
     * command is "1" are written, so other entries leave blank rows in place: commands
     * {"1","2","1"} fill rows 0 and 2 and leave row 1 blank, which isMgrRowSelected then rejects.
     */
    private boolean updateMgrData(int statusCode, String[] addressIp,String[] port, String[] command, String[] type, String[] filter, String[] name) {
        LOG.enter("updateMgrData", statusCode, addressIp, port, command, type, filter, name);
        boolean updateResult = false;
        if(0 == statusCode) {
            updateResult = true;
            String convertedAddressIP = null;
            // An empty or missing address list leaves the table as it was and only disables the
            // deregister button.
            if ((null == addressIp) || (0 == addressIp.length)) {
                //Table is empty.
                m_deRegisterBtn.setEnabled(false);
            } else {
                // The table is reset before any entry is written, so managers from an earlier read
                // do not remain in it.
                prepeareMgrTable(addressIp.length);
                for(int i=0;i < addressIp.length;i++){
                    // A null command array skips every entry, so the table stays blank even though
                    // the method returns true.
                    if (command != null && command[i].equalsIgnoreCase(MGR_REGISTER)){
                        String[] mapValues = new String[8];
                        mapValues[MGR_IP_INDEX] = addressIp[i];
                        if (filter != null){
                            m_filter.set(i,filter[i]);
                            mapValues[MGR_FILTER_INDEX] = filter[i];
                        }
                        if (type != null){
                            m_type.set(i,type[i]);
                            mapValues[MGR_TIME_INDEX] = type[i];
                        }
                        // The device value is converted with convHexIp for display; fillMessage
                        // and updateMgrTable later convert that displayed text with
                        // Snmpv3Utils.convertToOctetString.
                        convertedAddressIP = IpAddressValidater.convHexIp(addressIp[i]);
                        m_MngrTable.setValueAt(convertedAddressIP, i, MGR_IP_COLUMN);
                        if (port != null){
                            m_MngrTable.setValueAt(port[i], i, MGR_PORT_COLUMN);
                            mapValues[MGR_PORT_INDEX] = port[i];
                        }
                        if (name != null){
                            m_MngrTable.setValueAt(name[i], i, MGR_NAME_COLUMN);
                            mapValues[MGR_NAME_INDEX] = name[i];
                        }
                        if (type != null){
                            // For example, a mgrTime of "0" shows Permanent, and any other value,
                            // such as "300", shows Transient.
                            if (type[i].equalsIgnoreCase(MGR_PERMANENT)) {
                                m_MngrTable.setValueAt("Permanent", i, MGR_TYPE_COLUMN);
                            } else {
                                m_MngrTable.setValueAt("Transient", i, MGR_TYPE_COLUMN);
                            }
                        }
                        mapValues[MGR_CMD_INDEX] = command[i];
                        // Sync flag and version stay null until GetExtMgrData fills them.
                        mapValues[MGR_SYNCFLAG_INDEX] = null;
                        mapValues[MGR_VERSION_INDEX] = null;
                        m_mapMgrsParameters.put(i, mapValues);
                        // Marking the device legacy here makes DeregisterMgr omit mgrRegVersion
                        // unless GetExtMgrData later returns entries.
                        m_isLegacyDevice = true;
                    }
                }
            }
        } else {
            // A failed read shows error -47, disables deregistration and returns false, with the
            // table left as it was.
            LOG.error("updateMgrData - Error getting Manager Data");
            popupError(-47);
            m_deRegisterBtn.setEnabled(false);
        }
        LOG.exit("updateMgrData", updateResult);
        return updateResult;
    }

    /*
     * Extended Manager Data
     */
    public class GetExtMgrData extends Rule {
        /**
         * Reads sync flag and version arrays under key 1006 and attaches them to the entries
         * GetMgrData stored; update returns true whatever the status.
         */
        public static final String mgrRegSyncFlag = "mgrRegSyncFlag";
        public static final String mgrRegVersion = "mgrRegVersion";

        @Override
        public MessageIfc getMessage(SessionIfc css_session) {
            LOG.enter("getMessage");
            MessageIfc requestMessage = new Message();

            requestMessage.addParameter(mgrRegSyncFlag, String[].class);
            requestMessage.addParameter(mgrRegVersion, String[].class);

            requestMessage.setProtocolKey(1006);
            LOG.exit("getMessage");
            return requestMessage;
        }

        @Override
        public boolean update(SessionIfc css_session, int status_Code, MessageIfc css_message) {
            LOG.enter("update");
            updateExtMgrData(status_Code,
                    (String[]) css_message.getParameterValue(mgrRegSyncFlag),
                    (String[]) css_message.getParameterValue(mgrRegVersion));
            LOG.exit("update", true);
            return true;
        }
    }

    /**
     * Position i of syncFlag and version goes to the map entry for row i, so the arrays must line
     * up with the rows updateMgrData filled; a row without an entry is skipped but still counted.
     * On status 0 syncFlag must not be null, and version must be at least as long. A non-zero
     * status changes nothing, so m_isLegacyDevice keeps the value updateMgrData set.
     */
    private void updateExtMgrData(int statusCode, String[] syncFlag, String[] version) {
        LOG.enter("updateExtMgrData", statusCode, syncFlag, version);
        if(0 == statusCode) {
            int elementsNr = 0;
            m_isLegacyDevice = false;
            for(int i=0;i < syncFlag.length;i++) {
                String[] mapValues = m_mapMgrsParameters.get(elementsNr);
                if (null != mapValues) {
                    mapValues[MGR_SYNCFLAG_INDEX] = syncFlag[i];
                    mapValues[MGR_VERSION_INDEX] = version[i];
                }
                elementsNr++;
            }
            // elementsNr always ends equal to syncFlag.length, so this holds only for an empty
            // array.
            if (0 == elementsNr) {
                // No extended data: treat as legacy device
                m_isLegacyDevice = true;
            }
        }
        LOG.exit("updateExtMgrData");
    }

    /**
     * Deregisters the manager in the selected table row by resending its values with mgrCmd set to
     * "2" under key 1010; condition stops it with error -48 when no row is selected or the
     * selected row is blank.
     */
    public class DeregisterMgr extends Rule {
        public static final String mgrIp_InstanceId = "mgrIp.instanceId";
        public static final String mgrIp = "mgrIp";
        public static final String mgrPort_InstanceId = "mgrPort.instanceId";
        public static final String mgrPort = "mgrPort";
        public static final String mgrCmd_InstanceId = "mgrCmd.instanceId";
        public static final String mgrCmd = "mgrCmd";
        public static final String mgrTime_InstanceId = "mgrTime.instanceId";
        public static final String mgrTime = "mgrTime";
        public static final String mgrTrapFilter_InstanceId = "mgrTrapFilter.instanceId";
        public static final String mgrTrapFilter = "mgrTrapFilter";
        public static final String mgrRegName_InstanceId = "mgrRegName.instanceId";
        public static final String mgrRegName = "mgrRegName";
        public static final String mgrRegVersion_InstanceId = "mgrRegVersion.instanceId";
        public static final String mgrRegVersion = "mgrRegVersion";

        @Override
        public boolean condition(SessionIfc css_session) {
            LOG.enter("condition");
            boolean result = isMgrRowSelected();
            LOG.exit("condition", result);
            return result;
        }

        @Override
        public MessageIfc getMessage(SessionIfc css_session) {
            LOG.enter("getMessage");
            MessageIfc requestMessage = new Message();

            requestMessage.addParameter(mgrIp_InstanceId, String.class);
            requestMessage.addParameter(mgrIp, String.class);
            requestMessage.addParameter(mgrPort_InstanceId, String.class);
            requestMessage.addParameter(mgrPort, String.class);

            requestMessage.addParameter(mgrCmd_InstanceId, String.class);
            requestMessage.addParameter(mgrCmd, String.class);
            requestMessage.addParameter(mgrTime_InstanceId, String.class);
            requestMessage.addParameter(mgrTime, String.class);
            requestMessage.addParameter(mgrTrapFilter_InstanceId, String.class);
            requestMessage.addParameter(mgrTrapFilter, String.class);
            requestMessage.addParameter(mgrRegName_InstanceId, String.class);
            requestMessage.addParameter(mgrRegName, String.class);
            // The version pair is added only for non-legacy devices, and fillMessage checks the
            // same flag, so the parameters added and the values set stay matched.
            if (true != m_isLegacyDevice) {
                requestMessage.addParameter(mgrRegVersion_InstanceId, String.class);
                requestMessage.addParameter(mgrRegVersion, String.class);
            }

            requestMessage.setProtocolKey(1010);
            // fillMessage sets a value for every parameter added above, reading the selected row
            // at this moment.
            fillMessage(requestMessage);
            LOG.exit("getMessage");
            return requestMessage;
        }

        public void fillMessage(MessageIfc message){
            int mgrTableSelectedRow = m_MngrTable.getSelectedRow();
            String mngrIPAddress = (String) m_MngrTable.getValueAt(mgrTableSelectedRow, MGR_IP_COLUMN);
            String mngrPort = (String) m_MngrTable.getValueAt(mgrTableSelectedRow, MGR_PORT_COLUMN);
            String mngrName = (String) m_MngrTable.getValueAt(mgrTableSelectedRow, MGR_NAME_COLUMN);
            String mngrFilter = m_filter.get(mgrTableSelectedRow);
            String mngrType = m_type.get(mgrTableSelectedRow);

            final char STRING_FLAG = 1;

            String mngrIPNrInString = Snmpv3Utils.convertToOctetString(mngrIPAddress,STRING_FLAG);

            String instanceID = ".4"+ "." + (String) m_MngrTable.getValueAt(m_MngrTable.getSelectedRow(), MGR_IP_COLUMN);
            instanceID = instanceID + "." + mngrPort;

            message.setParameterValue(mgrIp_InstanceId, instanceID);
            message.setParameterValue(mgrIp, mngrIPNrInString);

            message.setParameterValue(mgrPort_InstanceId, instanceID);
            message.setParameterValue(mgrPort, mngrPort);

            message.setParameterValue(mgrCmd_InstanceId, instanceID);
            message.setParameterValue(mgrCmd, MGR_DEREGISTER);
            message.setParameterValue(mgrTime_InstanceId, instanceID);
            // m_type holds the mgrTime values that updateMgrData stored, so this resends the
            // device's own value.
            message.setParameterValue(mgrTime, mngrType);
            message.setParameterValue(mgrTrapFilter_InstanceId, instanceID);
            message.setParameterValue(mgrTrapFilter, mngrFilter);
            message.setParameterValue(mgrRegName_InstanceId, instanceID);
            message.setParameterValue(mgrRegName, mngrName);
            // Fill parameters from extended data if exist
            if (true != m_isLegacyDevice) {
                String mngrVersion = null;
                // With no map entry for the row, mgrRegVersion is sent as null.
                String[] mapValues = m_mapMgrsParameters.get(mgrTableSelectedRow);
                if (null != mapValues) {
                    mngrVersion = mapValues[MGR_VERSION_INDEX];
                }
                message.setParameterValue(mgrRegVersion_InstanceId, instanceID);
                message.setParameterValue(mgrRegVersion, mngrVersion);
            }
        }

        @Override
        public boolean update(SessionIfc css_session, int status_Code, MessageIfc css_message) {
            LOG.enter("update");
            // The mgrIp and mgrPort values from the reply pick the row to remove; update returns
            // true even when the status reports a failure.
            updateMgrTable(status_Code,
                    (String) css_message.getParameterValue(mgrIp),
                    (String) css_message.getParameterValue(mgrPort));
            LOG.exit("update", true);
            return true;
        }
    }

    /**
     * A row counts as selected only when its IP cell is not empty; a blank padding row and no
     * selection both show error -48 and return false.
     */
    private boolean isMgrRowSelected(){
        LOG.enter("isMgrRowSelected");

        boolean result = false;
        if (m_MngrTable.getSelectedRow() != -1) {
            String mngrAddressIP = (String) m_MngrTable.getValueAt(m_MngrTable.getSelectedRow(), MGR_IP_COLUMN);
            if ((null == mngrAddressIP) || (mngrAddressIP.equalsIgnoreCase(""))) {
                LOG.error("isMgrRowSelected - Row unselected for manager deregistration");
                popupError(-48);
            } else {
                result = true;
            }
        } else {
            LOG.error("isMgrRowSelected - Row unselected for manager deregistration");
            popupError(-48);
        }

        LOG.exit("isMgrRowSelected", result);
        return result;
    }

    /**
     * On status 0 the row is found by converting each displayed IP with the same call and flag as
     * fillMessage, comparing the result case-insensitively with address, and then comparing the
     * port cell with port; if no row matches, nothing changes. For 15 rows and a match at row 3,
     * table rows and map keys 4 to 14 move to 3 to 13, and fillMgrTableToMinSize(14) blanks row 14
     * and brings both lists back to 15 entries.
     */
    private void updateMgrTable(int statusCode, String address, String port){
        LOG.enter("updateMgrTable", statusCode, address, port);
        if(0 == statusCode) {
            String mngrNrValue = "";
            int rows = m_MngrTable.getModel().getRowCount();
            for(int i=0;i<rows;i++) {
                String mngrIPAddressValue = (String) m_MngrTable.getValueAt(i, MGR_IP_COLUMN);
                mngrNrValue = Snmpv3Utils.convertToOctetString(mngrIPAddressValue, 1);
                // Rows whose IP converts to null are skipped.
                if (null != mngrNrValue) {
                    if (mngrNrValue.equalsIgnoreCase(address)) {
                        if(((String)m_MngrTable.getValueAt(i, MGR_PORT_COLUMN)).equalsIgnoreCase(port)) {
                            // List.remove shifts later entries down at once, whereas the Hashtable
                            // keys are moved one at a time in the loop below.
                            m_filter.remove(i);
                            m_type.remove(i);
                            m_mapMgrsParameters.remove(i);
                            // Rows below the match move up one place and the tail is refilled, so
                            // the table keeps its rows. Only the first match is removed.
                            for(int j=i;j < rows-1;j++) {
                                // Removing key j+1 before putting its value at j leaves the last
                                // key empty after the loop, so no entry ends up under two rows.
                                String[] nextValues = m_mapMgrsParameters.remove(j+1);
                                if (null != nextValues) {
                                    m_mapMgrsParameters.put(j, nextValues);
                                }
                                for (int k=0;k < m_MngrTable.getColumnCount();k++) {
                                    m_MngrTable.setValueAt(m_MngrTable.getValueAt(j+1, k), j, k);
                                }
                            }
                            fillMgrTableToMinSize(rows-1);
                            break;
                        }
                    }
                }
            }
        } else {
            LOG.error("updateMgrTable - Manager Deregistration Failed");
            // A failed deregistration shows error -49 and leaves the table, lists and map
            // unchanged.
            popupError(-49);
        }
        LOG.exit("updateMgrTable");
    }

    /*
     * Convert IP from hex format to decimal if possible
     */
    private String convIpHex2DecIfCan(final String ipAddr) {
        // Null stays null, "0" becomes the empty string so that an unset server shows a blank
        // cell, and any other value goes through convHexIp.
        String result = null;
        if(null != ipAddr) {
            if (ipAddr.equalsIgnoreCase("0")) {
                result = "";
            } else {
                result = IpAddressValidater.convHexIp(ipAddr);
            }
        }
        return result;
    }

    /*
     *     Ntp IP Address Section
     */

    /*
     * Ntp data download.
     */
    public class GetNtpData extends Rule {
        /**
         * Reads both NTP server addresses under key 1004; update hands them to updateNtpData and
         * always returns true.
         */
        public static final String ntpPrimary = "ntpPrimary";
        public static final String ntpSecondary = "ntpSecondary";

        @Override
        public MessageIfc getMessage(SessionIfc css_session) {
            LOG.enter("getMessage");
            MessageIfc requestMessage = new Message();
            requestMessage.addParameter(ntpPrimary, String.class);
            requestMessage.addParameter(ntpSecondary, String.class);

            requestMessage.setProtocolKey(1004);
            LOG.exit("getMessage");
            return requestMessage;
        }

        @Override
        public boolean update(SessionIfc css_session, int status_Code, MessageIfc css_message) {
            LOG.enter("update");
            updateNtpData(status_Code,
                    (String) css_message.getParameterValue(ntpPrimary),
                    (String) css_message.getParameterValue(ntpSecondary));

            LOG.exit("update", true);
            return true;
        }
    }

    /**
     * On status 0 both values are converted, stored as the last known device values and written to
     * the table. Clearing the flags before the two setValueAt calls makes their events re-arm the
     * rows rather than validate device values. On failure the table and the stored values stay as
     * they were, and error -50 is shown.
     */
    private void updateNtpData(int statusCode, String ntpPrimaryIpValue, String ntpSecondaryIpValue){
        LOG.enter("updateNtpData", statusCode, ntpPrimaryIpValue, ntpSecondaryIpValue);
        if(0 == statusCode) {
            String primaryIpAddr = convIpHex2DecIfCan(ntpPrimaryIpValue);
            String secondaryIpAddr = convIpHex2DecIfCan(ntpSecondaryIpValue);

            m_ntpIpAdressesUserInitiated[NTP_PRIMARY_ROW] = false;
            m_ntpIpAdressesUserInitiated[NTP_SECONDARY_ROW] = false;

            m_ntpIpAddresses[NTP_PRIMARY_ROW] = primaryIpAddr;
            m_ntpIpAddresses[NTP_SECONDARY_ROW] = secondaryIpAddr;

            m_NtpTable.setValueAt(primaryIpAddr, NTP_PRIMARY_ROW, NTP_IP_COLUMN);
            m_NtpTable.setValueAt(secondaryIpAddr, NTP_SECONDARY_ROW, NTP_IP_COLUMN);
        } else {
            LOG.error("NTP Data Unavailable");
            popupError(-50);
        }

        LOG.exit("updateNtpData");
    }

    // Checks if Ntp Services Are Not Disabled
    // If both alternatives are set, disable remove Ntp button and the Ntp table
    public class GetNtpAlternative extends Rule {
        /**
         * Reads two integer flags under key 1004. Only when both are present and equal 1 are the
         * remove button and NTP table disabled and grayed; any other value leaves them as they
         * are, nothing here re-enables them, and a failed status is only logged.
         */
        public static final String nmaNtpPrimaryAlternative = "nmaNtpPrimaryAlternative";
        public static final String nmaNtpSecondaryAlternative = "nmaNtpSecondaryAlternative";

        @Override
        public MessageIfc getMessage(SessionIfc css_session) {
            LOG.enter("getMessage");
            MessageIfc requestMessage = new Message();

            requestMessage.addParameter(nmaNtpPrimaryAlternative, Integer.class);
            requestMessage.addParameter(nmaNtpSecondaryAlternative, Integer.class);

            requestMessage.setProtocolKey(1004);
            LOG.exit("getMessage");
            return requestMessage;
        }

        @Override
        public boolean update(SessionIfc css_session, int status_Code, MessageIfc css_message) {
            LOG.enter("update");
            Integer nmaNtpPrimaryAlternative_int = (Integer) css_message.getParameterValue(nmaNtpPrimaryAlternative);
            Integer nmaNtpSecondaryAlternative_int = (Integer) css_message.getParameterValue(nmaNtpSecondaryAlternative);
            if (0 == status_Code) {
                if ((null != nmaNtpPrimaryAlternative_int) && (null != nmaNtpSecondaryAlternative_int) && (1 == nmaNtpPrimaryAlternative_int.intValue()) && (1 == nmaNtpSecondaryAlternative_int.intValue())) {
                    // Disable remove Ntp button and the Ntp table
                    m_removeNtpBtn.setEnabled(false);
                    m_NtpTable.setEnabled(false);
                    m_NtpTable.setBackground(Color.lightGray);
                }
            } else {
                LOG.error("update - NTP Alternative flag not supported ");
            }
            LOG.exit("update", true);
            return true;
        }
    }

    /*
     * After IP address changed. General (Ntp Button) Section.
     */

    @Override
    public void tableChanged(TableModelEvent e) {
        // The row flag picks the branch: false means the event came from a programmatic set, so
        // the row is only armed; true means a user edit, which is validated. If formatIp returns
        // different text, setValueAt with that text raises a second event with the flag still
        // true, and that event validates and compares the formatted text again.
        LOG.enter("tableChanged", e);
        // Kept in a field because SetNtpIpAddress, which runs later, sends the row of the last
        // event.
        m_ntpIpAddressesEventRow = e.getFirstRow();
        // Discards any edit still open in that row's editor before the value is read or replaced.
        m_NtpTable.getCellEditor(m_ntpIpAddressesEventRow, NTP_IP_COLUMN).cancelCellEditing();

        // The flag is matched to the event row, so an armed primary row does not make a
        // secondary-row event count as a user edit.
        if (((true == m_ntpIpAdressesUserInitiated[NTP_PRIMARY_ROW]) && (m_ntpIpAddressesEventRow == NTP_PRIMARY_ROW)) ||
                ((true == m_ntpIpAdressesUserInitiated[NTP_SECONDARY_ROW]) && (m_ntpIpAddressesEventRow == NTP_SECONDARY_ROW))) {
            String newIpAddressValue = (String) m_NtpTable.getValueAt(m_ntpIpAddressesEventRow, NTP_IP_COLUMN);

            // A non-zero result is treated as an error code and shown by popupError.
            int ipValidaterFailedCode = IpAddressValidater.validate(newIpAddressValue);

            if(0 == ipValidaterFailedCode) { // If IP address is correct
                // Only text that formatIp returns unchanged reaches notifyGuiListener; other valid
                // text is first rewritten in its formatted form.
                String formatedIpAddres = IpAddressValidater.formatIp(newIpAddressValue);
                if (formatedIpAddres.equals(newIpAddressValue)) {
                    // Execute if IP the same
                    m_NtpTable.notifyGuiListener();
                } else {
                    m_NtpTable.setValueAt(formatedIpAddres, m_ntpIpAddressesEventRow, NTP_IP_COLUMN);
                }

            } else {
                // On invalid input the last value read from or reset for that row is restored, and
                // the validator's code is shown as the error. As for every programmatic set, the
                // flag is cleared first, so the restored value (which may be "" or 0.0.0.0) only
                // re-arms the row.
                m_ntpIpAdressesUserInitiated[m_ntpIpAddressesEventRow] = false;
                m_NtpTable.setValueAt(m_ntpIpAddresses[m_ntpIpAddressesEventRow], m_ntpIpAddressesEventRow, NTP_IP_COLUMN);
                LOG.error("tableChanged - IP Address Validation Failed");
                popupError(ipValidaterFailedCode);
            }
        } else if ((m_ntpIpAddressesEventRow == NTP_PRIMARY_ROW) || (m_ntpIpAddressesEventRow == NTP_SECONDARY_ROW)){
            m_ntpIpAdressesUserInitiated[m_ntpIpAddressesEventRow] = true;
        }
        LOG.exit("tableChanged");
    }

    /**
     * Sends the edited NTP row, taken from m_ntpIpAddressesEventRow, under key 1005, with the
     * address converted by convIpHex. condition blocks the send when GetDeviceState marked the
     * device inactive (-211), when the row is not 0 or 1 (-51), or when the cell already equals
     * the stored device value, which logs a warning without a popup.
     */
    public class SetNtpIpAddress extends Rule {
        public static final String ntpPrimary = "ntpPrimary";
        public static final String ntpSecondary = "ntpSecondary";
        // Ntp instances
        public final String[] tabNtpParamsRows = { ntpPrimary, ntpSecondary };

        @Override
        public boolean condition(SessionIfc css_session) {
            LOG.enter("condition");
            boolean result = isDeviceActive() && isNtpRowValidSelected(m_ntpIpAddressesEventRow);
            String newIpAddressValue = (String) m_NtpTable.getValueAt(m_ntpIpAddressesEventRow, NTP_IP_COLUMN);
            // The comparison is against m_ntpIpAddresses, so re-entering the address last read or
            // set sends nothing.
            if (true == m_ntpIpAddresses[m_ntpIpAddressesEventRow].equals(newIpAddressValue)) {
                LOG.warn("getMessage - Ip address already set on device: ", newIpAddressValue);
                result = false;
            }
            LOG.exit("condition", result);
            return result;
        }

        @Override
        public MessageIfc getMessage(SessionIfc css_session) {
            LOG.enter("getMessage");
            MessageIfc resultMessage = null;
            // For a row outside the two-entry parameter list no message is built and null is
            // returned.
            if ((-1 != m_ntpIpAddressesEventRow) && (m_ntpIpAddressesEventRow < tabNtpParamsRows.length)) {
                String newIpAddressValue = (String) m_NtpTable.getValueAt(m_ntpIpAddressesEventRow, NTP_IP_COLUMN);
                String convertedAddressIP = IpAddressValidater.convIpHex(newIpAddressValue);
                resultMessage = new Message();
                resultMessage.addParameter(tabNtpParamsRows[m_ntpIpAddressesEventRow], String.class);
                resultMessage.setProtocolKey(1005);
                resultMessage.setParameterValue(tabNtpParamsRows[m_ntpIpAddressesEventRow], convertedAddressIP);
            }

            LOG.exit("getMessage", resultMessage);
            return resultMessage;
        }

        @Override
        public boolean update(SessionIfc css_session, int status_Code, MessageIfc css_message) {
            LOG.enter("update");
            // updateNtp reads the cell again rather than taking the value that was sent.
            updateNtp(m_ntpIpAddressesEventRow, status_Code);

            LOG.exit("update", true);
            return true;
        }
    }

    /**
     * Accepts only rows 0 and 1; any other value, including -1 for no selection, shows error -51.
     */
    private boolean isNtpRowValidSelected(final int selectedRow){
        LOG.enter("isNtpRowValidSelected");

        boolean result = false;
        if ((NTP_SECONDARY_ROW == selectedRow) || (NTP_PRIMARY_ROW == selectedRow)) {
            result = true;
        } else {
            LOG.error("Row unselected for NTP Removal");
            popupError(-51);
        }
        LOG.exit("isNtpRowValidSelected", result);
        return result;
    }

    /**
     * Returns the state cached by GetDeviceState, or the true set by initialize if that rule's
     * update has not run.
     */
    private boolean isDeviceActive(){
        LOG.enter("isDeviceActive");
        // If device is inactive popup and error screen, and return false.
        if (!m_deviceActive) {
            LOG.error("Device Is Not Active. NTP IP Set Failed");
            popupError(-211);
        }
        LOG.exit("isDeviceActive", m_deviceActive);
        return m_deviceActive;
    }

    /**
     * On success shows message -55 with the new address, then stores the address and writes it
     * back with the flag cleared, so the write re-arms the row instead of starting another
     * validation. On failure shows -56 and leaves the cell holding the text that was not accepted.
     */
    private void updateNtp(final int selectedRow, int statusCode){
        LOG.enter("updateNtp", selectedRow, statusCode);
        if(0 == statusCode) {
            String newIpAddressValue = (String) m_NtpTable.getValueAt(selectedRow, NTP_IP_COLUMN);
            String[] arguments = new String[]{newIpAddressValue};
            infoPopup.display(-55, arguments);
            m_ntpIpAdressesUserInitiated[selectedRow] = false;
            m_ntpIpAddresses[selectedRow] = newIpAddressValue;
            m_NtpTable.setValueAt(newIpAddressValue, selectedRow, NTP_IP_COLUMN);
        } else {
            LOG.error("updateNtp - NTP IP Set Failed");
            popupError(-56);
        }
        LOG.exit("updateNtp");
    }

    public class RemoveNtp extends Rule {
        public static final String ntpPrimary = "ntpPrimary";
        public static final String ntpSecondary = "ntpSecondary";
        // Ntp instances
        public final String[] tabNtpParamsRows = { ntpPrimary, ntpSecondary };

        @Override
        public boolean condition(SessionIfc css_session) {
            LOG.enter("condition");
            boolean result = isDeviceActive() && isNtpRowValidSelected(m_NtpTable.getSelectedRow());
            LOG.exit("condition", result);
            return result;
        }

        @Override
        public MessageIfc getMessage(SessionIfc css_session) {
            LOG.enter("getMessage");
            MessageIfc resultMessage = null;
            final int selectedRow = m_NtpTable.getSelectedRow();
            if ((-1 != selectedRow) && (selectedRow < tabNtpParamsRows.length)) {
                resultMessage = new Message();
                resultMessage.addParameter(tabNtpParamsRows[selectedRow], String.class);
                resultMessage.setProtocolKey(1005);
                // Removal sets the default address
                String convertedAddressIP = IpAddressValidater.convIpHex(NTP_DEFAULT_IP);
                resultMessage.setParameterValue(tabNtpParamsRows[selectedRow], convertedAddressIP);
            }
            LOG.exit("getMessage", resultMessage);
            return resultMessage;
        }

        @Override
        public boolean update(SessionIfc css_session, int status_Code, MessageIfc css_message) {
            LOG.enter("update");
            final int selectedRow = m_NtpTable.getSelectedRow();
            if ((-1 != selectedRow) && (selectedRow < tabNtpParamsRows.length)) {
                updateRemoveNtp(selectedRow, status_Code);
            }
            LOG.exit("update", true);
            return true;
        }
    }

    private void updateRemoveNtp(final int selectedRow, int statusCode){
        LOG.enter("updateRemoveNtp", selectedRow, statusCode);
        if(0 == statusCode) {
            infoPopup.display(-54);
            m_ntpIpAdressesUserInitiated[selectedRow] = false;
            m_NtpTable.setValueAt(NTP_DEFAULT_IP, selectedRow, NTP_IP_COLUMN);
        } else {
            LOG.error("updateRemoveNtp - NTP IP Set Failed");
            popupError(-56);
        }
        LOG.exit("updateRemoveNtp");
    }

    /*
     *     Special Section
     */

    public class GetDeviceState extends Rule {
        /**
         * Reads the device state under key 1004, but only when Devices.isSscPlatform,
         * isIscPlatform or isHpdscPlatform accepts the current device name. If the name lookup
         * throws, the empty name is still passed to those checks.
         */
        public static final String nmaDeviceState = "nmaDeviceState";

        @Override
        public boolean condition(SessionIfc css_session) {
            LOG.enter("condition");
            boolean result = false;
            String deviceName = "";
            try {
                deviceName = DeviceInterfaceFactory.getCurrentDeviceName();
            } catch(Exception e){
                LOG.error("condition - Cannot Get Device Name");
            }
            if(null != deviceName){
                if( Devices.isSscPlatform(deviceName) || Devices.isIscPlatform(deviceName) ||Devices.isHpdscPlatform(deviceName)) {
                    result = true;
                }
            }
            LOG.exit("condition", result);
            return result;
        }

        @Override
        public MessageIfc getMessage(SessionIfc css_session) {
            LOG.enter("getMessage");
            MessageIfc requestMessage = new Message();
            requestMessage.addParameter(nmaDeviceState, Integer.class);
            requestMessage.setProtocolKey(1004);
            LOG.exit("getMessage");
            return requestMessage;
        }

        @Override
        public boolean update(SessionIfc css_session, int statusCode, MessageIfc css_message) {
            LOG.enter("update", css_session, statusCode, css_message);
            // The state starts as inactive, so a failed status, a missing value or any state other
            // than 1 marks the device inactive, and that blocks SetNtpIpAddress and RemoveNtp.
            m_deviceActive = false;
            Integer deviceState = (Integer) css_message.getParameterValue(nmaDeviceState);
            if ((null != deviceState) && (0 == statusCode)) {
                // State 1 means the device is active
                m_deviceActive = (1 == deviceState.intValue());
            }
            LOG.exit("update", true);
            return true;
        }
    }

    /**
     * Errors are shown only while the window is visible, so replies that arrive after closeScreen
     * produce no popup; m_window must already have been set by buildScreen.
     */
    protected void popupError(int errorCode)
    {
        LOG.enter("popupError", errorCode);
        if (m_window.isVisible()) {
            errPopup.display(errorCode);
        }
        LOG.exit("popupError");
    }

    /**
     * Hides the window and restores the default cursor; no table, list or cached state is reset
     * here.
     */
    private void closeScreen() {
        LOG.enter("closeScreen");
        m_window.setVisible(false);
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        LOG.exit("closeScreen");
    }
}
