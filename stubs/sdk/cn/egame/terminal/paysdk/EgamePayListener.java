/*
 * Stand-in for the China Telecom Egame payment SDK (not served by any registry): the listener
 * interface that IAPListener4Egame implements.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

	void paySuccess(Map params);

	void payFailed(Map params, int errorCode);

	void payCancel(Map params);
}
