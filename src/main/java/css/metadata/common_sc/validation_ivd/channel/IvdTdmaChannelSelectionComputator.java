/*
 * Extends the IVD FDMA channel-selection computator with TDMA handling. Its constructor installs a
 * dependency handler that keeps the FDMA capability rules and overrides
 * updateChannelAssignmentDependencies to enable band-plan fields by assignment type and slot
 * count. The handler's static initializer adds six TDMA transmit and receive fields to the
 * inherited list of handled fields. They come after the FDMA handler's failsoft entry, because the
 * superclass is initialized first. A missing field is logged and makes the returned result false.
 */
package css.metadata.common_sc.validation_ivd.channel;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;

/***********************************************************************\
 * \class IvdTdmaChannelSelectionComputator
 *
 * This class is a validation computator for the IVD channel selection menu.
 *
\***********************************************************************/
public class IvdTdmaChannelSelectionComputator extends IvdFdmaChannelSelectionComputator {

    /**
     * Cached class objects for this class's two loggers, filled on first use by this class's own
     * loadClass.
     */
    static Class ivdTdmaComputatorClass;
    static Class ivdTdmaDependencyHandlerClass;

    private static final CssLogger _logger = CssLogger.getCssLogger(ivdTdmaComputatorClass == null ? (ivdTdmaComputatorClass = loadClass("css.metadata.common_sc.validation_ivd.channel.IvdTdmaChannelSelectionComputator")) : ivdTdmaComputatorClass);

    public IvdTdmaChannelSelectionComputator() {

        _logger.enter("init");

        // The FDMA constructor has already run and stored an FDMA handler; this assignment
        // replaces it so TDMA rows get the overridden assignment rules.
        m_oDependencyHandler = new IvdTdmaDependencyHandler();

        _logger.exit("init");
    }

    /**
     * Inherits updateChannelCapabilities unchanged and adds TDMA band handling to the channel
     * assignment rules.
     */
    public static class IvdTdmaDependencyHandler extends IvdFdmaDependencyHandler {

        private static final CssLogger _logger = CssLogger.getCssLogger(ivdTdmaDependencyHandlerClass == null ? (ivdTdmaDependencyHandlerClass = loadClass("css.metadata.common_sc.validation_ivd.channel.IvdTdmaChannelSelectionComputator$IvdTdmaDependencyHandler")) : ivdTdmaDependencyHandlerClass);

        static {

            // Runs once on class initialization; the six names go into the same static list that
            // received failsoft from the FDMA handler, after that entry.
            _logger.enter("init");

            // additional fields to handle
            c_listFieldsToHandle.add("scTDMASlot1ChlTxOTAChannelNumber");
            c_listFieldsToHandle.add("scTDMASlot2ChlTxOTAChannelNumber");
            c_listFieldsToHandle.add("scTDMAChlTxBandId");
            c_listFieldsToHandle.add("scTDMASlot1ChlRxOTAChannelNumber");
            c_listFieldsToHandle.add("scTDMASlot2ChlRxOTAChannelNumber");
            c_listFieldsToHandle.add("scTDMAChlRxBandId");

            _logger.exit("init");

        }

        /**
         * Only enables fields. The FDMA transmit band is enabled whenever the three base fields
         * exist. Which further band fields follow depends on the explicit flag and the slot count;
         * per this file's own comments, "2" in each selects explicit assignment and TDMA. Any
         * missing field that a branch needs makes the result false.
         */
        protected boolean updateChannelAssignmentDependencies(FieldsTable.FieldsRow fieldsRow) {
            _logger.enter("updateChannelAssignmentDependencies", new Object[]{fieldsRow});

            boolean bResult = true;

            XField txBandIdField = fieldsRow.getFieldByName("scChlTxBandId");
            XField explicitFlagField = fieldsRow.getFieldByName("scChlExplicitFlag");
            XField numberOfSlotsField = fieldsRow.getFieldByName("scChlNumberOfSlots");

            if ((null != txBandIdField) && (null != explicitFlagField) && (null != numberOfSlotsField)) {

                CSSUtilities.enableField(txBandIdField);

                // With explicit "2" and slots "2", all four band fields end up enabled: FDMA Tx
                // and Rx plus TDMA Tx and Rx. With any other explicit value and slots "2", only
                // FDMA Tx and TDMA Tx are enabled.
                if (true == "2".equals(explicitFlagField.get_current_value())) {

                    // explicit tx/rx channel assignment
                    XField rxBandIdField = fieldsRow.getFieldByName("scChlRxBandId");

                    // Without the Rx band field the TDMA check is skipped entirely, so no TDMA
                    // field is enabled for an explicit row in that case.
                    if (null != rxBandIdField) {

                        CSSUtilities.enableField(rxBandIdField);

                        // check if TDMA channel assignment is enabled
                        if (true == "2".equals(numberOfSlotsField.get_current_value())) {

                            // Both TDMA fields must exist; if either is missing, neither is
                            // enabled.
                            XField txBandIdTdmaField = fieldsRow.getFieldByName("scTDMAChlTxBandId");
                            XField rxBandIdTdmaField = fieldsRow.getFieldByName("scTDMAChlRxBandId");

                            if ((null != txBandIdTdmaField) && (null != rxBandIdTdmaField)) {

                                CSSUtilities.enableField(txBandIdTdmaField);
                                CSSUtilities.enableField(rxBandIdTdmaField);
                            } else {

                                bResult = false;
                                _logger.error("updateChannelAssignmentDependencies - channel TDMA Tx/Rx band plan element fields are missing!");
                            }
                        }

                    } else {
                        bResult = false;
                        _logger.error("updateChannelAssignmentDependencies - channel FDMA Rx band plan element field is missing!");
                    }

                } else {    // shared tx/rx channel assignment

                    // check if TDMA channel assignment is enabled
                    if (true == "2".equals(numberOfSlotsField.get_current_value())) {

                        // Shared assignment enables only the TDMA transmit band; the TDMA receive
                        // field is left as it was.
                        XField txBandIdTdmaField = fieldsRow.getFieldByName("scTDMAChlTxBandId");

                        if (null != txBandIdTdmaField) {
                            CSSUtilities.enableField(txBandIdTdmaField);
                        } else {
                            bResult = false;
                            _logger.error("updateChannelAssignmentDependencies - channel TDMA Tx band plan element field is missing!");
                        }
                    }
                }
            } else {
                bResult = false;
                _logger.error("updateChannelAssignmentDependencies - channel FDMA Tx band plan element and/or channel assignment type and/or number of slots fields are missing!");
            }

            _logger.exit("updateChannelAssignmentDependencies", Boolean.toString(bResult));
            return bResult;
        }
    }

    /**
     * Hides the superclass's static loadClass with the same behaviour, so the logger initializers
     * in this class call this copy.
     */
    static Class loadClass(String sClass) {

        Class classTemp;
        try {
            classTemp = Class.forName(sClass);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

        return classTemp;
    }
}
