// Stand-in for the absent host engine (pnm.newgui.common): helpers of the custom editor frames.
// Fields are looked up among the XField records by window and field name and set through the
// metadata host (ConfigMetadata); groups of controls are laid out from their places; messages are
// shown with JOptionPane.
package pnm.newgui.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.XField;
import pnm.ui.PnmDialog;
import pnm.ui.PnmField;
import pnm.ui.UIConfigField;
import pnm.util.EngineUtilities;

public class NewGuiUtilities
{
	/** The field with the given name in the window with the given name, or null. */
	public static XField getField(String windowName, String fieldName)
	{
		for (Enumeration fields = XField.getInstances(); fields.hasMoreElements();)
		{
			XField field = (XField) fields.nextElement();
			if ((null != windowName) && windowName.equals(field.get_window_name())
				&& (null != fieldName) && fieldName.equals(field.get_field_name()))
			{
				return field;
			}
		}
		return null;
	}

	/** The current value of the field, or null when there is no such field. */
	public static String getFieldValue(String windowName, String fieldName)
	{
		XField field = getField(windowName, fieldName);
		return (null == field) ? null : field.get_current_value();
	}

	/** Sets the field's value; with processChange as an edit that its computations and editor frame follow. */
	public static void updatePnmFieldValue(String windowName, String fieldName, String value, boolean processChange)
	{
		XField field = getField(windowName, fieldName);
		if (null != field)
		{
			ConfigMetadata.setValue(field, value, processChange);
		}
	}

	public static void updatePnmFieldValueSilent(String windowName, String fieldName, String value)
	{
		updatePnmFieldValue(windowName, fieldName, value, false);
	}

	public static void setFieldEnabledStatus(String fieldName, boolean enabled, String windowName)
	{
		XField field = getField(windowName, fieldName);
		if (null != field)
		{
			field.set_field_state(enabled ? 1 : 0);
			PnmField.setEditable(field, enabled);
		}
	}

	/** Switches the field to the list of its type with that id; a value the list lacks becomes its first, unless kept. */
	public static void setFieldEnumId(String fieldName, int enumId, String windowName, boolean makeCurrent,
		boolean disableToggle)
	{
		XField field = getField(windowName, fieldName);
		if (null != field)
		{
			ConfigMetadata.switchEnumList(field, enumId, disableToggle);
		}
	}

	/** Sets the range that an edit of the field is checked against; the callers give the maximum first. */
	public static void setFieldRange(String maxValue, String minValue, XField field, UIConfigField uiField)
	{
		if (null != field)
		{
			ConfigMetadata.setRange(field, maxValue, minValue);
		}
	}

	/** Marks the field as disabled (or not) by a dependency and sets its control editable or not. */
	public static void changeFieldEnabledStatusFromDependency(XField field, UIConfigField uiField, boolean enabled)
	{
		if (null != field)
		{
			field.setDisabledByDependency(!enabled);
		}
		if (null != uiField)
		{
			uiField.setEditable(enabled);
		}
	}

	public static void enableField(Object field, UIConfigField uiField, boolean fromDependency)
	{
		if (null != uiField)
		{
			uiField.setEditable(true);
		}
	}

	public static void disableField(XField field, UIConfigField uiField, boolean fromDependency)
	{
		if (null != uiField)
		{
			uiField.setEditable(false);
		}
	}

	public static void setNameParameter(UIConfigField uiField, String name)
	{
	}

