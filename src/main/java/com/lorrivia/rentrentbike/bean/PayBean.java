/*
 * Collects payment request parameters as strings in public fields, with the order-specific values
 * in the nested BizContent. Every value, including the amount and the sign, is plain text, and
 * nothing here builds, orders or signs the parameters.
 */
package com.lorrivia.rentrentbike.bean;

/**
 * 支付宝支付参数
 */
public class PayBean {
    public String app_id;
    public BizContent biz_content;
    public String charset;
    public String format;
    public String method;
    /**
     * Held like the other parameters; this class neither computes nor checks it.
     */
    public String sign;
    public String notify_url;
    public String sign_type;
    public String timestamp;
    public String version;

    /**
     * Accessor names are camelCase while the fields keep underscores; for example, getAppId reads
     * app_id and getNotifyUrl reads notify_url.
     */
    public String getAppId() {
        return app_id;
    }

    public BizContent getBizContent() {
        return biz_content;
    }

    public String getCharset() {
        return charset;
    }

    public String getFormat() {
        return format;
    }

    public void setNotifyUrl(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getNotifyUrl() {
        return notify_url;
    }

    public void setSignType(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String app_id) {
        this.app_id = app_id;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return sign_type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBizContent(BizContent biz_content) {
        this.biz_content = biz_content;
    }

    /**
     * Inner, non-static class, so it can only be created through an existing PayBean, as
     * payBean.new BizContent(...), and each instance keeps a hidden reference to that PayBean.
     */
    public class BizContent {
        //商品描述
        public String body;

        //订单号
        public String out_trade_no;
        //产品号
        public String product_code;
        //标题
        public String subject;
        //超时值
        public String timeout_express;
        //金额
        public String total_amount;

        /**
         * Arguments come in a different order from the field declarations: trade number, amount,
         * subject, timeout, body, product code. All six are Strings, so swapping two still
         * compiles.
         */
        public BizContent(String out_trade_no, String total_amount, String subject, String timeout_express, String body, String product_code) {
            this.out_trade_no = out_trade_no;
            this.total_amount = total_amount;
            this.subject = subject;
            this.timeout_express = timeout_express;
            this.body = body;
            this.product_code = product_code;
        }

        public String getBody() {
            return body;
        }

        public String getOutTradeNo() {
            return out_trade_no;
        }

        public String getProductCode() {
            return product_code;
        }

        public String getSubject() {
            return subject;
        }

        public String getTimeoutExpress() {
            return timeout_express;
        }

        public String getTotalAmount() {
            return total_amount;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setOutTradeNo(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setProductCode(String product_code) {
            this.product_code = product_code;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTimeoutExpress(String timeout_express) {
            this.timeout_express = timeout_express;
        }

        public void setTotalAmount(String total_amount) {
            this.total_amount = total_amount;
        }
    }
}
