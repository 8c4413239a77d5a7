/*
 * No fields and an empty constructor, so instances carry no data beyond their type.
 */
package io.dcloud.H53DA2BA2.bean;

/**
 * @Description  核销成功
 */

public class WriteOffSuccessfully {

    public WriteOffSuccessfully() {
    }
}
