/*
 * Receives Egame payment results and turns them into game callbacks. Each handler reads the
 * toolsAlias pay code from params, picks the matching CandyPrincess2 grant method and passes it a
 * generated order id plus a success flag. A revive purchase flagged in CandyPrincess2.mBuyRelive
 * is settled and cleared on every outcome. Success is also reported to DataEye with a price in
 * CNY; failure and cancel show a toast through CandyPrincess2Helper.alert, and all three reapply
 * immersive full-screen flags on KitKat and later.
 */
package com.torsavio.candyprincess2;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.dataeye.DCVirtualCurrency;
import com.cylara.DeviceUtil.AnalysisUtil;

import java.util.Map;

public class IAPListener4Egame implements EgamePayListener
{
	/**
	 * The activity whose window gets the immersive flags after each result.
	 */
	Activity m_activity;
	
	public IAPListener4Egame(Activity m_activity)
	{
		this.m_activity = m_activity;
	}
	
    @Override
    public void paySuccess(Map params) 
    {
 	        // params must contain "toolsAlias"; without it, toString throws before anything is
 	        // granted.
 	        String paycode = params.get("toolsAlias").toString();
 	        
 	        // The order id is the device id followed by the Unix time in seconds, e.g. device
 	        // "abc" at second 12345 gives "abc12345"; two results on one device within the same
 	        // second share an id, and tradeID reuses it.
 	        String orderID = "" + AnalysisUtil.getDeviceID() + String.valueOf(System.currentTimeMillis() / 1000);
 	        String tradeID = orderID;
 	        // If the alias matches no branch, iapName and rmb stay "" and 0, and that is still
 	        // reported as a payment.
 	        String iapName = "";
 	        double rmb = 0. ;		
 		
 		// Matching uses endsWith against the shared constants. Because every constant begins with
 		// TOOL, a shorter code such as TOOL1 cannot match TOOL11 or TOOL13, so branch order does
 		// not choose between them.
 		if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_NewGift))
 		{
 			CandyPrincess2.getNewGift(orderID,tradeID, true);
 			iapName = "公主的见面礼";
 			rmb = 1;				
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity1))
 		{
 			CandyPrincess2.getCommodity1(orderID,tradeID, true);
 			iapName = "糖果大礼盒";
 			rmb = 4;							
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity3))
 		{
 			CandyPrincess2.getCommodity3(orderID,tradeID, true);
 			iapName = "公主无敌";
 			rmb = 2;							
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity4))
 		{
 			CandyPrincess2.getCommodity4(orderID,tradeID, true);
 			iapName = "公主的钱袋";
 			rmb = 6;					
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity5))
 		{
 			CandyPrincess2.getCommodity5(orderID,tradeID, true);
 			iapName = "狂暴攻击";
 			rmb = 4;								
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity6))
 		{
 			CandyPrincess2.getCommodity6(orderID,tradeID, true);
 			iapName = "公主的保险柜";
 			rmb = 14;							
 		}	
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity7))
 		{
 			CandyPrincess2.getCommodity7(orderID,tradeID, true);
 			iapName = "天使的糖果";
 			rmb = 8;							
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity8))
 		{
 			CandyPrincess2.getCommodity8(orderID,tradeID, true);
 			iapName = "公主的魔法";
 			rmb = 29;			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_LevelMax))
 		{
 			CandyPrincess2.getLevelMax(orderID,tradeID, true);
 			iapName = "公主满级";
 			rmb = 14;			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_RestritionValue))
 		{
 			CandyPrincess2.getRestritionValue(orderID,tradeID, true);
 			iapName = "超值礼包";
 			rmb = 12;		
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_DiamondInadequate))
 		{
 			CandyPrincess2.getDiamondInadequate(orderID,tradeID, true);
 			iapName = "百万钻石";
 			rmb = 29;
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Arsenal))
 		{
 			CandyPrincess2.getArsenal(orderID,tradeID, true);
 			iapName = "公主的兵器库";
 			rmb = 19;
 		}
		// Checked after the item branch, so a pending revive is granted alongside whatever alias
		// came back; the flag is cleared before getRelive runs.
		if( CandyPrincess2.mBuyRelive )
		{
			CandyPrincess2.mBuyRelive = false;
			CandyPrincess2.getRelive(orderID,tradeID, true);
		}		
 		
 		// Name and price come from the hard-coded table above, not from params.
 		DCVirtualCurrency.paymentSuccess(orderID, iapName, rmb, "CNY", "爱游戏");	
 		
 		// The immersive sticky flag exists only from API 19, hence the version check.
 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
 			   m_activity.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); 
 		} 
 	}
 	
 	@Override
 	public void payFailed(Map params, int arg1) 
 	{
 		// arg1 is the pay SDK's error code, shown to the player in the toast.
 		String info = "订购结果：失败。错误代码：" + arg1;
         String paycode = params.get("toolsAlias").toString();
         
         String orderID = "" + AnalysisUtil.getDeviceID() + String.valueOf(System.currentTimeMillis() / 1000);
	      String tradeID = orderID;
 		// Same alias mapping as paySuccess, but every grant call receives false; no analytics
 		// payment is recorded.
 		if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_NewGift))
 		{
 			CandyPrincess2.getNewGift(orderID,tradeID, false);	
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity1))
 		{
 			CandyPrincess2.getCommodity1(orderID,tradeID, false);						
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity3))
 		{
 			CandyPrincess2.getCommodity3(orderID,tradeID, false);			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity4))
 		{
 			CandyPrincess2.getCommodity4(orderID,tradeID, false);			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity5))
 		{
 			CandyPrincess2.getCommodity5(orderID,tradeID, false);					
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity6))
 		{
 			CandyPrincess2.getCommodity6(orderID,tradeID, false);
 								
 		}	
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity7))
 		{
 			CandyPrincess2.getCommodity7(orderID,tradeID, false);					
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity8))
 		{
 			CandyPrincess2.getCommodity8(orderID,tradeID, false);			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_LevelMax))
 		{
 			CandyPrincess2.getLevelMax(orderID,tradeID, false);			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_RestritionValue))
 		{
 			CandyPrincess2.getRestritionValue(orderID,tradeID, false);	
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_DiamondInadequate))
 		{
 			CandyPrincess2.getDiamondInadequate(orderID,tradeID, false);
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Arsenal))
 		{
 			CandyPrincess2.getArsenal(orderID,tradeID, false);
 		}		

		// Clearing the flag on failure keeps the next purchase from inheriting a stale revive
		// request.
		if( CandyPrincess2.mBuyRelive )
		{
			CandyPrincess2.mBuyRelive = false;
			CandyPrincess2.getRelive(orderID,tradeID, false);
		}
 		
 		// The toast is posted only after the game callbacks have run.
 		CandyPrincess2Helper.alert(info);
 		
 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
 			   m_activity.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); 
 		} 		
 	}
 	
 	@Override
 	public void payCancel(Map params) 
 	{
 		String info = "订购结果：支付已取消";
 		// Unlike payFailed, the toast is queued before the alias is read, so it is posted even if
 		// toolsAlias is missing and the next line throws.
 		CandyPrincess2Helper.alert(info);	 	
 		
         String paycode = params.get("toolsAlias").toString();
         
         String orderID = "" + AnalysisUtil.getDeviceID() + String.valueOf(System.currentTimeMillis() / 1000);
	      String tradeID = orderID;
 		// Same mapping as payFailed, again passing false to every grant.
 		if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_NewGift))
 		{
 			CandyPrincess2.getNewGift(orderID,tradeID, false);	
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity1))
 		{
 			CandyPrincess2.getCommodity1(orderID,tradeID, false);						
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity3))
 		{
 			CandyPrincess2.getCommodity3(orderID,tradeID, false);			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity4))
 		{
 			CandyPrincess2.getCommodity4(orderID,tradeID, false);			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity5))
 		{
 			CandyPrincess2.getCommodity5(orderID,tradeID, false);					
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity6))
 		{
 			CandyPrincess2.getCommodity6(orderID,tradeID, false);
 								
 		}	
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity7))
 		{
 			CandyPrincess2.getCommodity7(orderID,tradeID, false);					
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity8))
 		{
 			CandyPrincess2.getCommodity8(orderID,tradeID, false);			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_LevelMax))
 		{
 			CandyPrincess2.getLevelMax(orderID,tradeID, false);			
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_RestritionValue))
 		{
 			CandyPrincess2.getRestritionValue(orderID,tradeID, false);	
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_DiamondInadequate))
 		{
 			CandyPrincess2.getDiamondInadequate(orderID,tradeID, false);
 		}
 		else if(paycode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Arsenal))
 		{
 			CandyPrincess2.getArsenal(orderID,tradeID, false);
 		}		
 		
		// The revive flag is cleared on cancel too, leaving it false for the next purchase.
		if( CandyPrincess2.mBuyRelive )
		{
			CandyPrincess2.mBuyRelive = false;
			CandyPrincess2.getRelive(orderID,tradeID, false);
		}
 		
 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
 			   m_activity.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); 
 		}
 	}
}
