/*
 * Wraps one band-partition block (its id, low and high hex bounds and mode) as a SkeletonItem that
 * converts into a small PartitionTreeItem tree. The constructor stores the four values in an
 * EnumMap keyed by Column and resolves each column's display label through the adapter. convert
 * builds the block node. convertChilds then asks each Column returned by getRelations to convert
 * itself against this block, and each column reads its label and value back from the block's
 * labels and values. Equality and hashing depend only on the stored values, not on the labels.
 */
package css.metadata.irbr3600.bandpartition.adapter;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.cplconverter.cpl.model.translator.SkeletonItem;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Block
    implements SkeletonItem<Void, PartitionTreeItem>
{
    private static final String LABEL = "Block";

    private Labels labels = new Labels();

    /**
     * Filled only in the constructor, with one entry per Column; the ID entry doubles as the
     * block's index and node name.
     */
    private Map<Column, String> values =
        new EnumMap<Column, String>(Column.class);

    private class Labels
    {
        private String blockIdColumnLabel;

        private String lowHexColumnLabel;

        private String highHexColumnLabel;

        private String modeColumnLabel;
    }

    /**
     * Each constant turns one column of a given Block into a leaf node: the internal name is the
     * constant name, the name is the cached column label and the value is the stored string. For
     * example, LOW_HEX of a block built with "0A" yields a leaf with internal name "LOW_HEX" and
     * value "0A".
     */
    private static enum Column implements SkeletonItem<Block, PartitionTreeItem>
    {
        ID {
            @Override
            protected String getLabel(Block instance) {
                return instance.labels.blockIdColumnLabel;
            }

            @Override
            protected String getValue(Block instance) {
                return instance.values.get(this);
            }
        },
        LOW_HEX {
            @Override
            protected String getLabel(Block instance) {
                return instance.labels.lowHexColumnLabel;
            }

            @Override
            protected String getValue(Block instance) {
                return instance.values.get(this);
            }
        },
        HIGH_HEX {
            @Override
            protected String getLabel(Block instance) {
                return instance.labels.highHexColumnLabel;
            }

            @Override
            protected String getValue(Block instance) {
                return instance.values.get(this);
            }
        },
        MODE {
            @Override
            protected String getLabel(Block instance) {
                return instance.labels.modeColumnLabel;
            }

            @Override
            protected String getValue(Block instance) {
                return instance.values.get(this);
            }
        };

        @Override
        public PartitionTreeItem convert(TreeItem context, Block instance) {
            PartitionTreeItem result = new PartitionTreeItem();
            result.setInternalName(getIndex());
            result.setName(getLabel(instance));
            result.setValue(getValue(instance));
            return  result;
        }

        protected abstract String getLabel(Block instance);

        protected abstract String getValue(Block instance);

        @Override
        public String getIndex() {
            return name();
        }

        /**
         * Leaf columns have no children; a new empty set is returned on each call.
         */
        public Set<? extends SkeletonItem<?,?extends TreeItem>> getRelations() {
            return new HashSet<SkeletonItem<?,?extends TreeItem>>();
        }
    }

    /**
     * Integer.valueOf with radix 16 throws NumberFormatException for a bound that is not hex or
     * does not fit a signed int, so no Block is created from such input; for example "7FFFFFFF"
     * passes but "80000000" fails.
     */
    public Block(BandPartitionAdapter adapter, int blockId,
            String lowHex, String highHex, String mode)
    {
        // validates that both bounds are hexadecimal numbers
        Integer.valueOf(lowHex, 16);
        Integer.valueOf(highHex, 16);

        values.put(Column.ID, Integer.toString(blockId));
        values.put(Column.LOW_HEX, lowHex);
        values.put(Column.HIGH_HEX, highHex);
        values.put(Column.MODE, mode);

        // Labels are resolved once, at construction; the Column conversions only read these cached
        // strings.
        labels.blockIdColumnLabel = adapter.getLabelFromCode("css_024.irbr3600_band_partition.irBR3600BandPartBlockId");
        labels.lowHexColumnLabel = adapter.getLabelFromCode("css_024.irbr3600_band_partition.irBR3600BandPartIdLow");
        labels.highHexColumnLabel = adapter.getLabelFromCode("css_024.irbr3600_band_partition.irBR3600BandPartIdHi");
        labels.modeColumnLabel = adapter.getLabelFromCode(adapter.COL_CODE_MODE);
    }

    /**
     * Builds the block node: internal name and name are both the block id, the label is the fixed
     * "Block", and the Void argument is ignored.
     */
    @Override
    public PartitionTreeItem convert(TreeItem context, Void instance) {
        PartitionTreeItem result = new PartitionTreeItem();
        result.setInternalName(getIndex());
        result.setLabel(LABEL);
        result.setName(getIndex());
        result.setChilds(convertChilds(context));
        return result;
    }

    /**
     * getRelations yields LOW_HEX, HIGH_HEX, MODE in enum declaration order, so the LinkedHashMap
     * keeps the children in that order under keys equal to the constant names. ID is not among
     * them; its value appears only as the node's own name.
     */
    private Map<String, TreeItem> convertChilds(TreeItem context) {
        Map<String, TreeItem> result = new LinkedHashMap<String, TreeItem>();

        for (SkeletonItem<Block, PartitionTreeItem> relation : getRelations()) {
            result.put(relation.getIndex(), relation.convert(context, this));
        }
        return result;
    }

    @Override
    public String getIndex() {
        return values.get(Column.ID);
    }

    /**
     * Returns a fresh EnumSet on each call; adding or removing a constant here changes which
     * leaves convertChilds emits.
     */
    public Set<? extends SkeletonItem<Block, PartitionTreeItem>> getRelations() {
        return EnumSet.of(Column.LOW_HEX, Column.HIGH_HEX, Column.MODE);
    }

    /**
     * Uses only values, matching equals, so two blocks with the same id, bounds and mode are equal
     * and hash alike even when built with different adapters.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        result = prime * result + ((values == null) ? 0 : values.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Block other = (Block) obj;
        if (values == null) {
            if (other.values != null) {
                return false;
            }
        } else if (!values.equals(other.values)) {
            return false;
        }
        return true;
    }
}
