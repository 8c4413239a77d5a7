/*
 * Empty class with no members; its body declares nothing.
 */
package io.dcloud.H53DA2BA2.bean;

public class UpdateInAll {
}
