/*
 * Holds the API base URLs for each release stage, plus the selected stage as a mutable static int.
 * AppManager.initialization overwrites VersionType; until then it holds market's value, 0.
 */
package io.dcloud.H53DA2BA2.libbasic.marager;

public class ApiManager {

    public final static String AuthorApiUrl_Develop = "http://203.0.113.10:9081";
    public final static String AuthorApiUrl_Test = "http://203.0.113.10:9081";
    public final static String AuthorApiUrl_OnlinePre = "http://203.0.113.10:9081";
    public final static String AuthorApiUrl_TestPre = "http://203.0.113.10:9081";
    public final static String AuthorApiUrl_online = "https://www.api-host.example";

    public enum ReleaseVersionType {
        /**
         * VersionType stores each constant's int, not the constant itself.
         */
        market(0), 测试(1), develop(2), 生产预发布(3), 测试预发布(4);
        public int type;

        ReleaseVersionType(int type) {
            this.type = type;
        }
    }

    public static int VersionType = ReleaseVersionType.market.type;


    /**
     * 参与人员
     */
    public static final String PARTICIPATION = "participation";


}
