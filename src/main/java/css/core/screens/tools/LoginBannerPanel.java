package css.core.screens.tools;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.appservices.mas.VersionObj;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.component.CSSExtendedUIFields;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

import pnm.ui.UIStatusBar;

/**
 * <code>LoginBannerPanel</code> is a GUI panel used to configure
 * devices Login Banner settings.
 * 
 * @see JPanel
 * 
 */
public class LoginBannerPanel
    extends JPanel
    implements
        CssConstants, CssErrorCodes
{

    private static final CssLogger LOG = CssLogger.getCssLogger(LoginBannerPanel.class);

    private static final String FILE = "LoginBannerPanel";

    private static final long serialVersionUID = 1L;

    /**
     * Tab Name
     */
    public static final String TAB_NAME = "Login Banner Configuration";

    private static final String NEW_LINE = "\n";
    private static final String EMPTY_LINE = "";
    private static final String ROW_STATUS_ACTIVE = "1";
    private static final String ROW_STATUS_NOT_IN_SERVICE = "2";

    private static final String LOGIN_BANNER = "Login Banner";
    private static final String LOGIN_BANNER_TOOLTIP =
        "Login Banner text configuration.";
    private static final String LOGIN_BANNER_STATUS =
        "Login Banner text.";

    private static final int LOGIN_BANNER_ROWS = 20;
    private static final int LOGIN_BANNER_COLUMNS = 80;

    private static final String LOGIN_BANNER_FONT_NAME =
        "Lucida Sans Typewriter";
    private static final float LOGIN_BANNER_FONT_SIZE = 11.0f;

    private static final String REFRESH_BUTTON = "Refresh";
    private static final String REFRESH_TOOLTIP =
        "Re-read the Login Banner text.";
    private static final String REFRESH_STATUS =
        "Click this button to re-read the original Login Banner text.";

    /**
     * Used by isValidChar: a char equals itself masked with 0x00FF only when its value is 0..255,
     * so anything wider is rejected before the range checks.
     */
    private static final char CHAR_ASCII_MASK = 0x00FF;
    private static final char CHAR_DIGIT_FIRST = '0';
    private static final char CHAR_DIGIT_LAST = '9';
    private static final char CHAR_LOWER_FIRST = 'a';
    private static final char CHAR_LOWER_LAST = 'z';
    private static final char CHAR_UPPER_FIRST = 'A';
    private static final char CHAR_UPPER_LAST = 'Z';
    /**
     * Newline and space are the only whitespace allowed, so tabs and carriage returns are dropped
     * on insert.
     */
    private static final String CHAR_ALLOWED = new String(
        "\n `~!@#$%^&*()-_=+[{]}\\|;:'\",<.>/?");

    private JPanel m_panLoginBanner = new JPanel();

    private JTextArea m_voLoginBanner = new JTextArea();
    private JScrollPane m_panLoginBannerScroll = new JScrollPane(m_voLoginBanner);

    private JLabel m_labBanner = new JLabel(CSSExtendedUIFields.ICON_DEFAULT, SwingConstants.LEADING);

    private JPanel m_panControl = new JPanel();

    /**
     * 'Refresh' Button
     */
    public JButton m_butRefresh = new JButton(REFRESH_BUTTON);

    private StatusBarListener m_oStatusBarListener;
    private LoginBannerPanelParent m_panParent;

    /**
     * Baseline for change detection. It is replaced on device read, file load, file store,
     * StoreCurrentAsSave and a successful SetLoginBanner update.
     */
    private String m_sSavedLoginBanner;

    private LoginBannerListener m_oLoginBannerListener = new LoginBannerListener();

    /**
     * Null when the font is not installed; the text area then keeps its default font.
     */
    private static Font c_oLoginBannerFont = null;
    static{

        // Matches the exact font name and derives the size once for all panels. The first match
        // wins.
        Font[] oAllFont = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        @SuppressWarnings("unused")
        Font oFont = null;

        for(int n = 0; n < oAllFont.length;n++){
            if(oAllFont[n].getName().equals(LOGIN_BANNER_FONT_NAME)){
                oFont = oAllFont[n];
                c_oLoginBannerFont = oFont.deriveFont(LOGIN_BANNER_FONT_SIZE);
                break;
            }
        }

        if(null == c_oLoginBannerFont) {
            LOG.debug(
                "Cannot find default Login Banner Font: ", LOGIN_BANNER_FONT_NAME);
        }

    }

    /**
     * Constructor
     */
    public LoginBannerPanel(){
        
        LOG.enter(FILE);
        
        LOG.exit(FILE);
    }

    /**
     * Build a Panel
     * 
     * @param panParent - Remote Access Login Banner Screen Proxy 
     * @param oStatusBar - Status Bar
     */
    public void buildScreen(LoginBannerPanelParent panParent, UIStatusBar oStatusBar)
    {
        LOG.enter("buildScreen", panParent, oStatusBar);

        m_panParent = panParent;
        m_oStatusBarListener = new StatusBarListener(oStatusBar);

        Insets oInsets;
        //Set panel and Constraints
        this.setLayout(new GridBagLayout());
        GridBagConstraints oConstraint = new GridBagConstraints();

        // <-------------------- Left Panel ------------------->
        m_panLoginBanner.setLayout(new GridBagLayout());
        m_panLoginBanner.setBorder(BorderFactory.createTitledBorder(LOGIN_BANNER));

        //Configure the Login Banner Edit Text
        m_voLoginBanner.setToolTipText(LOGIN_BANNER_TOOLTIP);
        m_oStatusBarListener.registerComponent(m_voLoginBanner, LOGIN_BANNER_STATUS);
        if(null != c_oLoginBannerFont){
                m_voLoginBanner.setFont(c_oLoginBannerFont);
        }
        m_voLoginBanner.setColumns(LOGIN_BANNER_COLUMNS);
        m_voLoginBanner.setRows(LOGIN_BANNER_ROWS);
        // The custom document must be installed before setText so the default banner goes through
        // the same character and size filtering as user input.
        m_voLoginBanner.setDocument(new LoginBannerDocument());

        /*
         * Initialize with Default login banner text.
         */
        m_sSavedLoginBanner = 
            "Warning: This is a monitored computer system." + NEW_LINE + 
            "Illegal and/or unauthorized use of this device and any related service" + NEW_LINE + 
            "is strictly prohibited and appropriate legal action will be taken," + NEW_LINE + 
            "including without limitation civil, criminal and injunctive redress." + NEW_LINE + 
            "Your use of this device and any related service constitutes your consent" + NEW_LINE + 
            "to be bound by all terms, conditions, and notices associated with its" + NEW_LINE + 
            "use including consent to all monitoring and disclosure provisions."; 
        m_voLoginBanner.setText(m_sSavedLoginBanner);
        // The listener is attached only after the initial text is set, so filling the area does
        // not trigger a change check.
        m_voLoginBanner.addCaretListener(m_oLoginBannerListener);

        //Add Login Banner Edit Text to the Panel
        oInsets = new Insets(3,5,3,5);
        oConstraint.anchor = GridBagConstraints.CENTER;
        oConstraint.gridx = 0;
        oConstraint.gridy = 0;
        oConstraint.insets = oInsets;
        oConstraint.fill = GridBagConstraints.BOTH;
        m_panLoginBanner.add(m_panLoginBannerScroll, oConstraint);


        // <-------------------- Right Panel ------------------->
        oInsets = new Insets(0,0,2,5); 
        oConstraint.anchor = GridBagConstraints.CENTER;
        oConstraint.gridx = 0;
        oConstraint.gridy = 0;
        oConstraint.insets = oInsets;
        this.add(m_labBanner, oConstraint);

        //Add the Login Banner Panel to the screen
        oInsets = new Insets(0,0,2,15); 
        oConstraint.anchor = GridBagConstraints.CENTER;
        oConstraint.gridx = 1;
        oConstraint.gridy = 0;
        oConstraint.insets = oInsets;
        this.add(m_panLoginBanner, oConstraint);

        //Configure the 'Refresh' Button
        m_panControl.setLayout(new GridBagLayout());
        m_butRefresh.setToolTipText(REFRESH_TOOLTIP);
        m_oStatusBarListener.registerComponent(m_butRefresh, REFRESH_STATUS);

        //Add the 'Refresh' Button to the Panel
        oInsets = new Insets(0,10,0,10); 
        oConstraint.anchor = GridBagConstraints.CENTER;
        oConstraint.gridx = 0;
        oConstraint.gridy = 0;
        oConstraint.insets = oInsets;
        m_panControl.add(m_butRefresh, oConstraint);

        //Add Control Panel to the screen
        oInsets = new Insets(5,2,5,3);
        oConstraint.anchor = GridBagConstraints.CENTER;
        oConstraint.gridx = 0;
        oConstraint.gridy = 1;
        // gridwidth is set last and stays 2 in the shared constraint object. Any component added
        // after this line would inherit it.
        oConstraint.gridwidth = 2;
        oConstraint.insets = oInsets;
        this.add(m_panControl, oConstraint);


        LOG.exit("buildScreen");
    }

    /**
     * Change the state of the Panel Controls
     * 
     * @param bState - New Enabled State of the Controls 
     */
    public void setPanelControlsEnabled(boolean bState)
    {
        LOG.enter("setPanelControlsEnabled", bState);

        m_panLoginBanner.setEnabled(bState);
        m_voLoginBanner.setEnabled(bState);
        m_voLoginBanner.setEditable(bState);
        m_butRefresh.setEnabled(bState);

        // Re-evaluates the changed icon on enable, because edits and reloads made while disabled
        // may not have raised caret events.
        if(true == bState) {
            m_oLoginBannerListener.fireLoginBannerDependencies();
        }

        LOG.exit("setPanelControlsEnabled");
    }

    /**
     * Called after constructor and buildScreen have been completed.
     */
    public void initialize()
    {
        LOG.enter("initialize");
        LOG.exit("initialize");
    }

    /**
     * Disable tab controls before refreshing the tab. 
     */
    public void initRefresh()
    {
        LOG.enter("initRefresh");

        m_panParent.setScreenControlsEnabled(false);    

        LOG.exit("initRefresh");
    }

    /**
     * Enable tab controls after refreshing the tab.
     */
    public void finishRefresh()
    {
        LOG.enter("finishRefresh");

        m_panParent.setScreenControlsEnabled(true);

        LOG.exit("finishRefresh");
    }

    /**
     * Refresh the dynamic data on the tab 
     * screen using data retrieved from the device.
     * 
     * Loads the data into the tab GUI elements and re-enables the tab controls.
     * 
     * @param iError - Error code. 0 on success.
     * @param asLoginBanner - Login Banner lines.
     * @param asLoginBannerRowStatus - Login Banner line statuses.
     */
    public void handleBannerRefresh(int iError, String asLoginBanner[], String asLoginBannerRowStatus[]) 
    {
        LOG.enter("handleBannerRefresh", iError, asLoginBanner, asLoginBannerRowStatus);

        if(0 != iError){
            // A failed read shows popupError instead of handleReadError, and the text area keeps
            // its previous contents. finishRefresh still runs, so controls are re-enabled on both
            // paths.
            m_panParent.popupError(-222, true);  
        } else {
            handleGetLoginBanner(iError, asLoginBanner, asLoginBannerRowStatus);
        }

        finishRefresh();

        LOG.exit("handleBannerRefresh");
    }

    /**
     * Refresh Login Banner using data retrieved from the device.  
     * 
     * Loads the active lines into the Login Banner text area.
     * 
     * @param iError - Error code. 0 on success.
     * @param asLoginBanner - Login Banner lines.
     * @param asLoginBannerRowStatus - Login Banner line statuses.
     */
    public void handleGetLoginBanner(int iError, String asLoginBanner[], String asLoginBannerRowStatus[]) 
    {
        LOG.enter("handleGetLoginBanner", iError, asLoginBanner, asLoginBannerRowStatus);

        if(0 != iError){
            m_panParent.handleReadError(); 
        }
        else {
            if(null != asLoginBanner && null != asLoginBannerRowStatus){
                StringBuffer sBanner = new StringBuffer();
                String sLine;
                int iMaxRows = 20;
                int iLength;
                // Stops at the shorter of the two arrays. Extra lines without a status, or
                // statuses without a line, are ignored.
                for(int iRow = 0; iRow < asLoginBanner.length && iRow < asLoginBannerRowStatus.length; iRow++){
                    // Rows at index 20 or beyond are dropped with a warning. This matches the 20
                    // row/status pairs that getLoginBanner sends back.
                    if(iRow >= iMaxRows){
                        LOG.warn("Login Banner on the device has more rows" +
                                "than CSS can handle (" + iMaxRows + ")!");
                        break;
                    }

                    // Only rows whose status is "1" are shown. Inactive rows are skipped entirely
                    // and do not leave blank lines. A null status entry would throw here.
                    if(true == asLoginBannerRowStatus[iRow].equals(ROW_STATUS_ACTIVE)){
                        sLine = asLoginBanner[iRow];
                        sBanner.append(sLine);
                        // Every kept line ends with exactly one newline added. Example: rows "ab"
                        // and "cd\n" give "ab\ncd\n", and the trailing newline is then removed,
                        // leaving "ab\ncd".
                        if(false == sLine.endsWith(NEW_LINE)){
                            sBanner.append(NEW_LINE);
                        }
                    }
                }
                iLength = sBanner.length();
                // Only a buffer longer than one character is trimmed, so a banner consisting of a
                // single newline is kept as is.
                if(iLength > 1){
                    sBanner.deleteCharAt(iLength - 1); //Remove trailing new line.
                }

                m_sSavedLoginBanner = sBanner.toString();

                /*
                 * NOTE: We are attaching NEW documents to the text area
                 * mainly to support the custom document model for Login Banner.
                 * In order to avoid unnecessary event triggering for caret listener,
                 * when attaching the documents, we will remove the listener and attach it back
                 * after modifying the document.
                 */
                m_voLoginBanner.removeCaretListener(m_oLoginBannerListener);
                // A fresh document is attached, so the old document's undo state and content are
                // discarded. setText then replays the text through
                // LoginBannerDocument.insertString, which may wrap or drop characters.
                m_voLoginBanner.setDocument(new LoginBannerDocument());
                m_voLoginBanner.setText(m_sSavedLoginBanner);
                m_voLoginBanner.addCaretListener(m_oLoginBannerListener);
            }
            else {
                // Both arrays being null is treated as an empty banner, not as an error, and
                // becomes the new baseline.
                m_sSavedLoginBanner = EMPTY_LINE;

                /*
                 * NOTE: We are attaching NEW documents to the text area
                 * mainly to support the custom document model for Login Banner.
                 * In order to avoid unnecessary event triggering for caret listener,
                 * when attaching the documents, we will remove the listener and attach it back
                 * after modifying the document.
                 */
                m_voLoginBanner.removeCaretListener(m_oLoginBannerListener);
                m_voLoginBanner.setDocument(new LoginBannerDocument());
                m_voLoginBanner.setText(m_sSavedLoginBanner);
                m_voLoginBanner.addCaretListener(m_oLoginBannerListener);

                LOG.warn("No error, but Login Banner is null");
            }
        }

        LOG.exit("handleGetLoginBanner");
    }

    /**
     * Get the contents of the Login Banner as a String array 
     * holding the 20 lines (without new line characters) followed 
     * by the 20 line statuses. 
     * 
     * @return Login Banner Lines and Rows Status
     */
    public String[] getLoginBanner()
    {
        LOG.enter("getLoginBanner");

        int iLine = 0;
        String[] asLoginBanner = new String[40];

        Document oDoc = m_voLoginBanner.getDocument();
        int iLent = oDoc.getLength();
        try {
            String sWholeText = oDoc.getText(0, iLent);
            int iIndex = 0;
            int iPrev = 0;
            // Only the first 20 newline-separated lines are taken. Any text beyond the 20th line
            // is not sent.
            for(iLine = 0; iLine < 20; iLine++ ){
                if(iPrev < iLent){
                    iIndex = sWholeText.indexOf(NEW_LINE, iPrev);
                    if(-1 != iIndex){
                        asLoginBanner[iLine] = sWholeText.substring(iPrev, iIndex);
                        iPrev = iIndex + 1;
                    } else {
                        asLoginBanner[iLine] = sWholeText.substring(iPrev);
                        iPrev = iLent;
                    }
                    asLoginBanner[iLine + 20] = ROW_STATUS_ACTIVE;
                } else if (iPrev == iLent && sWholeText.endsWith(NEW_LINE)) {
                    iPrev++;
                    asLoginBanner[iLine] = EMPTY_LINE;
                    asLoginBanner[iLine + 20] = ROW_STATUS_ACTIVE;
                } else {
                    asLoginBanner[iLine] = EMPTY_LINE;
                    asLoginBanner[iLine + 20] = ROW_STATUS_NOT_IN_SERVICE;
                }
            }
        } catch (BadLocationException e) {
            LOG.warn("Cannot get Login Banner text!");
            // On failure all 40 entries are empty strings, so the status half is "" rather than
            // "1" or "2".
            for(int i = 0; i < asLoginBanner.length; i++){
                asLoginBanner[i] = EMPTY_LINE;
            }
        }

        LOG.exit("getLoginBanner", (Object[]) asLoginBanner);
        return asLoginBanner;
    }

    /**
     * Get Login Banner Changes "Apply" value.  
     * 
     * @return New Login Banner Changes "Apply" value as Integer object.
     */
    public Object[] getLoginBannerApply()
    {
        LOG.enter("getLoginBannerApply");

        // Always returns the value 1; there is no user control for it.
        Object[] aoLoginBannerApply = new Object[]{new Integer(1)};

        LOG.exit("getLoginBannerApply", aoLoginBannerApply);
        return aoLoginBannerApply;

    }

    /**
     * Get the contents of the Login Banner as a String
     * from GUI.
     * 
     * @return Current Login Banner string from Text Area.
     */
    public String getLoginBannerText()
    {
        LOG.enter("getLoginBannerText");

        String sLoginBanner = EMPTY_LINE;

        Document oDoc = m_voLoginBanner.getDocument();
        int iLent = oDoc.getLength();
        try {
            sLoginBanner = oDoc.getText(0, iLent);
        } catch (BadLocationException e) {
            LOG.warn("Cannot get Login Banner text!");
        }

        LOG.exit("getLoginBannerText", sLoginBanner);
        return sLoginBanner;
    }

    /**
     * Restore saved values and update GUI.
     */
    public void restoreSavedValues()
    {    
        LOG.enter("restoreSavedValues");

        // Update GUI
        if(null != m_sSavedLoginBanner){
            /*
             * NOTE: We are attaching NEW documents to the text area
             * mainly to support the custom document model for Login Banner.
             */
            m_voLoginBanner.setDocument(new LoginBannerDocument());
            m_voLoginBanner.setText(m_sSavedLoginBanner);
        }

        LOG.exit("restoreSavedValues");
    }

    /**
     * Update GUI with values read from a file.
     * 
     * @param oProperties - Custom Properties Object read form a file.
     */
    public void loadSecurityParams(Properties oProperties)
    {
        LOG.enter("LoginBannerPanel.loadSecurityParams");

        /*
         * NOTE: We are attaching NEW documents to the text area
         * mainly to support the custom document model for Login Banner.
         */
        m_voLoginBanner.setDocument(new LoginBannerDocument());
        m_sSavedLoginBanner = oProperties.getProperty("m_voLoginBanner");
        m_voLoginBanner.setText(m_sSavedLoginBanner);


        LOG.exit("LoginBannerPanel.loadSecurityParams");
    }

    /**
     * Save values from GUI.  
     * 
     * @return Custom Properties Object that contains Objects to be saved into a file.  
     */
    public Properties storeSecurityParams()
    {    
        LOG.enter("LoginBannerPanel.storeSecurityParams");

        // Load out data into the property set
        Properties oProperties = new Properties();
        oProperties.setProperty("m_voLoginBanner",      m_voLoginBanner.getText());
        m_sSavedLoginBanner = m_voLoginBanner.getText();

        LOG.exit("LoginBannerPanel.storeSecurityParams");
        return oProperties;
    }


    /**
     * Check if Login banner configuration was changed
     * compared to the saved value.
     * 
     * @return TRUE Login banner configuration was changed.  FALSE - otherwise
     */
    public boolean isLoginBannerConfigurationChanged()
    {
        LOG.enter("RemoteAccessPanel.isRemoteAccessConfigurationChanged");

        boolean bChanged = false;
        String sLoginBanner = m_voLoginBanner.getText();
        // If either the current text or the baseline is null, the banner is reported as unchanged.
        if((null != sLoginBanner) && (null != m_sSavedLoginBanner)) {
            if((false == sLoginBanner.equals(m_sSavedLoginBanner))) {
                bChanged = true;
            }
        }

        LOG.exit("RemoteAccessPanel.isRemoteAccessConfigurationChanged", bChanged);
        return bChanged;
    }

    /**
     * This method stores the current configuration values into the 
     * configuration saved version of the values.  Typically this is 
     * done after a successful commit to the agent
     */
    public void StoreCurrentAsSave() {
        LOG.enter("StoreCurrentAsSave");

        m_sSavedLoginBanner = m_voLoginBanner.getText();

        LOG.exit("StoreCurrentAsSave");
    }

    /**
     * <code>SetLoginBannerApply</code> class is a subclass of Rule 
     * used to build the MultiSet message to apply the Login Banner changes.
     * 
     * @see Rule
     * @see Message
     * 
     */
    public class SetLoginBannerApply extends Rule
    {

        @Override
        public boolean condition(SessionIfc oSession) 
        {
            LOG.enter("condition");

            boolean bUpdate = false;
            int iDeviceVer = 0;
            VersionObj oVersionObj = MetadataAcquisitionService.getServiceVersionObj();
            if(null != oVersionObj){
                try {
                    iDeviceVer = Integer.parseInt(oVersionObj.getMajorVersion());
                    if(iDeviceVer >= 17){
                        bUpdate = true;
                    }
                } catch (NumberFormatException e) {
                    LOG.error("Cannot parse Major Service Version - ", e);
                }
            }
            else {
                LOG.error("Cannot get Service Version Object.");
            }

            LOG.exit("condition", bUpdate);
            return bUpdate;
        } // End condition()

        /**
         * Method builds and returns the SET message for the Remote Access 
         * Login Banner "Apply changes" setting.
         * 
         * @param oSession - Session object or null, if Rule do not need  
         *        Session parameters.
         *         
         * @return Message object.
         * 
         * @see Message
         */
        public MessageIfc getMessage(SessionIfc oSession)
        {
            LOG.enter("getMessage");

            Object[] aoLoginBannerApply =  getLoginBannerApply();

            MessageIfc setOtherParms = new Message();
            // Only element 0 of getLoginBannerApply is used.
            setOtherParms.addParameter("nmaLoginWarningBannerApply",       Integer.class, aoLoginBannerApply[0]);
            setOtherParms.setProtocolKey(1005);

            LOG.exit("getMessage", setOtherParms);    
            return setOtherParms;
        } //End getMessage

        /**
         * Method called to update variables after the SET is
         * complete. 
         * 
         * @param oSession - Session object or null, if Rule do not need  
         *        Session parameters.
         * @param iResult - Result of the successful SET operation.
         *         
         * @return True - if SET transaction was successful.
         *         False - otherwise.
         */
        public boolean update(SessionIfc oSession, int iResult, MessageIfc oMessage)
        {
            LOG.enter("update");

            boolean bSuccess = true;

            if(0 != iResult){
                m_panParent.handleWriteError();
                bSuccess = false;
            }    

            LOG.exit("update", bSuccess);
            return bSuccess;
        } // End update
    } //end SetLoginBannerApply
    
    /**
     * <code>SetLoginBanner</code> class is a subclass of Rule
     * used to build the Multi-Set message to change the "Login Banner text."
     * 
     * @see Rule
     * @see Message
     * 
     */
    public class SetLoginBanner extends Rule
    {
        /**
         * Method builds and returns the SET message for the Login Banner.
         * 
         * @param oSession - Session object or null, if Rule do not need  
         *        Session parameters.
         *         
         * @return Message object.
         * 
         * @see Message
         */
        public MessageIfc getMessage(SessionIfc oSession) {

            LOG.enter("getMessage");

            // Reads the document, not m_sSavedLoginBanner, so the message carries what is
            // currently in the text area.
            String[] asLoginBannerVal = getLoginBanner();

            int iRows = 20;
            MessageIfc snmpSetMsg = new Message();
            // Parameter names are 1-based: array index 0 maps to Line1 and index 20 maps to
            // RowStatus1.
            for(int i = 0; i < iRows; i++){    
                snmpSetMsg.addParameter("nmaLoginWarningBannerLine" + (i + 1),  String.class, asLoginBannerVal[i]);
            }
            for(int i = iRows; i < iRows * 2; i++){    
                snmpSetMsg.addParameter("nmaLoginWarningBannerRowStatus" + (i - iRows + 1),  String.class, asLoginBannerVal[i]);
            }

            snmpSetMsg.setProtocolKey(1005);

            LOG.exit("getMessage", snmpSetMsg);
            return (snmpSetMsg);
        }

        /**
         * Method called to update variables after the SET is
         * complete. 
         * 
         * @param oSession - Session object or null, if Rule do not need  
         *        Session parameters.
         * @param iResult - Result of the successful SET operation.
         *         
         * @return True - if SET transaction was successful.
         *         False - otherwise.
         */
        public boolean update(SessionIfc session, int iResult, MessageIfc responseMsg) {

            LOG.enter("update");

            boolean bSuccess = true;

            if(0 != iResult){
                m_panParent.handleWriteError();
                bSuccess = false;
            }
            else{                

                // Update saved values after successful commit
                m_sSavedLoginBanner = getLoginBannerText();
            }

            LOG.exit("update", bSuccess);
            return bSuccess;
        }
    } //End SetLoginBanner

    /*
     * Support class to handle Documents.
     */
    private class LoginBannerDocument extends PlainDocument
    {
        private static final long serialVersionUID = 1L;;

        public LoginBannerDocument() 
        {
            LOG.enter("LoginBannerDocument");

            LOG.exit("LoginBannerDocument");
        }

        /*
         * (non-Javadoc)
         * @see javax.swing.text.PlainDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
         */
        public void insertString( int iOffset, String sContent, AttributeSet voAttributes ) 
        throws BadLocationException
        {
            LOG.enter("insertString", iOffset, sContent, voAttributes);
            if(null != sContent) {
                int iRemoved = 0;
                int iInserted = 0;
                char cur = 0;
                int iNewOffset = 0;
                int iStart = 0;
                int iEnd = 0;
                int iLine = 0;
                int iColumn = 0;
                // Characters are inserted one at a time so that every insertion re-checks the
                // current line and line count against the limits.
                for(int i = 0; i < sContent.length(); i++){
                    cur = sContent.charAt(i);
                    if(false == isValidChar(cur)){
                        iRemoved++;
                        continue;
                    }
                    // Offset in the document after earlier characters of this call were inserted
                    // or skipped. Example: inserting "a?b" at 5 where '?' is rejected gives
                    // 5+2+0-1 = 6 for 'b'. Each automatic newline adds one more through iInserted.
                    String sCur = "" + cur;
                    //Calculate new offset since inserted and removed characters.
                    iNewOffset = iOffset + i + iInserted - iRemoved; 
                    //Get the current paragraph
                    Element oCurrent = getParagraphElement(iNewOffset);
                    //Get the length of the current line
                    iStart = oCurrent.getStartOffset();
                    iEnd = oCurrent.getEndOffset();
                    iLine = iEnd - iStart;
                    
                    iColumn = iNewOffset - iStart; 
                    
                    Element top = getDefaultRootElement();
                    int iLines = top.getElementCount();
                    
                    //Check if we are at the end of a line (max columns of text has been typed in).
                    if(LOGIN_BANNER_COLUMNS == iColumn){
                        if(LOGIN_BANNER_ROWS == iLines){
                                if(false == removeEndingWhitespaces()){
                                    break;
                                }
                        }
                        if(!sCur.equals(NEW_LINE)){
                            super.insertString(iNewOffset, NEW_LINE, voAttributes);
                            iInserted++;
                            iNewOffset++;
                        }
                    } else { 
                        //Check if bigger then max allowed length string was inserted. 
                        if((iLine > LOGIN_BANNER_COLUMNS) && 
                                (!sCur.equals(NEW_LINE)))
                        {
                                int iStop = sContent.indexOf(NEW_LINE, i);
                                int iEnd2 = oCurrent.getEndOffset();
                                if(-1 != iStop){
                                    boolean bRecurse = true;
                                    if(LOGIN_BANNER_ROWS == iLines){
                                        bRecurse = removeEndingWhitespaces();
                                    }
                                    if(true == bRecurse){
                                        insertString(iEnd2 - 1, sContent.substring(iStop), voAttributes);
                                    }
                                }
                            break;
                        }   
                    } 
                    //Check if we are inserting a new line and we have max number of rows.
                    if(sCur.equals(NEW_LINE) && (LOGIN_BANNER_ROWS == iLines)){
                        if((getParagraphElement(getLength()).equals(oCurrent)) || 
                                (false == removeEndingWhitespaces())){
                            break;
                        }
                    }
                    super.insertString(iNewOffset, sCur, voAttributes);
                }
            }
            LOG.exit("insertString");
        }

        /**
         * Accepts ASCII digits, letters and the characters in CHAR_ALLOWED. Everything else,
         * including any char above 0xFF, is rejected.
         */
        private boolean isValidChar(char cCur){
            LOG.enter("isValidChar", cCur);
            boolean bValid = false;

            if(cCur == (cCur & CHAR_ASCII_MASK)){ //if ASCII
                if((CHAR_DIGIT_FIRST <= cCur && cCur <= CHAR_DIGIT_LAST) ||  //digit
                        (CHAR_LOWER_FIRST <= cCur && cCur <= CHAR_LOWER_LAST) || //lower case
                        (CHAR_UPPER_FIRST <= cCur && cCur <= CHAR_UPPER_LAST)){ //upper case
                    bValid = true;
                }
                else if(-1 != CHAR_ALLOWED.indexOf(cCur)){ //special characters
                    bValid = true;
                }  
            }

            LOG.exit("isValidChar ", bValid);
            return bValid;
        }

        /**
         * Frees a row by deleting the last line together with the newline before it, but only when
         * that line is empty or all whitespace. Returns whether a row was freed. The caller must
         * not add a row when this returns false.
         */
        private boolean removeEndingWhitespaces() 
        throws BadLocationException
        {
            LOG.enter("removeEndigWhitespaces");
            
            boolean bAllWS = true; 
            int iStart = 0;
            int iEnd = 0;
            int iLine = 0;
            char cur;
            String sText;
            //Get the last line of the text area.
            Element oCurrent = getParagraphElement(getLength());
            //Get the length of the current line
            iStart = oCurrent.getStartOffset();
            iEnd = oCurrent.getEndOffset();
            iLine = iEnd - iStart;
            //Get the contents of the current line.
            sText = getText(iStart, iLine);
            
            // An empty last line passes this loop with bAllWS still true, so it counts as
            // removable.
            for (int j = 0; j < sText.length(); j++){
                cur = sText.charAt(j);
                if(!Character.isWhitespace(cur)){
                    bAllWS = false;      //found non WS char
                    break;
                }
            }
            if(true == bAllWS){
                //If previous line removed, delete new line as well.
                super.remove(iStart - 1, iLine);
            }
            
            LOG.exit("removeEndingWhitespaces", bAllWS);
            return bAllWS;
        }

        /*
         * (non-Javadoc)
         * @see javax.swing.text.PlainDocument#remove(int, int)
         */
        public void remove(int iOffset, int iLen) throws BadLocationException
        {
            LOG.enter("remove", iOffset, iLen);

            // Zero-length removals are ignored.
            if(iLen > 0 ){
                Element oStart = getParagraphElement(iOffset);
                Element oEnd = getParagraphElement(iOffset + iLen);
                // A removal that stays within one paragraph cannot change the wrapping of other
                // lines, so it is passed straight through.
                if(oStart.equals(oEnd)){
                    super.remove(iOffset, iLen);
                } else {
                    int iOldStart = 0;
                    int iNewStart = 0;

                    Element top = getDefaultRootElement();

                    iOldStart = oStart.getStartOffset();
                    iNewStart = oEnd.getStartOffset();

                    //Length of the first line without its new line.
                    int iLine = oStart.getEndOffset() - iOldStart - 1;
                    //if backspacing from the beginning of the new line
                    if((1 == iLen) && (iLine == LOGIN_BANNER_COLUMNS)){
                        iLen++;   //remove new line
                        //if backspacing from the end of reaching max column.
                        if(iNewStart == m_voLoginBanner.getCaretPosition()){
                            iOffset--;
                        }
                    }
                    super.remove(iOffset, iLen); //remove and concatenate two lines

                    // Everything from the removal point to the end (excluding the document's final
                    // implicit newline) is cut out and re-inserted through insertString, so
                    // wrapping and row limits are applied again to the merged text.
                    int iLenFwd = top.getEndOffset() - iOffset - 1;
                    String sRest = getText(iOffset, iLenFwd);
                    int iOldCaret = m_voLoginBanner.getCaretPosition();
                    super.remove(iOffset, iLenFwd);
                    insertString(iOffset, sRest, null);
                    // The caret is restored to its position before the reflow. It may point into
                    // different text if the re-insert wrapped or dropped characters.
                    m_voLoginBanner.setCaretPosition(iOldCaret);
                }
            }

            LOG.exit("remove");
        }
    }

    /**
     * Updates the changed icon whenever the caret moves. This is used as a cheap signal that the
     * text may have changed.
     */
    class LoginBannerListener
    implements CaretListener
    {
        /**
         * Private text area that only serves as the event source for synthetic caret events.
         */
        private JTextArea m_voDummy = new JTextArea();

        LoginBannerListener(){
            LOG.enter("LoginBannerListener");
            m_voDummy.addCaretListener(this);
            LOG.exit("LoginBannerListener");
        }
        
        public void fireLoginBannerDependencies()
        {
            LOG.enter("fireLoginBannerDependencies");
            // Synthetic event with dot and mark at 0. caretUpdate ignores the positions, so only
            // the re-validation matters.
            this.caretUpdate(new CaretEvent(m_voDummy){
                private static final long serialVersionUID = 1L;

                public int getMark() { return 0; }
                public int getDot() { return 0; }});
            LOG.exit("fireLoginBannerDependencies");
        }


        public void caretUpdate(CaretEvent oEvt)
        {    
            LOG.enter("caretUpdate");
            ValidateBanner();
            LOG.exit("caretUpdate");
        }

        /**
         * Set the changed icon for the panel
         */
        private void ValidateBanner()
        {    

            LOG.enter("ValidateBanner");

            // The icon shows the default state whenever isLoginBannerConfigurationChanged reports
            // no change, including when either side is null.
            if(false == isLoginBannerConfigurationChanged()) {
                m_labBanner.setIcon(CSSExtendedUIFields.ICON_DEFAULT);
            }
            else {
                m_labBanner.setIcon(CSSExtendedUIFields.ICON_CHANGED);
            }

            LOG.exit("ValidateBanner");
        }
    }
}
