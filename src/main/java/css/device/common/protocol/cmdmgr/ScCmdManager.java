/*
 * Polls the device's mode after a restart until it reports the wanted state, then tells the screen
 * manager with true. handleRestart must run first, because it sets the start time and the first
 * alarm. Each alarmCall sends one synchronous mode request. If that request does not confirm the
 * state, alarmCall schedules a 5-second retry on m_alarm. Once the reset timeout from the
 * connection info has passed, or that timeout is missing or unparsable, it reports false instead.
 */
package css.device.common.protocol.cmdmgr;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssLogger;
import css.device.common.service.ScreenManager;
import css.core.util.Alarm;

import java.util.Vector;

public class ScCmdManager extends CmdManager {
	
	private static final CssLogger LOG = CssLogger.getCssLogger(ScCmdManager.class);

    private Alarm m_alarm;
    /**
     * Set by handleRestart and read by alarmCall to measure time elapsed since the restart began.
     */
    private long m_startResetTime;

	/**
	 * Constructor
	 * @param table rules table 
	 */	
	public ScCmdManager( Object[][] table ) {		
		super( table );
		LOG.enter( "ScCmdManager" );
		LOG.exit( "ScCmdManager" );
	}

	/**
	 * Handle restart
	 */	
	@Override
	public void handleRestart() {
        /*set alarm to query the device for its current state*/
        /*wait 15 seconds before the first query*/
        m_alarm = new Alarm( 15000, this );
        m_alarm.start();
        m_startResetTime = System.currentTimeMillis();
	}

	/**
	 * Alarm call
	 * @param state current state
	 */
	@Override
	public void alarmCall( Object state ) {
		LOG.enter( "alarmCall", new Object[]{ state } );
		boolean isRestarted = false;
		int opcode = 2;
		int mylength = 1006;
		String parameter = "scState";
		int desiredState = 4;
		// One-row rule table describing the request for opcode 2: a single response parameter
		// named scState typed as "Integer[]", with length 1006.
		Object[][] tmpRuleTable = {{ new Integer(opcode), new String[]{ parameter }, new String[]{ "Integer[]" }, new Integer( mylength ) }};
		CmdHandler cmdHandler = new CmdHandler( new CmdHandlerRules( tmpRuleTable ),
												"DeviceModeRequest",
												ProtocolMultiplexer.getCoreProtocolMultiplexer() );
		String Nextel_TC = ConnectionInfoObject.getDeviceType();
    	if ( Nextel_TC != null ) {
			if ( opcode == -1 || parameter == null || desiredState == -1 ) {
		    	LOG.warn( "alarmCall - Incompatible device type." );
			} else {
			    // A null reply or one with a nonzero error skips the state check, so isRestarted
			    // stays false and the retry or timeout path below runs.
			    DataObject recvObject = cmdHandler.processSyncRequest( opcode, new String[]{ "" } );
			    if ( recvObject != null && recvObject.getError() == 0 ) {
					Vector tmpVec = (Vector) recvObject.getParameterValue( parameter );
					if ( tmpVec != null && tmpVec.size() > 0 ) {		    		
	                    // Only the first element of scState is compared with desiredState 4. Any
	                    // other value means the device is still initializing, which leads to a
	                    // retry.
	                    if ( desiredState != ((Integer)tmpVec.elementAt(0)).intValue() ) {
		                    LOG.trace( "alarmCall - Device initializes." );		                    
	                    } else {
	                    	/*restart the device*/
	    					isRestarted = true;
	                    }
					}
				} else {
			    	LOG.warn( "alarmCall - Error while retrieving current device state." );
				}
			}
        } else {
        	LOG.error( "alarmCall - Cannot determine device type." );
        }
    	if ( isRestarted ) {
        	ScreenManager.update( true );
    	} else {
    		long currentTime = System.currentTimeMillis();
    		String resetTo = ConnectionInfoObject.getResetTimeout();
    		if ( resetTo != null ) {
    			try {
    				long timeout = Long.parseLong( resetTo );
    				// With a timeout of "60000", a check 20000 ms after the start gives 20000 <
    				// 60000 and schedules another alarm. A check at 60000 ms or later reports
    				// false.
    				if ( (currentTime - m_startResetTime) < timeout ) {
    					/*resets the alarm to retry again in 5 sec*/
    			        m_alarm = new Alarm( 5000, this );
    			        m_alarm.start();
    				} else {
    					/*Time's out; reset the device*/
    			    	ScreenManager.update( false );
    				}
    			} catch ( Exception e ) {
    		    	// A non-numeric timeout makes parseLong throw, and that case is handled here
    		    	// the same as an expired timeout.
    		    	LOG.error( "alarmCall - Caught exception while checking for device to restart", e );
    		    	/*restart device*/
    		    	ScreenManager.update( false );
    			}    			
    		} else {
		    	LOG.error( "alarmCall - Error while getting timeout value from properties." );
		    	/*TODO restart device - or retry to reset ?*/
		    	ScreenManager.update( false );
    		}    		
    	}
		LOG.exit( "alarmCall" );
	}

}
