package css.device.common.protocol.cmdmgr;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.Destroyable;
import css.core.service.NotFoundException;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.device.common.service.ScreenManager;
import css.core.util.Alarm;
import css.core.util.Alarmable;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.util.Vector;

/**
 * The CmdManager services requests by setting up a context for performing the
 * operation, then calling the generic FSM Protocol Object to
 * perform the protocol.<BR/>
 * CmdManager implements Destroyable, CmdMgrConstants, CssConstants,
 * DeviceConstants, DeviceErrorCodes and Alarmable.<BR/>
 */
public class CmdManager
   implements Destroyable, CmdMgrConstants, CssConstants, DeviceConstants,
              DeviceErrorCodes, Alarmable
{
   private static final CssLogger LOG = CssLogger.getCssLogger(CmdManager.class);

   /** The DeviceSessions data object.
    */
   DeviceSessions ref_DeviceSessions;

   /** The DevicePort data object.
    */
   DevicePorts ref_DevicePorts;

   /** The Protocol referred to in the <i>Miscellaneous</i> State Table.
    */
   private Protocol m_protocol;

   /** Timeout alarm*/
   private Alarm m_alarm;

   /** Start reset timeout*/
   private long m_startResetTime;

   /** Indicates if the command manager should be reset or not*/
   private boolean m_resetCmdPort = false;

   /**
    * Constructs a CmdManager object and sets up initial conditions
    * (creates one in port, one out port that communicates via loop-back
    * to the <i>Miscellaneous</i> Protocol Session, then calls the generic
    * <i>Miscellaneous</i> Protocol Object constructor).
    * @param ruleData Initialization data for the <I>Miscellaneous</I> State
    * Table.
    */
   public CmdManager(Object[][] ruleData)
   {
      LOG.enter("CmdManager", new Object[] {ruleData});

      // Create the CmdMgr data objects
      ref_DeviceSessions = new DeviceSessions();
      ref_DevicePorts = new DevicePorts();

      // Create 'miscellaneous' protocol object.
      m_protocol =
         new Protocol(COMMAND_MANAGER, COMMAND_MANAGER_PORT,
                      COMMAND_MANAGER_SESSION_ID, ruleData, this,
                      new DataObject());

      LOG.exit("CmdManager");
   }

   /**
    * Executes the input DataObject object's operation by placing a datagram
    * containing the initial event parameters into the <I>Miscellaneous</I>
    * Protocol Object's Message Queue, then running the <I>Miscellaneous</I>
    * Protocol Object (<code>m_protocol</code>) to get an updated DataObject
    * object.
    * @param dataObject The input DataObject object.
    * @return The updated DataObject object.
    */
   synchronized public DataObject doOperation(DataObject dataObject)
   {
      // Key 2016 is handled first and tears everything down. Key 2015 is checked before the
      // 2000-2049 range, even though it falls inside that range. Every other key needs a session
      // name, or it fails with -14.
      LOG.enter("doOperation", new Object[] {dataObject});

      int returnStatus = -1;
      DataObject returnObject = null;
      int error = 0;

      // Get protocol key from DataObject
      int commandKey = dataObject.getProtocolKey();

      // if this is destroy command
      if (commandKey == 2016)
      {
         // Call the CommandMgr destructor
         // The following method calls do cleanup
         destroy();
      }

      else if (dataObject.getSessionName() == null)
      {
         // Don't recognize the operation
         error = -14;
         dataObject.setError(error);
      }

      else
      {
         // Get sessionName for this operation
         String sessionName = dataObject.getSessionName();

         // This operation is intended for the miscellaneous protocol
         // and the device is to restart its communication
         if (commandKey == 2015)
         {
            // Handle Command Manager port reset
            handleCmdMgrPortReset();

            // Call protocol's restart
            error = m_protocol.restartDevice();

            // Send response to Controller
            dataObject.setError(error);

            // In case of a error
            if (error != 0)
            {
               // Reset the Command Manager port in case the Controller sent
               // the reset
               m_resetCmdPort = true;
            }
         }

         else if (commandKey >= 2000 &&
                  commandKey <= 2049)
         {
            // Handle Command Manager port reset
            handleCmdMgrPortReset();

            // If the commandKey is an auto-ID job, then verify that
            // we understand
            // version 5 of the session header.
            if (commandKey >= 2001 &&
                commandKey <= 2005)
            {
               // Check to make sure we understand session header version
               // 5 for this packet
               if (m_protocol.getHeaderVersion((byte) 5)
                   != 1)
               {
                  // Don't understand session header
                  error = -12;
                  // Auto-ID keys 2001-2005 run only if the device protocol reports support (1) for
                  // session header 5. They also need data header 6. Otherwise the key is rejected
                  // with -12 or -13 and never reaches the protocol.
                  dataObject.setError(error);
               }

               // Check to make sure we understand data header version 6
               // for this packet
               else if (m_protocol.getHeaderVersion(
                           (byte) 6) != 1)
               {
                  // Don't understand data header
                  error = -13;
                  dataObject.setError(error);
               }
            }

            // If no error then run the protocol
            if (error == 0)
            {
               // Attempt protocol transaction
               dataObject = m_protocol.doOperation(dataObject);
               error = dataObject.getError();
            }

            // If there's an error
            if (error != 0 || dataObject.getError() != 0)
            {
               // Reset the Command Manager port in case the Controller sent
               // the reset
               m_resetCmdPort = true;
            }
         }

         // Otherwise, this is a read, write or query on a static device
         else
         {
            // Get appropriate protocol and call it.
            try
            {
               // The session name picks the protocol registered in DeviceSessions. If it is
               // unknown, the NotFoundException is only logged, error stays 0 and the DataObject
               // is returned unchanged.
               dataObject = ref_DeviceSessions.
                  getProtocolHandleFromName(sessionName).doOperation(
                        dataObject);
               error = dataObject.getError();
            }
            catch (NotFoundException notFoundException)
            {
               // Default to error_none; error will remain
               // output parameter.
               LOG.warn("doOperation - Can't find protocol handle from " +
                          "session name = " + sessionName, notFoundException);
            }
         }

         // If this is a device software reset request
         if (error == 0 && (commandKey == 2015 ||
                            commandKey == 2010 ||
                            commandKey == 2011))
         {
            // Handle restart
            handleRestart();
         }
      }

      LOG.exit("doOperation - status = " + error, dataObject);
      return dataObject;
   }

   /**
    * Returns the DeviceSessions object.
    * @return The DeviceSessions object.
    */
   public DeviceSessions getDeviceSessions()
   {
      LOG.enter("getDeviceSessions");
      LOG.exit("getDeviceSessions - " +
               ref_DeviceSessions.dumpDeviceSessions());
      return ref_DeviceSessions;
   }

   /**
    * Returns the DevicePort object.
    * @return The DevicePort object.
    */
   public DevicePorts getDevicePorts()
   {
      LOG.enter("getDevicePorts");
      LOG.exit("getDevicePorts - " +
               ref_DevicePorts.dumpDevicePorts());
      return ref_DevicePorts;
   }

   /**
    * This method removes all session info from DeviceSession and
    * CmdManager.DevicePort for the given port and the data objects on the
    * pipes for that port.
    * @param portNumber The port number for CmdManager.DeviceSessions to use.
    * @param opcode Protocol Opcode that is "ready to process".
    * @param subOpcode specific subopcode for that Opcode.
    */
   synchronized public void
   closeSessionsOnPort(int portNumber, byte opcode, byte subOpcode)
   {
      LOG.enter("closeSessionsOnPort",
                new Object[] {Integer.toString(portNumber),
                              Byte.toString(opcode),
                              Byte.toString(subOpcode)});

      // Create a datagram to pass down to the Loopback device so the protocol
      // that was blocked on it can print this message.
      Datagram datagram = new Datagram();
      // One datagram is shared by every protocol on the port. Each blocked protocol receives it
      // through reply() before it is closed, so no waiter is left hanging.
      datagram.setOpcode(opcode);
      datagram.setSubOpcode(subOpcode);

      // Get the port's protocol handles for that port.
      Vector protocolHandles =
         ref_DeviceSessions.getProtocolHandlesFromPort(portNumber);

      // Release the protocol handle blocked on.
      for (int i = 0; i < protocolHandles.size(); i++)
      {
         // Get the protocol handle
         Protocol thisProtocol = (Protocol)protocolHandles.elementAt(i);

         // Send the datagram to the protocol object
         thisProtocol.reply(datagram);

         // If the protocol is not the Command manager protocol
         if (! thisProtocol.equals(m_protocol))
         {
            // Close the protocol
            thisProtocol.close();
         }
      }

      // Remove this port data from the port data
      synchronized (ref_DevicePorts)
      {
         // Delete port from DeviceSessions.
         ref_DeviceSessions.deletePort(portNumber);

         // The loop leaves exactly one entry for the port. For example, a count of 3 runs
         // deletePort twice. The final entry is then removed for every port except
         // COMMAND_MANAGER_PORT, which must stay registered.
         if (ref_DevicePorts.portExists(portNumber))
         {
            // Close ports on the device.
            while (ref_DevicePorts.getPort(portNumber).getCount() > 1)
            {
               ref_DevicePorts.deletePort(portNumber);
            }

            // If the port is not the command manager port
            if (portNumber != COMMAND_MANAGER_PORT)
            {
               // Remove this port from the DevicePorts
               ref_DevicePorts.deletePort(portNumber);
            }
         }
      }
      LOG.exit("closeSessionsOnPort");
   }

   /**
    * Performs cleanup functions for closing the entire application.
    * Clean-up includes closing the sessions of all ports, removing them
    * from DevicePorts and DeviceSessions, then stopping the command
    * manager port.
    */
   public void destroy()
   {
      LOG.enter("destroy");

      Vector ports;
      // The port list is copied under the lock and walked outside it, because closeSessionsOnPort
      // takes the same lock itself for each port.
      synchronized (ref_DevicePorts)
      {
         // Get all ports from DevicePort.
         ports = ref_DevicePorts.getPorts();
      }

      // Remove all ports and sessions except for the CmdManager port
      for (int i = 0; i < ports.size(); i++)
      {
         // Get the port info
         PortInfo portInfo = (PortInfo)ports.elementAt(i);

         // Close sessions on this port
         closeSessionsOnPort(portInfo.getPortNumber(),
                             ERROR_OPCODE,
                             (byte) -40);
      }

      // Clean up CmdMgr port.
      synchronized (ref_DevicePorts)
      {
         // Get command manager port info
         PortInfo portInfo = ref_DevicePorts.getPort(COMMAND_MANAGER_PORT);

         // Stop the command manager ports
         portInfo.getInPortHandle().terminate();
         // The command manager port is stopped last, after all other sessions have been released
         // through it.
         portInfo.getOutPortHandle().terminate();
      }
      LOG.exit("destroy");
   }

   /**
    * Handle restart of software.
    */
   public void handleRestart()
   {
      LOG.enter("handleRestart");

      Vector ports;
      // This takes the same snapshot as destroy(), but the command manager port is not terminated
      // here because the device is expected to come back on it.
      synchronized (ref_DevicePorts)
      {
         // Get all ports from DevicePort.
         ports = ref_DevicePorts.getPorts();
      }

      // Remove all ports and sessions except for the CmdManager port
      for (int i = 0; i < ports.size(); i++)
      {
         // Get the port info
         PortInfo portInfo = (PortInfo)ports.elementAt(i);

         // Close sessions on this port
         closeSessionsOnPort(
            portInfo.getPortNumber(),ERROR_OPCODE,(byte) -40);
      }

      // Start the restart timeout
      // timeout for device to restart in milliseconds
      m_alarm = new Alarm(15000, this);
      // The first readiness check runs 15000 ms after the restart. Later checks in alarmCall use
      // 5000 ms steps, measured against m_startResetTime recorded here.
      m_alarm.start();
      m_startResetTime = System.currentTimeMillis();

      LOG.exit("handleRestart");
   }

   /**
    * Handle command manager port reset if it was and attempted reset
    * after a pause for device to restart
    */
   private void handleCmdMgrPortReset()
   {
      LOG.enter("handleCmdMgrPortReset");

      // If the command manager port should be reset
      if (m_resetCmdPort)
      {
         // The flag is cleared first so the port is rebuilt only once per request for a reset.
         m_resetCmdPort = false;

         // Synchronize on port data
         synchronized (ref_DevicePorts)
         {
            // Remove Command Mgr port from DevicePorts.
            ref_DevicePorts.deletePort(COMMAND_MANAGER_PORT);

            // Setup new command manager port
            InPort inPort = new InPort(COMMAND_MANAGER_PORT, false, this);
            // The out port is given the in port's datagram socket, so both directions use the same
            // local socket on COMMAND_MANAGER_PORT.
            OutPort outPort = new OutPort(COMMAND_MANAGER_PORT, false, this,
                                          inPort.getDatagramSocket());

            // Startup the command manager port
            Thread inPortThread = new Thread(inPort);
            Thread outPortThread = new Thread(outPort);
            // Both threads are started before the port is added back, while the DevicePorts lock
            // is still held. Other users therefore never see the port missing.
            inPortThread.start();
            outPortThread.start();

            // Add the command manager port data into the DevicePorts object
            ref_DevicePorts.addPort(COMMAND_MANAGER_PORT, inPort, outPort);
         }
      }

      LOG.exit("handleCmdMgrPortReset");
   }

   /**
    * Alarm call used to check if device is ready after a restart
    *
    * @param obj Reference to the alarm
    */
   @Override
   public void alarmCall(Object obj)
   {
      LOG.enter("alarmCall", new Object[] {obj});

      // This becomes true only when the device answers with a state other than its service-mode
      // value (8 for deviceMode, 10 for cmState). That answer is taken as proof that the restart
      // took effect.
      boolean notReset = false;

      // Handle Command Manager port reset
      handleCmdMgrPortReset();

      // The device state is queried only when session header version 5 is understood. Without it,
      // the code falls through to the timeout handling below.
      if (1 == m_protocol.getHeaderVersion(
                  (byte) 5))
      {
         // initialize device check rule database to be able to send request
         Object[][] rules =
         {
            {
               new Integer(1),
               new String[] {"deviceMode"},
               new String[] {"Integer[]"},
               new Integer(1006)
            },
            {
               new Integer(2),
               new String[] {"cmState"},
               new String[] {"Integer[]"},
               new Integer(1006)
            }
         };

         // get multiplexer handle
         ProtocolMultiplexer multiplexer =
            ProtocolMultiplexer.getCoreProtocolMultiplexer();

         // create syncronized rule database
         CmdHandlerRules myRules = new CmdHandlerRules(rules);

         // create protocol services DM communication object
         CmdHandler server = new CmdHandler(myRules, "DeviceModeRequest",
                                            multiplexer);
         // ID of the state request in the rules database
         int smID = -1;
         // expected value of the state in service mode
         int smValue = -1;
         // smValue will return in array under name smValueName
         String smValueName = null;
         // initialize device type string
         String deviceNameInfo = ConnectionInfoObject.getDeviceType();

         // if device type string is valid
         if (null != deviceNameInfo)
         {
             // if device is ISR, STR 3000, HPDBR or CONVBR
             if (deviceNameInfo.indexOf("ISR") >= 0 ||
                 deviceNameInfo.indexOf("STR 3000 Simulcast Radio") >= 0 ||
                 deviceNameInfo.indexOf("HPDBR") >= 0 ||
                 deviceNameInfo.indexOf("CONVBR") >= 0)
             {
                 // set device mode ID for request
                 smID = 1;
                 smValueName = "deviceMode";
                 // ISR service mode
                 smValue = 8;

             }
             // if device is ATC, GCM or CONVCM
             else if (deviceNameInfo.indexOf("ASTRO-TAC 9600") >= 0 ||
                      deviceNameInfo.indexOf("GCM 8000") >= 0 ||
                      deviceNameInfo.indexOf("CONVCM") >= 0)
             {
                 // set device mode ID for request
                 smID = 2;
                 smValueName = "cmState";
                 // ATC/GCM service mode
                 smValue = 10;
             }
             else
             {
                 LOG.warn("alarmCall - cannot recognize device type " +
                            deviceNameInfo);
             }

             // if device mode ID was assigned
             if (smID != -1 && smValueName != null && smValue != -1)
             {
                 // put the request to protocol services
                 DataObject response = server.processSyncRequest(smID,
                                         new String[] {""});
                 // if there is no errors
                 if (null != response && response.getError() == 0)
                 {
                     // get request response
                     Vector responseValue =
                         (Vector)response.getParameterValue(smValueName);
                     // An empty or missing response vector leaves notReset false, so the check is
                     // treated like a device that is still restarting.
                     if (null != responseValue && responseValue.size() > 0)
                     {
                         // if device is not in service mode
                         if (smValue != ((Integer) responseValue.elementAt(0))
                                            .intValue())
                         {
                             // attempt restart forced by controller caused
                             // device to restart. Do not send another restart.
                             notReset = true;
                         }
                         else
                         {
                              // device initializes or restarted itself
                             LOG.trace("alarmCall - Device initializes.");
                         }
                     }
                 }
                 else
                 {
                     LOG.warn("alarmCall - Error while retrieving current " +
                                "device state.");
                 }
             }
             else
             {
                 LOG.warn("alarmCall - Incompatible device type.");
             }
         }
         else
         {
             LOG.error("alarmCall - Cannot determine device type.");
         }
      }

      // Check to see if the device has restarted
      if (notReset)
      {
          // Update the Device Screen to indicate device is reset
          ScreenManager.update(true);
      }
      else
      {
         // Get the current time
         long currentTime = System.currentTimeMillis();

         // Get the timeout value
         String timeout = ConnectionInfoObject.getResetTimeout();

         // If there is a timeout
         if (null != timeout)
         {
            // The reset timeout is a millisecond count read from properties. For example, "60000"
            // gives one check at 15 s and then one every 5 s until 60 s after m_startResetTime. At
            // that point the screen reports failure.
            try
            {
               // convert timeout to long
               long val = Long.parseLong(timeout);

               // If we're within the timeout window
               if ((currentTime - m_startResetTime) < val)
               {
                  // Device was not reset; start the timer again.
                  // The parameter is in milliseconds
                  m_alarm = new Alarm(5000, this);
                  m_alarm.start();
               }

              else
               {
                  // the timeout has expired; indicate a timeout and
                  // return to device list screen
                  // Update the Device Screen to indicate device is reset
                  // but still edit for errors.
                  ScreenManager.update(false);
               }

              // Reset the Command Manager port in case the Controller sent
              // the reset
              m_resetCmdPort = true;
            }
            catch (Exception e)
            {
               // A timeout value that is not numeric lands here and ends the watch as failed, with
               // no further alarm scheduled.
               LOG.error("alarmCall - Caught exception while checking for " +
                           "device to restart", e);
               ScreenManager.update(false);
            }
         }
         else
         {
            // Entire update failed
            LOG.error("alarmCall - Error while getting timeout value " +
                        "from properties.");
            ScreenManager.update(false);
         }
      }

      LOG.exit("alarmCall");
   }
}
