// Stand-in for the JPush client SDK (not served): the result of an alias operation.
package cn.jpush.android.api;

public class JPushMessage {
    public final String alias;
    public final int sequence;
    public final int errorCode;

    public JPushMessage(String alias, int sequence, int errorCode) {
        this.alias = alias;
        this.sequence = sequence;
        this.errorCode = errorCode;
    }
}
