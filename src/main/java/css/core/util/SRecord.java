package css.core.util;

import java.util.Arrays;
import java.util.Vector;

/**
 * The class defines an effective approach to deal with S-records files. It operates internally
 *  with file data records and permits one to pick the required information or field
 *  and manipulate it in the most convenient way.
 *  The class ensure the valid S-records file structure and checksum calculations.
 *  Pay attention that two record file types are supported for data encoding at the moment: S1
 *  and S2 (default) formats.
 *
 **/
public class SRecord implements Cloneable {

    /* Predefined values for designation the required S-Record data encode format external types are specified*/
    public static final int S1Format = 1;
    public static final int S2Format = 2;



    public static final int DataChksumCalc_ADD = 1;
    public static final int DataChksumCalc_ADDINVERT = 2;


    /* S-Records comom values */
    private static final String S1 = "S1";
    private static final String S2 = "S2";
    private static final String S8 = "S8";
    private static final String FOOTER = "04000000FB";
    private static final int BUFFER_INCREMENTS = 512;
    private static final int S1DATA_OFFSET = 8;
    private static final int S2DATA_OFFSET = 10;
    private static final int SIZE_OFFSET = 2;
    private static final int ADDR_OFFSET = 4;
    private static final int S2FORMAT_EXT_SIZE = 4;
    private static final int S1FORMAT_EXT_SIZE = 3;


    private Vector<String> m_srec = null;
    private StringBuffer m_buffer = null;
    private int m_maxLineLength = 32;
    private int m_dataLength = 0;
    private int m_srecLineCount = 0;
    private int m_currentLineLength = 0;
    private int m_currentLine = 0;
    /**
     * These three fields must be changed together through setEncodeFormat so that offsets and
     * sizes match the record type.
     */
    private int DATA_OFFSET = S2DATA_OFFSET;
    private int EXT_SIZE = S2FORMAT_EXT_SIZE;
    private String S_TYPE = S2;
    private char[] m_tmpCharArray = null;


    //Temporary variables for calculations
    private static final int NOKEEP = 0;
    private static final int KEEPBYTE = 1;
    private static final int CHKSUMCALC_BYTE = 2;
    private static final int CHKSUMCALC_SHORT = 3;
    private static final int CHKSUMCALC_INT = 4;

    private int m_dataState = NOKEEP;
    private byte[] m_data = null;
    private int m_dataIdx = 0;
    private byte m_byteChksum = 0;
    private short m_shortChksum = 0;
    private int m_intChksum = 0;


    /**
     * This method allows one to determine the default type of encode format used for the file
     * contains the data records.
     *
     * @return encode format type
     */
    public int getEncodeFormat(){
        // Any S_TYPE other than S2 reports S1Format.
        return (S2.equals(S_TYPE) ? S2Format : S1Format);
    }

    /**
     *
     * @param choice - for the S-Records data encoding.Two file types are valid for the parameter:
     *                      - S1Format,
     *                      - S2Format
     *                 any value other than S2Format selects S1Format
     */

    public void  setEncodeFormat(int choice){
        if (S2Format == choice){
            S_TYPE = S2;
            DATA_OFFSET = S2DATA_OFFSET;
            EXT_SIZE = S2FORMAT_EXT_SIZE;
        }else{
            S_TYPE = S1;
            DATA_OFFSET = S1DATA_OFFSET;
            EXT_SIZE = S1FORMAT_EXT_SIZE;
        }
    }



    /**
     * This method allows one to determine the upper limit of the single S-Record line length used in the
     * constructed S-Records file.
     *
     * @return max value of Data (number of bytes) supported by the single line of SRecord  file format
     */
    public int getLineLengthSetting(){
        return m_maxLineLength;
    }

    /**
     *
     * @param maxLineLength - the new value for the max data length for the single line SRecord format
     */
    public void setLineLengthSetting(int maxLineLength){
        m_maxLineLength = maxLineLength;
    }



    /**
     * Allows to define how many bytes of data were encoded internally to represent SRecords file
     *
     * @return number of bytes used for represetation of the data encoded by the corresponding form of the SRecord file
     */

    public int getDataLength() {
      return  m_dataLength;
    }

    /**
     * Usually this method is used when the internal Vector representation of the S-records file needs to be read again
     */
    public void resetLineReference() {
        m_currentLine = 0;
        return;
    }

    /**
     * Allows to get the number of S-Record data lines are stored internally
     *
     * @return number of stored S-Record lines
     */
    public int getLineCount() {
        return  m_srecLineCount;
    }


    public SRecord () {
    }


