package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import pnm.util.EngineUtilities;

/**
 * Information represents all device protocol commands.
 */

public class TranslationInfo implements CssConstants {
	
	/**
	 * Zero-based column of the optional message class. Rows may be shorter than this; such rows
	 * have no message class.
	 */
	private static final int MESSAGES_COL_NR = 7;    	
	/**
	 * Row layout: 0 Integer key, 1 Byte action, 2 Byte subaction, 3 send formats, 4 send names, 5
	 * receive formats, 6 receive names, 7 optional Class.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(TranslationInfo.class);

	/**
	 * Table which contains axceptable command for the Protocol.
	 */
	private Object [][] m_translationInfoTable; 

	/**
	 * TranslationInfo Constructor. 
	 * @param translationInfoTable transaltion Table
	 */
	public TranslationInfo(Object [][] translationInfoTable) {
		LOG.enter( "TranslationInfo", new Object[]{ translationInfoTable } );
		m_translationInfoTable = translationInfoTable;
		LOG.exit( "TranslationInfo" );
	}
				
	/**
	 * Get index of the transaltion table related to the command opcode
	 * @param key encapsulated command opcode
	 * @return index from transaltion table
	 */
	public int getIndex(int key) throws NotFoundException {
		int index = -1;
		LOG.enter( "getIndex", new Object[]{ Integer.valueOf(key) } );
		// Linear scan that returns the first match, so a duplicate key in a later row is never
		// reached. Column 0 must hold an Integer in every row, or the cast throws.
		for (int i =0; i< m_translationInfoTable.length; i++ ) {
			if(key == ((Integer) m_translationInfoTable[i][0]).intValue()) {
				index = i;
				break;
			}
		}
		if ( index == -1 ) {
			LOG.warn( "getIndex - Unable to find key " + key + " in table " );
			throw new NotFoundException();
		}
		LOG.exit( "getIndex", Integer.valueOf(index) );
		return index;
	}
	
	/**
	 * Get command opcode for the Action field
	 * @param key encapsulated command opcode
	 * @return command action opcode
	 */
	public byte getActionCode(int key) throws NotFoundException {
		byte action = 0;
		LOG.enter( "getActionCode", new Object[]{ Integer.valueOf(key) } );
		// Column 1 must hold a Byte; any other type throws ClassCastException rather than
		// NotFoundException.
		action = ((Byte) m_translationInfoTable[getIndex(key)][1]).byteValue();
		LOG.exit( "getActionCode", Byte.valueOf(action) );
		return action ;
	}
	
	/**
	 * Get command opcode for the Subaction field
	 * @param key encapsulated command opcode
	 * @return command subaction opcode 
	 */
	public byte getActionSubCode(int key) throws NotFoundException {
		byte subAction = 0;
		LOG.enter( "getActionSubCode", new Object[]{ Integer.valueOf(key) } );
		subAction = ((Byte) m_translationInfoTable[getIndex(key)][2]).byteValue();
		LOG.exit( "getActionSubCode", Byte.valueOf(subAction) ); 
		return subAction;
	}

	/**
	 * Get the request data type format array 
	 * @param key encapsulated command opcode
	 * @return array of request data parameters types
	 */
	public String[] getSendDataFormat(int key) throws NotFoundException {		
		LOG.enter( "getSendDataFormat", new Object[]{ Integer.valueOf(key) } );
		String[] sentParamsFormat = (String[]) m_translationInfoTable[getIndex(key)][3];
		LOG.exit( "getSendDataFormat", sentParamsFormat );
		return sentParamsFormat ;
	}

	/**
	 * Get the receive data format array for command 
	 * @param key encapsulated command opcode
	 * @return array of response data parameters types
	 */
	public String[] getReceiveDataFormat(int key) throws NotFoundException {		
		LOG.enter( "getReceiveDataFormat", new Object[]{ Integer.valueOf(key) } );
		String[] receivedParamsFormat =(String[]) m_translationInfoTable[getIndex(key)][5];
		LOG.exit( "getReceiveDataFormat", receivedParamsFormat ); 
		return receivedParamsFormat ;
	}

