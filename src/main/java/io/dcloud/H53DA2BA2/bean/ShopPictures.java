/*
 * Shop picture list, declared as an RSList of the nested item class, whose two values are plain
 * strings.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;
import java.io.Serializable;

public class ShopPictures extends RSList<ShopPictures.ItemShopPictures> {

    /**
     * One picture entry with two string values; the class gives them no other meaning.
     */
    public static class ItemShopPictures implements Serializable {

        private String value1;
        private String value2;

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }
    }
}
