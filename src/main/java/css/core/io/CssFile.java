/*
 * Records and reads back the locations of the service, help, metadata, user and parameter files as
 * JVM system properties, so every instance and any other code in the process shares the same
 * values. Each setter writes one property and each getter except the archive-params one reads a
 * property straight back, with an audit call on entry and exit. A getter returns null when nothing
 * has yet written its key, so setters must run first. A later set of the same key overwrites the
 * earlier value for the whole process.
 */
package css.core.io;

import css.core.util.CssConstants;

import pnm.util.Audit;
import pnm.util.path.PathConstants;

public class CssFile implements CssConstants{
  protected String m_helpVersion = null;
  protected String m_serviceVersion = null;
  protected String m_metadataVersion = null;

  public void setArchiveParamsPath(String fileName){
    Audit.audit(1011, this.toString(), "Enter setArchiveParamsPath() = "+fileName);
    // System.setProperty throws a NullPointerException when fileName is null, so a path cannot be
    // cleared through these setters.
    System.setProperty("global.parameterfile", fileName);
    Audit.audit(1012, this.toString(), "Exit setArchiveParamsPath()");
  }

  public void setServicePath(String fileName){
    Audit.audit(1011, this.toString(), "Enter setServicePath() = "+fileName);
    System.setProperty("css.servicefile", fileName);
    Audit.audit(1012, this.toString(), "Exit setServicePath()");
  }

  public void setMetadataPath(String fileName){
    Audit.audit(1011, this.toString(), "Enter setMetadataPath() = "+fileName);
    System.setProperty("global.metadatabundle", fileName);
    Audit.audit(1012, this.toString(), "Exit setMetadataPath()");
  }

  public void setSaveMetadataPath(String fileName){
    Audit.audit(1011, this.toString(), "Enter setSaveMetadataPath() = "+fileName);
    System.setProperty("global.metadatasavebundle", fileName);
    Audit.audit(1012, this.toString(), "Exit setSaveMetadataPath()");
  }

  public void setUserPath(String path){
    Audit.audit(1011, this.toString(), "Enter setUserPath() = "+path);
    System.setProperty("css.userpath", path);
    Audit.audit(1012, this.toString(), "Exit setUserPath()");
  }

  public void setHelpPath(String path){
    Audit.audit(1011, this.toString(), "Enter setHelpPath() = "+path);
    System.setProperty("global.helpbundle", path);
    Audit.audit(1012, this.toString(), "Exit setHelpPath()");
  }

  public void setMergeMetadataPath(String fileName){
    Audit.audit(1011, this.toString(), "Enter setMergeMetadataPath() = "+fileName);
    System.setProperty("global.mergemetadatabundle", fileName);
    Audit.audit(1012, this.toString(), "Exit setMergeMetadataPath()");
  }

  public String getServicePath(){
    String result = null;
    Audit.audit(1011, this.toString(), "Enter getServicePath()");
    // Returns null if css.servicefile has not been set, because System.getProperty is called here
    // without a default.
    result = System.getProperty("css.servicefile");
    Audit.audit(1012, this.toString(), "Enter getServicePath()= "+result);
    return result;
  }

  public String getHelpPath(){
    String result = null;
    Audit.audit(1011, this.toString(), "Enter getHelpPath()");
    result = System.getProperty("global.helpbundle");
    Audit.audit(1012, this.toString(), "Enter getHelpPath()= "+result);
    return result;
  }

  public String getArchiveParamsPath(){
    String result = null;
    Audit.audit(1011, this.toString(), "Enter getArchiveParamsPath()");
    // Unlike the other getters, this one does not read a system property; its value is the
    // toString of PathConstants.CSS_GLOBALPARAMFILE_CHAIN.
    result = PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString();
    Audit.audit(1012, this.toString(), "Enter getArchiveParamsPath()= "+result);
    return result;

  }

  public String getMetadataPath(){
    String result = null;
    Audit.audit(1011, this.toString(), "Enter getMetadataPath()");
    result = System.getProperty("global.metadatabundle");
    Audit.audit(1012, this.toString(), "Enter getMetadataPath()= "+result);
    return result;
  }

  public String getSaveMetadataPath(){
    String result = null;
    Audit.audit(1011, this.toString(), "Enter getSaveMetadataPath()");
    result = System.getProperty("global.metadatasavebundle");
    Audit.audit(1012, this.toString(), "Enter getSaveMetadataPath()= "+result);
    return result;
  }

  public String getMergeMetadataPath(){
    String result = null;
    Audit.audit(1011, this.toString(), "Enter getMergeMetadataPath()");
    // Reads the key written by setMergeMetadataPath, which is separate from the
    // global.metadatabundle key used by getMetadataPath.
    result = System.getProperty("global.mergemetadatabundle");
    Audit.audit(1012, this.toString(), "Enter getMetadataPath()= "+result);
    return result;
  }

  public String getUserPath(){
    String result = null;
    Audit.audit(1011, this.toString(), "Enter getUserPath()");
    // Because css.userpath is a process-wide property, the value returned is whatever any code in
    // the JVM set last, not only this instance.
    result = System.getProperty("css.userpath");
    Audit.audit(1012, this.toString(), "Enter getUserPath()= "+result);
    return result;
  }
}
