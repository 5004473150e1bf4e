/*
 * Supplies the generic wildcard model with its state and command sets through the superclass
 * constructor. It also provides a fixed set of default tables described by static WcTableData
 * entries.
 */
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.StateModel;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.util.Set;

/**
 * Definition of all IR3600 specific data that is required by the generic wildcard model.
 */
public class IR3600WildCardModel extends WildCardModel {
	/**
	 * Two predefined descriptions: "RD STAT-RX ACT" on RX_QUALIFIERS_MET, using SET_OUTPUT and
	 * CLEAR_OUTPUT, and "Tx Inhibit" on INPUT_3, using TX_INHIBIT and TX_ENABLE. Commands are
	 * referred to by the names getName returns for operand byte -1.
	 */
	private static WcTableData[] DEFAULT_IRBR3600_TABLES = {
			new WcTableData(
					"RD STAT-RX ACT",
					new String[]{WildcardState.RX_QUALIFIERS_MET.toString()},
					null,
					null,
					new String[]{WildcardCommand.SET_OUTPUT.getName((byte) -1)},
					new int[]{7},
					null,
					new String[]{WildcardCommand.CLEAR_OUTPUT.getName((byte) -1)},
					new int[]{7},
					null
			),
			new WcTableData(
					"Tx Inhibit",
					new String[]{WildcardState.INPUT_3.toString()},
					new String[]{WildcardCommand.TX_INHIBIT.getName((byte) -1)},
					new String[]{WildcardCommand.TX_ENABLE.getName((byte) -1)}
			)
	};

	public IR3600WildCardModel(Set<? extends StateModel> states, Set<? extends CommandModel> commands) {
        super(states, commands);
	}

	@Override
	public WildCardTable[] getDefaultTables() {
		// Converts the static descriptions into tables of the default table type through
		// PredefinedTablesStorage on each call.
		return PredefinedTablesStorage.createPredefinedWildcardTables(DEFAULT_IRBR3600_TABLES, WildCardTable.Type.DEFAULT_TABLE_TYPE);
	}
}
