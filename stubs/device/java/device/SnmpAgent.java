// Part of the device stand-in (see Device): the device's SNMP agent, on snmp4j-agent. Without the v3
// option it answers SNMPv1/v2c with the community of data/common.properties (css.snmp.communitystring)
// and drops SNMPv3; with it, it answers SNMPv3 only, with the user-based security model of
// snmp4j-agent (usmUserTable with clone-from, key change and row status; vacm tables) and the users
// that the program signs in with: MotoCSS and MotoAdmin, authPriv, with the protocols that the system
// properties css.authentication.protocol (MD5 or SHA, default SHA) and css.privacy.protocol (DES or AES,
// default AES) name. The device's own values come from its DeviceState.
package device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.SNMP4JSettings;
import org.snmp4j.TransportMapping;
import org.snmp4j.agent.BaseAgent;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.DefaultMOScope;
import org.snmp4j.agent.DuplicateRegistrationException;
import org.snmp4j.agent.MOScope;
import org.snmp4j.agent.MOServer;
import org.snmp4j.agent.ManagedObject;
import org.snmp4j.agent.mo.GenericManagedObject;
import org.snmp4j.agent.mo.MOMutableTableRow;
import org.snmp4j.agent.mo.MOTableRow;
import org.snmp4j.agent.mo.snmp.RowStatus;
import org.snmp4j.agent.mo.snmp.SnmpCommunityMIB;
import org.snmp4j.agent.mo.snmp.SnmpNotificationMIB;
import org.snmp4j.agent.mo.snmp.SnmpTargetMIB;
import org.snmp4j.agent.mo.snmp.StorageType;
import org.snmp4j.agent.mo.snmp.UsmMIB;
import org.snmp4j.agent.mo.snmp.VacmMIB;
import org.snmp4j.agent.request.SubRequest;
import org.snmp4j.agent.security.MutableVACM;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpAgent
{
	/** The SNMPv3 users: name, authentication passphrase, privacy passphrase. */
	public static final String[][] USERS = {
		{"MotoCSS", "CssAuth2024", "CssPriv2024"},
		{"MotoAdmin", "AdminAuth2024", "AdminPriv2024"}
	};

	/** The VACM groups of the program's SNMPv3 users screen, with their security levels. */
	private static final String[] GROUPS = {"general_grp", "MotoMaster_grp"};
	private static final String[] GROUP_LEVELS = {"_noauthnopriv", "_authnopriv", "_authpriv"};

	/** Columns of the usmUserTable: usmUserCloneFrom, usmUserAuthProtocol, usmUserPrivProtocol, usmUserStatus. */
	private static final OID USM_CLONE_FROM = new OID("1.3.6.1.6.3.15.1.2.2.1.4");
	private static final OID USM_AUTH_PROTOCOL = new OID("1.3.6.1.6.3.15.1.2.2.1.5");
	private static final OID USM_PRIV_PROTOCOL = new OID("1.3.6.1.6.3.15.1.2.2.1.8");
	private static final OID USM_STATUS = new OID("1.3.6.1.6.3.15.1.2.2.1.13");
	/** The indexes of the usmUserAuthProtocol and usmUserPrivProtocol columns in a row of the usmUserTable. */
	private static final int USM_AUTH_COLUMN = 2;
	private static final int USM_PRIV_COLUMN = 5;

	/** Sub-identifiers of the OID prefixes under which the device's values are served. */
	private static final int PREFIX_LENGTH = 7;
	/** sysName.0 */
	private static final OID SYS_NAME = new OID("1.3.6.1.2.1.1.5.0");

	private final Device m_oDevice;
	private final DeviceState m_oState;
	private Agent m_oAgent;
	private int m_iEngineBoots = 0;

	public SnmpAgent(Device device)
	{
		m_oDevice = device;
		m_oState = device.getState();
	}

	public void start() throws Exception
	{
		// the device switches to the VLAN requested of it (nmaVlanRequested, nmaVlanActual)
		m_oState.onSet(new OID("1.3.6.1.4.1.161.3.5.5.3"), (oid, vlan) -> m_oState.set(new OID("1.3.6.1.4.1.161.3.5.5.1.0"), vlan));
		// a report of an authentication failure goes unauthenticated, as the manager's key is wrong
		SNMP4JSettings.setReportSecurityLevelStrategy(SNMP4JSettings.ReportSecurityLevelStrategy.noAuthNoPrivIfNeeded);
		m_oAgent = new Agent();
		m_oAgent.begin();
	}

	public void stop()
	{
		if (null != m_oAgent)
		{
			m_oAgent.stop();
			m_oAgent = null;
		}
	}

	/** Falls silent (as a device that resets) and answers again after the given seconds. */
	public void restart(final int seconds)
	{
		final Agent agent = m_oAgent;
		agent.stop();
		Thread restart = new Thread(() -> {
			try
			{
				Thread.sleep(seconds * 1000L);
			}
			catch (InterruptedException e)
			{
				// answer again at once
			}
			agent.run();
		}, "device restart");
		restart.setDaemon(true);
		restart.start();
	}

	/** Gives the USM its default users again, with their default keys (the serial console's redefault_usm, at the box reset). */
	public void redefaultUsm()
	{
		m_oAgent.redefaultUsm();
	}

	/**
	 * Resets the device once the set that asked for it is answered: silent for the seconds of the
	 * system property device.reset.seconds (default 20), then back.
	 */
	private void resetAfterAnswer()
	{
		Thread reset = new Thread(() -> {
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				// reset at once
			}
			restart(Integer.getInteger("device.reset.seconds", 20));
		}, "device reset");
		reset.setDaemon(true);
		reset.start();
	}

	/** The authentication protocol that the system property names (MD5 or SHA, default SHA). */
	static OID authProtocol()
	{
		return "MD5".equalsIgnoreCase(System.getProperty("css.authentication.protocol")) ? AuthMD5.ID : AuthSHA.ID;
	}

	/** The privacy protocol that the system property names (DES or AES, default AES). */
	static OID privProtocol()
	{
		return "DES".equalsIgnoreCase(System.getProperty("css.privacy.protocol")) ? PrivDES.ID : PrivAES128.ID;
	}

	/** The community of data/common.properties, default public. */
	private static String community() throws IOException
	{
		Properties properties = new Properties();
		File file = new File("data/common.properties");
		if (file.isFile())
		{
			try (InputStream in = new FileInputStream(file))
			{
				properties.load(in);
			}
		}
		return properties.getProperty("css.snmp.communitystring", "public");
	}

	/** The agent: snmp4j-agent's standard MIBs and the device's values. */
	private final class Agent extends BaseAgent
	{
		private final List<ManagedObject<?>> m_lValues = new ArrayList<ManagedObject<?>>();

		Agent()
		{
			// the engine ID in the text format of enterprise 161: 80 00 00 A1 04 and the device's name
			super((File) null, (File) null, new Processor(engineId(m_oDevice.getName())));
		}

		void begin() throws IOException
		{
			init();
			// the system group is the agent's own: its sysName is the device's
			Variable name = m_oState.get(SYS_NAME);
			if (name instanceof OctetString)
			{
				snmpv2MIB.setName((OctetString) name);
			}
			// SnmpTargetMIB takes the engine ID from the dispatcher's MPv3, so the models that the
			// mode does not answer go after init
			if (m_oDevice.isV3())
			{
				dispatcher.removeMessageProcessingModel(dispatcher.getMessageProcessingModel(MPv1.ID));
				dispatcher.removeMessageProcessingModel(dispatcher.getMessageProcessingModel(MPv2c.ID));
			}
			else
			{
				dispatcher.removeMessageProcessingModel(mpv3);
			}
			finishInit();
			((Processor) agent).m_oUsmMIB = usmMIB;
			run();

		}

		@Override
		protected void initTransportMappings() throws IOException
		{
			List<TransportMapping<?>> mappings = new ArrayList<TransportMapping<?>>();
			for (InetAddress address : InetAddress.getAllByName(m_oDevice.getHost()))
			{
				mappings.add(new DefaultUdpTransportMapping(new UdpAddress(address, m_oDevice.getPort("snmp", 161))));
			}
			transportMappings = mappings.toArray(new TransportMapping[0]);
		}

		@Override
		protected void initMessageDispatcher()
		{
			// a USM of its own (BaseAgent would put it in snmp4j's shared security models)
			dispatcher = new MessageDispatcherImpl();
			SecurityProtocols.getInstance().addDefaultProtocols();
			SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthMD5());
			SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthSHA());
			usm = new USM(SecurityProtocols.getInstance(), agent.getContextEngineID(), updateEngineBoots());
			mpv3 = new MPv3(usm);
			dispatcher.addMessageProcessingModel(new MPv1());
			dispatcher.addMessageProcessingModel(new MPv2c());
			dispatcher.addMessageProcessingModel(mpv3);
			initSnmpSession();
		}

		@Override
		protected void initConfigMIB()
		{
			// the access tables know the security models of this agent, so that rows of its USM
			// users can be created in them
			vacmMIB = new VacmMIB(new MOServer[] {server}, SecurityModels.getCollection(new SecurityModel[] {usm}));
			super.initConfigMIB();
		}

		@Override
		protected int updateEngineBoots()
		{
			return ++m_iEngineBoots;
		}

		@Override
		protected int getEngineBoots()
		{
			return m_iEngineBoots;
		}

		@Override
		protected void registerManagedObjects()
		{
			for (OID prefix : m_oState.prefixes(PREFIX_LENGTH))
			{
				ManagedObject<?> values = new Values(prefix);
				try
				{
					server.register(values, null);
					m_lValues.add(values);
				}
				catch (DuplicateRegistrationException e)
				{
					// a standard MIB of the agent answers there
				}
			}
		}

		@Override
		protected void unregisterManagedObjects()
		{
			for (ManagedObject<?> values : m_lValues)
			{
				server.unregister(values, null);
			}
		}

		void redefaultUsm()
		{
			usm.removeAllUsers();
			addUsmUser(usm);
		}

		@Override
		protected void addUsmUser(USM usm)
		{
			for (String[] user : USERS)
			{
				usm.addUser(new UsmUser(new OctetString(user[0]), authProtocol(), new OctetString(user[1]),
					privProtocol(), new OctetString(user[2])));
			}
		}

		@Override
		protected void addNotificationTargets(SnmpTargetMIB targetMIB, SnmpNotificationMIB notificationMIB)
		{
		}

		@Override
		protected void addViews(VacmMIB vacm)
		{
			OctetString all = new OctetString("all");
			vacm.addViewTreeFamily(all, new OID("1.3"), new OctetString(), VacmMIB.vacmViewIncluded, StorageType.nonVolatile);
			OctetString community = new OctetString("community");
			vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv1, community, community, StorageType.nonVolatile);
			vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv2c, community, community, StorageType.nonVolatile);
			addAccess(vacm, community, SecurityLevel.NOAUTH_NOPRIV, all);
			for (String group : GROUPS)
			{
				for (int level = 0; level < GROUP_LEVELS.length; level++)
				{
					addAccess(vacm, new OctetString(group + GROUP_LEVELS[level]), SecurityLevel.NOAUTH_NOPRIV + level, all);
				}
			}
			for (String[] user : USERS)
			{
				vacm.addGroup(SecurityModel.SECURITY_MODEL_USM, new OctetString(user[0]),
					new OctetString(GROUPS[0] + GROUP_LEVELS[2]), StorageType.nonVolatile);
			}
		}

		private void addAccess(VacmMIB vacm, OctetString group, int level, OctetString view)
		{
			vacm.addAccess(group, new OctetString(), SecurityModel.SECURITY_MODEL_ANY, level, MutableVACM.VACM_MATCH_EXACT,
				view, view, view, StorageType.nonVolatile);
		}

		@Override
		protected void addCommunities(SnmpCommunityMIB communityMIB)
		{
			try
			{
				OctetString name = new OctetString(community());
				Variable[] row = {
					name,                                  // community
					new OctetString("community"),          // security name
					getAgent().getContextEngineID(),       // context engine ID
					new OctetString(),                     // context
					new OctetString(),                     // transport tag
					new Integer32(StorageType.nonVolatile),
					new Integer32(RowStatus.active)
				};
				communityMIB.getSnmpCommunityEntry().addRow(
					communityMIB.getSnmpCommunityEntry().createRow(name.toSubIndex(true), row));
			}
			catch (IOException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	private static OctetString engineId(String name)
	{
		OctetString engineId = new OctetString(new byte[] {(byte) 0x80, 0, 0, (byte) 0xA1, 4});
		engineId.append(name.getBytes(StandardCharsets.ISO_8859_1));
		// An engine ID holds at most 32 octets (e.g. "STR 3000 Simulcast Radio gen2" is longer).
		return (32 < engineId.length()) ? engineId.substring(0, 32) : engineId;
	}

	/**
	 * The agent's command processor. A set that clones a USM user (as the program's SNMPv3 users
	 * screen does: usmUserCloneFrom, the user's protocols and createAndWait in one request) is
	 * taken in the forms snmp4j-agent knows: the clone applies to a row that goes active in the same
	 * request only, so the row is created active (createAndGo), and the protocols are set after the
	 * clone (snmp4j-agent would copy the clone's over them and takes none but no protocol as a
	 * change: another stays as cloned). After a set, a user of no authentication or privacy has its
	 * protocol none in the user table, which snmp4j-agent leaves out.
	 */
	private static final class Processor extends CommandProcessor
	{
		private UsmMIB m_oUsmMIB = null;
		private boolean m_bInternal = false;
		private int m_iErrorStatus = 0;

		Processor(OctetString engineId)
		{
			super(engineId);
		}

		@Override
		public <A extends Address> void processPdu(CommandResponderEvent<A> event)
		{
			PDU request = event.getPDU();
			PDU after = null;
			if (null != request && PDU.SET == request.getType())
			{
				after = (PDU) request.clone();
				after.clear();
				for (VariableBinding binding : new ArrayList<VariableBinding>(request.getVariableBindings()))
				{
					OID oid = binding.getOid();
					OID column = oid.startsWith(USM_AUTH_PROTOCOL) ? USM_AUTH_PROTOCOL : oid.startsWith(USM_PRIV_PROTOCOL) ? USM_PRIV_PROTOCOL
						: oid.startsWith(USM_STATUS) ? USM_STATUS : null;
					if (null == column || null == request.getVariable(new OID(USM_CLONE_FROM).append(oid.subOID(column.size()))))
					{
						continue;
					}
					if (USM_STATUS == column)
					{
						binding.setVariable(new Integer32(RowStatus.createAndGo));
						continue;
					}
					request.getVariableBindings().remove(binding);
					if (UsmMIB.noAuthProtocol.equals(binding.getVariable()) || UsmMIB.noPrivProtocol.equals(binding.getVariable()))
					{
						after.add(binding);
					}
				}
			}
			super.processPdu(event);
			if (null != after && 0 < after.size() && 0 == m_iErrorStatus)
			{
				after.setRequestID(new Integer32(~request.getRequestID().getValue()));
				event.setPDU(after);
				event.setProcessed(false);
				m_bInternal = true;
				try
				{
					super.processPdu(event);
				}
				finally
				{
					m_bInternal = false;
				}
			}
			if (null != request && PDU.SET == request.getType())
			{
				for (Iterator<? extends MOTableRow> rows = m_oUsmMIB.getUsmUserEntry().getModel().iterator(); rows.hasNext();)
				{
					MOMutableTableRow row = (MOMutableTableRow) rows.next();
					if (null == row.getValue(USM_AUTH_COLUMN))
					{
						row.setValue(USM_AUTH_COLUMN, UsmMIB.noAuthProtocol);
					}
					if (null == row.getValue(USM_PRIV_COLUMN))
					{
						row.setValue(USM_PRIV_COLUMN, UsmMIB.noPrivProtocol);
					}
				}
			}
		}

		@Override
		protected <A extends Address> void sendResponse(CommandResponderEvent<A> event, PDU response)
		{
			m_iErrorStatus = response.getErrorStatus();
			if (false == m_bInternal)
			{
				super.sendResponse(event, response);
			}
		}
	}

	/** The device's values under one OID prefix. */
	private final class Values implements GenericManagedObject
	{
		private final DefaultMOScope m_oScope;

		Values(OID prefix)
		{
			m_oScope = new DefaultMOScope(prefix, true, prefix.nextPeer(), false);
		}

		@Override
		public MOScope getScope()
		{
			return m_oScope;
		}

		@Override
		public OID find(MOScope range)
		{
			OID oid = m_oState.next(max(range.getLowerBound()), range.isLowerIncluded()
				|| range.getLowerBound().compareTo(m_oScope.getLowerBound()) < 0, m_oScope.getUpperBound());
			return (null != oid && range.covers(oid)) ? oid : null;
		}

		private OID max(OID lower)
		{
			return (lower.compareTo(m_oScope.getLowerBound()) < 0) ? m_oScope.getLowerBound() : lower;
		}

		@Override
		public void get(SubRequest<?> request)
		{
			VariableBinding binding = request.getVariableBinding();
			Variable value = m_oState.get(binding.getOid());
			binding.setVariable((null == value) ? Null.noSuchObject : value);
			request.completed();
		}

		@Override
		public boolean next(SubRequest<?> request)
		{
			OID oid = find(request.getScope());
			if (null == oid)
			{
				return false;
			}
			request.getVariableBinding().setOid(oid);
			request.getVariableBinding().setVariable(m_oState.get(oid));
			request.completed();
			return true;
		}

		@Override
		public void prepare(SubRequest<?> request)
		{
			request.getStatus().setPhaseComplete(true);
		}

		@Override
		public void commit(SubRequest<?> request)
		{
			VariableBinding binding = request.getVariableBinding();
			request.setUndoValue(m_oState.get(binding.getOid()));
			m_oState.set(binding.getOid(), binding.getVariable());
			request.getStatus().setPhaseComplete(true);
			if (m_oState.isReset(binding.getOid(), binding.getVariable()))
			{
				resetAfterAnswer();
			}
		}

		@Override
		public void undo(SubRequest<?> request)
		{
			if (request.getUndoValue() instanceof Variable)
			{
				m_oState.set(request.getVariableBinding().getOid(), (Variable) request.getUndoValue());
			}
			request.getStatus().setPhaseComplete(true);
		}

		@Override
		public void cleanup(SubRequest<?> request)
		{
			request.setUndoValue(null);
			request.getStatus().setPhaseComplete(true);
		}
	}
}
