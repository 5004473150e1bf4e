package css.core.service;

import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;

/**
 * DataObject holds the parameter names, types and values of a service method request.
 */
@SuppressWarnings( "serial" )
public final class DataObject implements CssErrorCodes {
	private static final CssLogger LOG = CssLogger.getCssLogger( DataObject.class );

	private int m_key;
	private String[] m_paramNames;
	private String[] m_paramTypes;
	private Object[] m_paramValues;
	private Object m_paramIndexes;
	private int m_protocolKey;
	private int m_waitIndex; //the index of the waitable, -1 when unset
	private String m_sessionName; //holds a session name
	private int m_error;

	public DataObject() {
		LOG.enter( "DataObject" );
		setError( 0 );
		// -1 marks that no wait index has been set yet, and 0 means that no error has been
		// recorded.
		setWaitIndex( -1 );
		LOG.exit( "DataObject" );
	}

	/**
	 * Returns Key of the DataObject
	 */
	public int getKey() {
		LOG.enter( "getKey" );
		LOG.exit( "getKey", m_key );
		return m_key;
	}

	/**
	 * Sets the key of the dataobject
	 * @param key
	 */
	public void setKey( int key ) {
		LOG.enter( "setKey", Integer.toString( key ));
		m_key = key;
		LOG.exit( "setKey" );
	}

	/**
	 * returns the wait index
	 */
	public int getWaitIndex() {
		LOG.enter( "getWaitIndex" );
		LOG.exit( "getWaitIndex", m_waitIndex );
		return m_waitIndex;
	}

	/**
	 * Sets the wait index
	 * @param index
	 */
	public void setWaitIndex( int index ) {
		LOG.enter( "setWaitIndex", Integer.toString( index ));
		m_waitIndex = index;
		LOG.exit( "setWaitIndex" );
	}

	/**
	 * returns error code
	 */
	public int getError() {
		LOG.enter( "getError" );
		LOG.exit( "getError", Integer.toString( m_error ));
		return m_error;
	}

	/**
	 * Sets Error code for dataobject
	 * @param error
	 */
	public void setError( int error ) {
		LOG.enter( "setError", Integer.toString( error ));
		m_error = error;
		LOG.exit( "setError" );
	}

	/**
	 * returns protocol key
	 */
	public int getProtocolKey() {
		LOG.enter( "getProtocolKey" );
		LOG.exit( "getProtocolKey", Integer.toString( m_protocolKey ));
		return m_protocolKey;
	}

	/**
	 * Sets protocol key
	 * @param key
	 */
	public void setProtocolKey( int key ) {
		LOG.enter( "setProtocolKey", Integer.toString( key ));
		m_protocolKey = key;
		LOG.exit( "setProtocolKey" );
	}

	/**
	 * returns session name
	 */
	public String getSessionName() {
		LOG.enter( "getSessionName" );
		LOG.exit( "getSessionName", m_sessionName );
		return m_sessionName;
	}

	/**
	 * Sets session name
	 * @param name
	 */
	public void setSessionName( String name ) {
		LOG.enter( "setSessionName", name );
		m_sessionName = name;
		LOG.exit( "setSessionName" );
	}

	public Object getParameterIndexes() {
		LOG.enter( "getParameterIndexes" );
		LOG.exit( "getParameterIndexes", m_paramIndexes );
		return m_paramIndexes;
	}

	/**
	 * Returns the name of the parameter at the given position.
	 * @param i
	 */
	public String getParameterName( int i ) {
		LOG.enter( "getParameterName", Integer.toString( i ));
		LOG.exit( "getParameterName", m_paramNames[i] );
		return m_paramNames[i];
	}

	/**
	 * Returns the names of the parameters as strings.
	 */
	public String[] getParameterNamesArray() {
		LOG.enter( "getParameterNamesArray" );
		LOG.exit( "getParameterNamesArray", m_paramNames );
		return m_paramNames;
	}

	/**
	 * Returns the type of the parameter at the given position.
	 * @param i
	 */
	public String getParameterType( int i ) {
		LOG.enter( "getParameterType", Integer.toString( i ));
		LOG.exit( "getParameterType", m_paramTypes[i] );
		return m_paramTypes[i];
	}


