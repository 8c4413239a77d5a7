/*
 * Builds a prefix-to-bank table once when the class loads. getBankName matches a card number
 * against that table, and getBankNames lists the distinct banks. The card number is fixed at
 * construction with spaces stripped; a null number becomes "", which matches no prefix.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bank of a card number, told by its issuer prefix (BIN), and the banks the app knows.
 */
public class AccountNameHelper {

    /**
     * Insertion order is kept, so getBankNames returns banks in table order, and among
     * equal-length matches the earlier entry wins.
     */
    private static final Map<String, String> BINS = new LinkedHashMap<String, String>();

    static {
        // In each row the first element is the bank name and the rest are its prefixes.
        String[][] banks = {
                {"中国工商银行", "622202", "622208", "621226", "621558", "620200", "955880"},
                {"中国农业银行", "622848", "622845", "621282", "622823", "622836"},
                {"中国银行", "621661", "621785", "621660", "601382", "456351"},
                {"中国建设银行", "621700", "622700", "436742", "622280", "621081"},
                {"交通银行", "622260", "622262", "405512", "601428"},
                {"招商银行", "622588", "621483", "621486", "410062", "622609"},
                {"中国邮政储蓄银行", "621799", "622188", "621098", "620062"},
                {"中信银行", "622690", "622691", "621768", "433670"},
                {"中国光大银行", "622666", "622660"},
                {"中国民生银行", "622622", "415599", "421393", "622615"},
                {"兴业银行", "622909", "622908", "438588"},
                {"上海浦东发展银行", "622521", "622522", "621792", "456418"},
                {"平安银行", "622155", "622156", "621626", "602907"},
                {"华夏银行", "622630", "622631", "621222"},
                {"广发银行", "622568", "621462", "406365"},
        };
        for (String[] bank : banks) {
            for (int i = 1; i < bank.length; i++) {
                // If a prefix were listed twice, the first bank that lists it would keep it.
                if (!BINS.containsKey(bank[i])) {
                    BINS.put(bank[i], bank[0]);
                }
            }
        }
    }

    private final String cardNumber;

    public AccountNameHelper() {
        this(null);
    }

    public AccountNameHelper(String cardNumber) {
        // Only ordinary spaces are removed. "6222 0212 3456" becomes "622202123456", which starts
        // with "622202", so the bank found is 中国工商银行.
        this.cardNumber = cardNumber == null ? "" : cardNumber.replace(" ", "");
    }

    /**
     * The bank whose longest prefix starts the number, or "" when none does.
     */
    public String getBankName() {
        String best = "";
        int bestLength = 0;
        for (Map.Entry<String, String> bin : BINS.entrySet()) {
            // The strict > keeps the first match of any length. Since every prefix in the table
            // has six digits, the first matching entry in table order is the one returned.
            if (cardNumber.startsWith(bin.getKey()) && bin.getKey().length() > bestLength) {
                best = bin.getValue();
                bestLength = bin.getKey().length();
            }
        }
        return best;
    }

    public List<String> getBankNames() {
        List<String> names = new ArrayList<String>();
        for (String name : BINS.values()) {
            // Removes repeated names, since most banks appear under several prefixes.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    public String getAccountName() {
        return getBankName();
    }
}
