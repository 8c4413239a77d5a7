// Stand-in for MagicIndicator (not served): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** The edge of the title's text a badge is placed from. */
public enum BadgeAnchor {
    CONTENT_TOP,
    CONTENT_RIGHT
}
