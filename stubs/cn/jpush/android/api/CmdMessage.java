// Stand-in for the JPush client SDK (not served): a pushed message (the stand-in has no push server, so none arrives).
package cn.jpush.android.api;

public class CmdMessage {
}
