package css.core.protocol.ascii;

import css.core.service.NotFoundException;
import css.core.util.CssConstants;

import pnm.util.Audit;

/**
 * <p>
 * This class functions essentially like a two-dimensional array. Unlike an ArrayList, since the data within
 * the table is intended to be static in nature, the array size doesn't need to grow to accommodate
 * additional entries. However, this is not a simple two-dimensional array given the number of methods and
 * access patterns specific to the data stored here. A simple visual representation of the array/table is
 * below, the numbers representing the column indexes when the elements are retrieved from the
 * AsciiCmdParsingRules. Column 0 holds the Integer key, the other columns hold Strings.
 * </p>
 * +--------+--------+-------+---------+--------+ | 0 | 1 | 2 | 3 | 4 | +--------+--------+-------+---------+--------+
 * | Integer| String | String| String | String |
 * +--------+--------+-------+---------+--------+ | Integer| String | String| String | String |
 * +--------+--------+-------+---------+--------+ | Integer| String | String| String | String |
 * +--------+--------+-------+---------+--------+
 * 
 * 
 */
public class AsciiCmdParsingRules implements CssConstants {

	/** Column for the key value index.*/
	static final int KEY_INDEX = 0;

	/** Column for the command string index.*/
	static final int CMD_INDEX = 1;

	/** Column for the reply string index.*/
	static final int REPLY_INDEX = 2;

	/** Column for the pre-command promptMode string index.*/
	static final int PROMPT_PRE_MODE_INDEX = 3;

	/** Column for the promptMode string index.*/
	static final int PROMPT_MODE_INDEX = 4;

	/**
	 * The table of key/command/reply/promptMode rows.
	 */
	private Object[][] m_asciiCmdsRulesTable;

	/**
	 * Constructor takes the key/command/reply/promptMode table.
	 * 
	 * @param g_asciiCmdsRulesTable
	 *            the rules table to use
	 */
	public AsciiCmdParsingRules(Object[][] g_asciiCmdsRulesTable) {
		Audit.audit(1011, this.toString(), "Enter AsciiCmdParsingRules: arguments: g_asciiCmdsRulesTable ="
				+ g_asciiCmdsRulesTable);

		// A null table is only logged, not rejected; every later accessor dereferences the table
		// and will then throw NullPointerException.
		if (g_asciiCmdsRulesTable == null) {
			Audit.audit(1001, this.toString(), "AsciiCmdParsingRules: g_asciiCmdsRulesTable = null");
		}
		this.m_asciiCmdsRulesTable = g_asciiCmdsRulesTable;

		Audit.audit(1012, this.toString(), "Exit AsciiCmdParsingRules ");
	}

	/**
	 * getIndex method iterates through elements in this implementation table to find given g_protocolKey .
	 * 
	 * @param g_protocolKey
	 *            key to search in the implementation table
	 * @return the row index for the given g_protocolKey
	 * @throws NotFoundException
	 *             Throws NotFoundException exception when the ASCII key value is not supported by the
	 *             implementation table.
	 */
	public int getIndex(int g_protocolKey) throws NotFoundException {
		int returnIndex = 0;
		Integer keyVal = null;

		Audit.audit(1011, this.toString(), "Enter getIndex: arguments: g_protocolKey =" + g_protocolKey);

		// A linear scan returns the first matching row, so if a key appears twice the later row is
		// never reachable. Cost grows with table size on each lookup.
		for (int i = 0; i < m_asciiCmdsRulesTable.length; i++) {
			// Column 0 must hold an Integer; any other type there throws ClassCastException here
			// rather than being skipped.
			keyVal = (Integer) m_asciiCmdsRulesTable[i][KEY_INDEX];
			// Rows with a null key are logged and skipped, so they can still be read by index but
			// never found by key.
			if (keyVal == null) {
				Audit.audit(1001, this.toString(), "getIndex key value = null  in row:" + i);
			} else {
				if (keyVal.intValue() == g_protocolKey) {
					returnIndex = i;
					Audit.audit(1012, this.toString(), "Exit getIndex: return " + returnIndex);
					return returnIndex;
				}
			}
		}

		// An unknown key throws instead of returning a sentinel, so the row-based getters below
		// are only reached with an index that really exists, or one chosen by the caller.
		throw new NotFoundException("There is no index for g_protocolKey:" + g_protocolKey
				+ "in getIndex method");
	}

