package css.core.util;

import java.util.Arrays;

import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;

/**
 * Convenience class to simplify access to XField values. Provides utility
 * methods to easily parse field values into Integers and to extend parsed
 * values to a required binary length.
 */
public class FieldValuesConversion {
	private static final CssLogger LOG = CssLogger.getCssLogger(FieldValuesConversion.class);
	
	/**
	 * 
	 * Method	:	extendLeftWithZeroes
	 * 
	 * Description	:	Left extend the value with zeroes according to the desired length.
	 * 
	 * @param	value - value to be extended
	 * @param	length - length to be extended to. 
	 * 
	 * @return	extended string
	 */
	public static String extendLeftWithZeroes(String value, int length) {
		LOG.enter("extendLeftWithZeroes", new Object [] { value, Integer.toString(length) });
		// A null value or one already at least length long is returned unchanged, never truncated;
		// e.g. "101" with length 8 becomes "00000101".
		if ((null != value) && (value.length() < length)) {
			char[] extendedValue = new char[length - value.length()];
			Arrays.fill(extendedValue, '0');
			value = String.valueOf(extendedValue) + value;
		}
		LOG.exit("extendLeftWithZeroes", value);
		return value;
	}

	/**
	 * 
	 * Method	:	parseHexInt
	 * 
	 * Description	:	Parse a hex string to an int	
	 * 
	 * @param	hexString - string to be parsed
	 * 
	 * @return	parsed value
	 */
	public static int parseHexInt(String hexString) {
		LOG.enter("parseHexInt", new Object[] { hexString });
		// A null, empty or unparsable string yields 0, so callers cannot tell a bad value from a
		// real zero.
		int hexInt = 0;
		try {
			if (null != hexString) {
				// Values above 7fffffff overflow int and fail to parse, so they also come back as
				// 0.
				hexInt = Integer.parseInt(hexString, 16);
			}
		} catch (Exception ex) {
			// Assume a 0 value when the string cannot be parsed.
			LOG.error("parseHexInt", ex);
		}
		LOG.exit("parseHexInt", Integer.toString(hexInt));
		return hexInt;
		
	}
	
	/**
	 * 
	 * Method	:	convertToBinString
	 * 
	 * Description	:	Convert an int to a binary string, left extended with zeroes.
	 * 
	 * @param	intVal - value to be converted
	 * @param	lengthToExtend - length to be extended to
	 * 
	 * @return	extended string
	 */
	public static String convertToBinString(int intVal, int lengthToExtend) {
		LOG.enter("convertToBinString", new Object []{ Integer.toString(intVal), Integer.toString(lengthToExtend) });
		// A negative intVal gives 32 binary digits, which is never padded and may exceed
		// lengthToExtend.
		String binRepresentation = Integer.toBinaryString(intVal);
		binRepresentation = extendLeftWithZeroes(binRepresentation, lengthToExtend);
		LOG.exit("convertToBinString", binRepresentation);
		return binRepresentation;
	}
	
	/**
	 * 
	 * Method	:	convertToHexString
	 * 
	 * Description	:	Convert an int to a hex string, left extended with zeroes.
	 * 
	 * @param	intVal - value to be converted
	 * @param	lengthToExtend - length to be extended to
	 * 
	 * @return	extended string
	 */
	public static String convertToHexString(int intVal, int lengthToExtend) {
		LOG.enter("convertToHexString", new Object [] { Integer.toString(intVal), Integer.toString(lengthToExtend) });
		// Negative values give eight hex digits, e.g. -1 becomes "ffffffff", and the result may be
		// longer than lengthToExtend.
		String hexRepresentation = Integer.toHexString(intVal);
		hexRepresentation = extendLeftWithZeroes(hexRepresentation, lengthToExtend);
		LOG.exit("convertToHexString", hexRepresentation);
		return hexRepresentation;
	}
	
	/**
	 * 
	 * Method	:	parseDecInt
	 * 
	 * Description	:	Parse a dec string to an int
	 * 
	 * @param	decString - string to be converted
	 * 
	 * @return	parsed value
	 */
	public static int parseDecInt(String decString) {
		LOG.enter("parseDecInt", new Object[] { decString });
		int decInt = 0;
		try {
			if (null != decString) {
				// A leading sign is accepted here, so "-5" parses to -5, while null or bad text
				// logs an error and yields 0.
				decInt = Integer.parseInt(decString, 10);
			}
		} catch (Exception ex) {
			LOG.error("parseDecInt", ex);
		}
		LOG.exit("parseDecInt", Integer.toString(decInt));
		return decInt;
		
	}
	
	/**
	 * 
	 * Method	:	parseBinInt
	 * 
	 * Description	:	Parse a binary string to an Integer.	
	 * 
	 * @param	binString - string to be converted
	 * 
	 * @return	parsed value
	 */
	public static int parseBinInt(String binString) {
		LOG.enter("parseBinInt", new Object[] { binString });
		int binInt = 0;
		try {
			if (null != binString) {
				// Only 0 and 1 with an optional sign are accepted; anything else, or more than 31
				// bits, gives 0.
				binInt = Integer.parseInt(binString, 2);
			}
		} catch (Exception ex) {
			// Assume a 0 value when the string cannot be parsed.
			LOG.error("parseBinInt", ex);
		}
		LOG.exit("parseBinInt", Integer.toString(binInt));
		return binInt;
		
	}
	
	/**
	 * 
	 * Method	:	getBinIntValue
	 * 
	 * Description	:	Get a field from a row in a FieldsTable and parse its current value
	 * 			as a binary int value
	 * 
	 * @param	fieldsRow - row to search through
	 * @param	fieldName - name of the field to search for
	 * 
	 * @return	converted value
	 */
	public static int getBinIntValue(FieldsTable.FieldsRow fieldsRow, String fieldName) {
		LOG.enter("getBinIntValue", new Object [] { fieldsRow, fieldName });
		int fieldValue = 0;
		// fieldsRow must not be null; a missing field name gives 0, like an unparsable value.
		XField field = fieldsRow.getFieldByName(fieldName);
		if (null != field) {
			fieldValue = parseBinInt(field.get_current_value());
		}
		LOG.exit("getBinIntValue", Integer.toString(fieldValue));
		return fieldValue;
	}
	
	/**
	 * 
	 * Method	:	getDecIntValue
	 * 
	 * Description	:	Get a field from a row in a FieldsTable and parse its current value as a decimal int value	
	 * 
	 * @param	fieldsRow - row to search through
	 * @param	fieldName - name of the field to search for
	 * 
	 * @return	converted value
	 */
	public static int getDecIntValue(FieldsTable.FieldsRow fieldsRow, String fieldName) {
		LOG.enter("getDecIntValue", new Object [] { fieldsRow, fieldName });
		int fieldValue = 0;
		// Same lookup as getBinIntValue; a missing field and a bad value both give 0.
		XField field = fieldsRow.getFieldByName(fieldName);
		if (null != field) {
			fieldValue = parseDecInt(field.get_current_value());
		}
		LOG.exit("getDecIntValue", Integer.toString(fieldValue));
		return fieldValue;
	}
}
