package css.metadata.convbr.multichnl.adapter;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pnm.ui.UICheckField;
import pnm.ui.UIConfigField;

/*
 * Description:  This class deals with setting up the auto calculate frequencies GUI control, which is a 
 * checkbox.  Its enable state is set per channel by this class rather than by the normal enable/disable
 * dependency scheme.  The value selected for the checkbox is saved per channel so we maintain
 * the values when a different channel is selected.
 */

public class AutocalcFieldHandler
{
	private static final String STATUSTEXT  = "RANGE: Disabled, Enabled   DEFAULT: Enabled";
	private static final String FIELD_LABEL = "Autocalculate Frequencies";
	private static final String FIELD_LABEL_CODE  = "css_021.convbr_mc.convBRAutocalc_freq";

	/**
	 * Reference to the GUI control associated with this UI component.
	 */
	protected UICheckField m_guiControl;

	/**
	 * Channel index
	 */
	private int m_nChnlIdx = -1;

	/**
	 * Array to hold values of this field for different channels.
	 */
	String[] valuesForChannel;

	/**
	 * Per-channel enabled flags, applied to the control only for the channel currently shown.
	 */
	boolean[] enabledStates;
	//==============================================================================================
	public AutocalcFieldHandler(int nChannels, int m_nChannelNumber) 
	{
		// The index must lie within 0..nChannels-1, because the change listener writes
		// valuesForChannel at this index.
		m_nChnlIdx = m_nChannelNumber;

		// Every channel starts disabled and checked ("1") until the owner sets real values.
		enabledStates = new boolean[nChannels];
		valuesForChannel = new String[nChannels];
		for(int i=0; i<nChannels; ++i)
		{
			enabledStates[i] = false;
			valuesForChannel[i] = "1";
		}

		// The listener below is registered after the arrays exist, so any change it sees can be
		// stored right away.
		m_guiControl = new UICheckField(FIELD_LABEL_CODE, true, false, true);
		
		((JCheckBox)m_guiControl.getComponent()).addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e) 
			{
				// Any change to the checkbox, including one made from code by setValueOnControl,
				// is written back to the current channel as "1" or "0".
				if (((JCheckBox)m_guiControl.getComponent()).isSelected())
				{
					valuesForChannel[m_nChnlIdx] = "1";
				}
				else
				{
					valuesForChannel[m_nChnlIdx] = "0";
				}
			}
		});

		((JCheckBox)m_guiControl.getComponent()).setName(FIELD_LABEL);
		m_guiControl.setHelpText(FIELD_LABEL_CODE);
		m_guiControl.setStatusBarText(STATUSTEXT);
		// Shows the default checked state; the listener writes "1" into the current channel, which
		// already holds "1".
		setValueOnControl("1");
	}
	//==============================================================================================
	public int getChannelIdx()
	{
		return m_nChnlIdx;
	}
	//==============================================================================================
	public UIConfigField getGuiControl()
	{
		return m_guiControl;
	}
	//==============================================================================================

	/**
	 * Returns the value of this field for the given channel ("1" if checked, "0" otherwise).
	 * @param channelIdx
	 * @return
	 */
	public String getValueForChannel(int channelIdx)
	{
		return valuesForChannel[channelIdx];
	}
	//==============================================================================================
	public void setValueForChannel(int channelIdx, String value)
	{
		// The value is stored even for a channel that isn't shown; the checkbox updates only when
		// it is the current channel.
		valuesForChannel[channelIdx] = value;
		if (channelIdx == m_nChnlIdx)
		{
			setValueOnControl(value);
		}
	}
	//==============================================================================================
	public void setEnabledStatusForChannel(int channelIdx, boolean status)
	{
		// As with values, the control's editable state changes only for the current channel, and
		// changeChannel reapplies it later.
		enabledStates[channelIdx] = status;	
		if (channelIdx == m_nChnlIdx)
		{
			getGuiControl().setEditable(status);
		}
	}
	//==============================================================================================

	/**
	 * Channel has changed, so handle any changes that need to occur on this field.
	 * @param channelIdx
	 */
	public void changeChannel(int channelIdx)
	{
		// channel index
		m_nChnlIdx = channelIdx;

		// value
		setValueOnControl(valuesForChannel[m_nChnlIdx]);

		// enabled state
		getGuiControl().setEditable(enabledStates[channelIdx]);
	}
	//==============================================================================================
	private void setValueOnControl(String value)
	{
		if (null != getGuiControl())
		{
			JCheckBox check = (JCheckBox)getGuiControl().getComponent();
			// Any value other than "1", including null, clears the checkbox.
			if ("1".equals(value)) 
			{
				check.setSelected(true);
			}
			else
			{
				check.setSelected(false);
			}
		}
	}
}
