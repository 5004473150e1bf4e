/*
 * Enables or disables the editable fields of one channel row according to its usage value, and
 * works out which capability checkboxes may be edited. compute reads the channel index and
 * scChannelUsage from the name/value list and, only when the window is not being populated, calls
 * disableChannel for usage 0 or enableChannel for any other value. enableChannel enables the plain
 * fields, then passes fields 3 to 7 and 18 to updateCapabilityDependency, which enables only those
 * that no set capability excludes. Field positions refer to the array returned by
 * TableDataStructure.getChannel, so they must match that order.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * Validates the channel configuration
 */
public class ChannelSelectionValidator implements ComputationIfc, CssConstants, Constants
{
    // Define file name as a constant for auditing purposes.
    private static final String  FILE = "ChannelSelectionValidator";

    /**
     * These serve both as the compared usage values in compute and as enable flags in
     * updateCapabilityDependency.
     */
    private static final int CONFIGURED = 1;
    private static final int UNCONFIGURED = 0;
    /**
     * The dedicated and secondary control fields are enabled here only for channel indexes up to
     * this number.
     */
    private static final int MAX_CNTL_CHAN_CAP_CHAN_NO = 4;

    private static final String ENABLED_VALUE = "1";
	private static final String DISABLED_VALUE = "2";
	/**
	 * Value of field 15 that makes field 14 editable in enableChannel.
	 */
	private static final String EXPLICIT = "2";

	public Object[] compute(Vector fieldValueList, Object window)
	{

        Audit.audit(1009, FILE,"Enter compute(): fieldValueList = "+fieldValueList);

        // Returned unchanged on every path; the catch below only logs.
        Object[] rtnValues = {(Boolean)true,"0",(Integer)0};

		// While the window is being populated nothing is toggled, so fields keep their loaded
		// state.
		if(((pnm.config.configwindow.XWindow)window).get_populating_window() == 0)
		{
            try
            {
                int index = 0;
                int currentValidFlag = 0;

                // Get channel index and channel usage.
                for(int i = 0; i < fieldValueList.size(); )
                {
                    // The list alternates name then value, so two elements are consumed per pass;
                    // an odd length throws and lands in the catch below.
                    String snmpName = (String)fieldValueList.elementAt(i++);
                    String currentValue = (String)fieldValueList.elementAt(i++);

                    if(snmpName.equalsIgnoreCase("scChlConfigIndex"))
                    {
                        index = Integer.parseInt(currentValue);
                    }
                    else if(snmpName.equalsIgnoreCase("scChannelUsage"))
                    {
                        currentValidFlag = Integer.parseInt(currentValue);
                    }
                }

                // If scChannelUsage is absent the flag stays 0 and the channel is disabled; an
                // absent index leaves 0, which is passed to getChannel.
                if(currentValidFlag == UNCONFIGURED)
                {
                    disableChannel(index);
                }
                else
                {
                    enableChannel(index);
                }

            }
            catch(Exception e)
            {
                // A parse failure skips both toggles, so the row keeps its previous state.
                Audit.error(FILE, "Configured field has a non numeric value");
            }
		}


		Audit.audit(1010, FILE,"Exit compute(): rtnValues = "+rtnValues);

		return rtnValues;
	}


	public static void disableChannel(int i)
	{


        // Get the fields of the specified channel
		XField[] channelFields = TableDataStructure.getChannel(i);

		// The first three fields are left as they are
        for(int j=3; j < channelFields.length;j++)
        {

            XField xfield = channelFields[j];

            // Fields with display 0 are skipped, so only shown fields change.
            if(xfield.get_display() != 0)
            {
                // Set field state to disabled.
                xfield.set_field_state(0);

                // Update field screen.
                PnmField.setEditable(xfield.get_field_id(),false);

                // enableField and enableChannel clear this flag again.
                xfield.setDisabledByDependency(true);
            }


        }
    }


