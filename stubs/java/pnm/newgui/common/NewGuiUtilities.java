// Stand-in for the absent host engine (pnm.newgui.common): helpers of the custom editor frames.
// Fields are looked up among the XField records by window and field name; messages are shown
// with JOptionPane. No dependency runner or form builder is behind this stand-in, so the calls
// that need one return.
package pnm.newgui.common;

import java.awt.Component;
import java.awt.Container;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import pnm.config.configwindow.XField;
import pnm.ui.PnmDialog;
import pnm.ui.UIConfigField;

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

	public static void updatePnmFieldValue(String windowName, String fieldName, String value, boolean processChange)
	{
		XField field = getField(windowName, fieldName);
		if (null != field)
		{
			field.set_current_value(value);
		}
	}

	public static void updatePnmFieldValueSilent(String windowName, String fieldName, String value)
	{
		updatePnmFieldValue(windowName, fieldName, value, false);
	}

	public static void setFieldEnabledStatus(String fieldName, boolean enabled, String windowName)
	{
	}

	public static void setFieldEnumId(String fieldName, int enumId, String windowName, boolean makeCurrent,
		boolean disableToggle)
	{
	}

	public static void setFieldRange(String rangeTableName, String rangeId, XField field, UIConfigField uiField)
	{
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

	public static Container createUIGroup(String tabName, String groupName, int groupId, NewGuiWindow window,
		Map locations, LinkedList labels, LinkedList tips)
	{
		return new JPanel();
	}

	public static void handleShowWindow(JInternalFrame frame)
	{
		frame.setVisible(true);
	}

	public static boolean isMainMenuOpened()
	{
		return false;
	}

	public static void runAllDependencies(Object windows)
	{
	}

	public static void runEqualityDependencies(Object windows)
	{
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

	private static Component parentOf(Object window)
	{
		return (window instanceof Component) ? (Component) window : null;
	}
}
