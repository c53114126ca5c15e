/*
 * Mutable record for one payment: callers fill in pay info, callback, order id, payload and active
 * flag through setters, and only the pay info can be read back.
 */
package mm.yp.purchasesdk.payment;

import mm.yp.purchasesdk.PayInfo;

// Holds the state of a single payment.
public class PaymentState {
    /**
     * Null until setPayInfo runs, so getPayInfo returns null before then.
     */
    private PayInfo payInfo;
    private PayCallback callback;
    /**
     * Starts null, unlike the string fields below, which start empty.
     */
    private String orderId;

    private boolean enabled = false;

    private final int version = 1;       // version of this PaymentState.
    /**
     * A new state starts active; setActive can clear it.
     */
    private boolean active = true;
    private Boolean confirmed = false;
    private Boolean cancelled = false;
    private String productId = "";
    private String description = "";
    private String payload = "";

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    private String token = "";

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
