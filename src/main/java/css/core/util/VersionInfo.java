/*
 * Loads the device's version tables into shared static columns and answers lookups on them.
 * updateVersionInfo sends three synchronous requests through a CmdHandler, converts the replies,
 * and hands the parallel arrays to updateVersionParams. updateVersionParams appends hardware rows
 * to three columns and inserts software rows into eleven aligned columns. updateActiveFilesetId
 * then records which fileset IDs have an In Use row. The constructor must run first, because it
 * allocates the columns that updateVersionInfo fills. updateCssParams and the static getters read
 * the columns afterwards, and so do isActiveFileset and every lookup that checks
 * m_activeFilesetId.
 */
package css.core.util;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.ProtocolMultiplexer;

import java.util.Vector;

/**
 * The tables live in static fields, so every instance and every static getter share one set of
 * columns. The metadata and service values are per-instance fields that only updateCssParams
 * fills.
 */
public class VersionInfo implements CssConstants
{
    /**
     * Text stored for a current, next or fallback boot location whose raw index equals
     * INVALID_NUMBER.
     */
    private static final String         INVALID_STRING                   = "Invalid";
    private static final int            INVALID_NUMBER                   = Integer.MAX_VALUE;
    // g_state op statuses constants
    private static final String         NONE                             = "None";
    /**
     * Together with NONE, these are the texts that convState returns for state codes 1 through 7,
     * in the order declared here. Any other code gives "n/a".
     */
    private static final String         NO_FILE_PRESENT                  = "No File Present";
    private static final String         CRC_ERROR                        = "CRC Error";
    private static final String         NMA_MARKED_INVALID               = "NMA Marked Invalid";
    private static final String         TRANSFER_IN_PROGRESS             = "Transfer In Progress";
    private static final String         TRANSFER_INCOMPLETE              = "Transfer Incomplete";
    private static final String         INSTALL_INCOMPLETE               = "Prepare To Install Incomplete";

    // Constants for version types
    private static final int            HARDWARE_VER_TYPE                = 4;
    /**
     * Rows of FILESET_VER_TYPE are placed ahead of other rows with the same fileset ID. When such
     * a row is In Use, its current, next and fallback boot locations are recorded.
     */
    private static final int            FILESET_VER_TYPE                 = 6;
    /**
     * Only one of the three DTD types is used for a connection. updateCssParams chooses it from
     * the connected device type.
     */
    private static final int            LSS_DTD_TYPE                     = 7;
    private static final int            SSC_DTD_TYPE                     = 16;
    private static final int            CM_DTD_TYPE                      = 17;
    /**
     * The metadata and service types each have a variant with a header, and updateCssParams treats
     * both variants of a type alike.
     */
    private static final int            METADATA_TYPE                    = 9;
    private static final int            SERVICE_TYPE                     = 10;
    private static final int            METADATA_TYPE_WITH_HEADER        = 13;
    private static final int            SERVICE_TYPE_WITH_HEADER         = 14;

    // Op Status constants
    private static final int            INVALID_OP_STATUS                = 1;
    /**
     * These raw op status codes match convOpStatus, which maps 1 to Invalid and 3 to In Use. Rows
     * with code 1 are filtered and shown with their state text instead.
     */
    private static final int            INUSE_OP_STATUS                  = 3;
    /**
     * These are the texts that convOpStatus writes into the status column. Later checks compare
     * against them with equals, so a change in spelling breaks updateCssParams,
     * getFileSetOpStatus, updateActiveFilesetId and the literal "In Use" test in
     * getApplicationVersion.
     */
    private static final String         INVALID                          = "Invalid";
    private static final String         PRESENT                          = "Present";
    private static final String         INUSE                            = "In Use";
    private static final String         TRANSFERRED                      = "Transferred";

    // Column for m_softwareVersionInfo vector
    private static final int            FILESET_ID_COLUMN                = 0;
    /**
     * Row i of the software table is element i of every column vector. Any insertion must add to
     * all eleven columns at the same position, or lookups will pair a version or path with another
     * row's type or fileset ID.
     */
    private static final int            NAME_COLUMN                      = 1;
    private static final int            VERSION_COLUMN                   = 2;
    private static final int            STATUS_COLUMN                    = 3;
    private static final int            LOCATION_ID_COLUMN               = 4;
    private static final int            SYS_UPGRADE_DATE_COLUMN          = 5;
    private static final int            BOX_UPGRADE_DATE_COLUMN          = 6;
    private static final int            ACTIVATION_DATE_COLUMN           = 7;
    private static final int            VER_TYPE_COLUMN                  = 8;
    private static final int            VER_PATH_COLUMN                  = 9;
    private static final int            VER_OID_COLUMN                   = 10;

    // Total 11 columns
    private static final int            TOTAL_SOFTWARE_COLUMNS           = 11;

    // Columns for hardware version info vector
    private static final int            HW_NAME_COLUMN                   = 0;
    /**
     * Hardware rows are only appended, in the order they arrive, so index i across these three
     * columns always describes one hardware entry.
     */
    private static final int            HW_VERSION_COLUMN                = 1;
    private static final int            HW_ACT_DATE_COLUMN               = 2;

    // Indexes for metadata, service and dtd path
    private static final int            METADATA_INDEX                   = 0;
    /**
     * These are positions in the entryFound flags of updateCssParams, one each for metadata,
     * service and DTD.
     */
    private static final int            SERVICE_INDEX                    = 1;
    private static final int            DTD_INDEX                        = 2;

    private final static CssLogger      LOG                              = CssLogger.getCssLogger(VersionInfo.class);

    /**
     * The vector where complete hardware info is present like HW name,Version
     * and activation date
     */
    private static Vector<Object>[]     m_hardwareVersionInfo;

    /**
     * The vector where complete software info is present like Filesetid , name
     * , version, op status , index status , upgrade date , activationdate and
     * type of softare
     */
    private static Vector<Object>[]     m_softwareVersionInfo;
    /**
     * The vector where Index String such like DRAM,Bank address of currently
     * used file set is present
     */
    private static Vector<String>       m_currentIndexString;

    /**
     * The vector where Index String such like DRAM,Bank address of next boot
     * file set is present
     */
    private static Vector<String>       m_nextIndexString;

    /**
     * The vector where Index String such like DRAM,Bank address of fallback
     * boot file set is present
     */
    private static Vector<String>       m_fallBackIndexString;

    /**
     * Filesets of all Active softwares are present in this Vector which has
     * InUse opStatuses
     */
    private static Vector<Integer>      m_activeFilesetId;

