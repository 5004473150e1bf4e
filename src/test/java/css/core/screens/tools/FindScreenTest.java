/*
 * Builds a FindScreen over a single known field and drives it as the user does: the test writes
 * text into the screen's combo box on the event thread and presses its Find button. The table,
 * combo box and buttons are private fields, so they are read by name through SwingDriver.field,
 * and a rename breaks these tests. The static registries of fields are emptied both before and
 * after each test, so no test sees another test's fields.
 */
package css.core.screens.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import css.core.screens.SwingDriver;

import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.configwindow.XField;

/**
 * View > Find Device Fields: the fields of the loaded configuration whose labels hold the text
 * searched for, each with the window it is on.
 */
public class FindScreenTest
{
	private FindScreen m_oScreen;

	@Before
	public void loadFields() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// Emptied first, so fields that other tests leave in these static registries cannot add
		// rows to the search results.
		ConfigurationFields.removeAllInstances();
		XField.removeAllInstances();
		// Its label holds "Frequency", "Receiver" and "RX", so each search in these tests finds
		// exactly this one field.
		new ConfigurationFields("brReceiverRxFreq", "Receiver RX Frequency (MHz)", null, null, null, 1, null);
		// Ties brReceiverRxFreq to a window named Channel with id channel; it is the only field
		// known to the screen.
		new XField()
		{
			@Override
			public int get_display()
			{
				return 1;
			}

			@Override
			public String get_field_name()
			{
				return "brReceiverRxFreq";
			}

			@Override
			public String get_window_name()
			{
				return "Channel";
			}

			@Override
			public String get_window_id()
			{
				return "channel";
			}
		};
		// The screen is built on the event thread and handed back by onEdt, so the tests work on
		// the same instance.
		m_oScreen = SwingDriver.onEdt(() -> {
			FindScreen screen = new FindScreen();
			screen.buildScreen(new JDialog(), null);
			return screen;
		});
	}

	@After
	public void unloadFields()
	{
		ConfigurationFields.removeAllInstances();
		XField.removeAllInstances();
	}

	@Test
	public void searchWithNoMatchTakesTheLastRowsAndGotoAway() throws Exception
	{
		JTable table = SwingDriver.field(m_oScreen, "m_findTable");
		JButton gotoButton = SwingDriver.field(m_oScreen, "m_gotoBtn");
		find("Frequency");
		// The row and the enabled button are waited for rather than read at once, because they may
		// come after the press returns.
		SwingDriver.waitUntil("the row found", () -> 1 == table.getRowCount() && gotoButton.isEnabled());

		// the rows of the last search are not left behind, where Goto would look for their windows
		find("zzqq");
		assertEquals("No Match Found for \"zzqq\"", SwingDriver.answer(JOptionPane.OK_OPTION));
		// Read on the event thread, after the no-match message has been answered.
		assertEquals(Integer.valueOf(0), SwingDriver.onEdt(() -> table.getRowCount()));
		assertFalse(SwingDriver.onEdt(() -> gotoButton.isEnabled()));
	}

	@Test
	public void doubleClickIsListenedToOnceWhateverTheSearches() throws Exception
	{
		JTable table = SwingDriver.field(m_oScreen, "m_findTable");
		find("Frequency");
		// The count after the first search is the baseline; two more searches must not raise it.
		int listeners = SwingDriver.onEdt(() -> table.getMouseListeners().length);
		find("Receiver");
		find("RX");
		assertEquals(Integer.valueOf(listeners), SwingDriver.onEdt(() -> table.getMouseListeners().length));
	}

	/**
	 * Sets the combo's selected item on the event thread, then presses Find, as typing and
	 * clicking would.
	 */
	private void find(String text) throws Exception
	{
		JComboBox combo = SwingDriver.field(m_oScreen, "m_findCombo");
		SwingDriver.onEdt(() -> {
			combo.setSelectedItem(text);
			return null;
		});
		SwingDriver.press(SwingDriver.<JButton>field(m_oScreen, "m_findBtn"));
	}
}
