/*
 * Rebuilds the transmit frequency band choices in the site window when the hardware platform value
 * changes, and re-enables the channel window's autocalculate field each time it does. compute()
 * locates the windows and both fields through initVariables(), waits for the windows to finish
 * populating, and compares the platform with the static m_activeValue so a repeated value changes
 * nothing. initialize() lets other code set that remembered platform directly.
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

public class TxBandTrigger  implements ComputationIfc, CssConstants, Constants
{

	private static final String FILE = "TxBandTrigger";


	/**
	 * Static, so the last handled platform is shared by every instance; compute() or initialize()
	 * sets it.
	 */
	private static String m_activeValue=null;

	/** channel, configuration and site windows */
	private XWindow m_chWindow = null;
	private XWindow m_cfgWindow = null;
	private XWindow m_siteWindow = null;

	/** isr_site fields */
	private XField m_txFreqBand = null;

	private XField m_autoCal = null;

	private final String STR3000 = "1";
    private final String QUANTAR = "2";
    private final String GTR8000 = "3";

	/**
	 * Based on the Hardware Platform sets the TX frequency band.
	 */
	public Object[] compute(Vector fieldValueList, Object  controlWin)
	{
		Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList);
		Object[] rtnValues = { Boolean.TRUE, "0", new Integer(0) };

		if(((XWindow)controlWin).get_populating_window()== 0)
		{
			initVariables((XWindow)controlWin);
			try
	        {
	            int sleepTime = CSSUtilities.getMetadataSleepTime();
	            int numberOfTimes = CSSUtilities.getMetadataSleepCount();

	            for ( int ii=0 ; ii<numberOfTimes; ii++ )
	            {
	                // Also waits on the site window, which holds the band field built below.
	                if(m_chWindow.get_populating_window() != 1 && m_cfgWindow.get_populating_window() != 1 && m_siteWindow.get_populating_window() != 1)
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
				String control_station = (String) fieldValueList.elementAt(0);
				String currentHardwarePlat = (String) fieldValueList.elementAt(1);


				// Case-insensitive compare; a platform equal to the remembered one skips both the
				// rebuild and the autocalculate change.
				if (m_activeValue==null || !(m_activeValue.equalsIgnoreCase(currentHardwarePlat)))
				{
				   // Stored before the rebuild, so if a later step throws, the same platform on
				   // the next call is still skipped.
				   m_activeValue =currentHardwarePlat;

				   // Example: platform "3" builds enum id 0 labelled "1", platform "1" builds id 0
				   // labelled "2", and platform "2" builds id 1 labelled "2"; none of these
				   // disable the field.
				   if(currentHardwarePlat.equals(STR3000))
						setEnumeration(this.m_txFreqBand, "0", QUANTAR,false,false);
				   else if(currentHardwarePlat.equals(QUANTAR))
				    	setEnumeration(this.m_txFreqBand, "1", currentHardwarePlat,false,false);
				   else if(currentHardwarePlat.equals(GTR8000))
						setEnumeration(this.m_txFreqBand, "0", STR3000,false,false);

				   // Runs for any new platform value, including one that no branch above matched.
				   m_autoCal.set_field_state(1);
		           PnmField.setEditable(m_autoCal.get_field_id(), true);
		           m_autoCal.setDisabledByDependency(true);
				   }

			}
			catch (Exception ex)
			{
				Audit.error(FILE, "Configured field has a non numeric value");
			}
		}

		Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
		return rtnValues;

	}

	/**
	 * Same steps as RxBandTrigger.setRxBandEnumeration(): the enum entry is built through an
	 * event, and the field is locked only when is_disabled is true.
	 */
	public static void setEnumeration(XField config_field, String enum_id, String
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

	private void initVariables(XWindow ctlWindow)
	{
		// get the site, channel and configuration windows
		Enumeration wins = Window.getInstances();
		// No early exit; every window is checked, so a later window with a matching name replaces
		// an earlier one.
		while(wins.hasMoreElements())
		{
			XWindow win = (XWindow)wins.nextElement();
			String win_name = win.get_window_name();

			// site window
			if(win_name.equalsIgnoreCase("isr_site"))
			{
				m_siteWindow = win;
				continue;
			}
			else if(win_name.equalsIgnoreCase("isr_channel"))
			{
				m_chWindow = win;
				continue;
			}
			else if(win_name.equalsIgnoreCase("isr_configuration"))
			{
				m_cfgWindow = win;
			}
		}
		// get the field id
		Enumeration fields = ctlWindow.getFieldsInWindow();
		// get the TX frequency band field
		fields = m_siteWindow.getFieldsInWindow();
		// The band field is looked up in the site window and the autocalculate field in the
		// channel window, so both windows must have been found above.
		while(fields.hasMoreElements())
		{
			XField field = (XField)fields.nextElement();
			if(field.get_field_name().equalsIgnoreCase("brExciterTxFreqBandReq"))
			{
				m_txFreqBand = field;
				break;
			}
		}
		fields = m_chWindow.getFieldsInWindow();
		while(fields.hasMoreElements())
		{
			XField field = (XField) fields.nextElement();

			if(field.get_field_name().equalsIgnoreCase("brAutocalculateFreq"))
			{
				m_autoCal = field;
				break;
			}
		}
	}

	/**
	 * After this, the next compute() with the same platform does not rebuild the band list.
	 */
	public static void initialize(String hWPlat)
	{
	        m_activeValue =hWPlat;
	}
}
