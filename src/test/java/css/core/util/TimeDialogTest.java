package css.core.util;

import static org.junit.Assert.assertEquals;

import css.core.screens.SwingDriver;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;

import org.junit.Assume;
import org.junit.Test;

/**
 * The count-down dialog of the timed device operations (the receiver test, the auto alignment):
 * start() counts down, stop() shows the outcome, OK or the close box ends it with the post action.
 */
public class TimeDialogTest
{
	@Test
	public void startedAgainItCountsOnceAndClosesOnce() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		TimeDialog.WindowSettings settings = new TimeDialog.WindowSettings();
		settings.m_nPeriod = 20;
		AtomicInteger closed = new AtomicInteger();
		TimeDialog dialog = SwingDriver.onEdt(() -> {
			TimeDialog started = new TimeDialog(new JFrame(), settings);
			started.setPostActionPerformer(() -> closed.incrementAndGet());
			started.start();
			started.start();
			started.stop("Done", TimeDialog.OK_MESSAGE);
			return started;
		});
		Thread.sleep(300);
		SwingDriver.onEdt(() -> {
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			dialog.dispose();
			return null;
		});

		// the outcome stays: no timer of the first start goes on to the time-out text
		assertEquals("Done", SwingDriver.onEdt(() -> dialog.m_labOperationSummary.getText()));
		assertEquals(1, closed.get());
	}
}
