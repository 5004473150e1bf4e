package css.core.service;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;

import java.io.Serializable;
import java.util.Vector;

/**
 * Object containing data received from an onboard system via real time
 * measurement.
 */
public class RealTimeDataObject implements CssConstants, CssErrorCodes, Serializable {

    private static final CssLogger LOG = CssLogger.getCssLogger(RealTimeDataObject.class);

	/**
	 * The three vectors are parallel: index i of name, type and value describe one parameter, so
	 * they must always be appended together.
	 */
	private Vector<String> m_paramName = new Vector<String>(); // name of the attribute
	private Vector<Object> m_paramValue = new Vector<Object>(); // value of param
	private Vector<String> m_paramType = new Vector<String>(); // type of param
	/**
	 * 0 means OK and a negative value is an error; the multiplexer folds protocol-specific offsets
	 * into this value.
	 */
	private int m_error; // error in processing; 0 is OK, negative is an error
	private boolean m_waitForAdditionalResponse = false; // provision
	// for waiting
	// for an
	// additional
	// response.

	public RealTimeDataObject() {

	}

	/**
	 * Inserts a variable name, a type and a value into the data object.
	 */
	public int insertValue(String name, String type, Object value) {
        LOG.enter("insertValue", new Object[]{name, type, value});
		int error = 0;
		// A null value is allowed but a null name or type is not, since lookups and toString rely
		// on both; on rejection nothing is added to any vector, so the vectors stay the same
		// length.
		if ((name != null) && (type != null)) {
			m_paramName.addElement(name);
			m_paramType.addElement(type);
			m_paramValue.addElement(value);
		} else {
            LOG.warn("insertValue -  NULL value in name field ");
			// Returns -24 as the error code; the vectors are left unchanged.
			error = -24;
		}
        LOG.exit("insertValue", Integer.valueOf(error));
		return error;
	}

	/**
	 * Returns the number of objects in the DataObject. It is valid for values
	 * accessed with getName or getValue through indexes 0 - ( getSize() - 1 ).
	 */
	public int getSize() {
     	LOG.enter("getSize");
		int size = m_paramName.size();
     	LOG.exit("getSize",Integer.valueOf(size));
		return size;

	}

	/**
	 * Returns Object value at the specified index.
	 */
	public Object getValue(int index) throws NotFoundException {
     	LOG.enter("getValue",new Object[]{Integer.valueOf(index)});
		Object param = null;

		// Only the upper bound is checked, so a negative index reaches elementAt and throws
		// ArrayIndexOutOfBoundsException instead of NotFoundException.
		if (index < getSize()) {
			param = m_paramValue.elementAt(index);
			LOG.exit("getValue",param);	
			return param;
		} else {
            LOG.warn("getValue - Index pass is out of range");
			throw new NotFoundException();
		}
	}

	/**
	 * Returns Object value with the name passed in as a paramater.
	 */
	public Object getValue(String name) throws NotFoundException {
     	LOG.enter("getValue",new Object[]{name});
		Object param = null;
		int index = getIndex(name);
		if (index != -1) {
			param = m_paramValue.elementAt(index);
			LOG.exit("getValue",param);
			return param;
		} else {
            LOG.warn("getValue - index  is out of range");
			throw new NotFoundException();
		}
	}

	/**
	 * Returns the name of the parameter at the specified index.
	 */
	public String getName(int index) throws NotFoundException {
     	LOG.enter("getName",new Object[]{Integer.valueOf(index)});
		Object param = null;
		if (index < getSize()) {
			String str = m_paramName.elementAt(index);
			LOG.exit("getName",str);
			return str;
		} else {
            LOG.warn("getName - Index pass is out of range");
			throw new NotFoundException();
		}

	}

	/**
	 * Returns the type of the parameter at the specified index.
	 */
	public String getType(int index) throws NotFoundException {
		LOG.enter("getType",new Object[]{Integer.valueOf(index)});
		Object param = null;
		if (index < getSize()) {
			String str = m_paramType.elementAt(index);
			LOG.exit("getType",str);
			return str;
		} else {
            LOG.warn("getType - Index pass is out of range");
			throw new NotFoundException();
		}

	}
	
	/**
	 * Returns the type of the parameter with the specified name.
	 */
	public String getType(String name) throws NotFoundException {
	    LOG.enter("getType",new Object[]{name});
		Object param = null;
		int index = getIndex(name);
		if (index != -1) {
			String str = m_paramType.elementAt(index);
			LOG.exit("getType",str);			
			return str;
		} else {
            LOG.warn("getType - Index pass is out of range");
			throw new NotFoundException();
		}

	}

	/**
	 * Returns the index of the element with a given name
	 * 
	 * @return the index of the last element whose name equals 'name',
	 *         ignoring case. If none found returns -1
	 */
	private int getIndex(String name) {

		LOG.enter("getIndex",new Object[]{name});
		int index = -1;
		// The loop does not stop at the first match, so with duplicate names the last one wins;
		// for "A" then "a", "a" is index 1. A null name throws NullPointerException here unless
		// the vectors are empty.
		for (int i = 0; i < m_paramName.size(); i++) {
			String elementName = m_paramName.elementAt(i);
			if (name.equalsIgnoreCase(elementName)) {
				index = i;

			}
		}
		LOG.exit("getIndex",index);
		return index;
	}

	/**
	 * Gets the error number contained in the DataObject
	 * 
	 * @return code as defined in the CSSErrorCodes interface
	 */
	public int getError() {
		LOG.enter("getError");
		LOG.exit("getError",Integer.valueOf(m_error));
		return m_error;

	}

	/**
	 * Sets the error number contained in the DataObject
	 * 
	 * @param error
	 *            code as defined in the CSSErrorCodes interface
	 */
	public void setError(int error) {
		LOG.enter("setError",new Object[]{Integer.valueOf(error)});
		m_error = error;
		LOG.exit("setError");

	}

	public String toString() {
		LOG.enter("toString");
		Object param = null;
		StringBuffer buffer = new StringBuffer();
		try {
			for (int index = 0; index < getSize(); index++) {
				buffer.append("Name: ").append(getName(index));
				buffer.append(" Type: ").append(getType(index));
				buffer.append(" Value: ");
				// A null value prints as an empty field after "Value: ".
				if (getValue(index) != null) {
					buffer.append(getValue(index).toString());
				}
				buffer.append("\n");
			}
		} catch (NotFoundException nfe) {
            LOG.error("printPortData - The data was not retrieved from object", nfe);

		}
		LOG.exit("toString",buffer);
		return buffer.toString();
	}

	/**
	 * @return Returns the m_waitForAdditionalResponse.
	 */
	public boolean getWaitForResponse() {
		return m_waitForAdditionalResponse;
	}

	/**
	 * @param waitForResponse
	 *            The m_waitForAdditionalResponse to set.
	 */
	public void setWaitForResponse(boolean waitForResponse) {
		m_waitForAdditionalResponse = waitForResponse;
	}

}
