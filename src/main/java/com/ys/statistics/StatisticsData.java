/*
 * Builds one statistics event as a JSONObject that HttpRequest serializes with JSONToString and
 * posts. Each setter stores the value in a field and writes it into the JSON, with numbers
 * converted to decimal strings; serialization reads only the JSON, not the fields. The constructor
 * seeds a set of keys so they appear even if no setter runs. Keys such as sid, gameid, createdat
 * and custompra2 to custompra8 appear only once their setter runs.
 */
package com.ys.statistics;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsData implements Cloneable  {
	
	private int     sid=0;
	private long    createdat;
	private int     behavior;		//行为编号，事件ID
	private String accountid;
	private String appid;
	private int platformid;
	private int channelid;
	private int serverid;
	private int operatorid;
	private long roleid;
	private int user_level;
	private String deviceinfo;
	private int ostype;
	private String osinfo;
	private String version;
	private String client_ip;
	private String duid;
	
	private String custom_pra1;
	private String custom_pra2;
	private String custom_pra3;
	private String custom_pra4;
	private String custom_pra5;
	
	private String custom_pra6;
	private String custom_pra7;
	private String custom_pra8;
	
	/**
	 * The payload that is actually sent; every setter and remover edits it in place.
	 */
	private JSONObject JSON;	//文档
	
	public StatisticsData() throws JSONException
	{
		JSON = null;
		
		
		
		this.Init_JSON();

	}
	
	/**
	 * Seeds defaults as strings: most keys empty, user_level "0" and ostype "2". custompra1 is
	 * seeded here but remove_custom_pra1 can drop it.
	 */
	private void Init_JSON() throws JSONException
	{
		JSON = new JSONObject();
		
		JSON.put("behavior", "");
		JSON.put("platformid", "");
		JSON.put("channelid", "");
		JSON.put("serverid", "");
		JSON.put("accountid", "");
		JSON.put("roleid", "");
		JSON.put("user_level", "0");
		JSON.put("deviceinfo", "");
		JSON.put("ostype", "2");
		JSON.put("osinfo", "");
		JSON.put("version", "");
		JSON.put("duid", "");
		JSON.put("custompra1", ""); 
		
		
	}
	
	/**
	 * Under org.json, a null value removes the key instead of storing null, so a string setter
	 * given null drops its key.
	 */
	private void Set_JSON( String key, Object value ) throws JSONException
	{
		JSON.put(key, value);
	}
	
	
	public void  Set_sid( int sid ) throws JSONException 
	{ 
		this.sid = sid;
		
		// Stored as a string, e.g. Set_sid(7) puts "7" under sid.
		Set_JSON( "sid",  String.valueOf(sid));
	}
	
	public void Set_behavior( int behavior) throws JSONException 
	{ 
		this.behavior = behavior; 
		
		Set_JSON( "behavior",  String.valueOf(behavior));
	}
	
	public void Set_platformid( int platformid) throws JSONException 
	{ 
		this.platformid = platformid; 
		
		Set_JSON( "platformid",  String.valueOf(platformid));
	}
	
	public void Set_channelid( int channelid) throws JSONException 
	{ 
		this.channelid = channelid; 
	
		Set_JSON( "channelid",  String.valueOf(channelid));
	}
	
	public void Set_appid( String appid ) throws JSONException 
	{ 
		this.appid = appid;
		
		// The app id is written under the key gameid, not appid.
		Set_JSON( "gameid",  appid);
	}
	
	public void Set_serverid( int serverid) throws JSONException 
	{ 
		this.serverid = serverid;  
		
		Set_JSON( "serverid",  String.valueOf(serverid));
	}
	
	public void Set_operatorid( int operatorid) throws JSONException 
	{ 
		this.operatorid = operatorid;  
		
		Set_JSON( "operatorid",  String.valueOf(operatorid));
	}
	
	public void Set_createdat( long createdat) throws JSONException 
	{
		this.createdat = createdat;
		
		Set_JSON( "createdat",  String.valueOf(createdat));
	}
	
	public void Set_accountid( String accountid) throws JSONException 
	{ 
		this.accountid = accountid;
		
		Set_JSON( "accountid",  accountid);
	}
	
	public void Set_roleid( long roleid) throws JSONException 
	{ 
		this.roleid = roleid; 
		
		Set_JSON( "roleid",  String.valueOf(roleid));
	}
	
	public void Set_user_level( int user_level) throws JSONException 
	{ 
		this.user_level = user_level;  
		
		Set_JSON( "user_level",  String.valueOf(user_level));
	}
	
	public void Set_deviceinfo( String deviceinfo) throws JSONException 
	{ 
		this.deviceinfo = deviceinfo;   
		
		// String.valueOf turns a null deviceinfo into the text "null", so this key stays present,
		// unlike osinfo or version given null.
		Set_JSON( "deviceinfo",  String.valueOf(deviceinfo));
	}
	
	public void Set_ostype( int ostype) throws JSONException 
	{ 
		this.ostype = ostype;  
		
		Set_JSON( "ostype",  String.valueOf(ostype));
	}
	
	public void Set_osinfo( String osinfo) throws JSONException 
	{ 
		this.osinfo = osinfo;   
		
		Set_JSON( "osinfo",  osinfo);
		
	}
	
	public void Set_version( String version) throws JSONException 
	{ 
		this.version = version;  
		
		Set_JSON( "version",  version);
	}
	
	public void Set_client_ip( String client_ip) throws JSONException 
	{ 
		this.client_ip = client_ip; 
		
		Set_JSON( "client_jp",  client_ip);
	}
	
	public void Set_duid( String duid) throws JSONException 
	{ 
		this.duid = duid;   
		
		Set_JSON( "duid",  duid);
	}
	
	public void Set_custom_pra1( String custom_pra1) throws JSONException 
	{ 
		this.custom_pra1 = custom_pra1;
		
		Set_JSON( "custompra1",  custom_pra1);
		
	}
	
	
	//删除这个参数
	public void remove_custom_pra1()
	{
		// Removes only the JSON entry; the custom_pra1 field keeps its value, and a later
		// Set_custom_pra1 adds the key back.
		JSON.remove("custompra1");
	}
	
	
	/**
	 * custompra2 is not seeded, so it is absent until this runs.
	 */
	public void Set_custom_pra2( String custom_pra2) throws JSONException 
	{ 
		this.custom_pra2 = custom_pra2;
		
		Set_JSON( "custompra2",  custom_pra2);
	}
	
	public void remove_custom_pra2(  )
	{
		JSON.remove("custompra2");
	}
	
	
	public void Set_custom_pra3( String custom_pra3) throws JSONException 
	{ 
		this.custom_pra3 = custom_pra3;
		
		Set_JSON( "custompra3",  custom_pra3);
		
	}
	
	public void remove_custom_pra3(  )
	{
		JSON.remove("custompra3");
	}
	
	
	public void Set_custom_pra4( String custom_pra4) throws JSONException 
	{ 
		this.custom_pra4 = custom_pra4;
		
		Set_JSON( "custompra4",  custom_pra4);
	}
	
	public void remove_custom_pra4(  )
	{
		JSON.remove("custompra4");
	}
	
	
	public void Set_custom_pra5( String custom_pra5) throws JSONException 
	{ 
		this.custom_pra5 = custom_pra5;
		
		Set_JSON( "custompra5",  custom_pra5);
		
	}
	
	/**
	 * Keys custompra5 to custompra8 have no remove method, so once set they stay in the payload.
	 */
	public void Set_custom_pra6( String custom_pra6) throws JSONException 
	{ 
		this.custom_pra6 = custom_pra6;
		
		Set_JSON( "custompra6",  custom_pra6);
	}
	
	public void Set_custom_pra7( String custom_pra7) throws JSONException 
	{ 
		this.custom_pra7 = custom_pra7;
		
		Set_JSON( "custompra7",  custom_pra7);
	}
	
	public void Set_custom_pra8( String custom_pra8) throws JSONException 
	{ 
		this.custom_pra8 = custom_pra8;
		
		Set_JSON( "custompra8",  custom_pra8);
	}

	
	
	
	/**
	 * Returns the live object, so changes the caller makes alter what is posted.
	 */
	public JSONObject  Return_JSON()
	{
		  return JSON;
	}
	
	
	 // JSON to  String
	public String JSONToString( )
	{
	        return JSON.toString();
	}
	
	/**
	 * super.clone copies every field, including the JSON reference; strings are immutable, so only
	 * the JSON needs its own copy.
	 */
	@Override
	 public  synchronized Object clone() throws CloneNotSupportedException 
	 {
		StatisticsData cloneData = (StatisticsData)super.clone();
		
	     if( cloneData.JSON != null )
	     {
	    	 try 
	    	 {
	    		 // The round trip through text gives the clone its own JSONObject. If parsing
	    		 // throws, the exception is dropped and the clone keeps sharing the original's
	    		 // object.
	    		 //将JSON 转换为String
	    		 cloneData.JSON = new JSONObject(this.JSONToString());
	    		 
				} catch (JSONException e) {  }
	    	}
	     
	        return cloneData;
	  }
	
}