    /**
     * Enables the object cloning
     *
     */
     public Object clone() {
            // Stored lines, their count, the data length and the format are copied; line length and
            // the decoded buffer keep their defaults in the copy.
            SRecord srec = new SRecord();
            srec.setEncodeFormat(getEncodeFormat());

            if (m_srec != null){
               srec.m_srec = new Vector<String>();
               srec.m_srec.addAll(m_srec);
               srec.m_srecLineCount = m_srecLineCount;
               srec.m_dataLength = m_dataLength;
            }

            return  srec;
     }

    /**
     * The method is designed to access to the S-Records data in the string format
     *
     * @param startPos - start position within the data part of the S-record line
     * @param length - total number of characters to pick up starting from the "startPos" position of the data part of
     *                       the S-record line
     * @return the string represenation of the S-record data field
     * @throws java.lang.StringIndexOutOfBoundsException - in case when data part of the S-record has no valid format or does not
     *                                    have enough characters starting from the specified position ("startPos") to pick up
     *                                    "length" characters and go further
     */
    public String getStringValue(int startPos, int length) throws StringIndexOutOfBoundsException{
        // The buffer is built from the stored lines only on first use; lines added later do not
        // appear in it.
        extractDataFromSrecord();

        String sData = null;

        if(m_buffer != null){
            // Positions and lengths are in bytes, and each byte takes two hex characters, e.g.
            // startPos 3, length 2 reads characters 6 to 9.
            startPos *= 2;  //each byte is represented by two characters in the file
            sData = m_buffer.substring(startPos, (startPos + length*2));
        }

        return sData;
    }


    public byte[] getBytesValue(int startPos, int length) throws StringIndexOutOfBoundsException {
        extractDataFromSrecord();
        byte[] bData = null;

        if(m_buffer != null){
            bData = new byte[length];
            startPos *= 2;
            for(int i = 0; i< length ; i++, startPos += 2){
                // get two characters from the buffer and convert them into short

                bData[i] = (byte)Short.parseShort(m_buffer.substring(startPos,(startPos + 2)), 16);
             }
        }
        return bData;
    }

     /**
     * Modifies existing S-Records file content, by overwriting "length" of characters
     * starting from the position "startPos" with the characters from the "data" string
     * It is used usually for the internal S-Records file representation and is important for writing address
     * and size fields correctly
     *
     * @param data  - the date for update is specified as a hex string
     * @param startPos  - position in the data part of S-Record line from where the update should
     *                    take place
     * @param length - number of characters used for overwriting starting from the startPos offset
     */
    public void setValue(String data, int startPos, int length){

        // Both position and length are turned into character counts, so data must hold at least
        // twice the given length in hex characters.
        startPos *= 2;
        length *= 2;
        ensureBufferCapacity(startPos, length);

        for(int i =0; i < length; i++)
        {
            m_buffer.setCharAt(startPos++, data.charAt(i));
        }

        // startPos has been advanced past the written characters
        updateCurrentDataSize((startPos - length)/2, length/2);
    }




    /**
     * Modifies the existing records that the file holds overwriting it
     * by the data specified as  an array of byte parameters and located with the offset and length
     *
     * @param data - array of byte parameters which need to be placed instead of the corresponding field of a data in the s-records
     * @param startPos  - the position in the file, specified by the n of character from the start of the file, is given
     *                        in the s-record file format specification. Overwriting starts from this position plus 1
     * @param length - number of the characters to overwrite starting from the position startPos plus 1
     */
    public  void setValue(byte[] data, int startPos, int length) {
        startPos *= 2;

        ensureBufferCapacity(startPos, length * 2); //each byte will use up 2 order positions in the Buffer

        char c;

        for(int i=0; i < length; i++)
        {
            // Each byte is written as its upper then lower nibble in uppercase hex.
            c = Integer.toHexString((int)((data[i] >>> 4) & 0x0F)).toUpperCase().charAt(0);
            m_buffer.setCharAt(startPos++, c);
            c = Integer.toHexString((int)(data[i] & 0x0F)).toUpperCase().charAt(0);
            m_buffer.setCharAt(startPos++, c);
        }

        // startPos has been advanced past the written characters
        updateCurrentDataSize(startPos/2 - length, length);
        return;
    }

