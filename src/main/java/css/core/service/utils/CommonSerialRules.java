package css.core.service.utils;

import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;

/**
 * This Class contains the Serial Rules that are being reused in the system by
 * multiple applications.
 */

public class CommonSerialRules {
    
    /**
     * Parameter names sent to the service; the nested rules reuse them as their own constants.
     */
    public static final String PROTOCOL_VERSION_PARAM = "protocolVersion";
    public static final String HARDWARE_TYPE_PARAM = "hwType";
    public static final String APPLICATION_TYPE_PARAM = "appType";
    
    private static final CssLogger LOG = CssLogger.getCssLogger(CommonSerialRules.class);
    /**
     * Receives every rule response; it is dereferenced in each update without a null check, so it
     * must be set.
     */
    private CommonSerialRulesHandler m_oHandler = null;
    
    /**
     * Rules are inner classes, so each rule instance must be created through a CommonSerialRules
     * instance, and they share its handler.
     */
    public CommonSerialRules(CommonSerialRulesHandler oHandler) {
        LOG.enter("CommonSerialRules");
        m_oHandler = oHandler;
        LOG.exit("CommonSerialRules");
    }

    /**
     * Asks the service to open the serial port; the result goes to OpenSerialPortHandler.
     */
    public class OpenSerialPort extends Rule {
        /**
         * This overrides the Rule method and creates the Message object to send
         * to the service
         * 
         * @param session holds session related params
         * @return message to send to the service
         * 
         */
        @Override
        public MessageIfc getMessage(SessionIfc session) {
            LOG.enter("OpenSerialPort.getMessage");
            MessageIfc oMessage = new Message();
            // The protocol key selects the service command; each rule in this class uses a
            // different key.
            oMessage.setProtocolKey(21000);
            LOG.exit("OpenSerialPort.getMessage");
            return oMessage;
        }

        /**
         * This overrides the Rule method and sends the response to the
         * controller
         * 
         * @param session holds session related params
         * @param nRC the return code passed from the service
         * @param oMessage the received message that the service
         *            processed
         * @return Boolean
         * 
         */
        @Override
        public boolean update(SessionIfc session, int nRC, MessageIfc oMessage) {
            LOG.enter("OpenSerialPort.update");
            m_oHandler.OpenSerialPortHandler(nRC, oMessage);
            LOG.exit("OpenSerialPort.update", true);
            // Always returns true, even on a failing nRC, so these rules never stop a group on
            // their own; the handler must judge the return code.
            return true;
        }
    }

    /**
     * Asks the service to close the serial port; the result goes to CloseSerialPortHandler.
     */
    public class CloseSerialPort extends Rule {
        /**
         * This overrides the Rule method and creates the Message object to send
         * to the service
         * 
         * @param session holds session related params
         * @return message to send to the service
         * 
         */
        @Override
        public MessageIfc getMessage(SessionIfc session) {
            LOG.enter("CloseSerialPort.getMessage");
            MessageIfc oMessage = new Message();
            oMessage.setProtocolKey(21001);
            LOG.exit("CloseSerialPort.getMessage");
            return oMessage;
        }

        /**
         * This overrides the Rule method and sends the response to the
         * controller
         * 
         * @param session holds session related params
         * @param nRC the return code passed from the service
         * @param oMessage the received message that the service
         *            processed
         * @return Boolean
         * 
         */
        @Override
        public boolean update(SessionIfc session, int nRC, MessageIfc oMessage) {
            LOG.enter("CloseSerialPort.update");
            m_oHandler.CloseSerialPortHandler(nRC, oMessage);
            LOG.exit("CloseSerialPort.update", true);
            return true;
        }
    }

    /**
     * Queries the application type; the service fills the String parameter named appType.
     */
    public class GetApplicationType extends Rule {
        /**
         * static final String sApplicationType
         */
        public static final String sApplicationType = APPLICATION_TYPE_PARAM;