    /**
     * These are set only by updateCssParams and are null until it runs. They stay null afterwards
     * if neither an In Use row nor a Present row in an active fileset matched.
     */
    private String                      m_metadataVersion                = null;
    private String                      m_metadataPath                   = null;

    private String                      m_serviceVersion                 = null;
    private String                      m_servicePath                    = null;
    /**
     * Unlike the other path fields, this one is static, so a DTD path chosen through one instance
     * is returned by getCurrentDTDFilePath on every instance.
     */
    private static String               m_dtdPath                        = null;

    /**
     * VersionInfo constructor
     */
    public VersionInfo()
    {
        LOG.enter("VersionInfo");

        // The shared vectors are replaced with empty ones, which discards any table loaded through
        // an earlier instance. m_activeFilesetId is not touched here and keeps its last contents
        // until updateActiveFilesetId runs again.
        m_currentIndexString = new Vector<String>();
        m_nextIndexString = new Vector<String>();
        m_fallBackIndexString = new Vector<String>();
        // Three hardware columns and eleven software columns are created, matching the HW_*_COLUMN
        // and *_COLUMN constants. The cast from a raw Vector array is unchecked.
        m_hardwareVersionInfo = (Vector<Object>[]) new Vector[3];
        m_softwareVersionInfo = (Vector<Object>[]) new Vector[11];

        // Every column gets its own empty vector, so addElement and insertElementAt later never
        // meet a null slot.
        for (int index = 0; index < m_hardwareVersionInfo.length; index++)
        {
            m_hardwareVersionInfo[index] = new Vector<Object>();
        }
        for (int index = 0; index < m_softwareVersionInfo.length; index++)
        {
            m_softwareVersionInfo[index] = new Vector<Object>();
        }

        LOG.exit("VersionInfo");
    }// End of constructor

    /**
     * updateVersionInfo method Communicates with the NMA to obtain the
     * persistent objects
     * @return 0 on success, -1 on failure
     */
    public int updateVersionInfo()
    {
        LOG.enter("updateVersionInfo");

        // The status stays 0 unless a request or a conversion reports an error. In that case
        // nothing is stored, and the method returns -1.
        int status = 0;
        // Assign null to each vectors
        Vector<Object> dramIndexStatus = null;
        Vector<Object>[] dramIndex = null;
        Vector<Object>[] fileSet = null;

        // dram index table def
        Object[] table1 = new Object[] { new Integer(1),
                new String[] { "nmaVerIndex", "nmaVerName", "nmaVerString",
                        "nmaVerLocationId", "nmaVerType" },
                new String[] { "Integer[]", "String[]", "String[]",
                        "Integer[]", "Integer[]" }, new Integer(1006) };

        // fileset info table def
        Object[] table2 = new Object[] {
                new Integer(2),
                new String[] { "nmaVerPath", "nmaVerFilesetId",
                        "nmaVerOpStatus", "nmaVerState", "nmaVerCurIndex" },
                new String[] { "String[]", "Integer[]", "Integer[]",
                        "Integer[]", "Integer[]" }, new Integer(1006) };

        // upgrade info table def
        Object[] table3 = new Object[] {
                new Integer(3),
                new String[] { "nmaVerNextIndex", "nmaVerFallBackIndex",
                        "nmaVerSysUpgradeDate", "nmaVerBoxUpgradeDate",
                        "nmaVerActivaionDate", "nmaVerObjId" },
                new String[] { "Integer[]", "Integer[]", "Integer[]",
                        "Integer[]", "Integer[]", "String[]" },
                new Integer(1006) };

        // Each table definition holds a leading request number, then the parameter names, then
        // their array types, then a trailing integer. The numbers 1, 2 and 3 passed to
        // processSyncRequest below are those leading numbers.
        ProtocolMultiplexer mp = new ProtocolMultiplexer();
        Object[][] tables = new Object[][] { table1, table2, table3 };

        CmdHandlerRules rules = new CmdHandlerRules(tables);
        CmdHandler getCmdObject = new CmdHandler(rules, "Version Info", mp);

        // All three requests are sent before any result is checked, so a failure in the first does
        // not stop the other two from being issued.
        DataObject dramIndexData = getCmdObject
                .processSyncRequest(1);
        DataObject fileSetData = getCmdObject
                .processSyncRequest(2);
        DataObject upgradeData = getCmdObject
                .processSyncRequest(3);

        // The first check covers the request errors. The same getError calls are repeated after
        // conversion, so an error recorded during convertAllTypeToDefault also leads to -1.
        if (dramIndexData.getError() == 0 && fileSetData.getError() == 0
                && upgradeData.getError() == 0)
        {
            dramIndexData.convertAllTypeToDefault();
            fileSetData.convertAllTypeToDefault();
            upgradeData.convertAllTypeToDefault();

            if (dramIndexData.getError() == 0 && fileSetData.getError() == 0
                    && upgradeData.getError() == 0)
            {
                // Parameter positions follow the order of names in each table definition; for
                // example, value 2 of the first table is nmaVerString. Each cast must agree with
                // the type string declared at that position. All sixteen arrays are then read by
                // one shared row index.
                updateVersionParams(
                        (Integer[]) dramIndexData.getParameterValue(0),
                        (String[]) dramIndexData.getParameterValue(1),
                        (String[]) dramIndexData.getParameterValue(2),
                        (Integer[]) dramIndexData.getParameterValue(3),
                        (Integer[]) dramIndexData.getParameterValue(4),
                        (String[]) fileSetData.getParameterValue(0),
                        (Integer[]) fileSetData.getParameterValue(1),
                        (Integer[]) fileSetData.getParameterValue(2),
                        (Integer[]) fileSetData.getParameterValue(3),
                        (Integer[]) fileSetData.getParameterValue(4),
                        (Integer[]) upgradeData.getParameterValue(0),
                        (Integer[]) upgradeData.getParameterValue(1),
                        (Integer[]) upgradeData.getParameterValue(2),
                        (Integer[]) upgradeData.getParameterValue(3),
                        (Integer[]) upgradeData.getParameterValue(4),
                        (String[]) upgradeData.getParameterValue(5));
                // This has to follow updateVersionParams, because it derives the active fileset
                // IDs from the status column just filled. The lookups that call contains on
                // m_activeFilesetId depend on it having run.
                updateActiveFilesetId();
            }
            else
            {
                status = -1;
            }
        }
        else
        {
            status = -1;
        }

        LOG.exit("updateVersionInfo",  Integer.toString(status));
        return status;
    }