	/**
	 * Get array of parameters of the respond message.
	 * @param key encapsulated command opcode
	 * @return receive parameter names array
	 */
	public String[] getReceiveParamsNameArray(int key) throws NotFoundException {
		LOG.enter( "getReceiveParamsNameArray", new Object[]{ Integer.valueOf(key) } );
		String[] receiveParamsNameArray = (String[]) (Object[])m_translationInfoTable[getIndex(key)][6];
		LOG.exit( "getReceiveParamsNameArray", receiveParamsNameArray );
		return receiveParamsNameArray ;
	}

	/**
	 * Get array of the parameter encapsulated in the send message for command 
	 * @param key encapsulated command opcode
	 * @return send parameter names array
	 */
	public String[] getSendParamsNameArray(int key) throws NotFoundException {
		LOG.enter( "getSendParamsNameArray", new Object[]{ Integer.valueOf(key) } );
		String[] sendParamsNameArray = (String[]) (Object[])m_translationInfoTable[getIndex(key)][4];
		LOG.exit( "getSendParamsNameArray", sendParamsNameArray );
		return sendParamsNameArray;
	}

	/**
	 * Get encapsulated opcode indexed by the command <i>actionCode</i> and <i>subaction<i> opcode.
	 * @param actionCode command opcode for action
	 * @param subAction command opcode for subaction
	 * @return encapsulated opcode
	 */
	public int getKey(byte actionCode, byte subAction) throws NotFoundException {
		LOG.enter( "getKey", new Object[]{ Byte.valueOf(actionCode), Byte.valueOf(subAction) } );
		int key = ((Integer)m_translationInfoTable[getOpcodeIndex(actionCode, subAction)][0]).intValue();
		LOG.exit( "getKey", Integer.valueOf(key) );
		return key;
	 }
	 
	/**
	 * Get array which encapsulated respond data type format.
	 * @param actionCode command opcode for action
	 * @param subAction command opcode for subaction
	 * @return receive data format array
	 */
	public String[] getOpcodeReceiveDataFormat(byte actionCode, byte subAction) throws NotFoundException {
		LOG.enter( "getOpcodeReceiveDataFormat", new Object[]{ Byte.valueOf(actionCode), Byte.valueOf(subAction) } );
		String[] receivedParamsFormat =(String[])m_translationInfoTable[getOpcodeIndex(actionCode, subAction)][5];
		LOG.exit( "getOpcodeReceiveDataFormat", receivedParamsFormat );
		return receivedParamsFormat ;
	}

	/**
	 * Get encapsulated respond data type format.
	 * @param key encapsulated command opcode
	 * @return response data format
	 */
	public String[] getOpcodeReceiveDataFormat(int key) throws NotFoundException {
		// Unlike getReceiveDataFormat, this overload returns null for an unknown key instead of
		// throwing NotFoundException.
		String[] receivedParamsFormat = null;
		LOG.enter( "getOpcodeReceiveDataFormat", new Object[]{ Integer.valueOf(key) } );
		for (int i =0; i< m_translationInfoTable.length; i++ ) {
			if(((Integer) m_translationInfoTable[i][0]).intValue() == key) {
				receivedParamsFormat = (String[])m_translationInfoTable[i][5];
				break;
			}
		}
		LOG.exit( "getOpcodeReceiveDataFormat", receivedParamsFormat );
		return receivedParamsFormat ;
	}

