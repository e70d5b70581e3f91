package com.calvodex.formulae.common.base.components.tabbar;

/**
 * Three constants, Tabs, Divider and Indicator, with no fields or behavior.
 */
public enum TabBarPart {
    Tabs,
    Divider,
    Indicator
}
