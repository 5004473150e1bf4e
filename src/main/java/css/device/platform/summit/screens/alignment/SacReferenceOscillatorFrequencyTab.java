/*
 * Runs one tab of a reference oscillator alignment screen. Each nested Rule builds a request
 * message with a protocol key and parameters, and its update method applies the reply to the
 * inherited GUI (value, status, transmit frequency, key-up toggle, buttons) or pops up an error
 * through the owning screen. Auto alignment starts in AutoAligment_Rule.condition: it starts a
 * polling thread, and that thread starts a second thread that shows a countdown dialog with a
 * cancel button. Both threads and the rule updates share m_cTimeDialog, which status and cancel
 * replies stop. realTimeUpdate and the KeyUp/DeKey rules share m_bErrorDialogShown so that one
 * failed key action shows only one popup.
 */
package css.device.platform.summit.screens.alignment;

import css.core.service.Convert;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.service.RealTimeUpdaterIfc;
import css.core.service.Rule;
import css.core.service.RuleIfc;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;
import css.core.util.TimeDialog;
import css.core.util.TimeDialogWithCancel;
import css.core.util.popup.ConfirmationPopup;
import css.device.common.protocol.cmdmgr.FspRealTimeDataObject;
import css.device.common.screens.GenericScreen;

import pnm.util.EngineUtilities;