	/**
	 * Returns the type of a parameter, or "-1" if it is unknown
	 * @param paramName
	 */
	public String getParameterType( String paramName ) {
		LOG.enter( "getParameterType", paramName );
		String result;
		int index = getIndex( paramName );
		if ( index != -1 ) {
			result = m_paramTypes[index];
		} else {
			// The result is the string "-1", not a type name, so callers must compare against that
			// string to detect an unknown name.
			result = new Integer( -1 ).toString();
		}
		LOG.exit( "getParameterType", result );
		return result;
	}

	public Object[] getParameterValuesArray() {
		LOG.enter( "getParameterValuesArray" );
		LOG.exit( "getParameterValue", m_paramValues );
		return m_paramValues;
	}

	public Object getParameterValue( int i ) {
		LOG.enter( "getParameterValue", Integer.toString( i ));
		LOG.exit( "getParameterValue", m_paramValues[i] );
		return m_paramValues[i];
	}

	/**
	 * Returns the parameter value, or an Integer -1 if it is unknown
	 * @param paramName
	 */
	public Object getParameterValue( String paramName ) {
		LOG.enter( "getParameterValue", paramName );
		Object result;
		if ( null != m_paramValues ) {
			int index = getIndex( paramName );
			if ( index != -1 ) {
				result = m_paramValues[index];
			} else {
				// The Integer -1 returned for an unknown name cannot be told apart from a
				// parameter whose real value is -1.
				result = new Integer( -1 );
			}
		} else {
			LOG.error( "getParameterValue - unexpected situation - null value" );
			// A null value array is also reported as the Integer -1, the same result as an unknown
			// name.
			result = new Integer( -1 );
		}
		LOG.exit( "getParameterValue", result );
		return result;
	}

	/**
	 * Returns a parameter's location in the parameter arrays, or -1
	 * @param paramName
	 */
	public int getIndex( String paramName ) {
		LOG.enter( "getIndex", paramName );
		int result = -1;
		if ( null != m_paramNames ) {
			for ( int i = 0; i < m_paramNames.length; i++ ) {
				// No break: with duplicate names the last match wins, so the highest index is
				// returned. A null entry in the name array throws a NullPointerException here.
				if ( m_paramNames[i].equals( paramName ) ) {
					result = i;
				}
			}
		} else {
			LOG.error( "getIndex - unexpected situation - null value" );
		}
		LOG.exit( "getIndex", Integer.toString( result ));
		return result;
	}

	/**
	 * Returns total number of parameters
	 */
	public int getTotalNumOfParameters() {
		LOG.enter( "getTotalNumOfParameters" );
		int result = 0;
		// A null name array counts as zero parameters, whatever the type and value arrays hold.
		if ( m_paramNames != null ) {
			result = m_paramNames.length;
		}
		LOG.exit( "getTotalNumOfParameters", Integer.toString( result ));
		return result;
	}

	/**
	 * Checks that the name, type and value arrays have the same length
	 */
	public boolean validate() {
		LOG.enter( "validate" );
		int numParams = 0;
		boolean result = true;
		if ( m_paramNames != null ) {
			numParams = m_paramNames.length;
			// This check only runs when the name array is present. If names are set but the type
			// or value array is null, a NullPointerException is thrown instead of returning false.
			// If names are null, the result is always true.
			if ( numParams != m_paramTypes.length || numParams != m_paramValues.length ) {
				result = false;
			}
		}
		LOG.exit( "validate", result );
		return result;
	}

