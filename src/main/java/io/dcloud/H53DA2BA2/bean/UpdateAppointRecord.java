/*
 * Declares no fields, constructors or methods, so only the type itself is available.
 */
package io.dcloud.H53DA2BA2.bean;

public class UpdateAppointRecord {
}
