package css.core.screens;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program's modal screens in the tests as a user does: a job runs on a thread of its
 * own (a modal screen holds its caller until it closes), the test waits for the windows it opens,
 * reads and presses their components on the event thread and answers the message dialogs.
 */
public final class SwingDriver
{
	/** How long a window or a state is waited for, in milliseconds. */
	public static final long WAIT = 30000;

	/**
	 * Only static helpers; there are no instances.
	 */
	private SwingDriver()
	{
	}

	/** Runs the job on a daemon thread; join() the thread to wait for the job's end. */
	public static Thread start(String name, Runnable job)
	{
		Thread thread = new Thread(job, name);
		// A daemon thread, so a job still held by a modal screen does not keep the JVM running
		// after the test.
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/** Runs the code on the event thread and waits for it; its value comes back. */
	public static <T> T onEdt(Supplier<T> code) throws Exception
	{
		AtomicReference<T> result = new AtomicReference<T>();
		// invokeAndWait throws an Error when called on the event thread, so onEdt must not be
		// nested inside code that onEdt runs.
		SwingUtilities.invokeAndWait(() -> result.set(code.get()));
		return result.get();
	}

	/** Presses the button the way a click does, without waiting for what it opens. */
	public static void press(AbstractButton button)
	{
		// invokeLater rather than invokeAndWait: a click that opens a modal screen holds the event
		// thread's call until that screen closes, so waiting here would hang the test.
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	/** Waits until the condition (checked on the event thread) holds. */
	public static void waitUntil(String what, Supplier<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + WAIT;
		// A null from the condition counts as false.
		while (false == Boolean.TRUE.equals(onEdt(condition)))
		{
			// The condition is checked before the deadline, so a condition that already holds
			// returns even after WAIT; each round costs one event thread call plus 100 ms.
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("waited in vain for " + what);
			}
			Thread.sleep(100);
		}
	}

	/** Waits for a showing dialog whose title is the given one. */
	public static JDialog dialog(String title) throws Exception
	{
		return dialog("dialog " + title, d -> title.equals(d.getTitle()));
	}

	/** Waits for a showing dialog that holds a component of the given type. */
	public static JDialog dialogWith(Class<? extends Component> type) throws Exception
	{
		return dialog("dialog with a " + type.getSimpleName(), d -> null != find(d, type, c -> true));
	}

	/** Waits for a showing dialog of the given class. */
	public static <T extends JDialog> T dialogOf(Class<T> type) throws Exception
	{
		return type.cast(dialog("a " + type.getSimpleName(), d -> type.isInstance(d)));
	}

	private static JDialog dialog(String what, Predicate<JDialog> wanted) throws Exception
	{
		AtomicReference<JDialog> found = new AtomicReference<JDialog>();
		waitUntil(what, () -> {
			// No break: when several dialogs match, the last one in getWindows order is kept.
			for (Window window : Window.getWindows())
			{
				if (window instanceof JDialog && window.isShowing() && wanted.test((JDialog) window))
				{
					found.set((JDialog) window);
				}
			}
			// found is never cleared, so the first successful round ends the wait.
			return null != found.get();
		});
		return found.get();
	}

	/**
	 * Waits for a message dialog, answers it with the option (JOptionPane.YES_OPTION, OK_OPTION,
	 * NO_OPTION...) and gives back its message.
	 */
	public static String answer(int option) throws Exception
	{
		// setValue on the pane closes a dialog made by JOptionPane's show methods, because that
		// dialog listens for the value change.
		JOptionPane pane = find(dialogWith(JOptionPane.class), JOptionPane.class, p -> true);
		return onEdt(() -> {
			pane.setValue(Integer.valueOf(option));
			// String.valueOf turns a non-text message into its toString and a null message into
			// "null".
			return String.valueOf(pane.getMessage());
		});
	}

	/** The first component of the type under the container that the test accepts, else null. */
	public static <T> T find(Container container, Class<T> type, Predicate<T> wanted)
	{
		// Depth first: a match in an earlier branch wins over one in a later branch. A matching
		// component's own children are not searched.
		for (Component child : container.getComponents())
		{
			if (type.isInstance(child) && wanted.test(type.cast(child)))
			{
				return type.cast(child);
			}
			if (child instanceof Container)
			{
				T found = find((Container) child, type, wanted);
				if (null != found)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** The value of a field of the object, private ones too, declared in its class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception
	{
		// The most derived class is searched first, so a field hides a field of the same name in a
		// superclass.
		for (Class<?> type = owner.getClass(); null != type; type = type.getSuperclass())
		{
			for (java.lang.reflect.Field field : type.getDeclaredFields())
			{
				if (name.equals(field.getName()))
				{
					field.setAccessible(true);
					// The cast is not checked here; a wrong T fails with a ClassCastException
					// where the caller assigns the value.
					return (T) field.get(owner);
				}
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The button under the container with the given text. */
	public static AbstractButton button(Container container, String text)
	{
		// The text must match exactly. The first such button in depth-first order is used.
		AbstractButton button = find(container, AbstractButton.class, b -> text.equals(b.getText()));
		if (null == button)
		{
			throw new AssertionError("no button " + text);
		}
		return button;
	}
}