	/**
	 * Attempts to convert all types within the value array to their required types
	 */
	public void convertAllTypeToDefault() {
		LOG.enter( "convertAllTypeToDefault" );
		if ( m_paramTypes != null ) {
			// The loop runs over the type array and indexes the value array with the same
			// position, so it assumes validate() would pass. If the value array is shorter, an
			// ArrayIndexOutOfBoundsException is thrown, and if it is null, a NullPointerException
			// is thrown.
			for ( int i = 0; i < m_paramTypes.length; i++ ) {
				// The type names are compared case-sensitively, and both wrapper and primitive
				// spellings are accepted. Any type not listed, such as "Object" or "int[]", is
				// left untouched and does not set an error.
				if ( m_paramTypes[i].equals( "String" ) ) {
					m_paramValues[i] = ConvertTypes.toString( m_paramValues[i] );
				} else if ( m_paramTypes[i].equals( "Integer" ) || m_paramTypes[i].equals( "int" ) ) {
					try {
						m_paramValues[i] = ConvertTypes.toInteger( m_paramValues[i] );
					} catch ( ConversionFailureException e ) {
						// A failed conversion leaves the original value in place and records -22.
						// The loop goes on with the remaining parameters, so after several
						// failures the error code still only reads -22.
						setError( -22 );
					}
				} else if ( m_paramTypes[i].equals( "Float" )  || m_paramTypes[i].equals( "float" ) ) {
					try {
						m_paramValues[i] = ConvertTypes.toFloat( m_paramValues[i] );
					} catch ( ConversionFailureException e ) {
						setError( -22 );
					}
				} else if ( m_paramTypes[i].equals( "Boolean" ) || m_paramTypes[i].equals( "boolean" ) ) {
					try {
						m_paramValues[i] = ConvertTypes.toBoolean( m_paramValues[i] );
					} catch ( ConversionFailureException e ) {
						setError( -22 );
					}
				} else if ( m_paramTypes[i].equals( "Short" ) || m_paramTypes[i].equals( "short" ) ) {
					try {
						m_paramValues[i] = ConvertTypes.toShort( m_paramValues[i] );
					} catch ( ConversionFailureException e ) {
						setError( -22 );
					}
				} else if ( m_paramTypes[i].equals( "Long" ) || m_paramTypes[i].equals( "long" ) ) {
					try {
						m_paramValues[i] = ConvertTypes.toLong( m_paramValues[i] );
					} catch ( ConversionFailureException e ) {
						setError( -22 );
					}
				} else if ( m_paramTypes[i].equals( "Double" ) || m_paramTypes[i].equals( "double" ) ) {
					try {
						m_paramValues[i] = ConvertTypes.toDouble( m_paramValues[i] );
					} catch ( ConversionFailureException e ) {
						setError( -22 );
					}
				} else if ( m_paramTypes[i].equals( "Byte" ) || m_paramTypes[i].equals( "byte" ) ) {
					try {
						m_paramValues[i] = ConvertTypes.toByte( m_paramValues[i] );
					} catch ( ConversionFailureException e ) {
						setError( -22 );
					}
				} else if ( m_paramTypes[i].equals( "Character" ) || m_paramTypes[i].equals( "char" ) ) {
					//characters are left unconverted
				} else if ( m_paramTypes[i].equals( "String[]" ) ) {
					try {
						m_paramValues[i] = ConvertTypes.toStringArray( m_paramValues[i] );
					} catch ( ConversionFailureException e ) {
						setError( -22 );
					}
				} else if ( m_paramTypes[i].equals( "Integer[]" ) ) {
					try {
						m_paramValues[i] = ConvertTypes.toIntegerArray( m_paramValues[i] );
					} catch ( ConversionFailureException e ) {
						setError( -22 );
					}
				}
			}
		}
		LOG.exit( "convertAllTypeToDefault" );
 	}

	/**
	 * Allows setting of parameter name string array
	 * @param paramNames
	 */
	public void addParameterNameArray( String[] paramNames ) {
		LOG.enter( "addParameterNameArray", new Object[]{ paramNames } );
		// The caller's array is stored as it is, not copied, so later changes on either side are
		// seen by both. The same holds for the type and value arrays.
		m_paramNames = paramNames;
		LOG.exit( "addParameterNameArray" );
	}

	/**
	 * Allows setting of paramter type string array
	 * @param paramTypes
	 */
	public void addParameterTypeArray( String[] paramTypes ) {
		LOG.enter( "addParameterTypeArray", new Object[]{ paramTypes } );
		m_paramTypes = paramTypes;
		LOG.exit( "addParameterTypeArray" );
	}