    /**
     *
     * Checks if a string is in s-record format with the valid checksum and adds the line to the S-Record file being constructed
     * if these conditions are true
     *
     * @param sLine - string to add to the S-Record from in the specific form
     */
    public boolean validateAndSetLine(String sLine){

        if (m_srec == null){
            m_srec = new Vector<String>();
            // Lines are validated into m_data from index 0 on the first call only; the array is
            // not reset afterwards.
            m_data = new byte[1024];
        }


        boolean bValid = verifySrecordFormat(sLine);

        if (true == bValid){
            //S-Record string format is OK, going on the checksum validation stage
            int dataIdx = m_dataIdx;
            m_dataState = KEEPBYTE;
            bValid = validateChecksum(sLine);

            if (true == bValid){
                storeLine(sLine);
            }else{
                m_dataIdx = dataIdx;
            }

            // Reset so later checksum calculations do not store bytes.
            m_dataState = NOKEEP;
        }

        return bValid;
    }


    /**
     * Returns the data from the internally represented S-Records data from the specified
     * position - depending on the number of 'getLine' calls: the m_currentLine field is incremented for every next call
     * Cyclic usage is possible.

     * @return text line consisting of the S-Record lines placed in seria sequence
     */
    public String getLine() throws IllegalStateException {
        if (m_srec != null){
            // After the last line reading wraps back to the first; a position past the end also
            // wraps to 0.
            if (m_currentLine >= m_srecLineCount){
                m_currentLine = 0;  //cyclic using is provided
            }
            // With an initialized but empty list this throws ArrayIndexOutOfBoundsException.
            return m_srec.elementAt(m_currentLine++);
        }
        else{
           throw new IllegalStateException("SRecord is not initialized yet");
        }
    }

    /**
     * Allows to set the m_currentLine parameter. Is used to get (by getLine()) the record starting from the specified position
     *
     *
     * @param position - from with the record reading is supposed to start
     *
     * @return string line of the data placed in the m_currentLine stating from the specified position value
     */
    public String getLine(int position) throws IllegalStateException {
        m_currentLine = position;
        return getLine();
    }


    /**
     *
     * Provides a common method for a data checksum validation with ADD and ADDINVERT logic
     *
     * @param psosPatchAddress - data address placed before the data within the specific brackets that has to be excluded
     *                          from the data for the checksum calculations for PSOS format or this offset points to the
     *                          checksum field if general(BaseServer) type of the S-Records is used.
     * @param checksumValueLength - field length, that contains checksum value
     * @param checksumCalcType - should be  DataChksumCalc_ADDINVERT or DataChksumCalc_ADD
     *                            ADDINVERT -  use complement to calculate data checksum,
     *                            ADD - use addition functionality to check the data checksum value
     * @return true if the calculated checksum matches the stored checksum field
     */
    public boolean validateDataChecksum (int psosPatchAddress, int checksumValueLength, int checksumCalcType){
        boolean checksumValid = false;

        if (m_data != null){

            if ((checksumCalcType == DataChksumCalc_ADD) ||
                (checksumCalcType == DataChksumCalc_ADDINVERT)){

                //calculate checksum
                switch (checksumValueLength){
                    case 1: m_dataState = CHKSUMCALC_BYTE;
                        break;
                    case 2: m_dataState = CHKSUMCALC_SHORT;
                        break;
                    default: m_dataState = CHKSUMCALC_INT;
                }
            }

            // Bytes at the checksum field are skipped, so the stored checksum does not add into
            // its own sum.
            for (int i=0; i < m_dataLength; i++){
               byte data = m_data[i];
               if(i >= psosPatchAddress && i < psosPatchAddress + checksumValueLength){
                    //skip this field - does not participate in the checksum calculation
               }else{

                  //do calculation here
                   handleNewDataInput(data);
               }
            }//to check all the field

            //Perform necessary checks
            switch (checksumValueLength){
                case 1:
                   if (checksumCalcType == DataChksumCalc_ADDINVERT){
                       // Xor with -1 flips all bits, giving the one's complement of the sum.
                       m_byteChksum ^= -1;
                   }

                   if (m_byteChksum == m_data[psosPatchAddress]){
                        checksumValid = true;
                   }
                   break;
                case 2:
                    if (checksumCalcType == DataChksumCalc_ADDINVERT){
                        m_shortChksum ^= -1;
                    }

                    // Masking each byte with 0xFF stops sign extension from filling the high bits
                    // before combining them big-endian.
                    short tmp = (short)(((m_data[psosPatchAddress] & 0x00FF)  << 8) |  //the two less significant bytes in the int should be hold
                                        (m_data[psosPatchAddress+1] & 0x00FF));          //to avoid wrong high bytes filled with o-s or 1-s

                  if (m_shortChksum == tmp){
                        checksumValid = true;
                   }

                    break;
                default:
                    if (checksumCalcType == DataChksumCalc_ADDINVERT){
                       m_intChksum ^= -1;
                   }

                    int tmpInt=0;
                    // The four stored bytes are combined big-endian, first byte highest.
                    tmpInt = ((m_data[psosPatchAddress] & 0x000000FF)  << 24);
                    tmpInt |= ((m_data[psosPatchAddress+1] & 0x000000FF)  << 16);
                    tmpInt |= ((m_data[psosPatchAddress+2] & 0x000000FF)  << 8);
                    tmpInt |= (m_data[psosPatchAddress+3] & 0x000000FF);

                  if (m_intChksum == tmpInt){
                        checksumValid = true;
                   }

            }



            // m_data is dropped after one check, so this method can run only once per loaded data;
            // the running sums are not reset.
            m_dataState = NOKEEP;
            m_data = null;
        }

        return checksumValid;
    }

