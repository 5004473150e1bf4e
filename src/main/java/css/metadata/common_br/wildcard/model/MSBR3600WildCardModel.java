/*
 * Supplies the seven default wildcard tables for this model variant. A static array of WcTableData
 * entries describes each table: its description, the state names that trigger it, and the command
 * names run when it is active and inactive. Some entries also carry condition bytes and command
 * values. getDefaultTables passes that array with the default table type to
 * PredefinedTablesStorage, which builds the WildCardTable objects, while the constructor only
 * forwards the state and command model sets to the superclass.
 */
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.StateModel;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.util.Set;

public class MSBR3600WildCardModel extends WildCardModel{

    /**
     * Passed to every WildcardCommand.getName call in the table definitions below; what the
     * argument selects is decided inside getName.
     */
    private static final byte EMPTY = (byte)-1;
    /**
     * Literal command names for entries with no WildcardCommand constant; when a table is filled,
     * CommandType.getCodeFromName resolves them, and a name that yields no command logs an error
     * and skips the remaining commands of that list.
     */
    private static final String CMD_FAILSOFT_ON = "Failsoft ON";
    private static final String CMD_FAILSOFT_NORM = "Failsoft Normal";
    /**
     * Literal state names; StateType.getCodeFromName maps a name outside the initialized state set
     * to the EMPTY state code.
     */
    private static final String CONTROL_CHANNEL = "Control Channel";
    private static final String FAILSOFT = "Failsoft";

    public MSBR3600WildCardModel(Set<? extends StateModel> statesModels, Set<? extends CommandModel> commandModels) {
        super(statesModels, commandModels);
    }

    /**
     * Array order gives the order of the default tables. The ten-argument entries spell out
     * values: for RD STAT-RX ACT, two states with condition byte 1, and SET_OUTPUT and
     * CLEAR_OUTPUT both get value 7. A value is applied only when the command type has one and the
     * entry is non-zero.
     */
    private static WcTableData[] DEFAULT_MSBR3600_TABLES = {
        new WcTableData(
                "In-cabinet RPT",
                new String[]{WildcardState.INPUT_6.toString()},
                new String[]{WildcardCommand.IN_CABINET_REPEAT_ON.getName(EMPTY)},
                new String[]{WildcardCommand.IN_CABINET_REPEAT_OFF.getName(EMPTY)}
                ),
        new WcTableData(
                "Ext. Failsoft",
                new String[]{WildcardState.INPUT_1.toString()},
                new String[]{CMD_FAILSOFT_ON},
                new String[]{CMD_FAILSOFT_NORM}
                ),
        new WcTableData(
                "External PTT",
                new String[]{WildcardState.INPUT_5.toString()},
                new String[]{WildcardCommand.KEY_FROM_WIDEBAND.getName(EMPTY)},
                new String[]{WildcardCommand.DEKEY_FROM_WIDEBAND.getName(EMPTY)}
                ),
        new WcTableData(
                "RD STAT-RX ACT",
                new String[]{WildcardState.RX_QUALIFIERS_MET.toString(), CONTROL_CHANNEL},
                null,
                new byte[]{1},
                new String[]{WildcardCommand.SET_OUTPUT.getName(EMPTY)},
                new int[]{7},
                null,
                new String[]{WildcardCommand.CLEAR_OUTPUT.getName(EMPTY)},
                new int[]{7},
                null
                ),
        new WcTableData(
                "Tx Inhibit",
                new String[]{WildcardState.INPUT_3.toString()},
                new String[]{WildcardCommand.TX_INHIBIT.getName(EMPTY)},
                new String[]{WildcardCommand.TX_ENABLE.getName(EMPTY)}
                ),
        new WcTableData(
                "Failsoft Ind.",
                new String[]{FAILSOFT},
                null,
                null,
                new String[]{WildcardCommand.SET_OUTPUT.getName(EMPTY)},
                new int[]{1},
                null,
                new String[]{WildcardCommand.CLEAR_OUTPUT.getName(EMPTY)},
                new int[]{1},
                null
                ),
        new WcTableData(
                "Rx Inhibit",
                new String[]{WildcardState.INPUT_7.toString()},
                new String[]{WildcardCommand.RX_WIRELINE_INHIBIT.getName(EMPTY)},
                new String[]{WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY)}
                ),
    };

    /**
     * @return 7 default WildCard tables.
     */
    @Override
    public WildCardTable[] getDefaultTables() {
        // The same static array is handed over on every call, so each call builds its tables from
        // identical data.
        return PredefinedTablesStorage.
                createPredefinedWildcardTables(DEFAULT_MSBR3600_TABLES,
                        WildCardTable.Type.DEFAULT_TABLE_TYPE);
    }
}