	/**
	 * Get array of parameters receive data format for <i>key</i>.
	 * @param key encapsulated command opcode
	 * @return receive parameters name array
	 */
	public String[] getOpcodeReceiveParamsNameArray(int key) throws NotFoundException {
		// Returns null for an unknown key instead of throwing.
		String[] receiveParamsNameArray = null;
		LOG.enter( "getOpcodeReceiveParamsNameArray", new Object[]{ Integer.valueOf(key) } );
		for (int i =0; i< m_translationInfoTable.length; i++ ) {
			if(((Integer) m_translationInfoTable[i][0]).intValue() == key) {
				receiveParamsNameArray = (String[])m_translationInfoTable[i][6];
				break;
			}
		}
		LOG.exit( "getOpcodeReceiveParamsNameArray", receiveParamsNameArray );
		return receiveParamsNameArray ;
	}

	/**
	 * Get array of parameters receive data format for <i>actionCode</i> and <i>subAction</i> opcode.
	 * @param actionCode command opcode for action
	 * @param subAction command opcode for subaction
	 * @return receive parameters name array
	 */
	public String[] getOpcodeReceiveParamsNameArray(byte actionCode, byte subAction) throws NotFoundException {
		LOG.enter( "getOpcodeReceiveParamsNameArray", new Object[]{ Byte.valueOf(actionCode), Byte.valueOf(subAction) } );
		String[] receiveParamsNameArray = (String[])m_translationInfoTable[getOpcodeIndex(actionCode, subAction)][6];
		LOG.exit( "getOpcodeReceiveParamsNameArray", receiveParamsNameArray );
		return receiveParamsNameArray ;
	}
	 
	/**
	 * Get the message class for <i>actionCode</i> and <i>subAction</i> opcode,
	 * loaded through the CSS class loader when one is available.
	 * @param actionCode command opcode for action
	 * @param subAction command opcode for subaction
	 * @return message class, or null if none is configured or it cannot be loaded
	 */
	public Class<FspRealTimeDataObject> getOpcodeReceiveMessage(byte actionCode, byte subAction) throws NotFoundException {             
		Class result;
		LOG.enter( "getOpcodeReceiveMessage", new Object[]{ Byte.valueOf(actionCode), Byte.valueOf(subAction) } );
		// getOpcodeIndex runs twice here. Each run may throw NotFoundException, which is not
		// caught.
		if ( m_translationInfoTable[getOpcodeIndex(actionCode, subAction)].length > MESSAGES_COL_NR ) {
			try {
				ClassLoader loader = EngineUtilities.getCssClassLoader();
				// A cell that is not a Class gives a ClassCastException, which turns into a null
				// result.
				result = (Class)m_translationInfoTable[getOpcodeIndex(actionCode, subAction)][MESSAGES_COL_NR];
				if ( loader != null ) {					
					// The class is reloaded by name through the CSS loader. If no loader is
					// available, the Class stored in the table is used as is.
					result = loader.loadClass(result.getName());
			    }
			} catch (ClassCastException e) {
				result = null;
			} catch (ClassNotFoundException e) {
				result = null;
			}			
		} else {  
			result = null;
		}
		LOG.exit( "getOpcodeReceiveMessage", result );
		return result;
	}

	/**
	 * Get command index in translation table by <i>actionCode</i> and <i>subAction</i>.
	 * @param actionCode command opcode for action
	 * @param subAction command opcode for subaction
	 * @return command index
	 */
	public int getOpcodeIndex(byte actionCode, byte subAction) throws NotFoundException {
		int index = -1;
		LOG.enter( "getOpcodeIndex", new Object[]{ Byte.valueOf(actionCode), Byte.valueOf(subAction) } );
		for (int i =0; i< m_translationInfoTable.length; i++ ) {
			// The first row whose action and subaction both match wins. Equal pairs in later rows
			// are unreachable.
			if((actionCode == ((Byte)m_translationInfoTable[i][1]).byteValue()) &&
			   (subAction  == ((Byte)m_translationInfoTable[i][2]).byteValue())) {
				index = i;
				break;
			}
		}
		if ( index == -1 ) {
			LOG.warn( "getOpcodeIndex - Unable to find key in table: "+ actionCode + "/" + subAction );
			throw new NotFoundException();
		}
		LOG.exit( "getOpcodeIndex", Integer.valueOf(index) );
		return index;
   }
   
}