    /**
     * Appends the closing S8 footer record to the internal S-Records representation
     */
    public void appendLastLine(){
        // Zero keeps the footer line from adding to the data length.
        m_currentLineLength = 0;  //on this stage the field is used for logic manipulations only
        storeLine(S8 + FOOTER);
    }




    /**
     * Checks if the line format is iappropriate for the S-Record type files
     *
     * @param line - string to check
     * @return - the result of the validation procedure
     */
    private boolean verifySrecordFormat(String line){
        boolean vaild = false;


        //S-record line format pre-verification
        if (line != null && line.length() >= DATA_OFFSET + 2){
             // Lines too short to hold the count, address and checksum fields are rejected above.
             if (line.charAt(0) == 'S'){
                char c = line.charAt(1);  //S-Record string using Unicode character set

                switch (c){  //validate record format
                    case '1':
                    case '2':
                    case '8':
                    // This searches for a backslash followed by n, not a newline character.
                    case '9': if (line.indexOf("\\n") == -1){ //Additional checks on special symbols inside the line
                                vaild = true;
                              }
                }
              }
        }
        return vaild;
    }


    /**
     *
     * Checks checksum correctness
     *
     * @param line - line with record format correctness already been done
     * @return checksum verification result
     */
    private boolean validateChecksum(String line){
        boolean vaild = false;

        try{

            int length = line.length();

            //S-record line format pre-verification
            int sRecordDataSize = Integer.parseInt(line.substring(SIZE_OFFSET, ADDR_OFFSET), 16);
            // The address field width follows the current format, so the format must be set before
            // lines are validated.
            int sRecordDataAddress = Integer.parseInt(line.substring(ADDR_OFFSET, DATA_OFFSET), 16);
            byte srecordCheksum = (byte)Short.parseShort(line.substring(length - 2 , length), 16);
            // The line count field includes address and checksum bytes, so EXT_SIZE is subtracted
            // to leave only data bytes.
            m_currentLineLength = sRecordDataSize - EXT_SIZE;

            //S_record line fomat and size are OK accumulate the information on data length needed to be allocated
            if (m_data.length < (m_dataLength + m_currentLineLength)){
                growDataArray(m_dataLength + m_currentLineLength);
            }

            byte calculatedCheksum = calculateLineChecksum(sRecordDataAddress, //offset
                                                            m_currentLineLength,  //length
                                                            line.substring(DATA_OFFSET, length - 2));  //data

            if (calculatedCheksum == srecordCheksum){
               vaild = true;

            }

        }catch (java.lang.NumberFormatException nfe){
            nfe.printStackTrace();
        }

        return vaild;
    }


    /**
     *
     * Adds supposingly valid S-Records line to the internal file representation
     * Checksum verification is suppises to take place befor the storing action
     *
     * @param line - valid S-Record line intended to be stored
     */
    private void storeLine(String line){
        m_srec.add(line);
        m_srecLineCount++;
        // Data length grows only for stored lines, so rejected lines do not count.
        m_dataLength += m_currentLineLength;
    }

    /**
     *
     * Provides functionality to automatically expand the StringBuffer used as a storage
     * for the S-Records data
     */
    private void ensureBufferCapacity(int startPos, int sizeInBytes){

        extractDataFromSrecord();
        if (m_buffer == null){
            m_buffer = new StringBuffer(BUFFER_INCREMENTS);
            m_tmpCharArray = new char[BUFFER_INCREMENTS];
            Arrays.fill(m_tmpCharArray, '0');
            // The buffer is pre-filled with '0' characters so setCharAt can write anywhere below
            // its length.
            m_buffer.append(m_tmpCharArray);   //fill it with zeroes to avoid not needed available capacity checking during the copying process

        }

        if (m_tmpCharArray == null){
            m_tmpCharArray = new char[BUFFER_INCREMENTS];
            Arrays.fill(m_tmpCharArray, '0');
        }

        // Growth happens when the write reaches the buffer length, and then far enough to hold
        // the whole write.
        if (startPos + sizeInBytes >= m_buffer.length()){
               m_buffer.ensureCapacity(startPos + sizeInBytes + BUFFER_INCREMENTS);

               // Pads with zeros until length equals capacity, so every index within capacity can
               // be written.
               while (m_buffer.length() < m_buffer.capacity()){

                   int delta = m_buffer.capacity() - m_buffer.length();
                   if (delta > BUFFER_INCREMENTS){
                        m_buffer.append(m_tmpCharArray);
                   }else{
                        m_buffer.append(m_tmpCharArray, 0, delta);
                   }//end of else/if statements
               }//end of while cycle
        }//end of if statement
    }