public class SacReferenceOscillatorFrequencyTab extends SacReferenceOscillatorFrequencyTabGUI
        implements RealTimeUpdaterIfc
{

    private static final long serialVersionUID = -2408321060517172769L;

    /**
     * Target period in milliseconds between status polls; the poller sleeps only for whatever part
     * of this period the request itself did not use.
     */
    private static final int POLLING_INTERVAL = 1000;
    /**
     * Shown by CancelPostAction; the abort goes ahead only if the user confirms it.
     */
    private static final String ABORT_CONFIRM_MSG = "Do you really want to abort the auto-alignment process?";
    private static final CssLogger LOG = CssLogger.getCssLogger(SacReferenceOscillatorFrequencyTab.class);

    /**
     * Owning screen, used for every error popup and by Close_Screen to close the screen.
     */
    private GenericScreen m_screen;
    /**
     * Shared across threads. StartTimeDialogThread.run assigns it, the status and cancel rule
     * updates call stop on it, and closeTimeDialog sets it back to null. Every user checks for
     * null first, because a reply can arrive before the dialog exists or after it is closed.
     */
    private TimeDialogWithCancel m_cTimeDialog = null;
    /**
     * Set by realTimeUpdate when it has already shown a key error, and cleared by
     * KeyUp_Rule/DeKey_Rule before they build their request, so their failure branch skips a
     * second popup for the same attempt.
     */
    private boolean m_bErrorDialogShown = false;

    public SacReferenceOscillatorFrequencyTab(GenericScreen screen)
    {
        // The inherited GUI is built here; this class only stores the screen.
        super();

        LOG.enter("SacReferenceOscillatorFrequencyTab");
        m_screen = screen;
        LOG.exit("SacReferenceOscillatorFrequencyTab");
    }

    public void initialize()
    {
        // Does nothing apart from logging.
        LOG.enter("initialize");
        LOG.exit("initialize");
    }

    /**
     * Handles real-time messages that report a failed key-up or dekey: it puts the toggle back to
     * its previous state and shows the error.
     */
    public void realTimeUpdate(RealTimeDataObject dataObject)
    {
        LOG.enter("realTimeUpdate");
        // Stays -1 when the payload is missing, is not a byte[] or has fewer than 2 bytes, and -1
        // falls to the default branch.
        byte bErrorReason = -1;
        try
        {
            // The returned value is not used. The lookup only works as a filter: if it throws
            // NotFoundException, the catch below logs the message as not a key-up error and the
            // rest is skipped.
            dataObject.getValue("SACFrequencyOscillatorErrorRealTimeMessage");
            if (dataObject instanceof FspRealTimeDataObject)
            {
                FspRealTimeDataObject fspDataObject = (FspRealTimeDataObject) dataObject;

                // Only this opcode/sub-opcode pair is acted on; any other FspRealTimeDataObject
                // passes through with no effect.
                if ((fspDataObject.getOpCode() == -1) && (fspDataObject.getSubOpCode() == 0x19))
                {
                    // The reason byte is taken from index 1 of the first value. For example, a
                    // payload {x, 2} gives reason 2, and the dekey branch sets the toggle to
                    // false.
                    if ((fspDataObject.getSize() > 0) && (fspDataObject.getValue(0) instanceof byte[])
                            && (((byte[]) fspDataObject.getValue(0)).length > 1))
                    {
                        bErrorReason = ((byte[]) fspDataObject.getValue(0))[1];
                    }

                    // Reason 1 and any unknown reason, including the -1 default, restore the
                    // toggle to true. Reason 2 restores it to false. The flag is set before the
                    // popup so the pending rule update stays silent.
                    switch (bErrorReason)
                    {
                    case 1: // keyup error
                        setKeyUp(true); // revert back the state
                        m_bErrorDialogShown = true;
                        m_screen.popupError("Unable to keyup station.");
                        break;
                    case 2: // dekey error
                        setKeyUp(false); // revert back the state
                        m_bErrorDialogShown = true;
                        m_screen.popupError("Unable to dekey station.");
                        break;
                    default:
                        setKeyUp(true); // revert back the state
                        m_bErrorDialogShown = true;
                        m_screen.popupError("Unable to keyup station.");
                    }
                }
            }
        }
        catch (NotFoundException e)
        {
            LOG.info("realTimeUpdate: This isn't KEYUP error message");
        }
        LOG.exit("realTimeUpdate");
    }

    /**
     * Creates the countdown dialog on its own thread and connects its cancel, OK and timeout
     * callbacks to the polling thread it was given.
     */
    private final class StartTimeDialogThread extends Thread
    {
        private final CssLogger LOG = CssLogger.getCssLogger(StartTimeDialogThread.class);
        /**
         * Counter loaded into the dialog settings; the timeout summary text describes this window
         * as ten minutes.
         */
        private final int AUTO_ALIGNEMENT_TIMEOUT = 600;
        /**
         * Lets the post actions stop the poller and reuse its session to send the cancel request.
         */
        AutoAlignmentGetStatusThread m_oGetStatusThread = null;

        public StartTimeDialogThread(AutoAlignmentGetStatusThread getStatusThread)
        {
            super("TimeDialogWithCancel");

            LOG.enter("StartTimeDialogThread");
            m_oGetStatusThread = getStatusThread;
            LOG.exit("StartTimeDialogThread");
        }

        @Override
        public void run()
        {
            LOG.enter("run");

            TimeDialog.WindowSettings wsWindowSettings = new TimeDialog.WindowSettings();

            wsWindowSettings.m_nCounter = AUTO_ALIGNEMENT_TIMEOUT;
            wsWindowSettings.m_sWindowName = "Auto Alignment timer";
            wsWindowSettings.m_sOperationName = "Auto Alignment in progress.";
            wsWindowSettings.m_sOperationSummary = "Auto alignment did not complete within the 10 minutes timeout window.";

            // The shared field is assigned before the dialog is started, so a status reply that
            // arrives after this point can stop it.
            m_cTimeDialog = new TimeDialogWithCancel(EngineUtilities.getMainApplicationWindow(), wsWindowSettings);

            m_cTimeDialog.setPostCancelActionPerformer(new CancelPostAction());
            m_cTimeDialog.setPostOkActionPerformer(new OkPostAction());
            m_cTimeDialog.setPostTimoutActionPerformer(new TimeOutPostAction());

            // The countdown is started before the dialog is made visible.
            m_cTimeDialog.start();
            m_cTimeDialog.setVisible(true);

            LOG.exit("run");
        }

        /**
         * Hides and disposes the dialog, then sets the shared field to null so later stop calls
         * from rule updates do nothing. In this class it is called only after a confirmed cancel.
         */
        public void closeTimeDialog()
        {
            LOG.enter("closeTimeDialog");

            if (m_cTimeDialog != null)
            {
                m_cTimeDialog.setVisible(false);
                m_cTimeDialog.dispose();

                m_cTimeDialog = null;
            }
            LOG.exit("closeTimeDialog");
        }

        /**
         * On timeout it stops the poller and sends the cancel request on the poller's session. A
         * failed cancel is only logged, and the dialog is not closed here.
         */
        class TimeOutPostAction implements TimeDialog.PostAction
        {
            private final CssLogger LOG = CssLogger.getCssLogger(TimeOutPostAction.class);

            public void PerformPostAction()
            {

                LOG.enter("PerformPostAction");

                if (m_oGetStatusThread != null)
                {
                    // The poller is flagged to stop before the cancel is sent, so it does not
                    // start many more status requests while the cancel is in progress.
                    m_oGetStatusThread.closeGetAutoAlignmentStatusThread();
                    if (m_oGetStatusThread.m_oSession != null)
                    {
                        // send the cancel rule to the mnb.
                        if (!(new Cancel_AutoAligment_Rule().process(m_oGetStatusThread.m_oSession)))
                        {
                            LOG.error("Cancel_AutoAligment_Rule failed");
                        }
                    }
                }

                LOG.exit("PerformPostAction");
            }

        }

        /**
         * No action is taken when OK is pressed.
         */
        class OkPostAction implements TimeDialog.PostAction
        {
            private final CssLogger LOG = CssLogger.getCssLogger(OkPostAction.class);

            public void PerformPostAction()
            {
                LOG.enter("PerformPostAction");
                LOG.exit("PerformPostAction");
            }

        }

        /**
         * If the user declines the confirmation, nothing changes and polling continues. If the
         * user confirms, the poller is stopped, the cancel request is sent and the dialog is
         * closed.
         */
        class CancelPostAction implements TimeDialog.PostAction
        {
            private final CssLogger LOG = CssLogger.getCssLogger(CancelPostAction.class);

            public void PerformPostAction()
            {
                LOG.enter("PerformPostAction");

                final ConfirmationPopup confirmPopup = new ConfirmationPopup();
                confirmPopup.display(ABORT_CONFIRM_MSG);
                // The steps below run only when the popup status is true.
                if (true == confirmPopup.getStatus())
                {
                    if (m_oGetStatusThread != null)
                    {
                        // grab a local ref to the session before stopping the status thread.
                        final SessionIfc oSession = m_oGetStatusThread.m_oSession;

                        m_oGetStatusThread.closeGetAutoAlignmentStatusThread();

                        if (oSession != null)
                        {
                            // send the cancel rule to the mnb.
                            if (!(new Cancel_AutoAligment_Rule().process(oSession)))
                            {
                                LOG.error("Cancel_AutoAligment_Rule failed");
                            }
                        }
                    }
                    // cancel pressed in TimeDialog, so close the dialog here!
                    closeTimeDialog();
                }
                LOG.exit("PerformPostAction");
            }

        }
    }

    /**
     * Polls the alignment status on the session it was given, about once a second, until a final
     * status arrives or closeGetAutoAlignmentStatusThread is called.
     */
    private final class AutoAlignmentGetStatusThread extends Thread
    {
        private final CssLogger LOG = CssLogger.getCssLogger(AutoAlignmentGetStatusThread.class);
        /**
         * Read from the dialog thread by the post actions, which send the cancel request on this
         * session.
         */
        private SessionIfc m_oSession = null;
        private StartTimeDialogThread m_oTimeDialogThread = null;
        /**
         * Stop flag checked at the top of each loop pass. Setting it does not interrupt a request
         * or sleep already in progress, so the loop ends only after the current pass.
         */
        private Boolean isInterrupted = false;

        public AutoAlignmentGetStatusThread(SessionIfc session)
        {
            super("GetAutoAlignStatus");
            LOG.enter("GetStatusThread");

            m_oSession = session;

            LOG.exit("GetStatusThread");
        }

        @Override
        public void run()
        {
            LOG.enter("run");

            boolean bFinished = false;
            long startTime = 0;
            long duration = 0;
            Get_AutoAligmentStatus_Rule GetAutoAligmentStatus;

            // Kick off a thread that will handle a timeout and stop this thread on expiration.
            m_oTimeDialogThread = new StartTimeDialogThread(this);
            // The dialog thread is started before the first poll, so the countdown runs during the
            // whole polling period.
            m_oTimeDialogThread.start();

            // Start polling the mnb every second for the auto alignment status
            while (!bFinished && !isInterrupted)
            {
                // A new rule instance is created for every poll.
                GetAutoAligmentStatus = new Get_AutoAligmentStatus_Rule();
                startTime = System.currentTimeMillis();// Hold start time to calculate process execution time
                // bFinished takes the result of process. Get_AutoAligmentStatus_Rule.update
                // reports true only for status bytes 1 and 2.
                bFinished = GetAutoAligmentStatus.process(m_oSession);

                if (!bFinished)
                {
                    // Example: a request that takes 300 ms is followed by a 700 ms sleep, which
                    // keeps polls about 1 s apart. A duration of 0, or of 1000 ms or more, means
                    // no sleep, and the next poll starts at once.
                    duration = System.currentTimeMillis() - startTime;// Calculate process execution time
                    if ((duration > 0) && (duration < POLLING_INTERVAL))
                    {
                        try
                        {
                            sleep(POLLING_INTERVAL - duration);
                        }
                        catch (InterruptedException e)
                        {
                            // An interrupted sleep is only logged; the loop then goes on to its
                            // next check.
                            LOG.error("run - sleep failure", e);
                        }
                    }
                }
                else
                {
                    break;
                }
            }

            LOG.exit("run");

        }

        /**
         * Only raises the stop flag; it does not wait for the thread to end.
         */
        public void closeGetAutoAlignmentStatusThread()
        {
            LOG.enter("closeGetAutoAlignmentStatusThread");

            synchronized (isInterrupted)
            {
                isInterrupted = true;
            }

            LOG.exit("closeGetAutoAlignmentStatusThread");

        }

    }

    /**
     * Request with no parameters and protocol key 2007. Its condition always passes, its update
     * runs off the Swing thread, and a failure is only logged because update always returns true.
     */
    public class Stop_AlignmentSession_Rule extends Rule
    {

        @Override
        public boolean condition(SessionIfc session)
        {
            LOG.enter("condition", session);
            LOG.exit("condition", true);
            return true;
        }

        @Override
        public boolean isRunUpdateInSwingThread()
        {
            LOG.enter("isRunUpdateInSwingThread");
            LOG.exit("isRunUpdateInSwingThread", false);
            return false;
        }

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            Message message = new Message();
            message.setProtocolKey(2007);
            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");


            if (result != 0)
            {

                LOG.error("Stop_AlignmentSession_Rule() failed ");
            }
            LOG.exit("update");
            return true;
        }

    }

    /**
     * Same form as the stop rule with key 2193, but a failed result also shows an error popup to
     * the user.
     */
    public class Save_SACFreqOscVal_Rule extends Rule
    {
        @Override
        public boolean condition(SessionIfc session)
        {
            LOG.enter("condition", session);
            LOG.exit("condition", true);
            return true;
        }

        @Override
        public boolean isRunUpdateInSwingThread()
        {
            LOG.enter("isRunUpdateInSwingThread");
            LOG.exit("isRunUpdateInSwingThread", false);
            return false;
        }

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            Message message = new Message();
            message.setProtocolKey(2193);
            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");

            if (result != 0)
            {
                m_screen.popupError("Unable to save Reference Oscillator value.");

                LOG.error("Save_SACFreqOscVal_Rule() failed ");
            }
            LOG.exit("update");
            return true;
        }

    }

    /**
     * Uses the inherited condition. A successful reply stops the dialog with the timeout summary
     * text and code 0, the same code the status rule uses for an unsuccessful end.
     */
    public class Cancel_AutoAligment_Rule extends Rule
    {

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            Message message = new Message();
            message.setProtocolKey(2194);
            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");
            if (result == 0)
            {
                if (m_cTimeDialog != null)
                {
                    m_cTimeDialog.stop("Auto alignment did not complete within the 10 minutes timeout window.", 0);
                }
            }
            LOG.exit("update");

            return true;
        }

    }

    /**
     * Sends no message. process delegates to doAction, which closes the owning screen and always
     * reports true.
     */
    public class Close_Screen implements RuleIfc
    {
        public boolean doAction(SessionIfc session)
        {
            LOG.enter("doAction");

            boolean bRetVal = true;
            m_screen.close();
            
            LOG.exit("doAction");
            return bRetVal;
        }
        
        @Override
        public final boolean process(SessionIfc session)
        {
            LOG.enter("process", session);

            boolean bRetVal = false;

            bRetVal = doAction(session);

            LOG.exit("process", bRetVal);

            return bRetVal;
        }

    }

    /**
     * Reads one status byte per poll. 0 keeps polling. 1 stops the dialog with a not-completed
     * text and code 0. 2 stops it with a success text and code 1. Any other byte, a null or empty
     * array, or a non-zero result returns false, so polling continues until the flag or the
     * timeout ends it.
     */
    public class Get_AutoAligmentStatus_Rule extends Rule
    {

        static public final String sGetStatusAutoAlignment = "GetAutoAlignmentStatus";

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            Message message = new Message();
            // Asks for the status as a byte[] parameter; only its first byte is read.
            message.addParameter(sGetStatusAutoAlignment, byte[].class);
            message.setProtocolKey(2195);
            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            boolean bRetVal = false;
            LOG.enter("update");
            if (result == 0)
            {
                byte[] auto_alignment_status = (byte[]) message.getParameterValue(sGetStatusAutoAlignment);
                // process auto_alignment_status
                if ((null != auto_alignment_status) && (auto_alignment_status.length > 0))
                {
                    if (0 == auto_alignment_status[0])
                    {
                        // in progress still
                        bRetVal = false;
                    }
                    else if (1 == auto_alignment_status[0])
                    {
                        bRetVal = true;

                        if (m_cTimeDialog != null)
                        {
                            m_cTimeDialog.stop("Auto alignment did not complete successfully.", 0);
                        }
                    }
                    else if (2 == auto_alignment_status[0])
                    {
                        bRetVal = true;

                        if (m_cTimeDialog != null)
                        {
                            m_cTimeDialog.stop("Auto alignment completed successfully", 1);
                        }
                    }
                }
            }
            LOG.exit("update");

            return bRetVal;
        }

    }

    public class AutoAligment_Rule extends Rule
    {

        /**
         * overriding this method to start the get status thread.
         */
        @Override
        public boolean condition(SessionIfc session)
        {
            // A new poller is started every time this condition is evaluated, and it is started
            // whether or not the start request later succeeds. update only logs a failure.
            LOG.enter("condition", session);
            AutoAlignmentGetStatusThread oAutoAlignStatusThread;
            oAutoAlignStatusThread = new AutoAlignmentGetStatusThread(session);
            oAutoAlignStatusThread.start();
            LOG.exit("condition", true);
            return true;
        }

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            Message message = new Message();


            // A reference frequency of 5 selects key 2191; any other value selects 2192.
            if (getRefOscilatorFreq() == 5)
            {
                message.setProtocolKey(2191);
            }
            else
            {
                message.setProtocolKey(2192);
            }

            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");

            if (result != 0)
            {
                LOG.error("AutoAligment_Rule() failed ");
            }
            LOG.exit("update");

            return true;
        }

    }

    /**
     * Sends the value from the GUI and locks the left/right buttons while the request runs.
     */
    public class Set_SACFreqOscVal_Rule extends Rule
    {
        static public final String sFrequencyReferenceSetType = "FrequencyReferenceSetType";
        static public final String sFrequencyReferenceSetValue = "FrequencyReferenceSetValue";

        @Override
        public boolean condition(SessionIfc session)
        {
            LOG.enter("condition", session);
            // disable the right and left buttons
            getButLeft().setEnabled(false);
            getButRight().setEnabled(false);
            LOG.exit("condition", true);
            return true;
        }

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");

            Message message = new Message();
            // The value is read from the GUI when the message is built, not when the condition
            // runs.
            message.addParameter(sFrequencyReferenceSetValue, Integer.class, getReferenceOscillatorValue());
            message.setProtocolKey(2190);
            
            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");

            // enable the right and left buttons
            if (getRefOscValue().isEnabled())
            {
                getButLeft().setEnabled(true);
                getButRight().setEnabled(true);
            }
            if (result != 0)
            {
                m_screen.popupError(-400006);
                LOG.error("Set_SACFreqOscVal_Rule() failed ");
            }
            LOG.exit("update");

            return true;
        }

    }

    /**
     * Reads the transmitter mode byte. A value of 1 sets the key-up state to false, so
     * DeKey_Rule's condition passes next. Any other value, or a failed request, sets it to true,
     * so KeyUp_Rule runs next.
     */
    public class Get_KeyUp_DeKey_Status_Rule extends Rule
    {
        static public final String sKeyupDeKeyStatus = "sTransmitterMode";

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            Message message = new Message();

            message.addParameter(sKeyupDeKeyStatus, Byte.class);
            message.setProtocolKey(2199);
            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");
            if (result != 0)
            {
                m_screen.popupError("Unable to get the status of running ASTRO Symbol Test Pattern.");
                LOG.error("Get_KeyUp_DeKey_Status_Rule() failed ");
                setKeyUp(true);
            }
            else
            {

                if (((Byte) message.getParameterValue(sKeyupDeKeyStatus)).byteValue() == 1)
                {
                    setKeyUp(false);
                }
                else
                {
                    setKeyUp(true);
                }
            }
            LOG.exit("update");
            return true;
        }

    }

    /**
     * Sends transmitter mode 0 under key 2198. A successful reply flips the key-up state from
     * false to true, which makes KeyUp_Rule the next rule to pass its condition.
     */
    public class DeKey_Rule extends Rule
    {

        static public final String sInputKeyup = "sTransmitterMode";

        final int INPUT_DEKEY_GENERIC = 0;

        /**
         * Runs only when the key up state is not set.
         */
        @Override
        public boolean condition(SessionIfc session)
        {
            LOG.enter("condition", session);
            boolean bKeyUp = !isKeyUp();
            LOG.exit("condition", bKeyUp);
            return bKeyUp;
        }

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");

            // The flag is cleared for this attempt. Only a real-time error that arrives after this
            // point suppresses the failure popup in update.
            m_bErrorDialogShown = false;
            Message message = new Message();
            message.addParameter(sInputKeyup, Integer.class, INPUT_DEKEY_GENERIC); // all fine with Generic mode
            message.setProtocolKey(2198);

            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");
            if (result != 0)
            {
                // If realTimeUpdate already reported this failure, only the log entry is written.
                if (false == m_bErrorDialogShown)
                    m_screen.popupError("Unable to dekey station.");
                LOG.error("DeKey_Rule() failed ");
            }
            else
            {
                // If release operation was successful, change toggle button's state
                setKeyUp(!isKeyUp());
            }

            LOG.exit("update");
            return true;
        }

    }

    /**
     * Mirror of DeKey_Rule: it runs when the key-up state is true, sends mode 0 under key 2196,
     * and on success flips the state to false.
     */
    public class KeyUp_Rule extends Rule
    {

        static public final String sInputKeyup = "sTransmitterMode";

        final int INPUT_KEYUP_GENERIC = 0;

        /**
         * Runs only when the key up state is set.
         */
        @Override
        public boolean condition(SessionIfc session)
        {
            LOG.enter("condition", session);

            boolean bKeyUp = isKeyUp();
            LOG.exit("condition", bKeyUp);
            return bKeyUp;
        }

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            // The flag is cleared for this attempt, as in DeKey_Rule, so realTimeUpdate can mark
            // the failure as already shown.
            m_bErrorDialogShown = false;
            Message message = new Message();


            message.addParameter(sInputKeyup, Integer.class, INPUT_KEYUP_GENERIC); // all fine with Generic mode
            message.setProtocolKey(2196);
            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");
            if (result != 0)
            {
                // If realTimeUpdate already reported this failure, no second popup is shown.
                if (false == m_bErrorDialogShown)
                    m_screen.popupError("Unable to keyup the Station .");
                LOG.error("KeyUp_Rule() failed ");
            }
            else
            {
                // If release operation was successful, change toggle button's state
                setKeyUp(!isKeyUp());
            }

            LOG.exit("update");
            return true;
        }

    }

    /**
     * Loads the current reference oscillator value into the GUI. A null parameter is shown as 0. A
     * failed request shows an error popup and returns false.
     */
    public class Init_Rule_SacFreqRefOscValue extends Rule
    {

        static public final String sSacFrequencyReferenceOscillatorValue = "SacFrequencyReferenceValue";

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            Message message = new Message();
            message.addParameter(sSacFrequencyReferenceOscillatorValue, Integer.class);
            message.setProtocolKey(2187);
            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");


            boolean rc = false;
            if (result == 0)
            {
                Integer nSacFreqRefOscValue = 0;
                Object obSacFreqRefOscValue = message.getParameterValue(sSacFrequencyReferenceOscillatorValue);
                if (null != obSacFreqRefOscValue)
                {
                    nSacFreqRefOscValue = (Integer) obSacFreqRefOscValue;
                }
                setReferenceOscillatorValue(nSacFreqRefOscValue);
                rc = true;
            }
            else
            {
                m_screen.popupError(-400001);
                LOG.error("Init_Rule_SacFreqRefOscValue() failed");
            }
            LOG.exit("update");
            return rc;
        }

    }


    ////////////////////////////////Init_Rule_Hardware_Type////////////////////////////////////////////

    public class Init_Rule_Hardware_Type extends Rule
    {
        /**
         * Asks for an Integer[] parameter; only the first element is read.
         */
        static public final String sHwType = "HwType";

        @Override
        public MessageIfc getMessage(SessionIfc oSession)
        {
            LOG.enter("getMessage");
            Message oMessage = new Message();
            oMessage.addParameter(sHwType, Integer[].class);
            oMessage.setProtocolKey(1006);
            LOG.exit("getMessage");
            return oMessage;
        }

        @Override
        public boolean update(SessionIfc oSession, int nStatus, MessageIfc oMessage)
        {
            LOG.enter("update");

            boolean bReturn = false;
            if (nStatus == 0)
            {
                Integer[] obHwType = (Integer[]) oMessage.getParameterValue(sHwType);

                int model = obHwType[0].intValue();
                // A model of 4 sets the screen's hardware-dependent elements with false; every
                // other model uses true.
                if (4 == model)
                {
                    updateScreenForHwType(false);
                }
                else
                {
                    updateScreenForHwType(true);
                }

                bReturn = true;
            }
            else
            {
                m_screen.popupError(-400005);
                LOG.error("Init_Rule_Transmit_Frequency() failed");
            }
            LOG.exit("update");
            return bReturn;
        }
    }

    /**
     * This rule is used to get Transmit Frequency
     */
    public class Init_Rule_Transmit_Frequency extends Rule
    {

        static public final String sSacTransmitFrequency = "sTxFrequency";

        @Override
        public MessageIfc getMessage(SessionIfc oSession)
        {
            LOG.enter("getMessage");
            Message oMessage = new Message();
            oMessage.addParameter(sSacTransmitFrequency, Byte[].class);
            oMessage.setProtocolKey(5319);
            LOG.exit("getMessage");
            return oMessage;
        }

        @Override
        public boolean update(SessionIfc oSession, int nStatus, MessageIfc oMessage)
        {
            LOG.enter("update");

            boolean bReturn = false;
            if (nStatus == 0)
            {
                byte[] byFrequency = (byte[]) oMessage.getParameterValue(sSacTransmitFrequency);

                // If no frequency parameter comes back, the method returns false, leaves the field
                // unchanged and shows no popup.
                if (null != byFrequency)
                {
                    Integer nFrequency = Convert.toInteger(byFrequency);
                    double dFrequency = (double) (nFrequency.intValue()) / 1000000.0d;

                    // round off at 6 decimals
                    String rounded = String.format("%.6f", dFrequency);

                    setTransmitFrequency(rounded);
                    bReturn = true;
                }
            }
            else
            {
                m_screen.popupError(-400004);
                LOG.error("Init_Rule_Transmit_Frequency() failed");
            }
            LOG.exit("update");
            return bReturn;
        }
    }

    

    /**
     * This rule is used to get the Frequency Reference Oscillator status
     */
    public class Init_Rule_SacFreqRefOscStatus extends Rule
    {

        static public final String sSacFrequencyReferenceOscillatorStatus = "SacFrequencyReferenceOscillatorStatus";

        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            Message message = new Message();
            message.addParameter(sSacFrequencyReferenceOscillatorStatus, Integer.class);
            message.setProtocolKey(2185);
            LOG.exit("getMessage");
            return message;
        }

        @Override
        public boolean update(SessionIfc session, int result, MessageIfc message)
        {
            LOG.enter("update");
            boolean rc = false;

            if (result == 0)
            {
                // The status is stored first; the checks below read it back through getStatus.
                setStatus(((Integer) message.getParameterValue(sSacFrequencyReferenceOscillatorStatus)).intValue());
                rc = true;

                // NA disables the screen with the text "Not Present" and returns false. Any other
                // non-operational status disables it but still returns true.
                if (SACRefOscStatus.NA == getStatus())
                {
                    updateScreenSacOperational(false, "Not Present");
                    rc = false;
                }
                else if (SACRefOscStatus.OPERATIONAL != getStatus())
                {
                    updateScreenSacOperational(false);
                }
                else
                {
                    updateScreenSacOperational(true);
                }
            }
            else
            {
                // A failed request disables the screen without a popup and returns false.
                updateScreenSacOperational(false);
                LOG.error("Init_Rule_SacFreqRefOscStatus() failed");
            }
            LOG.exit("update");
            return rc;
        }
    }

}