	/**
	 * getCmd method fetches a Command string by the give index
	 * 
	 * @param g_index
	 *            index in the implementation table
	 * @return Command string for the given g_index if g_index is not within the valid range, return null.
	 */
	public String getCmd(int g_index) {
		String cmd = null;

		Audit.audit(1011, this.toString(), "Enter getCmd: arguments: g_index =" + g_index);

		// Only the row index is range-checked; a row shorter than five columns still throws
		// ArrayIndexOutOfBoundsException, and a non-String cell throws ClassCastException.
		if ((g_index >= 0) && (g_index < m_asciiCmdsRulesTable.length)) {
			cmd = (String) m_asciiCmdsRulesTable[g_index][CMD_INDEX];
		} else {
			// Out-of-range indexes return null, which is the same result as a row whose cell is
			// null, so a null return does not by itself mean a bad index.
			Audit.audit(1001, this.toString(), "getCmd: index out of range =" + g_index);
		}

		Audit.audit(1012, this.toString(), "Exit getCmd: return " + cmd);
		return cmd;
	}

	/**
	 * getReply method fetches a Reply string by the give index
	 * 
	 * @param g_index
	 *            index in the implementation table
	 * @return Reply string for the given g_index * if g_index is not within the valid range, return null.
	 */
	public String getReply(int g_index) {
		String reply = null;

		Audit.audit(1011, this.toString(), "Enter getReply: arguments: g_index =" + g_index);

		// Same rule as getCmd: row bounds checked, column width and cell type not.
		if ((g_index >= 0) && (g_index < m_asciiCmdsRulesTable.length)) {
			reply = (String) m_asciiCmdsRulesTable[g_index][REPLY_INDEX];
		} else {
			Audit.audit(1001, this.toString(), "getReply: index out of range =" + g_index);
		}

		Audit.audit(1012, this.toString(), "Exit getReply: return " + reply);
		return reply;
	}

	/**
	 * Fetches a prePromptMode String by the given index. The prePromptMode value indicates the state of CLI
	 * available before the Command has been typed. For example, if this is a login command, the prePromptMode
	 * value might be set to "username".
	 * <p>
	 * 
	 * @param g_index
	 *            index in the implementation table
	 * @return prePromptMode String for the given g_index * if g_index is not within the valid range, return
	 *         null.
	 */
	public String getPreCmdPromptMode(int g_index) {
		String prePromptMode = null;

		Audit.audit(1011, this.toString(), "Enter getPreCmdPromptMode: arguments: g_index =" + g_index);

		// Same rule as getCmd: row bounds checked, column width and cell type not.
		if ((g_index >= 0) && (g_index < m_asciiCmdsRulesTable.length)) {
			prePromptMode = (String) m_asciiCmdsRulesTable[g_index][PROMPT_PRE_MODE_INDEX];
		} else {
			Audit.audit(1001, this.toString(), "getPreCmdPromptMode: index out of range =" + g_index);
		}

		Audit.audit(1012, this.toString(), "Exit getPreCmdPromptMode: return " + prePromptMode);
		return prePromptMode;
	}

	/**
	 * Fetches a promptMode String by the given index. The promptMode value indicates the state of CLI
	 * available after the command has been typed.
	 * <p>
	 * 
	 * @param g_index
	 *            index in the implementation table
	 * @return promptMode String for the given g_index * if g_index is not within the valid range, return
	 *         null.
	 */
	public String getCmdPromptMode(int g_index) {
		String postPromptMode = null;

		Audit.audit(1011, this.toString(), "Enter getCmdPromptMode: arguments: g_index =" + g_index);

		// Same rule as getCmd: row bounds checked, column width and cell type not.
		if ((g_index >= 0) && (g_index < m_asciiCmdsRulesTable.length)) {
			postPromptMode = (String) m_asciiCmdsRulesTable[g_index][PROMPT_MODE_INDEX];
		} else {
			Audit.audit(1001, this.toString(), "getCmdPromptMode: index out of range =" + g_index);
		}

		Audit.audit(1012, this.toString(), "Exit getCmdPromptMode: return " + postPromptMode);
		return postPromptMode;
	}

	/**
	 * Return number of implemented keys in this table.
	 * 
	 * @return number of implemented keys.
	 */
	public int getTotalNumberOfKeys() {
		int result = 0;

		Audit.audit(1011, this.toString(), "Enter getTotalNumberOfKeys:");

		// This counts every row, including rows whose key is null and so cannot be found by
		// getIndex; a table of 5 rows with one null key reports 5, not 4.
		result = m_asciiCmdsRulesTable.length;

		Audit.audit(1012, this.toString(), "Exit getTotalNumberOfKeys: return " + result);
		return result;
	}
}
