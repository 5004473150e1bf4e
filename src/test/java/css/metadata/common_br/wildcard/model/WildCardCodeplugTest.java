package css.metadata.common_br.wildcard.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.EnumSet;

import org.junit.Test;

/**
 * The wildcard section of a base radio codeplug, as the wildcard editor handles it: the bytes
 * read from the device are parsed into tables, the tables are written back as bytes, and each
 * table shows what was changed against the reference copy taken when it was read.
 */
public class WildCardCodeplugTest
{
	private static WildCardModel newModel()
	{
		// Both the written and the parsed model allow every state and every command.
		return new MSBR3600WildCardModel(EnumSet.allOf(WildcardState.class), EnumSet.allOf(WildcardCommand.class));
	}

	/** A model holding the predefined tables of several kinds: states, values, operands, conditions. */
	private static WildCardModel predefinedModel()
	{
		WildCardModel model = newModel();
		// Default, main, TRC (for 0) and phone patch tables between them cover states with values,
		// operands and conditions.
		for (WildCardTable[] tables : new WildCardTable[][] {model.getDefaultTables(),
				PredefinedTablesStorage.getMainTables(), PredefinedTablesStorage.getTRCTables(0),
				PredefinedTablesStorage.getPhonePatchTables()})
		{
			for (WildCardTable table : tables)
			{
				model.addTable(table);
			}
		}
		return model;
	}

