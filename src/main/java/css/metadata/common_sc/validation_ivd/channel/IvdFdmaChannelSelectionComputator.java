/*
 * Sets up channel-selection validation for IVD FDMA rows. The computator's constructor installs a
 * dependency handler whose updateChannelCapabilities enables fields of one channel row according
 * to that row's current control, BSI, DFB and failsoft values. The handler's static initializer
 * adds the failsoft field to the inherited list of fields to handle. loadClass resolves the class
 * objects that name the two loggers while the classes are being initialized.
 */
package css.metadata.common_sc.validation_ivd.channel;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common_sc.validation.channel.ChannelSelectionComputator;

import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;

/***********************************************************************\
 * \class IvdFdmaChannelSelectionComputator
 *
 * This class is a validation computator for the IVD FDMA channel selection.
 *
\***********************************************************************/
public class IvdFdmaChannelSelectionComputator extends ChannelSelectionComputator {

    /**
     * Cached class objects for the two loggers; they start null, so each logger initializer fills
     * its own through loadClass.
     */
    static Class ivdFdmaComputatorClass;
    static Class ivdFdmaDependencyHandlerClass;

    private static final CssLogger _logger = CssLogger.getCssLogger(ivdFdmaComputatorClass == null ? (ivdFdmaComputatorClass = loadClass("css.metadata.common_sc.validation_ivd.channel.IvdFdmaChannelSelectionComputator")) : ivdFdmaComputatorClass);

    public IvdFdmaChannelSelectionComputator() {
        _logger.enter("init");
        // Replaces the handler left in the inherited field by the base constructor, so the FDMA
        // capability rules apply; a subclass constructor runs after this and may replace it again.
        m_oDependencyHandler = new IvdFdmaDependencyHandler();
        _logger.exit("init");
    }

    /**
     * Adds the failsoft field to the handled fields and decides which capability fields of a row
     * get enabled.
     */
    public static class IvdFdmaDependencyHandler extends ChannelSelectionComputator.DependenciesHandler {

        /**
         * Reads a static field of the outer class, so initializing this nested class first
         * initializes the outer class.
         */
        private static final CssLogger _logger = CssLogger.getCssLogger(ivdFdmaDependencyHandlerClass == null ? (ivdFdmaDependencyHandlerClass = loadClass("css.metadata.common_sc.validation_ivd.channel.IvdFdmaChannelSelectionComputator$IvdFdmaDependencyHandler")) : ivdFdmaDependencyHandlerClass);

        static {

            // Runs once, on class initialization; the name is appended to the static list
            // inherited from the base handler, so it is not per instance, and for subclasses it is
            // added before their own names.
            _logger.enter("init");

            // additional field to handle
            c_listFieldsToHandle.add("scChlFailsoft");

            _logger.exit("init");

        }

        /**
         * Only enables fields; nothing here disables one, and a null current value counts like any
         * value other than "1". The result is false only when a BSI row lacks its callsign field;
         * missing required fields are logged but the result stays true.
         */
        protected boolean updateChannelCapabilities(FieldsTable.FieldsRow fieldsRow) {
            _logger.enter("updateChannelCapabilities", new Object[]{fieldsRow});

            boolean bResult = true;

            XField dfbCapableField = fieldsRow.getFieldByName("scChlDfbCapable");
            XField bsiField = fieldsRow.getFieldByName("scChlBsi");
            XField failsoftField = fieldsRow.getFieldByName("scChlFailsoft");
            XField controlField = fieldsRow.getFieldByName("scChlControl");
            XField prefLevelField = fieldsRow.getFieldByName("scChlPrefLevel");

            if ((null != dfbCapableField) &&
                (null != bsiField) &&
                (null != failsoftField) &&
                (null != controlField) &&
                (null != prefLevelField)) {
                boolean isControl = "1".equals(controlField.get_current_value());
                boolean isBsi = "1".equals(bsiField.get_current_value());

                if (true == isControl) {        // if control is enabled for current channel

                    // enable preference level field
                    if (fieldsRow.getRowId() + 1 <= 4) {
                        // getRowId() + 1 serves as the channel id: row id 3 gives 4 and enables
                        // the preference level, while row id 4 gives 5 and leaves the field as it
                        // was.
                        CSSUtilities.enableField(prefLevelField);
                    } // else shall stay disabled for SC channels with id > 4
                }

                // A DFB flag that is already set only keeps DFB enabled; BSI, control, callsign
                // and failsoft are then not enabled by this method.
                if (true == "1".equals(dfbCapableField.get_current_value())) {

                    CSSUtilities.enableField(dfbCapableField);

                } else {

                    // DFB can be switched on only when none of control, BSI or failsoft is set;
                    // for example control "0", BSI "1" and failsoft "0" leave DFB alone but still
                    // enable BSI, the callsign and failsoft.
                    if ((false == isControl) &&
                        (false == isBsi) &&
                        (false == "1".equals(failsoftField.get_current_value()))) {

                        CSSUtilities.enableField(dfbCapableField);

                    }

                    if (false == isControl)
                    {
                        CSSUtilities.enableField(bsiField);
                    }

                    // A BSI row enables its callsign instead of control, so this method never
                    // enables control for a BSI row.
                    if (true == isBsi) {

                        XField bsiIdCallsignField = fieldsRow.getFieldByName("scChlBSIdCallsign");

                        if (null != bsiIdCallsignField) {
                            CSSUtilities.enableField(bsiIdCallsignField);
                        } else {

                            bResult = false;
                            _logger.error("updateChannelCapabilities - BSI callsign field is missing");
                        }

                    } else if (fieldsRow.getRowId() + 1 <= 4) {

                        CSSUtilities.enableField(controlField);

                    } // else shall stay disabled for SC channels with id > 4

                    // Failsoft is enabled whenever DFB is not set, whatever control and BSI hold.
                    CSSUtilities.enableField(failsoftField);
                }

            } else {

                _logger.error("updateChannelCapabilities - required fields are missing!!!");
            }

            _logger.exit("updateChannelCapabilities", Boolean.toString(bResult));
            return bResult;
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can be thrown
     * from the static logger initializers; that error makes class initialization fail.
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