    /**
     * @return String - returns the current metadata version obtained from NMA
     */
    public String getCurrentMetadataVersion()
    {
        // Returns the value left by the last updateCssParams call on this instance.
        LOG.enter("getCurrentMetadataVersion");
        LOG.exit("getCurrentMetadataVersion", m_metadataVersion);
        return m_metadataVersion;
    }

    /**
     * @return String - returns the current css version obtained from NMA
     */
    public String getCurrentServiceVersion()
    {
        LOG.enter("getCurrentServiceVersion");
        LOG.exit("getCurrentServiceVersion", m_serviceVersion);
        return m_serviceVersion;
    }

    /**
     * @return String - returns the current metadata path present on NMA
     */
    public String getCurrentMetadataFilePath()
    {
        LOG.enter("getCurrentMetadataFilePath");
        LOG.exit("getCurrentMetadataFilePath",  m_metadataPath);
        return m_metadataPath;
    }

    /**
     * @return String - returns the current DTD path present on NMA
     */
    public String getCurrentDTDFilePath()
    {
        // The DTD path is static, so the value may have been set through a different instance.
        LOG.enter("getCurrentDTDFilePath");
        LOG.exit("getCurrentDTDFilePath",  m_dtdPath);
        return m_dtdPath;
    }

    /**
     * @return String - returns the current css path present on NMA
     */
    public String getCurrentServiceFilePath()
    {
        LOG.enter("getCurrentServiceFilePath");
        LOG.exit("getCurrentServiceFilePath",  m_servicePath);
        return m_servicePath;
    }

    /**
     * Walks sixteen parallel arrays by row index i, so each array must have at least as many
     * elements as verType. Rows of HARDWARE_VER_TYPE go to the hardware columns. Any other row may
     * first record boot locations, then is inserted into the software columns unless it is
     * filtered out. Rows are added to whatever the columns already hold; only the constructor
     * empties them.
     */
    private void updateVersionParams(Integer[] dramIndex, String[] verName,
                                     String[] verString, Integer[] locationId, Integer[] verType, String[] path, Integer[] fsetId,
                                     Integer[] opStatus, Integer[] state, Integer[] curIndex, Integer[] nextIndex,
                                     Integer[] fallBackIndex, Integer[] sysUpDate, Integer[] boxUpDate, Integer[] actDate,
                                     String[] objId)
    {
        LOG.enter("updateVersionParams", new Object[]{dramIndex,
            verName,
            verString,
            locationId,
            verType,
            path,
            fsetId,
            opStatus,
            state,
            curIndex,
            nextIndex,
            fallBackIndex,
            sysUpDate,
            boxUpDate,
            actDate,
            objId});
        // tempStr is reused for each date text, built as the date, two spaces, then the time, all
        // from one raw integer.
        String tempStr = null;
        int noOfEntries = 0;
        for (int i = 0; i < verType.length; i++)
        {
            if (verType[i].intValue() == HARDWARE_VER_TYPE)
            {
                tempStr = DateAndTimeConversion.getDate(actDate[i].intValue())
                        + "  "
                        + DateAndTimeConversion.getTime(actDate[i].intValue());
                m_hardwareVersionInfo[HW_NAME_COLUMN].addElement(verName[i]);
                m_hardwareVersionInfo[HW_VERSION_COLUMN].addElement(verString[i]);
                m_hardwareVersionInfo[HW_ACT_DATE_COLUMN].addElement(tempStr);
            }
            else
            {
                // record current, next boot and fallback boot locations of the in-use fileset
                if (opStatus[i].intValue() == INUSE_OP_STATUS
                        && verType[i].intValue() == FILESET_VER_TYPE)
                {
                    // These defaults remain when no dramIndex entry equals the wanted index.
                    String currIndex = "Invalid";
                    String nextBootIndex = "Invalid";
                    String fallBackBootIndex = "Invalid";
                    int currentIndex = curIndex[i].intValue();
                    // nextIndex[i] is unboxed implicitly here, while the two lines around it call
                    // intValue. The effect is the same.
                    int nextBootInd = nextIndex[i];
                    int fallBackBootInd = fallBackIndex[i].intValue();

                    // Each of the three indexes is looked up in dramIndex, and the location ID of
                    // the matching row is converted to text. For example, if curIndex[i] is 5,
                    // dramIndex[2] is 5 and locationId[2] is 3, currIndex becomes "BANK 2". If
                    // several rows match, the last one wins.
                    for (int j = 0; j < dramIndex.length; j++)
                    {
                        if (dramIndex[j].intValue() == currentIndex)
                        {
                            currIndex = convIndexToString(locationId[j].intValue());
                        }
                        if (dramIndex[j].intValue() == nextBootInd)
                        {
                            nextBootIndex = convIndexToString(locationId[j].intValue());
                        }
                        if (dramIndex[j].intValue() == fallBackBootInd)
                        {
                            fallBackBootIndex = convIndexToString(locationId[j].intValue());
                        }
                    }
                    // An index equal to INVALID_NUMBER is forced to "Invalid" even if some
                    // dramIndex entry happens to hold that value.
                    if (currentIndex == INVALID_NUMBER)
                    {
                        currIndex = INVALID_STRING;
                    }
                    if (nextBootInd == INVALID_NUMBER)
                    {
                        nextBootIndex = INVALID_STRING;
                    }
                    if (fallBackBootInd == INVALID_NUMBER)
                    {
                        fallBackBootIndex = INVALID_STRING;
                    }

                    // One entry per In Use fileset row is appended to each of the three index
                    // vectors. They stay aligned with one another, in row order, but not with the
                    // software columns.
                    m_currentIndexString.addElement(currIndex);
                    m_nextIndexString.addElement(nextBootIndex);
                    m_fallBackIndexString.addElement(fallBackBootIndex);
                }
                // opGriterpresent decides whether this row enters the software table. Rows with
                // any op status other than INVALID_OP_STATUS always enter.
                boolean opGriterpresent = false;
                // An invalid row is kept only when another row with the same fileset ID has a
                // different op status. For example, fileset 7 with rows Invalid and Present keeps
                // both. Fileset 8 with only Invalid rows keeps none of them. The scan also visits
                // row i itself, but that row is invalid and so never sets the flag.
                if (opStatus[i].intValue() == INVALID_OP_STATUS)
                {
                    for (int k = 0; k < verType.length; k++)
                    {
                        int tempFileID = fsetId[i].intValue();
                        if (fsetId[k].intValue() == tempFileID)
                        {
                            // An invalid entry is only kept when the same
                            // fileset ID also has an entry that is not invalid.
                            if (opStatus[k].intValue() != INVALID_OP_STATUS)
                            {
                                opGriterpresent = true;
                                break;
                            }
                        }
                    }
                }
                else
                {
                    opGriterpresent = true;
                }

                if (true == opGriterpresent)
                {
                    // Insert the entry next to entries of the same fileset
                    int m_filesetIDSize = m_softwareVersionInfo[FILESET_ID_COLUMN]
                            .size();
                    int insertLoc = m_filesetIDSize;

                    // The first existing row with the same fileset ID decides the position. A
                    // fileset-type row goes just before it, and any other type goes just after it.
                    // For example, with fileset IDs [4, 9, 9], a new type 10 row for fileset 9
                    // lands at index 2, giving [4, 9, new, 9]. A new fileset-type row for 9 lands
                    // at index 1.
                    for (int x = 0; x < m_softwareVersionInfo[FILESET_ID_COLUMN]
                            .size(); x++)
                    {
                        if (fsetId[i].intValue() == ((Integer) m_softwareVersionInfo[FILESET_ID_COLUMN].elementAt(x))
                                .intValue())
                        {
                            if (verType[i].intValue() == FILESET_VER_TYPE)
                            {
                                insertLoc = x;
                            }
                            else
                            {
                                insertLoc = x + 1;
                            }
                            break;
                        }
                    }

                    // index value
                    m_softwareVersionInfo[FILESET_ID_COLUMN].insertElementAt(
                            fsetId[i], insertLoc);
                    // name of the file
                    m_softwareVersionInfo[NAME_COLUMN].insertElementAt(
                            verName[i], insertLoc);
                    // version name
                    m_softwareVersionInfo[VERSION_COLUMN].insertElementAt(
                            verString[i], insertLoc);
                    // Rows with op status 1 show their state text from convState, such as "CRC
                    // Error". Because of this, convOpStatus is never called with 1 here and the
                    // status column never gets its "Invalid" text.
                    if (opStatus[i].intValue() == INVALID_OP_STATUS)
                    {
                        // state conversion
                        m_softwareVersionInfo[STATUS_COLUMN].insertElementAt(convState(state[i]), insertLoc);
                    }
                    else
                    {
                        // opStatus conversion
                        m_softwareVersionInfo[STATUS_COLUMN].insertElementAt(convOpStatus(opStatus[i]), insertLoc);
                    }

                    // The location ID becomes text through convIndexToString; 1 gives "DRAM" and 3
                    // gives "BANK 2".
                    m_softwareVersionInfo[LOCATION_ID_COLUMN].insertElementAt(convIndexToString(locationId[i]), insertLoc);
                    // The three date columns all use the same date, two spaces, time format as the
                    // hardware activation date.
                    tempStr = DateAndTimeConversion.getDate(sysUpDate[i].intValue())
                            + "  "
                            + DateAndTimeConversion.getTime(sysUpDate[i]
                            .intValue());
                    m_softwareVersionInfo[SYS_UPGRADE_DATE_COLUMN].insertElementAt(tempStr, insertLoc);
                    tempStr = DateAndTimeConversion.getDate(boxUpDate[i].intValue())
                            + "  "
                            + DateAndTimeConversion.getTime(boxUpDate[i]
                            .intValue());
                    m_softwareVersionInfo[BOX_UPGRADE_DATE_COLUMN].insertElementAt(tempStr, insertLoc);
                    tempStr = DateAndTimeConversion.getDate(actDate[i].intValue())
                            + "  "
                            + DateAndTimeConversion.getTime(actDate[i]
                            .intValue());
                    m_softwareVersionInfo[ACTIVATION_DATE_COLUMN].insertElementAt(tempStr, insertLoc);
                    // Type, path and OID are stored raw because the lookups compare them directly:
                    // type by value, path by equality, OID by substring.
                    m_softwareVersionInfo[VER_TYPE_COLUMN].insertElementAt(verType[i], insertLoc);
                    m_softwareVersionInfo[VER_PATH_COLUMN].insertElementAt(path[i], insertLoc);
                    m_softwareVersionInfo[VER_OID_COLUMN].insertElementAt(objId[i], insertLoc);
                }
            }
        }
        LOG.exit("updateVersionParams");
    }// End of updateVersionParams

