package css.core.appservices.das;

import com.adventnet.snmp.snmp2.SnmpString;

import css.core.util.CssLogger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnmpData {

    private static final CssLogger LOG = CssLogger.getCssLogger(SnmpData.class);

    private static Hashtable<String, Vector<Object>> c_instances = new Hashtable<>();

    private static Hashtable<String, String> c_fieldPointers = new Hashtable<>();

    private String m_viewName;

    private String m_owner;

    private String m_Oid;

    private String m_instanceId;

    private Byte m_syntax;

    private String m_name;

    private Object m_value;

    private boolean m_isTable;

    private static final int OID_INSTANCE = 0;
    private static final int VALUE = 1;
    private static final int SYNTAX = 2;

    /** Constructor */
    public SnmpData(String viewName, String owner, String Oid,
            String instanceId, String name, String value, int syntax,
            boolean isTable) {
        LOG.enter("SnmpData", viewName, owner, Oid, instanceId, name, value,
                syntax, isTable);

        m_viewName = viewName;
        m_owner = owner;
        m_Oid = Oid;
        m_instanceId = instanceId;
        m_name = name;
        m_value = value;
        // syntax will be stored as a byte
        m_isTable = isTable;
        // The int is narrowed to a byte, so only the low eight bits of the syntax are kept.
        m_syntax = new Byte((byte) syntax);
        // For syntax 51 the value must be space separated hex byte pairs, since it is cast to
        // String and parsed here; any token that is not hex makes parseInt throw.
        if (m_syntax.byteValue() == 51) {
            // the object is an array of bytes (each byte represented by 2 hex numbers)
        	// value is therefor converted into a byte array
            byte[] bytes = convertPnmOctetStringToBytes((String) m_value);
            m_value = new SnmpString(bytes);
        }

        // syntax 50 is reported as an octet string syntax (4)
        if (m_syntax.byteValue() == 50)
            m_syntax = new Byte((byte) 4) ;

        // save a hashtable with all possible instances of the same field, by view file name/field name/instance id
        Vector tmp = (Vector) c_instances.get(viewName);
        // The first object created for a view creates the vector for that view; later objects of
        // the same view are appended to it in creation order.
        if (null == tmp) {
            tmp = new Vector();
            c_instances.put(viewName, tmp);
        }
        tmp.add(this);
        // Lookup key is field name plus instance id; the stored pointer is the view name plus the
        // position of this object in that view's vector, for example "view.3" for the fourth
        // entry.
        c_fieldPointers.put(name + "." + instanceId, viewName + "."
                + (tmp.size() - 1));
        LOG.trace("SnmpData - Created SnmpData object: " + this);
        LOG.exit("SnmpData");
    }

    /** Getters */
    public String getOid() {
        return m_Oid;
    }

    public String getInstanceId() {
        return m_instanceId;
    }

    public String getName() {
        return m_name;
    }

    public Object getValue() {
        return m_value;
    }

    public Byte getSyntax() {
        return m_syntax;
    }

    /**
     * This method will convert an SNMP Octet String to a byte array. An SNMP Octet string is a string of bytes, where
     * each byte is represented by hex digits, and there is a white space between one byte and the next, as shown
     * below: 0D 0A 46
     *
     * @param in
     *            representing a string of the returned Octet string.
     * @return a byte array.
     */
    public static byte[] convertPnmOctetStringToBytes(String in) {
        LOG.enter("convertOctetStringToString", in);
        byte[] bytes = null;
        String tmp = in.trim();
        StringTokenizer strTok = new StringTokenizer(tmp);
        // The array size is taken from the token count, so a blank or empty input gives an empty
        // array.
        int size = strTok.countTokens();
        bytes = new byte[size];

        for (int i = 0; i < bytes.length; i++) {
            String t = strTok.nextToken();
            // Each token is read in base 16 and cast to byte, so "FF" gives -1 and a token above
            // FF keeps only its low eight bits.
            int tt = Integer.parseInt(t, 16);
            bytes[i] = (byte) tt;
        }
        return bytes;
    }

    public String getViewName() {
        return m_viewName;
    }

    public String getOwner() {
        return m_owner;
    }

    public boolean getIsTable() {
        return m_isTable;
    }

    /**
     * Get Enumeration for SNMPData objects.
     *
     * @return Enumeration of SnmpData objects
     */
    public static Enumeration<?> getInstances() {
        LOG.enter("getInstances");
        Enumeration<?> retVal = null;

        Vector<SnmpData> v = new Vector<SnmpData>();
        // The hashtable gives no order between views, so objects of different views come out in no
        // fixed order; within one view they keep creation order.
        Enumeration<?> eTmp = c_instances.elements();
        while (eTmp.hasMoreElements()) {
            Vector<SnmpData> tmp = (Vector<SnmpData>) eTmp.nextElement();
            v.addAll(tmp);
        }
        retVal = v.elements();
        LOG.exit("getInstances", retVal);
        return retVal;
    }

    /** Clear the list of SNMPData objects */
    public static void clearInstances() {
        LOG.enter("clearInstances");
        // Only the instance table is replaced; the field pointers are kept, so after a clear they
        // can name positions in vectors that no longer exist.
        c_instances = new Hashtable<>();
        LOG.exit("clearInstances");
    }

    /** print all attributes */
    @Override
    public String toString()
    {
        LOG.enter("toString");
        StringBuilder sb = new StringBuilder();
        LOG.exit("toString");
        // Without an instance id the OID is printed alone, with no trailing dot.
        if (null != m_instanceId)
        {
            sb.append("view name: " + m_viewName + ", ").append(
                    "owner: " + m_owner + ", ").append(
                    "oid.instance: " + m_Oid + "." + m_instanceId + ", ")
                    .append("syntax: " + m_syntax + ", ").append(
                            "value: " + m_value + ", ");
        }
        else
        {
            sb.append("view name: " + m_viewName + ", ").append(
                    "owner: " + m_owner + ", ").append(
                    "oid.instance: " + m_Oid + ", ").append(
                    "syntax: " + m_syntax + ", ").append(
                    "value: " + m_value + ", ");
        }
        return sb.toString();
    }

    /**
     * Get Vector of OID.Instance Id pairs for a specific view and owner
     *
     * @param viewName
     *            - The name of the view to return values for
     * @param owner
     *            - The owner of the data values being requested
     * @return List of values(with OID and InstanceId) found in a given view
     *         and belonging to a given module owner
     */
    public static Vector<Object> getOidInstanceList(String viewName, String owner) {
        LOG.enter("getOidInstanceList", viewName, owner);
        Vector<Object> retVal = getList(viewName, owner, OID_INSTANCE);
        LOG.exit("getOidInstanceList", retVal);
        return retVal;
    }

    /**
     * Get Vector of values for a specific view and owner
     *
     * @param viewName
     *            The name of the view to return values for
     * @param owner
     *            The owner of the data values being requested
     * @return List of values found in a given view and belonging to a given
     *         module owner
     */
    public static Vector<Object> getValueList(String viewName, String owner) {
        LOG.enter("getValueList", viewName, owner);
        Vector<Object> retVal = getList(viewName, owner, VALUE);
        LOG.exit("getValueList", retVal);
        return retVal;
    }

    /**
     * Get Vector of syntax values for a specific view and owner
     *
     * @param viewName
     *            The name of the view to return values for
     * @param owner
     *            The owner of the data values being requested
     * @return List of syntaxes found in a given view and belonging to a given
     *         module owner
     */
    public static Vector<Object> getSyntaxList(String viewName, String owner) {
        LOG.enter("getSyntaxList", viewName, owner);
        Vector<Object> retVal = getList(viewName, owner, SYNTAX);
        LOG.exit("getSyntaxList", retVal);
        return retVal;
    }

    /**
     * Create and return a list or elements from SNMPData static table, based on view and owner. Type of element is
     * selected by listType parameter.
     *
     * @param viewName
     *            The name of the view to return values for
     * @param owner
     *            The owner of the data values being requested
     * @param listType
     *            Type of element that will be placed in the list.
     * @return Vector containing requested list of elements, or null if the view is unknown
     */
    private static Vector<Object> getList(String viewName, String owner, int listType)
    {
        LOG.enter("getList", viewName, owner, listType);
        Vector<SnmpData> tmp = (Vector) c_instances.get(viewName);
        if (null == tmp) {
            // An unknown view gives null, but a known view with no object for this owner gives an
            // empty vector.
            return null;
        }

        Vector<Object> result = new Vector<Object>();

        int size = tmp.size();
        for (int i = 0; i < size; ++i) {
            SnmpData snmpData = tmp.get(i);
            if (null != snmpData)
            {
                /* check if any of the entries in tmp are for the specified owner */
                if (owner.equalsIgnoreCase("Agent and Manager")
                        || (owner.equalsIgnoreCase(snmpData.getOwner())))
                {
                    // Items are added in the view's creation order, so the OID, value and syntax
                    // lists for the same view and owner line up by position.
                    switch (listType)
                    {
                        case OID_INSTANCE:
                        {
                            // Scalars have no instance id and are listed by their OID alone; table
                            // objects get ".instanceId" appended.
                            if (null != snmpData.getInstanceId())
                            {
                                result.addElement(snmpData.getOid() + "."
                                    + snmpData.getInstanceId());
                            }
                            else
                            {
                                result.addElement(snmpData.getOid());
                            }
                            break;
                        }
                        case VALUE:
                        {
                            result.addElement(snmpData.getValue());
                            break;
                        }
                        case SYNTAX:
                        {
                            result.addElement(snmpData.getSyntax());
                            break;
                        }
                        default:
                        {
                            break;
                        }
                    }
                }
            }
            else
            {
                LOG
                        .error("getList - snmpData is null - unexpected condition!");
            }
        }

        if (0 == result.size())
        {
            LOG.error("getList - No SnmpData objects found for " + viewName
                    + ", " + owner);
        }

        LOG.exit("getList", result);
        return result;
    }

    /**
     * Determines whether an agentx field is a table field or scalar.
     *
     * @param view
     *            The name of the view
     * @return true if the first SnmpData object of the view is a table field
     */
    static boolean isTable(String view) {
        LOG.enter("isTable", view);
        boolean status = false;
        Vector tmp = (Vector) c_instances.get(view);
        if (null != tmp) {
            // Only the first object of the view is checked, so all fields of a view are treated as
            // table or scalar according to that object.
            SnmpData snmpData = (SnmpData) tmp.get(0);
            if (snmpData != null) status = snmpData.getIsTable();

        } else {
            LOG.trace("isTable - tmp Vector is null");
        }
        LOG.exit("isTable", status);
        return status;
    }

}
