// Stand-in for the absent host engine (pnm.util): one failed SNMP write.
package pnm.util;

public class SnmpWriteError
{
	private final int m_iError;
	private final String m_sText;

	public SnmpWriteError(int error, String text)
	{
		m_iError = error;
		m_sText = text;
	}

	@Override
	public String toString()
	{
		return m_sText + " (" + m_iError + ")";
	}
}
