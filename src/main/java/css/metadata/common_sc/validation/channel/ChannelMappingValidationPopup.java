package css.metadata.common_sc.validation.channel;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;

import pnm.util.EngineUtilities;

/**
 * It is a single responsibility class. It is responsible for channel mapping validation pop-up display.
 */
public class ChannelMappingValidationPopup {

    /**
     * Local logger object for logging.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ChannelMappingValidationPopup.popupClass == null ?
                                                                  (ChannelMappingValidationPopup.popupClass = loadClass("css.metadata.common_sc.validation.channel.ChannelMappingValidationPopup")) : ChannelMappingValidationPopup.popupClass);

    /**
     * The pop-up window instance.
     */
    private JDialog m_voWindow = null;

    /**
     * The flag which indicates whether to continue saving or not.
     */
    private boolean m_bContinue = false;

    /**
     * The flag which indicates if the pop-up is open.
     */
    private boolean m_bOpen = false;

    /**
     * The operation which invoked this pop-up.
     */
    private String m_sOperation = null;

    /**
     * The counter which holds the number of errors that occurred.
     */
    private int m_nCounter = 0;

    /**
     * The list of errors that will be displayed in tabular form.
     */
    private Vector m_listErrors = null;

    /**
     * Class caches used only to build the logger fields; the CancelButtonListener logger also uses
     * continueButtonListenerClass.
     */
    static Class popupClass;
    static Class continueButtonListenerClass;

    /**
     * Creates and initializes a new <code>ChannelMappingValidationPopup</code> instance.
     *
     * @param sOperation the operation which triggered the popup.
     * @param nCounter the counter that holds the number of errors that were found.
     * @param listErrors the list of errors.
     */
    public ChannelMappingValidationPopup(String sOperation, int nCounter, Vector listErrors) {
        super();
        this.m_sOperation = sOperation;
        this.m_nCounter = nCounter;
        this.m_listErrors = listErrors;
        this.m_voWindow = null;
        this.m_bContinue = false;
        this.m_bOpen = false;
    }

    /**
     * Responsible for displaying popup and getting the appropriate flag, which indicates whether to continue saving or not.
     *
     * @return the flag, which indicates whether to continue saving or not.
     */
    public boolean showPopup() {
        boolean bContinue = false;

        // The return value is ignored here; only the disable/enable pair around the dialog affects
        // the menus.
        CSSUtilities.isServiceMenuEnabled();
        CSSUtilities.disableMenuAndToolbar();

        // the continue button is offered for every operation except writing the configuration to the device
        this.m_bContinue = false;
        // Continue is offered for every operation except "write configuration to device", compared
        // case-insensitively; m_sOperation must not be null.
        int nContinueButtonEnabled = (this.m_sOperation.equalsIgnoreCase("write configuration to device")) ? 0 : 1;

        String[][] voData = new String[this.m_listErrors.size()][2];

        for (int i = 0; i < this.m_listErrors.size(); i++) {
            // Each list element must be a String[] row of channel number and description.
            voData[i] = (String[])this.m_listErrors.get(i);
        }

        this.m_voWindow = new JDialog(EngineUtilities.getMainApplicationWindow(), "Channel Mapping Validation Error",
                                      true);
        CancelButtonListener oCancelListener = new CancelButtonListener(this);
        this.m_voWindow.getContentPane().add(new ChannelMappingErrorPanel
                                             ((1 == nContinueButtonEnabled) ? new ContinueButtonListener(): null,
                                               oCancelListener, voData));
        // The cancel listener also handles the window close box, so closing the dialog is treated
        // the same as Cancel.
        this.m_voWindow.addWindowListener(oCancelListener);

        // show the window in the center of the main application window
        this.m_bOpen = true;
        this.m_voWindow.pack();

        Point point = EngineUtilities.getMainApplicationWindow().getLocation();
        Dimension dimension = EngineUtilities.getMainApplicationWindow().getSize();
        int width = (int)dimension.getWidth();
        int height = (int)dimension.getHeight();
        // Centers the dialog: for example, a main window at x 100 with width 1000 and a 500 wide
        // dialog gives x 100 + 500 - 250 = 350.
        this.m_voWindow.setLocation(point.x + (width / 2) - (this.m_voWindow.getSize().width / 2),
                                    point.y + (height / 2) - (this.m_voWindow.getSize().height / 2));

        // block window, until it is closed
        this.m_voWindow.show();

        // The main window is unlocked while the choice is pending and locked again below only when
        // saving continues.
        EngineUtilities.getMainApplicationWindow().unlockWindow();

        try{
            // The modal show normally blocks until the dialog is closed; this loop also waits
            // until a listener clears m_bOpen.
            while (true == this.m_bOpen) {
                Thread.sleep(400);
            }
        } catch (Exception oException) {
            LOG.error("validateChannelMapping - unexpected exception was thrown", oException);
        }

        // get the appropriate flag which indicates whether to continue the ongoing operation
        // or not
        if (true == this.m_bContinue) {
            // Continuing relocks the main window for the operation that goes on; Cancel leaves it
            // unlocked.
            EngineUtilities.getMainApplicationWindow().lockWindow();
            bContinue = true;
        }

        // Menus and toolbar are re-enabled on both paths, matching the disable at the start.
        CSSUtilities.enableMenuAndToolbar();

        return bContinue;
    }

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The implement of {@link ActionListener} interface. It is a single responsibility class. It is responsible for continue operation.
     */
    protected class ContinueButtonListener
        implements ActionListener {

        /**
         * Local logger object for logging.
         */
        private final CssLogger LOG = CssLogger.getCssLogger(continueButtonListenerClass == null ?
                                                               (continueButtonListenerClass = ChannelMappingValidationPopup.loadClass("css.metadata.common_sc.validation.channel.ChannelMappingValidationPopup$ContinueButtonListener")) : continueButtonListenerClass);

        /**
         * Creates and initializes a new <code>ContinueButtonListener</code> instance.
         */
        protected ContinueButtonListener() {
            super();
        }

        /**
         * The implementation of {@link ActionListener} interface.
         *
         * @param oActionEvent an action event.
         */
        public void actionPerformed(ActionEvent oActionEvent) {
            LOG.enter("actionPerformed");

            // The flag is set before m_bOpen is cleared, so the waiting loop in showPopup sees the
            // continue choice.
            ChannelMappingValidationPopup.this.m_bContinue = true;
            ChannelMappingValidationPopup.this.m_bOpen = false;
            ChannelMappingValidationPopup.this.m_voWindow.setVisible(false);
            ChannelMappingValidationPopup.this.m_voWindow.dispose();

            LOG.exit("actionPerformed");
        }
    }

