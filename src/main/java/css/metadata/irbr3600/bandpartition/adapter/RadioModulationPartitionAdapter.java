/*
 * Configures BandPartitionAdapter for the radio-modulation partition table. It supplies the table
 * name "radio_mod_partition_group", the column names for block id, row status, lower and upper
 * bounds and the modulation field, and the two mode strings, with "Analog" as the default and
 * "ASTRO" as the other value.
 */
package css.metadata.irbr3600.bandpartition.adapter;

public class RadioModulationPartitionAdapter extends BandPartitionAdapter
{
    private static final String VAL_ASTRO_MOD_AS_STRING = "ASTRO";
    private static final String VAL_ANALOG_MOD_AS_STRING = "Analog";
    private static final String TABLE_NAME_RADIOMOD = "radio_mod_partition_group";

    // simple getters:
    @Override
    String getTableName()  {
        return TABLE_NAME_RADIOMOD;
    }
    @Override
    String getBlockIdFieldName() {
        return "irBR3600RadioModulationID";
    }
    @Override
    String getBlockStatusFieldName() {
        return "irBR3600RadioModulationRowStatus";
    }
    @Override
    String getLowIdFieldName() {
        return "irBR3600RadioModulationLower";
    }
    @Override
    String getHighIdFieldName() {
        return "irBR3600RadioModulationUpper";
    }
    @Override
    String getBlockModeFieldName() {
        return "irBR3600RadioModulation";
    }
    @Override
    String getBlockModeValueDefault() {
        return VAL_ANALOG_MOD_AS_STRING;
    }
    @Override
    String getBlockModeValueNotDefault() {
        return VAL_ASTRO_MOD_AS_STRING;
    }

    // control methods:
    @Override
    public boolean isInSubbandMode()  {
        // Always false here, unlike FullSubBandPartitionAdapter, which reports sub-band mode.
        return false;
    }
}
