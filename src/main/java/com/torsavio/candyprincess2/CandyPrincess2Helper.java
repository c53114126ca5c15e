/*
 * Static glue between the game activity and platform services. It keeps the activity passed to
 * init and uses it for EgameAgent lifecycle calls, toasts, URL intents and manifest meta-data
 * lookups. The channel is read from a classpath resource, parsed for its channel element with
 * XmlPullParser and cached in ChannelID. init must run before the other methods, because each of
 * them that does work dereferences m_activity.
 */
package com.torsavio.candyprincess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import cn.egame.terminal.sdk.log.EgameAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CandyPrincess2Helper
{
	static final String TAG = "CandyPrincessHelper";
	static final String CHANNEL_FILE="mmiap.xml";
	
	private static Activity m_activity;


	/**
	 * Built at class load with the no-argument constructor, so it is bound to the Looper of the
	 * thread that first touches this class; alert's toasts run there.
	 */
	static Handler mHandler = new Handler();
	
	/**
	 * Cached channel id; "" means not yet resolved or cleared after a parse failure.
	 */
	static String ChannelID = "";
	
	
	public static void init(Activity activity)
	{
		m_activity = activity;
	}
	
	/**
	 * Always returns false, so every activity result is reported as unhandled.
	 */
	public static boolean activityResult(final int requestCode, final int resultCode, final Intent data)
	{
		return false;
	}
	
    public static void pause()
    {
 		EgameAgent.onPause(m_activity);
    }

    public static void resume()
    {
 		EgameAgent.onResume(m_activity);
    }
    
    public static void  destroy()
    {
    	
    }
	
	/**
	 * message is final so the posted Runnable can read it when it runs later.
	 */
	static void alert(final String message)
	{
		mHandler.post(new Runnable() {
			@Override
			public void run() 
			{
				Toast.makeText(m_activity, message, Toast.LENGTH_LONG).show();
			}
        });
	}
	
	/**
	 * Any failure to start the view intent, such as no app able to handle it, is swallowed
	 * silently.
	 */
	public static void openUrl(String URL)
	{
		 try  
		 {  
			 Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(URL));  
			 m_activity.startActivity(it);
		 }
		 catch (Exception e) 
		 {		 
		 }
	}
	
	public static void showFullAd()
	{

	}
	
	/**
	 * Loads a resource through the class loader of context's class. readLine strips line breaks
	 * and nothing adds them back, so the lines come back joined. Returns null when the resource is
	 * missing or reading fails.
	 */
	public static String getResFileContent(String resFileName, Context context) 
	{  
		String content = null;
				        		 		 
		InputStream is = context.getClass().getClassLoader().getResourceAsStream(resFileName);
		
		if (is != null)
		{
			StringBuilder sb = new StringBuilder();  
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			try
			{
			    String readData;
			    while ((readData = br.readLine()) != null)
			    {
				    sb.append(readData);  
			    }
			    br.close(); 
			    content = sb.toString();
		    } catch (IOException e) 
		    {
		    	return content;
		    }  		     
		}
		return content;
	    }
	
	
	
	public static String LoadChannelID(Context context)
	{
		// A previously resolved id is returned without rereading the file.
		if(ChannelID != "")
		{
			return ChannelID;
		}
		
		String NoNetStr = "MM_No_Net";
		String channelStr = getResFileContent(CHANNEL_FILE, context);
		// "MM_No_Net" is the fallback for a missing or empty file, and for any parse failure
		// below.
		if(channelStr == null || channelStr.length() == 0)
		{
			return NoNetStr;
		}
		
		try {  
		        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();  
		        XmlPullParser parser = factory.newPullParser();  
		        byte[] data = channelStr.getBytes();
		        ByteArrayInputStream bais = new ByteArrayInputStream(data);
		        parser.setInput(bais,"utf-8");              
		
		        int event = parser.getEventType();  
		        // Walks every event to the end of the document, so when several channel elements
		        // exist the last one's text wins; a file with none returns "" from ChannelID.
		        while (event != XmlPullParser.END_DOCUMENT)
		        {    
		            switch (event) {    
		            case XmlPullParser.START_TAG:      
		                String tag = parser.getName(); 
		                
		                // 如果遇到channel标签，解析channel标签中的text  
		                if ("channel".equals(tag)) 
		                {    
		                	ChannelID = parser.nextText(); 
		                     
		                }    
		                break;  
		            default:
		            	break;  
		            }   
		            
		            // 如果xml没有结束，则导航到下一个节点   
		            event = parser.next();   
		        }
		} catch (XmlPullParserException e)
		{    
			// Each failure clears the cache, so the next call retries the file.
			ChannelID = "";
	        return NoNetStr;
		} 
		catch (IOException e)
		{    
			ChannelID = "";
			return NoNetStr;
		}
		catch( Exception e ) 
		{
			ChannelID = "";
			return NoNetStr;
		}
		
		return ChannelID;
	}
	
	/**
	 * Returns def when the manifest has no entry for name; values that are not strings come back
	 * through toString.
	 */
	public static String getMetaDataValue(String name, String def)
	{
		String value = getMetaDataValue(name);
		return (value == null) ? def : value;
	}

	private static String getMetaDataValue(String name)
	{
		Object value = null;
		PackageManager packageManager = m_activity.getPackageManager();
		ApplicationInfo applicationInfo;
		try
		{
			applicationInfo = packageManager.getApplicationInfo(m_activity.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo != null && applicationInfo.metaData != null)
			{
				value = applicationInfo.metaData.get(name);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// A missing package becomes an unchecked exception instead of returning def.
			throw new RuntimeException("Could not read the name in the manifest file.", e);
		}
		if (value == null)
		{
			return null;
		}
		return value.toString();
	}
}
