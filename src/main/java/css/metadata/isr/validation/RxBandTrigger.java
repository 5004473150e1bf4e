/*
 * Rebuilds the choices of the receiver frequency band field from the band value passed to
 * compute(), once the calling window is no longer populating. compute() locates the band field,
 * the channel and configuration windows and the hardware platform field through initVariables().
 * It then polls until those windows finish populating and maps the band to an enum id that
 * setRxBandEnumeration() sends to the field as a build event. The same constant triple is returned
 * on every path.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public  class RxBandTrigger implements ComputationIfc, CssConstants, Constants
{
	private static final String FILE = "RxBandTrigger";
	private XWindow m_chWindow = null;
	private XWindow m_cfgWindow = null;
	private XField m_rxFreqBand = null;
	private XField hwPlat = null;

	/**
	 * Compared with the hardware platform field's current value; only the BAND800 case depends on
	 * it.
	 */
	private final String QUANTAR = "2";

	/**
	 * Band values as they arrive at index 1 of fieldValueList; each branch in compute() maps one
	 * or more of them to an enum id.
	 */
	private final String NONE = "1";
	private final String BAND800 = "2";
	private final String BAND700 = "3";
	private final String VHF1 = "4";
	private final String VHF2 = "5";
	private final String UHF0 = "6";
	private final String UHF1 = "7";
	private final String UHF2 = "8";
	private final String UHF3 = "9";
	private final String UHF4 = "10";

	/**
	 * Rebuilds the Rx frequency band enumeration for the selected band,
	 * taking the hardware platform into account.
	 */
	public Object[] compute(Vector fieldValueList, Object  controlWin)
	{
		Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList);

		Object[] rtnValues = { Boolean.TRUE, "0", new Integer(0) };

		// Work is done only when the calling window reports a populating flag of 0; otherwise the
		// default triple is returned untouched.
		if(((XWindow)controlWin).get_populating_window()== 0)
		{
			// Lookups run on every call and nothing is reset first, so a field or window found
			// earlier is kept if a later scan misses it.
			initVariables((XWindow)controlWin);
			try
	        {
	            int sleepTime = CSSUtilities.getMetadataSleepTime();
	            int numberOfTimes = CSSUtilities.getMetadataSleepCount();

	            // Polls at most numberOfTimes times, sleeping sleepTime between checks, and stops
	            // as soon as neither window reports a populating flag of 1; when the count runs
	            // out the mapping still runs.
	            for ( int ii=0 ; ii<numberOfTimes; ii++ )
	            {
	                if(m_chWindow.get_populating_window() != 1 && m_cfgWindow.get_populating_window() != 1)
	                {
	                    break;
	                }
	                Thread.sleep(sleepTime);
	            }
	        }
	        catch (Exception e)
	        {
	           Audit.audit(1002, FILE, e.toString() + " : While waiting for Channel window to be populated");
	        }

			try
			{
				String control_station   = (String) fieldValueList.elementAt(0);
				String rxFreqBandCurrent = (String) fieldValueList.elementAt(1);
				String hardwarePlat = hwPlat.get_current_value();

				// Example: band "7" falls in the UHF group and builds enum id 4 labelled "7"; band
				// "2" builds id 5 when the platform is "2" and id 2 otherwise. Only the NONE case
				// disables the field, and a value outside these constants builds nothing.
				if(rxFreqBandCurrent.equals(NONE))
					setRxBandEnumeration(this.m_rxFreqBand,"1",rxFreqBandCurrent,true,false);
				else if(rxFreqBandCurrent.equals(BAND800))
				{
					if((hardwarePlat).equals(QUANTAR))
						setRxBandEnumeration(this.m_rxFreqBand,"5",rxFreqBandCurrent,false,false);
					else
						setRxBandEnumeration(this.m_rxFreqBand,"2",rxFreqBandCurrent,false,false);
				}
				else if(rxFreqBandCurrent.equals(BAND700))
					setRxBandEnumeration(this.m_rxFreqBand, "2",rxFreqBandCurrent,false,false);
				else if(rxFreqBandCurrent.equals(VHF1) || rxFreqBandCurrent.equals(VHF2))
					setRxBandEnumeration(this.m_rxFreqBand, "3",rxFreqBandCurrent,false,false);
				else if(rxFreqBandCurrent.equals(UHF0) || rxFreqBandCurrent.equals(UHF1) || rxFreqBandCurrent.equals(UHF2)
						|| rxFreqBandCurrent.equals(UHF3) || rxFreqBandCurrent.equals(UHF4))
					setRxBandEnumeration(this.m_rxFreqBand,"4",rxFreqBandCurrent,false,false);
			}
			catch (Exception ex)
			{
				// Any exception in the block, including cast and null failures, is logged with
				// this one message.
				Audit.error(FILE, "Configured field has a non numeric value");
			}
		}

		Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
		return rtnValues;
	}

	/**
	 * The enum id must parse as an int, or the Integer constructor throws NumberFormatException
	 * before any event is sent; with is_disabled the field is also set to state 0, made
	 * non-editable and marked disabled by dependency.
	 */
	public static void setRxBandEnumeration(XField config_field, String enum_id, String
                                           label, boolean is_disabled, boolean is_selected)
    {
		Object[] args = new Object[3];
        args[ 0 ] = new Integer( enum_id );
        args[ 1 ] = label;

        if( is_selected )
            args[ 2 ] = Boolean.TRUE;
        else
            args[ 2 ] = Boolean.FALSE;

        PnmEventDistributor.generateEvent(new PnmEvent( "fld4__build_enum_field", args ), config_field );

        if(is_disabled)
        {
        	config_field.set_field_state(0);
        	PnmField.setEditable(config_field.get_field_id(), false);
            config_field.setDisabledByDependency(true);
        }
    }

	/**
	 * The isr_configuration window must exist, since its fields are scanned afterwards without a
	 * null check.
	 */
	private void initVariables(XWindow ctlWindow)
	{

		// get the field id
		Enumeration fields = ctlWindow.getFieldsInWindow();
		while(fields.hasMoreElements())
		{
			XField field = (XField)fields.nextElement();

			if(field.get_field_name().equalsIgnoreCase("brReceiverRxFreqBandReq"))
			{
				m_rxFreqBand = field;
				break;
			}

		}

		// get the channel and configuration windows
		int val = 0;
		Enumeration wins = Window.getInstances();
		while(wins.hasMoreElements())
		{
			XWindow win = (XWindow)wins.nextElement();

			// val counts matches, so the scan ends on the element after the second match rather
			// than at it.
			if(val == 2)
			  break;

			String win_name = win.get_window_name();

			// channel window
			if(win_name.equalsIgnoreCase("isr_channel"))
			{
				m_chWindow = win;
				val++;
			}

			if(win_name.equalsIgnoreCase("isr_configuration"))
			{
				m_cfgWindow = win;
				val++;
			}
		}

		// get the hardware platform field in the configuration window
		Enumeration configField = m_cfgWindow.getFieldsInWindow();
		while(configField.hasMoreElements())
		{
			XField configca = (XField)configField.nextElement();

			if(configca.get_field_name().equalsIgnoreCase("brHardwarePlatReq"))
			{
				hwPlat =configca;
				break;
			}
		}
	  }
	}
