/*
 * Starts Egame purchases. init sets up the payment and CheckTool SDKs and creates the shared
 * IAPListener4Egame; buyCommodity turns a game commodity number into a toolsAlias pay code and
 * posts EgamePay.pay on the handler. IAPListener4Egame matches the same constants when results
 * arrive, so the two sides stay in step through these fields.
 */
package com.torsavio.candyprincess2;

import android.app.Activity;
import android.os.Handler;

import cn.egame.terminal.paysdk.EgamePay;
import cn.play.dserv.CheckTool;

import java.util.HashMap;

public class IAPHelper4Egame 
{
	public static final String LEASE_PAYCODE_NewGift = "TOOL8";  	   		//礼包－最初的见面礼包付费宝箱		
	public static final String LEASE_PAYCODE_Commodity1 = "TOOL1";   		//礼包－糖果大礼盒  	 	
	public static final String LEASE_PAYCODE_Commodity3 = "TOOL2";   		//礼包－公主无敌    		
	public static final String LEASE_PAYCODE_Commodity4 = "TOOL3";   		//礼包－公主的钱袋  		
	public static final String LEASE_PAYCODE_Commodity5 = "TOOL4";   		//礼包－狂暴攻击			
	public static final String LEASE_PAYCODE_Commodity6 = "TOOL13";   		//礼包－公主的保险柜
	public static final String LEASE_PAYCODE_Commodity7 = "TOOL14";   		//礼包－天使的糖果
	public static final String LEASE_PAYCODE_Commodity8 = "TOOL7";   		//礼包－公主的魔法
	public static final String LEASE_PAYCODE_LevelMax = "TOOL15";   		//礼包－公主满级
	public static final String LEASE_PAYCODE_RestritionValue = "TOOL10";   	//礼包－超值礼包		
	public static final String LEASE_PAYCODE_DiamondInadequate = "TOOL11";	//礼包－百万钻石
	public static final String LEASE_PAYCODE_Arsenal = "TOOL12";   			//礼包－公主的兵器库
	
	private static IAPListener4Egame mListener;
	private static Activity m_activity;
	    
	/**
	 * Pay requests are posted here, so EgamePay.pay runs on the Looper this handler was bound to
	 * at class load, not on the caller's thread.
	 */
	static Handler mHandler = new Handler();   
    
    /**
     * Must run before buyCommodity, which uses m_activity and mListener.
     */
    public static void init(Activity activity)
    {
        m_activity = activity;
    	EgamePay.init(m_activity);
        CheckTool.init(m_activity);
    	mListener = new IAPListener4Egame(m_activity);  	  
    }
    
    /**
     * Maps game numbers to pay codes, e.g. buyCommodity(9) requests "TOOL15"; a number with no
     * case, such as 13 or -1, buys LEASE_PAYCODE_Commodity1.
     */
    public static void buyCommodity(int commodityID)
    {
    	String payCode = LEASE_PAYCODE_Commodity1;
    	
    	// 没有 2 号商品，落入默认分支
    	switch (commodityID) 
    	{
	        case 0:
		        payCode = LEASE_PAYCODE_NewGift;
		        break;
	        case 1:
		        payCode = LEASE_PAYCODE_Commodity1;
		        break;
	        case 3:
		        payCode = LEASE_PAYCODE_Commodity3;
		        break;
	        case 4:
	        	payCode = LEASE_PAYCODE_Commodity4;
			    break;
	        case 5:
	        	payCode = LEASE_PAYCODE_Commodity5;
	        	break;
	        case 6:
	        	payCode = LEASE_PAYCODE_Commodity6;
	        	break;
	        case 7:
	        	payCode = LEASE_PAYCODE_Commodity7;
	        	break;
	        case 8:
	        	payCode = LEASE_PAYCODE_Commodity8;
	        	break;
	        case 9:
	        	payCode = LEASE_PAYCODE_LevelMax;
		        break;	
	        case 10:
	        	payCode = LEASE_PAYCODE_RestritionValue;
		        break; 
	        case 11:
	        	payCode = LEASE_PAYCODE_DiamondInadequate;
		        break;	
	        case 12:
	        	payCode = LEASE_PAYCODE_Arsenal;
		        break;	
	        default:
	        	payCode = LEASE_PAYCODE_Commodity1;
	        	break;
        }
    	
		
    	// Copied into a final local so the anonymous Runnable can capture it.
    	final String payCodeFinal = payCode;
        mHandler.post(new Runnable() {
			@Override
			public void run() 
			{
				HashMap<String, String> payParams = new HashMap<String, String>();
		        payParams.put("toolsAlias", payCodeFinal);
		        EgamePay.pay(m_activity, payParams, mListener);	
			}
        });
    }
}
