// Stand-in for the absent host engine (pnm.config.core): the metadata record of an SNMP view (a
// group or table of SNMP objects read together). Holds its values; every instance made is kept
// in a registry that getInstances() and getByKeys() search.
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class BasicSnmpView
{
	private static final Vector<BasicSnmpView> c_instances = new Vector<BasicSnmpView>();

	private String m_tableRowApplyFlagFieldName;
	private String m_instanceIdAttribute;
	private String m_objectTypeName;
	private String m_regionAttribute;
	private String m_relatedInstanceIdAttribute;
	private String m_snmpGetType;
	private String m_snmpViewName;
	private String m_version;

	public BasicSnmpView()
	{
		c_instances.addElement(this);
	}

	/**
	 * The record of a view of the loaded metadata, kept in the registry; its object type is its
	 * name.
	 */
	public BasicSnmpView(String snmpViewName, String version, String snmpGetType, String instanceIdAttribute,
		String relatedInstanceIdAttribute, String regionAttribute, String tableRowApplyFlagFieldName)
	{
		this();
		m_snmpViewName = snmpViewName;
		m_objectTypeName = snmpViewName;
		m_version = version;
		m_snmpGetType = snmpGetType;
		m_instanceIdAttribute = instanceIdAttribute;
		m_relatedInstanceIdAttribute = relatedInstanceIdAttribute;
		m_regionAttribute = regionAttribute;
		m_tableRowApplyFlagFieldName = tableRowApplyFlagFieldName;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	/** The view with the given object type, version and view name, or null. */
	public static BasicSnmpView getByKeys(String objectTypeName, String version, String snmpViewName)
	{
		for (BasicSnmpView record : c_instances)
		{
			if ((null != objectTypeName) && objectTypeName.equals(record.m_objectTypeName)
				&& (null != version) && version.equals(record.m_version)
				&& (null != snmpViewName) && snmpViewName.equals(record.m_snmpViewName))
			{
				return record;
			}
		}
		return null;
	}

	public String getTableRowApplyFlagFieldName()
	{
		return m_tableRowApplyFlagFieldName;
	}

	public String get_instance_id_attribute()
	{
		return m_instanceIdAttribute;
	}

	public String get_object_type_name()
	{
		return m_objectTypeName;
	}

	public String get_region_attribute()
	{
		return m_regionAttribute;
	}

	public String get_related_instance_id_attribute()
	{
		return m_relatedInstanceIdAttribute;
	}

	public String get_snmp_get_type()
	{
		return m_snmpGetType;
	}

	public String get_snmp_view_name()
	{
		return m_snmpViewName;
	}

	public String get_version()
	{
		return m_version;
	}
}
