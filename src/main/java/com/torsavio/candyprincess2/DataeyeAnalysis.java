/*
 * Thin static wrapper that forwards game lifecycle, level and item events to the DataEye analytics
 * SDK, using the activity stored by init for pause and resume. Call init first so DCAgent.onPause
 * and onResume receive a non-null activity.
 */
package com.torsavio.candyprincess2;

import android.app.Activity;

import com.dataeye.DCAgent;
import com.dataeye.DCEvent;
import com.dataeye.DCItem;
import com.dataeye.plugin.DCLevels;

public class DataeyeAnalysis
{
	 private static Activity m_activity;
	 
     public static void init(Activity activity)
     {
	     m_activity = activity;
	     DCAgent.setReportMode(1);
     }
     
     public static void pause()
     {
    	 
    	 DCAgent.onPause(m_activity);

     }

     public static void resume()
     {
    	 DCAgent.onResume(m_activity);

     }
     
     public static void  destroy()
     {
    	 // Pushes pending analytics data out when the game is destroyed.
    	 DCAgent.uploadNow();

     }
     
     public static void levelBegin(String levels)
     {
    	 DCLevels.begin(levels);
     }
     
     /**
      * A failed level is always reported with the fixed reason "fail".
      */
     public static void levelEnd(String levels,boolean isSuccess)
     {
    	 if (isSuccess == true)
    		 DCLevels.complete(levels);
    	 else
    		 DCLevels.fail(levels,"fail");
     }
     
     public static void reliveInLevel(final String levels)
     {
    	 DCItem.consumeInLevel("钻石复活", "复活", 1, "", levels);
     }
     
     public static void useItemsInLevel(final String levels, final String ItemID)
     {
    	//02:忽略攻击，03：狂暴
    	if("02".equals(ItemID))
    	{
    		DCItem.consumeInLevel("公主无敌", "道具", 1, "", levels);
    	}
    	else if("03".equals(ItemID))
    	{
    		DCItem.consumeInLevel("狂暴攻击", "道具", 1, "", levels); 
    	}
     }
     
     public static void downloadingResouce()
     {
    	 DCEvent.onEvent("开始下载资源");
     }
     
     public static void downloadedResouce()
     {
    	 DCEvent.onEvent("下载资源完成");
     }
     
 
     
}
