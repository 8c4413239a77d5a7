package io.dcloud.H53DA2BA2.libbasic.marager;

public class EnumManager {
    public enum TokenState {
        /**
         * Only this code is checked, against the answer's code field, by DataUtil.handleTokenExpired.
         */
        Token已过期("8001"),
        Token已禁用("100102016"),
        Token为空("10010211");
        public String state;

        TokenState(String state) {
            this.state = state;
        }
    }
}
