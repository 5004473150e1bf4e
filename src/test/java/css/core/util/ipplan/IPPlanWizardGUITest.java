package css.core.util.ipplan;

import static org.junit.Assert.assertEquals;

import css.core.screens.SwingDriver;
import css.core.util.Devices;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The IP plan wizard (the DNS Service Wizard of the network services windows) as the user switches
 * its subnet: the fields follow the subnet, with the values the user gave them.
 */
public class IPPlanWizardGUITest
{
	/** A two-digit subsite, through a subnet where the subsite does not apply and back. */
	@Test
	public void subsiteComesBackWithItsSubnet() throws Exception
	{
		IPPlanWizardGUI wizard = SwingDriver.onEdt(() -> new IPPlanWizardGUI(Devices.CONVBR));
		JComboBox subnet = SwingDriver.field(wizard, "m_cmbSubnet");
		JTextField subsite = SwingDriver.field(wizard, "m_txtSubsite");
		String shown = SwingDriver.onEdt(() -> {
			subnet.setSelectedItem(Subnets.CIRCUIT_BASED_REMOTE);
			subsite.setText("12");
			subsite.postActionEvent();
			subnet.setSelectedItem(Subnets.NM_DISPATCH_CONV_ONLY_SITE);
			subnet.setSelectedItem(Subnets.CIRCUIT_BASED_REMOTE);
			return subsite.getText();
		});
		assertEquals("12", shown);
		assertEquals(12, wizard.getIpPlanBean().getSubsite());
	}
}
