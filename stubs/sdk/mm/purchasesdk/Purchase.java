/*
 * Stand-in for the China Mobile MM billing SDK (not served by any registry; billing is not
 * rebuilt). init reports success; order answers unpaid through onBillingFinish, with the paycode
 * and a trade id made for that order. Only a test's own call to setOrderCode makes it answer paid.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int NOT_PAID = 401;

	private static Purchase instance;
	private static int orderCode = NOT_PAID;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests: the status code that the next orders finish with. */
	public static void setOrderCode(int code) {
		orderCode = code;
	}

	public void setAppInfo(String appId, String appKey, int skipFlag) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("TradeID", UUID.randomUUID().toString().replace("-", ""));
		listener.onBillingFinish(orderCode, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case NOT_PAID:
			return "未付费";
		default:
			return "未知状态：" + code;
		}
	}
}
