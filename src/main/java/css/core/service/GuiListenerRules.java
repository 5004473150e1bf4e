/*
 * Wraps a rules table of Object rows and reads its cells by row index for GuiListener. Each row
 * holds a component name, an Integer key, an optional Boolean condition, a condition method name,
 * a GUI method name and an optional Boolean wait flag, at the column constants below. At
 * construction setTableIndexes records the first INI row, the first X row and the first row with
 * any other name; the getters return -1 for one that is absent. The per-row getters log an
 * out-of-range index and return null, false or -1 instead of throwing.
 */
package css.core.service;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

/**
 * This class provides interface for accessing GUI rules
*/
@Deprecated
public class GuiListenerRules implements CssConstants
{

    private static final CssLogger LOG = CssLogger.getCssLogger(GuiListenerRules.class);
	/** column indexes in GUI rules table. */

	static final int COMPONENT_INDEX 	= 0;
	static final int KEY_INDEX			= 1;
	static final int COND_INDEX			= 2;
	static final int COND_METHOD_INDEX	= 3;
	static final int METHOD_INDEX		= 4;
	/**
	 * isWaitRequired reads this column, so rows it reads need at least six cells.
	 */
	static final int WAIT_INDEX			= 5;
	
	/**
	 * -1 marks each index as absent until setTableIndexes finds a matching row.
	 */
	private int m_TableIniIndex = -1;
	private int m_TableExitIndex = -1;
	private int m_tableComponentsIndex= -1;
 
	/** saves GUI rules table. */
	private java.lang.Object [][] m_guiListenerRulesTable =null;
	
	/** takes in GUI rules table*/
	public GuiListenerRules(Object [][] g_guiListenerRulesTable)
	{  
		LOG.enter("GuiListenerRules",new Object[]{g_guiListenerRulesTable});

        // A null table is only logged and is stored as is.
        if(g_guiListenerRulesTable== null)
		{
          LOG.error("g_guiListenerRulesTable = null");
        }
		
		m_guiListenerRulesTable = g_guiListenerRulesTable;
		setTableIndexes();
		
		LOG.exit("GuiListenerRules");
	}
	
	/**Returns the index of the first occurrence in rules table of the 
	 * component name speciefed on input 
	 */
	public int getIndex(String componentName) throws NotFoundException
	{
	  LOG.enter("getIndex", new Object[]{componentName});
	    
	  // Linear search for the first row whose name equals componentName; a missing name throws
	  // NotFoundException instead of returning -1.
	  for(int i = 0; i < m_guiListenerRulesTable.length; i++)
	  {
	    if(((String)m_guiListenerRulesTable[i][COMPONENT_INDEX])
				.equals(componentName))
			{
					LOG.exit("getIndex",Integer.valueOf(i));
					return i;				
			}
		}

	  throw new NotFoundException("There is no index for component name "
					  +componentName + "in getIndex method");
	}
	
	/** Returns total number of rows in GUI rules table */
	public int getTotalNumberOfComponents()
	{
		LOG.enter("getTotalNumberOfComponents");
		LOG.exit("getTotalNumberOfComponents",Integer.valueOf(m_guiListenerRulesTable.length));
        // Counts every row, INI and X rows included.
        return m_guiListenerRulesTable.length;
	}
	
	/** Returns componentName for the specified row */

	public String getComponentName(int index)
	{
		LOG.enter("getComponentName",new Object[]{Integer.valueOf(index)});
		    
     	String componentName = null;
		
			// Indexes outside 0 to length-1 are logged and give null.
			if(index >= 0 && index < m_guiListenerRulesTable.length)
			{
				// Cells are cast to their column's type, so a cell of another type throws
				// ClassCastException.
				componentName = (String)m_guiListenerRulesTable[index][COMPONENT_INDEX];
				
				if(componentName == null)
				{
				   LOG.error("getComponentName: ComponentName=null in row "
								 + index);
				}
			}
			else
			 { LOG.error(new Object[]{"getComponentName index out of range =",
										  Integer.valueOf(index)});
			}
		
	    LOG.exit("getComponentName", componentName);
        return componentName;
		
	}
	
	/** Returns conditional method name for the specified row */

	public String getConditionalMethod(int index)
	{
	  LOG.enter("getConditionalMethod",new Object[]{Integer.valueOf(index)});
	    
	  String conditionalMethod = null;

	  if(index >= 0 && index < m_guiListenerRulesTable.length)
	  {
		  conditionalMethod = (String)m_guiListenerRulesTable[index][COND_METHOD_INDEX];
	  }
	  else
	  { LOG.error( new Object[]{"getConditionalMethod index out of range =",
                  Integer.valueOf(index)});
	  }
	    
	  LOG.exit("getConditionalMethod", conditionalMethod);  
	    
	  return conditionalMethod;
	}

	/** Returns GUI method name for the specified row */

	public String getGuiMethod(int index)
	{
		
	  LOG.enter("getGuiMethod", new Object[]{Integer.valueOf(index)});
	  
	  String guiMethod = null;

	  if(index >= 0 && index < m_guiListenerRulesTable.length)
	  {
		 guiMethod = (String)m_guiListenerRulesTable[index][METHOD_INDEX];		    
	  }
	  else
	  { LOG.error(new Object[]{"getGuiMethod index out of range =",
                Integer.valueOf(index)});
	  }
	    
	  LOG.exit("getGuiMethod", guiMethod);
	  return guiMethod;
	}
	
