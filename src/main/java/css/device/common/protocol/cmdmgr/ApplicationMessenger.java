package css.device.common.protocol.cmdmgr;

import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import pnm.util.Audit;

/**
 * Sample implementation of class used by applications to communicate
 * with Translators.
 */
public class ApplicationMessenger implements CssConstants, DeviceConstants
{
    /** Filename used for output */
    private static final String FILE = "ApplicationMessenger";

    /** Output stream to write outgoing data */
    PipedOutputStream m_pos = null;

    /** Object output stream used to write data to translator */
    ObjectOutputStream m_ostream = null;

    /**
     * Constructor that hooks up the pipe and sets it up for writing.
     *
     * @param sessionInStream Receiving pipe that is linked to this
     *        pipe.
     */
    public ApplicationMessenger(PipedInputStream sessionInStream)
    {
        // The session end must already be a PipedInputStream that is not connected elsewhere.
        // Connecting a second writer fails here and ends up in the catch below.
        Audit.audit(1011, FILE,
                    "Enter Constructor of ApplicationMessenger  class = "
                        + sessionInStream);

        // Creating the ObjectOutputStream writes its stream header into the pipe at once. The
        // reading side blocks on its ObjectInputStream until that header arrives.
        try
        {
            // set up pipes
            m_pos = new PipedOutputStream(sessionInStream);

            // open up object output stream
            m_ostream = new ObjectOutputStream(m_pos);
        }
        catch (IOException e)
        {
            Audit.audit(1002, FILE, "Unable to open pipe");
        }

        Audit.audit(1012, FILE,
                    "Exit Constructor of ApplicationMessenger Class");
    }

    /**
     * Pass data to the translator. It is up to the parsing entity
     * (translator) to know what kind of data is being passed.
     */
    public void setData(Object dataObject)
    {
        Audit.audit(1011, FILE,
                    "Enter setData method = " + dataObject);

        // Only RealTimeDataObject instances can be passed in. Any other type fails the cast, and
        // that failure is not an IOException, so the catch below does not take it.
        try
        {
            // write data out
            m_ostream.writeObject((RealTimeDataObject)dataObject);

            // flush the stream and ...
            m_ostream.flush();

            // reset the object stream...otherwise, it thinks it's
            // the same object that's being written out
            m_ostream.reset();

            // ...then flush top level stream to make sure it gets sent
            // correctly
            m_pos.flush();
        }
        catch (IOException e)
        {
            Audit.audit(1002, FILE,
                        "Unable to write data to pipe");
        }

        Audit.audit(1012, FILE,
                    "Exit setData method = "  );
    }

    /**
     * Closes output streams.
     */
    void closeOutputStreams()
    {
       try
       {
          // Close the object stream first so that any data it has buffered is pushed into the pipe
          // before the pipe itself is closed.
          m_ostream.close();
          m_pos.close();
       }
       catch (IOException ioExcp)
       {
          Audit.audit(
                101,
                FILE,
                "Exception in closing streams: " + ioExcp.getMessage());
       }
    } // end closeOutputStreams

}