    /**
     *
     * Calculates checksum value for the string given using the corresponding control bytes
     *
     * @param sRecordDataAddress - address of the data supposed to be placed in the data part of S-Record
     * @param sRecordDataSize - numer of bytes used in the represenatation of data the record
     * @param recData - S-Record representation of some data to calculate checksum for
     * @return value of the checksum
     *
     * @throws NumberFormatException -  thrown when corresponding substrings passed with 'record' parameter are turned between
     *                                  hexadecimal and base 10 numeric systems by the 'parseShort' method from java.lang.Short
     */
    private byte calculateLineChecksum(int sRecordDataAddress, int sRecordDataSize, String recData) throws NumberFormatException{
        byte a = 0;

        // The checksum covers the count, the three address bytes and the data bytes; the sum is
        // then complemented.
        a = (byte)((sRecordDataSize + EXT_SIZE) & 0x00FF);
        a += (byte)(sRecordDataAddress & 0x000000FF);

        a += (byte)((sRecordDataAddress & 0x0000FF00) >> 8);
        a += (byte)((sRecordDataAddress & 0x00FF0000) >> 16);

        // Stops early if the data text is shorter than the declared byte count.
        for (int i = 0, j = 0; i < sRecordDataSize; i++, j += 2){
            if (j < recData.length()){
                byte c = (byte)Short.parseShort(recData.substring(j, (j+2)), 16);    // get two character groups till the end of data accumulating then into hex using String class methods

                a += c;

                // Each decoded byte is also passed on, so it is kept or added to a data checksum
                // depending on the current state.
                handleNewDataInput(c);

            }else{
                break;
            }
        }

        a = (byte)~a;  //reverse all bits

        return a;
    }



    /**
     *
     * Collects the data parts of all stored S-Record lines (each byte as two hexadecimal characters)
     * into the internal buffer
     */
    private void extractDataFromSrecord(){
        if (m_buffer == null && m_srec != null){
            m_buffer = new StringBuffer(m_dataLength);
            int maxLoop = m_srecLineCount;
            for (int i=0; i < maxLoop; i++){
                String tmp = m_srec.elementAt(i);
                m_buffer.append(tmp.substring(DATA_OFFSET, tmp.length() - 2));
            }
        }
    }

    /**
     * Calculates value of the data length currently used
     *
     * @param startPos - the data update position given with reference to simple array style substring picking
     * @param sizeInBytes - how many bytes were it the data update action
     */
    private void updateCurrentDataSize(int startPos, int sizeInBytes){

        // Data length only grows; writing inside the existing data leaves it unchanged.
        if ((m_dataLength <= startPos) || (m_dataLength < (startPos + sizeInBytes))){
                  m_dataLength = startPos + sizeInBytes;
        }
    }


    /**
     * Internal engine usead by available validation calculations
     *
     * @param data -currently added byte
     */
    private void handleNewDataInput(byte data){
        //keep data or calculate data checksum
        if(m_dataState == KEEPBYTE  && m_data != null){
            m_data[m_dataIdx++] = data;
        }else if ( m_dataState == CHKSUMCALC_BYTE){
            m_byteChksum += (data & 0x00FF);

        }else if ( m_dataState == CHKSUMCALC_SHORT){
            m_shortChksum += (data & 0x00FF);

        }else if ( m_dataState == CHKSUMCALC_INT){
            m_intChksum += (data & 0x00FF);
        }
    }

    /**
     * Changes the size of the data array used for the data storage by adding necessary number of an extra zeroes
     */
    private void growDataArray(final int minimalSize){
        if(m_data.length < minimalSize){
            // Grows by 1024 bytes once, which may still be short if the line needs more than that.
            byte[] poly = new byte[m_data.length + 1024];

            for (int i = 0; i < m_data.length; i++){
                poly[i] = m_data[i];
            }

            m_data = poly;
        }
    }
}
