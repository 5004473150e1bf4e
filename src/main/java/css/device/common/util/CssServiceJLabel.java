package css.device.common.util;

import javax.swing.JLabel;

/**
 * Label of a service screen that shows a value reported by the device. Subclasses override
 * setText(String, int, boolean, int, int, int, int) to turn the reported value into the text shown,
 * using the state of the test it belongs to.
 */
public class CssServiceJLabel extends JLabel
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param text the initial text of the label
	 */
	public CssServiceJLabel(String text)
	{
		// The initial text stays until the first reported value is set.
		super(text);
	}

	/**
	 * Shows the value reported by the device. This label shows it as it is.
	 *
	 * @param sValue the reported value
	 * @param nLogicalSlot logical slot (channel) the value was reported for
	 * @param bIsMsbrIsr true for an MSBR/ISR application
	 * @param iTdmaMode TDMA mode of the station
	 * @param nReceiveOperations receive operations of the station
	 * @param nRunningTest the test that is running
	 * @param ePatternType the selected test pattern type
	 */
	public void setText(String sValue, int nLogicalSlot, boolean bIsMsbrIsr, int iTdmaMode,
			int nReceiveOperations, int nRunningTest, int ePatternType)
	{
		// The six context arguments are ignored here. sValue is shown unchanged, and null gives an
		// empty label.
		super.setText(sValue);
	}
}