    /**
     * The implement of {@link ActionListener} and {@link WindowAdapter} interface. It is a single responsibility class. It is responsible for cancels operation.
     */
    protected static class CancelButtonListener
        extends WindowAdapter
        implements ActionListener {

        /**
         * Local logger object for logging.
         */
        private final CssLogger LOG = CssLogger.getCssLogger(continueButtonListenerClass == null ?
                                                               (continueButtonListenerClass = ChannelMappingValidationPopup.loadClass("css.metadata.common_sc.validation.channel.ChannelMappingValidationPopup$ContinueButtonListener")) : continueButtonListenerClass);
        /**
         * This nested class is static, so it needs an explicit reference to the popup whose flags
         * and window it changes.
         */
        private final ChannelMappingValidationPopup m_oPopup;

        /**
         * Creates and initializes a new <code>CancelButtonListener</code> instance.
         *
         * @param oPopup the pop-up which this listener closes.
         */
        protected CancelButtonListener(ChannelMappingValidationPopup oPopup) {
            super();
            m_oPopup = oPopup;
        }

        /**
         * The implementation of {@link ActionListener} interface.
         *
         * @param oActionEvent an action event.
         */
        public void actionPerformed(ActionEvent oActionEvent) {
            LOG.enter("actionPerformed");

            closePopupWindow();

            LOG.exit("actionPerformed");
        }

        /**
         * The implementation of {@link WindowAdapter} interface.
         *
         * @param oWindowEvent a window event.
         */
        public void windowClosing(WindowEvent oWindowEvent) {
            LOG.enter("windowClosing");

            closePopupWindow();

            LOG.exit("windowClosing");
        }

        /**
         * Responsible for popup closing actions.
         */
        private void closePopupWindow() {
            LOG.enter("closePopupWindow");

            // Clearing m_bContinue before m_bOpen makes both Cancel and the close box end
            // showPopup with false.
            m_oPopup.m_bContinue = false;
            m_oPopup.m_bOpen = false;
            m_oPopup.m_voWindow.setVisible(false);
            m_oPopup.m_voWindow.dispose();

            LOG.exit("enclosing_method");
        }
    }
}