        /**
         * This overrides the Rule method and creates the Message object to send
         * to the service
         * 
         * @param session holds session related params
         * @return message to send to the service
         * 
         */
        @Override
        public MessageIfc getMessage(SessionIfc session) {
            LOG.enter("GetApplicationType.getMessage");
            MessageIfc oMessage = new Message();
            // Declares the expected reply parameter by name and type before the message is sent.
            oMessage.addParameter(sApplicationType, String.class);
            oMessage.setProtocolKey(21033);
            LOG.exit("GetApplicationType.getMessage");
            return oMessage;
        }

        /**
         * This overrides the Rule method and sends the response to the
         * controller
         * 
         * @param session holds session related params
         * @param nRC the return code passed from the service
         * @param oMessage the received message that the service
         *            processed
         * @return Boolean
         * 
         */
        @Override
        public boolean update(SessionIfc session, int nRC, MessageIfc oMessage) {
            LOG.enter("GetApplicationType.update");
            m_oHandler.GetApplicationTypeHandler(nRC, oMessage);
            LOG.exit("GetApplicationType.update", true);
            return true;
        }
    }

    /**
     * Queries the hardware type; the reply is read from the String parameter hwType.
     */
    public class GetHardwareType extends Rule {
        /**
         * static final String sHardwareType
         */
        public static final String sHardwareType = HARDWARE_TYPE_PARAM;

        /**
         * This overrides the Rule method and creates the Message object to send
         * to the service
         * 
         * @param session holds session related params
         * @return message to send to the service
         * 
         */
        @Override
        public MessageIfc getMessage(SessionIfc session) {
            LOG.enter("GetHardwareType.getMessage");
            MessageIfc oMessage = new Message();
            oMessage.addParameter(sHardwareType, String.class);
            oMessage.setProtocolKey(21036);
            LOG.exit("GetHardwareType.getMessage");
            return oMessage;
        }

        /**
         * This overrides the Rule method and sends the response to the
         * controller
         * 
         * @param session holds session related params
         * @param nRC the return code passed from the service
         * @param oMessage the received message that the service
         *            processed
         * @return Boolean
         * 
         */
        @Override
        public boolean update(SessionIfc session, int nRC, MessageIfc oMessage) {
            LOG.enter("GetHardwareType.update");
            m_oHandler.GetHardwareTypeHandler(nRC, oMessage);
            LOG.exit("GetHardwareType.update", true);
            return true;
        }
    }

    /**
     * Queries the serial protocol version; the reply is read from the String parameter
     * protocolVersion.
     */
    public class GetSerialProtocolVersion extends Rule {
        /**
         * static final String sProtocolVersion
         */
        public static final String sProtocolVersion = PROTOCOL_VERSION_PARAM;

        /**
         * This overrides the Rule method and creates the Message object to send
         * to the service
         * 
         * @param session holds session related params
         * @return message to send to the service
         * 
         */
        @Override
        public MessageIfc getMessage(SessionIfc session) {
            LOG.enter("GetSerialProtocolVersion.getMessage");
            MessageIfc oMessage = new Message();
            oMessage.addParameter(sProtocolVersion, String.class);
            oMessage.setProtocolKey(21038);
            LOG.exit("GetSerialProtocolVersion.getMessage");
            return oMessage;
        }

        /**
         * This overrides the Rule method and sends the response to the
         * controller
         * 
         * @param session holds session related params
         * @param nRC the return code passed from the service
         * @param oMessage the received message that the service
         *            processed
         * @return Boolean
         * 
         */
        @Override
        public boolean update(SessionIfc session, int nRC, MessageIfc oMessage) {
            LOG.enter("GetSerialProtocolVersion.update");
            // The return code and the reply are passed on as they are; this class reads no
            // parameter itself.
            m_oHandler.GetSerialProtocolVersionHandler(nRC, oMessage);
            LOG.exit("GetSerialProtocolVersion.update", true);
            return true;
        }
    }   

}
