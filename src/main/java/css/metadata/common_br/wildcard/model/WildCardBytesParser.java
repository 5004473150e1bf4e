/*
 * Reads a big-endian binary wildcard image from an InputStream and fills a WildCardModel. The
 * image holds a header (checksum word, length integer, version word), then an input and an output
 * binary-group table, then wildcard tables read one after another until one is flagged as the
 * last. The stream and the WinRSS flag are kept in fields set by a constructor or setter, and they
 * must be set before parseModel runs. The flag changes how mode names are decoded and whether
 * binary-group entries are reported. The static readers are shared helpers that return -1 at end
 * of stream.
 */
package css.metadata.common_br.wildcard.model;

import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.DescriptionItem;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupItem;
import css.metadata.common_br.wildcard.adapter.binarygrp.InputGroupItem;
import css.metadata.common_br.wildcard.adapter.binarygrp.OutputGroupItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class WildCardBytesParser
{
	private static final CssLogger LOG = CssLogger.getCssLogger(WildCardBytesParser.class);
	
	/**
	 * True when the bytes come from a WinRSS codeplug text file. In that case parseWildCardTable
	 * reads the name as a plain description, and parseBinaryGroupTable reads its entries without
	 * reporting any of them.
	 */
	private boolean m_isWinRssInput = false;
	private InputStream m_input = null;
	
	public WildCardBytesParser()
	{
		this(null, false);
	}

	public WildCardBytesParser(InputStream in, boolean isWinRssInput)
	{
		m_input = in;
		m_isWinRssInput = isWinRssInput;
	}

	public void setWildCardInput(InputStream input, boolean isWinRssInput)
	{
		LOG.enter("setWildCardInput", input);
		m_input = input;
		m_isWinRssInput = isWinRssInput;
	}

	public void setWildCardInputFromFile(File file)
			throws FileNotFoundException, IOException, CodePlugParseError
	{
		FileReader reader = null;
		reader = new FileReader(file);
		// The wildcards section is copied into a string and wrapped in a new stream, so closing
		// the reader afterwards leaves m_input readable. A missing header or terminator raises
		// CodePlugParseError.
		m_input = WinRssCodeplugParser.getWildCardInput(reader);
		reader.close();
		m_isWinRssInput = true;
	}
	
	public void setWildCardInput(byte[] wildCardsBytes)
	{
		LOG.enter("setWildCardInput", wildCardsBytes);

		ByteArrayInputStream in = null;
		try
		{
			in = new ByteArrayInputStream(wildCardsBytes);
		}
		catch (Exception e)
		{
			LOG.error("handleWildcardFieldsInitializedEvent - exception occured while creating InputStream"
					+ "from wildcards bytes.");
		}

		// If creating the stream failed, in is still null here, so parseModel will only log that
		// no input is set.
		m_input = in;
		m_isWinRssInput = false;
	}
	
	// Read a 4-byte integer from the input stream
	// Returns -1 on EOF
	public static int readInteger(InputStream inputStream)
			throws IOException
	{
		int i;
		int b[] = new int[4];
		
		// All four bytes must be read. End of stream on any of them returns -1, and the bytes read
		// so far are consumed.
		for (i = 0; i < 4; i++) 
		{
			b[i] = inputStream.read();
			if (b[i] == -1) 
			{
				return -1;
			}
		}
		
		int out = 0;
		// Bytes are combined most significant first: 00 00 01 2C gives 300.
		out = out | (((b[0] << 24) & 0xFF000000));
		out = out | (((b[1] << 16) & 0xFF0000));
		out = out | (((b[2] << 8) & 0xFF00));
		out = out | ((b[3] & 0xFF));
		return out;
	}
	
	//read 2-byte integer from input stream
	//returns -1 on EOF
	public static int readWord(InputStream inputStream)
			throws IOException
	{
		int i;
		int b[] = new int[2];
		
		for (i = 0; i < 2; i++) 
		{
			b[i] = inputStream.read();
			if (b[i] == -1) 
			{
				return -1;
			}
		}
		
		int out = 0;
		// Big-endian, as with readInteger: 01 01 gives 257, the BINARY_VERSION that WildCardModel
		// writes.
		out = out | (((b[0] << 8) & 0xFF00));
		out = out | ((b[1] & 0xFF));
		
		return out;
	}
	
	public static String readString(InputStream inputStream, int strLen)
			throws IOException
	{
		StringBuffer strStorage = new StringBuffer();

		// Consumes exactly strLen bytes unless the stream ends first, in which case the text read
		// so far is returned. Each byte becomes the char of the same value, and zero bytes are
		// dropped wherever they appear.
		for (int i = 0; i < strLen; i++)
		{
			int readCode = -1;

			readCode = inputStream.read();
			if (readCode == -1)
			{
				return strStorage.toString();
			} 

			else
			{
				if ((char) readCode != 0)
					strStorage.append((char) readCode);
			}
		}
		return strStorage.toString();
	}
	
	public void parseModel(WildCardModel model)
			throws IOException
	{
		LOG.enter("parseModel");
		if (null != m_input)
		{
			// The order matches WildCardModel.serialize: checksum word, then the length integer
			// (payload size plus the 6 header bytes), then the version. An empty stream gives -1
			// here, which is not zero, so the length check is what rejects it.
			int storedChecksum = readWord(m_input);
			// checksum must not be zero
			if (0 == storedChecksum)
			{
				LOG.error("WildCardBytesParser: parseModel - checksum is zero.");
				throw new IOException("checksum is zero");
			}

			// The header alone takes 6 bytes, so a length of 6 or less leaves no payload; -1 at
			// end of stream also fails this test.
			int wildcardLen = readInteger(m_input);
			// length should always be bigger than 6
			if (wildcardLen <= 6)
			{
				LOG.error("WildCardBytesParser: parseModel - codeplug length field is invalid.");
				throw new IOException("codeplug length field is invalid");
			}

			// ignore version for now
			@SuppressWarnings("unused")
			int version = readWord(m_input);

			// parse input and output tables

			// Input Table
			parseBinaryGroupTable(m_input, model, true);
			// Output Table
			parseBinaryGroupTable(m_input, model, false);

			// Wildcards Section
			int counter = 0;
			boolean lastTable;
			// read tables until the one flagged as last
			do
			{
				WildCardTable table = new WildCardTable();
				// The last-table bit comes from the final command of each table. At end of stream
				// read() returns -1, which has that bit set, so the loop stops.
				lastTable = parseWildCardTable(m_input, table);
				model.addTable(table);
				// update reference values for each state
				table.setReferenceValuesFromTable(table);

			} while (!lastTable);
		}
		else
		{
			LOG.error("parseModel - the wildcards input has not been set.");
		}
	}

	/**
	 * Reads one table in fixed order: a 16-byte mode name, three state pairs (id word, raw value
	 * word), two condition bytes, then commands until one carries the last-entry bit. Returns that
	 * command's last-table bit.
	 */
	private boolean parseWildCardTable(InputStream input, WildCardTable table)
			throws IOException
	{
		LOG.enter("parseWildCardTable", input);

		String modeNameStr = readString(input, 16);

		if (false == m_isWinRssInput)
		{
			// look for single-letter mode
			if (modeNameStr.length() >= 1)
			{
				// For binary input the first character is the table type code and the rest is the
				// description. A name reading "Bmain" gives code "B" and description "main".
				table.setTableType(WildCardTable.Type.getByCode(modeNameStr.substring(0, 1)));
			}
			// look for extended mode name
			if (modeNameStr.length() > 1)
			{
				table.setDescription(modeNameStr.substring(1));
			}
		}
		else // handle win codeplug input file
		{
			// remove the first space when the mode name is longer than
			// 14 characters
			if (modeNameStr.length() > 14)
			{
				// This removes the first space found anywhere in the string, not only a leading
				// one.
				modeNameStr = modeNameStr.replaceFirst(" ", "");
			}
			// remove leading space
			table.setDescription(DescriptionItem.trimDescription(modeNameStr));
		}

		// Data fields (States)
		for (int i = 0; i < 3; i++)
		{
			int itemId = readWord(input);
			int rawValue = readWord(input);

			// An unknown id stores 65535 as the state code, which the condition loop below treats
			// as an invalid state; no value is stored for it.
			StateType type = StateType.createType(itemId);
			if (null != type)
			{
				table.setStateCode(i, itemId);
				table.setStateValue(i, type.getDisplayValue(rawValue));
			}
			else
			{
				table.setStateCode(i, 65535);
				LOG.error("parseWildCardTable - invalid state code: " + itemId);
			}
		}

		// Read conditions
		for (int i = 0; i < 2; i++)
		{
			// Condition i refers to state i + 1, so a condition tied to an invalid state, or with
			// a code that fails the check, is stored as 4 to disable it.
			byte conditionCode = (byte) input.read();
			if (true == ConditionType
					.isValidConditionCodeForCpl(conditionCode))
			{
				// disable the particular condition
				// if the state it refers to is invalid
				if (table.getStateCode(i + 1) != 65535)
				{
					table.setCondition(i, conditionCode);
				}
				else
				{
					table.setCondition(i, (byte) 4);
				}
			}
			else
			{
				// disable the particular condition
				// if its code is invalid
				table.setCondition(i, (byte) 4);

				LOG.error("parseWildCardTable - invalid condition code: "
						+ conditionCode);
			}
		}

		// Command(s)
		int actionNr = 0;
		int inactionNr = 0;

		boolean lastEntry = false;
		boolean lastTable = false;
		// Build Command(s)
		do
		{
			boolean isAction = false;

			// make command and add it as action or inaction

			int cmdFieldsByte = input.read();
			int cmdType = input.read();
			// reset flags
			lastEntry = false;
			lastTable = false;

			// Fields byte: 0x80 action rather than inaction, 0x40 last command of this table, 0x20
			// last table, 0x10 operand byte follows, 0x08/0x04 value size. For example, 0xC8 is an
			// action that ends the table, has no operand and carries a 2-byte value.
			isAction = (0 != (cmdFieldsByte & 0x80));
			lastEntry = (0 != (cmdFieldsByte & 0x40));
			lastTable = (0 != (cmdFieldsByte & 0x20));
			boolean isNextByteUsed = (0 != (cmdFieldsByte & 0x10));
			int nextByte = 0;
			int cmdValue = 0;
			int cmdValueSize = extractValueSize(cmdFieldsByte);

			// Wire order after the type byte: the optional operand byte, then a value of 0, 1 or 2
			// bytes. These are read before the command is built, so an unknown type still leaves
			// the stream aligned.
			if (isNextByteUsed)
			{
				nextByte = input.read();
			}

			if (cmdValueSize == 1)
			{
				cmdValue = input.read();
			}
			else if (cmdValueSize == 2)
			{
				cmdValue = readWord(input);
			}
			
			Command command = Command.makeCommand((byte)cmdType);
			if(null != command)
			{
				if (isNextByteUsed)
				{
					command.setOperand(nextByte);
				}
	
				// A size mismatch is only logged; the value was already read using the size given
				// in the fields byte.
				if (cmdValueSize != command.getValueSize())
				{
					LOG.error("parseWildCardTable - read value size: "
							+ cmdValueSize + " differs from expected size: "
							+ command.getValueSize());
				}
				if (cmdValueSize > 0) // 1 or 2
				{
					//mapping from serialized value to display value
					command.setValue(command.getType().getDisplayValue(cmdValue));
				}
	
				// Actions and inactions keep separate counters, so each list fills consecutive
				// slots from 0.
				if (true == isAction)
				{
					table.setAction(actionNr, command);
					++actionNr;
				}
				else // inaction
				{
					table.setInaction(inactionNr, command);
					++inactionNr;
				}
			} // !if
			else
			{
				LOG.error("parseWildCardTable - couldn't create command! code: "
						+ cmdType + " isAction: " + isAction);
			}
		} while (false == lastEntry);

		return lastTable;
	}

	private int extractValueSize(int cmdFieldsByte)
	{
		LOG.enter("extractValueSize", cmdFieldsByte);
		int valueSize = 0;

		// Bit 0x08 wins when both bits are set, giving size 2.
		boolean bit1 = (0 != (cmdFieldsByte & 0x08));
		boolean bit0 = (0 != (cmdFieldsByte & 0x04));
		if (bit1)
		{
			valueSize = 2;
		}
		else if (bit0)
		{
			valueSize = 1;
		}

		LOG.exit("extractValueSize", valueSize);
		return valueSize;
	}

	private void parseBinaryGroupTable(InputStream input, WildCardModel model,
			boolean isInput)
			throws IOException
	{
		// The count word is read for every input, and each entry word is consumed even when
		// nothing is reported, so the following table starts at the right offset.
		int numberOfTableEntries = readWord(input);
		// an empty table is an error
		if (numberOfTableEntries == 0)
		{
			LOG.error("WildCardBytesParser: parseBinaryGroupTable - length field is zero.");
			throw new IOException("Binary group table length field is zero");
		}

		int serializationCode;

		// Report tables items found to the
		// model
		Set<Integer> visited = new HashSet<Integer>();
		for (int idx = 0; idx < numberOfTableEntries; idx++)
		{
			serializationCode = readWord(input);
			// model widget ignores repeated entries, so do the same here
			if (false == m_isWinRssInput && false == visited.contains(serializationCode))
			{
				BinaryGroupItem item;
				if (true == isInput)
					item = InputGroupItem
							.createItemFromSerializedSlot(serializationCode);
				else
					item = OutputGroupItem
							.createItemFromSerializedSlot(serializationCode);

				// Codes the factory rejects are skipped but still marked as visited, so a repeat
				// of them is skipped too.
				if (null != item)
				{
					model.setBinaryGroup(item);
				}

				visited.add(serializationCode);
			} // !if
		} // !for
	}

	private void parseInputTable(InputStream input, WildCardModel model)
			throws IOException
	{
		int numberOfTableEntries = readWord(input);

		int serializationCode;

		// Report tables items found to the
		// model
		Set<Integer> visited = new HashSet<Integer>();
		for (int idx = 0; idx < numberOfTableEntries; idx++)
		{
			serializationCode = readWord(input);
			// model widget ignores repeated entries, so do the same here
			if (false == visited.contains(serializationCode))
			{
				InputGroupItem item = InputGroupItem
						.createItemFromSerializedSlot(serializationCode);

				if (null != item)
				{
					model.setBinaryGroup(item);
				}

				visited.add(serializationCode);
			} // !if
		} // !for
	}
	
	public boolean getExpandedModeFromFile(File file)
			throws IOException
	{
		// Reads 166 values from the codeplug stream, then tests bit 0x8 of the next value for the
		// expanded-mode flag.
		return WinRssCodeplugParser.isWildcardsModeExpanded(new FileReader(file));
	}
}