	private static byte[] serialize(WildCardModel model) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		model.serialize(out);
		return out.toByteArray();
	}

	private static WildCardModel parse(byte[] bytes) throws IOException
	{
		WildCardBytesParser parser = new WildCardBytesParser();
		parser.setWildCardInput(bytes);
		WildCardModel model = newModel();
		parser.parseModel(model);
		return model;
	}

	@Test
	public void bytesParseBackToTheSameTables() throws IOException
	{
		WildCardModel model = predefinedModel();
		byte[] bytes = serialize(model);

		// header: a checksum of everything after it, then the length of the whole section
		assertEquals(bytes.length, WildCardBytesParser.readInteger(new ByteArrayInputStream(bytes, 2, 4)));
		// The checksum covers everything from offset 2 to the end and is masked to 16 bits to
		// match the word at offset 0.
		assertEquals(WildcardUtility.checksum(Arrays.copyOfRange(bytes, 2, bytes.length)) & 0xFFFF,
				WildCardBytesParser.readWord(new ByteArrayInputStream(bytes)));

		WildCardModel parsed = parse(bytes);

		assertEquals(model.getTablesCount(), parsed.getTablesCount());
		for (int i = 0; i < model.getTablesCount(); i++)
		{
			WildCardTable expected = model.getTable(i);
			WildCardTable actual = parsed.getTable(i);
			assertEquals(expected.getDescription(), actual.getDescription());
			assertEquals(expected.getTableType(), actual.getTableType());
			for (int s = 0; s < 3; s++)
			{
				assertEquals(expected.getStateCode(s), actual.getStateCode(s));
				// only a state that has a value carries one through the bytes
				if (StateType.createType(actual.getStateCode(s)).hasValue())
				{
					assertEquals(expected.getStateValue(s), actual.getStateValue(s));
				}
			}
			for (int c = 0; c < 2; c++)
			{
				// a condition joining an unused state is dropped, an empty one goes out as AND
				byte condition = expected.getCondition(c);
				// Condition c joins state c and state c + 1, so it is the later state that decides
				// whether the condition is dropped.
				assertEquals(StateType.EMPTY_STATE_CODE == expected.getStateCode(c + 1) ? ConditionType.EMPTY
						: ConditionType.isValidConditionCodeForCpl(condition) ? condition
						: ConditionType.DEFAULT_CPL_CONDITION_CODE, actual.getCondition(c));
			}
			// a table without commands comes back without any
			assertEquals(expected.getActions(), actual.getActions());
			assertEquals(expected.getInactions(), actual.getInactions());
		}
		// what is read from the device goes back unchanged
		byte[] read = serialize(parsed);
		// The second round trip is compared with the first rather than with the original bytes,
		// since the first parse may change conditions and state values.
		assertArrayEquals(read, serialize(parse(read)));
	}

	@Test
	public void corruptedSectionIsRefused() throws IOException
	{
		byte[] bytes = serialize(predefinedModel());

		byte[] noChecksum = bytes.clone();
		// Zeroing the checksum word alone is enough to make the section unreadable.
		noChecksum[0] = 0;
		noChecksum[1] = 0;
		byte[] badLength = bytes.clone();
		// The length field is rewritten so it no longer matches the section size.
		Arrays.fill(badLength, 2, 6, (byte) 0);
		badLength[5] = 6;
		// the input binary group table follows the 2-byte version: no entries
		byte[] emptyInputTable = bytes.clone();
		// Bytes 6 and 7 hold the version, so bytes 8 and 9 are the entry count of the input binary
		// group table.
		emptyInputTable[8] = 0;
		emptyInputTable[9] = 0;

		for (byte[] corrupted : new byte[][] {noChecksum, badLength, emptyInputTable})
		{
			try
			{
				parse(corrupted);
				fail("corrupted wildcard bytes must not parse");
			}
			catch (IOException e)
			{
				// the editor falls back to one empty table on this
			}
		}
	}

	/**
	 * Returns the first table whose description matches exactly, and fails the test if there is
	 * none.
	 */
	private static WildCardTable find(WildCardModel model, String description)
	{
		for (int i = 0; i < model.getTablesCount(); i++)
		{
			if (description.equals(model.getTable(i).getDescription()))
			{
				return model.getTable(i);
			}
		}
		throw new AssertionError("no table " + description);
	}

	@Test
	public void changedTableShowsAgainstItsReference() throws IOException
	{
		WildCardModel parsed = parse(serialize(predefinedModel()));
		// An indicator is 0 while a part matches the table's reference copy and 1 once it differs.
		StateIndicatorHandler states = new StateIndicatorHandler();
		CommandIndicatorHandler commands = new CommandIndicatorHandler();

		// state 0 of this table is the TRC function tone, a state with a value
		WildCardTable trc = find(parsed, "Channel 1");
		assertEquals(WildcardState.TRC_FUNCTION_TONE.getCode(), trc.getStateCode(0));
		states.calculateIndicators(trc, 0);
		assertEquals("0 0", states.getStateInd() + " " + states.getValueInd());
		// Changing only the value sets the value indicator and leaves the state indicator at 0.
		trc.setStateValue(0, trc.getStateValue(0) + 1);
		states.calculateIndicators(trc, 0);
		assertEquals("0 1", states.getStateInd() + " " + states.getValueInd());
		trc.setStateCode(0, WildcardState.CURRENT_CHANNEL.getCode());
		states.calculateIndicators(trc, 0);
		assertEquals("1 1", states.getStateInd() + " " + states.getValueInd());

		// action 1 of this table waits 500 ms
		WildCardTable tones = find(parsed, "MAIN/STANDBY15");
		Command wait = tones.getActions().get(1);
		assertEquals(WildcardCommand.WAIT_MSEC.getCode(), wait.getType().getCode());
		assertEquals(500, wait.getValue());
		commands.calculateIndicators(wait, tones.getRefTable().getActions(), 1);
		assertEquals("0 0", commands.getCommandInd() + " " + commands.getValueInd());
		// the reference keeps its own copy of the command
		wait.setValue(750);
		commands.calculateIndicators(wait, tones.getRefTable().getActions(), 1);
		assertEquals("0 1", commands.getCommandInd() + " " + commands.getValueInd());
		Command output = new Command(CommandType.createType(WildcardCommand.SET_OUTPUT.getCode()));
		tones.setAction(1, output);
		commands.calculateIndicators(output, tones.getRefTable().getActions(), 1);
		assertEquals(1, commands.getCommandInd());

		// applying the changes makes them the new reference
		trc.setReferenceValuesFromTable(trc);
		tones.setReferenceValuesFromTable(tones);
		states.calculateIndicators(trc, 0);
		commands.calculateIndicators(output, tones.getRefTable().getActions(), 1);
		assertEquals("0 0 0 0", states.getStateInd() + " " + states.getValueInd() + " "
				+ commands.getCommandInd() + " " + commands.getValueInd());
	}
}
