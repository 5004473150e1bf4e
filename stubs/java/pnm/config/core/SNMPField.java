// Stand-in for the absent host engine (pnm.config.core): the metadata record of an SNMP object
// (name, OID, syntax, access, view). Holds its values; every instance made is kept in a registry
// that getInstances() and getByKeys() search.
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class SNMPField
{
	private static final Vector<SNMPField> c_instances = new Vector<SNMPField>();

	private int m_access;
	private String m_snmpFieldName;
	private String m_snmpFieldOid;
	private String m_snmpViewName;
	private int m_syntax;

	public SNMPField()
	{
		c_instances.addElement(this);
	}

	/** The record of an SNMP object of the loaded metadata; its name is its field's name. */
	public SNMPField(String snmpFieldName, String snmpFieldOid, String snmpViewName, int syntax, int access)
	{
		this();
		m_snmpFieldName = snmpFieldName;
		m_snmpFieldOid = snmpFieldOid;
		m_snmpViewName = snmpViewName;
		m_syntax = syntax;
		m_access = access;
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	/** The record with the given OID, or null. */
	public static SNMPField getByKeys(String snmpFieldOid)
	{
		for (SNMPField record : c_instances)
		{
			if ((null != snmpFieldOid) && snmpFieldOid.equals(record.m_snmpFieldOid))
			{
				return record;
			}
		}
		return null;
	}

	public int get_access()
	{
		return m_access;
	}

	public String get_snmp_field_name()
	{
		return m_snmpFieldName;
	}

	public String get_snmp_field_oid()
	{
		return m_snmpFieldOid;
	}

	public String get_snmp_view_name()
	{
		return m_snmpViewName;
	}

	public int get_syntax()
	{
		return m_syntax;
	}
}