    /**
     * isActiveFileset method - check whether the filesetId is present in
     * m_activeFilesetId vector
     * @param filesetId -
     *            File set id
     * @return boolean - True or False
     */
    public boolean isActiveFileset(int filesetId)
    {
        // Returns false when updateActiveFilesetId has never run and the vector is still null.
        // Otherwise it scans for an equal value.
        LOG.enter("isActiveFileset",  new Object[]{Integer.toString(filesetId)});
        boolean isFileSetPresent = false;
        if (null != m_activeFilesetId)
        {
            for (int i = 0; i < m_activeFilesetId.size(); i++)
            {
                if (m_activeFilesetId.elementAt(i).intValue() == filesetId)
                {
                    isFileSetPresent = true;
                    break;
                }
            }
        }
        LOG.exit("isActiveFileset",  Boolean.valueOf(isFileSetPresent));
        return isFileSetPresent;
    }

    /**
     * Updates the metadata, service and DTD versions and paths from the
     * software entries whose OID matches the given address.
     * @param currentAddress String that represents the host to which CSS is
     *            connected to.
     */
    public void updateCssParams(String currentAddress)
    {
        // Scans the software rows once. For each of metadata, service and DTD it prefers an In Use
        // row whose OID matches the address. It remembers the last accepted Present row as a
        // fallback, and applies that fallback after the scan for any kind that had no In Use
        // match.
        LOG.enter("updateCssParams", new Object[]{currentAddress});

        /*
         * Reduce a known longer OID to its base OID.
         */
        for (BrOids brOid : BrOids.values())
        {
            // Each BrOids constant whose OID starts the address cuts the address down to that OID.
            // Later constants are tested against the already shortened value. For example, an
            // address made of the ISR OID followed by more arcs becomes exactly the ISR OID.
            currentAddress = brOid.getSummit1_oid(currentAddress);
        }

        // These are aliases of the columns. tempFilePathInfo holds the version column and dbVer
        // holds the path column, whatever their names suggest.
        Vector tempVersionInfo = m_softwareVersionInfo[VER_TYPE_COLUMN]; // column
        // of
        // version type info
        Vector tempObjectID = m_softwareVersionInfo[VER_OID_COLUMN]; // column of
        // oid info
        Vector tempOpStaVersionInfo = m_softwareVersionInfo[STATUS_COLUMN]; // column
        // of
        // opStatus
        // info
        Vector tempFileid = m_softwareVersionInfo[FILESET_ID_COLUMN]; // fileset
        // id
        // for
        // opstatus
        // check
        Vector tempFilePathInfo = m_softwareVersionInfo[VERSION_COLUMN]; // version
        // info
        Vector dbVer = m_softwareVersionInfo[VER_PATH_COLUMN]; // file path info

        // A flag is set to 1 when an In Use row of that kind has been taken. The scan ends early
        // once all three are set.
        int entryFound[] = { 0, 0, 0 };

        int verType;
        int totalFound = 0;

        /* These variables act as secondary storage place. */
        String secondaryVer_metadata = null;
        String secondaryPath_metadata = null;
        String secondaryVer_current = null;
        String secondaryPath_current = null;
        String secondaryPath_dtd = null;
        // This becomes true when a CM DTD row is accepted on an ATAC device. It only affects LSS
        // DTD rows that come later in the scan, so row order matters.
        boolean isThisATACPlatform = false;

        for (int i = 0; i < tempVersionInfo.size(); i++)
        {
            verType = ((Integer) tempVersionInfo.get(i)).intValue();

            String tempObject = (String) tempObjectID.get(i);
            boolean compareOid = false;
            // The OID matches when either string contains the other. Both an exact match and an
            // address that still carries extra arcs around the row's OID are accepted.
            if ((tempObject.indexOf(currentAddress) >= 0)
                    || (currentAddress.indexOf(tempObject) >= 0))
            {
                compareOid = true;
            }

            if ((verType == METADATA_TYPE || verType == METADATA_TYPE_WITH_HEADER
                    || verType == SERVICE_TYPE
                    || verType == SERVICE_TYPE_WITH_HEADER
                    || verType == LSS_DTD_TYPE || verType == SSC_DTD_TYPE || verType == CM_DTD_TYPE)
                    && compareOid)
            {
                // A row counts when its status text is "In Use". It also counts when the text is
                // "Present" and its fileset ID is in m_activeFilesetId, which updateVersionInfo
                // must already have filled.
                String tempOpSta = (tempOpStaVersionInfo.elementAt(i)).toString();
                if (tempOpSta.equals(INUSE)
                        || (tempOpSta.equals(PRESENT) && (isActiveFileset(((Integer) tempFileid.elementAt(i)).intValue()))))
                {
                    // The counter is cleared so that the sum below counts only the current flags
                    // and is not added to the previous row's total.
                    totalFound = 0;/* Reset the counter to 0. */
                    String currVer = (tempFilePathInfo.elementAt(i)).toString();
                    String tempPath = (dbVer.elementAt(i)).toString();
                    LOG.debug("Parsing active CSS param objects: VerType=" + verType + " Fileset="
                            + tempFileid.elementAt(i).toString() + " version="
                            + currVer + " filepath=" + tempPath + " status=" + tempOpSta);

                    if (verType == METADATA_TYPE || verType == METADATA_TYPE_WITH_HEADER)
                    {
                        // Only the first In Use metadata row is taken, because the flag blocks
                        // later ones. Present rows overwrite the fallback each time, so the last
                        // one seen wins.
                        if (tempOpSta.equals(INUSE))
                        {
                            if (0 == entryFound[METADATA_INDEX])
                            {
                                m_metadataVersion = currVer;
                                m_metadataPath = tempPath;
                                entryFound[METADATA_INDEX] = 1;
                            }
                        }
                        else
                        {
                            secondaryVer_metadata = currVer;
                            secondaryPath_metadata = tempPath;
                        }
                    }
                    else if (verType == SERVICE_TYPE || verType == SERVICE_TYPE_WITH_HEADER)
                    {
                        if (tempOpSta.equals(INUSE))
                        {
                            if (0 == entryFound[SERVICE_INDEX])
                            {
                                m_serviceVersion = currVer;
                                m_servicePath = tempPath;
                                entryFound[SERVICE_INDEX] = 1;
                            }
                        }
                        else
                        {
                            secondaryVer_current = currVer;
                            secondaryPath_current = tempPath;
                        }
                    }
                    else if (verType == SSC_DTD_TYPE
                            && Devices.isSscPlatform(ConnectionInfoObject.getDeviceType()))
                    {
                        // DTD rows differ from metadata and service rows: each In Use DTD row
                        // overwrites m_dtdPath. The last such row before the loop stops is the one
                        // kept.
                        if (tempOpSta.equals(INUSE))
                        {
                            m_dtdPath = tempPath;
                            entryFound[DTD_INDEX] = 1;
                        }
                        else
                        {
                            secondaryPath_dtd = tempPath;
                        }
                    }

                    else if (verType == CM_DTD_TYPE
                            && ConnectionInfoObject.getDeviceType().equals(Devices.ATAC.getDevName()))
                    {
                        isThisATACPlatform = true;
                        if (tempOpSta.equals(INUSE))
                        {
                            m_dtdPath = tempPath;
                            entryFound[DTD_INDEX] = 1;
                        }
                        else
                        {
                            secondaryPath_dtd = tempPath;
                        }

                    }
                    else if (verType == LSS_DTD_TYPE
                            && !(Devices.isCmPlatform(ConnectionInfoObject.getDeviceType()).booleanValue()
                                    && isThisATACPlatform))
                    {
                        if (tempOpSta.equals(INUSE))
                        {
                            m_dtdPath = tempPath;
                            entryFound[DTD_INDEX] = 1;
                        }
                        else
                        {
                            secondaryPath_dtd = tempPath;
                        }
                    }
                    // When all three flags are 1 the sum equals the array length of 3 and the scan
                    // stops. Any rows left are never seen.
                    for (int y = 0; y < entryFound.length; y++)
                    {
                        totalFound += entryFound[y];
                    }
                    if (totalFound == entryFound.length)
                    {
                        LOG.debug("CSS parameters were upgraded Metadata Version with InUse state=" + m_metadataVersion
                                + " Metadata Path=" + m_metadataPath
                                + " Service Version=" + m_serviceVersion
                                + " Service Path=" + m_servicePath
                                + " DTD Path=" + m_dtdPath);
                        break;
                    }
                }// if opstatus
                else
                {
                    LOG.debug(" Following VerType=" + verType + " is not active;");
                }

            }// if correct type of version
        }// for all vector elements

        /*
         * Where we are not able to identify InUse state we will then identify by
         * taking present state into consideration.
         */
        if (totalFound != entryFound.length)
        {
            if (0 == entryFound[METADATA_INDEX])
            {
                m_metadataVersion = secondaryVer_metadata;
                m_metadataPath = secondaryPath_metadata;
            }
            if (0 == entryFound[SERVICE_INDEX])
            {
                m_serviceVersion = secondaryVer_current;
                m_servicePath = secondaryPath_current;
            }
            if (0 == entryFound[DTD_INDEX])
            {
                m_dtdPath = secondaryPath_dtd;
            }
            LOG.debug("CSS parameters were upgraded Metadata Version with Present state=" + m_metadataVersion
                    + " Metadata Path=" + m_metadataPath + " Service Version="
                    + m_serviceVersion + " Service Path=" + m_servicePath
                    + " DTD Path=" + m_dtdPath);
        }
        LOG.exit("updateCssParams");
    }