	/**
	 * Allows you to set the entire parameter value array at once
	 * @param paramValues
	 */
	public void addParameterValueArray( Object[] paramValues ) {
		LOG.enter( "addParameterValueArray", paramValues );
		m_paramValues = paramValues;
		LOG.exit( "addParameterValueArray" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, float value ) {
		LOG.enter( "setParameterValue", param, Float.toString( value ));
		// getIndex returns -1 for an unknown name, so the indexed setter then throws an
		// ArrayIndexOutOfBoundsException rather than ignoring the call. The same applies to every
		// name-based setter.
		setParameterValue( getIndex( param ), new Float( value ));
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, float value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), Float.toString( value ));
		setParameterValue( i, new Float( value ));
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, Float value ) {
		// If value is null, unboxing it for the log call throws a NullPointerException before
		// anything is stored. The same holds for the Integer, Boolean and Byte overloads.
		LOG.enter( "setParameterValue", param, Float.toString( value.floatValue() ) );
		setParameterValue( getIndex( param ), value );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, Float value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), Float.toString( value.floatValue() ) );
		// Unlike the Object overload, this one has no null check on the value array, so it throws
		// if no values have been set. The same holds for the Integer, Boolean, Byte and String
		// overloads.
		m_paramValues[i] = value;
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, int value ) {
		LOG.enter( "setParameterValue", param, Integer.toString( value ) );
		setParameterValue( getIndex( param ), new Integer( value ) );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, int value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), Integer.toString( value ) );
		setParameterValue( i, new Integer( value ) );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, Integer value ) {
		LOG.enter( "setParameterValue", param, Integer.toString( value.intValue() ) );
		setParameterValue( getIndex( param ), value );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, Integer value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), Integer.toString( value.intValue() ));
		m_paramValues[i] = value;
		LOG.exit( "enclosing_method" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, boolean value ) {
		LOG.enter( "setParameterValue", param, Boolean.valueOf( value ));
		setParameterValue( getIndex( param ), new Boolean( value ) );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, boolean value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), Boolean.valueOf( value ));
		setParameterValue( i, new Boolean( value ) );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, Boolean value ) {
		LOG.enter( "setParameterValue", param, Boolean.valueOf( value.booleanValue()  ));
		setParameterValue( getIndex( param ), value );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, Boolean value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), Boolean.toString( value.booleanValue() ));
		m_paramValues[i] = value;
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, byte value ) {
		LOG.enter( "setParameterValue", param, Byte.toString( value ) );
		setParameterValue( getIndex( param ), new Byte( value ));
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, byte value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), Byte.toString( value ) );
		setParameterValue( i, new Byte( value ) );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, Byte value ) {
		LOG.enter( "setParameterValue", param, Byte.toString( value.byteValue() ) );
		setParameterValue( getIndex( param ), value );
		LOG.exit( "enclosing_method" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, Byte value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), Byte.toString( value.byteValue() ) );
		m_paramValues[i] = value;
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, String value ) {
		LOG.enter( "setParameterValue", param, value );
		setParameterValue( getIndex( param ), value );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, String value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), value );
		m_paramValues[i] = value;
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param param
	 * @param value
	 */
	public void setParameterValue( String param, Object value ) {
		LOG.enter( "setParameterValue", param, value );
		setParameterValue( getIndex( param ), value );
		LOG.exit( "setParameterValue" );
	}

	/**
	 * Sets the value of the given parameter
	 * @param i
	 * @param value
	 */
	public void setParameterValue( int i, Object value ) {
		LOG.enter( "setParameterValue", Integer.toString( i ), value );
		// This is the only indexed setter that tolerates a missing value array; it logs the
		// problem and drops the value.
		if  ( null != m_paramValues ) {
			m_paramValues[i] = value;
		} else {
			LOG.error( "setParameterValue - unexpected situation - null value" );
		}
		LOG.exit( "setParameterValue" );
	}

	/**
	 * @param obj
	 */
	public void setParameterIndexes( Object obj ) {
		LOG.enter( "setParameterIndexes", obj );
		m_paramIndexes = obj;
		LOG.exit( "setParameterIndexes" );
	}

	/**
	 * Returns the key, protocol key, wait index, session name, error code
	 * and the parameter names, types and values.
	 */
	@Override
	public String toString() {
		LOG.enter( "toString" );
		String s = "DataObject :\nKey=" + m_key +"\n" +
					"m_protocolKey:" + m_protocolKey +"\n" +
					"m_waitIndex:" + m_waitIndex +"\n" +
					"m_sessionName:" + m_sessionName +"\n" +
					"m_error:" + m_error +"\n";

		if ( m_paramNames != null ) {
			s += "m_paramNames: ";
			// Every entry is followed by ", ", so the list ends with a trailing separator. The
			// null branches below do not add a leading newline, so a null array is printed on the
			// same line as the previous list.
			for ( int i = 0; i < m_paramNames.length; i++ ) {
				s += m_paramNames[i] + ", ";
			}
		} else {
			s += "m_paramNames: null";
		}

		if ( m_paramTypes != null ) {
			s += "\nm_paramTypes: ";
			for ( int i = 0; i < m_paramTypes.length; i++ ) {
				s += m_paramTypes[i] + ", ";
			}
		} else {
			s += "m_paramTypes: null";
		}

		if ( m_paramValues != null ) {
			s += "\nm_paramValues: ";
			for ( int i = 0; i < m_paramValues.length; i++ ) {
				s += m_paramValues[i] + ", ";
			}
		} else {
			s += "m_paramValues: null";
		}
		LOG.exit( "toString", s );
		return s;
	}

	/**
	 * reallocates the parameter arrays
	 * @param name
	 * @param type
	 */
	public void addParameter( String name, Class<?> type ) {
		// Appends one parameter at the end of the name, type and value arrays, creating each array
		// if it is null.
		LOG.enter( "addParameter", name, type );
		String[]  tempNames;
		String[]  tempTypes;
		Object[]  tempValues;
		if ( null != m_paramNames ) {
			// Each call copies all three arrays into arrays one element longer, so adding n
			// parameters one by one costs on the order of n*n copies. The three arrays stay the
			// same length only if all three were the same length beforehand.
			tempNames = new String[m_paramNames.length + 1];
			System.arraycopy( m_paramNames, 0, tempNames, 0, m_paramNames.length );
		} else {
			tempNames = new String[1];
		}
		tempNames[tempNames.length - 1] = name;
		m_paramNames = tempNames;
		if ( null != m_paramTypes) {
			tempTypes = new String[m_paramTypes.length + 1];
			System.arraycopy( m_paramTypes, 0, tempTypes, 0, m_paramTypes.length );
		} else {
			tempTypes = new String[1];
		}
		// Only the simple class name is stored, so int.class gives "int", Integer.class gives
		// "Integer" and String[].class gives "String[]", which are exactly the spellings
		// convertAllTypeToDefault compares against.
		tempTypes[tempTypes.length - 1] = type.getSimpleName();
		m_paramTypes = tempTypes;
		//initialize this to null
		if ( null != m_paramValues) {
			tempValues = new Object[m_paramValues.length + 1];
			System.arraycopy( m_paramValues, 0, tempValues, 0, m_paramValues.length );
		} else {
			tempValues = new Object[1];
		}
		// A newly added parameter has no value until one of the setParameterValue methods fills
		// its slot.
		tempValues[tempValues.length -1] = null;
		m_paramValues = tempValues;
		LOG.exit( "addParameter" );
	}

	/**
	 * Sets all parameter to null
	 */
	public void setAllParametersToNull() {
		LOG.enter( "setAllParametersToNull" );
		if ( null != m_paramValues ) {
			for ( int i = 0; i < m_paramValues.length; i++ ) {
				// Only the values are cleared. The names and types are kept, and the array keeps
				// its length.
				m_paramValues[i] = null;
			}
		}
		LOG.exit( "setAllParametersToNull" );
	}

}