	public static void enableChannel(int i)
	{
        // Fields 3 to 7 are not enabled by the loop; they, and field 18, go through
        // updateCapabilityDependency, field 14 depends on field 15, and fields 16 and 17 are left
        // as they are.
        XField[] channelFields = TableDataStructure.getChannel(i);

        // Start at 8 and enable all following fields, except indices 14, 16, 17 and 18.

        for(int j=8; j < channelFields.length; j++)
        {

            XField xfield = channelFields[j];

            if(xfield.get_display() != 0)
            {
                if (j != 16 && j != 17 && j !=14 && j != 18)
                {
                     // Set field state to enabled.
                     xfield.set_field_state(1);

                     // Update field screen.
                     PnmField.setEditable(xfield.get_field_id(),true);

                     xfield.setDisabledByDependency(false);
                }
            }
        }

        // Example: if field 15 holds "2", field 14 becomes editable; otherwise it keeps the state
        // left by earlier calls.
        if(channelFields[15].get_current_value().equalsIgnoreCase(EXPLICIT))
        {
            enableField(channelFields[14]);
        }

        updateCapabilityDependency(channelFields[3], channelFields[4], channelFields[5],
                                   channelFields[6], channelFields[7], channelFields[18], i);

	}

	

	private static void updateCapabilityDependency(XField bsRecvCapable, XField bsTransCapable, XField noTransCapable,
        XField dedicControlCapable, XField secondaryControlCapable, XField fixedCodingRate, int index)
	{
	    // Everything starts enabled except fixed coding rate, and each set capability clears the
	    // flags of conflicting ones. A flag ending UNCONFIGURED only leaves that field unchanged;
	    // nothing is disabled here.
	    int enableRecv = CONFIGURED;
	    int enableTrans = CONFIGURED;
	    int enableNoTrans = CONFIGURED;
	    int enableDedicControlCapable = CONFIGURED;
	    int enableSecondaryControlCapable = CONFIGURED;
	    int enableFixedCodingRate = UNCONFIGURED;

	    // Each capability that is set keeps the conflicting ones disabled.

	    if(bsRecvCapable.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
        {
	        enableTrans = UNCONFIGURED;
            enableNoTrans = UNCONFIGURED;
    	    enableDedicControlCapable = UNCONFIGURED;
        }

        // Example: receive "2", transmit "1", dedicated not "1" gives receive and dedicated
        // cleared, fixed coding rate set, and secondary cleared below, so transmit, no-transmit
        // and fixed coding rate become editable.
        if(bsTransCapable.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
        {
            enableRecv = UNCONFIGURED;
            enableDedicControlCapable = UNCONFIGURED;
			enableFixedCodingRate = CONFIGURED;

        }

        if(noTransCapable.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
        {
            enableRecv = UNCONFIGURED;
        }


        // Secondary control capability is only enabled together with dedicated control capability
        if(dedicControlCapable.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
        {
            enableRecv = UNCONFIGURED;
            enableTrans = UNCONFIGURED;
            enableNoTrans = UNCONFIGURED;
        }
        else
        {
            // Secondary control stays uneditable unless dedicated control currently holds "1".
            enableSecondaryControlCapable = UNCONFIGURED;
        }

        if(enableRecv == CONFIGURED)
        {
            enableField(bsRecvCapable);
        }
        if(enableTrans == CONFIGURED)
        {
            enableField(bsTransCapable);
        }
        if(enableNoTrans == CONFIGURED)
        {
            enableField(noTransCapable);
        }
        //dedicated and secondary capable are only applicable for the first 4
        if(index <= MAX_CNTL_CHAN_CAP_CHAN_NO)
        {
            if(enableDedicControlCapable == CONFIGURED)
            {
                enableField(dedicControlCapable);
            }

            if(enableSecondaryControlCapable == CONFIGURED)
            {
                enableField(secondaryControlCapable);
            }
        }
        if(enableFixedCodingRate == CONFIGURED)
		{
			enableField(fixedCodingRate);
		}
    }

    /**
     * Repeats the steps of enableChannel's loop without the display check, so a hidden field
     * passed here is also made editable.
     */
    private static void enableField(XField xfield)
    {
        // Set field state to enabled.
        xfield.set_field_state(1);

        // Update field screen.
        PnmField.setEditable(xfield.get_field_id(),true);

        xfield.setDisabledByDependency(false);
    }


}
