package css.core.appservices.das;

import java.util.HashMap;
import java.util.Map;

import pnm.util.PnmLogger;

/**
 * Converts between the two-part SNMP index of double indexed tables and a single custom index.<br>
 * In the custom format each first-level (channel) index spans a fixed number of rows, so the pair (channel, row) is
 * mapped to (channel - 1) * rowsPerChannel + row.
 * 
 */
public class SnmpCustomDoubleIndexHandler {

	/** Field name of power level channel number */
	public static final String FIELD_NAME_PL_DPL_NUM = "convBRMCPLNumber";
	/** Field name of multi-NAC channel number */
	public static final String FIELD_NAME_MULTINAC_NUM = "convBRMCNACNumber";

	/**
	 * Number of custom index slots each channel uses; changing it shifts every custom index above
	 * the first channel.
	 */
	public static final int PL_DPL_TABLE_ROWS_FOR_CHANNEL = 14;
	public static final int MULTINAC_TABLE_ROWS_FOR_CHANNEL = 8;

	/** Maps index view names to their number of rows per channel index */
	private static final Map<String,Integer> IdxNameToNumOfRows = new HashMap<String, Integer>();
	static {
		IdxNameToNumOfRows.put(FIELD_NAME_PL_DPL_NUM,PL_DPL_TABLE_ROWS_FOR_CHANNEL);
		IdxNameToNumOfRows.put(FIELD_NAME_MULTINAC_NUM,MULTINAC_TABLE_ROWS_FOR_CHANNEL);
	}

	private static final PnmLogger LOG = PnmLogger.getPnmLogger(SnmpCustomDoubleIndexHandler.class);

	/**
	 * Test conditions to see if we're dealing with a double-index table, and if a transformation is needed
	 * 
	 * @param indexValues
	 *            if it holds exactly one value, that value is compared with the field names whose index consists of
	 *            two sub indexes
	 * @return true if indexValues holds a single field name of an object with a double index
	 */
	public static boolean isConvertableToCustomDoubleIdx(String[] indexValues) {
		LOG.enter("isCustomDoubleIdx", (Object[])indexValues);
		boolean result = false;
		// Only a single index value can name a double indexed field; any other count returns
		// false.
		if (indexValues.length==1) {
			result = isCustomDoubleIdx(indexValues[0]);
		}
		LOG.exit("isCustomDoubleIdx",result);
		return result;
	}

	/**
	 * compare a field name (as in the view xml name) to the index names of custom double indexed table
	 * @param fieldName the field name to compare, as in the view xml name.
	 * @return true if field has an index that consists of two sub-indexes
	 */
	public static boolean isCustomDoubleIdx(String fieldName) {
		LOG.enter("isCustomDoubleIdx", fieldName);
		boolean result = false;

		if (IdxNameToNumOfRows.containsKey(fieldName)) {
			result = true;
		}
		LOG.exit("isCustomDoubleIdx",result);
		return result;
	}

	/**Translate the NETSNMP double indexing to single index format.
	 * @param fieldName the field name as it appears in the view xml
	 * @param indexValue the double index as it appears in the snmp object id. for example "1.2"
	 * @return the index in the custom double indexed format, for example 2 for ".1.2" of convBRMCPLNumber, or 0 if the
	 * index can't be converted
	 */
	public static int snmpDoubleIdxToCustomDoubleIdx(String fieldName, String indexValue) {
		LOG.enter("snmpDoubleIdxToCustomDoubleIdx",fieldName,indexValue);

		String snmpDoubleIdxSeperator = "[^0-9]";

		int result = 0;

		// A leading dot is removed so the split does not yield an empty first part.
		if (indexValue.startsWith(".")) {
			indexValue = indexValue.substring(1);
		}

		// Any non-digit separates the parts, so ".1.2" and "1-2" both give two parts; an empty
		// string or an index with more or fewer than two parts returns 0.
		String[] indexValues = (indexValue.split(snmpDoubleIdxSeperator));
		if (indexValues.length==2) {
			if (isCustomDoubleIdx(fieldName)) {
				// translat the double index from net snmp format to our custom double index format
				int firstIdx = Integer.parseInt(indexValues[0]);
				int secondIdx = Integer.parseInt(indexValues[1]);
				// With 14 rows per channel, index "2.3" maps to (2 - 1) * 14 + 3 = 17; the row
				// part is not checked against the rows per channel, so a row above it overlaps the
				// next channel.
				result =(firstIdx-1)*IdxNameToNumOfRows.get(fieldName)+secondIdx;
			} else {
				LOG.error("snmpDoubleIdxToCustomDoubleIdx - invalid index field name: ",fieldName);
			}
		} else {
			LOG.error("snmpDoubleIdxToCustomDoubleIdx - the index values array length should be 2 and is: ",indexValues.length);
		}
		LOG.exit("snmpDoubleIdxToCustomDoubleIdx",result);
		return result;
	}

	/**Translate the custom double indexing to netsnmp-like (with double index)
	 * @param indexes The snmp indexes of the object in custome double-index format (provided as a 1 elemet array)
	 * @param fieldName the field name as it appears in the view xml
	 * @return snmp style double index int array, or indexes itself if it can't be converted
	 */
	public static int[] customDoubleIdxToSnmpDoubleIdx(int[] indexes, String fieldName) {
		LOG.enter("customDoubleIdxToSnmpDoubleIdx", indexes,fieldName);
		int[] result = null;

		if (indexes.length == 1) {
			if (isCustomDoubleIdx(fieldName)) {
				int customDoubleIdx = indexes[0];
				// translate to Nms-snmp format
				int numOfRows = IdxNameToNumOfRows.get(fieldName);
				// Inverse of the mapping, assuming a custom index of 1 or more: with 14 rows, 17
				// gives (16 / 14) + 1 = 2 and (16 % 14) + 1 = 3, that is "2.3".
				int snmpDoubleIdx1 = (customDoubleIdx - 1) / numOfRows + 1;
				int snmpDoubleIdx2 = ((customDoubleIdx - 1) % numOfRows + 1);

				result = new int[]{snmpDoubleIdx1,snmpDoubleIdx2};
			} else {
				LOG.error("customDoubleIdxToSnmpDoubleIdx - The index field name is not known.");
				// The unconverted input array is returned as is, so the caller gets back the same
				// array it passed in.
				result = indexes;
			}
		} else {
			LOG.error("customDoubleIdxToSnmpDoubleIdx - the index values count is not 1");
			result = indexes;
		}

		LOG.exit("customDoubleIdxToSnmpDoubleIdx", result);
		return result;
	}
}
