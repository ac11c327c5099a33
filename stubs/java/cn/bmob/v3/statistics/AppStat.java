// Stand-in for the Bmob SDK's usage statistics; nothing is reported here.
package cn.bmob.v3.statistics;

public class AppStat {
    public static void i(String appId, String channel) {
    }
}