	/**
	 * The group of controls of the frame's fields placed in that tab and group: row by row, each
	 * control (the row-th instance of its field) in its column, under the column labels (and their
	 * tips) where these are given, else beside its own label.
	 */
	public static Container createUIGroup(String tabName, String groupName, int groupId, NewGuiWindow window,
		Map locations, LinkedList labels, LinkedList tips)
	{
		JPanel group = new JPanel(new GridBagLayout());
		group.setBorder(BorderFactory.createTitledBorder(groupName));
		int rows = -1;
		int columns = -1;
		for (Object place : locations.keySet())
		{
			LocationInfo location = (LocationInfo) place;
			if (location.isIn(tabName, groupId))
			{
				rows = Math.max(rows, location.getRow());
				columns = Math.max(columns, location.getColumn());
			}
		}
		int width = (null == labels) ? 2 : 1;
		for (int column = 0; null != labels && column < labels.size(); column++)
		{
			JLabel label = new JLabel(String.valueOf(labels.get(column)));
			label.setToolTipText((null == tips || column >= tips.size()) ? null : String.valueOf(tips.get(column)));
			group.add(label, constraints(column + 1, 0));
		}
		for (int row = 0; row <= rows; row++)
		{
			for (int column = 0; column <= columns; column++)
			{
				Object fieldName = locations.get(new LocationInfo(tabName, groupId, row, column));
				UIConfigField control = (null == fieldName) ? null
					: ((UIConfigFieldsDistributor) window).getControlForField(fieldName.toString(), row);
				if (null != control)
				{
					group.add((Component) control.getLabel(), constraints(column * width, row + 1));
					group.add(control.getComponent(), constraints(column * width + 1, row + 1));
				}
			}
		}
		return group;
	}

	/** Shows the frame in the workspace of the main window. */
	public static void handleShowWindow(JInternalFrame frame)
	{
		EngineUtilities.getMainApplicationNavigator().updateWorkspace(frame, frame.getTitle());
		frame.setVisible(true);
	}

	public static boolean isMainMenuOpened()
	{
		return false;
	}

	/** Runs the computations that the fields of the windows (names) trigger. */
	public static void runAllDependencies(Object windows)
	{
		ConfigMetadata.runDependencies((Collection<String>) windows);
	}

	/** Gives each field that equals another the other's value. */
	public static void runEqualityDependencies(Object windows)
	{
		ConfigMetadata.runEqualities();
	}

	/** Writes the field's name and current value as a line of the report. */
	public static void printFieldNameValuePair(XField field, FileWriter writer) throws IOException
	{
		writer.write("<p>" + field.get_field_name() + " = " + field.get_current_value() + "</p>\n");
	}

	public static void showWarningMsgBox(String message, Object window)
	{
		JOptionPane.showMessageDialog(parentOf(window), message, null, JOptionPane.WARNING_MESSAGE);
	}

	public static void showErrorMsgBox(String message, Object window)
	{
		JOptionPane.showMessageDialog(parentOf(window), message, null, JOptionPane.ERROR_MESSAGE);
	}

	public static void showInfoMsgBox(String message, Object window)
	{
		JOptionPane.showMessageDialog(parentOf(window), message, null, JOptionPane.INFORMATION_MESSAGE);
	}

	public static boolean showConfirmBox(String message, Object window)
	{
		return JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(parentOf(window), message, null,
			JOptionPane.OK_CANCEL_OPTION);
	}

	public static boolean showYesNoBox(String message, String title, Object window)
	{
		return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(parentOf(window), message, title,
			JOptionPane.YES_NO_OPTION);
	}

	public static PnmDialog.DialogOption showYesNoBoxWithBreakOps(String message, String title, Object window)
	{
		int answer = JOptionPane.showConfirmDialog(parentOf(window), message, title, JOptionPane.YES_NO_OPTION);
		if (JOptionPane.YES_OPTION == answer)
		{
			return PnmDialog.DialogOption.YES_OR_OK_OPTION;
		}
		return (JOptionPane.NO_OPTION == answer) ? PnmDialog.DialogOption.NO_OPTION : PnmDialog.DialogOption.CLOSED_OPTION;
	}

	private static GridBagConstraints constraints(int x, int y)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(1, 4, 1, 4);
		return constraints;
	}

	private static Component parentOf(Object window)
	{
		return (window instanceof Component) ? (Component) window : null;
	}
}
