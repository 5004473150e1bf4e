package css.core.service;

import css.core.util.CssLogger;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PipedInputStream;

import pnm.util.EngineUtilities;

/**
 * Listener for messages received from an onboard system via real time
 * measurement.
 */
public class RealTimeListener extends Thread {
    private static final CssLogger LOG = CssLogger.getCssLogger(RealTimeListener.class);

	private GuiUpdater m_guiUpdater;

	private RealTimeUpdaterIfc m_realTimeUpdater;

	private PipedInputStream m_pipeReader;

	/**
	 * Read by run() on the listener thread and written from other threads. The field is not
	 * volatile, so the stop may never become visible to the loop.
	 */
	private boolean m_pipeListener = true;

	/**
	 * Construct a RealTimeListener that forwards the received data to the
	 * given GUI updater.
	 * @deprecated Use RealTimeListener(RealTimeUpdaterIfc) instead.
	 */
	@Deprecated
    public RealTimeListener(GuiUpdater guiResponseReceiver) {
         LOG.enter("RealTimeListener",new Object[] { guiResponseReceiver});
		m_guiUpdater = guiResponseReceiver;
		if (m_guiUpdater == null) {
            LOG.error(new Object[]{" RealTimeListener: passing null in constructor ", "g_guiUpdater = null"});
		}
		m_pipeReader = new PipedInputStream();
         LOG.exit("RealTimeListener");
	}

	/**
	 * Construct a RealTimeListener that forwards the received data to the
	 * given real time updater.
	 */
	public RealTimeListener(RealTimeUpdaterIfc realTimeUpdater) {
    	LOG.enter("RealTimeListener",new Object[] {realTimeUpdater});
        m_realTimeUpdater = realTimeUpdater;
        if (m_realTimeUpdater == null) {
            LOG.error(new Object[]{"RealTimeListener: passing null in constructor ", "g_realTimeUpdater = null"});
        }
        m_pipeReader = new PipedInputStream();
    	LOG.exit("RealTimeListener");
    }    

	/**
	 * Get the pipe reader to which this listener is listening.
	 */
	public PipedInputStream getPipeReader() {
    	LOG.exit("getPipeReader",m_pipeReader);
		return m_pipeReader;
	}

	/**
	 * Reads real time data objects from the pipe and passes them to the
	 * registered updater until stopListeningToPipe is called.
	 */
	public void run() {
     	LOG.enter("run");
		ObjectInputStream obIS = null;
		// The pipe is only opened when the thread starts, and the stream constructor blocks
		// reading the header until the writer side sends data.
		try {
			// Create object input stream using pipe reader.
			obIS = new ObjectInputStream(m_pipeReader) {
				/**
				 * Method overwriten from ObjectInputStream to use the CssClassLoader.
				 * 
				 * @param desc the class descriptor
				 * @return the class
				 * @throws IOException
				 * @throws ClassNotFoundException
				 */				
				protected Class<?> resolveClass(java.io.ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					// The CSS class loader is preferred so that classes it loads can be
					// deserialized; otherwise the loader of this anonymous stream class is used.
					ClassLoader loader = EngineUtilities.getCssClassLoader();
					if (loader == null) {
						loader = this.getClass().getClassLoader();
					}
					return Class.forName(desc.getName(), false, loader);
				}
			};

			RealTimeDataObject realtimeMsg = null;
			while (m_pipeListener) {
				// wait for available data in pipe, if yes then read it.
				try {
					try {
						// Polls every millisecond instead of blocking, so stopListeningToPipe
						// takes effect within one loop even when no data arrives.
						this.sleep(1);
					} catch (InterruptedException ie) {
                        LOG.error("Thread goes out of sleep and interrupted");
					}

					// available() is checked first so that readObject does not block; otherwise
					// the loop could not notice the stop flag.
					if (m_pipeReader.available() != 0) {
						// Read object from stream.
						realtimeMsg = (RealTimeDataObject) obIS.readObject();
						//	 Selects the updater to add the data to if this is realtime                        
						if (null != m_guiUpdater) {
							// pass the realtimeMsg to the GUI updater.
							m_guiUpdater.updateRealTime(realtimeMsg);
						} else if (null != m_realTimeUpdater) {
								// pass the realtimeMsg to the real time updater.
								m_realTimeUpdater.realTimeUpdate(realtimeMsg);
						}
						else {
                            LOG.error("run - There isn't any receiver for real time data.");
						}						
					}

				} catch (EOFException eof) {
                    LOG.error(new Object[]{"\n run: I/O Error Exception  ", eof, "\n Data= ", realtimeMsg});
				} catch (ClassNotFoundException ce) {
                    LOG.error(new Object[]{"\n run: RealTimeDataObject type  must be passed to ObjectInputStream", "\n Data= ",
                        realtimeMsg});
				} catch (Exception e) {
                    LOG.error("\n run: Gen Error Exception  ", e);

				}
			}
		} catch (IOException e) {
            LOG.error("\n run: error Initialize Pipet. Exception:", e);
		}

		// The streams are closed only after the loop ends or the setup fails.
		try {
			if (obIS != null) {
				obIS.close();
			}
			m_pipeReader.close();
		} catch (IOException io) {
            LOG.error("\n run: Unable to closed pipeInputStream and Object Input Stream:", io);
		}
     	LOG.exit("run");

	}

	/**
	 * Stop listening to the pipe.
	 */
	public void stopListeningToPipe() {
     	LOG.enter("stopListeningToPipe");
		m_pipeListener = false;
     	LOG.exit("stopListeningToPipe");

	}

}
