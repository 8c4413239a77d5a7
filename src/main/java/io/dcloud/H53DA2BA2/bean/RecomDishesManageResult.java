/*
 * Result wrapper, declared as an RSBase of its own class, holding a list of RecomDishesInfo items.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

public class RecomDishesManageResult extends RSBase<RecomDishesManageResult> {

    private List<RecomDishesInfo> list;

    public List<RecomDishesInfo> getList() {
        return list;
    }
}