	/** Returns Key for the specified row */
	
	public int getKey(int index)
	{
		
		LOG.enter("getKey",new Object[]{Integer.valueOf(index)});
		   
		int iKey = -1;

		// Missing rows and null keys both give -1; getKeyAsInteger is called twice, so a missing
		// key is logged twice.
		if(getKeyAsInteger(index) != null)
		{
		  iKey = getKeyAsInteger(index).intValue();
		}

		LOG.exit("getKey", Integer.valueOf(iKey));
	    
		return iKey;
	}
	
	/** Returns Key for the specified row */
	
	public Integer getKeyAsInteger(int index)
	{
			
	  LOG.enter("getKeyAsInteger",new Object[]{Integer.valueOf(index)});
		    
	  Integer key = null;

			if(index >= 0 && index < m_guiListenerRulesTable.length)
			{
				// A null key is logged but still returned as null.
				key = (Integer)m_guiListenerRulesTable[index][KEY_INDEX];
				if(key == null)
				{
					LOG.error(new Object[]{
                         			  	 "getKey: key=null in row " ,Integer.valueOf(index)
					  		    		});
				}
			}
			else
			{ LOG.error( new Object[]{
				  		"getKey index out of range =", Integer.valueOf(index)
				 		});
			}
		    
			LOG.exit("getKeyAsInteger",key);
        
		return key;
	}

	/** Returns value of condition for the specified row */
	
	public Boolean getCondition(int index)
	{
	    LOG.enter("getCondition",new Object[]{Integer.valueOf(index)});
	    
	    Boolean b_condition= null;
			
			if(index >= 0 && index < m_guiListenerRulesTable.length)
			{
				// A null cell means the row has no condition and GuiListener processes it
				// unconditionally.
				b_condition = (Boolean)m_guiListenerRulesTable[index][COND_INDEX];
			}
			else
			{ LOG.error(new Object[]{"getCondition index out of range =",
                                       Integer.valueOf(index) });
			}
			
	        LOG.exit("getCondition",b_condition);
			return b_condition;
	}

	/** Returns  isWaitRequired for the specified row */
	
	public boolean isWaitRequired(int index)
	{
	    LOG.enter("isWaitRequired",new Object[]{Integer.valueOf(index)});
	    
	    boolean b_isWaitRequired = false;
			
			if(index >= 0 && index < m_guiListenerRulesTable.length)
			{
		
				// An empty wait cell means no wait.
				if(m_guiListenerRulesTable[index][WAIT_INDEX]!=null)
				{
					b_isWaitRequired = ((Boolean)m_guiListenerRulesTable[index][WAIT_INDEX]).
										booleanValue();
				}
			}
			else
			{LOG.error(new Object[]{"isWaitRequired index out of range =",
                                        Integer.valueOf(index)});
			}
			
	        LOG.exit("isWaitRequired",Boolean.valueOf(b_isWaitRequired));
			return b_isWaitRequired;
	}
	
	/**search in GuiListenerRulesTable for INI and EXIT notifications
	* if they found sets m_TableIniIndex and m_TableExitIndex 
	* to correspondend index 
	*                          */
	private void setTableIndexes()
	{

		LOG.enter("setTableIndexes");
		  
		String componentName;
		boolean  b_isFoundIni = false;
		boolean  b_isFoundExit = false;
		
		// Scans from the top and stops at the first row whose name is neither INI nor X, so INI
		// and X rows are only seen before it. Example: rows INI, X, okBtn, X give ini 0, exit 1,
		// components 2, and the last X is not seen. Null names are skipped, and repeated INI or X
		// rows keep the first index.
		for(int i = 0; i < m_guiListenerRulesTable.length;i++){
	  
			componentName = (String)m_guiListenerRulesTable[i][COMPONENT_INDEX];
			if( componentName != null ) {
				if( componentName.equals("INI") && !b_isFoundIni)
				{
					m_TableIniIndex = i;
					b_isFoundIni = true;
				}
				else if(componentName.equals("X") && !b_isFoundExit)
				{
					m_TableExitIndex = i;
					b_isFoundExit = true;
				}
				else if( !componentName.equals("X") &&
					     !componentName.equals("INI") )
				{
						m_tableComponentsIndex = i;
						break;
				}
			}
		}

	    LOG.exit("setTableIndexes");
	}
	
	/** Returns INI_LISTENER_TABLE_LABEL index
	* if it doesn't exist returns -1
    */  
	int getTableIniIndex()
	{
  	  LOG.enter("getTableIniIndex");
  	  LOG.exit("getTableIniIndex",Integer.valueOf(m_TableIniIndex));  	    
  	    
      return m_TableIniIndex;
    } 

	/** Returns EXIT_LISTENER_TABLE_LABEL index
	* if it doesn't exist returns -1
	*/
	int getTableExitIndex()
	{
  	  LOG.enter("getTableExitIndex");
  	  LOG.exit("getTableExitIndex",Integer.valueOf(m_TableExitIndex));  	    
      return m_TableExitIndex;
	}

     /* Returns fisrt occurance of components ( not INI or EXIT)
      * * in GuiListener Table*/
    int getTableComponentsIndex()
    {
      LOG.enter("getTableComponentsIndex");
      LOG.exit("getTableComponentsIndex",Integer.valueOf(m_tableComponentsIndex));        
        
      // -1 when no ordinary row exists; GuiListener then registers no components.
      return m_tableComponentsIndex;  
    }
	
}
