// Stand-in for the absent host engine (pnm.config.core): the metadata record that maps a field
// (object type and attribute) to an SNMP OID. Holds its values; every instance made is kept in a
// registry that getInstances() returns.
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class SnmpMap
{
	private static final Vector<SnmpMap> c_instances = new Vector<SnmpMap>();

	private String m_attributeName;
	private String m_dataOwner;
	private String m_objectTypeName;
	private String m_snmpFieldOid;
	private String m_version;

	public SnmpMap()
	{
		c_instances.addElement(this);
	}

	/**
	 * The record that maps a field of the loaded metadata (its name is its attribute) to its OID;
	 * the manager ("M") owns the data.
	 */
	public SnmpMap(String attributeName, String objectTypeName, String version, String snmpFieldOid)
	{
		this();
		m_attributeName = attributeName;
		m_objectTypeName = objectTypeName;
		m_version = version;
		m_snmpFieldOid = snmpFieldOid;
		m_dataOwner = "M";
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	public String get_attribute_name()
	{
		return m_attributeName;
	}

	public String get_data_owner()
	{
		return m_dataOwner;
	}

	public String get_object_type_name()
	{
		return m_objectTypeName;
	}

	public String get_snmp_field_oid()
	{
		return m_snmpFieldOid;
	}

	public String get_version()
	{
		return m_version;
	}
}
