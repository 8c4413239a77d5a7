/*
 * Holds one point of a sales report, an axis label and its value, both as strings. It extends
 * RSList typed on itself.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

/**
 * 统计销售报表
 */

public class OrdersNumRs extends RSList<OrdersNumRs> {
    private String axis;
    private String axisValue;

    /**
     * Fills both fields in one step, so a point can be built without calling the setters.
     */
    public OrdersNumRs(String axis, String axisValue) {
        this.axis = axis;
        this.axisValue = axisValue;
    }
    /**
     * Leaves both fields null until the setters run.
     */
    public OrdersNumRs(){};

    public String getAxis() {
        return axis;
    }

    public void setAxis(String axis) {
        this.axis = axis;
    }

    public String getAxisValue() {
        return axisValue;
    }

    public void setAxisValue(String axisValue) {
        this.axisValue = axisValue;
    }
}
