// Stand-in for the absent host engine (pnm.ui): the main application window, a JFrame with a tool
// bar, a desktop pane for the internal frames and a status bar; the first one made is the primary
// window. EngineUtilities.loadShell builds its menus and toolbar from the shell: every menu, menu
// item and toolbar item is named by its id, and the shell's lines and the engine's command
// dispatcher hang on the root pane as client properties "pnm.shell" and "pnm.dispatcher".
package pnm.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import pnm.util.Translator;

public class UIWindow extends JFrame
{
	private static UIWindow c_oPrimaryWindow = null;

	private final UIStatusBar m_oStatusBar = new UIStatusBar();
	private final JComponent m_oLockPane = new JComponent()
	{
	};
	private String m_sTitlePrefix = "";

	{
		getContentPane().add(m_oStatusBar, BorderLayout.SOUTH);
		// While locked, a glass pane takes the mouse and shows the wait cursor.
		m_oLockPane.addMouseListener(new MouseAdapter()
		{
		});
		m_oLockPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setGlassPane(m_oLockPane);
		synchronized (UIWindow.class)
		{
			if (null == c_oPrimaryWindow)
			{
				c_oPrimaryWindow = this;
			}
		}
	}

	public static UIWindow getPrimaryWindow()
	{
		return c_oPrimaryWindow;
	}

	public UIStatusBar getStatusBar()
	{
		return m_oStatusBar;
	}

	public void showStatusBar()
	{
		m_oStatusBar.setVisible(true);
		validate();
	}

	public void hideStatusBar()
	{
		m_oStatusBar.setVisible(false);
		validate();
	}

	public void setTitlePrefix(String prefix)
	{
		m_sTitlePrefix = (null == prefix) ? "" : prefix;
	}

	/** The title: the prefix (e.g. the connection), then the shell's title of the window. */
	public String getWindowTitle()
	{
		String title = "";
		for (String[] line : shell())
		{
			if ("title".equals(line[0]) && 1 < line.length)
			{
				title = line[1];
			}
		}
		return (0 == m_sTitlePrefix.length()) ? title : m_sTitlePrefix + " - " + title;
	}

	public void lockWindow()
	{
		m_oLockPane.setVisible(true);
		m_oLockPane.requestFocusInWindow();
	}

	public void unlockWindow()
	{
		m_oLockPane.setVisible(false);
	}

	public void enableMenu(String menu)
	{
		setEnabled(menu(menu), true);
	}

	public void disableMenu(String menu)
	{
		setEnabled(menu(menu), false);
	}

	public void enableMenuItem(String item)
	{
		setEnabled(menuItem(getJMenuBar(), item), true);
	}

	public void disableMenuItem(String item)
	{
		setEnabled(menuItem(getJMenuBar(), item), false);
	}

	/** Enables the menu item and the toolbar item of an action. */
	public void enableActionItem(String item)
	{
		enableMenuItem(item);
		enableToolBarItem(item);
	}

	public void disableActionItem(String item)
	{
		disableMenuItem(item);
		disableToolBarItem(item);
	}

	public void enableToolBarItem(String item)
	{
		setEnabled(toolBarItem(item), true);
	}

	public void disableToolBarItem(String item)
	{
		setEnabled(toolBarItem(item), false);
	}

	public void setSelectedToolBarItem(String item, boolean selected)
	{
		AbstractButton button = toolBarItem(item);
		if (null != button)
		{
			button.setSelected(selected);
		}
	}

	public void setPulldownCheckBoxMenuItemState(boolean selected, String item)
	{
		AbstractButton menuItem = menuItem(getJMenuBar(), item);
		if (null != menuItem)
		{
			menuItem.setSelected(selected);
		}
	}

	/** Adds an item at the end of the menu; choosing it sends the text as command to the handler class. */
	public void addPulldownMenuItem(String menu, String item, String help, String mnemonic, String accelerator,
		String text, String handlerClass)
	{
		JMenu pulldown = menu(menu);
		if (null == pulldown)
		{
			return;
		}
		JMenuItem menuItem = new JMenuItem(text);
		menuItem.setName(item);
		menuItem.setActionCommand(text);
		menuItem.putClientProperty("pnm.handler", handlerClass);
		menuItem.setToolTipText(Translator.defaultTranslate(6, help));
		if (null != mnemonic && 0 < mnemonic.length())
		{
			menuItem.setMnemonic(mnemonic.charAt(0));
		}
		if (null != accelerator && 0 < accelerator.length())
		{
			menuItem.setAccelerator(KeyStroke.getKeyStroke(accelerator));
		}
		menuItem.addActionListener((ActionListener) getRootPane().getClientProperty("pnm.dispatcher"));
		pulldown.add(menuItem);
	}

	public void addMenuItemSeparator(String menu)
	{
		JMenu pulldown = menu(menu);
		if (null != pulldown)
		{
			pulldown.addSeparator();
		}
	}

	public void showToolBar()
	{
		setVisible(toolBar(), true);
	}

	public void hideToolBar()
	{
		setVisible(toolBar(), false);
	}

	/** The shell's lines, as EngineUtilities.loadShell read them (none before the shell is loaded). */
	@SuppressWarnings("unchecked")
	private List<String[]> shell()
	{
		Object lines = getRootPane().getClientProperty("pnm.shell");
		return (null == lines) ? List.of() : (List<String[]>) lines;
	}

	private JMenu menu(String id)
	{
		JMenuBar bar = getJMenuBar();
		for (int i = 0; null != bar && i < bar.getMenuCount(); i++)
		{
			if (id.equals(bar.getMenu(i).getName()))
			{
				return bar.getMenu(i);
			}
		}
		return null;
	}

	/** The menu item of that id, in the menus and their submenus. */
	private static AbstractButton menuItem(Component parent, String id)
	{
		Component[] children = (parent instanceof JMenu) ? ((JMenu) parent).getMenuComponents()
			: (parent instanceof JMenuBar) ? ((JMenuBar) parent).getComponents() : new Component[0];
		for (Component child : children)
		{
			if (child instanceof JMenuItem && false == child instanceof JMenu && id.equals(child.getName()))
			{
				return (AbstractButton) child;
			}
			AbstractButton found = menuItem(child, id);
			if (null != found)
			{
				return found;
			}
		}
		return null;
	}

	private JToolBar toolBar()
	{
		for (Component child : getContentPane().getComponents())
		{
			if (child instanceof JToolBar)
			{
				return (JToolBar) child;
			}
		}
		return null;
	}

	private AbstractButton toolBarItem(String id)
	{
		JToolBar bar = toolBar();
		for (int i = 0; null != bar && i < bar.getComponentCount(); i++)
		{
			if (bar.getComponent(i) instanceof AbstractButton && id.equals(bar.getComponent(i).getName()))
			{
				return (AbstractButton) bar.getComponent(i);
			}
		}
		return null;
	}

	private static void setEnabled(Component component, boolean enabled)
	{
		if (null != component)
		{
			component.setEnabled(enabled);
		}
	}

	private void setVisible(Component component, boolean visible)
	{
		if (null != component)
		{
			component.setVisible(visible);
			validate();
		}
	}
}
