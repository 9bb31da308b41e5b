/*
 * Reads Windows registry data through SWT's Win32 bindings: one call reads a single string value
 * under a chosen root key, and another lists the immediate subkey names of a key under
 * HKEY_LOCAL_MACHINE. Each call opens a key handle, fills int arrays and TCHAR buffers that the
 * native functions write into, and checks the status against ERROR_SUCCESS. A failed open or query
 * gives null rather than an exception, so callers must handle null.
 */
package com.fenrenix.tde.core;

import org.eclipse.swt.internal.win32.FILETIME;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.TCHAR;

public class RegistryInterface {
	public static final int HKEY_CURRENT_USER  = 0x80000001;
	public static final int HKEY_LOCAL_MACHINE = 0x80000002;
	private static final int KEY_READ = 131097;
	private static final int REG_SZ = 0x00000001;
	private static final int ERROR_SUCCESS = 0x00000000;
    private static final int MAX_PATH = 260;
    private static final int MAX_KEY_LENGTH = 255;
    private static final int MAX_VALUE_NAME = 16383;
	
	  /**
	   * GetRegString
	   * <PRE>
	   * this method is used to obtain a string type registry value from
	   * the Windows registry.
	   * <ul>
	   * <li>parameter name: hKey    - Name of registry root key to use.
	   *                     subKey  - Name of the registry subKey to get.
	   *                     valueKey- Value key to match.
	   * </ul>
	   * </PRE>
	   */
	  public static String getRegString(int hKey, String subKey, String valueName) {
		  if ( (subKey == null) || (valueName == null) ) return null;
		  TCHAR lpSubKey = new TCHAR(0, subKey, true);
		  int[] phkResult = new int[1];
		  // The opened handle comes back in phkResult[0]; any status other than ERROR_SUCCESS
		  // means there is no handle, so null is returned before any query.
		  int stat = OS.RegOpenKeyEx(hKey, lpSubKey, 0, KEY_READ, phkResult);
		  if (stat != RegistryInterface.ERROR_SUCCESS) return null;
		  
		  TCHAR lpValueName = new TCHAR(0,valueName,true);
		  int[] lpType = new int[1];
		  lpType[0] = REG_SZ;
		  
		  // The data buffer and the size passed in lpcbData are both MAX_PATH, so the query can
		  // only return values that fit in that buffer.
		  TCHAR lpData = new TCHAR(0,RegistryInterface.MAX_PATH);
		  int[] lpcbData = new int[1];
		  lpcbData[0] = RegistryInterface.MAX_PATH;
		  stat = OS.RegQueryValueEx(phkResult[0], lpValueName, 0, lpType, lpData, lpcbData);		  
		  // The key is closed before the status is checked, so the handle is released whether or
		  // not the query succeeded.
		  OS.RegCloseKey(phkResult[0]);
		  if (stat != RegistryInterface.ERROR_SUCCESS) return null;
		  // The text is cut at the length the query wrote back into lpcbData, less one, and then
		  // trimmed.
		  String rv = lpData.toString(0, lpcbData[0]-1).trim();
		  
		  return rv;
	
	  }
	  
	  public static String[] getSubKeys(String primaryKey){
		  
		  String[] result = (String[])null;
		  TCHAR lpSubKey = new TCHAR(0, primaryKey, true);
		  int[] phkResult = new int[1];
		  // Subkeys are always listed under HKEY_LOCAL_MACHINE; if primaryKey cannot be opened,
		  // the result is null.
		  int stat = OS.RegOpenKeyEx(HKEY_LOCAL_MACHINE, lpSubKey, 0, KEY_READ, phkResult);
		  if (stat != RegistryInterface.ERROR_SUCCESS) return null;
		  result = iterateKey(phkResult[0]);
		  return result;
	  }
	    
	  
	  /**
	   * Returns null when the key has no subkeys, not an empty array.
	   */
	  private static String[] iterateKey(int hKey){
		  String[] subKeys = (String[])null;
		  
          TCHAR achKey = new TCHAR(0,MAX_KEY_LENGTH);   // buffer for subkey name
          FILETIME ftLastWriteTime = new FILETIME();   // last write time 

          int reserved = 0;
          int[] nullIntArray = (int[])null;
          TCHAR nullTchar = null;


          int[] cchClassName = new int[1];
          cchClassName[0] = 0;
          int[] cSubKeys = new int[1];
          cSubKeys[0] = 0;
          int[] cbMaxSubKey = new int[1];
          cbMaxSubKey[0] = 0;
          int[] cchMaxClass = new int[1];
          cchMaxClass[0] = 0;
          int[] cValues = new int[1];
          cValues[0] = 0;
          int[] cchMaxValue = new int[1];
          cchMaxValue[0] = 0;
          int[] cbMaxValueData = new int[1];
          cbMaxValueData[0] = 0;
          int[] cbSecurityDescriptor = new int[1];
          cbSecurityDescriptor[0] = 0;
          int[] cbName = new int[1];
          cbName[0] = MAX_KEY_LENGTH;
	        
	        // Only the subkey count written into cSubKeys is used to size and drive the loop; the
	        // other output arrays are filled but not read.
	        int retCode = OS.RegQueryInfoKey(
	          hKey,                // key handle 
	          reserved,                 // buffer for class name 
	          nullIntArray,            // length of class string 
	          reserved,                 // reserved 
	          cSubKeys,                // number of subkeys 
	          cbMaxSubKey,             // longest subkey size 
	          cchMaxClass,             // longest class string 
	          cValues,             // number of values for this key 
	          cchMaxValue,         // longest value name 
	          cbMaxValueData,       // longest value data 
	          cbSecurityDescriptor,   // security descriptor 
	          reserved );       
	        if (cSubKeys[0] != 0){
	        	subKeys = new String[cSubKeys[0]];
	          nullIntArray = (int[])null;
	          nullTchar = null;
	          for (int i=0; i<cSubKeys[0]; i++) 
	          { 
	              // RegEnumKeyEx uses cbName as both buffer size and returned name length, so it
	              // is reset to MAX_KEY_LENGTH before each call.
	              cbName[0] = MAX_KEY_LENGTH;
	              retCode = OS.RegEnumKeyEx(hKey, i,
	                       achKey,          
	                       cbName, 
	                       nullIntArray, 
	                       nullTchar, 
	                       nullIntArray, 
	                       ftLastWriteTime);            
	              // On success achKey holds the name and cbName its length; for a failed index a
	              // message string fills that slot, so the array keeps one entry per counted
	              // subkey.
	              if (retCode == (int)0){                             
	            	  	subKeys[i] = achKey.toString(0, cbName[0]);
	              }
	              else{
	            	  subKeys[i] = Messages.getString("RegistryInterface.1"); //$NON-NLS-1$
	              }
	          }
	 
	        }
	        return subKeys;  
	      
	  }
	  
	  
	  
  
}
