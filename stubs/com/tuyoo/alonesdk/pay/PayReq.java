/*
 * Stand-in for the sign-in and payment SDK's payment request (com.tuyoo.alonesdk.pay.PayReq): the
 * order, product and user of one purchase, made with a builder.
 */
package com.tuyoo.alonesdk.pay;

import java.util.Map;

public class PayReq {
    public String cpOrderId;
    public String prodCount;
    public String prodId;
    public String productName;
    public String userId;
    public String gameId;
    public String payType;
    public Map<String, String> extras;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final PayReq req = new PayReq();

        public Builder withCpOrderId(String cpOrderId) {
            req.cpOrderId = cpOrderId;
            return this;
        }

        public Builder withProdCount(String prodCount) {
            req.prodCount = prodCount;
            return this;
        }

        public Builder withProdId(String prodId) {
            req.prodId = prodId;
            return this;
        }

        public Builder withProductName(String productName) {
            req.productName = productName;
            return this;
        }

        public Builder withUserId(String userId) {
            req.userId = userId;
            return this;
        }

        public Builder withGameId(String gameId) {
            req.gameId = gameId;
            return this;
        }

        public Builder withPayType(String payType) {
            req.payType = payType;
            return this;
        }

        public Builder withExtras(Map<String, String> extras) {
            req.extras = extras;
            return this;
        }

        public PayReq build() {
            return req;
        }
    }
}
