/*
 * Stand-in for the China Mobile MM billing SDK (not served by any registry): the listener
 * interface that IAPListener4MM implements, with the methods it overrides.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);

	void onQueryFinish(int code, HashMap result);

	void onUnsubscribeFinish(int code);
}
