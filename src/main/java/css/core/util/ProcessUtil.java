package css.core.util;

import java.lang.management.ManagementFactory;

public class ProcessUtil {
    private static String processId = null;

    /**
     * gets the current process id by extracting the process id
     * from the JMX runtime system info which is a combination of the
     * process id and the hostname and seperated by an '@'
     * @return the current process id
     */
    public static String getCurrentProcessId(){
    	if( processId == null ){
    		// The JMX runtime name is split at '@' and the part before it is kept; the result is
    		// cached after the first call.
    		processId = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
    	}
    	return processId;
    }
}