    /**
     * Turns a raw state code into text. Codes 1 to 7 map to the state constants in order, and
     * anything else gives "n/a".
     */
    private String convState(int state)
    {
        LOG.enter("convState", new Object[]{Integer.toString(state)});
        String g_state = "n/a";
        switch (state)
        {
            case 1:
                g_state = NONE;
                break;
            case 2:
                g_state = NO_FILE_PRESENT;
                break;
            case 3:
                g_state = CRC_ERROR;
                break;
            case 4:
                g_state = NMA_MARKED_INVALID;
                break;
            case 5:
                g_state = TRANSFER_IN_PROGRESS;
                break;
            case 6:
                g_state = TRANSFER_INCOMPLETE;
                break;
            case 7:
                g_state = INSTALL_INCOMPLETE;
                break;
        }
        LOG.exit("g_state",  g_state);
        return g_state;
    }// end of the convState method

    /**
     * Codes 1 to 4 map to Invalid, Present, In Use and Transferred. Any other code is stored as
     * "n/a".
     */
    private static String convOpStatus(int opStatus)
    {
        LOG.enter("convOpStatus", new Object[]{Integer.toString(opStatus)});
        String convOpStat = "n/a";
        switch (opStatus)
        {
            case 1:
                convOpStat = INVALID;
                break;
            case 2:
                convOpStat = PRESENT;
                break;
            case 3:
                convOpStat = INUSE;
                break;
            case 4:
                convOpStat = TRANSFERRED;
                break;
        }
        LOG.exit("convOpStatus",  convOpStat);
        return convOpStat;
    }// end of the convOpStatus method

