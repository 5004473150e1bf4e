/*
 * Derives a sub-site number from a port control row's type, site ID and port number, which arrive
 * as alternating key/value strings. The decision is made each time the port_control_port key is
 * read, using the type and site ID seen before it, so those keys must come first. A later port key
 * overwrites an earlier result.
 */
package css.metadata.cm.validation;

import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import java.util.HashSet;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

public class SubSiteNumValidation implements ComputationIfc, CssConstants {
    private static final String FILE = "SubSiteNumValidation";
    private  static final int STATION_RECEIVER = 1;
    private  static final int DISABLED = 2;
    private static final int MAX_SUBSITE_NUM = 15;

    public Object[] compute(Vector vector, Object obj) {
        Object [] ret_obj = new Object[3];
        ret_obj[0] = Boolean.FALSE;
        ret_obj[1] = "255";
        ret_obj[2] = new Integer(0);
        Boolean isValid = Boolean.FALSE;
        String cmSiteNum = null;
        int cmDiVoterNo =0;
        Object [] id = new Object [MAX_SUBSITE_NUM];
        int portType = 0,id_value = 0;
        int k = 0,j = 0,i= 0, statnRcvrCount = 0,portNum = 0;
        int isOKtoProceed = 0,flag = 0;
        HashSet table = new HashSet();
        ErrorPopup errorPopup = new ErrorPopup();

        // the vector holds key/value pairs
        for (i = 0; i < vector.size(); ) {
            try{
                String key = (String) vector.elementAt(i ++);
                if (i < vector.size()) {
                    String value = (String) vector.elementAt(i ++);
                    if (key.equals("port_control_port_type")) {
                        portType = Integer.parseInt(value);
                    }else if (key.equals("port_control_site_id")){
                        if(value != null)
                            id_value = Integer.parseInt(value);
                        else
                            id_value = 0;
                    }else if(key.equals("port_control_port")) {
                        flag = Integer.parseInt(value);
                        // With type 1 and site ID 255, port 16 yields no number, while ports 1 to
                        // 15 use the port itself: port 7 gives "7". Any other port with ID 255
                        // matches no branch and keeps the previous result.
                        if (flag == 16 && portType == STATION_RECEIVER && id_value == 255) {
                            cmSiteNum = null;
                            isValid = Boolean.TRUE;
                        }
                        else if((flag >= 1 && flag <= 15 ) && (portType == STATION_RECEIVER) && (id_value == 255)){
                            cmSiteNum = Integer.toString(flag);
                            isValid = Boolean.TRUE;
                        }
                        else if((portType == STATION_RECEIVER) && ((id_value != 255) && (id_value != 0))) {
                             cmSiteNum = Integer.toString(id_value);
                             isValid = Boolean.TRUE;
                         }
                        else if((portType == STATION_RECEIVER) && (id_value == 0)){
                            cmSiteNum = null;
                            isValid = Boolean.TRUE;
                        }
                        else if(portType == DISABLED){
                            isValid = Boolean.FALSE;
                            cmSiteNum = "255";
                        }
                    }
                }
                else{
                    break;
                }
            }catch(Exception e){
                // A bad pair, such as a non-numeric value, is only audited; i has already moved
                // past it, so parsing continues with the next pair.
                Audit.audit(101, FILE, "Validation of SubSiteNum failed: " + e.getMessage());
            }
        }
        ret_obj[0] = isValid;
        // This replaces the initial "255", so a vector with no port key returns null here.
        ret_obj[1] = cmSiteNum;
        ret_obj[2] = new Integer(0);
        return ret_obj;
    }
}
