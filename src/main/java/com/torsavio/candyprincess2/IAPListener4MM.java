/*
 * Receives MM purchase callbacks and turns each billing result into game grants or failure
 * notices. onBillingFinish reads the Paycode from the result map and matches it against
 * IAPHelper4MM's codes with contains. It then calls the matching CandyPrincess2 method with a true
 * or false success flag, and on success it also reports the price to DCVirtualCurrency. A pending
 * relive purchase, flagged by CandyPrincess2.mBuyRelive, is settled and cleared in the same pass.
 * Every billing result ends in an alert with the result text, while the other callbacks only log
 * or do nothing.
 */
package com.torsavio.candyprincess2;

import android.util.Log;

import com.dataeye.DCVirtualCurrency;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener4MM implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	
	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onBillingFinish(int arg0, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + arg0);
		// result collects the alert text: a fixed prefix followed by either a success label or the
		// failure reason.
		String result = "订购结果：";

		String orderId = null;
		String tradeId = null;
		
		// status codes 102, 104 and 1001 count as a successful order
		if (arg0 == 102 || arg0 == 104 || arg0 == 1001) {
			result += "订购成功";
			// With no result map, nothing is granted or reported and mBuyRelive is left set; only
			// the alert follows.
			if (arg1 != null) {
				orderId = (String) arg1.get("TradeID");
				if (orderId == null) {
					orderId = "";
				}
				tradeId = (String) arg1.get("TradeID");
				if (tradeId == null) {
					tradeId = "";
				}
				
				final String paycode = (String) arg1.get("Paycode");
				// A blank or missing Paycode also skips the grants, the relive and the payment
				// report.
				if(paycode != null && paycode.trim().length() != 0){
					// If no code matches, rmb stays 0.0 and iapName stays empty, and
					// paymentSuccess still reports those values.
					double rmb = 0.0;
					String iapName = "";
					if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_NewGift)){
						CandyPrincess2.getNewGift(orderId, tradeId, true);
						iapName = "NewGift";
						rmb = 0.1;
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity1)){
						CandyPrincess2.getCommodity1(orderId, tradeId, true);
						iapName = "Commodity1";
						rmb = 4.0;
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity3)){
						CandyPrincess2.getCommodity3(orderId, tradeId, true);
						iapName = "Commodity3";
						rmb = 2.0;
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity4)){
						CandyPrincess2.getCommodity4(orderId, tradeId, true);
						iapName = "Commodity4";
						rmb = 6.0;
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity5)){
						CandyPrincess2.getCommodity5(orderId, tradeId, true);
						iapName = "Commodity5";
						rmb = 4.0;
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity6)){
						CandyPrincess2.getCommodity6(orderId, tradeId, true);
						iapName = "Commodity6";
						// The price depends on getCmccType: type 1 reports 14.0 and any other type
						// reports 15.0.
						if(CandyPrincess2.getCmccType() == 1){
							rmb = 14.0;
						}else{
							rmb = 15.0;
						}
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity7)){
						CandyPrincess2.getCommodity7(orderId, tradeId, true);
						iapName = "Commodity7";
						if(CandyPrincess2.getCmccType() == 1){
							rmb = 8.0;
						}else{
							rmb = 15.0;
						}
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity8)){
						CandyPrincess2.getCommodity8(orderId, tradeId, true);
						iapName = "Commodity8";
						rmb = 29.0;
					}
					else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_LevelMax)){
						CandyPrincess2.getLevelMax(orderId, tradeId, true);
						iapName = "LevelMax";
						if(CandyPrincess2.getCmccType() == 1){
							rmb = 14.0;
						}else{
							rmb = 15.0;
						}
					}
					else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_RestritionValue)){
						CandyPrincess2.getRestritionValue(orderId, tradeId, true);
						iapName = "RestritionValue";
						if(CandyPrincess2.getCmccType() == 1){
							rmb = 12.0;
						}else{
							rmb = 9.0;
						}
					}
					else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_DiamondInadequate)){
						CandyPrincess2.getDiamondInadequate(orderId, tradeId, true);
						iapName = "DiamondInadequate";
						rmb = 29.0;
					}
					// Settled after the item grant, on top of whichever item the paycode named,
					// and cleared so the next billing result does not settle it again.
					if(CandyPrincess2.mBuyRelive){
						CandyPrincess2.mBuyRelive = false;
						CandyPrincess2.getRelive(orderId, tradeId, true);
					}
					// Reports the amount and name chosen above, in CNY, through the MM channel.
					DCVirtualCurrency.paymentSuccess(orderId, iapName, rmb, "CNY", "MM");
				}
			}
		} else {
			// Purchase.getReason turns the status code into text that fills the alert and is also
			// passed as tradeId below.
			result += Purchase.getReason(arg0);
			if (arg1 != null) {
				orderId = (String) arg1.get("TradeID");
				if (orderId == null) {
					orderId = "";
				}
				tradeId = Purchase.getReason(arg0);
				if (tradeId == null) {
					tradeId = "";
				}
				
				final String paycode = (String) arg1.get("Paycode");
				if(paycode != null && paycode.trim().length() != 0){
					if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_NewGift)){
						CandyPrincess2.getNewGift(orderId, tradeId, false);
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity1)){
						CandyPrincess2.getCommodity1(orderId, tradeId, false);
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity3)){
						CandyPrincess2.getCommodity3(orderId, tradeId, false);
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity4)){
						CandyPrincess2.getCommodity4(orderId, tradeId, false);
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity5)){
						CandyPrincess2.getCommodity5(orderId, tradeId, false);
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity6)){
						CandyPrincess2.getCommodity6(orderId, tradeId, false);
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity7)){
						CandyPrincess2.getCommodity7(orderId, tradeId, false);
					}else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity8)){
						CandyPrincess2.getCommodity8(orderId, tradeId, false);
					}
					else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_LevelMax)){
						CandyPrincess2.getLevelMax(orderId, tradeId, false);
					}
					else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_RestritionValue)){
						CandyPrincess2.getRestritionValue(orderId, tradeId, false);
					}
					else if(paycode.contains(IAPHelper4MM.LEASE_PAYCODE_DiamondInadequate)){
						CandyPrincess2.getDiamondInadequate(orderId, tradeId, false);
					}
				}
			}
			
			// Unlike on the success path, this runs even when arg1 or the paycode is missing, so
			// orderId and tradeId may still be null here.
			if(CandyPrincess2.mBuyRelive){
				CandyPrincess2.mBuyRelive = false;
				CandyPrincess2.getRelive(orderId, tradeId, false);
			}
		}
		System.out.println(result);
		// Passes the result text to CandyPrincess2Helper.alert for every status, success or
		// failure.
		CandyPrincess2Helper.alert(result);
	}

	@Override
	public void onInitFinish(int arg0) {
		// Only logs the init status code; no state changes here.
		Log.d(TAG, "Init finish, status code = " + arg0);
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
		
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {
		
	}

}