    /**
     * Location 1 is "DRAM" and any n above 1 is "BANK n-1", so 4 gives "BANK 3". Zero and negative
     * values give "n/a".
     */
    private String convIndexToString(int index)
    {
        LOG.enter("convIndexToString", new Object[]{Integer.toString(index)});
        String convIndex = "n/a";

        if ((index == 1))
        {
            convIndex = "DRAM";
        }
        else if ((index > 1))
        {
            convIndex = "BANK " + (index - 1);
        }
        LOG.exit("convIndexToString",  convIndex);
        return convIndex;
    }// end of the convIndexToString method

    /**
     * getVersion(name) method - String - getVersion() method gets the version
     * for a S/W component with the given name.
     * @param name
     *            -
     * @return version.
     * @exception NotFoundException - Description
     */
    public static String getVersion(String name) throws NotFoundException
    {
        // The name lookup is delegated to getVersionByName, which applies the case-insensitive
        // match and the active fileset check.
        LOG.enter("getVersion", new Object[]{name});
        String versionInfo = getVersionByName(name);
        LOG.exit("getVersion",  versionInfo);
        return versionInfo;
    }

    /**
     * getFilePath(version type) method - String - getFilePath() method gets the
     * file path of the active S/W component with the given version type.
     * @param versionType
     *            -
     * @return String path
     * @exception NotFoundException
     *                - Description
     */
    public static String getFilePath(int versionType)
            throws NotFoundException
    {
        // Returns the path of the first row of the given type whose fileset ID is active. It needs
        // m_activeFilesetId, so updateVersionInfo must have run first.
        LOG.enter("getFilePath", new Object[]{Integer.toString(versionType)});
        String filePath = null;
        for (int i = 0; i < m_softwareVersionInfo[FILESET_ID_COLUMN].size(); i++)
        {
            if ((((Integer) m_softwareVersionInfo[VER_TYPE_COLUMN]
                    .elementAt(i)).intValue() == versionType)
                    && (m_activeFilesetId.contains(m_softwareVersionInfo[FILESET_ID_COLUMN]
                    .elementAt(i))))
            {
                filePath = (String) m_softwareVersionInfo[VER_PATH_COLUMN]
                        .elementAt(i);
                break;
            }
        }

        // NotFoundException is raised, not a null return, when no active row of the type exists.
        if (filePath == null)
        {
            NotFoundException notfound = new NotFoundException(
                    "Couldn't find Requested Version Info");
            LOG
                    .error("Couldn't find Requested Version Info", notfound);
            LOG.exit("getFilePath");
            throw notfound;
        }

        LOG.exit("getFilePath",  filePath);
        return filePath;
    }// end of getFilePath

    /**
     * getVersion(versionType) method - String - getVersion() method gets the
     * version of the active S/W component with the given version type.
     * @param versionType
     *            -
     * @return String version
     * @exception NotFoundException
     *                - Description
     */
    public static String getVersion(int versionType)
            throws NotFoundException
    {
        // Same search as getFilePath(int), but it returns the version column of the first active
        // row of the type.
        LOG.enter("getVersion", new Object[]{Integer.toString(versionType)});
        String resVersion = null;
        for (int i = 0; i < m_softwareVersionInfo[FILESET_ID_COLUMN].size(); i++)
        {
            if ((((Integer) m_softwareVersionInfo[VER_TYPE_COLUMN]
                    .elementAt(i)).intValue() == versionType)
                    && (m_activeFilesetId.contains(m_softwareVersionInfo[FILESET_ID_COLUMN]
                    .elementAt(i))))
            {
                resVersion = (String) m_softwareVersionInfo[VERSION_COLUMN]
                        .elementAt(i);
                break;
            }
        }

        if (resVersion == null)
        {
            NotFoundException notfound = new NotFoundException(
                    "Couldn't find Requested Version Info");
            LOG
                    .error("Couldn't find Requested Version Info", notfound);
            LOG.exit("getVersion");
            throw notfound;
        }// end of if

        LOG.exit("getVersion",  resVersion);
        return resVersion;
    }// end of getVersion

