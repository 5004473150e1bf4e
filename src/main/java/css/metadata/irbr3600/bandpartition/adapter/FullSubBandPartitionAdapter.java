/*
 * Configures BandPartitionAdapter for the sub-band partition table. It supplies the table name
 * "band_partition_group", the column names for block id, row status, lower and upper bounds and
 * the restricted flag, and the two mode strings, with "Full Band" as the default and "Sub Band" as
 * the other value.
 */
package css.metadata.irbr3600.bandpartition.adapter;

public class FullSubBandPartitionAdapter extends BandPartitionAdapter
{

    private static final String VAL_FULLBAND_AS_STRING = "Full Band";
    private static final String VAL_SUBBAND_AS_STRING = "Sub Band";
    private static final String TABLE_NAME_SUBBAND = "band_partition_group";

    // simple getters:
    @Override
    String getTableName()  {
        return TABLE_NAME_SUBBAND;
    }
    @Override
    String getBlockIdFieldName() {
        return "irBR3600SubBandElementID";
    }
    @Override
    String getBlockStatusFieldName() {
        return "irBR3600SubBandRowStatus";
    }
    @Override
    String getLowIdFieldName() {
        return "irBR3600SubBandLower";
    }
    @Override
    String getHighIdFieldName() {
        return "irBR3600SubBandUpper";
    }
    @Override
    String getBlockModeFieldName() {
        return "irBR3600SubBandRestricted";
    }
    @Override
    String getBlockModeValueDefault() {
        return VAL_FULLBAND_AS_STRING;
    }
    @Override
    String getBlockModeValueNotDefault() {
        return VAL_SUBBAND_AS_STRING;
    }

    // control methods:
    @Override
    public boolean isInSubbandMode()  {
        // Always true here, which sets this adapter apart from RadioModulationPartitionAdapter.
        return true;
    }    
}
