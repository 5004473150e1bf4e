package css.metadata.common_sc.validation.channel;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * This class is responsible for the channel selection computations.
 */
public class ChannelSelectionComputator
    implements ComputationIfc {

    /**
     * Local logger object for logging.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ChannelSelectionComputator.computatorClass == null ?
                                                                  (ChannelSelectionComputator.computatorClass = loadClass("css.metadata.common_sc.validation.channel.ChannelSelectionComputator")) : ChannelSelectionComputator.computatorClass);

    /**
     * The instance which is responsible for handling dependent fields.
     */
    protected DependenciesHandler m_oDependencyHandler = new DependenciesHandler();

    static Class computatorClass;
    static Class dependenciesHandlerClass;

    /**
     * {@inheritDoc}
     */
    public Object[] compute(Vector oParameter, Object oContext) {
        LOG.enter("compute", new Object[] { oParameter, oContext });

        // object's data as following:
                       // 1. Flag which indicates either to continue the ongoing operation or not
                       // 2. Error text
                       // 3. Error number
        Object[] voReturnData = { Boolean.valueOf(true), "0", new Integer(0) };

        XWindow oWindow = (XWindow)oContext;

        // the code should be executed only for the main population and not for the suggestion population
        if (0 == oWindow.get_populating_window()) {
            try {
                Iterator oParametersIterator = oParameter.iterator();

                int nChannelIndex = -1;
                int nCCEnabled = 0;

                while (oParametersIterator.hasNext()) {
                    // Parameters come as alternating name and value pairs; an odd count makes the
                    // second next() throw, which the catch below logs.
                    String sFieldName = (String)oParametersIterator.next();
                    String sFieldValue = (String)oParametersIterator.next();

                    if (true == sFieldName.equals("scChlConfigIndex")) {
                        nChannelIndex = Integer.parseInt(sFieldValue);
                    } else if (true == sFieldName.equals("scChannelUsage")) {
                        nCCEnabled = Integer.parseInt(sFieldValue);
                        // Stops at the usage field, so the index must come before it to be read;
                        // otherwise the index stays -1 and is -2 after the decrement.
                        break;
                    }
                }

                // The configuration index is 1-based and table rows are 0-based, so index 3
                // selects row 2.
                nChannelIndex--;

                // A usage value of 0 disables the channel; any other value enables it.
                if (0 == nCCEnabled) {
                    disableChannel(nChannelIndex);
                } else {
                    enableChannel(nChannelIndex);
                }
            } catch (Exception oException) {
                LOG.error("compute - channel selection validation failed!!!", oException);
            }
        }

        LOG.exit("compute", voReturnData);
        return voReturnData;
    }

    /**
     * Disables the specified channel.
     *
     * @param nChannelIndex the channel index to be disabled.
     */
    public void disableChannel(int nChannelIndex) {
        LOG.enter("disableChannel", new Object[] { Integer.toString(nChannelIndex) });

        XWindow oWindow = CSSUtilities.getWindow("channel_window");

        if (null != oWindow) {
            FieldsTable oTable = oWindow.getFieldsTable("channel_table");

            if (null != oTable) {
                FieldsTable.FieldsRow oRow = oTable.getRow(nChannelIndex);

                if (null != oRow) {
                    // Iterates from the requested state field onward, so only that field and the
                    // ones after it are disabled.
                    ListIterator oFieldsIterator = oRow.getIteratorFromField("scCommonChlRequestedState");

                    while (oFieldsIterator.hasNext()) {
                        XField oField = (XField)oFieldsIterator.next();

                        // Fields whose display value is 0 are skipped; every other field in that
                        // range is disabled.
                        if (0 == oField.get_display()) {
                            continue;
                        }

                        CSSUtilities.disableField(oField);
                    }
                }
            }
        }

        LOG.exit("disableChannel");
    }

    /**
     * Enables the specified channel.
     *
     * @param nChannelIndex the channel index to be enabled.
     */
    public void enableChannel(int nChannelIndex) {
        LOG.enter("enableChannel", new Object[] { Integer.toString(nChannelIndex) });

        XWindow oWindow = CSSUtilities.getWindow("channel_window");

        if (null != oWindow) {
            FieldsTable oTable = oWindow.getFieldsTable("channel_table");

            if (null != oTable) {
                FieldsTable.FieldsRow oRow = oTable.getRow(nChannelIndex);

                if (null != oRow) {
                    m_oDependencyHandler.handleDependencies(oRow);
                }
            }
        }

        LOG.exit("enableChannel");
    }

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The channel's fields dependencies handler is responsible for managing their state.
     */
    public static class DependenciesHandler {

        /**
         * Local logger object for logging.
         */
        private static final CssLogger LOG = CssLogger.getCssLogger(dependenciesHandlerClass == null ?
                                                                      (dependenciesHandlerClass = ChannelSelectionComputator.loadClass("css.metadata.common_sc.validation.channel.ChannelSelectionComputator$DependenciesHandler")) : dependenciesHandlerClass);

        /**
         * The fields to handle.
         */
        protected static ArrayList c_listFieldsToHandle = null;

        /**
         * Creates and initializes a new <code>DependenciesHandler</code> instance.
         */
        public DependenciesHandler() {
            super();
        }

        /**
         * Initializes the class.
         */
        static {
            // Fields in this list are skipped by the general enable loop in handleDependencies;
            // the update methods enable some of them only under their own conditions.
            LOG.enter("init");

            c_listFieldsToHandle = new ArrayList();
            c_listFieldsToHandle.add("scChlConfigIndex");
            c_listFieldsToHandle.add("scChannelUsage");
            c_listFieldsToHandle.add("scCommonChlRequestedState");
            c_listFieldsToHandle.add("scChlDfbCapable");
            c_listFieldsToHandle.add("scChlBsi");
            c_listFieldsToHandle.add("scChlBSIdCallsign");
            c_listFieldsToHandle.add("scChlControl");
            c_listFieldsToHandle.add("scChlPrefLevel");
            c_listFieldsToHandle.add("scChlTxOTAChannelNumber");
            c_listFieldsToHandle.add("scChlRxOTAChannelNumber");
            c_listFieldsToHandle.add("scChlTxBandId");
            c_listFieldsToHandle.add("scChlRxBandId");

            LOG.exit("init");
        }

        /**
         * Manages the channel's fields state.
         *
         * @param  oChannelRow the row of a single channel.
         * @return <code>boolean</code> - the flag, which indicates whether the operation was successful or not.
         */
        public boolean handleDependencies(FieldsTable.FieldsRow oChannelRow) {
            LOG.enter("handleDependencies", new Object[] { oChannelRow });

            boolean bResult = true;
            Iterator oIterator = oChannelRow.getFieldsMapIterator();

            // 1. step enable all common fields which have been disabled to prevent modification by the
            // user of dependant fields.
            while (oIterator.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIterator.next();
                XField oField = (XField)oEntry.getValue();

                // Skips null fields, fields whose display value is not exactly 1, and the listed
                // dependency fields.
                if ((null == oField) || (1 != oField.get_display()) ||
                    (false != c_listFieldsToHandle.contains(oEntry.getKey()))) {
                    continue;
                }

                CSSUtilities.enableField(oField);
            }

            // These run after the general loop so the conditional fields follow their controlling
            // values; their result flags are ignored and handleDependencies always returns true.
            updateChannelAssignmentDependencies(oChannelRow);
            updateChannelCapabilities(oChannelRow);

            LOG.exit("handleDependencies", Boolean.toString(bResult));
            return bResult;
        }

        /**
         * Updates the channel's assignment dependent fields.
         *
         * @param  oChannelRow the channel's row.
         * @return <code>boolean</code> - the flag, which indicates whether the update operation was successful or not.
         */
        protected boolean updateChannelAssignmentDependencies(FieldsTable.FieldsRow oChannelRow) {
            LOG.enter("updateChannelAssignmentDependencies", new Object[] { oChannelRow });

            boolean bResult = true;
            XField oTxBandId = oChannelRow.getFieldByName("scChlTxBandId");
            XField oTxExplicit = oChannelRow.getFieldByName("scChlExplicitFlag");

            if ((null != oTxBandId) && (null != oTxExplicit)) {
                CSSUtilities.enableField(oTxBandId);

                // enable the FDMA Rx band plan element when the explicit flag value is 2
                if (true == "2".equals(oTxExplicit.get_current_value())) {

                    XField oRxBandId = oChannelRow.getFieldByName("scChlRxBandId");

                    if (null != oRxBandId) {
                        CSSUtilities.enableField(oRxBandId);
                    } else {
                        bResult = false;
                        LOG.error(
                            "updateChannelAssignmentDependencies - channel" + " FDMA Rx band plan element field is missing!");
                    }
                }
            } else {
                bResult = false;
                LOG.error(
                    "updateChannelAssignmentDependencies - channel FDMA Tx band plan element field and/or channel" +
                    " assignment type fields are missing!");
            }

            LOG.exit("updateChannelAssignmentDependencies", Boolean.toString(bResult));
            return bResult;
        }

        /**
         * Updates the channel capabilities fields state.
         *
         * @param  oChannelRow the channel's row.
         * @return <code>boolean</code> - the flag, which indicates whether the update operation was successful or not.
         */
        protected boolean updateChannelCapabilities(FieldsTable.FieldsRow oChannelRow) {
            LOG.enter("updateChannelCapabilities", new Object[] { oChannelRow });

            boolean bResult = true;
            XField oBsiCapable = oChannelRow.getFieldByName("scChlBsi");

            if (null != oBsiCapable) {
                CSSUtilities.enableField(oBsiCapable);

                // the cc fields are handled only for the first 4 channels
                if (4 >= (oChannelRow.getRowId() + 1)) {
                    XField oCcCapable = oChannelRow.getFieldByName("scChlControl");

                    if (null != oCcCapable) {
                        CSSUtilities.enableField(oCcCapable);

                        // enable the cc preference field when the cc capable field value is 1
                        if (true == "1".equals(oCcCapable.get_current_value())) {
                            XField oCcPrefLevel = oChannelRow.getFieldByName("scChlPrefLevel");

                            if (null != oCcPrefLevel) {
                                CSSUtilities.enableField(oCcPrefLevel);
                            } else {
                                bResult = false;
                                LOG.error(
                                    "updateChannelAssignmentDependencies -" + " channel cc preference field is missing!");
                            }
                        }
                    } else {
                        bResult = false;
                        LOG.error("updateChannelAssignmentDependencies -" + " channel cc capable field is missing!");
                    }
                }
            } else {
                bResult = false;
                LOG.error("updateChannelAssignmentDependencies -" + " channel bsi capable field is missing!");
            }

            LOG.exit("updateChannelCapabilities", Boolean.toString(bResult));
            return bResult;
        }
    }
}