    /**
     * Method to get state of CSS parameter files (metadata,service and dtd)
     * @param paramType : VerType=metadata or service
     * @param fileName : text to be looked for in the OID of the entry
     * @param state : Requested state
     * @return Integer fileset ID
     */
    public static Integer getStatedFileSet(int paramType, String fileName,
                                           String state)
    {
        // Returns the fileset ID of the first row whose type equals paramType, whose status text
        // equals state exactly (for example "In Use") and whose OID contains fileName. It returns
        // null rather than throwing when nothing matches, and it does not check whether the
        // fileset is active.
        LOG.enter("getStatedFileSet", new Object[]{Integer.toString(paramType),
                    fileName,
                    state});
        Integer fileSetID = null;
        for (int i = 0; i < m_softwareVersionInfo[FILESET_ID_COLUMN].size(); i++)
        {
            if ((((Integer) m_softwareVersionInfo[VER_TYPE_COLUMN]
                    .elementAt(i)).intValue() == paramType)
                    && (m_softwareVersionInfo[STATUS_COLUMN].elementAt(i)
                    .toString().equals(state))
                    && (m_softwareVersionInfo[VER_OID_COLUMN]
                    .elementAt(i).toString().indexOf(fileName) != -1))
            {
                fileSetID = (Integer) m_softwareVersionInfo[FILESET_ID_COLUMN]
                        .elementAt(i);
                break;
            }
        }
        LOG.exit("getStatedFileSet", fileSetID);
        return fileSetID;
    }

    /**
     * @param versionType:
     *            Type of the S/W component whose opStatus is to be determined.
     *            Method to obtain the op status of the file set for the
     *            instances of a S/W component.
     * @return op Status of a S/W component
     * @exception NotFoundException:
     *                Any general exception message.
     */
    public static Object[] getOpStatus(int versionType)
            throws NotFoundException
    {
        // Collects the status texts of rows of the given type, in table order, into a two-slot
        // array. If only one row matches, the second slot stays null.
        LOG.enter("getOpStatus", new Object[]{Integer.toString(versionType)});
        Object[] opStatuses = new Object[2];
        int index = 0;
        for (int i = 0; i < m_softwareVersionInfo[FILESET_ID_COLUMN].size(); i++)
        {
            if ((((Integer) m_softwareVersionInfo[VER_TYPE_COLUMN]
                    .elementAt(i)).intValue() == versionType))
            {
                opStatuses[index] = m_softwareVersionInfo[STATUS_COLUMN].elementAt(i);
                index++;
            }// end if
        }// end for
        LOG.exit("getOpStatus",  opStatuses);
        return opStatuses;
    }// end of getOpStatus

    /**
     * @param fileSetId:
     *            fileset Id whose OpStatus is to be determined Method to get
     *            the opStatus of a particular file set
     * @return opstatus of the particular file set
     * @exception NotFoundException:
     *                Any general exception
     */
    public static Object getFileSetOpStatus(int fileSetId)
            throws NotFoundException
    {
        // Combines every row of the fileset. "In Use" beats "Present", and if rows exist but none
        // has either text the result is "No File Present". For example, rows Present and CRC Error
        // give "Present". A fileset ID with no rows raises NotFoundException.
        LOG.enter("getFileSetOpStatus", new Object[]{Integer.toString(fileSetId)});
        Object obopStatus = null;
        boolean inUse = false;
        boolean present = false;
        for (int i = 0; i < m_softwareVersionInfo[FILESET_ID_COLUMN].size(); i++)
        {
            if ((((Integer) m_softwareVersionInfo[FILESET_ID_COLUMN]
                    .elementAt(i)).intValue() == fileSetId))
            {
                obopStatus = m_softwareVersionInfo[STATUS_COLUMN]
                        .elementAt(i);

                // The status column holds Strings, so equals compares the text with the constant.
                if ((obopStatus.equals(INUSE)))
                {
                    inUse = true;
                }
                else
                    if ((obopStatus.equals(PRESENT)))
                    {
                        present = true;
                    }

            }
        }
        if (obopStatus == null)
        {
            NotFoundException notfound = new NotFoundException(
                    "Unable to get file opstatus");
            LOG.error("Unable to get file opstatus", notfound);
            LOG.exit("getFileSetOpStatus");
            throw notfound;
        }
        if (inUse == true)
        {
            obopStatus = INUSE;
        }
        else
            if (present == true)
            {
                obopStatus = PRESENT;
            }
            else
            {
                obopStatus = NO_FILE_PRESENT;
            }
        LOG.exit("getFileSetOpStatus",  obopStatus);
        return obopStatus;
    }

    /**
     * @param fileSetId:
     *            fileset Id whose version is to be determined Method to get the
     *            version of seperate part of the file set.
     * @return version of the S/W component
     * @exception NotFoundException:
     *                Any general exception message.
     */
    public static String getVersion(int fileSetId, int versionType)
            throws NotFoundException
    {
        // Unlike getVersion(int), this ignores whether the fileset is active and matches on both
        // the fileset ID and the type.
        LOG.enter("getVersion", new Object[]{Integer.toString(fileSetId), Integer.toString(versionType)});
        String verStr = null;
        for (int i = 0; i < m_softwareVersionInfo[FILESET_ID_COLUMN].size(); i++)
        {
            if ((((Integer) m_softwareVersionInfo[VER_TYPE_COLUMN]
                    .elementAt(i)).intValue() == versionType)
                    && ((((Integer) m_softwareVersionInfo[FILESET_ID_COLUMN]
                    .elementAt(i)).intValue() == fileSetId)))
            {
                verStr = (String) m_softwareVersionInfo[VERSION_COLUMN]
                        .elementAt(i);
                break;
            }// if end
        }// end for
        if (verStr == null)
        {
            NotFoundException notfound = new NotFoundException(
                    "Couldn't find Requested Version Info");
            LOG.error("Unable to find version string", notfound);
            LOG.exit("getVersion");
            throw notfound;
        }// end of if
        LOG.exit("getVersion",  verStr);
        return verStr;
    }// end of getVersion for a particular File SetId.

