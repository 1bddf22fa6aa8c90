// Stand-in for the JPush client SDK (not served by any registry here): the result of a tag or
// alias operation, handed to JPushMessageReceiver's callbacks.
package cn.jpush.android.api;

public class JPushMessage {
    private final String alias;
    private final String checkTag;
    private final int errorCode;

    public JPushMessage(String alias, String checkTag, int errorCode) {
        this.alias = alias;
        this.checkTag = checkTag;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
