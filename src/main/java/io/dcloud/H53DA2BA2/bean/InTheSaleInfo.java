/*
 * Empty class that declares no fields, methods or constructors.
 */
package io.dcloud.H53DA2BA2.bean;

public class InTheSaleInfo {
}