    /**
     * @param fileSetId:
     *            fileset Id whose file path is to be determined Method to get
     *            the file path of seperate part of the file set.
     * @return file path of the S/W component
     * @exception NotFoundException:
     *                Any general exception message.
     */
    public static String getFilePath(int fileSetId, int versionType)
            throws NotFoundException
    {
        // This returns the path column for the first row that has both the given fileset ID and
        // the given type. Activity is not checked here either.
        LOG.enter("getFilePath", new Object[]{Integer.toString(fileSetId), Integer.toString(versionType)});
        String dbVersion = null;
        for (int i = 0; i < m_softwareVersionInfo[FILESET_ID_COLUMN].size(); i++)
        {
            if ((((Integer) m_softwareVersionInfo[VER_TYPE_COLUMN]
                    .elementAt(i)).intValue() == versionType)
                    && ((((Integer) m_softwareVersionInfo[FILESET_ID_COLUMN]
                    .elementAt(i)).intValue() == fileSetId)))
            {
                dbVersion = (String) m_softwareVersionInfo[VER_PATH_COLUMN]
                        .elementAt(i);
                break;
            }// if end
        }// end for
        if (dbVersion == null)
        {
            NotFoundException notfound = new NotFoundException(
                    "Couldn't find Requested path Info");
            LOG.error("Unable to find file path", notfound);
            LOG.exit("getFilePath");
            throw notfound;
        }// end of if
        LOG.exit("getFilePath",  dbVersion);
        return dbVersion;
    }// end of getFilePath for a particular File Set Id.

    /**
     * Method to get the version of an active s/w component by its name.
     * @param name -
     *            name of the s/w component
     * @return String - version of the s/w component
     * @exception NotFoundException
     *                - Description
     */

    public static String getVersionByName(String name)
            throws NotFoundException
    {
        // The name match ignores case, and the row's fileset must be in m_activeFilesetId. The
        // first such row in table order supplies the version.
        LOG.enter("getVersionByName", new Object[]{name});
        String resVer = null;
        for (int i = 0; i < m_softwareVersionInfo[FILESET_ID_COLUMN].size(); i++)
        {
            if ((((String) m_softwareVersionInfo[NAME_COLUMN].elementAt(i))
                    .equalsIgnoreCase(name))
                    && (m_activeFilesetId.contains(m_softwareVersionInfo[FILESET_ID_COLUMN]
                    .elementAt(i))))
            {
                resVer = (String) m_softwareVersionInfo[VERSION_COLUMN]
                        .elementAt(i);
                break;
            }// end if
        }// end for
        if (resVer == null)
        {
            NotFoundException notfound = new NotFoundException(
                    "Couldn't find Requested Version Info");
            LOG.error("Unable to find version string", notfound);
            LOG.exit("getVersionByName");
            throw notfound;
        }// end of if
        LOG.exit("getVersionByName",  resVer);
        return resVer;
    }

    /**
     * @return String - returns the current version of the application running
     * @throws NotFoundException : Any general exception
     */

    public static String getApplicationVersion() throws NotFoundException
    {
        // The null test lets this throw NotFoundException, rather than failing, when no instance
        // has been constructed.
        LOG.enter("getApplicationVersion");
        String resVer = null;
        if (m_softwareVersionInfo != null)
        {
            for (int i = 0; i < m_softwareVersionInfo[FILESET_ID_COLUMN]
                    .size(); i++)
            {
                // All five tests must hold: a name starting with "Application", status text "In
                // Use", location "DRAM" (which comes from location ID 1), raw type 2 and path "/".
                if (((String) m_softwareVersionInfo[NAME_COLUMN]
                        .elementAt(i)).startsWith("Application")
                        && ((String) m_softwareVersionInfo[STATUS_COLUMN]
                        .elementAt(i)).equalsIgnoreCase("In Use")
                        && ((String) m_softwareVersionInfo[LOCATION_ID_COLUMN]
                        .elementAt(i)).equalsIgnoreCase("DRAM")
                        && ((Integer) m_softwareVersionInfo[VER_TYPE_COLUMN]
                        .elementAt(i)).equals(new Integer(2))
                        && ((String) m_softwareVersionInfo[VER_PATH_COLUMN]
                        .elementAt(i)).equalsIgnoreCase("/"))
                {
                    resVer = (String) m_softwareVersionInfo[VERSION_COLUMN]
                            .elementAt(i);
                    break;
                }// end if
            }// end for
        }// end if
        if (resVer == null)
        {
            NotFoundException notfound = new NotFoundException(
                    "Couldn't find Requested Version Info");
            LOG.error(notfound);
            LOG.exit("getApplicationVersion");
            throw notfound;
        }// end of if

        LOG.exit("getApplicationVersion",  resVer);
        return resVer;

    }// End getApplicationVersion()

    // Update all active fileset IDs
    private static void updateActiveFilesetId()
    {
        // Rebuilds the active list from the current table. Because getFileSetOpStatus merges all
        // rows of a fileset, a fileset becomes active when any one of its rows is In Use.
        LOG.enter("updateActiveFilesetId");
        Integer filesetID = null;
        Vector tempVector = m_softwareVersionInfo[FILESET_ID_COLUMN];
        // A new vector replaces the old one before the scan. Readers never see the old IDs mixed
        // with the new ones.
        m_activeFilesetId = new Vector<Integer>();
        for (int i = 0; i < tempVector.size(); i++)
        {
            filesetID = (Integer) tempVector.get(i);
            // The contains test skips fileset IDs already added, so a fileset with several rows is
            // added at most once. Integer equality compares values.
            if (!m_activeFilesetId.contains(filesetID))
            {
                try
                {
                    if (getFileSetOpStatus(filesetID).equals(INUSE))
                    {
                        m_activeFilesetId.add(filesetID);
                    }
                }
                catch (NotFoundException e)
                {
                    LOG.error("Cannot find op status for fileset ID ");
                }
            }
        }
        LOG.exit("updateActiveFilesetId");
    }

    /**
     * Each constant holds one OID string. updateCssParams uses them to reduce a longer address to
     * that OID before matching rows.
     */
    @SuppressWarnings("javadoc")
    public enum BrOids
    {
        MsBR(".1.3.6.1.4.1.161.3.4.12"),
        ISR(".1.3.6.1.4.1.161.3.4.21"),
        HPDBR(".1.3.6.1.4.1.161.3.4.32"),
        ConvBr(".1.3.6.1.4.1.161.3.4.46");
        private String _oid;

        /**
         * Returns this constant's OID when the address text begins with it, otherwise the address
         * unchanged. The test is a plain string prefix; for example, HPDBR's OID followed by ".7"
         * returns HPDBR's OID.
         */
        public String getSummit1_oid(String curreAddress)
        {
            if (curreAddress.startsWith(_oid))
            {
                return _oid;
            }
            return curreAddress;
        }

        /**
         * Stores the OID text that getSummit1_oid compares against.
         */
        private BrOids(String oid)
        {
            _oid = oid;
        }
    }
}// end of VersionInfo.java
