package css.core.protocol.ftp;

import css.core.appservices.cs.ConnectionService;
import css.core.protocol.Credentials;
import css.core.protocol.ProtocolListener;
import css.core.util.CssConstants;
import css.core.util.LoginData;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

import pnm.util.Audit;

public class FtpSession extends FtpCommonSession
    implements CssConstants {

    /** The file identifier for auditing. */
   private static final String FILE = "FtpSession";
   /**
    * The data socket read timeout. Accepting the data connection waits a tenth of this.
    */
   static final private int SOCKET_TIMEOUT = 30000; // timeout for the socket: 30 sec.

   static private final int FTP_PORT_MIN = 49470;  // starting ftp port
   static private final int FTP_PORT_MAX = 49479;  // ending ftp port

    //storing the last used port number; used to cycle through FTP_PORT_MIN and FTP_PORT_MAX
    static private int nLastUsedPort = FTP_PORT_MIN - 1;


    /* reply codes */
    //FTP response is not ready yet
    static final int FTP_NOT_READY_YET =   120;
    static final int FTP_SERVICE_READY =   220;
    static final int FTP_NEED_PASSWORD =   331;
    static final int FTP_LOGIN_OK =        230;
    static final int FTP_LOGOFF_OK =       221;
    static final int FTP_COMMAND_OK =      200;
    static final int FTP_REQUESTED_FILE_SUCCESSFUL =       226;
    static final int FTP_REQUESTED_FILE_COMPLETED =        250;
    static final int POSITIVE_COMPLETION_REPLY =           200;


   /* FTP commands */
    static final String USER_CMD = "USER ";
    static final char[] PASS_CMD = {'P', 'A', 'S', 'S', ' '}; 
    static final String LOGOFF_CMD = "QUIT";
    static final String PORT_CMD = "PORT ";
    static final String TYPE_CMD = "TYPE ";
    static final String GET_CMD = "RETR ";
    static final String PUT_CMD = "STOR ";

    /*  Ports */
    static final int CONTROL_PORT =  21;  /* standard control port */
    static final int DATA_PORT =     20;  /* standard data port    */
        
    /*private fields*/
    private BufferedReader m_inputStream;   //dedicated input stream
    private PrintWriter m_outputStream;  //dedicated output stream
    private Socket m_socketDescriptor;   //dedicated control connection socket
    private String m_host;

     //used for storing whole ftp multiple line responses(e.g.debugging banner with warnings)
    private String completeFtpResponse = null;



   /**
   Logs in to the remote server.<br>
   @param p_host the remote server name or IP address
   <p>
   The username and password are requested through the protocol listener of the
   {@link ConnectionService}; up to two attempts are made.
   *
   *@exception FtpErrorException        in case of an exception not associated with FTP command
   *@exception FtpProtocolErrorException in case of any FTP protocol error
   *
   *@see		css.core.protocol.Credentials Credentials.
   *
   */

    @Override
    public void login(String p_host)
    throws FtpErrorException, FtpProtocolErrorException {
        Audit.audit(1011, FILE, "login: arguments= g_ip =" + p_host);

        int nReplyCode=0;

        // A null host is rejected before any session state is changed.
        if (null == p_host) {
            Audit.audit (1002, FILE, "login: passing null g_ip = null");
            throw new FtpErrorException("passing null arguments", -1);
        }

        Credentials cred = null;
        ProtocolListener listener = ConnectionService.getProtocolListener();
        LoginData loginData = new LoginData();
        m_host = p_host;

        // open connection to FTP server
        nReplyCode = openFtpConnection();
        // A failed connect leaves -30, which becomes FtpErrorException below.
        if (nReplyCode != 0) {
            //nothing to do, just skip to the end
        } else {
            //get first response from the server
            nReplyCode = getResponse();

            // Any greeting other than 220, including 120 ("not ready yet"), ends the login with a
            // protocol exception without waiting.
            if (nReplyCode != FTP_SERVICE_READY) {
                //next operations are not possible, we just skip to the end to throw exception
            } else {
                //--BEGIN Warning Message Banner Text Attempt
                if(null != completeFtpResponse) {
                    // The reluctant pattern removes every "220-" prefix wherever it occurs, one
                    // occurrence per match. The next line removes the server's last line only when
                    // it reads exactly that text; other servers keep their final line in the
                    // banner. The '.' matches any character.
                    completeFtpResponse = completeFtpResponse.replaceAll("(220-)+?",""); //remove all 220- prefixes
                    completeFtpResponse = completeFtpResponse.replaceAll("220 FTP Server ready.",""); //remove the final "ready" line
                    completeFtpResponse = completeFtpResponse.replaceAll("\n$", ""); //remove the trailing line break
                    loginData.setWarningBannerText(completeFtpResponse);
                }
                //--END Warning Message Banner Text Attempt

                loginData.setLoginWindowName("Clear FTP Login");

                //we are ready now to go through couple of retries for authentication
                for (int nRetry = 0; nRetry < 2; nRetry++) {

                    cred = listener.requestCredentials(loginData);

                    // The listener returning null means the user gave no credentials. This ends
                    // the login with -30.
                    if (null == cred) {
                        //no credentials were supplied, we stop the session with the error code -30
                        nReplyCode = -30;
                        //we skip now to throw section
                        break;
                    }

                    try {
                        //user name
                        sendFtpCommand(USER_CMD + cred.getUsername());
                        // If the server answers USER with something other than 331, no password is
                        // sent and this reply is kept. A 230 here counts as a successful login
                        // below, so accounts that need no password still work.
                        nReplyCode = getResponse();

                        //if there is some issues with the user name we can still try again
                        if (nReplyCode != FTP_NEED_PASSWORD) {
                            //we can retry again
                        } else {
                            // password
                            char[] password = cred.getPassword();
                            sendSecureFtpCommand(PASS_CMD);
                            // The PASS prefix and the password go out through print, which the
                            // auto-flushing PrintWriter does not flush. The println of an empty
                            // string that follows ends the line and flushes all three writes
                            // together, so the server receives one complete PASS line. Don't
                            // replace it with a flush or drop it, or the command never gets a line
                            // terminator.
                            sendSecureFtpCommand(password);
                            //final line step zeroing out buffer, see sendSecureFtpCommand for details.
                            sendFtpCommand("");
                            nReplyCode = getResponse();

                            //we can still retry
                            if (null != password) {
                                // The password is cleared only after the server has replied to
                                // PASS.
                                Arrays.fill(password, '\0');
                            }
                        }
                    } catch (Exception except) {
                        // IOException, etc.
                        nReplyCode = -31;
                        // Any exception during USER or PASS ends the retries at once with -31.
                        Audit.audit(1002, FILE, "login: status=" + nReplyCode +" "+except);
                        break;
                    }

                    if (nReplyCode == FTP_LOGIN_OK) {
                        //we have trusted and valid credentials - store them for possible future use
                        listener.storeRequestedCredentials(cred);
                        break;
                    }

                    //if stored credentials failed then we request them again
                    if (cred.isEnteredByUser() == false) {
                        continue;
                    }

                    //if credentials entered by the user are invalid
                    break;
                }
            }
        }
               
        if (nReplyCode != FTP_LOGIN_OK) {
            // Positive codes are server replies and become protocol errors. Zero and negative
            // values are local status codes (-30 connection or no credentials, -31 I/O during
            // login) and become FtpErrorException.
            if(nReplyCode > 0) {
                throw new FtpProtocolErrorException(nReplyCode);
            } else {
                throw new FtpErrorException(nReplyCode);
            }    
        }

        Audit.audit(1012, FILE, "login: return=" + nReplyCode );
    }




   /**
   Establishes a TCP connection with host each time we try to log in
   @return 0 on success, -30 if the connection failed
   */
   private int openFtpConnection() {
        int nStatus = 0;
        Audit.audit(1011, FILE, "openFtpConnection:");
        try {
            m_socketDescriptor = new Socket(m_host, CONTROL_PORT);

        m_inputStream = new BufferedReader(new InputStreamReader( m_socketDescriptor.getInputStream() ));
        // Auto-flush makes each println flush at once. The PASS sequence in login relies on print
        // alone not flushing.
        m_outputStream = new PrintWriter(m_socketDescriptor.getOutputStream(), true);


        } catch (UnknownHostException uhe) {
            nStatus = -30;
            Audit.audit(1002, FILE, "openFtpConnection: m_host="+m_host+" "+uhe);
        } catch (IOException ioe) {
            nStatus = -30;
            Audit.audit(1002, FILE, "openFtpConnection: m_host="+m_host+" "+ioe);
        }

        Audit.audit(1012, FILE, "openFtpConnection: status=" + nStatus );
        return nStatus;
  }




   /**
   Reads server replies until a final (non-preliminary) reply or an error arrives.
   @return the final reply code or a negative error code
   */

    private synchronized int getLastResponse() {
        int    nStatus = 0;
        int    nResponse = FTP_NOT_READY_YET;


        Audit.audit(1011, FILE, "getLastResponse:");

        do {
            nResponse = getResponse();
            // Codes 1 to 199 are preliminary replies such as 120 or 150 and are skipped. Any code
            // of 200 or more, or any local error (zero or less), ends the wait.
            if(nResponse >= FTP_COMMAND_OK || nResponse <=0) {
                break;
            } 
        } while (true);

        nStatus = nResponse;
        Audit.audit(1012, FILE, "getLastResponse: return=" + nStatus );
        return nStatus;
  }


   /**
   taking information from the server
   @return the reply code or a negative error code
   */
    private synchronized int getResponse(){
        int    nStatus = 0;
        String sResponse = null;

        int    nResponse = 0;
        Audit.audit(1011, FILE, "getResponse:");

         //if we are still talking to the server
        try {
            if (null != m_inputStream) {
                //taking the first line of the server's response
                sResponse = m_inputStream.readLine();

                //--BEGIN Error Message Body Extraction Attempt
                //saving the whole (multipleline) response
                StringBuffer allResponse = new StringBuffer(sResponse + "\n");

                //while we read continuation lines of a multi-line reply
                String sLastLine = (null != sResponse && sResponse.length() > 3 && sResponse.charAt(3) == '-')
                                   ? sResponse.substring(0,3) + " " : null;
                // The loop also stops when readLine returns null. The reply is then reported as
                // -30 below, even if the first line held a valid code.
                while(null != sLastLine && null != sResponse && !sResponse.startsWith(sLastLine) ) {
                    sResponse = m_inputStream.readLine();
                    allResponse.append(sResponse + "\n");
                }

                // This is overwritten on every reply. Login reads it right after the greeting, so
                // at that point it holds the whole greeting banner.
                completeFtpResponse = allResponse.toString();
                //--END Error Message Body Extraction Attempt

                if (null == sResponse) {                   
                    //something went wrong during readLine() invocation?
                    nResponse = -30;
                    Audit.audit(1002, FILE, " Null pointer occures: reply");
                } else {
                    // Only the first three characters are parsed. Non-digits give -40 through
                    // NumberFormatException. A line shorter than three characters throws
                    // StringIndexOutOfBoundsException, which the general catch turns into -30.
                    nResponse = Integer.parseInt(sResponse.substring(0,3));
                }
            }  else {
                    //the connection was never opened
                    nResponse = -30;
                    Audit.audit(1002, FILE, " Null pointer occures: m_inputStream");
            }
        } catch (NumberFormatException nfe) {
            nStatus = -40;
            nResponse = nStatus;
            Audit.audit(1002, FILE, "getResponse: " + "response=" + sResponse + " " + nfe);
        } catch (IOException ioe) {
            nStatus = -30;
            nResponse = nStatus;
            Audit.audit(1002, FILE, "getResponse: " + "response=" + sResponse + " " + ioe);
        } catch (Exception e) {
            nStatus = -30;
            nResponse = nStatus;
            Audit.audit(1002, FILE, "getResponse: " + "response=" + sResponse + " " + e);
        }

        nStatus = nResponse;
        Audit.audit(1012, FILE, "getResponse: return=" +  nStatus );
    return nStatus;
    }


/**
Sends out a string to the server.  This method is mainly used to print regular
non-password FTP commands.
@param p_sCommand command
*/
private synchronized void sendFtpCommand(String p_sCommand) {
    Audit.audit(1011, FILE, "sendFTPCommand: arguments= " + p_sCommand);

    if (null != p_sCommand) {
        m_outputStream.println(p_sCommand);
    } else {
        Audit.audit (1002, FILE, "Cannot send null!");
    }

    Audit.audit(1012, FILE, "sendFTPCommand: return= void");
}

/**
Sends out a character array to the server.  This method is used *only* for printing the password.
After we return from this call, the password can be blanked out immediately if need be.
We do not do it here because the password is out of scope here.
The useful lifetime of this character array is found in {@link #login(String) login}.
The session establisher is responsible for providing the remaining part of the FTP command (the \n).
We use char[] because strings are immutable; once the password is in a String we cannot
zero out the characters.
@param p_sCommand command
*/
private synchronized void sendSecureFtpCommand(char[] p_sCommand) {
    Audit.audit(1011, FILE, "Enter sendSecureFTPCommand(): "
                      + "p_sCommand = " + ((null == p_sCommand) ? "null" : "[not null]"));

    if (null != p_sCommand) {
        m_outputStream.print(p_sCommand);
    } else {
        Audit.audit (1002, FILE, "Cannot send null!");
    }

    Audit.audit(1012, FILE, "sendSecureFTPCommand()");
}




   /**
   Disconnects from the remote server.
   @see #login(String)
   */

    @Override
    public void logoff()
    throws FtpErrorException, FtpProtocolErrorException {
  
        int nReplyCode = 0;

        Audit.audit(1011, FILE, "logoff: arguments= N/A");

        try {
            // PrintWriter does not throw on write errors, and getResponse reports failures as
            // negative codes. This catch therefore handles cases such as a NullPointerException
            // when no connection was ever opened, which become -32.
            sendFtpCommand (LOGOFF_CMD);
            nReplyCode = getResponse();
        } catch (Exception e) {
            //FTP response was missing so we put some conventional number that is at least not conflicting with official response codes
            nReplyCode = -32;
        }

        // The control socket is closed whatever the QUIT reply was, before any exception is
        // thrown.
        try {
            if (null != m_socketDescriptor) {
                m_socketDescriptor.close();
            }
        } catch (IOException ioe) {
            Audit.audit(1002, FILE, "logoff: " + ioe);
        }
       
        // Any reply other than 221 is passed back to the caller as an exception.
        if (nReplyCode != FTP_LOGOFF_OK) {
            if(nReplyCode > 0) {
                throw new FtpProtocolErrorException(nReplyCode);
            } else {
                throw new FtpErrorException(nReplyCode);
            }        
        }

        Audit.audit(1012, FILE, "logoff: status=" + nReplyCode);
    }





    /*
    If we have run out of possible ports within the allowed range then we need to
    cycle within MIN and MAX.
    */
    private int cycleThroughAvailablePortRange(int p_nLastUsedPort) {
        //we will just increment the port number up to the max possible
        int nNextPort = p_nLastUsedPort;
        // Ports advance by one and wrap at the top of the range. For example, 49472 becomes 49473,
        // and 49479 becomes 49470.
        if (p_nLastUsedPort < FTP_PORT_MAX) {
            nNextPort++;
        } else {
            //if we've run out of the range of available ports then we will reset it
            nNextPort = FTP_PORT_MIN;
        }

        return nNextPort;
    }


    /*
    Waits for the data connection on the local server socket and takes only a
    connection coming from the host of the control connection.
    */
    private Socket acceptDataConnection(ServerSocket p_serverSocket)
    throws IOException {
        InetAddress controlPeer = (null != m_socketDescriptor) ? m_socketDescriptor.getInetAddress() : null;
        while (true) {
            Socket dataSocket = p_serverSocket.accept();
            // When there is no control connection, any peer is accepted. Otherwise connections
            // from other addresses are closed and accept is called again. Each accept gets the
            // full timeout, so rejected connections can lengthen the total wait.
            if (null == controlPeer || controlPeer.equals(dataSocket.getInetAddress())) {
                return dataSocket;
            }
            Audit.audit(1002, FILE, "acceptDataConnection: rejected data connection from "
                                           + dataSocket.getInetAddress());
            dataSocket.close();
        }
    }


    /*
    Closes the local file, the data socket and the listening server socket.
    */
    private void closeDataResources(ServerSocket p_serverSocket, Socket p_dataSocket, Closeable p_localFile) {
        try {
            if (null != p_localFile) {
                p_localFile.close();
            }
        } catch (IOException ioe) {
            Audit.audit(1002, FILE, "closeDataResources: " + ioe);
        }
        try {
            if (null != p_dataSocket) {
                p_dataSocket.close();
            }
        } catch (IOException ioe) {
            Audit.audit(1002, FILE, "closeDataResources: " + ioe);
        }
        try {
            if (null != p_serverSocket) {
                p_serverSocket.close();
            }
        } catch (IOException ioe) {
            Audit.audit(1002, FILE, "closeDataResources: " + ioe);
        }
    }


   /**
   starts the local server for handling active data transfer mode.
   * it also sends FTP PORT command. 
   * @return the listening server socket
   */

    private ServerSocket startUpLocalServer()
    throws FtpErrorException {

        ServerSocket serverSocket = null;

        Audit.audit(1011, FILE, "startUpLocalServer: arguments=N/A ");

        try {
            //working through the range of possible ports
            int nFtpPort = nLastUsedPort;
            //let's try cycling between 49470 and 49479
            boolean bPortIsGood = false;

            // The counter only bounds the loop. It runs ten times, one for each port from 49470 to
            // 49479, so every port in the range is tried once per call, starting after the last
            // port that bound.
            for (int nPortTries = FTP_PORT_MIN; nPortTries <= FTP_PORT_MAX; nPortTries++) {
                nFtpPort = cycleThroughAvailablePortRange(nFtpPort);
                try {
                    serverSocket = new ServerSocket(nFtpPort);
                    //if ok then we must store the last tried value
                    nLastUsedPort = nFtpPort;
                    if (null != serverSocket) {
                        bPortIsGood = true;
                        break;
                    }
                }catch (IOException ioe) {
                    Audit.audit(1002, FILE, "startUpLocalServer: "
                                                   + "Could not initiate server port for listening on port:"+ nFtpPort);
                }catch (SecurityException se) {
                    Audit.audit(1002, FILE, "startUpLocalServer: "
                                                   + "Could not initiate server port for listening on port:"+ nFtpPort);
                }
            }

            if(bPortIsGood == false) {
                //we couldn't find a good port in our range
                throw new FtpErrorException ("Could not initiate server port for listening.");
            }

            int nLocalPort = serverSocket.getLocalPort();
            InetAddress ilocalip = null;
            /*
            * first try to get IP address from already established
            * control connection
            */
            if (null != m_socketDescriptor) {
                // The local address of the control connection is the address at which the server
                // already reaches this host. It is used in PORT before falling back to the local
                // host name.
                InetSocketAddress isa = (InetSocketAddress) m_socketDescriptor.getLocalSocketAddress();
                if (null != isa) {
                    ilocalip = isa.getAddress();
                }else {
                    Audit.audit(1002, FILE, "startUpLocalServer: "
                                                   + "Error in getting local socket address");
                }
            } else {
                Audit.audit(1002, FILE, "startUpLocalServer: FTP command port ");
            }

            /*
            * if it won't succeed then try to obtain localhost the standard way
            */
            if (null == ilocalip) {
                try {
                    ilocalip = InetAddress.getLocalHost();
                } catch(UnknownHostException ex) {
                    //unable to obtain localhost
                    Audit.audit(1002, FILE, "startUpLocalServer:"
                        + "Could not get local host Ip address:"+ex);
                    throw new FtpErrorException("Could not get local host Ip address:  "+ex);
                }
            }
            // Only the first four bytes are used, so the address is taken to be IPv4.
            byte[] localhost = ilocalip.getAddress();
            short[] ipaddr = new short[4];
            // convert the signed bytes of the address to unsigned values
            for(int i=0; i<=3; i++) {
                // Java bytes are signed, so values from 128 to 255 arrive negative. For example,
                // -64 plus 256 gives 192.
                ipaddr[i] = (short)localhost[i];
                if(ipaddr[i]<0)
                    ipaddr[i] +=256;
            }
  
            /*
            If one of the addresses of the local host name starts with 193.0.0,
            that address is announced in the PORT command instead.
            */
            InetAddress[] loopback = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
            for(int i1=0; i1 < loopback.length; i1++) {
              byte[] ipv4Addr = loopback[i1].getAddress();
              if(  ipv4Addr[0] == (byte)0xC1 /* 193 */
                && ipv4Addr[1] == 0x0000 && ipv4Addr[2] == 0x0000 ) { 
                    /* replace the local address with this one */
                    for(int i=0; i<=3; i++) {
                      ipaddr[i] = (short)ipv4Addr[i];
                      if(ipaddr[i]<0)
                      ipaddr[i] +=256;
                    }
                }
            }

      // PORT takes h1,h2,h3,h4,p1,p2 with port = p1 * 256 + p2. For port 49470 (0xC13E) the last
      // two fields are 193 and 62.
      String sendPort = PORT_CMD        //PORT command + argument
              + ipaddr[0]       //xx
              + ","
              + ipaddr[1]       //xx
              + ","
              + ipaddr[2]       //xx
              + ","
              + ipaddr[3]       //xx
              + ","
              + ((nLocalPort & 0xff00) >> 8)  //port high byte
              + ","
              + (nLocalPort & 0x00ff);        //port low byte

        // The PORT reply is not read here. Every caller must call getResponse right after this
        // method returns, or the replies on the control connection fall out of step with the
        // commands.
        sendFtpCommand (sendPort);            //sending PORT command
      
    } catch (Exception e) {
      Audit.audit(1002, FILE, "startUpLocalServer:" + "Exception:" + e);
        throw new FtpErrorException(e.toString());
    }
        Audit.audit (1012, FILE, "startUpLocalServer: return=" + serverSocket);

    return serverSocket;
  }


  /**
  Reads the data of the remote file.
  The file is saved in the file system
  @param p_filename the local fully qualified file name
  @param p_destination the remote file name
  *@exception FtpErrorException        in case of an exception not associated with FTP command
  *@exception FtpProtocolErrorException in case of any FTP protocol error
  */

  @Override
  public void get (String p_filename,
                   String p_destination)
    throws FtpErrorException, FtpProtocolErrorException {

   get (p_filename, p_destination, false);

  }

  /**
  Writes  data to the remote file in the file system
  @param p_filename the local fully qualified file name
  @param p_destination the remote file name
  *@exception FtpErrorException        in case of an exception not associated with FTP command
  *@exception FtpProtocolErrorException in case of any FTP protocol error
  */
  @Override
  public void put (String p_filename,
                   String p_destination)
    throws FtpErrorException, FtpProtocolErrorException {

      put (p_filename, p_destination, false, null);

  }



    /**
    Reads the data of the remote file.
    The memory for the returned buffer is allocated by the method.
    @param p_destination the remote file name
    @return a byte array filled with the downloaded data
    *@exception FtpErrorException        in case of an exception not associated with FTP command
    *@exception FtpProtocolErrorException in case of any FTP protocol error
    */
    @Override
    public byte[] getToBuff(String p_destination)
      throws FtpErrorException, FtpProtocolErrorException {

  	  Audit.audit (1011, FILE, "getToBuff: arguments= g_destination" + p_destination);
        byte[] buf = null;
        // A null file name combined with in-memory mode makes get collect the data into the
        // returned array.
        buf = get(null,  p_destination, true);

  	  Audit.audit (1012, FILE, "getToBuff: " + "buf=" + new String(buf));
        return buf;
    }

    /**
    Writes data from an specified buffer to the remote file.
    @param p_buf the buffer containing the data to be written to the remote file
    @param p_destination the remote file name
    @exception FtpErrorException in case of errors accessing local file/s
    @exception FtpProtocolErrorException in case of a fatal FTP error
    */
    @Override
    public void putFromBuff(byte[] p_buf, String p_destination)
      throws FtpErrorException, FtpProtocolErrorException {

  	  Audit.audit (1011, FILE, "putFromBuf: arguments= g_buf: " + p_buf);

      // A null buffer or destination is rejected before any command is sent.
      if(  p_buf != null
        && p_destination != null ) {
            put(null, p_destination, true, p_buf);
          	  Audit.audit (1012, FILE, "putFromBuf:return void");
      } else {
        FtpErrorException e = new FtpErrorException("putFromBuf: passing null "
          +" g_buf ="+p_buf+" g_destination ="+p_destination);
        Audit.audit (1002, FILE, e.toString());
        throw e;
      }
    }


  /**
   * Performs the operation of getting files,
   * both in memory and in local directories.
   * @param p_filename Destination name
   * @param p_destination Source name
   * @param p_IsInMemory if true, then all data is located in the memory
   */
  private byte[] get (String p_filename,
                   String p_destination, boolean p_IsInMemory)
    throws FtpErrorException {

        /* get file */

    int    nStatus = 0;
    ServerSocket serverSocket = null;
    byte[] buf = null;

  	Audit.audit (1011, FILE, "get: arguments= " +
                                     "g_filename:" + p_filename +
                                     " g_destination" + p_destination);

    int    nReplyCode = 0;
        /*
        * start up local server
        * handle active data transfer mode
        */
        try {

            // Order is PORT, TYPE, then RETR, each reply checked before the next command. RETR is
            // accepted for any code up to 299 because servers usually answer with a preliminary
            // 1xx before opening the data connection. The final 2xx is picked up later by
            // getLastResponse.
            serverSocket = startUpLocalServer();

            /* reading of the FTP return code */
            nReplyCode = getResponse();

            //check return code
            if (nReplyCode != POSITIVE_COMPLETION_REPLY) {
            //something definitely went wrong here
            Audit.audit(1002, FILE, "get:" + "FTP command failed PORT "
                                               + " error:" + nReplyCode);
            //we are skipping to the end to throw exception
            throw new FtpProtocolErrorException(PORT_CMD, nReplyCode);
            } else {
            //sending TYPE command
            sendFtpCommand (TYPE_CMD + this.getTransferType());

            //Reading of the FTP return code
            nReplyCode = getResponse();

            //check return code
            if (nReplyCode != POSITIVE_COMPLETION_REPLY) { 
            //something definitely went wrong here
            Audit.audit(1002, FILE, "get:" + "FTP command failed TYPE "
                                               + " error:" + nReplyCode);
            //we are skipping to the end to throw exception
            throw new FtpProtocolErrorException(TYPE_CMD, nReplyCode);
            } else {
            //sending GET command
            sendFtpCommand(GET_CMD + p_destination);

            //Reading of the FTP return code
            nReplyCode = getResponse();
            //check return code
            if ( nReplyCode > 299) { 
            //something definitely went wrong here
            Audit.audit(1002, FILE, "get:" + "FTP command failed RETR "
                                               + " error:" + nReplyCode);
            //we are skipping to the end to throw exception
            throw new FtpProtocolErrorException(GET_CMD, nReplyCode);
                }
            }
            }
        } catch (FtpErrorException e) {
            // Only the listening socket exists at this point. No data socket or local file has
            // been opened yet.
            closeDataResources(serverSocket, null, null);
            throw e; // the same exception
        } catch (Exception e) {
            closeDataResources(serverSocket, null, null);
            Audit.audit(1002, FILE, "get:" + "Exception:"
            + "in initiate GET_CMD " + e);
            throw new FtpErrorException(e.toString());
        }

        ByteArrayOutputStream out = null;
        Socket cs = null;
        FileOutputStream fos = null;
        /*
        * start listening local server and wait for the
        * data connection from the remote server
        */
        try {
            // The accept wait is 3 s (30000 / 10). Reads on the data socket are then limited to 30
            // s each.
            serverSocket.setSoTimeout(SOCKET_TIMEOUT/10);
            cs = acceptDataConnection(serverSocket);
            cs.setSoTimeout(SOCKET_TIMEOUT);
        } catch(InterruptedIOException iioe) {
            closeDataResources(serverSocket, cs, null);
            FtpErrorException ex =
                new FtpErrorException("localServer connection was timed out:"+
                                      nReplyCode+" "+
                                      iioe.toString());
            Audit.audit(1002, FILE, "get:"+ex);
            throw ex;
        } catch(IOException ioe) {
            closeDataResources(serverSocket, cs, null);
            FtpErrorException ex =
                new FtpErrorException("Server socket failed to accept: "+
                                      ioe.toString());
            Audit.audit(1002, FILE, "get:"+ex);
            throw ex;
        }

        try {
            InputStream in = cs.getInputStream();
            byte[] tmp = new byte[1024];
            int i = 0;
            DataOutputStream dos = null;
            if(p_IsInMemory) {
                out = new ByteArrayOutputStream();
                dos = new DataOutputStream(out);
            } else {
                fos = new FileOutputStream(p_filename);
            }

            // The server closes the data connection to mark the end of the file, so the loop reads
            // until end-of-stream.
            while((i=in.read(tmp))!=-1) {
                if(p_IsInMemory) {
                    dos.write(tmp, 0, i);
                } else {
                    fos.write(tmp, 0, i);
                }
            }

            if(p_IsInMemory) {
                buf = out.toByteArray();
            }

            // The data connection is closed before the final reply is read. The server reports the
            // end of the transfer (226 or 250) on the control connection only after the data side
            // is done.
            in.close();
            cs.close();
            serverSocket.close();
            if (fos != null) {
                fos.close();
            }
            // reading of the FTP return code
            nStatus = getLastResponse();
            // Either 226 or 250 is taken as the end of a successful transfer.
            if(nStatus != FTP_REQUESTED_FILE_COMPLETED && 
               nStatus != FTP_REQUESTED_FILE_SUCCESSFUL ) {
                FtpProtocolErrorException e =
                    new FtpProtocolErrorException(GET_CMD, nStatus);
                Audit.audit(1002, FILE, "get:"+e);
                throw e;
            }
        } catch (IOException ioe) {
            FtpErrorException ex =
                new FtpErrorException("Server Socket failed to get data:"
                                      +serverSocket.getLocalPort()+" "+ioe.toString());
            Audit.audit(1002, FILE, "get:"+ex);
            throw ex;
        } catch(Exception e) {
            Audit.audit(1002, FILE, "get:"+e);
            throw new FtpErrorException(e.toString());
        } finally {
            // Closing again what the normal path has already closed has no effect. This call
            // covers the paths that left early, including an open local file.
            closeDataResources(serverSocket, cs, fos);
        }
      Audit.audit (1012, FILE, "get: status=" + nStatus);
      return buf;
    }


  /**
  Writes  data to the remote file in the file system
  * @param p_filename the local file name
  * @param p_destination the remote file  name
  * @param p_IsInMemory if true, then all data is located in the memory,
  *                     otherwise in the specified file path
  */
    private void put (String p_filename, String p_destination, boolean p_IsInMemory, byte[]buf) 
        throws FtpErrorException {

    int    nStatus = 0;
    ServerSocket serverSocket = null;
    Socket cs = null;
    FileInputStream fin = null;

    Audit.audit (1011, FILE, "put: arguments= " + 
                                    "g_filename: " + p_filename +
                                    " g_destination: " + p_destination );

    int    nReplyCode = 0;
        /*
        * start up local server
        * handle active data transfer mode
        */
        try {

            // Same sequence as in get: PORT, TYPE, then STOR. The STOR reply may be a preliminary
            // 1xx, and the completion reply is read only after the data has been written.
            serverSocket = startUpLocalServer();

            /* reading of the FTP return code */
            nReplyCode = getResponse();

            //check return code
            if (nReplyCode != POSITIVE_COMPLETION_REPLY) { 
            //something went definitely wrong here
            Audit.audit(1002, FILE, "put:" + "FTP command failed PORT "
                                               + " error:" + nReplyCode);
            //we are skipping to the end to throw exception
            throw new FtpProtocolErrorException(PORT_CMD, nReplyCode);
            } else {
            //sending TYPE command
            sendFtpCommand (TYPE_CMD + this.getTransferType());

            //Reading of the FTP return code
            nReplyCode = getResponse();

            //check return code
            if (nReplyCode != POSITIVE_COMPLETION_REPLY) { 
            //something went definitely wrong here
            Audit.audit(1002, FILE, "put:" + "FTP command failed TYPE "
                                               + " error:" + nReplyCode);
            //we are skipping to the end to throw exception
            throw new FtpProtocolErrorException(TYPE_CMD, nReplyCode);
            } else {
            //sending PUT command
            sendFtpCommand (PUT_CMD + p_destination);

            //Reading of the FTP return code
            nReplyCode = getResponse();
            //check return code
            if (nReplyCode > 299) { 
            //something definitely went wrong here
            Audit.audit(1002, FILE, "put:" + "FTP command failed STOR "
                                               + " error:" + nReplyCode);
            //we are skipping to the end to throw exception
            throw new FtpProtocolErrorException(PUT_CMD, nReplyCode);
                }
            }
            }
        } catch (FtpErrorException e) {
            closeDataResources(serverSocket, null, null);
            throw e; // the same exception
        } catch (Exception e) {
            closeDataResources(serverSocket, null, null);
            Audit.audit(1002, FILE, "put:" + "Exception:"
            + "in initiate PUT_CMD " + e);
            throw new FtpErrorException(e.toString());
        }
        
        /*
        * start listening local server
        */
        try {
            serverSocket.setSoTimeout(SOCKET_TIMEOUT/10);
            cs = acceptDataConnection(serverSocket);
        } catch(InterruptedIOException iioe) {
            closeDataResources(serverSocket, cs, null);
            FtpErrorException ex =
                new FtpErrorException("localServer connection was timed out:"+
                                      nReplyCode+" "+
                                      iioe.toString());
            Audit.audit(1002, FILE, "put:"+ex);
            throw ex;
        } catch(IOException ioe) {
            closeDataResources(serverSocket, cs, null);
            FtpErrorException ex =
                new FtpErrorException("Server socket failed to accept: "+
                                      ioe.toString());
            Audit.audit(1002, FILE, "put:"+ex);
            throw ex;
        }

        try {
            OutputStream os = cs.getOutputStream();
            ByteArrayInputStream bin = null;

            byte[] tmp = new byte[2048];
            int i;
        
            if(!p_IsInMemory) {
                fin = new FileInputStream(p_filename);
                while((i=fin.read(tmp))!=-1) {
                    os.write(tmp, 0, i);
                }
                fin.close();
            } else {
                bin = new ByteArrayInputStream(buf);
                while((i=bin.read(tmp))!=-1) {
                    os.write(tmp, 0, i);
                }
                bin.close();
            }

            // Closing the output side is what gives the server end-of-file on the data connection.
            // Only then can it finish the STOR and send its final reply, so this must come before
            // getLastResponse or that call waits on a reply the server cannot send yet.
            os.close();
            cs.close();
            serverSocket.close();
            //getting FTP return code
            nStatus = getLastResponse();
            if(nStatus != FTP_REQUESTED_FILE_COMPLETED &&
               nStatus != FTP_REQUESTED_FILE_SUCCESSFUL ) {
                FtpProtocolErrorException e =
                    new FtpProtocolErrorException(GET_CMD, nStatus);
                Audit.audit(1002, FILE, "put:"+e);
                throw e;
            }
        } catch(IOException ioe) {
            FtpErrorException ex =
                new FtpErrorException("Server Socket failed to put data:"+
                                      serverSocket.getLocalPort()+" "+ioe.toString());
            Audit.audit(1002, FILE, "put:"+ex);
            throw ex;
        } catch(Exception e) {
            Audit.audit(1002, FILE, "put:"+e);
            throw new FtpErrorException(e.toString());
        } finally {
            closeDataResources(serverSocket, cs, fin);
        }
      Audit.audit (1012, FILE, "put: status=" + nStatus);
    }

}
